/*
 * Shows a TV screen of goods for one category: a left menu of sub-categories and a three-column
 * grid of their goods. On creation it reads the category id and an optional sub-category id from
 * the intent extras, posts a "goods.categories" request, keeps only entries with cat_type "2", and
 * then requests the first goods page for the chosen entry. Every server reply comes back to
 * MyHandler under a message code: 257 categories, 258 first page, 259 next page, 1028 failure.
 * Codes 260, 263 and 264 are posted locally for focus work. The two adapters report focus through
 * menuOnFocus and summaryOnFocus, which set the shared indexes that onKeyDown uses to move focus
 * between menu and grid; onKeyUp sends a new category request once a menu move has set isUpdate.
 */
package com.cn.fenmelio.ocn.goods_list.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.cn.fenmelio.R;
import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.activity.WelcomeActivity;
import com.cn.fenmelio.adapter.GoodsMenuAdapter;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.gsonbean.CategoryListGB;
import com.cn.fenmelio.entity.gsonbean.GoodsSummaryGB;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.GoodsMenuInterface;
import com.cn.fenmelio.myinterface.GoodsSummaryInterface;
import com.cn.fenmelio.ocn.goods_list.adapter.IntegralGoodsListAdapter;
import com.cn.fenmelio.ocn.goods_list.bean.ServiceDistrictBean;
import com.cn.fenmelio.ocn.manager.IntegralManager;
import com.open.androidtvwidget.leanback.recycle.GridLayoutManagerTV;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Passes itself to both adapters. menuOnFocus and summaryOnFocus keep the selection state that the
 * key handlers and the reply handler read.
 */
