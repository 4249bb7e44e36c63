/*
 * Drives a TV screen that shows a category's subcategory menu beside a three-column goods grid,
 * with a cart badge and three header buttons. Every server call is posted through Xhttp, and its
 * reply comes back to MyHandler as a message code: 0x101 for the menu, 0x102 for the first goods
 * page, 0x103 for more goods, 0x105 for adding to the cart and 0x106 for the cart count. D-pad
 * handling in onKeyDown and onKeyUp moves focus between the header buttons, the menu and the grid.
 * It relies on the focus fields that the adapters' menuOnFocus and summaryOnFocus callbacks keep
 * current. Grid refreshes park focus on a hidden button and then restore it through delayed
 * messages 0x104 and 0x108.
 */
package com.cn.fenmelio.activity;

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
import com.cn.fenmelio.adapter.GoodsMenuAdapter;
import com.cn.fenmelio.adapter.GoodsSummaryAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.CategoryListGB;
import com.cn.fenmelio.entity.gsonbean.GetCartCountGB;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.GoodsMenuInterface;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.myinterface.JoinShoppingCart;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 *  商品列表页
 */
public class ClassifiedDisplayActivity extends BaseActivity implements GoodsMenuInterface ,GoodsSummaryInterface,JoinShoppingCart{
    @BindView(R.id.bu_goMyTGO)
    Button buGoMyTGO;
    @BindView(R.id.bu_goShoppingCart)
    RelativeLayout buGoShoppingCart;
    @BindView(R.id.bu_gohomepage)
    Button buGohomepage;
    @BindView(R.id.iv_servicePhone)
    ImageView ivServicePhone;
    @BindView(R.id.ivShoppingCart)
    ImageView ivShoppingCart;
    @BindView(R.id.rl_Head)
    RelativeLayout rlHead;
    @BindView(R.id.rlLeft1)
    RelativeLayout rlLeft1;
    @BindView(R.id.rlLeft2)
    ImageView rlLeft2;
    @BindView(R.id.rlMenu)
    FrameLayout rlMenu;
    @BindView(R.id.rv_context)
    RecyclerViewTV rvContext;
    @BindView(R.id.rv_menu)
    RecyclerViewTV rvMenu;
    @BindView(R.id.tvClassName)
    TextView tvClassName;
    @BindView(R.id.tv_CurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.tv_gongyou)
    TextView tvGongyou;
    /**
     * Shows the category-wide text "共有N种商品" taken from the 0x101 category reply.
     */
    @BindView(R.id.tvGoodsNum)
    TextView tvGoodsNum;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.tvNum)
    TextView tvNum;
    @BindView(R.id.tvOffers)
    TextView tvOffers;
    @BindView(R.id.tv_PageCount)
    TextView tvPageCount;
    @BindView(R.id.tv_type)
    TextView tvType;
    /**
     * Shows the raw count of goods in the selected subcategory, taken from the 0x102/0x103
     * replies.
     */
    @BindView(R.id.tv_goodsNum)
    TextView tv_GoodsNum;

    //商品摘要集合和菜单集合
    private List<GoodsSummaryGB.BodyBean.ListBean> goodsData = new ArrayList<>();
    /**
     * Stays null until a successful 0x101 reply rebuilds it, and then holds only the entries whose
     * cat_type is "2".
     */
    private List<CategoryListGB.BodyBean.CategoriesBean> menuList;

    //请求Limit,是否有下一页的变量;
    private int pageNo = 1;
    /**
     * Total goods in the current subcategory as reported by the server; hasNext compares it with
     * goodsData.size().
     */
    private int currClassCount;
    /**
     * True while fewer items are loaded than currClassCount; the paging listener and the down key
     * read it to decide whether another page exists.
     */
    private boolean hasNext = false;
    //页面数据请求成功之后，接到小黄点移动回传的位置
    private int menuItemPosition = 0;
    /**
     * Parent category id from the "imageHref" extra; every goods.list request sends it as cat_id.
     */
    private String oprtCatType;          //商品分类
    /**
     * Optional subcategory id from the "remarks" extra; when it matches a menu entry, that entry
     * is selected first instead of entry 0.
     */
    private String childrenCatId;  //跳转到商品详情后返回时需要的分类id
    private int summaryItemPosition = -1;//商品详情焦点所在位置
    private int summaryChildrenPosition = 0;

    private CategoryListGB.BodyBean.CategoriesBean menuItemBean;
    private GoodsSummaryGB.BodyBean.ListBean summaryItemBean;

    private boolean initFocus = true;
    private final int pageSize = 60;

    //侧边菜单适配器,商品摘要适配器
    private GoodsMenuAdapter mGoodsMenuAdapter;
    private GoodsSummaryAdapter mGoodsSummaryAdaper;

    //跨品类跳转的目标菜单位置,-1表示无
    private int acrossCategory = -1;
    /**
     * Grid index that 0x104 refocuses; it is set to the focused item before a page is appended, or
     * to 0 when entering the grid from the menu.
     */
    private int mSavePos;  //保存焦点位置
    private String goodsName;
    /**
     * Handles both network replies and the internal delayed focus messages (0x104, 0x108, 263), so
     * all of them run on the main thread in posting order.
     */
    private MyHandler networkHandler = new MyHandler(this);//网络访问Handler;

    /**
     * Refreshes the cart badge each time the screen comes back to the front, so it reflects items
     * added or removed on another screen.
     */
    @Override
    protected void onRestart() {
        super.onRestart();
        getCartCount();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classifieddisplay);
        ButterKnife.bind(this);
        this.setListener();
        // install() must run before the statistics calls below, because it is what reads
        // oprtCatType from the extras; before that the field is null.
        this.install();
        /**打点统计**/
        sendBehavior("商品分类",oprtCatType);
        sendSP3Param(oprtCatType);
    }

    /**
     * Starts the 0x101 menu request and the cart count request, then configures both lists; the
     * loading dialog shown here is closed by the 0x101 reply.
     */
    private void install() {
        ivServicePhone.setImageDrawable(ContextCompat.getDrawable(this, Parameter.fwrxDrawableID()));
        // Stays up until the 0x101 reply; a failure reply (1028) also dismisses it.
        promptDialog.show();

        Bundle mBundle = this.getIntent().getExtras();
        // Without extras, no request is sent and the lists are never set up; this screen is
        // finished, which also closes the loading dialog.
        if (mBundle == null) {
            showToast("无编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            //获得上一页面传递过来的请求商品摘要列表的参数
            //并开启为商品分类请求数据;
            oprtCatType = mBundle.getString("imageHref");   //门店品类ID
            // Read before the 0x101 request is sent, because the reply handler uses it to pick the
            // initially selected menu entry.
            childrenCatId = mBundle.getString("remarks");    //跳转参数中带有的categoryId
            RequestEntity mRequestEntity = new RequestEntity("goods.categories")
                    .addBodyParameter("parent", oprtCatType);
            // The menu reply arrives later in MyHandler case 0x101, which builds menuList and
            // mGoodsMenuAdapter; until then mGoodsMenuAdapter is null and the key handlers skip
            // their menu logic.
            Xhttp.post(networkHandler, mRequestEntity, 0x101, requestSwitch);
            //获取购物车数量
            this.getCartCount();
            //RV分类菜单的的初始化
            LinearLayoutManager layoutManager = new LinearLayoutManager(this.getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMenu.setLayoutManager(layoutManager);
            // The RecyclerViews themselves are not focusable, so focus lands on their items and
            // the adapters' focus callbacks report the positions.
            rvMenu.setFocusable(false);
            rvMenu.setSelectedItemAtCentered(true);

            //商品详情的RV的初始化
            GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(this.getApplicationContext(), 3);
            // Three columns: grid index i sits in column i % 3 and row i / 3, which the key
            // handlers rely on.
            gridlayoutManager.setOrientation(GridLayoutManagerTV.VERTICAL);
            rvContext.setLayoutManager(gridlayoutManager);
            rvContext.setFocusable(false);
            rvContext.setSelectedItemAtCentered(true);

            // The adapter receives the same goodsData list that the handler later clears and
            // appends to before each refresh.
            mGoodsSummaryAdaper = new GoodsSummaryAdapter(this, goodsData, this, this);//商品摘要适配器
            rvContext.setAdapter(mGoodsSummaryAdaper);
            rvContext.setPagingableListener(mPagingableListener);
        }
    }

    /**
     * All three header buttons share one focus listener and one click listener that branch on the
     * view.
     */
    private void setListener() {
        buGoShoppingCart.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGoMyTGO.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGohomepage.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGoShoppingCart.setOnClickListener(bu_OnClick);
        buGoMyTGO.setOnClickListener(bu_OnClick);
        buGohomepage.setOnClickListener(bu_OnClick);
    }

    /**
     * Enlarges the focused header button to 1.3x over 300 ms and shrinks it back when it loses
     * focus.
     */
    private View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Resetting the grid index to -1 marks focus as outside the grid, so later key
                // presses are not treated as grid moves.
                summaryItemPosition = -1;
                v.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300L).start();
                // Only the cart entry is a RelativeLayout among the three, so the cart icon swaps
                // to its highlighted image only for that button.
                if (v instanceof RelativeLayout)
                    ivShoppingCart.setImageDrawable(ContextCompat.getDrawable(ClassifiedDisplayActivity.this, R.drawable.icon_goshoppingcart_on));
            } else {
                v.animate().scaleX(1).scaleY(1).setDuration(300L).start();
                if (v instanceof RelativeLayout)
                    ivShoppingCart.setImageDrawable(ContextCompat.getDrawable(ClassifiedDisplayActivity.this, R.drawable.icon_goshoppingcart));
            }
        }
    };

    /**
     * Each branch logs a click statistic tagged sp4 with sp3 "0", then opens the target screen.
     */
    private View.OnClickListener bu_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bu_goShoppingCart:
                    //打点统计
                    StatisticsManage.getInstance().clickAction(ClassifiedDisplayActivity.this, "sp4", "shop-cart").
                            setParam(ClassifiedDisplayActivity.this, "sp3", "0").uploadAction(ClassifiedDisplayActivity.this);
                    intent.setClass(ClassifiedDisplayActivity.this, CartActivity.class);
                    startActivity(intent);
                    break;
                case R.id.bu_goMyTGO:
                    //打点统计
                    StatisticsManage.getInstance().clickAction(ClassifiedDisplayActivity.this, "sp4", "user-center").
                            setParam(ClassifiedDisplayActivity.this, "sp3", "0").uploadAction(ClassifiedDisplayActivity.this);

                    intent.setClass(ClassifiedDisplayActivity.this, ManageActivity.class);
                    startActivity(intent);
                    break;
                case R.id.bu_gohomepage:
                    //打点统计
                    StatisticsManage.getInstance().clickAction(ClassifiedDisplayActivity.this, "sp4", "home").
                            setParam(ClassifiedDisplayActivity.this, "sp3", "0").uploadAction(ClassifiedDisplayActivity.this);

                    intent.setClass(ClassifiedDisplayActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    // Going home also closes this screen; the cart and user centre keep it on the
                    // back stack.
                    finish();
                    break;
            }
        }
    };

    /**
     * Requests one page of goods for subcategory oprtCatNo; the reply is handled under action
     * (0x102 replaces the grid, 0x103 appends).
     */
    private void getCommoditiesList(String oprtCatNo, int pageNo, int pageSize, int action) {
        RequestEntity mRequestEntity = new RequestEntity("goods.list");
        // pageNo is set when the request is sent, and a successful reply overwrites it with the
        // page number the server returns.
        this.pageNo = pageNo;
        // cat_id is always the parent category from the extras, and sub_id carries the selected
        // menu entry; results are requested with sort 1.
        mRequestEntity.addBodyParameter("cat_id", oprtCatType)   //商品分类
                .addBodyParameter("sub_id", oprtCatNo)          //商品分类号;
                .addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", pageSize)
                .addBodyParameter("sort", 1);               //排序
        Xhttp.post(networkHandler, mRequestEntity, action, requestSwitch);
    }

    /**
     * 侧边菜单获得焦点后的回调（小黄点）
     */
    @Override
    public void menuOnFocus(int position, CategoryListGB.BodyBean.CategoriesBean item) {
        //侧边小黄点
        summaryItemPosition = -1;
        // This is the entry that paging requests in onLoadMoreItems read their subcategory id
        // from.
        menuItemBean = item;
        // A reload is only flagged when focus lands on a different entry; refocusing the same
        // entry leaves isUpdate unchanged, so the list is not fetched again.
        if (menuItemPosition != position) {
            menuItemPosition = position;
            isUpdate = true;
        }
        tvType.setText(item.getCat_name() + "  ");
        //打点统计
        StatisticsManage.getInstance().clickAction(this, "sp4", "select-subclass").
                setParam(this, "sp3", item.getCat_id()).uploadAction(this);
    }

    /**
     * 右边商品摘要获得焦点后的回调（橙色框）
     */
    @Override
    public void summaryOnFocus(int position, GoodsSummaryGB.BodyBean.ListBean item, int focusChildren) {
        //焦点所在Summary和SKU位置;
        acrossCategory = -1;
        // A value other than -1 here marks focus as inside the grid for onKeyDown.
        summaryItemPosition = position;
        summaryItemBean = item;
        summaryChildrenPosition = focusChildren;
        // Clearing isUpdate cancels a menu reload that is still pending, because onKeyUp only
        // fetches while the flag is set.
        isUpdate = false;
        // Six items make one displayed page, two rows of the three-column grid. Example: position
        // 7 gives ceil(8 / 6) = 2, so "第2页" is shown.
        int currPage = (int) Math.ceil(((float) (position + 1)) / 6f);
        String ss = "<font color='#4792CC'>" + "第" + "</font>" + "<font color='#FFFFFF'>" + currPage + "</font>" + "<font color='#4792CC'>" + "页" + "</font>";

        tvCurrentPage.setText(Html.fromHtml(ss));
    }

    /**
     * 商品列表翻页加载
     */
    private RecyclerViewTV.PagingableListener mPagingableListener = new RecyclerViewTV.PagingableListener() {
        // Called by RecyclerViewTV when the grid wants more items.
        @Override
        public void onLoadMoreItems() {
            // Without a next page, the listener is reset at once so it can fire again later.
            if (hasNext) {
                promptDialog.setLabel("加载中~").show();
                // 翻页请求分类商品集合
                getCommoditiesList(menuItemBean.getCat_id(), pageNo + 1, pageSize, 0x103);
            } else {
                rvContext.setOnLoadMoreComplete();
            }
        }
    };


    /**
     * 右边的商品列表RV的点击上下键
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Cases that break fall through to super.onKeyDown at the end, whose result replaces this
        // value; cases that return skip the default handling.
        boolean isKey = true;//标记是否直接消耗掉按键（有的按键操作成功后不需要执行系统操作，直接消耗掉就可以了）
        // The switch uses the event's key code; keyCode and event.getKeyCode() normally match for
        // onKeyDown.
        switch (event.getKeyCode()) {
            // When the "isProxy" extra is present, back either exits the whole application (value
            // "2") or opens the home page; in both cases the key is consumed.
            case KeyEvent.KEYCODE_BACK://返回键
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                    }
                    return isKey;
                }
                // Without the isProxy extra, the screen finishes and the key still reaches
                // super.onKeyDown.
                this.finish();
                break;
            // Up moves focus among the header buttons in the order cart, user centre, home. Up
            // from the cart keeps focus on the cart.
            case KeyEvent.KEYCODE_DPAD_UP:
                boolean isRun = false;
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (buGoShoppingCart.hasFocus()) {
                        buGoShoppingCart.requestFocus();
                        return isKey;
                    }
                    if (buGoMyTGO.hasFocus()) {
                        buGoShoppingCart.requestFocus();
                        return isKey;
                    }
                    if (buGohomepage.hasFocus()) {
                        buGoMyTGO.requestFocus();
                        return isKey;
                    }
                    // A null adapter means the 0x101 reply has not built the menu, so only the
                    // header handling above applies.
                    if (mGoodsMenuAdapter != null) {
                        //菜单第一项再向上时跳到最后一项
                        if (summaryItemPosition == -1 && menuItemPosition == 0) {
                            // Pressing up on menu entry 0 wraps to the last entry. Focus is
                            // requested 5 ms later through message 263, after the scroll has been
                            // queued, because the last entry may not be laid out yet.
                            rvMenu.getLayoutManager().scrollToPosition(mGoodsMenuAdapter.getItemCount() - 1);//定点进行滚动(下滑到低点的时候)
                            Message msg = new Message();
                            msg.what = 263;
                            msg.arg1 = mGoodsMenuAdapter.getItemCount() - 1;
                            networkHandler.sendMessageDelayed(msg, 5L);//发送消息滚动完毕
                            return isKey;
                        }
                        // Focus is in the grid, because summaryItemPosition is not -1.
                        if (summaryItemPosition != -1) {
                            // isContinuity() is inherited; a true result consumes the key with no
                            // focus change.
                            isRun = isContinuity();//isRun=是否是有数据的尾行
                            //判断是否是尾行,不是的话继续向上请求焦点,是的话直接消耗按键
                            if (isRun) return isKey;
                            // Indices 0 to 2 form the grid's first row, so up from there leaves
                            // the grid for the current menu entry.
                            if (summaryItemPosition <= 2) {
                                // 上按键,左侧菜单跳转
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                // 判断跳转不在第一个的时候,acrossCategory = 当前menuItemPosition - 1（以上）
                                if (menuItemPosition > 0) {
                                    // Records the menu entry above as the cross-category target;
                                    // onKeyUp keeps it only if the menu actually lands there, and
                                    // then the 0x102 reply moves focus into the new grid.
                                    acrossCategory = menuItemPosition - 1;
                                }
                            }
                        }
                    }
                }
                break;
            // Down moves focus from cart to user centre to home. Down on home keeps focus there.
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    if (buGoShoppingCart.hasFocus()) {
                        buGoMyTGO.requestFocus();
                        return isKey;
                    }
                    if (buGoMyTGO.hasFocus()) {
                        buGohomepage.requestFocus();
                        return isKey;
                    }
                    if (buGohomepage.hasFocus()) {
                        buGohomepage.requestFocus();
                        return isKey;
                    }

                    if (mGoodsMenuAdapter != null) {
                        // Down on the last menu entry wraps to entry 0; unlike the upward wrap,
                        // focus is requested immediately.
                        if (summaryItemPosition == -1 && menuItemPosition >= mGoodsMenuAdapter.getItemCount() - 1) {
                            rvMenu.getLayoutManager().scrollToPosition(0);//定点进行滚动(上滑到顶点的时候)
                            setRecyclerViewItemRequestFocus(rvMenu, 0);
                            return isKey;
                        }
                        //摘要焦点在当前RV
                        // 判断方向键向下的位置
                        if (summaryItemPosition != -1) {
                            //是SKU的位置
                            if (summaryChildrenPosition == 1) {
                                // Within a grid item, down moves from child 1 to child 2 of the
                                // same item.
                                mGoodsSummaryAdaper.requestFocus(summaryItemPosition, 2);
                                return isKey;
                            }
                            // Counts the items after the focused one. lastLoopNum is the size of
                            // the last row (itemCount % 3, or 3 when that is 0). Example: with 10
                            // items the last row holds only index 9: at 9 the remainder 0 is below
                            // 1, but at 8 it is 1 and not below. In the last row the key is
                            // consumed while more pages exist, so the paging listener can load
                            // them.
                            int currLineRemain = mGoodsSummaryAdaper.getItemCount() - summaryItemPosition - 1;
                            int loopNumber = mGoodsSummaryAdaper.getItemCount();
                            int lastLoopNum = loopNumber % 3;
                            if (lastLoopNum == 0) lastLoopNum = 3;
                            //是尾行并且有下一页
                            if (currLineRemain < lastLoopNum && hasNext) return isKey;
                            // In the last row with no further pages, focus goes back to the menu
                            // and the next menu entry becomes the cross-category target. On the
                            // final menu entry, the key is consumed with no target.
                            if (currLineRemain < lastLoopNum && !hasNext) {
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                if (menuItemPosition + 1 >= mGoodsMenuAdapter.getItemCount()) return isKey;
                                acrossCategory = menuItemPosition + 1;
                            }
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Left from child 1 leaves the grid only from column 0 (index % 3 == 0),
                    // returning to the current menu entry; other columns fall to the default
                    // handling.
                    if (summaryItemPosition != -1 && summaryChildrenPosition == 1) {
                        int lineLoop = summaryItemPosition % 3;//当前所在位置是第几列
                        if (lineLoop == 0) {
                            //定点回到RV菜单
                            setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                        }
                        break;
                    }
                    // When the grid holds 1 to 3 items and a header button has focus, left jumps
                    // to child 2 of the last grid item.
                    if (mGoodsSummaryAdaper.getItemCount() != 0 && mGoodsSummaryAdaper.getItemCount() < 4) {
                        if (buGoShoppingCart.hasFocus() || buGoMyTGO.hasFocus() || buGohomepage.hasFocus()) {
                            mGoodsSummaryAdaper.requestFocus(mGoodsSummaryAdaper.getItemCount() - 1, 2);
                            return isKey;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Right from the menu enters the grid through clickRightKey(); if it declines,
                    // the key goes to super.onKeyDown.
                    if (clickRightKey()) return isKey;
                }
                break;
            // 111 is KeyEvent.KEYCODE_ESCAPE, and it is handled exactly like back.
            case 111:
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        TvApplication.getInstance().exit();
                    } else {
                        startActivity(new Intent(this, HomePageActivity.class));
                    }
                    return isKey;
                }
                this.finish();
                break;
            default:
                break;
        }

        isKey = super.onKeyDown(keyCode, event);
        return isKey;
    }

    /**
     * Set by menuOnFocus when the menu selection changes and cleared by summaryOnFocus or by the
     * reload in onKeyUp; the goods list is fetched on key release, not on each key press.
     */
    private boolean isUpdate = false;
    private String  goodsInfo = "";
    /**
     * Up and down releases are always consumed here, so their key-up never reaches the superclass.
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean isKey;
        switch (keyCode) {
            // menuList is non-null here, because isUpdate is only set through the menu adapter,
            // which exists only after menuList is built.
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 0x102);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    // The cross-category target survives only when the menu landed on that entry;
                    // otherwise it is cleared so the 0x102 reply does not move focus into the
                    // grid.
                    if (acrossCategory != menuItemPosition) {
                        acrossCategory = -1;
                    }
                }
                isKey = true;
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 0x102);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    if (acrossCategory != menuItemPosition) {
                        acrossCategory = -1;
                    }
                }
                isKey = true;
                break;
            default:
                // Other keys get the default key-up handling.
                isKey = super.onKeyUp(keyCode, event);
                break;
        }
        return isKey;
    }

    /**
     * 加入购物车按钮点击回调
     */
    @Override
    public void joinShoppingCart(int position, String sku_id, int stock, int quantity) {
        //打点统计
        StatisticsManage.getInstance().clickAction(this, "sp4", "add-cart").
                setParam(this, "sp3", sku_id).uploadAction(this);

        // With stock below 1, a sold-out prompt is shown and no request is sent.
        if (stock < 1) {
            dialogBox.pwErrorPrompt(ClassifiedDisplayActivity.this, "抱歉，商品已售罄~");
            return;
        }
        promptDialog.setLabel("正在加入购物车~").show();
        GoodsSummaryGB.BodyBean.ListBean entity = mGoodsSummaryAdaper.getItem(position);
        // Stored so the 0x105 success dialog can name the goods after the reply arrives.
        goodsName = entity.getGoods_name();
        RequestEntity mRequestEntity = new RequestEntity("carts.items.add");
        // Always adds one unit of the SKU.
        mRequestEntity.addBodyParameter("sku_id", sku_id)
                .addBodyParameter("sku_num", 1);
        Xhttp.post(networkHandler, mRequestEntity, 0x105, requestSwitch);
    }

    //获取购物车数量的请求;
    private void getCartCount() {
        // The reply is handled in case 0x106, which updates the cart badge.
        RequestEntity mRequestEntity = new RequestEntity("carts.items.skus");
        Xhttp.post(networkHandler, mRequestEntity, 0x106, requestSwitch);
    }

    /**
     * Static, holding the activity through a WeakReference; once the activity is collected,
     * pending messages are dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ClassifiedDisplayActivity> mActivity;

        public MyHandler(ClassifiedDisplayActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // A null result means the activity is gone, and the message is ignored.
            ClassifiedDisplayActivity activity = mActivity.get();
            if (activity != null) {
                String jsonStr = (String) msg.obj;
                // When the inherited requestSwitch flag is false, every message is dropped here,
                // including the internal focus messages.
                if (!activity.requestSwitch)
                    return;
                switch (msg.what) {
                    // 1028 is the failure code: the loading dialog closes and a network error
                    // toast is shown.
                    case 1028:
                        activity.promptDialog.dismiss();
                        activity.showToast("网络访问失败，请检查网络");
                        break;
                    case 0x101:
                        //左侧菜单数据返回之后首次调用,取得第一项的数据进行设定（上一个界面带下来的参数）
                        //商品分类数据的请求;
                        activity.promptDialog.dismiss();
                        // The inherited getReturnCode must give 0 for the reply to be parsed; any
                        // other code only hides btFake.
                        if (activity.getReturnCode(jsonStr) == 0) {
                            CategoryListGB mCategoryListGB = activity.gson.fromJson(jsonStr, CategoryListGB.class);
                            // An empty category list returns before menuList and the menu adapter
                            // are built, so the menu key logic stays inactive.
                            if ((mCategoryListGB.getBody() == null) ||
                                    (mCategoryListGB.getBody().getCategories() == null) ||
                                    (mCategoryListGB.getBody().getCategories().size() == 0))
                                return;
                            // The parent category fills the header: name, optional note (hidden
                            // when empty), and the total goods count.
                            CategoryListGB.BodyBean.CategoryBean category = mCategoryListGB.getBody().getCategory();
                            if (category != null) {
                                activity.tvClassName.setText(category.getCat_name());
                                if (TextUtils.isEmpty(category.getNote())) {
                                    activity.tvOffers.setVisibility(View.INVISIBLE);
                                } else {
                                    activity.tvOffers.setText(category.getNote());
                                    activity.tvOffers.setVisibility(View.VISIBLE);
                                }
                                activity.tvGoodsNum.setText("共有" + AppUtils.killNull(category.getGoods()) + "种商品");
                            }
                            List<CategoryListGB.BodyBean.CategoriesBean> categories = mCategoryListGB.getBody().getCategories();
                            activity.menuList = new ArrayList<>();//只保留cat_type为2的分类
                            // Entries compare with equals on getCat_type(), so an entry without a
                            // type would fail here.
                            for (int i = 0; i < categories.size(); i++)
                                if (categories.get(i).getCat_type().equals("2"))
                                    activity.menuList.add(categories.get(i));
                            // A new adapter is created on each 0x101 reply, built over the freshly
                            // filtered list.
                            activity.mGoodsMenuAdapter = new GoodsMenuAdapter(activity, activity.menuList, activity);
                            activity.rvMenu.setAdapter(activity.mGoodsMenuAdapter);
                            if (activity.menuList.size() != 0) {
                                // Without a remarks id, the first menu entry's goods are loaded.
                                if (TextUtils.isEmpty(activity.childrenCatId)) {
                                    //请求第一个品类的列表数据
                                    activity.getCommoditiesList(activity.menuList.get(0).getCat_id(), 1, activity.pageSize, 0x102);
                                } else {
                                    //跳转参数中带有的categoryId
                                    int pos = 0;
                                    // Finds the first entry whose id matches; with no match, pos
                                    // stays 0. Example: remarks equal to the third entry's id
                                    // gives pos 2, so entry 2 is scrolled to and loaded.
                                    for (int i = 0; i < activity.menuList.size(); i++) {
                                        if (activity.menuList.get(i).getCat_id().equals(activity.childrenCatId)) {
                                            pos = i;
                                            break;
                                        }
                                    }
                                    // Setting menuItemPosition here lets the 0x102 reply focus
                                    // this entry when initFocus is set.
                                    activity.menuItemPosition = pos;
                                    activity.rvMenu.getLayoutManager().scrollToPosition(pos);
                                    activity.getCommoditiesList(activity.menuList.get(pos).getCat_id(), 1, activity.pageSize, 0x102);
                                }
                            } else {
                                // An empty filtered menu leaves the grid empty and releases the
                                // substitute button.
                                activity.promptDialog.dismiss();
                                activity.showToast("该分类无数据！", 0);
                                activity.substituteFocus(false);
                            }
                        } else {
                            activity.btFake.setVisibility(View.GONE);
                        }
                        break;
                    // Replaces the grid with page 1 of the selected subcategory.
                    case 0x102:
                        activity.promptDialog.dismiss();
                        // goodsData is cleared before the reply is checked, so a failed reply
                        // leaves the grid empty.
                        activity.goodsData.clear();
                        GoodsSummaryGB mGoodsSummaryGB = activity.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                        // The goods endpoints report success with the code string "success",
                        // unlike the numeric check used for categories.
                        if (mGoodsSummaryGB.getCode().equals("success")) {
                            if ((mGoodsSummaryGB.getBody() == null) ||
                                    (mGoodsSummaryGB.getBody().getList() == null) ||
                                    (mGoodsSummaryGB.getBody().getList().size() == 0)) {
                                activity.tv_GoodsNum.setText("0");
                                activity.tvPageCount.setText("共0页");
                                activity.mGoodsSummaryAdaper.refresh(activity.goodsData);
                                // On the first load the menu entry gets focus even when the
                                // subcategory has no goods.
                                if (activity.initFocus) {
                                    //如果是第一次，需要为菜单设置焦点;
                                    activity.rvMenu.scrollToPosition(activity.menuItemPosition);
                                    activity.setRecyclerViewItemRequestFocus(activity.rvMenu, activity.menuItemPosition);
                                }
                            } else {
                                // Scrolls to the top before the new items are added, so a refill
                                // does not open at the previous scroll offset.
                                activity.rvContext.scrollToPosition(0);
                                // Calls antiBounce(-1, true, -1) on the adapter before the items
                                // are swapped.
                                activity.mGoodsSummaryAdaper.antiBounce(-1, true, -1);
                                activity.goodsData.addAll(mGoodsSummaryGB.getBody().getList());
                                activity.mGoodsSummaryAdaper.refresh(activity.goodsData);
                                // The server's page and count strings are parsed with
                                // Integer.parseInt, which throws if either is missing or not
                                // numeric.
                                activity.pageNo = Integer.parseInt(mGoodsSummaryGB.getBody().getPage());

                                activity.currClassCount = Integer.parseInt(mGoodsSummaryGB.getBody().getCount());
                                activity.tv_GoodsNum.setText("" + activity.currClassCount);
                                int goodsNum = activity.goodsData.size();
                                // Example: count 61 and 60 items loaded from one 60-item page give
                                // hasNext true; a second page bringing 1 more makes it false.
                                if (goodsNum >= activity.currClassCount) {
                                    //若goodsData中数据等于返回的商品摘要总数,则没有下一页
                                    activity.hasNext = false;
                                } else {
                                    activity.hasNext = true;
                                }
                                String ss;

                                // The total page count uses the displayed six-item pages. Example:
                                // count 61 gives ceil(61 / 6) = 11 pages, so one 60-item request
                                // covers ten displayed pages.
                                if (activity.currClassCount < 1) {
                                    activity.tvPageCount.setText("共0页");
                                    ss = "<font color='#4792CC'>" + "第" + "</font>" + "<font color='#FFFFFF'>" + 0 + "</font>" + "<font color='#4792CC'>" + "页" + "</font>";
                                } else {
                                    int pageNum = (int) Math.ceil(activity.currClassCount / 6f);
                                    activity.tvPageCount.setText("共" + pageNum + "页");
                                    ss = "<font color='#4792CC'>" + "第" + "</font>" + "<font color='#FFFFFF'>" + 1 + "</font>" + "<font color='#4792CC'>" + "页" + "</font>";
                                }
                                activity.tvCurrentPage.setText(Html.fromHtml(ss));
                                activity.rvContext.setOnLoadMoreComplete();
                                // On the first load focus goes to the selected menu entry. Later,
                                // a pending cross-category target moves focus into the new grid
                                // instead.
                                if (activity.initFocus) {
                                    //如果是第一次，需要为菜单设置焦点;
                                    activity.rvMenu.scrollToPosition(activity.menuItemPosition);
                                    activity.setRecyclerViewItemRequestFocus(activity.rvMenu, activity.menuItemPosition);
                                } else if (activity.acrossCategory != -1) {
                                    activity.clickRightKey();
                                }
                            }
                            // initFocus only turns false after a successful goods reply, and that
                            // is also when btFake is hidden.
                            if (activity.initFocus) {
                                activity.initFocus = false;//首次请求数据完成
                                activity.btFake.setVisibility(View.GONE);
                            }

                        } else {
                            activity.mGoodsSummaryAdaper.refresh(activity.goodsData);
                            activity.showToast(mGoodsSummaryGB.getMsg());
                        }
                        // The target is cleared after every 0x102 reply, success or not, so it can
                        // move focus at most once.
                        activity.acrossCategory = -1;
                        break;
                    // Appends the next page to the current grid while keeping focus on the item
                    // the user was on.
                    case 0x103:
                        //加载更多商品摘要;
                        activity.promptDialog.dismiss();
                        // An empty page means there is nothing more to load, so paging stops and
                        // the listener is reset.
                        GoodsSummaryGB goodsSummaryGB = activity.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                        if (goodsSummaryGB.getCode().equals("success")) {
                            if ((goodsSummaryGB.getBody() == null) ||
                                    (goodsSummaryGB.getBody().getList() == null) ||
                                    (goodsSummaryGB.getBody().getList().size() == 0)) {
                                activity.hasNext = false;
                                activity.rvContext.setOnLoadMoreComplete();
                                return;
                            }

                            List<GoodsSummaryGB.BodyBean.ListBean> rowsList = goodsSummaryGB.getBody().getList();
                            if (rowsList == null || rowsList.size() == 0) {
                            } else {
                                // The focused item's position and child are passed to the
                                // adapter's antiBounce with false before the data changes; 0x104
                                // later calls it again with true.
                                activity.mGoodsSummaryAdaper.antiBounce(activity.summaryItemPosition, false, activity.summaryChildrenPosition);
                                // The focused index is saved before the refresh, because 0x104
                                // refocuses mSavePos 15 ms later.
                                activity.mSavePos = activity.summaryItemPosition;//保存的焦点
                                activity.goodsData.addAll(goodsSummaryGB.getBody().getList());
                                // The substitute button holds focus while the adapter rebinds;
                                // 0x104 moves focus back and releases it.
                                activity.substituteFocus(true);//进行重新设置焦点（为了隐藏焦点）
                                activity.mGoodsSummaryAdaper.refresh(activity.goodsData);
                                // 延时后恢复焦点
                                activity.networkHandler.sendEmptyMessageDelayed(0x104, 15L);
                            }
                            // Page number and count follow the same parsing and hasNext rule as in
                            // case 0x102.
                            activity.pageNo = Integer.parseInt(goodsSummaryGB.getBody().getPage());

                            activity.currClassCount = Integer.parseInt(goodsSummaryGB.getBody().getCount());
                            activity.tv_GoodsNum.setText("" + activity.currClassCount);

                            int goodsNum = activity.goodsData.size();
                            if (goodsNum >= activity.currClassCount) {
                                //若goodsData中数据等于返回的商品摘要总数,则没有下一页
                                activity.hasNext = false;
                            } else {
                                activity.hasNext = true;
                            }
                            String ss;
                            if (activity.currClassCount < 1) {
                                activity.tvPageCount.setText("共0页");
                                ss = "<font color='#4792CC'>" + "第" + "</font>" + "<font color='#FFFFFF'>" + 0 + "</font>" + "<font color='#4792CC'>" + "页" + "</font>";
                            } else {
                                int pageNum = (int) Math.ceil(activity.currClassCount / 6f);
                                activity.tvPageCount.setText("共" + pageNum + "页");
                                ss = "<font color='#4792CC'>" + "第" + "</font>" + "<font color='#FFFFFF'>" + 1 + "</font>" + "<font color='#4792CC'>" + "页" + "</font>";
                            }

                            activity.tvCurrentPage.setText(Html.fromHtml(ss));
                            activity.rvContext.setOnLoadMoreComplete();//刷新进行复位
                        } else {
                            activity.showToast(goodsSummaryGB.getMsg());
                        }
                        break;
                    // Runs after a grid refresh or after entering the grid from the menu. It
                    // focuses mSavePos at summaryChildrenPosition, then releases the substitute
                    // button.
                    case 0x104:
                        //恢复保存的焦点位置
                        activity.mGoodsSummaryAdaper.requestFocus(activity.mSavePos, activity.summaryChildrenPosition);
                        activity.substituteFocus(false);
                        activity.mGoodsSummaryAdaper.antiBounce(activity.summaryItemPosition, true, activity.summaryChildrenPosition);
                        break;
                    // The delayed focus request used when up wraps from the first menu entry to
                    // the last; arg1 holds the target index.
                    case 263:
                        activity.setRecyclerViewItemRequestFocus(activity.rvMenu, msg.arg1);
                        break;
                    // On success the dialog shows the stored goods name and the cart count is
                    // fetched again; on failure the server message is shown, or a default text
                    // when it is empty.
                    case 0x105:
                        //加入购物车
                        activity.promptDialog.dismiss();
                        BaseReturnGB baseReturn = activity.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (baseReturn.getCode().equals("success")) {
                            activity.dialogBox.pwShoppingCart(activity, activity.goodsName, activity.goodsInfo.trim());
                            activity.getCartCount();
                        } else {
                            String error = baseReturn.getMsg();
                            if (TextUtils.isEmpty(error))
                                error = "加入购物车失败";
                            activity.dialogBox.pwErrorPrompt(activity, error);
                        }
                        break;
                    // The badge is hidden when the count is 0 or the reply fails, and capped as
                    // "99+". Example: 150 SKUs shows "99+".
                    case 0x106:
                        //获取购物车
                        GetCartCountGB cartNumGB = activity.gson.fromJson(jsonStr, GetCartCountGB.class);
                        if (cartNumGB.getCode().equals("success")) {
                            // The SKU count string is parsed with Integer.parseInt, which throws
                            // if it is missing or not numeric.
                            int cartNum = Integer.parseInt(cartNumGB.getBody().getSkus());
                            if (cartNum == 0) {
                                activity.tvNum.setVisibility(View.GONE);
                            } else {
                                if (cartNum > 99)
                                    activity.tvNum.setText("99+");
                                else
                                    activity.tvNum.setText("" + cartNum);
                                activity.tvNum.setVisibility(View.VISIBLE);
                            }
                        } else {
                            activity.tvNum.setVisibility(View.GONE);
                        }
                        break;

                    // Restyles the current menu entry's text colour, margin and right icon;
                    // clickRightKey sends it when focus moves into the grid.
                    case 0x108:
                        activity.mGoodsMenuAdapter.setTextColor(activity.menuItemPosition, R.color.c1d3c7f);
                        activity.mGoodsMenuAdapter.setMenuMargin(activity.menuItemPosition, R.dimen.w_1);
                        activity.mGoodsMenuAdapter.setMenuRightIconBG(activity.menuItemPosition, R.drawable.icon_menu1);
                        break;
                }
            }
        }
    }

    /**
     * A hidden holder button that takes focus while the grid is rebuilt or scrolled.
     */
    @BindView(R.id.bt_substitute)
    Button btSubstitute;
    /**
     * Stays visible until the first successful goods reply or a failed category reply, then is set
     * to GONE.
     */
    @BindView(R.id.bt_fake)
    Button btFake;

    /**
     * 替身方法
     *
     * @param focusable 是否让替身按钮获得焦点
     */
    public void substituteFocus(boolean focusable) {
        // Making the button focusable first is needed, because requestFocus only succeeds on
        // focusable views. Passing false only removes its focusability, so focus moves only once
        // something else requests it, as 0x104 does.
        if (focusable) {
            btSubstitute.setFocusable(true);
            btSubstitute.requestFocus();
        } else {
            btSubstitute.setFocusable(false);
        }
    }

    /**
     * Moves focus from the menu into the grid, only when no header button has focus and the grid
     * has items. It then targets item 0, child 1, and returns true; otherwise it returns false so
     * the caller can let the key through.
     */
    private boolean clickRightKey() {
        boolean result = true;
        //左侧菜单到商品详情;
        if ((summaryItemPosition == -1) &&
                !buGoMyTGO.hasFocus() &&
                !buGoShoppingCart.hasFocus() &&
                !buGohomepage.hasFocus() &&
                (mGoodsSummaryAdaper.getItemCount() != 0)) {
            // Sets the position 0x104 will focus; the substitute button holds focus while the grid
            // scrolls back to the top.
            mSavePos = 0;
            summaryChildrenPosition = 1;
            substituteFocus(true);//进行重新设置焦点（为了隐藏焦点）
            rvContext.scrollToPosition(0);
            // Both messages are delayed by 5 ms, so focus is restored and the menu entry restyled
            // only after the scroll to position 0 has been queued.
            networkHandler.sendEmptyMessageDelayed(0x104, 5L);//恢复焦点
            networkHandler.sendEmptyMessageDelayed(0x108, 5L);//左侧禁用状态
        } else {
            result = false;
        }
        return result;
    }
}
