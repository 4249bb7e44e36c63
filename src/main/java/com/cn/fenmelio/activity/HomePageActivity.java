/*
 * Runs the TV home screen: it fetches the home layout, splits it into floors and pages, and shows
 * them in a vertical pager with a floor menu on the left, a top button bar and one floating video
 * player. install sends the first requests. Every reply comes back through MyHandler by message
 * code. Code 257 feeds hackleDatas, which builds menuList, fragmentList and fragmentDatas. The
 * delayed message 265 then gives each page its data, starts the page-0 video and requests the
 * price notice and browse record for those pages. currentPage, menuItemPosition and menuItemData
 * are shared by onPageSelected, menuOnFocus, dispatchKeyEvent and pagerFlip, which keep the
 * highlighted floor and the shown page in step.
 */
package com.cn.fenmelio.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.adapter.HomePagerAdapter;
import com.cn.fenmelio.adapter.NewHomeMenuAdapter;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.base.BaseHomeFragment;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.BootAdGB;
import com.cn.fenmelio.entity.gsonbean.CouponPopueGB;
import com.cn.fenmelio.entity.gsonbean.GetCartCountGB;
import com.cn.fenmelio.entity.gsonbean.HackleDatasGoods;
import com.cn.fenmelio.entity.gsonbean.LPCardGB;
import com.cn.fenmelio.entity.gsonbean.MyBindFriendListGB;
import com.cn.fenmelio.entity.gsonbean.MyCouponsListGB;
import com.cn.fenmelio.entity.gsonbean.NewHomePageGB;
import com.cn.fenmelio.entity.gsonbean.ReducePriceNotice;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.entity.info.HomeDataHackle;
import com.cn.fenmelio.entity.info.HomeFloorInfo;
import com.cn.fenmelio.entity.info.HomeFragmentData;
import com.cn.fenmelio.entity.info.HomeMenuListBean;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.fragment.NewMainOneFragment;
import com.cn.fenmelio.fragment.NewMainThreeFragment;
import com.cn.fenmelio.fragment.NewMainTwoFragment;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.HomeMenuInterface;
import com.cn.fenmelio.myinterface.HomePageIsNotice;
import com.cn.fenmelio.myinterface.SignOutInterface;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetVipInfoCallBack;
import com.cn.fenmelio.ocn.vip_center.activity.VipCenterActivity;
import com.cn.fenmelio.service.BehaviorService;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.LogUtils;
import com.cn.fenmelio.utils.ScrollOffsetTransformer;
import com.cn.fenmelio.view.ElasticButton;
import com.cn.fenmelio.view.HomeItemLayout;
import com.cn.fenmelio.view.VerticalViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.jlttvlibrary.video.callback.IJltVideoPlayerCallBack;
import com.selnovia.jlttvlibrary.video.callback.IPrepareAsyncCallBack;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

/**
 * Serves as the floor menu callback (menuOnFocus), the sign-out callback (onStay, onLeave), the
 * receiver of the notice and history flags, and the video player's status listener. The adapter,
 * the sign-out popup and the player are each given this activity.
 */
public class HomePageActivity extends BaseFragmentActivity implements HomeMenuInterface, SignOutInterface ,HomePageIsNotice, IJltVideoPlayerCallBack {
    @BindView(R.id.rv_menu)
    RecyclerViewTV rvMenu;
    @BindView(R.id.rlMenu)
    RelativeLayout rlMenu;
    @BindView(R.id.vpContext)
    VerticalViewPager vpContext;
    @BindView(R.id.rlMain)
    RelativeLayout rlMain;
    @BindView(R.id.btAdvert)
    HomeItemLayout btAdvert;
    @BindView(R.id.btMyOrder)
    ElasticButton btMyOrder;
    @BindView(R.id.btMySCart)
    RelativeLayout btMySCart;
    @BindView(R.id.tvMySCart)
    TextView tvMySCart;
    @BindView(R.id.btMyCoupons)
    RelativeLayout btMyCoupons;
    @BindView(R.id.tvMyCoupons)
    TextView tvMyCoupons;
    @BindView(R.id.btBinding)
    RelativeLayout btBinding;
    @BindView(R.id.tvBinding)
    TextView tvBinding;
    @BindView(R.id.btUserCenter)
    RelativeLayout btUserCenter;
    @BindView(R.id.tvUserCenter)
    TextView tvUserCenter;
    @BindView(R.id.ivAdvert)
    SimpleDraweeView ivAdvert;
    @BindView(R.id.iv_servicePhone)
    ImageView iv_servicePhone;
    @BindView(R.id.ivBinding)
    ImageView ivBinding;
    @BindView(R.id.btSearch)
    ElasticButton btSearch;
    @BindView(R.id.ivLogo)
    ImageView ivLogo;
    @BindView(R.id.tvKQNum)
    TextView tvKQNum;
    @BindView(R.id.tvGWCNum)
    TextView tvGWCNum;
    /**
     * A single player floats over the pager for all pages. Its tag holds the pager index the clip
     * was prepared for, or -1, and onPlayStart and the prepare callback read the tag to hide the
     * player once the user has paged away.
     */
    @BindView(R.id.ccnVideoPlayer)
    CCNVideoPlayerView ccnVideoPlayer;
    @BindView(R.id.rlVipCenter)
    RelativeLayout rlVipCenter;
    @BindView(R.id.view_placeholder)
    View view_placeholder;
    @BindView(R.id.tvVipLevel)
    TextView tvVipLevel;

    /**
     * Placeholder whose size and screen position setVideoSize copies onto the player when the page
     * is mould 1; videoXY2 plays the same part for mould-3 pages.
     */
    @BindView(R.id.videoXY1)
    View videoXY1;
    @BindView(R.id.videoXY2)
    View videoXY2;

    @BindView(R.id.ivdemo1)
    ImageView ivdemo1;
    @BindView(R.id.ivdemo)
    ImageView ivdemo;
    @BindView(R.id.ivMenu)
    ImageView ivMenu;

    private static final String TAG = HomePageActivity.class.getSimpleName();

    /**
     * Rebuilt on every non-empty hackleDatas call. It stays null until the first home data
     * arrives, and dispatchKeyEvent checks that before showing the verification toast.
     */
    private HomeDataHackle               homePageData;   //首页数据-菜单、背景
    private NewHomeMenuAdapter           menuAdapter;    //首页左侧菜单
    /**
     * Holds one entry per floor in sorted floor order. An entry's startPos and childrenPageNum
     * give the run of pager pages it covers.
     */
    private List<HomeMenuListBean>       menuList;       //楼层名称
    /**
     * The floor whose page range the pager is taken to be in. onPageSelected compares currentPage
     * with its range to decide whether the menu must step up or down.
     */
    private HomeMenuListBean             menuItemData;   //选中的菜单项信息
    /**
     * Index into menuList of the highlighted floor. Message 264 passes it to the adapter, and key
     * handling sends focus back to it.
     */
    private int                          menuItemPosition = 0; //左菜单选中的位置
    /**
     * Mirrors the pager's selected page. The fragment lookups in dispatchKeyEvent and pagerFlip
     * index fragmentList with it.
     */
    private int                          currentPage      = 0;     //当前页
    /**
     * Indexed by pager page. The same index is the key in fragmentDatas, so hackleDatas fills both
     * in one pass.
     */
    private ArrayList<Fragment>          fragmentList;
    /**
     * Maps a page index to that page's items and mould type. Only message 265 reads it, to hand
     * each fragment its data.
     */
    private SimpleArrayMap<Integer,HomeFragmentData> fragmentDatas;   //存储各页面的数据

    /**
     * Home item whose position parses to floor 0 or less, room 0 or less and item 1. It stays null
     * when no such item exists, and clicking the advert then only shows a prompt.
     */
    private HomePageItemBean   topAdvert; //首页广告

    /**
     * Menu position whose highlight the next 264 refresh should clear, set when the menu steps to
     * a neighbour. It is -1 when nothing should be cleared.
     */
    private int cancelMenuSelected = -1;


    /**
     * Read once in install and later passed to the launch-advert popup in message 275.
     */
    private int screenWidth ;  // 屏幕宽
    private int screenHeight; // 屏幕高

