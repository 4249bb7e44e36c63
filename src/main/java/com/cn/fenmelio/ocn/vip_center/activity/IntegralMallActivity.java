/*
 * Shows a points-mall screen of eight image tiles and keeps input locked until the user's account
 * reports as activated. onCreate collects the bound tiles into two parallel lists, makes them
 * unfocusable and posts a home-content request; MyHandler receives the reply, and controlHomeData
 * splits off the background item, sorts the rest by position and fills the tile images in order.
 * Each onResume posts a user-info request. While the status is not "1", setUserInfoData shows the
 * QR overlay once and re-requests every 3 seconds; once it is "1", the overlay hides, tiles become
 * focusable and polling stops. A tile click opens the sorted item at the tile's index through
 * AppUtils.clickEvent.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.response.BaseResponse;
import com.cn.fenmelio.entity.gsonbean.NewHomePageGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.ocn.vip_center.bean.UserInfoBean;
import com.cn.fenmelio.ocn.vip_center.response.UserInfoResponse;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.ParseJsonUtils;
import com.cn.fenmelio.view.UHomeHomePageFocusView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

/**
 * 功能：积分广场
 */
public class IntegralMallActivity extends BaseActivity implements View.OnFocusChangeListener {

    private Unbinder unbinder;

    /**
     * Holds the activity through a WeakReference, and is the reply target of every Xhttp.post, so
     * replies are dispatched by their what-code in handleMessage.
     */
    private MyHandler mHandler = new MyHandler(this);
    /**
     * Parallel to listFocusViews: initView adds both in tile order, so index i in either list is
     * tile i+1, and setViewData shows sorted item i in image i.
     */
    private List<SimpleDraweeView> listImageViews = new ArrayList<SimpleDraweeView>();
    private List<UHomeHomePageFocusView> listFocusViews = new ArrayList<UHomeHomePageFocusView>();

    /**
     * Only setUserInfoData sets this, and only to true, so after activation both polling and the
     * key lock in dispatchKeyEvent stay off for this activity's life.
     */
    private boolean integralIsActive = false;  //  判断积分是否已经激活
    /**
     * Cleared when activation is seen and in onDestroy; getUserInfoByActive checks it, so a
     * re-request already scheduled on lay_module_1 then posts nothing.
     */
    private boolean canCirculationRequest = true; // 是否可以循环call接口
    private static final int REQUEST_DELAY_TIME = 3000;  //  请求接口的延时时间3S执行一次
    private static final String HOME_ID = "58";  //首页ID
    private String barCodeUrl;
    /**
     * Number of user-info replies handled. Zero means the first reply, the only one that loads the
     * QR overlay. An active status with a count above zero means activation happened while the
     * screen was open, which triggers the one-time success step.
     */
    private int circulationRequestNumber = 0;