public class IntegralGoodsListActivity extends BaseActivity implements
        GoodsMenuInterface, GoodsSummaryInterface
       {
    @BindView(R.id.bu_gohomepage)
    Button buGohomepage;
    @BindView(R.id.rv_context)
    RecyclerViewTV rvContext;
    @BindView(R.id.tvMiddle)
    TextView tvMiddle;
    @BindView(R.id.bt_fake)
    Button btFake;
    @BindView(R.id.rv_menu)
    RecyclerViewTV rvMenu;
    @BindView(R.id.rlMenu)
    FrameLayout rlMenu;
    @BindView(R.id.rlLeft1)
    RelativeLayout rlLeft1;
    @BindView(R.id.tv_goodsNum)
    TextView tv_GoodsNum;
    @BindView(R.id.tv_PageCount)
    TextView tvPageCount;
    @BindView(R.id.tv_CurrentPage)
    TextView tvCurrentPage;
    @BindView(R.id.rl_Head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_type)
    TextView tvType;
    @BindView(R.id.rlLeft2)
    ImageView rlLeft2;
    @BindView(R.id.bt_substitute)
    Button btSubstitute;
    @BindView(R.id.tv_gongyou)
    TextView tvGongyou;
    @BindView(R.id.tvIntegral)
    TextView tvIntegral;

    /**
     * Total goods count that the server reports for the current sub-category. It is compared with
     * goodsData.size() to decide hasNext.
     */
    private int currClassCount;
    /**
     * Taken from the first goods item of each non-empty 258 reply. typeJudge only acts when it is
     * non-empty.
     */
    private String sellerId;
    private List<CategoryListGB.BodyBean.CategoriesBean> menuList;
    private GoodsMenuAdapter mGoodsMenuAdapter;  //分类适配器
    private IntegralGoodsListAdapter integralGoodsListAdapter;//小分类商品展示
    private String oprtCatType;//商品类别type
    private String childrenCatId;//商品子类id
    /**
     * The single list handed to the grid adapter. A 258 reply clears it and refills it; a 259
     * reply appends to it.
     */
    private List<GoodsSummaryGB.BodyBean.ListBean> goodsData = new ArrayList<>();
    private int pageNo = 1;//当前页码

    /**
     * Last menu entry that got focus. The load-more listener reads its cat_id, so it stays null
     * until menuOnFocus has run once.
     */
    private CategoryListGB.BodyBean.CategoriesBean menuItemBean;
    private GoodsSummaryGB.BodyBean.ListBean summaryItemBean;

    /**
     * Index into menuList of the selected category. It starts at 0 and is moved to the entry
     * matching childrenCatId when the categories arrive.
     */
    private int menuItemPosition = 0;
    /**
     * -1 means focus is not in the grid (it is on the menu or the home button); otherwise it is
     * the index of the focused goods item.
     */
    private int summaryItemPosition = -1;
    /**
     * Stays true until the first successful 258 reply. While it is true, that reply puts focus on
     * the selected menu entry and then hides btFake.
     */
    private boolean initFocus = true;

    /**
     * Each request asks for 60 goods, but the page label counts six goods per page, so one request
     * covers ten label pages (60 / 6 = 10).
     */
    private final int pageSize = 60;

    public IntegralGoodsListActivity() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_integral_goods_list);
        ButterKnife.bind(this);
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // Listeners are attached before install, because install may finish the activity when
        // extras are missing.
        setListener();
        //首页功能入口带过来的参数:
        this.install();
        // oprtCatType is set in install, so it is still null here when the intent had no extras.
        sendBehavior("商品分类", oprtCatType);


    }

    /**
     * Reads the launch extras and starts the category request. It also wires both RecyclerViews
     * and the grid adapter, so every later reply handler depends on this else branch having run.
     */
    private void install() {
        //            首页功能入口带过来的参数:
        //            imageHref：商品分类的cat_id
        //            remarks：商品子分类id，即商品列表里面的sub_id
        Bundle mBundle = getIntent().getExtras();
        // Without extras nothing is requested and the lists get no layout manager or adapter; this
        // activity is finished once WelcomeActivity is started.
        if (mBundle == null) {
            showToast("无编号");
            startActivity(new Intent(this, WelcomeActivity.class));
            finish();
        } else {
            oprtCatType = mBundle.getString("imageHref");
            childrenCatId = mBundle.getString("remarks");

            // The reply is delivered to networkHandler as message 257, where the menu is built and
            // the first goods request is sent.
            RequestEntity mRequestEntity = new RequestEntity("goods.categories")
                    .addBodyParameter("parent", oprtCatType);  //oprt_cat_type
            Xhttp.post(networkHandler, mRequestEntity, 257, requestSwitch);

            // The menu is a single vertical column. The focus code treats its positions as indexes
            // into menuList.
            LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvMenu.setLayoutManager(layoutManager);
            rvMenu.setFocusable(false);
            rvMenu.setSelectedItemAtCentered(true);

            // The grid has three columns. The key handlers rely on this: `% 3` finds the column,
            // `<= 2` detects the first row, and the last-row test also uses 3.
            GridLayoutManagerTV gridlayoutManager = new GridLayoutManagerTV(getApplicationContext(), 3);
            gridlayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            rvContext.setLayoutManager(gridlayoutManager);
            rvContext.setFocusable(false);
            rvContext.setSelectedItemAtCentered(true);

            // The adapter receives the same goodsData list that the reply handlers later clear,
            // append to and pass back through refresh.
            integralGoodsListAdapter = new IntegralGoodsListAdapter(IntegralGoodsListActivity.this, goodsData, this);
            rvContext.setAdapter(integralGoodsListAdapter);
            rvContext.setPagingableListener(mPagingableListener); //加载更多监听
        }
    }

    private void setListener() {
        buGohomepage.setOnFocusChangeListener(buttonOnFocusChangeListener);
        buGohomepage.setOnClickListener(bu_OnClick);
    }

    /**
     * 获取子分类下的商品列表
     *
     * @param oprtCatNo 子分类id，即请求中的sub_id
     * @param pageNo    页码
     * @param pageSize  每页数量
     * @param action    回调消息类型
     */
    private void getCommoditiesList(String oprtCatNo, int pageNo, int pageSize, int action) {
        // action 258 replaces the grid and 259 appends to it; the reply reaches networkHandler
        // under that code. cat_id is always the intent's category id, and sub_id is the menu
        // entry's cat_id.
        RequestEntity mRequestEntity = new RequestEntity("goods.list");
        // A category's first page number is stored when the request is sent; a load-more page
        // number is only taken from the server reply.
        if (action != 259) {
            this.pageNo = pageNo;
        }
        // Sort order is fixed at 1 for every request.
        mRequestEntity
                .addBodyParameter("cat_id", oprtCatType) //Oprt_cat_type
                .addBodyParameter("sub_id", oprtCatNo)  //oprt_cat_no
                .addBodyParameter("page", pageNo)
                .addBodyParameter("page_size", pageSize)
                .addBodyParameter("sort", 1);
        Xhttp.post(networkHandler, mRequestEntity, action, requestSwitch);
    }

    /**
     * Called when a menu entry gets focus. isUpdate is set only when the index actually changes.
     * Example: focus moves from entry 2 to entry 3, so menuItemPosition becomes 3, isUpdate
     * becomes true, and the next DPAD key-up requests goods for menuList.get(3). Refocusing entry
     * 3 does not reload it.
     */
    @Override
    public void menuOnFocus(int position, CategoryListGB.BodyBean.CategoriesBean item) {
        summaryItemPosition = -1;
        menuItemBean = item;
        if (menuItemPosition != position) {
            menuItemPosition = position;
            isUpdate = true;
        }
        tvType.setText(item.getCat_name() + "  ");
    }

    /**
     * Called when a grid item gets focus. Clearing isUpdate stops a key-up inside the grid from
     * reloading the category, and clearing acrossCategory drops any pending cross-category move.
     */
    @Override
    public void summaryOnFocus(int position, GoodsSummaryGB.BodyBean.ListBean item, int focusChildren) {
        acrossCategory = -1;
        summaryItemPosition = position;
        summaryItemBean = item;
        isUpdate = false;

        //更新当前页码
        int currPage = (int) Math.ceil((position + 1) / 6f);
        // currPage counts six goods per label page: position 5 gives ceil(6/6) = 1, and position 6
        // gives ceil(7/6) = 2.
        String ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>" + currPage + "</font><font color='#4792CC'>页</font>";
        tvCurrentPage.setText(Html.fromHtml(ss));
    }



    /**
     * Does nothing when sellerId is empty. isBean "1" shows 0 points; any other value fetches the
     * points number through IntegralManager.
     */
    private void typeJudge() {
        if (!TextUtils.isEmpty(sellerId)) {
            if ("1".equals(isBean)) {
                tvIntegral.setText("0");
            } else {
                if (TextUtils.isEmpty(tvIntegral.getText().toString())) {
                }
                getIntegralHistoryData();
            }
        }
    }

    //获取积分
    private void getIntegralHistoryData() {
        // The callback makes tvIntegral visible and writes the returned string into it as-is.
        IntegralManager.getInstance().getIntegralNumber(new IntegralManager.CallBack() {//查询积分
            @Override
            public void onGetIntegral(String integral) {
                tvIntegral.setVisibility(View.VISIBLE);
                tvIntegral.setText(integral);
            }
        });
    }


    /**
     * Returning true consumes the key; every other path falls through to super. For BACK, when
     * there are no extras or no isProxy, the activity finishes and super also handles the key.
     * isProxy "2" calls TvApplication's exit, and any other value opens HomePageActivity; in both
     * of those cases the key is consumed.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean flag;
        switch (event.getKeyCode()) {
            case KeyEvent.KEYCODE_BACK:
                if (getIntent().getExtras() == null || TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    finish();
                } else {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        //退出应用
                        TvApplication.getInstance().exit();
                    } else {
                        startActivity(new Intent(IntegralGoodsListActivity.this, HomePageActivity.class));
                    }
                    flag = true;
                    break;
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                // Acts only on ACTION_DOWN, once the menu adapter exists, and only when focus is
                // in the grid or the menu is not on its first entry.
                if (event.getAction() == KeyEvent.ACTION_DOWN && mGoodsMenuAdapter != null
                        && (summaryItemPosition != -1 || menuItemPosition != 0)) {
                    // If isContinuity() is true, the key is consumed and focus stays where it is.
                    if (summaryItemPosition != -1) {
                        int currLineItemCount = summaryItemPosition;
                        if (!isContinuity()) {
                            // Positions 0 to 2 form the first grid row. Focus returns to the
                            // current menu entry, and acrossCategory records the previous
                            // category. If menu focus then lands on that index, onKeyUp keeps it
                            // and the 258 reply moves focus into the new grid through
                            // clickRightKey.
                            if (currLineItemCount <= 2) {  //当商品在第一行，跳到左边分类的当前页
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                if (menuItemPosition > 0) {
                                    acrossCategory = menuItemPosition - 1;
                                }
                            }
                        } else {
                            flag = true;
                            break;
                        }
                    }
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (event.getAction() == KeyEvent.ACTION_DOWN) {
                    // Keeps focus on the home button instead of letting DOWN move it elsewhere.
                    if (buGohomepage.hasFocus()) {
                        buGohomepage.requestFocus();
                        flag = true;
                        break;
                    }
                    if (mGoodsMenuAdapter != null) {
                        // Wraps menu focus: DOWN on the last menu entry scrolls to entry 0 and
                        // focuses it.
                        if (summaryItemPosition == -1 && menuItemPosition >= mGoodsMenuAdapter.getItemCount() - 1) {
                            rvMenu.getLayoutManager().scrollToPosition(0);
                            setRecyclerViewItemRequestFocus(rvMenu, 0);
                            flag = true;
                            break;
                        }

                        if (summaryItemPosition != -1) {   // 判断当前商品是否在最后一行
                            // Counts the items after the focused one, and lineCount is the size of
                            // the last row. Example: 8 items gives 8 % 3 = 2, and position 6 has 8
                            // - 6 - 1 = 1 < 2, so it is in the last row. Example: 9 items gives
                            // lineCount 3, and position 5 has 3 items after it, so it is not in
                            // the last row.
                            int currLineItemCount = integralGoodsListAdapter.getItemCount() - summaryItemPosition - 1;
                            int lineCount = integralGoodsListAdapter.getItemCount() % 3 == 0 ? 3 : integralGoodsListAdapter.getItemCount() % 3;
                            // In the last row with more pages on the server, the key is consumed.
                            // With no more pages, focus goes to the menu and acrossCategory marks
                            // the next category; on the last category the key is only consumed.
                            if (currLineItemCount < lineCount && hasNext) {
                                flag = true;
                                break;
                            } else if (currLineItemCount < lineCount && !hasNext) {
                                setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                                if (menuItemPosition + 1 < mGoodsMenuAdapter.getItemCount()) {
                                    acrossCategory = menuItemPosition + 1;
                                } else {
                                    flag = true;
                                    break;
                                }
                            }
                        }
                    }
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_LEFT:
                // Items whose index is a multiple of 3 are in the left column, so LEFT from them
                // sends focus to the current menu entry before super runs.
                if (event.getAction() == KeyEvent.ACTION_DOWN && summaryItemPosition != -1) {
                    int currLineItemCount = summaryItemPosition % 3;  //判断当前在第几列
                    if (currLineItemCount == 0) {  //在第一列时焦点回到左边分类
                        setRecyclerViewItemRequestFocus(rvMenu, menuItemPosition);
                    }
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                // Consumed only when clickRightKey actually moved focus from the menu into the
                // grid.
                if (event.getAction() == KeyEvent.ACTION_DOWN && clickRightKey()) {
                    flag = true;
                    break;
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            case KeyEvent.KEYCODE_ESCAPE:
                // Same branches as BACK, arranged the other way round: with isProxy present the
                // key is consumed; without it the activity finishes and super handles the key.
                if (getIntent().getExtras() != null && !TextUtils.isEmpty(getIntent().getExtras().getString("isProxy"))) {
                    if (getIntent().getExtras().getString("isProxy").equals("2")) {
                        //退出应用
                        TvApplication.getInstance().exit();
                    } else {
                        startActivity(new Intent(IntegralGoodsListActivity.this, HomePageActivity.class));
                    }
                    flag = true;
                    break;
                } else {
                    finish();
                }
                flag = super.onKeyDown(keyCode, event);
                break;
            default:
                flag = super.onKeyDown(keyCode, event);
                break;
        }

        return flag;
    }


    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean flag;
        // UP and DOWN key-ups are always consumed. Loading happens on release, so holding the key
        // across several menu entries sends a single 258 request, for the entry where focus ends.
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_DOWN:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 258);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    // acrossCategory survives only if it names the category now being loaded, so
                    // the reply can continue the cross-category move.
                    if (acrossCategory != menuItemPosition) {
                        acrossCategory = -1;
                    }
                }
                flag = true;
                break;
            case KeyEvent.KEYCODE_DPAD_UP:
                if (isUpdate) {
                    getCommoditiesList(menuList.get(menuItemPosition).getCat_id(), 1, pageSize, 258);
                    isUpdate = false;
                    promptDialog.setLabel("加载中~").show();
                    if (acrossCategory != menuItemPosition) {
                        acrossCategory = -1;
                    }
                }
                flag = true;
                break;
            default:
                flag = super.onKeyUp(keyCode, event);
                break;
        }
        return flag;
    }

    //分类名称跟随切换，网络请求数据没有回调之前，焦点不要到静态按钮上
    public void substituteFocus(boolean focusable) {
        // true makes btSubstitute focusable and gives it focus while the grid is reloading. false
        // makes it unfocusable again; the 260 handler calls false after focusing the saved grid
        // item.
        if (focusable) {
            btSubstitute.setFocusable(true);
            btSubstitute.requestFocus();
        } else {
            btSubstitute.setFocusable(false);
        }
    }

    /**
     * Moves focus from the menu into the grid. This happens only when focus is on the menu (not in
     * the grid and not on the home button) and the grid has items. It parks focus on btSubstitute
     * and scrolls to the top. After 5 ms it posts 260, which focuses item mSavePos = 0, and 264,
     * which styles the current menu entry as selected. Returns true when it acted.
     */
    private boolean clickRightKey() {
        boolean flag = true;
        if ((summaryItemPosition == -1 && !buGohomepage.hasFocus()) && integralGoodsListAdapter.getItemCount() != 0) {
            mSavePos = 0;
            substituteFocus(true);
            rvContext.scrollToPosition(0);
            networkHandler.sendEmptyMessageDelayed(260, 5);
            networkHandler.sendEmptyMessageDelayed(264, 5);
            return flag;
        } else {
            flag = false;
            return flag;
        }
    }


    /**
     * Handles only status 257, whose result is cast to ServiceDistrictBean. A result of another
     * type would throw ClassCastException.
     */
    @Subscribe
    public void onEventMainThread(EventBusUtils busUtils) {
        switch (busUtils.getStatus()) {
            case 257:
                ServiceDistrictBean result = (ServiceDistrictBean) busUtils.getResult();
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters so EventBus no longer holds this activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    //================================请求回调=========================================================
    private static class MyHandler extends Handler {
        /**
         * Holds the activity through a WeakReference, so queued and delayed messages do not keep a
         * destroyed activity strongly reachable.
         */
        private final WeakReference<IntegralGoodsListActivity> mActivity;

        public MyHandler(IntegralGoodsListActivity activity) {
            mActivity = new WeakReference<IntegralGoodsListActivity>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            IntegralGoodsListActivity m = mActivity.get();
            // Drops the message if the activity has already been collected.
            if (m == null)
                return;
            // Locally posted codes such as 260 and 264 carry no obj, so jsonStr is null for them
            // and is never parsed.
            String jsonStr = (String) msg.obj;
            // Nothing is handled while requestSwitch is false.
            if (m.requestSwitch) {
                switch (msg.what) {
                    case 257://获取商品分类
                        // A return code of 0 counts as success; any other code only hides btFake.
                        if (m.getReturnCode(jsonStr) == 0) {
                            CategoryListGB mCategoryListGB = m.gson.fromJson(jsonStr, CategoryListGB.class);
                            if (mCategoryListGB.getBody() == null || mCategoryListGB.getBody().getCategories() == null || mCategoryListGB.getBody().getCategories().size() == 0
                            ) {
                            } else {
                                mCategoryListGB.getBody().getCategory();
                                List<CategoryListGB.BodyBean.CategoriesBean> categories = mCategoryListGB.getBody().getCategories();
                                //只保留cat_type为2的分类
                                m.menuList = new ArrayList<>();
                                int i = 0;
                                for (; i < categories.size(); i++) {
                                    if (categories.get(i).getCat_type().equals("2")) {
                                        m.menuList.add(categories.get(i));
                                    }
                                }
                                // The menu adapter is rebuilt from the filtered list every time a
                                // 257 reply arrives.
                                m.mGoodsMenuAdapter = new GoodsMenuAdapter(m, m.menuList, m);
                                m.rvMenu.setAdapter(m.mGoodsMenuAdapter);
                                if (m.menuList.size() != 0) {
                                    // With no sub-category id, the first entry is loaded.
                                    // Otherwise the matching cat_id is searched for, and pos stays
                                    // 0 when nothing matches. Example: a match at index 4 gives
                                    // menuItemPosition 4, the menu scrolls there, and category 4
                                    // is requested.
                                    if (TextUtils.isEmpty(m.childrenCatId)) {
                                        m.getCommoditiesList(m.menuList.get(0).getCat_id(), 1, m.pageSize, 258);
                                    } else {
                                        i = 0;
                                        int pos = i;
                                        for (i = 0; i < m.menuList.size(); i++) {
                                            if (m.menuList.get(i).getCat_id().equals(m.childrenCatId)) {
                                                pos = i;
                                                break;
                                            }
                                        }
                                        m.menuItemPosition = pos;//保存选中
                                        m.rvMenu.getLayoutManager().scrollToPosition(pos);
                                        m.getCommoditiesList(m.menuList.get(pos).getCat_id(), 1, m.pageSize, 258);
                                    }
                                } else {
                                    // None of the categories had cat_type "2", so the loading
                                    // dialog is closed and btSubstitute is released.
                                    m.promptDialog.dismiss();
                                    m.showToast("该分类无数据！", Toast.LENGTH_SHORT);
                                    m.substituteFocus(false);
                                }
                            }
                        } else {
                            m.btFake.setVisibility(View.GONE);
                        }
                        break;
                    case 1028://请求异常，进行错误提示
                        m.promptDialog.dismiss();
                        m.showToast("网络访问失败，请检查网络");
                        break;

                    case 263://通知要选中的item
                        // arg1 carries the menu index to focus.
                        m.setRecyclerViewItemRequestFocus(m.rvMenu, msg.arg1);
                        break;
                    case 264:  //标记当前选中的分类
                        // Styles the current menu entry with the colour, margin and icon that mark
                        // it as selected. It needs mGoodsMenuAdapter to exist, which happens only
                        // after a 257 reply.
                        m.mGoodsMenuAdapter.setTextColor(m.menuItemPosition, R.color.c1d3c7f);
                        m.mGoodsMenuAdapter.setMenuMargin(m.menuItemPosition, R.dimen.w_1);
                        m.mGoodsMenuAdapter.setMenuRightIconBG(m.menuItemPosition, R.drawable.icon_menu1);
                        break;
                    case 258://获取commodity
                        m.promptDialog.dismiss();
                        // goodsData is cleared before the reply is read, so an empty or failed
                        // reply leaves the grid empty when it is refreshed.
                        m.goodsData.clear();
                        GoodsSummaryGB mGoodsSummaryGB = m.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                        if (mGoodsSummaryGB.getCode().equals("success")) {
                            if (mGoodsSummaryGB.getBody() == null || mGoodsSummaryGB.getBody().getList() == null || mGoodsSummaryGB.getBody().getList().size() == 0) {
                                m.tv_GoodsNum.setText("0");
                                m.tvPageCount.setText("共0页");
                                m.integralGoodsListAdapter.refresh(m.goodsData);
                                if (m.initFocus) {
                                    m.rvMenu.scrollToPosition(m.menuItemPosition);
                                    m.setRecyclerViewItemRequestFocus(m.rvMenu, m.menuItemPosition);
                                }
                            } else {
                                String ss;
                                // isBean and sellerId come from the first item, and typeJudge then
                                // decides what the points field shows.
                                m.isBean = mGoodsSummaryGB.getBody().getList().get(0).getIs_bean();
                                m.sellerId = mGoodsSummaryGB.getBody().getList().get(0).getSeller_id();
                                m.typeJudge();
                                m.rvContext.scrollToPosition(0);
                                m.integralGoodsListAdapter.antiBounce(-1, true);
                                m.goodsData.addAll(mGoodsSummaryGB.getBody().getList());
                                m.integralGoodsListAdapter.refresh(m.goodsData);
                                // pageNo and the count are parsed from strings in the reply; a
                                // non-numeric value makes Integer.parseInt throw.
                                m.pageNo = Integer.parseInt(mGoodsSummaryGB.getBody().getPage());
                                //添加页面其他数据数据
                                m.currClassCount = Integer.parseInt(mGoodsSummaryGB.getBody().getCount());
                                m.tv_GoodsNum.setText(m.currClassCount + "");
                                int goodsNum = m.goodsData.size();
                                // Example: count 150 with 60 items loaded gives hasNext true;
                                // after the third page, 180 items are loaded (150 or more), so
                                // hasNext becomes false.
                                if (goodsNum >= m.currClassCount)
                                    m.hasNext = false;
                                else
                                    m.hasNext = true;

                                if (m.currClassCount < 1) {
                                    m.tvPageCount.setText("共0页");
                                    ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>0</font><font color='#4792CC'>页</font>";
                                } else {
                                    // The label page total is ceil(count / 6): 150 gives 25, and
                                    // 61 gives ceil(10.17) = 11.
                                    int pageNum = (int) Math.ceil(m.currClassCount / 6f);
                                    m.tvPageCount.setText("共" + pageNum + "页");
                                    ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>1</font><font color='#4792CC'>页</font>";
                                }
                                m.tvCurrentPage.setText(Html.fromHtml(ss));

                                m.rvContext.setOnLoadMoreComplete();

                                // On the first load, focus goes to the selected menu entry. On
                                // later loads, a pending cross-category move continues into the
                                // new grid.
                                if (m.initFocus) {
                                    m.rvMenu.scrollToPosition(m.menuItemPosition);
                                    m.setRecyclerViewItemRequestFocus(m.rvMenu, m.menuItemPosition);
                                } else {
                                    //商品列表跨页处理
                                    if (m.acrossCategory != -1) {
                                        m.clickRightKey();
                                    }
                                }
                            }
                            if (m.initFocus) {
                                m.initFocus = false;
                                m.btFake.setVisibility(View.GONE);//首次加载完成
                            }
                        } else {
                            m.integralGoodsListAdapter.refresh(m.goodsData);
                            m.showToast(mGoodsSummaryGB.getMsg());
                        }
                        // Any 258 reply ends the pending cross-category move.
                        m.acrossCategory = -1;
                        break;
                    case 259://加载更多商品
                        m.promptDialog.dismiss();
                        GoodsSummaryGB goodsSummaryGB = m.gson.fromJson(jsonStr, GoodsSummaryGB.class);
                        if (goodsSummaryGB.getCode().equals("success")) {
                            if (goodsSummaryGB.getBody() == null || goodsSummaryGB.getBody().getList() == null || goodsSummaryGB.getBody().getList().size() == 0) {
                                m.tv_GoodsNum.setText("0");
                                m.tvPageCount.setText("共0页");
                            } else {
                                String ss;
                                List<GoodsSummaryGB.BodyBean.ListBean> rowsList = goodsSummaryGB.getBody().getList();
                                if (rowsList == null || rowsList.size() == 0) {
                                } else {
                                    // mSavePos keeps the focused grid index while new items are
                                    // appended. btSubstitute holds focus during refresh, and 260,
                                    // posted 15 ms later, gives focus back to that same index.
                                    m.integralGoodsListAdapter.antiBounce(m.summaryItemPosition, false);
                                    m.mSavePos = m.summaryItemPosition;//保存选中
                                    m.goodsData.addAll(goodsSummaryGB.getBody().getList());
                                    m.substituteFocus(true);
                                    m.integralGoodsListAdapter.refresh(m.goodsData);
                                    m.networkHandler.sendEmptyMessageDelayed(260, 15);
                                }
                                // The page number is taken from the server page.
                                m.pageNo = Integer.parseInt(goodsSummaryGB.getBody().getPage());
                                //添加页面其他数据数据
                                m.currClassCount = Integer.parseInt(goodsSummaryGB.getBody().getCount());
                                m.tv_GoodsNum.setText(m.currClassCount + "");
                                int goodsNum = m.goodsData.size();
                                if (goodsNum >= m.currClassCount)
                                    m.hasNext = false;
                                else
                                    m.hasNext = true;

                                if (m.currClassCount < 1) {
                                    m.tvPageCount.setText("共0页");
                                    ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>0</font><font color='#4792CC'>页</font>";
                                } else {
                                    // Same page-total arithmetic as the 258 reply. The
                                    // current-page label is reset to 1 until the next
                                    // summaryOnFocus rewrites it.
                                    int pageNum = (int) Math.ceil(m.currClassCount / 6f);
                                    m.tvPageCount.setText("共" + pageNum + "页");
                                    ss = "<font color='#4792CC'>第</font><font color='#FFFFFF'>1</font><font color='#4792CC'>页</font>";
                                }
                                m.tvCurrentPage.setText(Html.fromHtml(ss));
                                m.rvContext.setOnLoadMoreComplete();
                            }
                        } else {
                            m.rvContext.setOnLoadMoreComplete();
                            m.showToast(goodsSummaryGB.getMsg());
                        }
                        break;
                    case 260://让保存的item获取焦点
                        // Focuses the grid item at mSavePos and then releases the placeholder
                        // button.
                        m.integralGoodsListAdapter.requestFocus(m.mSavePos);
                        m.substituteFocus(false);
                        m.integralGoodsListAdapter.antiBounce(m.summaryItemPosition, true);
                        break;
                }
            }
        }
    }

    //=============================按键监听器================================================
    private View.OnFocusChangeListener buttonOnFocusChangeListener = new View.OnFocusChangeListener() {

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                summaryItemPosition = -1;
                v.animate().scaleX(1.3f).scaleY(1.3f).setDuration(300).start();
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(300).start();
            }
        }
    };

    /**
     * Opens HomePageActivity and finishes this activity when the home button is clicked.
     */
    private View.OnClickListener bu_OnClick = new View.OnClickListener() {
        @Override
        public void onClick(View v) {

            Intent intent = new Intent();
            switch (v.getId()) {
                case R.id.bu_gohomepage:
                    intent.setClass(IntegralGoodsListActivity.this, HomePageActivity.class);
                    startActivity(intent);
                    finish();
                    break;
            }
        }
    };


    //加载更多--------------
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
    /**
     * Grid index that the 260 message focuses. It is set to 0 by clickRightKey and to the current
     * focus by a 259 reply.
     */
    private int mSavePos;
    /**
     * Starts false, so no paging happens until a 258 or 259 reply reports more goods than are
     * loaded.
     */
    private boolean hasNext = false;
    /**
     * Index of the category that a cross-row move expects to enter, or -1 when there is none.
     * Cleared by summaryOnFocus, by onKeyUp on mismatch, and by every 258 reply.
     */
    private int acrossCategory = -1;
    /**
     * Starts at "1", so typeJudge shows 0 points until a reply sets another value.
     */
    private String isBean = "1";
    /**
     * Created as a field initializer during construction, so it exists before onCreate posts the
     * first request.
     */
    private MyHandler networkHandler = new MyHandler(this);
    /**
     * Set by menuOnFocus when the menu index changes; consumed and cleared by the next DPAD UP or
     * DOWN key-up.
     */
    private boolean isUpdate = false;
}
