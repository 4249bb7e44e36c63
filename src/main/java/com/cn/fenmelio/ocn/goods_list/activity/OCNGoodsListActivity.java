/*
 * Shows a TV shopping screen with a category menu on the left and a three-column goods grid on the
 * right, driven entirely by D-pad focus. install reads the parent category from the launch extras
 * and posts the menu request. Every network reply comes back through MyHandler as a message code:
 * 257 builds the menu, 258 replaces the grid with page 1, 259 appends a page, 261 reports
 * add-to-cart and 262 updates the cart badge. Codes 260 and 264 are posted locally with short
 * delays to finish focus moves. Focus state lives in shared fields (summaryItemPosition,
 * menuItemPosition, summaryChildrenPosition, acrossCategory, isUpdate). onKeyDown moves focus
 * using those fields, and onKeyUp starts the reload once the menu selection has changed.
 */
package com.cn.fenmelio.ocn.goods_list.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.text.Html;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.ManageActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.adapter.GoodsMenuAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.CategoryListGB;
import com.cn.fenmelio.entity.gsonbean.GetCartCountGB;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.entity.gsonbean.UserInfoGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.GoodsMenuInterface;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.myinterface.JoinShoppingCart;
import com.cn.fenmelio.ocn.goods_list.adapter.OCNGoodsListAdapter;
import com.cn.fenmelio.ocn.goods_list.bean.ServiceDistrictBean;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetVipInfoCallBack;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * The menu adapter reports focus through menuOnFocus. The grid adapter is given this activity
 * twice, so it reports item focus through summaryOnFocus and add-to-cart presses through
 * joinShoppingCart.
 */