    /**
     * Read from the launching intent; when activation is detected it chooses between finishing
     * this screen and showing the rl_active layer.
     */
    private boolean activatedGoSignActivity = false;
    private UserInfoBean.User mUserInfo;
    private AppUtils appUtils;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_integral_mall);
        unbinder = ButterKnife.bind(this);
        // Order matters: the views must be bound before initView reads them, and initView must
        // fill listFocusViews before initEvent and init loop over it, or both loops see an empty
        // list.
        getIntentData();
        initView();
        initEvent();
        init();
        getHomeData();
    }

    private void getIntentData(){
        Intent intent = getIntent();
        if(intent != null){
            activatedGoSignActivity = intent.getBooleanExtra("activatedGoSignActivity", false);
        }
    }

    private void init(){
        // Tiles stay unfocusable until setUserInfoData sees an active status.
        setItemViewFocusable(false);  //  控制list集合中的所有item项是否可点击
        appUtils = new AppUtils();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables polling on every return to the screen unless already active, then sends one
        // check at once.
        if(!integralIsActive){
            canCirculationRequest = true;
        }
        getUserInfoByActive();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
        // Stops the re-request chain: a runnable already posted by setUserInfoData finds the flag
        // cleared and posts nothing.
        canCirculationRequest = false;
    }

    @BindView(R.id.rl_not_active)
    RelativeLayout rl_not_active;  //  未激活蒙层
    @BindView(R.id.iv_not_active_bg)
    SimpleDraweeView iv_not_active_bg;  //  背景图
    @BindView(R.id.iv_not_active_qrcode)
    SimpleDraweeView iv_not_active_qrcode;  //  二维码
    @BindView(R.id.rl_active)
    RelativeLayout rl_active;  //  激活成功蒙层
    /**
     * The eight clickable tile containers and, further down, their eight images; lay_module_N and
     * iv_moduleN sit at the same index of the two lists.
     */
    @BindView(R.id.lay_module_1)
    UHomeHomePageFocusView lay_module_1;
    @BindView(R.id.lay_module_2)
    UHomeHomePageFocusView lay_module_2;
    @BindView(R.id.lay_module_3)
    UHomeHomePageFocusView lay_module_3;
    @BindView(R.id.lay_module_4)
    UHomeHomePageFocusView lay_module_4;
    @BindView(R.id.lay_module_5)
    UHomeHomePageFocusView lay_module_5;
    @BindView(R.id.lay_module_6)
    UHomeHomePageFocusView lay_module_6;
    @BindView(R.id.lay_module_7)
    UHomeHomePageFocusView lay_module_7;
    @BindView(R.id.lay_module_8)
    UHomeHomePageFocusView lay_module_8;
    @BindView(R.id.iv_module1)
    SimpleDraweeView iv_module1;
    @BindView(R.id.iv_module2)
    SimpleDraweeView iv_module2;
    @BindView(R.id.iv_module3)
    SimpleDraweeView iv_module3;
    @BindView(R.id.iv_module4)
    SimpleDraweeView iv_module4;
    @BindView(R.id.iv_module5)
    SimpleDraweeView iv_module5;
    @BindView(R.id.iv_module6)
    SimpleDraweeView iv_module6;
    @BindView(R.id.iv_module7)
    SimpleDraweeView iv_module7;
    @BindView(R.id.iv_module8)
    SimpleDraweeView iv_module8;

    /**
     * The order of the add calls fixes the mapping from tile to index that onClick and setViewData
     * rely on.
     */
    public void initView(){
        listFocusViews.add(lay_module_1);
        listFocusViews.add(lay_module_2);
        listFocusViews.add(lay_module_3);
        listFocusViews.add(lay_module_4);
        listFocusViews.add(lay_module_5);
        listFocusViews.add(lay_module_6);
        listFocusViews.add(lay_module_7);
        listFocusViews.add(lay_module_8);

        listImageViews.add(iv_module1);
        listImageViews.add(iv_module2);
        listImageViews.add(iv_module3);
        listImageViews.add(iv_module4);
        listImageViews.add(iv_module5);
        listImageViews.add(iv_module6);
        listImageViews.add(iv_module7);
        listImageViews.add(iv_module8);
    }

    /**
     * This activity is the listener for every tile, so clicks arrive in onClick below;
     * onFocusChange does nothing.
     */
    private void initEvent(){
        for(UHomeHomePageFocusView homePageFocusView : listFocusViews){
            homePageFocusView.setOnFocusChangeListener(this);
            homePageFocusView.setOnClickListener(this);
        }
    }

    /**
     * Does nothing unless AppUtils.homePageNullSafety accepts the item. The extra value passed to
     * clickEvent depends on the link type: "6" sends the goods seller id, "5" the subcategory
     * parent id, and any other type an empty string.
     */
    private void launchActivityByType(HomePageItemBean homePRgeItemBean){
        if(AppUtils.homePageNullSafety(homePRgeItemBean)){
            String linkType = homePRgeItemBean.getLink_type();
            String url = homePRgeItemBean.getLink_url();
            String msg = "";
            if(!TextUtils.isEmpty(linkType) && linkType.equals("6") && homePRgeItemBean.getGoods() != null){
                msg = homePRgeItemBean.getGoods().getSeller_id();
            }
            if(!TextUtils.isEmpty(linkType) && linkType.equals("5") && homePRgeItemBean.getSubcat() != null){
                msg = homePRgeItemBean.getSubcat().getParent_id();
            }
            appUtils.clickEvent(this, linkType, url, msg);
        }
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Tiles 1 through 6 open sorted items 0 through 5, each guarded by listData's size. With
        // four items, tiles 1–4 open items 0–3 and tiles 5 and 6 do nothing. Tiles 7 and 8 only
        // show a toast.
        switch (v.getId()){
            case R.id.lay_module_1:
                if(listData.size() > 0){
                    launchActivityByType(listData.get(0));
                }
                break;
            case R.id.lay_module_2:
                if(listData.size() > 1){
                    launchActivityByType(listData.get(1));
                }
                break;
            case R.id.lay_module_3:
                if(listData.size() > 2){
                    launchActivityByType(listData.get(2));
                }
                break;
            case R.id.lay_module_4:
                if(listData.size() > 3){
                    launchActivityByType(listData.get(3));
                }
                break;
            case R.id.lay_module_5:
                if(listData.size() > 4){
                    launchActivityByType(listData.get(4));
                }
                break;
            case R.id.lay_module_7:
                showToast("需要调试修改");
                break;
            case R.id.lay_module_6:
                if(listData.size() > 5){
                    launchActivityByType(listData.get(5));
                }
                break;
            case R.id.lay_module_8:
                showToast("需要调试修改");
                break;
            default:
                break;
        }
    }

    /**
     * Static, so it holds no implicit reference to the activity. 257 is the what-code getHomeData
     * passes to Xhttp.post, and 258 is the one getUserInfoByActive passes.
     */
    private static class MyHandler extends Handler{
        WeakReference<IntegralMallActivity> reference;
        public MyHandler(IntegralMallActivity activity){
            reference = new WeakReference<>(activity);
        }
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                case 257:  //  获取首页
                    getHomeDataBack(msg.obj);
                    break;
                case 258:  //  获取用户信息
                    getUserInfoBack(msg.obj);
                    break;
                default:
                    break;
            }
        }
        /**
         * Forwards only a parsed body that has a non-null user. A parse or cast exception is
         * swallowed, and since only setUserInfoData schedules the next request, such a reply ends
         * the poll chain.
         */
        private void getUserInfoBack(Object obj){
            try {
                BaseResponse<?> response = ParseJsonUtils.parseJson((String) obj, UserInfoResponse.class);
                if (response != null) {
                    UserInfoResponse res = (UserInfoResponse) response;
                    UserInfoBean body = res.getBody();
                    if(body != null && body.getUser() != null) {
                        reference.get().setUserInfoData(body);
                    }
                }
            } catch (Exception e) {
            }
        }
        /**
         * A body with a non-empty links list goes to controlHomeData; otherwise the reply's msg is
         * shown. Any exception while parsing shows a fixed error toast instead.
         */
        private void getHomeDataBack(Object obj){
            IntegralMallActivity activity = reference.get();
            if(activity == null){
                return;
            }
            String jsonStr = (String) obj;
            try {
                NewHomePageGB mHomePageGB = activity.gson.fromJson(jsonStr, NewHomePageGB.class);
                if(mHomePageGB.getBody() != null && mHomePageGB.getBody().getLinks() != null && mHomePageGB.getBody().getLinks().size() != 0){  //  软件请求成功，数据成功，有数据
                    List<HomePageItemBean> links = mHomePageGB.getBody().getLinks();
                    activity.controlHomeData(links);
                } else {
                    activity.showToast(mHomePageGB.getMsg());
                }
            } catch (Exception e) {
                e.printStackTrace();
                activity.showToast("后台数据配置错误!");
            }
        }
    }

    /**
     *  请求积分是否已经激活
     */
    private void getUserInfoByActive() {
        // Sends nothing once active or after onDestroy. The reply returns as message 258, and
        // setUserInfoData decides whether to schedule the next call.
        if(!integralIsActive && canCirculationRequest){
            RequestEntity mRequestEntity = new RequestEntity("ucenter.users.info").addBodyParameter("_card_no", TvApplication.getMSmartcard());
            Xhttp.post(mHandler, mRequestEntity, 258, requestSwitch);
        }
    }

    /**
     * Only status 320 is acted on, by calling setTDouNumber; a null event or any other status is
     * ignored.
     */
    @Subscribe
    public void onEventMainThread(EventBusUtils bus){
        if(bus != null){
            switch (bus.getStatus()){
                case 320:
                    setTDouNumber();
                    break;
                default:
                    break;
            }
        }
    }

    private void getHomeData(){
        RequestEntity mRequestEntity = new RequestEntity("business.tv.home-a").addBodyParameter("home_id", HOME_ID);
        Xhttp.post(mHandler, mRequestEntity, 257, requestSwitch);
    }

    /**
     * Sorted items without a background position, filled by controlHomeData; onClick and
     * setViewData index into it by tile.
     */
    List<HomePageItemBean> listData = new ArrayList<HomePageItemBean>();

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
    }

    private void setTDouNumber(){
        showToast("需要调试修改");
    }

    /**
     * Sorts items by the first character of position: "0" marks the background, and if several
     * items have it the last one wins. Any other first character makes a tile item, and items with
     * an empty position are dropped. Example: positions "000", "103", "101" give background "000"
     * and tiles ordered "101", "103".
     */
    private void controlHomeData(List<HomePageItemBean> links) {
        HomePageItemBean itemBg = null;
        for(HomePageItemBean item : links){  //  处理背景图、实际数据
            if(!TextUtils.isEmpty(item.getPosition())){
                if(item.getPosition().substring(0,1).equals("0")){
                    itemBg = item;
                }else {
                    listData.add(item);
                }
            }
        }
        MyComparator myComparator = new MyComparator();
        // Collections.sort is stable, so items whose positions give the same number keep the order
        // the server sent.
        Collections.sort(listData, myComparator);  //  排序

        setViewData(listData, itemBg);
    }

    private void setViewData(List<HomePageItemBean> list, HomePageItemBean itemBg) {
        // Reads list item i for each of the eight image views, up to the number of
        // non-background items.
        for(int i = 0; i < listImageViews.size() && i < list.size(); i++){
            SimpleDraweeView simpleDraweeView = listImageViews.get(i);
            // AppUtils.pictureLink turns the item's image_url into the string passed to
            // setImageURI.
            String pictureLink = AppUtils.pictureLink(list.get(i).getImage_url());
            simpleDraweeView.setImageURI(pictureLink);
        }
        // The background goes to the not-activated overlay, not to a tile; without a "0" item that
        // image is left unset.
        if(itemBg != null){
            String pictureLink = AppUtils.pictureLink(itemBg.getImage_url());
            iv_not_active_bg.setImageURI(pictureLink);
        }
    }

    private void setUserInfoData(UserInfoBean body) {
        // Stored in mUserInfo, which nothing else in this class reads.
        final UserInfoBean.User user = body.getUser();
        mUserInfo = user;
        if(!TextUtils.isEmpty(user.getUser_status()) && user.getUser_status().equals("1")){  //  已经激活
            integralIsActive = true;
            canCirculationRequest = false;

            rl_not_active.setVisibility(View.GONE);   //  隐藏激活界面
            // If activation is already true on the first reply, both the finish and the success
            // layer are skipped, and isFinishing keeps a closing screen from reacting.
            if(circulationRequestNumber > 0 && !this.isFinishing()){  //  控制只能出现一次
                if(activatedGoSignActivity){
                    showToast("需要调试修改");
                    finish();
                }else{
                    onActiveIntegral();
                }
            }
            setTDouNumber();
            setItemViewFocusable(true);  //  控制list集合中的所有item项是否可点击
            // Focus is requested 20 ms later, after the tiles were made focusable above.
            lay_module_1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    lay_module_1.requestFocus();
                }
            },20);
        }else{  //  未激活，激活按钮显示
            // Only the first inactive reply shows the overlay and loads the QR code; later ones
            // just reschedule.
            if(circulationRequestNumber == 0){
                rl_not_active.setVisibility(View.VISIBLE);
                barCodeUrl = body.getQrcode_url();
                String pictureLink = AppUtils.pictureLink(barCodeUrl);
                iv_not_active_qrcode.setImageURI(pictureLink);
            }
            // Runs on lay_module_1's message queue after 3000 ms; getUserInfoByActive checks the
            // flags again when it runs, so this chain stops after activation or onDestroy.
            lay_module_1.postDelayed(new Runnable() {
                @Override
                public void run() {
                    getUserInfoByActive();
                }
            }, REQUEST_DELAY_TIME);
        }
        circulationRequestNumber++;
    }

    /**
     *  控制list集合中的所有item项是否可点击
     */
    private void setItemViewFocusable(boolean b) {
        // With focus off, the D-pad can't move onto a tile, which together with dispatchKeyEvent
        // keeps the grid inert before activation.
        for(UHomeHomePageFocusView homePageFocusView : listFocusViews){
            homePageFocusView.setFocusable(b);
        }
    }

    /**
     *  激活积分成功
     */
    private void onActiveIntegral() {
        // Shows the success layer for 1000 ms, then hides it; the null check covers a call after
        // unbind cleared the field.
        if(rl_active != null){
            rl_active.setVisibility(View.VISIBLE);
            rl_active.postDelayed(new Runnable() {
                @Override
                public void run() {
                    rl_active.setVisibility(View.GONE);
                }
            },1000);
        }
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Only key-down events are filtered, and key-up always reaches the superclass. When
        // isContinuity() returns true the key is swallowed. For Back or Escape, a non-empty
        // isProxy extra of "2" calls TvApplication's exit and any other value starts
        // HomePageActivity; with no such extra the screen finishes. Before activation, every other
        // key is consumed.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            if(isContinuity()){
                return true;
            }
            if(event.getKeyCode() == KeyEvent.KEYCODE_BACK || event.getKeyCode() == KeyEvent.KEYCODE_ESCAPE) {  //  返回首页
                Intent intent = getIntent();
                if(intent != null && getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))){
                    if(getIntent().getExtras().getString("isProxy").equals("2")){
                        TvApplication.getInstance().exit();
                    }else{
                        startActivity(new Intent(this, HomePageActivity.class));
                    }
                }else{
                    finish();
                }
                return true;
            } else if(!integralIsActive) {  //  积分没有激活
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * 排序类
     */
    private class MyComparator implements Comparator<HomePageItemBean> {
        /**
         * Sorts ascending by the number getSecondCharToInt reads from each position; equal numbers
         * compare as 0.
         */
        @Override
        public int compare(HomePageItemBean lhs, HomePageItemBean rhs) {
            int leftNumber = getSecondCharToInt(lhs.getPosition());
            int rightNumber = getSecondCharToInt(rhs.getPosition());
            if(leftNumber > rightNumber){
                return 1;
            }else if(leftNumber < rightNumber){
                return -1;
            }
            return 0;
        }
        //  截取第2个到4个字符(包括第2，不包括第4),看第二个字符是否是"0"
        private int getSecondCharToInt(String str) {
            // Reads characters two and three of the position. The result is 0 when the string is
            // null, shorter than three characters or not numeric, so such items sort first.
            // Example: "105" gives "05", then "5", so 5; "112" gives 12.
            int position = 0;
            try {
                String substring = str.substring(1,3);
                if(substring.startsWith("0")){  //  第二位为0
                    substring = substring.substring(1);  //  截取为个位
                }
                position = Integer.parseInt(substring);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return position;
        }
    }
}