    /**
     * Id of the clip shared by all pages. While it is empty, playVideo and resumePlay do nothing,
     * onResume skips the restart and onPageSelected pauses the player.
     */
    private String VIDEO_ID = "";

    /**
     * Launch advert body kept by message 274 so that message 275 can show it 200 ms later.
     */
    private BootAdGB.BodyBean adInfo;
    private CouponPopueGB.BodyBean couponPopueInfo;
    /**
     * Mould the player was last sized for. It starts at -1, so the first setVideoSize call always
     * measures its placeholder.
     */
    private int videoMould = -1;

    /**
     * Receives every HTTP reply and every delayed internal step. msg.what picks the branch in
     * MyHandler.handleMessage.
     */
    private MyHandler mHandler = new MyHandler(this);


    @Override
    public void onStay() {

    }

    /**
     * Reached through SignOutInterface after the Back or Escape key opens the sign-out popup with
     * this activity. It ends the whole application through TvApplication, not just this screen.
     */
    @Override
    public void onLeave() {
        /**系统退出*/
            TvApplication.getInstance().exit();
    }

    /**
     * Set through the HomePageIsNotice callbacks. onResume repeats the matching request only while
     * the flag is true and the pages already exist.
     */
    private boolean loadNotice = false;
    private boolean loadHistory = false;
    @Override
    public void loadNotice(boolean load) {
        loadNotice  = load;
    }
    @Override
    public void loadHistory(boolean history) {
        loadHistory = history;
    }

    /**
     * Clip ids split from a comma-separated video field. It is set only when that field has a
     * comma, so a single-clip page leaves it null and onPlayEnd does not pick another clip.
     */
    private List<String> listVideoId;

    @Override
    public void onPlayEnd() {

        // Ends quietly for a single clip; with a list, another clip is chosen and prepared.
        if (listVideoId!=null&&listVideoId.size()>0) {
            /**播放结束随机播放*/
            playNextVideo();
        }
    }

    /**
     * False until the first clip starts. After that, selecting a video page resumes the player
     * instead of preparing the clip again.
     */
    boolean isPlayed = false;
    @Override
    public void onPlayStart() {
        isPlayed = true;

        // The tag was set by playVideo before preparing. If the pager has moved since then, the
        // clip that just started is paused and hidden.
        int index = (int) ccnVideoPlayer.getTag();

        dLog(TAG,"onPlayStart: index"+index+"   CurrentItem"+vpContext.getCurrentItem());

        /**不是当前页时暂停视频*/
        if (vpContext.getCurrentItem()==index) {
            ccnVideoPlayer.setVisibility(View.VISIBLE);
        }else {

            ccnVideoPlayer.pausePlay();
            ccnVideoPlayer.setVisibility(View.GONE);

        }

    }

    @Override
    public void onPlayError(String erreo) {
        // A failed clip only hides the player. VIDEO_ID is kept, so the next onResume or page
        // selection tries again.
        ccnVideoPlayer.setVisibility(View.GONE);
    }

    /**
     * Needs a non-empty listVideoId; onPlayEnd checks this before calling.
     */
    private void playNextVideo(){
        /**播放结束随机播放*/
        int index = listVideoId.indexOf(VIDEO_ID);
        // The draw is repeated until it differs from the index of the clip that just ended; a
        // single entry replays itself. If VIDEO_ID is not in the list, indexOf gives -1 and the
        // first draw is accepted.
        Random random = new Random();
        // Example: with three ids and the clip at index 1 just ended, draws of 1, 1 and 2 stop at
        // 2, and that id becomes VIDEO_ID.
        int i  = random.nextInt(listVideoId.size());
        /**判断是否相等重新获取*/
        while (i==index && listVideoId.size()>1){
            i  = random.nextInt(listVideoId.size());
        }
        VIDEO_ID = listVideoId.get(i);
        playVideo();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The player is stopped after the base teardown, and only for APPTYPE 11 or 30, as in
        // stopVideo.
        stopVideo();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_homepage);
        // Views must be bound before init and install touch them.
        ButterKnife.bind(this);
        // init creates the three collections before install sends requests, because the handler
        // branches that answer those requests read and fill them.
        init();
        install();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The notice and history refreshes need built fragments. Their flags are set through
        // loadNotice and loadHistory. Coupon and cart badges and the WeChat follow mark refresh on
        // every resume.
        if (fragmentList != null && fragmentList.size() != 0) {
            if (loadNotice) {
                getReducePriceNotice();  //优惠卡提醒
            }
            if (loadHistory) {
                getBrowseRecord();  //浏览记录
            }
        }
        getMyCoupons();  //我的优惠券
        getCartCount();  //购物车数量
        getWeChatAttentionList();  //微信关注

        // VIDEO_ID is set only after page data has been spread by message 265. The first resume
        // therefore plays nothing, and later resumes prepare the clip again from the start.
        if (!TextUtils.isEmpty(VIDEO_ID)) {
            playVideo();
        }