public class OCNGoodsListActivity extends BaseActivity implements GoodsMenuInterface, GoodsSummaryInterface, JoinShoppingCart {
    @BindView(R.id.tv_gongyou)
    TextView tvGongyou;
    @BindView(R.id.rlLeft2)
    ImageView rlLeft2;
    @BindView(R.id.rl_Head)
    RelativeLayout rlHead;
    @BindView(R.id.rlLeft1)
    RelativeLayout rlLeft1;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvOffers)
    TextView tvOffers;
    @BindView(R.id.rlLeftNormal)
    RelativeLayout rlLeftNormal;
    @BindView(R.id.tv_PageCount)
    TextView tvPageCount;
    @BindView(R.id.tv_goodsNum)
    TextView tv_GoodsNum;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.tv_CurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tvDistrictName)
    TextView tvDistrictName;
    @BindView(R.id.btChooseDistrict)
    Button btChooseDistrict;
    @BindView(R.id.bu_goShoppingCart)
    RelativeLayout buGoShoppingCart;
    @BindView(R.id.bu_goMyTGO)
    Button buGoMyTGO;
    @BindView(R.id.bu_gohomepage)
    Button buGohomepage;
    @BindView(R.id.rv_menu)
    RecyclerViewTV rvMenu;
    @BindView(R.id.rv_context)
    RecyclerViewTV rvContext;
    @BindView(R.id.rlMenu)
    FrameLayout rlMenu;
    @BindView(R.id.bt_fake)
    Button btFake;
    @BindView(R.id.ivShoppingCart)
    ImageView ivShoppingCart;
    @BindView(R.id.bt_substitute)
    Button btSubstitute;
    @BindView(R.id.tvNum)
    TextView tvNum;
    private GoodsMenuAdapter mGoodsMenuAdapter;
    private List<CategoryListGB.BodyBean.CategoriesBean> menuList;
    /**
     * This is the one list the grid adapter is built with and refreshed from. Message 258 clears
     * and refills it, and message 259 appends to it, so its size is the count of goods loaded so
     * far.
     */
    private List<GoodsSummaryGB.BodyBean.ListBean> goodsData = new ArrayList<>();
    private OCNGoodsListAdapter OCNGoodsListAdapter;
    private UserInfoGB.BodyBean.UserBean user;
    /**
     * Set by getCommoditiesList before each request, overwritten with the server's page on
     * success, and decremented when a 259 load fails.
     */
    private int pageNo = 1;
    /**
     * Total goods the server reports for the current category. hasNext compares the loaded count
     * against it.
     */
    private int currClassCount;
    private boolean hasNext = false;
    /**
     * Grid index that message 260 refocuses. clickRightKey sets it to 0, and a page load sets it
     * to the item that had focus.
     */
    private int mSavePos;
    private int menuItemPosition = 0;//左侧导航的焦点位置
    /**
     * Also reset to -1 whenever a nav button or a menu entry gains focus. Key handling reads -1 as
     * focus being outside the grid.
     */
    private int summaryItemPosition = -1;//标签的焦点位置,默认-1侧滑到左侧4个分类链接上
    private int summaryChildrenPosition = 0;//标签上下层的位置,0层在上面,1层在下面
    /**
     * True until the first 258 reply. That reply moves focus onto the selected menu entry, hides
     * btFake, and then clears this flag.
     */
    private boolean initFocus = true;
    /**
     * Display pages are counted as six items each, so one request of 60 covers ten displayed
     * pages.
     */
    private final int pageSize = 60;//分页,每页显示数量
    /**
     * Empty until a district is picked through the EventBus event. It is sent as region_id with
     * every goods request.
     */
    private String regionId = "";
    private String goodsInfo = "";
    /**
     * All requests in this screen post their replies to this handler, keyed by the action code
     * passed to Xhttp.post.
     */
    private MyHandler networkHandler = new MyHandler(this);
    private CategoryListGB.BodyBean.CategoriesBean menuItemBean;//用于侧滑到标签的条件
    private GoodsSummaryGB.BodyBean.ListBean summaryItemBean;
    /**
     * leftCatName, leftNote and leftGoodsNum come from the category header in the 257 reply.
     * setLeftUIData shows them when the first item is not goods type "3".
     */
    private String leftNote;
    private String leftCatName;
    private String oprtCatType;
    private String leftGoodsNum;
    /**
     * Taken from the "remarks" extra. When it matches a menu entry's cat_id, that entry is
     * selected on first load instead of entry 0.
     */
    private String childrenCatId;
    /**
     * Saved when an item is added, because the success dialog is shown later, when the 261 reply
     * arrives.
     */
    private String goodsName;

    /**
     * Shared by the three nav buttons. Gaining focus sets summaryItemPosition to -1 so key
     * handling knows focus has left the grid, and it animates a 1.3x zoom that losing focus
     * undoes.
     */
    private View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                summaryItemPosition = -1;
                v.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).start();
                // Of the three views using this listener, only the cart entry is a RelativeLayout,
                // so only it swaps its icon between the on and off drawables.
                if (v instanceof RelativeLayout) {
                    ivShoppingCart.setImageDrawable(ContextCompat.getDrawable(OCNGoodsListActivity.this, R.drawable.icon_goshoppingcart_on));
                }
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
                if (v instanceof RelativeLayout) {
                    ivShoppingCart.setImageDrawable(ContextCompat.getDrawable(OCNGoodsListActivity.this, R.drawable.icon_goshoppingcart));
                }
            }
        }
    };
    /**
     * Each case except district selection first uploads a statistics click with its own sp4 value
     * and sp3 "0", then starts its screen.
     */
    private View.OnClickListener bu_OnClick = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bu_goShoppingCart:
                    StatisticsManage.getInstance().clickAction(OCNGoodsListActivity.this, "sp4", "shop-cart").setParam(OCNGoodsListActivity.this, "sp3", "0").uploadAction(OCNGoodsListActivity.this);

                    intent.setClass(OCNGoodsListActivity.this, CartActivity.class);
                    startActivity(intent);
                    break;
                case R.id.bu_goMyTGO:
                    StatisticsManage.getInstance().clickAction(OCNGoodsListActivity.this, "sp4", "user-center").setParam(OCNGoodsListActivity.this, "sp3", "0").uploadAction(OCNGoodsListActivity.this);

                    intent.setClass(OCNGoodsListActivity.this, ManageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.bu_gohomepage:
                    StatisticsManage.getInstance().clickAction(OCNGoodsListActivity.this, "sp4", "home").setParam(OCNGoodsListActivity.this, "sp3", "0").uploadAction(OCNGoodsListActivity.this);

                    intent.setClass(OCNGoodsListActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    // Going home finishes this screen, so Back from the home page does not return
                    // here.
                    finish();
                    break;
                case R.id.btChooseDistrict://选择服务区
                    intent.setClass(OCNGoodsListActivity.this, ServiceChooseDistrictActivity.class);
                    // 257 is the status that onEventMainThread handles, where the result is read
                    // as the chosen district.
                    intent.putExtra("eventBusCode", 257);
                    startActivity(intent);
                    break;
            }
        }
    };
    /**
     * When not -1, this holds the menu index that a cross-category key move is heading to. The 258
     * handler then calls clickRightKey to put focus into the new grid.
     */
    private int acrossCategory = -1;//空闲状态,与focus为1时侧滑焦点；当拿到数据，恢复为-1；可判断焦点是否在侧滑
    /**
     * Called when the grid is scrolled to its end. With more pages, it requests the next page as
     * action 259 using the cat_id of the focused menu entry. Otherwise it ends the load-more state
     * at once.
     */
    private RecyclerViewTV.PagingableListener mPagingableListener = new RecyclerViewTV.PagingableListener() {
        @Override
        public void onLoadMoreItems() {
            if (hasNext) {
                promptDialog.setLabel("加载中~").show();
                getCommoditiesList(menuItemBean.getCat_id(), pageNo + 1, pageSize, 259);
            } else {
                rvContext.setOnLoadMoreComplete();
            }
        }
    };

    @Override
    protected void onRestart() {
        super.onRestart();
        getCartCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_goods_list);

        ButterKnife.bind(this);
        EventBus.getDefault().register(this);

        setListener();

        install();

        sendBehavior("商品分类", oprtCatType);
        sendSP3Param(oprtCatType);
    }

    /**
     * Sets up both lists and starts the first requests. Only the category request (257) leads on
     * to goods loading, and the cart count and member info run alongside it.
     */
    private void install() {
        promptDialog.show();
        Bundle mBundle = getIntent().getExtras();
        // Without extras no request is sent. The welcome screen is started and this one is
        // finished.
        if (mBundle == null) {
            showToast("无编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            // "imageHref" holds the parent category. It is sent here as parent and later as cat_id
            // in every goods request.
            oprtCatType = mBundle.getString("imageHref");
            childrenCatId = mBundle.getString("remarks");
            RequestEntity mRequestEntity = new RequestEntity("goods.categories").addBodyParameter("parent", oprtCatType);
            // The reply is handled in MyHandler case 257, which builds the menu and then requests
            // the first goods page.
            Xhttp.post(networkHandler, mRequestEntity, 257, requestSwitch);//获得左侧导航数据
            getCartCount();
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMenu.setLayoutManager(layoutManager);
            // The lists themselves are not focusable, so focus lands on their items, and the
            // adapters report it through the callbacks.
            rvMenu.setFocusable(false);
            rvMenu.setSelectedItemAtCentered(true);
            // A span of 3 is assumed by the % 3 column and row arithmetic in onKeyDown and by the
            // first-row check (index <= 2).
            GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), 3);
            gridlayoutManager.setOrientation(GridLayoutManagerTV.VERTICAL);
            rvContext.setLayoutManager(gridlayoutManager);
            rvContext.setFocusable(false);
            rvContext.setSelectedItemAtCentered(true);
            //setup adapter
            OCNGoodsListAdapter = new OCNGoodsListAdapter(this, goodsData, this, this);
            rvContext.setAdapter(OCNGoodsListAdapter);
            //Listener of Browse to the bottom
            rvContext.setPagingableListener(mPagingableListener);


            // A null user leaves the fields and district label untouched. An empty area name falls
            // back to a fixed default district name.
            OCNVipInfoHelper.getInstance().getVipInfo(new IGetVipInfoCallBack() {
                @Override
                public void onGetVipInfoBack(UserInfoGB.BodyBean.UserBean user) {
                    if (user != null) {
                        //设置user
                        OCNGoodsListActivity.this.user = user;
                        OCNGoodsListActivity.this.OCNGoodsListAdapter.setUserInfo(user);
                        //设置区域名称
                        if (TextUtils.isEmpty(user.getArea_name())) {
                            tvDistrictName.setText("浦东区");
                        } else {
                            tvDistrictName.setText(user.getArea_name());
                        }
                    }
                }
            });
        }
    }

    /**
     * The district button gets only a click listener. The three nav buttons also get the zoom and
     * icon focus listener.
     */
    private void setListener() {
        //设置按钮的焦点、点击事件
        buGoShoppingCart.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGoMyTGO.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGohomepage.setOnFocusChangeListener(buttonOnFocusChangeListener);

        btChooseDistrict.setOnClickListener(bu_OnClick);

        buGoShoppingCart.setOnClickListener(bu_OnClick);
        buGoMyTGO.setOnClickListener(bu_OnClick);
        buGohomepage.setOnClickListener(bu_OnClick);
    }

    /**
     * Only the first item of a reply is checked. Goods type "3" shows rlLeft1 and puts the grid
     * layer back to the top (0). Any other type shows the normal header with the category name,
     * note and count. onKeyDown and clickRightKey read these visibilities later.
     */
    private void setLeftUIData(GoodsSummaryGB.BodyBean.ListBean listBean) {
        if (listBean.getGoods_type().equals("3")) {
            rlLeft1.setVisibility(View.VISIBLE);
            rlLeftNormal.setVisibility(View.INVISIBLE);
            summaryChildrenPosition = 0;
        } else {
            rlLeftNormal.setVisibility(View.VISIBLE);
            rlLeft1.setVisibility(View.INVISIBLE);
            tvClassName.setText(leftCatName);
            // An empty note hides the offers text instead of showing a blank line.
            if (TextUtils.isEmpty(leftNote)) {
                tvOffers.setVisibility(View.INVISIBLE);
            } else {
                tvOffers.setText(leftNote);
                tvOffers.setVisibility(View.VISIBLE);
            }
            tvGoodsNum.setText("共有" + AppUtils.killNull(leftGoodsNum) + "种商品");
        }
    }

    //获取用户信息
    private void getMember() {
        // The reply is handled in MyHandler case 265, which stores the user and updates the
        // district label.
        RequestEntity mRequestEntity = new RequestEntity("ucenter.users.info");
        Xhttp.post(networkHandler, mRequestEntity, 265, requestSwitch);
    }

    /**
     * 商品汇总列表
     */
    private void getCommoditiesList(String oprtCatNo, int pageNo, int pageSize, int action) {
        RequestEntity mRequestEntity = new RequestEntity("goods.list");

        // Stored before sending so that a failed 259 reply can step it back with pageNo--.
        this.pageNo = pageNo;
        mRequestEntity.addBodyParameter("cat_id", oprtCatType).addBodyParameter("sub_id", oprtCatNo).addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", pageSize/*分页数量*/).addBodyParameter("sort", 1)/*排序方式*/.addBodyParameter("region_id", regionId);
        Xhttp.post(networkHandler, mRequestEntity, action, requestSwitch);
    }

    @Override
    public void menuOnFocus(int position, CategoryListGB.BodyBean.CategoriesBean item) {
        summaryItemPosition = -1;
        menuItemBean = item;
        if (menuItemPosition != position) {
            menuItemPosition = position;
            isUpdate = true;
        }
        tvType.setText(item.getCat_name() + "  ");
        StatisticsManage.getInstance().clickAction(OCNGoodsListActivity.this, "sp4", "select-subclass").setParam(OCNGoodsListActivity.this, "sp3", item.getCat_id()).uploadAction(OCNGoodsListActivity.this);

    }

    /**
     * @param position      焦点位置
     * @param item          标签的数据
     * @param focusChildren 标签上下层的位置,0层在上面,1层在下面
     */
    @Override
    public void summaryOnFocus(int position, GoodsSummaryGB.BodyBean.ListBean item, int focusChildren) {
        acrossCategory = -1;
        summaryItemPosition = position;
        summaryItemBean = item;
        summaryChildrenPosition = focusChildren;
        isUpdate = false;
        //获得当前的页面
        int currPage = (int) Math.ceil((position + 1) / 6f);
        String ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>" + currPage + "</font><font color='#4792CC'>页</font>";
        tvCurrentPage.setText(Html.fromHtml(ss));
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                // An isProxy value of "2" exits the whole application. Any other non-empty value
                // opens the home page. Without the extra, the screen finishes.
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();
                        return true;
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                        return true;
                    }
                } else {
                    finish();
                }
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // The nav buttons form a column of cart, user center and home. Down moves one
                    // step, and at home it stays put.
                    if (buGoShoppingCart.hasFocus()) {

                        buGoMyTGO.requestFocus();
                        return true;
                    } else if (buGoMyTGO.hasFocus()) {
                        buGohomepage.requestFocus();
                        return true;
                    } else if (buGohomepage.hasFocus()) {
                        buGohomepage.requestFocus();
                        return true;
                    } else if (mGoodsMenuAdapter != null) {
                        // This applies only while focus is on the menu (summaryItemPosition ==
                        // -1). Down on the last entry wraps to entry 0.
                        if (summaryItemPosition == -1 && menuItemPosition >= (mGoodsMenuAdapter.getItemCount() - 1)) {//侧滑到最后一个，焦点会转移到第1个
                            rvMenu.getLayoutManager().scrollToPosition(0);
                            setRecyclerViewItemRequestFocus(rvMenu, 0);
                            return true;
                        } else if (summaryItemPosition != -1) {
                            // Cross-category jump downward. position counts the items after the
                            // focused one, and lastRowCount is the size of the last grid row. For
                            // example, with 10 items the last row holds 10 % 3 = 1 item, so only
                            // index 9 gives position 0 < 1. From that row, if more pages exist the
                            // key is swallowed and paging loads them. Otherwise focus returns to
                            // the menu and acrossCategory marks the next menu entry, so that
                            // category's reload drops focus on its first item.
                            int position = OCNGoodsListAdapter.getItemCount() - summaryItemPosition - 1;
                            int itemCount = OCNGoodsListAdapter.getItemCount();
                            int lastRowCount = itemCount % 3;
                            // A full last row gives a remainder of 0, so it is treated as 3. For 9
                            // items, indices 6, 7 and 8 give positions 2, 1 and 0, all below 3.
                            if (lastRowCount == 0) {
                                lastRowCount = 3;
                            }
                            if (position < lastRowCount && hasNext) {
                                return true;
                            } else if (position < lastRowCount && !hasNext) {
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                // On the last menu entry there is no next category, so the key is
                                // consumed once focus is back on the menu.
                                if ((menuItemPosition + 1) >= mGoodsMenuAdapter.getItemCount())
                                    return true;
                                acrossCategory = menuItemPosition + 1;
                            }

                            if (summaryChildrenPosition == 1) {//如果在下边，直接点击到上边
                                OCNGoodsListAdapter.requestFocus(summaryItemPosition, 2);
                            }
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Up on the cart button keeps focus there. The other buttons move one step up
                    // the column.
                    if (buGoShoppingCart.hasFocus()) {
                        buGoShoppingCart.requestFocus();
                        return true;
                    } else if (buGoMyTGO.hasFocus()) {
                        buGoShoppingCart.requestFocus();
                        return true;
                    } else if (buGohomepage.hasFocus()) {
                        buGoMyTGO.requestFocus();
                        return true;
                    } else if (mGoodsMenuAdapter != null) {
                        // From the first menu entry, Up reaches the district button only when
                        // rlLeft1 is visible. The key is consumed either way.
                        if (summaryItemPosition == -1 && menuItemPosition == 0) {//侧滑到第0个，焦点会转移到左侧4个分类链接上
                            if (rlLeft1.getVisibility() == View.VISIBLE) {
                                btChooseDistrict.requestFocus();
                            }
                            return true;
                        } else if (summaryItemPosition != -1) {
                            // When isContinuity() returns true, the key is consumed. Otherwise
                            // items in the first grid row (indices 0 to 2) send focus to the menu
                            // and mark the previous entry as the cross-category target, and break
                            // lets default handling run.
                            if (!isContinuity()) {
                                if (summaryItemPosition <= 2) {//首行时焦点转移到导航
                                    setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                    if (menuItemPosition > 0) {
                                        acrossCategory = menuItemPosition - 1;
                                    }
                                }
                                break;
                            }
                            return true;
                        }

                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left leaves the grid for the menu only from the first column (index % 3 ==
                    // 0). Index 6 moves to the menu and index 7 does not. With the normal header
                    // visible, this also needs the lower layer (summaryChildrenPosition == 1).
                    if (rlLeftNormal.getVisibility() == View.VISIBLE) {
                        if (summaryItemPosition != -1 && summaryChildrenPosition == 1) {
                            int position = summaryItemPosition % 3;
                            if (position == 0) {
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                            }
                        }
                    } else {
                        if (summaryItemPosition != -1) {
                            int position = summaryItemPosition % 3;
                            if (position == 0) {
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                            }
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Right is consumed on the district button. From the menu, clickRightKey moves
                    // focus into the grid and also consumes it.
                    if (btChooseDistrict.hasFocus() || clickRightKey()) {
                        return true;
                    }
                }
                break;
            // Escape follows the same isProxy rules as Back.
            case KeyEvent.KEYCODE_ESCAPE:
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();
                        return true;
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                        return true;
                    }
                } else {
                    finish();
                }
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 258);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    // acrossCategory survives only if the menu landed on the targeted entry. The
                    // 258 reply then carries focus into the new grid, and any other landing
                    // cancels the move.
                    if (acrossCategory != menuItemPosition)
                        acrossCategory = -1;

                }
                return true;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 258);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    if (acrossCategory != menuItemPosition)
                        acrossCategory = -1;
                }
                return true;
        }
        return super.onKeyUp(keyCode, event);
    }

    /**
     * Raised by menuOnFocus when the menu index changes. Cleared by summaryOnFocus and after
     * onKeyUp sends the reload.
     */
    private boolean isUpdate = false;

    @Override
    public void joinShoppingCart(int position, String sku_id, int stock, int quantity) {
        StatisticsManage.getInstance().clickAction(OCNGoodsListActivity.this, "sp4", "add-cart").setParam(OCNGoodsListActivity.this, "sp3", sku_id).uploadAction(OCNGoodsListActivity.this);
        if (stock < 1) {
            dialogBox.pwErrorPrompt(this, "抱歉，商品已售罄~");
        } else {
            promptDialog.setLabel("正在加入购物车~").show();

            // The item's name is read now, while position still points to it in the adapter, for
            // the dialog shown on success.
            GoodsSummaryGB.BodyBean.ListBean entity = OCNGoodsListAdapter.getItem(position);
            goodsName = entity.getGoods_name();
            RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
            mRequestEntity.addBodyParameter("sku_id", sku_id)//购物车的商品id
                    .addBodyParameter("sku_num", 1);//购物车的商品数量
            Xhttp.post(networkHandler, mRequestEntity, 261, requestSwitch);
        }
    }

    /*获取购物车中商品的数量*/
    private void getCartCount() {
        // The reply is handled in case 262, which sets or hides the badge.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(networkHandler, mRequestEntity, 262, requestSwitch);
    }

    /**
     * btSubstitute briefly holds focus while the grid scrolls or refreshes. Making it unfocusable
     * afterwards keeps D-pad moves from landing on it.
     */
    public void substituteFocus(boolean focusable) {
        if (focusable) {
            btSubstitute.setFocusable(true);
            btSubstitute.requestFocus();
        } else {
            btSubstitute.setFocusable(false);
        }
    }

    /**
     * Works only while focus is on the menu (no grid item, no nav button) and the grid has items.
     * It parks focus on btSubstitute, scrolls to the top, then after 5 ms message 260 focuses item
     * 0. After 8 ms message 264 restyles the menu entry, so the focus step runs first.
     */
    private boolean clickRightKey() {
        if (summaryItemPosition == -1 && !buGoMyTGO.hasFocus() && !buGoShoppingCart.hasFocus() && !buGohomepage.hasFocus() && OCNGoodsListAdapter.getItemCount() != 0) {
            mSavePos = 0;
            // With the normal header visible, focus enters the lower layer (1) of item 0.
            // Otherwise it keeps the current layer.
            if (rlLeftNormal.getVisibility() == View.VISIBLE) {
                summaryChildrenPosition = 1;
            }
            substituteFocus(true);
            rvContext.scrollToPosition(0);
            networkHandler.sendEmptyMessageDelayed(260, 5);
            networkHandler.sendEmptyMessageDelayed(264, 8);
            return true;
        }
        return false;
    }

    @Subscribe
    public void onEventMainThread(EventBusUtils busUtils) {
        switch (busUtils.getStatus()) {
            case 257:
                ServiceDistrictBean.BodyBean.RegionsBean districtBean = (ServiceDistrictBean.BodyBean.RegionsBean) busUtils.getResult();
                regionId = districtBean.getRegionId();
                tvDistrictName.setText(districtBean.getRegionName());
                getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 258);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Static with a weak reference, so queued replies do not keep a finished activity alive.
     * Messages that arrive after it is collected are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<OCNGoodsListActivity> mActivity;

        public MyHandler(OCNGoodsListActivity activity) {
            mActivity = new WeakReference<OCNGoodsListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            final OCNGoodsListActivity m = mActivity.get();
            if (m != null) {
                // msg.obj holds the JSON reply for network codes. For the locally posted codes 260
                // and 264 it is null and is not used.
                String jsonStr = (String) msg.obj;
                // While requestSwitch is false, every message is ignored, including the local
                // focus steps.
                if (m.requestSwitch) {//联网开关
                    switch (msg.what) {
                        case 257:
                            if (m.getReturnCode(jsonStr) == 0) {
                                CategoryListGB mCategoryListGB = m.gson.fromJson(jsonStr, CategoryListGB.class);
                                // An empty or missing category list only dismisses the dialog. No
                                // menu is built and no goods are requested.
                                if (mCategoryListGB.getBody() != null && mCategoryListGB.getBody().getCategories() != null && mCategoryListGB.getBody().getCategories().size() != 0) {
                                    CategoryListGB.BodyBean.CategoryBean category = mCategoryListGB.getBody().getCategory();
                                    if (category != null) {
                                        m.leftCatName = category.getCat_name();
                                        m.leftNote = category.getNote();
                                        m.leftGoodsNum = category.getGoods();
                                    }
                                    List<CategoryListGB.BodyBean.CategoriesBean> categories = mCategoryListGB.getBody().getCategories();
                                    // Only entries with cat_type "2" reach the menu. For types 1,
                                    // 2 and 2, the menu has two entries, and menuItemPosition
                                    // indexes this filtered list.
                                    m.menuList = new ArrayList<>();
                                    for (int i = 0; i < categories.size(); i++) {
                                        if (categories.get(i).getCat_type().equals("2")) {
                                            m.menuList.add(categories.get(i));
                                        }
                                    }
                                    m.mGoodsMenuAdapter = new GoodsMenuAdapter(m, m.menuList, m);
                                    m.rvMenu.setAdapter(m.mGoodsMenuAdapter);
                                    if (m.menuList.size() != 0) {
                                        if (TextUtils.isEmpty(m.childrenCatId)) {
                                            m.getCommoditiesList(m.menuList.get(0).getCat_id(), 1, m.pageSize, 258);
                                        } else {
                                            int pos = 0;
                                            // If no entry matches childrenCatId, pos stays 0 and
                                            // the first entry is loaded.
                                            for (int i = 0; i < m.menuList.size(); i++) {
                                                if (m.menuList.get(i).getCat_id().equals(m.childrenCatId)) {
                                                    pos = i;
                                                    break;
                                                }
                                            }
                                            m.menuItemPosition = pos;
                                            m.rvMenu.getLayoutManager().scrollToPosition(pos);
                                            m.getCommoditiesList(m.menuList.get(pos).getCat_id(), 1, m.pageSize, 258);
                                        }
                                    } else {
                                        // With no type "2" entries, the dialog is dismissed and
                                        // btSubstitute is released, since no grid will take focus.
                                        m.promptDialog.dismiss();
                                        m.showToast("该分类无数据！", 0);
                                        m.substituteFocus(false);
                                    }
                                } else {
                                    m.promptDialog.dismiss();
                                }
                            } else {
                                m.promptDialog.dismiss();
                                // A non-zero return code also hides btFake, as the 258 path that
                                // normally hides it will not run.
                                m.btFake.setVisibility(View.GONE);
                            }
                            break;
                        // The dialog is dismissed so the screen does not stay blocked by the
                        // loading prompt.
                        case 1028://网络访问失败
                            m.promptDialog.dismiss();
                            m.showToast("网络访问失败，请检查网络");
                            break;
                        // The list is cleared before parsing, so a failed or empty reply leaves an
                        // empty grid rather than the previous category's goods.
                        case 258://再次获取商品汇总数据
                            m.promptDialog.dismiss();
                            m.goodsData.clear();
                            GoodsSummaryGB mGoodsSummaryGB = m.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                            if (mGoodsSummaryGB.getCode().equals("success")) {
                                if (mGoodsSummaryGB.getBody() != null && mGoodsSummaryGB.getBody().getList() != null && mGoodsSummaryGB.getBody().getList().size() != 0) {
                                    GoodsSummaryGB.BodyBean.ListBean listBean = mGoodsSummaryGB.getBody().getList().get(0);
                                    m.setLeftUIData(listBean);
                                    m.rvContext.scrollToPosition(0);//先移到第一个再清除前期的焦点状态
                                    m.OCNGoodsListAdapter.antiBounce(-1, true, -1);
                                    m.goodsData.addAll(mGoodsSummaryGB.getBody().getList());
                                    m.OCNGoodsListAdapter.refresh(m.goodsData);
                                    // The paging state comes from the server, not the request, so
                                    // pageNo matches the page actually returned.
                                    m.pageNo = Integer.parseInt(mGoodsSummaryGB.getBody().getPage());
                                    m.currClassCount = Integer.parseInt(mGoodsSummaryGB.getBody().getCount());
                                    m.tv_GoodsNum.setText(m.currClassCount + "");

                                    int goodsNum = m.goodsData.size();
                                    // With count 130: after page 1, 60 < 130 gives hasNext true.
                                    // After page 3, 130 >= 130 gives false, and onLoadMoreItems
                                    // stops requesting.
                                    if (goodsNum >= m.currClassCount) {
                                        m.hasNext = false;
                                    } else {
                                        m.hasNext = true;
                                    }
                                    String ss;
                                    if (m.currClassCount < 1) {
                                        m.tvPageCount.setText("共0页");
                                        ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>0</font><font color='#4792CC'>页</font>";
                                    } else {
                                        // Pages of six items, rounded up: a count of 130 gives
                                        // ceil(21.67) = 22 pages.
                                        int pageNum = (int) Math.ceil(m.currClassCount / 6f);
                                        m.tvPageCount.setText("共" + pageNum + "页");
                                        ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>1</font><font color='#4792CC'>页</font>";
                                    }
                                    m.tvCurrentPage.setText(Html.fromHtml(ss));
                                    m.rvContext.setOnLoadMoreComplete();
                                    // On first load, focus goes to the selected menu entry. Later
                                    // loads carry focus into the grid only when a cross-category
                                    // move is pending.
                                    if (m.initFocus) {//初始化后，刷焦点
                                        m.rvMenu.scrollToPosition(m.menuItemPosition);
                                        m.setRecyclerViewItemRequestFocus(m.rvMenu, m.menuItemPosition);
                                    } else if (m.acrossCategory != -1) {
                                        m.clickRightKey();
                                    }
                                } else {
                                    m.tv_GoodsNum.setText("0");
                                    m.tvPageCount.setText("共0页");
                                    m.OCNGoodsListAdapter.refresh(m.goodsData);
                                    if (m.initFocus) {//初始化后，刷焦点
                                        m.rvMenu.scrollToPosition(m.menuItemPosition);
                                        m.setRecyclerViewItemRequestFocus(m.rvMenu, m.menuItemPosition);
                                    }
                                }
                                // This runs once per screen, after the first successful 258 reply,
                                // whether or not it had goods.
                                if (m.initFocus) {//异步，放在rv.setAdapter(adapter)前后问题
                                    m.initFocus = false;
                                    m.btFake.setVisibility(View.GONE);
                                }
                            } else {
                                m.OCNGoodsListAdapter.refresh(m.goodsData);
                                m.showToast(mGoodsSummaryGB.getMsg());
                            }
                            // Any pending cross-category move ends with this reply, whether or not
                            // it succeeded.
                            m.acrossCategory = -1;
                            break;
                        // Appends the new page without losing the user's place. The focused index
                        // is saved, focus is parked on btSubstitute during the refresh, and after
                        // 15 ms message 260 refocuses the same item in the same layer.
                        case 259://分页操作，加载更多再次获取商品汇总数据,隐藏光标焦点
                            m.promptDialog.dismiss();
                            GoodsSummaryGB goodsSummaryGB = m.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                            if (goodsSummaryGB.getCode().equals("success")) {
                                if (goodsSummaryGB.getBody() != null && goodsSummaryGB.getBody().getList() != null && goodsSummaryGB.getBody().getList().size() != 0) {
                                    List<GoodsSummaryGB.BodyBean.ListBean> rowsList = goodsSummaryGB.getBody().getList();
                                    if (rowsList != null || rowsList.size() != 0) {
                                        m.OCNGoodsListAdapter.antiBounce(m.summaryItemPosition, false, m.summaryChildrenPosition);
                                        m.mSavePos = m.summaryItemPosition;
                                        m.goodsData.addAll(goodsSummaryGB.getBody().getList());
                                        m.substituteFocus(true);
                                        m.OCNGoodsListAdapter.refresh(m.goodsData);
                                        m.networkHandler.sendEmptyMessageDelayed(260, 15);
                                    }
                                    // Same paging state and hasNext update as case 258, now
                                    // counted over the combined list.
                                    m.pageNo = Integer.parseInt(goodsSummaryGB.getBody().getPage());
                                    m.currClassCount = Integer.parseInt(goodsSummaryGB.getBody().getCount());
                                    m.tv_GoodsNum.setText(m.currClassCount + "");

                                    int goodsNum = m.goodsData.size();
                                    if (goodsNum >= m.currClassCount) {
                                        m.hasNext = false;
                                    } else {
                                        m.hasNext = true;
                                    }
                                    String ss;
                                    if (m.currClassCount < 1) {
                                        m.tvPageCount.setText("共0页");
                                        ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>0</font><font color='#4792CC'>页</font>";
                                    } else {
                                        int pageNum = (int) Math.ceil(m.currClassCount / 6f);
                                        m.tvPageCount.setText("共" + pageNum + "页");
                                        ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>1</font><font color='#4792CC'>页</font>";
                                    }
                                    m.tvCurrentPage.setText(Html.fromHtml(ss));
                                    m.rvContext.setOnLoadMoreComplete();
                                } else {
                                    m.tv_GoodsNum.setText("0");
                                    m.tvPageCount.setText("共0页");
                                }
                            } else {
                                // Undoes the pageNo set when the request was made, so the next
                                // scroll to the end asks for the same page again.
                                m.pageNo--;
                                m.rvContext.setOnLoadMoreComplete();
                                m.showToast(goodsSummaryGB.getMsg());
                            }
                            break;
                        case 260://分页操作，加载更多再次获取商品汇总数据后跳到焦点
                            // Completes a focus move started by clickRightKey or a page load. It
                            // focuses the saved item in the saved layer and then releases
                            // btSubstitute.
                            m.OCNGoodsListAdapter.requestFocus(m.mSavePos, m.summaryChildrenPosition);
                            m.substituteFocus(false);
                            m.OCNGoodsListAdapter.antiBounce(m.summaryItemPosition, true, m.summaryChildrenPosition);
                            break;
                        case 261://加入购物车
                            m.promptDialog.dismiss();
                            BaseReturnGB baseReturn = m.gson.fromJson(jsonStr, BaseReturnGB.class);
                            if (baseReturn.getCode().equals("success")) {
                                // Success shows the dialog with the name saved in joinShoppingCart
                                // and requests a fresh badge count.
                                m.dialogBox.pwShoppingCart(m, m.goodsName, m.goodsInfo.trim());
                                m.getCartCount();
                            } else {
                                String error = baseReturn.getMsg();
                                // A failure reply without a message falls back to a fixed error
                                // text.
                                if (TextUtils.isEmpty(error)) {
                                    error = "加入购物车失败";
                                }
                                m.dialogBox.pwErrorPrompt(m, error);
                            }
                            break;
                        case 262://获取购物车中商品的数量
                            GetCartCountGB cartNumGB = m.gson.fromJson(jsonStr, GetCartCountGB.class);
                            if (cartNumGB.getCode().equals("success")) {
                                // A count of 0 hides the badge. 42 shows "42", and 150 is capped
                                // at "99+". A failed reply also hides it.
                                int cartNum = Integer.parseInt(cartNumGB.getBody().getSkus());
                                if (cartNum != 0) {
                                    if (cartNum > 99) {
                                        m.tvNum.setText("99+");
                                    } else {
                                        m.tvNum.setText("" + cartNum);
                                    }
                                    m.tvNum.setVisibility(View.VISIBLE);
                                } else {
                                    m.tvNum.setVisibility(View.GONE);
                                }
                            } else {
                                m.tvNum.setVisibility(View.GONE);
                            }
                            break;
                        case 263:
                            m.setRecyclerViewItemRequestFocus(m.rvMenu, msg.arg1);
                            break;
                        // Posted by clickRightKey after focus enters the grid. It gives the
                        // current menu entry the colour, margin and icon it keeps while the grid
                        // has focus.
                        case 264:
                            m.mGoodsMenuAdapter.setTextColor(m.menuItemPosition, R.color.c1d3c7f);
                            m.mGoodsMenuAdapter.setMenuMargin(m.menuItemPosition, R.dimen.w_1);
                            m.mGoodsMenuAdapter.setMenuRightIconBG(m.menuItemPosition, R.drawable.icon_menu1);
                            break;
                        // Same handling as the VIP info callback in install: it stores the user
                        // for the adapter and shows the area name or the fixed default.
                        case 265:
                            m.promptDialog.dismiss();
                            UserInfoGB userInfoGB = m.gson.fromJson(jsonStr, UserInfoGB.class);
                            if (userInfoGB != null) {
                                if (userInfoGB.getCode().equals("success")) {
                                    m.user = userInfoGB.getBody().getUser();
                                    m.OCNGoodsListAdapter.setUserInfo(m.user);
                                    if (TextUtils.isEmpty(m.user.getArea_name())) {
                                        m.tvDistrictName.setText("浦东区");
                                    } else {
                                        m.tvDistrictName.setText(m.user.getArea_name());
                                    }
                                } else {
                                    m.showToast(userInfoGB.getMsg(), 0);
                                }
                            } else {
                                m.showToast("用户不存在 ", 0);
                            }
                            break;
                    }
                }
            }
        }
    }
}