        //更新会员信息
        if (Parameter.APPTYPE == 22) {
            // Only APPTYPE 22 shows the VIP center, so only then is its member info refreshed on
            // each resume.
            OCNVipInfoHelper.getInstance().updateVipInfo(null);
        }
    }

    private void setVideoData(HomePageItemBean item){

        // Only items with link type "7" carry a video; any other item leaves VIDEO_ID and the
        // player as they are.
        if (!TextUtils.isEmpty(item.getLink_type())&&item.getLink_type().equals("7")){

            String[] arrayVideo =null;

            /**针对类型7 适配Link_extra Link_video两个字段*/
            String link_extra = item.getLink_extra();
            // Example: with link_extra "a,b" and link_video "c", the list is [a, b]. If link_video
            // were "c,d", it would be split after link_extra and its list would win.
            if (!TextUtils.isEmpty(link_extra)&&link_extra.contains(",")){
                arrayVideo  = link_extra.split(",");
            }

            String link_video = item.getLink_video();
            if (!TextUtils.isEmpty(link_video)&&link_video.contains(",")){
                arrayVideo  = link_video.split(",");
            }

            // A list picks a random starting clip. Without a comma in either field, link_video
            // itself is used as the single id.
            if (arrayVideo!=null&&arrayVideo.length>0){
                listVideoId = Arrays.asList(arrayVideo);

                /**播放 随机播放视频*/
                Random random = new Random();
                int i = random.nextInt(listVideoId.size());
                VIDEO_ID = listVideoId.get(i);
                // Looping is set off only for the multi-clip case, where onPlayEnd then chooses
                // the next id.
                ccnVideoPlayer.setRecyclePlay(false);
            }else {
                VIDEO_ID  =  item.getLink_video();
            }
            playVideo();
        }
    }

    private AppUtils  appUtils;
    /**
     * 安装数据与其他
     */
    private void install() {
        limitDifferenceTime = 600;
        appUtils = new AppUtils(this);

        // The service-phone image is picked per app build through Parameter.
        iv_servicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        screenWidth =  getWindowManager().getDefaultDisplay().getWidth();
        screenHeight =  getWindowManager().getDefaultDisplay().getHeight();

        DisplayMetrics dm1 = new DisplayMetrics();

        int width2 = getResources().getDisplayMetrics().densityDpi;
        iLog("windowSize","真实分辨率:  "+screenWidth+"X"+screenHeight+"  屏幕密度(像素):  " + width2);
        /**启动用户行为服务*/
        startService(new Intent(this, BehaviorService.class));
        // The behaviour report, message 273, goes out 50 ms after startup through the handler
        // rather than inline.
        mHandler.sendEmptyMessageDelayed(273, 50);
        vpContext.setPageTransformer(true, new ScrollOffsetTransformer(this));
        // Keeps one page on each side of the current one alive, so the neighbour fragments exist
        // when the user flips to them.
        vpContext.setOffscreenPageLimit(1);
        // Page changes drive the video, the top bar visibility and the menu highlight; see
        // onPageSelected.
        vpContext.setOnPageChangeListener(onPageChangeListener);

        //使用线性布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvMenu.setLayoutManager(layoutManager);
        // The list itself takes no focus. dispatchKeyEvent moves focus straight to one of its
        // items with setRecyclerViewItemRequestFocus.
        rvMenu.setFocusable(false);
        rvMenu.setSelectedItemAtCentered(false);

        // These five containers share topFocusChange, which recolours their label and scales the
        // container.
        btMySCart.setOnFocusChangeListener(topFocusChange);
        rlVipCenter.setOnFocusChangeListener(topFocusChange);
        btMyCoupons.setOnFocusChangeListener(topFocusChange);
        btBinding.setOnFocusChangeListener(topFocusChange);
        btUserCenter.setOnFocusChangeListener(topFocusChange);
        // The advert tile uses HomeItemLayout's own focus handling instead of the shared scale
        // animation.
        btAdvert.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    ((HomeItemLayout) v).hasFocusHandle();
                } else {
                    ((HomeItemLayout) v).loseFocusHandle();
                }
            }
        });
        promptDialog.show();
        getTVIndexData();//获取首页数据
        // The launch advert request starts the chain 274 → 275 → dismiss → popupQuery → 276, so at
        // most one popup is pending at a time.
        advertQuery();  //开屏广告

        getVipUserInfoOfOCN();

    }

    /**获取vip信息*/
    private void getVipUserInfoOfOCN() {
        // The VIP request is made only for APPTYPE 22. An empty type name falls back to the
        // default label "基础会员".
        if (Parameter.APPTYPE == 22) {
            OCNVipInfoHelper.getInstance().getVipInfo(new IGetVipInfoCallBack() {
                @Override
                public void onGetVipInfoBack(final UserInfoGB.BodyBean.UserBean user) {
                    if (user != null) {


                        String type_name = "基础会员";

                        if(!TextUtils.isEmpty(user.getType_name())){
                            type_name = user.getType_name();
                        }
                        tvVipLevel.setText(type_name);
                    }
                }
            });
        }
    }

    /**
     * 数据初始化
     */
    private void init() {
        fragmentDatas = new SimpleArrayMap<>();
        fragmentList = new ArrayList<>();
        menuList = new ArrayList<>();

        /**区分会员中心按钮位置，否则btMyOrder获取焦点*/
        if (Parameter.APPTYPE == 22) {
            rlVipCenter.setVisibility(View.VISIBLE);

            setViewSize(view_placeholder, getResources().getDimensionPixelOffset(R.dimen.w_218), getResources().getDimensionPixelOffset(R.dimen.h_1));
            setViewSize(rlVipCenter, getResources().getDimensionPixelOffset(R.dimen.w_220), getResources().getDimensionPixelOffset(R.dimen.h_90));

            setViewSize(btMyOrder,   getResources().getDimensionPixelOffset(R.dimen.w_175), getResources().getDimensionPixelOffset(R.dimen.h_90));
            setViewSize(btMySCart,   getResources().getDimensionPixelOffset(R.dimen.w_175), getResources().getDimensionPixelOffset(R.dimen.h_90));
            setViewSize(btMyCoupons, getResources().getDimensionPixelOffset(R.dimen.w_175), getResources().getDimensionPixelOffset(R.dimen.h_90));
            setViewSize(btBinding,   getResources().getDimensionPixelOffset(R.dimen.w_175), getResources().getDimensionPixelOffset(R.dimen.h_90));
            setViewSize(btUserCenter,getResources().getDimensionPixelOffset(R.dimen.w_175), getResources().getDimensionPixelOffset(R.dimen.h_90));
        }else{
            rlVipCenter.setVisibility(View.GONE);
            setViewSize(view_placeholder, getResources().getDimensionPixelOffset(R.dimen.w_1), getResources().getDimensionPixelOffset(R.dimen.h_1));

            btMyOrder.requestFocus();
        }

    }

    /**
     * Works only on a view that already has layout params, which every inflated view here has.
     * Changing width and height alone keeps the parent-specific rules.
     */
    private void setViewSize(View v, int width, int height) {
        ViewGroup.LayoutParams layoutParams = v.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        v.setLayoutParams(layoutParams);
    }

    /**
     * Each branch records its focus key with putSpPos and sends a statistics click under "sp4"
     * before opening its screen or link.
     */
    @OnClick({R.id.btMyOrder, R.id.btMySCart, R.id.btMyCoupons, R.id.btBinding, R.id.btUserCenter, R.id.btAdvert, R.id.btSearch,R.id.rlVipCenter})
    public void onViewClicked(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {

            case R.id.btAdvert:  //首页广告
                // Advert times are seconds, since the current time is divided by 1000 before
                // comparing. Example: with now 1000, start 900 and expire 2000, neither toast
                // applies and the link opens.
                if (topAdvert != null) {
                    long startSJ;
                    long endSJ;
                    if (TextUtils.isEmpty(topAdvert.getStart_time())){
                        startSJ = 0;
                    }else{
                        startSJ = Long.parseLong(topAdvert.getStart_time());
                    }
                    if (TextUtils.isEmpty(topAdvert.getExpire_time())){
                        endSJ = 0;
                    }else{
                        endSJ = Long.parseLong(topAdvert.getExpire_time());
                    }
                    long currDate = System.currentTimeMillis()/1000;
                    // An empty expire time counts as 0, so any positive current time takes the
                    // expired branch. An empty start time counts as 0 and never delays.
                    if (currDate >= endSJ){
                        showToast("很抱歉，该内容已过期",1);
                    }else if(startSJ > currDate){
                        showToast("活动还未开始，敬请期待",1);
                    } else{
                        putSpPos("homePage_Forenotice");
                        StatisticsManage.getInstance().clickAction(this, "sp4", "advert").uploadAction(this);
                        String remarks = "";
                        // For link type "5" the subcategory's parent id is passed on as the extra
                        // remark; every other type passes an empty remark.
                        if ("5".equals(topAdvert.getLink_type()) && topAdvert.getSubcat()!=null) {
                            remarks = topAdvert.getSubcat().getParent_id();
                        }
                        // AppUtils decides the target from the link type and URL; this class only
                        // supplies them.
                        appUtils.clickEvent(this, topAdvert.getLink_type(), topAdvert.getLink_url(),remarks);
                    }
                } else {
                    dialogBox.pwSuccessPrompt(this, "更多精彩，敬请期待");
                }
                break;
                //会员中心
            case R.id.rlVipCenter: {
                putSpPos("homePage_VipCenter");
                StatisticsManage.getInstance().clickAction(this, "sp4", "vip-center").uploadAction(this);
                intent.setClass(this, VipCenterActivity.class);
                startActivity(intent);
            }
            break;
            case R.id.btMyOrder:      //我的订单
                putSpPos("homePage_Order");
                StatisticsManage.getInstance().clickAction(this, "sp4", "all-order").uploadAction(this);
                intent.setClass(this, Parameter.getOrderListActivityClass());
                startActivity(intent);
                break;
            case R.id.btMySCart:      //我的购物车
                putSpPos("homePage_Cart");
                StatisticsManage.getInstance().clickAction(this, "sp4", "shop-cart").uploadAction(this);
                intent.setClass(this, CartActivity.class);
                startActivity(intent);
                break;
            case R.id.btMyCoupons:    //我的优惠券
                putSpPos("homePage_Coupon");
                StatisticsManage.getInstance().clickAction(this, "sp4", "my-score").uploadAction(this);
                intent.setClass(this, CouponManageActivity.class);
                startActivity(intent);
                break;
            case R.id.btBinding:      //微信关注
                putSpPos("homePage_WeChat");
                StatisticsManage.getInstance().clickAction(this, "sp4", "wx-follow").uploadAction(this);
                intent.setClass(this, WeChatAttentionActivity.class);
                startActivity(intent);
                break;
            case R.id.btUserCenter:   //用户中心
                putSpPos("homePage_User");
                StatisticsManage.getInstance().clickAction(this, "sp4", "user-center").uploadAction(this);
                intent.setClass(this, ManageActivity.class);
                startActivity(intent);
                break;
            case R.id.btSearch:       //搜索
                putSpPos("homePage_Search");
                StatisticsManage.getInstance().clickAction(this, "sp4", "search").uploadAction(this);
                intent.setClass(this, SearchActivity.class);
                startActivity(intent);
                break;
        }
    }

    /**
     * 处理服务器返回的首页数据
     */
    private void hackleDatas(List<HomePageItemBean> links) {
        // An empty or null list returns early and keeps the pages already shown.
        if (links == null || links.size() == 0)
            return;

        fragmentList.clear();
        menuList.clear();
        fragmentDatas.clear();
        homePageData = new HomeDataHackle();
        /**映射数据，有序*/
        for (int i = 0; i < links.size(); i++) {
            HomePageItemBean infoBean = links.get(i);
            // Only five-character positions are mapped. Example: "11203" gives floor 11-10=1, room
            // 2, item 03=3; "10001" gives floor 0, room 0, item 1, which is the top advert.
            if (!TextUtils.isEmpty(infoBean.getPosition()) && infoBean.getPosition().length() == 5) {
                //楼层id
                int floorNum = Integer.parseInt(infoBean.getPosition().substring(0, 2)) - 10;
                //房间id
                int roomNum = Integer.parseInt(infoBean.getPosition().substring(2, 3));
                //item项序号
                int itemPos = Integer.parseInt(infoBean.getPosition().substring(3, 5));

                // Items with a floor of 0 or less are not pages. Only room 0 or less with item 1
                // becomes the top advert; the rest are dropped.
                if (floorNum < 1) {
                    if (roomNum < 1) {
                        if (itemPos == 1) {
                            topAdvert = infoBean;
                            setUpTopAdvert(topAdvert); // 更新首页广告
                        }
                    }
                } else {
                    infoBean.setFloorNum(floorNum);
                    infoBean.setRoomNum(roomNum);
                    infoBean.setItemPos(itemPos);
                    homePageData.addFloorData(floorNum, roomNum, infoBean);
                }
            } else {
                eLog("rarr", "首页第" + i + "项数据不对  Position：  " + infoBean.getPosition());
            }
        }
        //执行排序
        homePageData.sortData();
        int pageIndex = 0;
        // 循环楼
        for (int i = 0; i < homePageData.getFloorArr().length; i++) {
            HomeDataHackle.HomePageData pageData = homePageData.getPageMap().get(homePageData.getFloorArr()[i]);
            HomeFloorInfo floorInfo = homePageData.getFloorMap().get(homePageData.getFloorArr()[i]);
            HomeMenuListBean menuBean = new HomeMenuListBean();
            menuBean.setFloorName(floorInfo.getFloorName());
            // floorNum here is the index in menuList, not the parsed floor number.
            menuBean.setFloorNum(i);
            menuBean.setChildrenPageNum(pageData.getRoomArr().length);
            // pageIndex runs on across floors. Example: floors with 2 and 3 rooms get startPos 0
            // (pages 0-1) and startPos 2 (pages 2-4).
            menuBean.setStartPos(pageIndex);

            menuList.add(menuBean);
            // 循环楼下面的房间
            for (int j = 0; j < pageData.getRoomArr().length; j++) {
                // Mould types 1, 2 and 3 create the three page layouts. The data entry is stored
                // under the same pageIndex in every case.
                int mouldType = pageData.getRoomMap().get(pageData.getRoomArr()[j]).getMouldType();
                if (mouldType == 1) {
                    NewMainOneFragment oneFragment = new NewMainOneFragment();
                    fragmentList.add(oneFragment);
                } else if (mouldType == 2) {
                    NewMainTwoFragment twoFragment = new NewMainTwoFragment();
                    fragmentList.add(twoFragment);
                } else if (mouldType == 3) {
                    NewMainThreeFragment threeFragment = new NewMainThreeFragment();
                    fragmentList.add(threeFragment);
                }
                HomeFragmentData data = new HomeFragmentData();
                data.setItemDatas(pageData.getPageData().get(pageData.getRoomArr()[j]));
                data.setMouldType(mouldType);
                fragmentDatas.put(pageIndex, data);
                pageIndex++;
            }
        }

        // The pager starts on page 0, so the first floor is the starting menu item.
        menuItemData = menuList.get(0);
        // The menu arrow is shown only when there are five or more floors.
        if (menuList.size()<5){
            ivMenu.setVisibility(View.INVISIBLE);
        }else{
            ivMenu.setVisibility(View.VISIBLE);
        }
        menuAdapter = new NewHomeMenuAdapter(this, menuList, this);
        rvMenu.setAdapter(menuAdapter);
        // Both messages run after this method returns and the adapters are set. 265 (16 ms) fills
        // the pages and 264 (20 ms) draws the menu highlight.
        mHandler.sendEmptyMessageDelayed(264,20);
        HomePagerAdapter adapter = new HomePagerAdapter(fm, fragmentList);
        vpContext.setAdapter(adapter);
        mHandler.sendEmptyMessageDelayed(265, 16);
    }

    /**
     * 布局广告
     */
    private void setUpTopAdvert(HomePageItemBean bean) {
        //设置显示
        ivAdvert.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(bean.getImage_url())));
    }

    /**
     * Maps each container to the label inside it. The label turns c1d3c7f and the container grows
     * to 110 % over 200 ms on focus, then both return to white and 100 % on loss.
     */
    private View.OnFocusChangeListener topFocusChange = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {

            TextView textView = null;
            switch (v.getId()){
                case R.id.rlVipCenter:
                    textView = tvVipLevel;
                    break;
                case R.id.btMySCart:
                    textView = tvMySCart;
                    break;
                case R.id.btMyCoupons:
                    textView = tvMyCoupons;
                    break;
                case R.id.btBinding:
                    textView = tvBinding;
                    break;
                case R.id.btUserCenter:
                    textView = tvUserCenter;
                    break;
            }

            if (hasFocus) {
                textView.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.c1d3c7f));
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
            } else {
                textView.setTextColor(ContextCompat.getColor(HomePageActivity.this, R.color.white));
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        }
    };


    /**
     * 左侧专场菜单
     * 选中后切换专场（pos）
     */
    @Override
    public void menuOnFocus(int pos, HomeMenuListBean mData) {
        menuItemData = mData;
        menuItemPosition = pos;
        if (currentPage < mData.getStartPos() || currentPage >= mData.getStartPos() + mData.getChildrenPageNum()) {
            StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_Floor(menuItemPosition+1)).uploadAction(this);
            vpContext.setCurrentItem(mData.getStartPos());
        }
    }

    /**
     * Keeps the shared state in step with the pager. It updates currentPage, the top bar, the
     * player and, when the menu does not hold focus, the highlighted floor.
     */
    private ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {
        @Override
        public void onPageScrolled(int i, float v, int i2) {

        }

        @Override
        public void onPageSelected(int i) {
            currentPage = i;

            // The top button bar is visible only on the first page.
            if (i != 0) {
                setTopBtVisibility(View.INVISIBLE);
            } else {
                setTopBtVisibility(View.VISIBLE);
            }
            // A mould-1 or mould-3 page plays the shared VIDEO_ID in its own frame only when the
            // page also has a video id of its own. Mould 2, or a missing id on either side, pauses
            // the player.
            BaseHomeFragment baseHome = (BaseHomeFragment) fragmentList.get(currentPage);
            if (baseHome.getMouldType() == 1) {
                String fragmentVideoId = ((NewMainOneFragment) baseHome).getVideoId();
                if (TextUtils.isEmpty(VIDEO_ID) || TextUtils.isEmpty(fragmentVideoId)) {
                    pauseVideo();
                }else {
                    /**根据该页面不同的模板设置视频参数*/
                    setVideoSize(1);
                    if (!isPlayed) {
                        playVideo();
                    }else {
                        resumePlay();
                    }
                }
            } else if (baseHome.getMouldType() == 2) {
                pauseVideo();
            } else if (baseHome.getMouldType() == 3) {
                String fragmentVideoId = ((NewMainThreeFragment) baseHome).getVideoId();
                if (TextUtils.isEmpty(VIDEO_ID) || TextUtils.isEmpty(fragmentVideoId)) {
                    pauseVideo();
                }else {
                    setVideoSize(2);
                    if (!isPlayed) {
                        playVideo();
                    }else{
                        resumePlay();
                    }
                }
            }

            // While a menu item holds focus, menuOnFocus already moved the pager, so the floor is
            // not stepped here.
            if (menuAdapter.isItemFocus()) {
                return;
            }
            // Moving before the floor's start steps the menu up one and marks the old item to
            // clear. Example: floor startPos 2, page now 1 → the menu moves to the previous floor.
            if (menuItemData != null && currentPage < menuItemData.getStartPos()){
                cancelMenuSelected = menuItemPosition;
                menuItemPosition--;
                StatisticsManage.getInstance().clickAction(HomePageActivity.this, "sp4", ClickEvents.HomePageActivity_Floor(menuItemPosition+1)).uploadAction(HomePageActivity.this);
                menuItemData = menuList.get(menuItemPosition);
                rvMenu.getLayoutManager().scrollToPosition(menuItemPosition);
                mHandler.sendEmptyMessageDelayed(264, 5);
            }else if (menuItemData != null && currentPage >= menuItemData.getStartPos() + menuItemData.getChildrenPageNum()){
                cancelMenuSelected = menuItemPosition;
                menuItemPosition++;
                StatisticsManage.getInstance().clickAction(HomePageActivity.this, "sp4", ClickEvents.HomePageActivity_Floor(menuItemPosition+1)).uploadAction(HomePageActivity.this);
                rvMenu.getLayoutManager().scrollToPosition(menuItemPosition);
                menuItemData = menuList.get(menuItemPosition);
                mHandler.sendEmptyMessageDelayed(264, 5);
            }
        }

        @Override
        public void onPageScrollStateChanged(int i) {


        }
    };


    /**
     * Both key-down and key-up events arrive here, but the switch acts only on ACTION_DOWN.
     * Returning true consumes the key, while break hands it to super for normal focus movement.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // Until pages and menu exist, DPAD_DOWN is swallowed on both actions, so focus cannot
        // leave the top bar.
        if (event.getKeyCode() == KeyEvent.KEYCODE_DPAD_DOWN && (menuList.size() == 0 || fragmentList.size() == 0 || menuAdapter == null || menuAdapter.getItemCount() == 0)) {
            return true;
        }

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    // Left does nothing special from the top bar or from the menu itself.
                    if (topButtonHasFocus() || menuAdapter == null || menuAdapter.isItemFocus())
                        break;

                    BaseHomeFragment baseHome = (BaseHomeFragment) fragmentList.get(currentPage);
                    if (baseHome.getMouldType() == 1) {
                        NewMainOneFragment oneFragment = (NewMainOneFragment) baseHome;
                        int focusPos = oneFragment.focusDomain();
                        // On these focus domains of a mould-1 page, Left sends focus to the
                        // highlighted menu item instead of searching for a neighbour view.
                        if (focusPos == 0 || focusPos == 3 || focusPos == 9) {
                            setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                            return true;
                        }
                    } else if (baseHome.getMouldType() == 2) {
                        NewMainTwoFragment twoFragment = (NewMainTwoFragment) baseHome;
                        int focusPos = twoFragment.focusDomain();
                        if (focusPos == 0 || focusPos == 2) {
                            setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                            return true;
                        }
                    }else if (baseHome.getMouldType() == 3) {
                        NewMainThreeFragment threeFragment = (NewMainThreeFragment) baseHome;
                        int focusPos = threeFragment.focusDomain();
                        if (focusPos == 0 || focusPos == 2||focusPos == 6) {
                            setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (topButtonHasFocus() || menuAdapter == null)
                        break;

                    // Right from the menu enters the current page at position 0 and refreshes the
                    // highlight with nothing to clear.
                    if (menuAdapter.isItemFocus()) {
                        BaseHomeFragment baseHomeR = (BaseHomeFragment) fragmentList.get(currentPage);
                        if (baseHomeR.getMouldType() == 1) {
                            ((NewMainOneFragment) baseHomeR).requestFocusViewPos(0);
                        } else if (baseHomeR.getMouldType() == 2) {
                            ((NewMainTwoFragment) baseHomeR).requestFocusViewPos(0);
                        } else if (baseHomeR.getMouldType() == 3) {
                            ((NewMainThreeFragment) baseHomeR).requestFocusViewPos(0);
                        }
                        cancelMenuSelected = -1;
                        mHandler.sendEmptyMessageDelayed(264, 5);
                        return true;
                    }

                    BaseHomeFragment baseHomeRight = (BaseHomeFragment) fragmentList.get(currentPage);
                    if (baseHomeRight.getMouldType() == 1) {
                        NewMainOneFragment oneFragment = (NewMainOneFragment) baseHomeRight;
                        int focusPos = oneFragment.focusDomain();
                        // Right on this domain flips to the next page rather than moving focus
                        // sideways.
                        if (focusPos == 10) {
                            pagerFlip(1);
                            return true;
                        }
                    } else if (baseHomeRight.getMouldType() == 2) {
                        NewMainTwoFragment twoFragment = (NewMainTwoFragment) baseHomeRight;
                        int focusPos = twoFragment.focusDomain();
                        if (focusPos == 5) {
                            pagerFlip(1);
                            return true;
                        }
                    }else if (baseHomeRight.getMouldType() == 3) {
                        NewMainThreeFragment threeFragment = (NewMainThreeFragment) baseHomeRight;
                        int focusPos = threeFragment.focusDomain();
                        if (focusPos == 7) {
                            pagerFlip(1);
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_DOWN:
                    if (topButtonHasFocus() || menuAdapter == null || menuAdapter.getItemCount() == 0) {
                        break;
                    }
                    // Down inside the menu is swallowed whenever isContinuity() is true. Otherwise
                    // only the last floor is handled here; other floors go to super.
                    if (menuAdapter.isItemFocus()) {
                        if (!isContinuity()) {
                            // From the last floor, Down wraps around. Example: with 4 floors and
                            // item 3 focused, the pager goes to page 0 and focus goes to menu item
                            // 0 instead of the top bar.
                            if (menuItemPosition == menuList.size() - 1) {
                                //拦截焦点，防止跳转至顶部按钮
                                currentPage = 0;
                                vpContext.setCurrentItem(currentPage);
                                rvMenu.getLayoutManager().scrollToPosition(0);
                                setRecyclerViewItemRequestFocus(rvMenu, 0);
                                return true;
                            }
                        } else {
                            return true;
                        }
                        break;
                    }

                    // Down on a page's lower domains is always consumed. It flips to the next page
                    // only when isContinuity() is false.
                    BaseHomeFragment baseHomeDown = (BaseHomeFragment) fragmentList.get(currentPage);
                    if (baseHomeDown.getMouldType() == 1) {
                        NewMainOneFragment oneFragment = (NewMainOneFragment) baseHomeDown;
                        int focusPos = oneFragment.focusDomain();
                        if (focusPos == 9 || focusPos == 10) {
                            if (!isContinuity()) {
                                pagerFlip(1);
                            }
                            return true;
                        }
                    } else if (baseHomeDown.getMouldType() == 2) {
                        NewMainTwoFragment twoFragment = (NewMainTwoFragment) baseHomeDown;
                        int focusPos = twoFragment.focusDomain();
                        if (focusPos == 2 || focusPos == 3 || focusPos == 4 || focusPos == 5) {
                            if (!isContinuity()) {
                                pagerFlip(1);
                            }
                            return true;
                        }
                    } else if (baseHomeDown.getMouldType() == 3) {
                        NewMainThreeFragment threeFragment = (NewMainThreeFragment) baseHomeDown;
                        int focusPos = threeFragment.focusDomain();
                        if (focusPos == 6 || focusPos == 7) {
                            if (!isContinuity()) {
                                pagerFlip(1);
                            }
                            return true;
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_UP:
                    if (topButtonHasFocus() || menuAdapter == null) {
                        break;
                    }
                    // Up on the first floor goes back to page 0 and shows the top bar. The break
                    // then lets super move focus up normally.
                    if (menuAdapter.isItemFocus() && menuItemPosition == 0) {
                        if (currentPage != 0) {
                            currentPage = 0;
                            vpContext.setCurrentItem(currentPage);
                            setTopBtVisibility(View.VISIBLE);
                        }
                        cancelMenuSelected = -1;
                        mHandler.sendEmptyMessageDelayed(264, 10);
                        break;
                    }
                    // On page 0, Up from domains 0-2 of a mould-1 page goes to the top bar: the
                    // VIP center for APPTYPE 22, otherwise the order button.
                    if (currentPage == 0) {
                        if (menuAdapter.isItemFocus() && isContinuity()) {
                            return true;
                        }
                        BaseHomeFragment oneHome = (BaseHomeFragment) fragmentList.get(currentPage);
                        if (oneHome.getMouldType() == 1) {
                            NewMainOneFragment oneFragment = (NewMainOneFragment) oneHome;
                            int focusPos = oneFragment.focusDomain();
                            if (focusPos == 0 || focusPos == 1 || focusPos == 2) {
                                if (Parameter.APPTYPE == 22){
                                    rlVipCenter.requestFocus();
                                }else{
                                    btMyOrder.requestFocus(); // 跳转至顶部导航-订单
                                }
                                return true;
                            }
                        }
                    } else if (currentPage != 0) {
                        if (menuAdapter.isItemFocus() && isContinuity()) {
                            return true;
                        }
                        BaseHomeFragment baseHomeUp = (BaseHomeFragment) fragmentList.get(currentPage);
                        if (baseHomeUp.getMouldType() == 1) {
                            NewMainOneFragment oneFragment = (NewMainOneFragment) baseHomeUp;
                            int focusPos = oneFragment.focusDomain();
                            if (focusPos == 0 || focusPos == 1 || focusPos == 2) {
                                if (!isContinuity()) {
                                    pagerFlip(-1);
                                }
                                return true;
                            }
                        } else if (baseHomeUp.getMouldType() == 2) {
                            NewMainTwoFragment twoFragment = (NewMainTwoFragment) baseHomeUp;
                            int focusPos = twoFragment.focusDomain();
                            if (focusPos == 0 || focusPos == 1) {
                                if (!isContinuity())
                                    pagerFlip(-1);
                                return true;
                            }
                        }else if (baseHomeUp.getMouldType() == 3) {
                            NewMainThreeFragment threeFragment = (NewMainThreeFragment) baseHomeUp;
                            int focusPos = threeFragment.focusDomain();
                            if (focusPos == 0 || focusPos == 1||focusPos == 4||focusPos == 5) {
                                if (!isContinuity())
                                pagerFlip(-1);
                                return true;
                            }
                        }
                    }
                    break;
                case KeyEvent.KEYCODE_BACK:
                case KeyEvent.KEYCODE_ESCAPE:
                    // Back and Escape never reach super. They open the sign-out popup, whose
                    // callbacks are onStay and onLeave.
                    mPopupWindow = DialogBox.pwSignOut(this, this);
                    return true;
            }
            // Any key-down that reaches here with no home data and an empty smartcard shows the
            // verification-failed toast.
            if ((homePageData == null || menuAdapter == null || menuAdapter.getItemCount() == 0) && TextUtils.isEmpty(TvApplication.getMSmartcard())) {
                showToast("身份验证失败", 0);
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 顶部按钮是否有焦点
     */
    public boolean topButtonHasFocus() {
        return (btAdvert.hasFocus() || rlVipCenter.hasFocus() ||btMyOrder.hasFocus() || btMySCart.hasFocus() ||
                btMyCoupons.hasFocus() || btBinding.hasFocus() || btUserCenter.hasFocus() || btSearch.hasFocus());

    }

    /**
     * 翻页
     */
    private void pagerFlip(int id) {
        if (id == 1 && currentPage + 1 < fragmentList.size()) { //下翻
            currentPage++;
            vpContext.setCurrentItem(currentPage);
            BaseHomeFragment baseHome = (BaseHomeFragment) fragmentList.get(currentPage);
            if (baseHome.getMouldType() == 1) {
                ((NewMainOneFragment) baseHome).requestFocusViewPos(0);
            } else if (baseHome.getMouldType() == 2) {
                ((NewMainTwoFragment) baseHome).requestFocusViewPos(0);
            } else if (baseHome.getMouldType() == 3) {
                ((NewMainThreeFragment) baseHome).requestFocusViewPos(0);
            }

        } else if (id == -1 && currentPage - 1 >= 0) { //上翻
            currentPage--;
            vpContext.setCurrentItem(currentPage);
            BaseHomeFragment baseHome = (BaseHomeFragment) fragmentList.get(currentPage);
            // Flipping up focuses domain 9, 2 or 6, which are among the domains from which Down
            // flips forward, so focus lands at the bottom edge of the earlier page.
            if (baseHome.getMouldType() == 1) {
                ((NewMainOneFragment) baseHome).requestFocusViewPos(9);
            } else if (baseHome.getMouldType() == 2) {
                ((NewMainTwoFragment) baseHome).requestFocusViewPos(2);
            } else if (baseHome.getMouldType() == 3) {
                ((NewMainThreeFragment) baseHome).requestFocusViewPos(6);
            }
        }
    }

    /**
     * 设置顶部按钮可见度
     */
    private void setTopBtVisibility(int visibility) {

        /**针对不同的项目区分可见度*/
        if (Parameter.APPTYPE == 22){
            rlVipCenter.setVisibility(visibility);
            view_placeholder.setVisibility(visibility);
        }

        btAdvert.setVisibility(visibility);
        btMyOrder.setVisibility(visibility);
        btMySCart.setVisibility(visibility);
        btMyCoupons.setVisibility(visibility);
        btUserCenter.setVisibility(visibility);
        btBinding.setVisibility(visibility);
        btSearch.setVisibility(visibility);
    }

    /**
     * Video controls act only for APPTYPE 11 or 30; for other values, pausing, resuming, playing
     * and stopping do nothing.
     */
    public void pauseVideo() {
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            ccnVideoPlayer.pausePlay();
            ccnVideoPlayer.setVisibility(View.GONE);
        }
    }

    /**恢复进度播放*/
    public void resumePlay() {
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            // Resuming needs a clip id. Otherwise the player stays as it is.
            if (ccnVideoPlayer != null && !TextUtils.isEmpty(VIDEO_ID)) {
                ccnVideoPlayer.setVisibility(View.VISIBLE);
                ccnVideoPlayer.resumePlay();
            }
        }
    }

    /**
     * Sets the listener and stores the current page index in the tag when that page has its own
     * video id, otherwise -1, then prepares VIDEO_ID asynchronously.
     */
    public void playVideo() {
        LogUtils.i(TAG,"调用playVideo了");
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            if (!TextUtils.isEmpty(VIDEO_ID)) {
                /**为播放做准备*/
                ccnVideoPlayer.setPlayStatusListener(HomePageActivity.this);

                // Reads the pager's own current item, so fragmentList must already hold the pages;
                // the id-empty check above keeps this from running before message 265.
                BaseHomeFragment baseHome = ((BaseHomeFragment) fragmentList.get(vpContext.getCurrentItem()));

                if (baseHome.getMouldType() == 1) {
                    String fragmentVideoId = ((NewMainOneFragment) baseHome).getVideoId();
                    if (!TextUtils.isEmpty(fragmentVideoId)) {
                        ccnVideoPlayer.setTag(vpContext.getCurrentItem());
                    } else {
                        ccnVideoPlayer.setTag(-1);
                    }

                } else if (baseHome.getMouldType() == 3) {
                    String fragmentVideoId = ((NewMainThreeFragment) baseHome).getVideoId();
                    if (!TextUtils.isEmpty(fragmentVideoId)) {
                        ccnVideoPlayer.setTag(vpContext.getCurrentItem());
                    } else {
                        ccnVideoPlayer.setTag(-1);
                    }
                } else {
                    ccnVideoPlayer.setTag(-1);
                }

                ccnVideoPlayer.prepareAsync(HomePageActivity.this, VIDEO_ID, new IPrepareAsyncCallBack() {
                    @Override
                    public void onPrepareAsyncSuccess() {

                        iLog(TAG, "----成功--:" + VIDEO_ID);
                        ccnVideoPlayer.setVisibility(View.VISIBLE);
                        ccnVideoPlayer.startPlay();

                        // The user may have paged away while the clip was preparing; the player is
                        // then paused and hidden until onPageSelected resumes it.
                        int index = (int) ccnVideoPlayer.getTag();
                        /**不是当前页时暂停视频*/
                        if (vpContext.getCurrentItem() != index) {
                            ccnVideoPlayer.setVisibility(View.INVISIBLE);
                            ccnVideoPlayer.pausePlay();
                        }

                    }

                    @Override
                    public void onPrepareAsyncFail() {
                        // A failed preparation only hides the player; a later page selection or
                        // resume tries again.
                        ccnVideoPlayer.setVisibility(View.INVISIBLE);
                    }
                });
            }
        }
    }

    private void stopVideo() {
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            ccnVideoPlayer.setVisibility(View.GONE);
            ccnVideoPlayer.stopPlay();
        }
    }

    /**更改视频的大小*/
    private void setVideoSize(int mould){
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30){
            if (videoMould != mould) {
                View videoXY ;
                if (mould==1){
                    videoXY = videoXY1;
                }else {
                    videoXY = videoXY2;
                }

                videoMould = mould;
                // The placeholder must already be laid out; before layout its width, height and
                // position are all 0.
                View videoView = videoXY;
                /**设置播放视频的宽高*/
                int[] location = new int[2];
                /**获取占位View的坐标*/
                videoView.getLocationInWindow(location);

                /**控制播放视频的位置*/
                videoView.getLocationOnScreen(location);

                int videoW = videoView.getWidth();
                int videoH = videoView.getHeight();

                int videoX = location[0];
                int videoY = location[1];

                // Using screen coordinates as margins places the player correctly only while its
                // RelativeLayout parent starts at the screen's top-left corner.
                RelativeLayout.LayoutParams layoutPar = new RelativeLayout.LayoutParams(videoW, videoH);
                layoutPar.setMargins(videoX, videoY, 0, 0);
                ccnVideoPlayer.setLayoutParams(layoutPar);
            }
        }
    }

    /**
     * http动作
     */
    private void getTVIndexData() {
        // Home layout request; the reply arrives as message 257, and a 1028 message with arg1 257
        // sends it again.
        RequestEntity mRequestEntity = new RequestEntity("business.tv.home-a")
                .addBodyParameter("home_id", Parameter.getHomeId());
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    private void getReducePriceNotice() {
        // The reply arrives as 259 and is given to every mould-1 page; a 1028 message with arg1
        // 259 clears their notice instead.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.follows.cut");
        Xhttp.post(mHandler, mRequestEntity, 259, requestSwitch);
    }

    private void getBrowseRecord() {
        // Sent only for APPTYPE 11 or 30, to the ERP2_TCC_URL host. The reply, message 258, goes
        // to every mould-3 page.
        if (Parameter.APPTYPE == 11||Parameter.APPTYPE == 30) {
            RequestEntity mRequestEntity = new RequestEntity("ubr.similar-goods.latest")
                    .addBodyParameter("device", TvApplication.getMSmartcard())
                    .addBodyParameter("defaultGoodsId", Parameter.latestGoodsRecord())
                    .addBodyParameter("origin", Parameter.action_Supplier())
                    .addBodyParameter("region", "")
                    .addBodyParameter("goodsKey", "otherParam")
                    .addBodyParameter("serviceKey", "商品详情");
            Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 258, requestSwitch);
        }
    }

    private void getWeChatAttentionList() {
        // The reply, message 262, only switches the binding icon between its two images.
        RequestEntity mRequestEntity = new RequestEntity("relation.bind.list");
        Xhttp.post(TvConfigs.ERP2_TCC_URL, mHandler, mRequestEntity, 262, requestSwitch);
    }

    private void getMyCoupons() {
        // Page 1 with size 1 is enough, because message 272 reads only the total count and the
        // cards list, not the coupon rows.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.coupons")
                .addBodyParameter("page", 1)
                .addBodyParameter("size", 1)
                .addBodyParameter("coupon_status", 1);
        Xhttp.post(mHandler, mRequestEntity, 272, requestSwitch);
    }

    private void getCartCount() {
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(mHandler, mRequestEntity, 263, requestSwitch);
    }

    /**
     * 开屏广告查询接口
     */
    private void advertQuery(){
        // A successful reply, message 274, shows the advert after 200 ms; any other code goes
        // straight to popupQuery.
        RequestEntity mRequestEntity = new RequestEntity("business.advert.links");
        mRequestEntity.addBodyParameter("board_id",Parameter.startPopWindow());
        Xhttp.post(mHandler,mRequestEntity,274,requestSwitch);
    }
    /**
     * 浮窗查询接口
     */
    private void popupQuery(){
        // Runs after the launch advert closes, or at once when there is none; message 276 shows
        // the popup.
        RequestEntity entity = new RequestEntity("business.popup");
        entity.addBodyParameter("position",1);
        Xhttp.post(mHandler,entity,276,requestSwitch);
    }
    /**
     * 静态回调处理类
     */
    private static class MyHandler extends Handler {
        private WeakReference<HomePageActivity> myActivity;

        public MyHandler(HomePageActivity activity) {
            myActivity = new WeakReference<HomePageActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            HomePageActivity activity = myActivity.get();
            if (activity != null) {
                // Reply messages carry the raw JSON string in obj; internal codes such as 264, 265
                // and 273 carry none and never read it.
                String jsonStr = (String) msg.obj;
                switch (msg.what) {
                    case 257:  //首页数据
                        // Dismisses the prompt shown in install, whether or not the data parses.
                        activity.promptDialog.dismiss();
                        try {
                            NewHomePageGB mHomePageGB = activity.gson.fromJson(jsonStr, NewHomePageGB.class);

                            // A body with links rebuilds the pages. An empty body shows the server
                            // message only when the code is not "success".
                            if (mHomePageGB.getBody() != null && mHomePageGB.getBody().getLinks() != null && mHomePageGB.getBody().getLinks().size() != 0) {
                                activity.hackleDatas(mHomePageGB.getBody().getLinks());
                            } else {
                                if (!"success".equals(mHomePageGB.getCode())){
                                activity.showToast(mHomePageGB.getMsg());}
                            }
                        } catch (Exception e) {
                            activity.showToast("后台数据配置错误!");
                        }
                        break;
                    case 259: //优惠卡
                        activity.promptDialog.dismiss();
                        ReducePriceNotice notice = activity.gson.fromJson(jsonStr, ReducePriceNotice.class);
                        // The same notice object is given to every mould-1 page, not only the
                        // visible one.
                        if (activity.fragmentList != null && activity.fragmentList.size() != 0) {
                            for (int i = 0; i < activity.fragmentList.size(); i++) {
                                BaseHomeFragment baseHome = (BaseHomeFragment) activity.fragmentList.get(i);
                                if (baseHome.getMouldType() == 1) {
                                    NewMainOneFragment oneFragment = (NewMainOneFragment) activity.fragmentList.get(i);
                                    oneFragment.setReducePriceNotice(notice);
                                }
                            }
                        }
                        break;
                    case 258: //猜你喜欢
                        activity.promptDialog.dismiss();
                        HackleDatasGoods goodsHackle = activity.gson.fromJson(jsonStr, HackleDatasGoods.class);
                        if (goodsHackle.getCode().equals("success")) {
                            if (activity.fragmentList.size() != 0 && goodsHackle.getBody() != null && goodsHackle.getBody().getBody() != null) {
                                for (int i = 0; i < activity.fragmentList.size(); i++) {
                                    BaseHomeFragment baseHome = (BaseHomeFragment) activity.fragmentList.get(i);
                                    if (baseHome.getMouldType() == 3) {
                                        NewMainThreeFragment threeFragment = (NewMainThreeFragment) activity.fragmentList.get(i);
                                            threeFragment.setHackleDatas(goodsHackle.getBody().getBody());
                                    }
                                }
                            }
                        } else {
                            activity.showToast(goodsHackle.getMsg());
                        }
                        break;
                    // arg1 carries the request code this message refers to: 257 asks for the home
                    // data again, 259 clears the notice on mould-1 pages, and 258 is left alone.
                    case 1028:
                        if (msg.arg1 == 257) {
                            activity.getTVIndexData();
                        } else if (msg.arg1 == 259) {
                            for (int i = 0; i < activity.fragmentList.size(); i++) {
                                BaseHomeFragment baseHome = (BaseHomeFragment) activity.fragmentList.get(i);
                                if (baseHome.getMouldType() == 1) {
                                    NewMainOneFragment oneFragment = (NewMainOneFragment) activity.fragmentList.get(i);
                                    oneFragment.setReducePriceNotice(null);
                                }
                            }
                        } else if (msg.arg1 == 258) {

                        }
                        break;
                    case 262: //关注数量
                        MyBindFriendListGB myBindFriendListGB = activity.gson.fromJson(jsonStr, MyBindFriendListGB.class);
                        // The follow icon shows the filled image only for a "success" reply with
                        // at least one bound entry.
                        if ("success".equals(myBindFriendListGB.getCode())) {
                            if (myBindFriendListGB.getBody() != null && myBindFriendListGB.getBody().size() > 0) {
                                activity.ivBinding.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_homeperfect));
                            } else {
                                activity.ivBinding.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_homenotice));
                            }
                        } else {
                            activity.ivBinding.setImageDrawable(ContextCompat.getDrawable(activity, R.drawable.icon_homenotice));
                        }
                        break;
                    case 263: //购物车
                        GetCartCountGB cartNumGB = activity.gson.fromJson(jsonStr, GetCartCountGB.class);
                        if (cartNumGB.getCode().equals("success")) {
                            // Example: skus "0" hides the badge, "42" shows 42 and "150" shows
                            // "99+".
                            int cartNum = Integer.parseInt(cartNumGB.getBody().getSkus());
                            if (cartNum == 0) {
                                activity.tvGWCNum.setVisibility(View.GONE);
                            } else {
                                if (cartNum > 99) {
                                    activity.tvGWCNum.setText("99+");
                                } else {
                                    activity.tvGWCNum.setText(cartNum + "");
                                }
                                activity.tvGWCNum.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.tvGWCNum.setVisibility(View.GONE);
                        }
                        break;
                    // Redraws the menu: menuItemPosition is highlighted and cancelMenuSelected,
                    // when not -1, is cleared.
                    case 264:
                        //刷新左侧菜单选中状态
                        activity.menuAdapter.setItemBgState(activity.menuItemPosition, 100, activity.cancelMenuSelected);
                        break;
                    case 265:
                        //为每个页面设置数据
                        LogUtils.i(TAG,"执行了CONSTANT109");
                        // Keys in fragmentDatas run from 0 to size-1 because hackleDatas stored
                        // them with a counting pageIndex, so get(i) matches fragmentList.get(i).
                        for (int i = 0; i < activity.fragmentDatas.size(); i++) {
                            HomeFragmentData fragmentData = activity.fragmentDatas.get(i);
                            if (fragmentData.getMouldType() == 1) {
                                // On mould-1 pages the video, if any, sits on item index 1; on
                                // mould-3 pages it sits on item index 5.
                                String link_video = fragmentData.getItemDatas().get(1).getLink_video();

                                NewMainOneFragment oneFragment = (NewMainOneFragment) activity.fragmentList.get(i);
                                oneFragment.setDatas(fragmentData.getItemDatas(), i, fragmentData.getMouldType(), activity);
                                /**设置视频*/
                                if (i==0 && !TextUtils.isEmpty(link_video)){
                                    activity.setVideoSize(1);
                                    activity.setVideoData(fragmentData.getItemDatas().get(1));
                                }

                                // Only the first page receives the starting focus.
                                if (i == 0)
                                    oneFragment.firstFocus();
                            } else if (fragmentData.getMouldType() == 2) {
                                NewMainTwoFragment twoFragment = (NewMainTwoFragment) activity.fragmentList.get(i);
                                twoFragment.setDatas(fragmentData.getItemDatas(), i, fragmentData.getMouldType());
                                if (i == 0)
                                    twoFragment.firstFocus();
                            } else if (fragmentData.getMouldType() == 3) {
                                String link_video = fragmentData.getItemDatas().get(5).getLink_video();
                                NewMainThreeFragment threeFragment = (NewMainThreeFragment) activity.fragmentList.get(i);
                                threeFragment.setDatas(fragmentData.getItemDatas(), i, fragmentData.getMouldType(),activity);
                                if (i == 0 && !TextUtils.isEmpty(link_video)) {
                                    activity.setVideoSize(2);
                                    activity.setVideoData(fragmentData.getItemDatas().get(5));
                                }
                                if (i == 0)
                                    threeFragment.firstFocus();
                            }
                        }
                        // The notice and browse-record requests are only sent once the pages
                        // have their data and mould types, because their replies are pushed into
                        // fragmentList by mould type.
                        activity.getReducePriceNotice();
                        activity.getBrowseRecord();
                        break;
                    case 272: //优惠券数量
                        MyCouponsListGB myCouponsListGB = activity.gson.fromJson(jsonStr, MyCouponsListGB.class);
                        if (myCouponsListGB.getCode().equals("success")) {
                            // Example: a count of 3 plus 2 cards shows 5; a total above 99 shows
                            // "99+", and 0 hides the badge.
                            int size = myCouponsListGB.getBody().getCount();
                            List<LPCardGB> cards = myCouponsListGB.getBody().getCards();
                            if (cards != null && cards.size() > 0) {
                                size += cards.size();
                            }
                            if (size == 0) {
                                activity.tvKQNum.setVisibility(View.GONE);
                            } else {
                                activity.tvKQNum.setVisibility(View.VISIBLE);
                                if (size > 99) {
                                    activity.tvKQNum.setText("99+");
                                } else {
                                    activity.tvKQNum.setText(size + "");
                                }
                            }
                        } else {
                            activity.tvKQNum.setVisibility(View.GONE);
                        }
                        break;
                    case 273:
                        // Records the visit to the home screen, posted from install 50 ms after
                        // startup.
                        activity.sendBehavior("首页", "");
                        break;
                    case 274: //广告查询接口
                        BootAdGB adGB = activity.gson.fromJson(jsonStr,BootAdGB.class);
                        // On success the body is kept and shown 200 ms later; otherwise the popup
                        // step runs at once, so a missing advert does not block it.
                        if (adGB.getCode().equals("success")){
                            activity.adInfo = adGB.getBody();
                            activity.mHandler.sendEmptyMessageDelayed(275,200);
                        }else {
                            activity.popupQuery();
                        }
                        break;
                    case 275: //加载广告
                        if (activity.adInfo != null){
                            // The popup is sized from the screen size read in install. Dismissing
                            // it triggers popupQuery through PopueWindowDismiss.
                            activity.mPopupWindow = activity.dialogBox.pwADImage(activity,activity.adInfo,activity.screenWidth,activity.screenHeight);
                            activity.mPopupWindow.setOnDismissListener(new PopueWindowDismiss(activity));
                        }
                        break;
                    case 276: //加载浮窗
                        CouponPopueGB couponPopueGB = activity.gson.fromJson(jsonStr,CouponPopueGB.class);
                        if (couponPopueGB.getCode().equals("success")){
                            activity.couponPopueInfo = couponPopueGB.getBody();
                            // The coupon popup reuses mPopupWindow, the same field the sign-out
                            // popup later takes.
                            activity.mPopupWindow = activity.dialogBox.pwCouponPopue(activity,activity.couponPopueInfo);
                        }
                        break;
                }
            }
        }
    }

    /**
     * Runs popupQuery when the launch advert closes, and holds the activity only weakly, like
     * MyHandler.
     */
    private static class PopueWindowDismiss implements PopupWindow.OnDismissListener{

        private WeakReference<HomePageActivity> myActivity;

        public PopueWindowDismiss(HomePageActivity activity) {
            myActivity = new WeakReference<HomePageActivity>(activity);
        }

        @Override
        public void onDismiss() {
            HomePageActivity activity = myActivity.get();

            activity.popupQuery();
        }
    }

    /**
     * Returns the shared clip id, which is empty until a type "7" video item has been applied.
     */
    public String getCurrentVideoId() {
        return VIDEO_ID;
    }
}
