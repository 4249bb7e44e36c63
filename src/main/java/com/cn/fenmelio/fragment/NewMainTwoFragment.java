/*
 * Fills one home-page template made of a title image and six focusable tiles from a list of
 * HomePageItemBean, and turns tile clicks into statistics uploads and navigation. onCreateView
 * inflates the layout, binds the views, groups them into arrays indexed by tile position and
 * attaches one shared focus listener. setDatas stores the list, sorts it by item position, records
 * the page position and template type, then fills the views; onResume fills them again whenever
 * data is present. floor and roomNum are written while filling and read later by the click handler
 * to build the statistics position. The focused tile is raised above its siblings inside
 * rlMainitem2.
 */
package com.cn.fenmelio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseHomeFragment;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * 新首页 模板样式二
 */
public class NewMainTwoFragment extends BaseHomeFragment {

    @BindView(R.id.ivTitle)
    SimpleDraweeView ivTitle;
    @BindView(R.id.ivA1)
    SimpleDraweeView ivA1;
    @BindView(R.id.ivLabel1)
    SimpleDraweeView ivLabel1;
    @BindView(R.id.item2_1)
    HomeItemLayout item21;
    @BindView(R.id.ivA2)
    SimpleDraweeView ivA2;
    @BindView(R.id.ivLabel2)
    SimpleDraweeView ivLabel2;
    @BindView(R.id.item2_2)
    HomeItemLayout item22;
    @BindView(R.id.ivA3)
    SimpleDraweeView ivA3;
    @BindView(R.id.ivLabel3)
    SimpleDraweeView ivLabel3;
    @BindView(R.id.item2_3)
    HomeItemLayout item23;
    @BindView(R.id.rlBottom_1)
    RelativeLayout rlBottom1;
    @BindView(R.id.tvGoodsName_1)
    TextView tvGoodsName1;
    @BindView(R.id.tvYuan_1)
    TextView tvYuan1;
    @BindView(R.id.tvSalesPrice_1)
    TextView tvSalesPrice1;
    @BindView(R.id.tvMarketPrice_1)
    TextView tvMarketPrice1;
    @BindView(R.id.ivA4)
    SimpleDraweeView ivA4;
    @BindView(R.id.ivLabel4)
    SimpleDraweeView ivLabel4;
    @BindView(R.id.item2_4)
    HomeItemLayout item24;
    @BindView(R.id.rlBottom_2)
    RelativeLayout rlBottom2;
    @BindView(R.id.tvGoodsName_2)
    TextView tvGoodsName2;
    @BindView(R.id.tvYuan_2)
    TextView tvYuan2;
    @BindView(R.id.tvSalesPrice_2)
    TextView tvSalesPrice2;
    @BindView(R.id.tvMarketPrice_2)
    TextView tvMarketPrice2;
    @BindView(R.id.ivA5)
    SimpleDraweeView ivA5;
    @BindView(R.id.ivLabel5)
    SimpleDraweeView ivLabel5;
    @BindView(R.id.item2_5)
    HomeItemLayout item25;
    @BindView(R.id.rlBottom_3)
    RelativeLayout rlBottom3;
    @BindView(R.id.tvGoodsName_3)
    TextView tvGoodsName3;
    @BindView(R.id.tvYuan_3)
    TextView tvYuan3;
    @BindView(R.id.tvSalesPrice_3)
    TextView tvSalesPrice3;
    @BindView(R.id.tvMarketPrice_3)
    TextView tvMarketPrice3;
    @BindView(R.id.ivA6)
    SimpleDraweeView ivA6;
    @BindView(R.id.ivLabel6)
    SimpleDraweeView ivLabel6;
    @BindView(R.id.item2_6)
    HomeItemLayout item26;
    @BindView(R.id.rlBottom_4)
    RelativeLayout rlBottom4;
    @BindView(R.id.tvGoodsName_4)
    TextView tvGoodsName4;
    @BindView(R.id.tvYuan_4)
    TextView tvYuan4;
    @BindView(R.id.tvSalesPrice_4)
    TextView tvSalesPrice4;
    @BindView(R.id.tvMarketPrice_4)
    TextView tvMarketPrice4;
    @BindView(R.id.rlMainitem2)
    RelativeLayout rlMainitem2;
    @BindView(R.id.tvSalesVolume1)
    TextView tvSalesVolume1;
    @BindView(R.id.tvSalesVolume2)
    TextView tvSalesVolume2;
    @BindView(R.id.tvSalesVolume3)
    TextView tvSalesVolume3;
    @BindView(R.id.tvSalesVolume4)
    TextView tvSalesVolume4;
    @BindView(R.id.tvSalesVolume5)
    TextView tvSalesVolume5;
    @BindView(R.id.tvSalesVolume6)
    TextView tvSalesVolume6;

    // ocn 相关的
    @BindView(R.id.rl_item_info_1)
    RelativeLayout rl_item_info_1;
    @BindView(R.id.rl_item_info_2)
    RelativeLayout rl_item_info_2;
    @BindView(R.id.rl_item_info_3)
    RelativeLayout rl_item_info_3;
    @BindView(R.id.rl_item_info_4)
    RelativeLayout rl_item_info_4;
    @BindView(R.id.rl_item_info_ocn_1)
    RelativeLayout rl_item_info_ocn_1;
    @BindView(R.id.rl_item_info_ocn_2)
    RelativeLayout rl_item_info_ocn_2;
    @BindView(R.id.rl_item_info_ocn_3)
    RelativeLayout rl_item_info_ocn_3;
    @BindView(R.id.rl_item_info_ocn_4)
    RelativeLayout rl_item_info_ocn_4;
    @BindView(R.id.tvGoodsName_ocn_1)
    TextView tvGoodsName_ocn_1;
    @BindView(R.id.tvGoodsName_ocn_2)
    TextView tvGoodsName_ocn_2;
    @BindView(R.id.tvGoodsName_ocn_3)
    TextView tvGoodsName_ocn_3;
    @BindView(R.id.tvGoodsName_ocn_4)
    TextView tvGoodsName_ocn_4;
    @BindView(R.id.tv_current_price_ocn_1)
    TextView tv_current_price_ocn_1;
    @BindView(R.id.tv_current_price_ocn_2)
    TextView tv_current_price_ocn_2;
    @BindView(R.id.tv_current_price_ocn_3)
    TextView tv_current_price_ocn_3;
    @BindView(R.id.tv_current_price_ocn_4)
    TextView tv_current_price_ocn_4;
    @BindView(R.id.tv_price_ocn_1)
    TextView tv_price_ocn_1;
    @BindView(R.id.tv_price_ocn_2)
    TextView tv_price_ocn_2;
    @BindView(R.id.tv_price_ocn_3)
    TextView tv_price_ocn_3;
    @BindView(R.id.tv_price_ocn_4)
    TextView tv_price_ocn_4;
    @BindView(R.id.tv_sale_num_ocn_1)
    TextView tv_sale_num_ocn_1;
    @BindView(R.id.tv_sale_num_ocn_2)
    TextView tv_sale_num_ocn_2;
    @BindView(R.id.tv_sale_num_ocn_3)
    TextView tv_sale_num_ocn_3;
    @BindView(R.id.tv_sale_num_ocn_4)
    TextView tv_sale_num_ocn_4;

    /**
     * Set in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;
    /**
     * Kept by reference from setDatas and sorted in place by item position, so the caller's list
     * order changes too.
     */
    private List<HomePageItemBean> itemDataList;//单个页面的数据
    //设置布局的容器
    private SimpleDraweeView[] imgArr;
    private HomeItemLayout[] itemArr;
    private SimpleDraweeView[] ivLabelArr;
    private TextView[] goodsNameArr;
    /**
     * goodsNameArr, rlBottomArr, salesPriceArr and marketPriceArr have four entries for tiles 3 to
     * 6, indexed by itemPos - 3; salesVolumeArr and ivLabelArr have six entries indexed by itemPos
     * - 1.
     */
    private RelativeLayout[] rlBottomArr;
    private TextView[] salesPriceArr;
    private TextView[] marketPriceArr;
    private TextView[] salesVolumeArr;
    /**
     * Stays -1 until setDatas runs; only the value 0 changes anything, by hiding the title image.
     */
    private int pagePos = -1;

    @Override
    @Nullable
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newmaintwo, container, false);
        // Binding must come before init, because init copies the bound fields into the arrays; if
        // the order were reversed, the arrays would hold nulls.
        unbinder = ButterKnife.bind(this, view);

        // init builds the arrays used by the fill methods, focusDomain and requestFocusViewPos, so
        // none of those can work before onCreateView has run.
        init();
        setListener();
        return view;
    }

    /**
     * 给每个HomeItemLayout添加焦点改变监听
     */
    private void setListener() {
        // All six tiles share one listener instance, which tells them apart only by the View
        // passed to onFocusChange.
        item21.setOnFocusChangeListener(onItemFocusChangeListener);
        item22.setOnFocusChangeListener(onItemFocusChangeListener);
        item23.setOnFocusChangeListener(onItemFocusChangeListener);
        item24.setOnFocusChangeListener(onItemFocusChangeListener);
        item25.setOnFocusChangeListener(onItemFocusChangeListener);
        item26.setOnFocusChangeListener(onItemFocusChangeListener);
    }

    /**
     * The null check lets callers ask for focus before the view is bound without crashing; in that
     * case the call does nothing.
     */
    public void firstFocus() {
        if (item21 != null)
            item21.requestFocus();
    }

    /**
     * HomeItemLayout控件焦点变化监听
     */
    private View.OnFocusChangeListener onItemFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The cast to HomeItemLayout below holds because the listener is registered only on
            // the six HomeItemLayout tiles.
            if (hasFocus) {    //控件获得焦点的时候将控件移到最上层
                //需要用rlMainitem2
                rlMainitem2.bringChildToFront(v);
                // bringChildToFront only reorders the children; updateViewLayout requests a new
                // layout so that the focused tile is drawn on top of its enlarged neighbours.
                rlMainitem2.updateViewLayout(v, v.getLayoutParams());

                //获得焦点时的处理
                ((HomeItemLayout) v).hasFocusHandle();
            } else {
                //失去焦点时的处理
                ((HomeItemLayout) v).loseFocusHandle();
            }
        }
    };

    private void init() {
        // Array order matters: position n in the data maps to index n here, with the title at
        // index 0.
        imgArr = new SimpleDraweeView[]{ivTitle, ivA1, ivA2, ivA3, ivA4, ivA5, ivA6};
        ivLabelArr = new SimpleDraweeView[]{ivLabel1, ivLabel2, ivLabel3, ivLabel4, ivLabel5, ivLabel6};
        itemArr = new HomeItemLayout[]{item21, item22, item23, item24, item25, item26};

        goodsNameArr = new TextView[]{tvGoodsName1, tvGoodsName2, tvGoodsName3, tvGoodsName4};
        rlBottomArr = new RelativeLayout[]{rlBottom1, rlBottom2, rlBottom3, rlBottom4};
        salesPriceArr = new TextView[]{tvSalesPrice1, tvSalesPrice2, tvSalesPrice3, tvSalesPrice4};
        marketPriceArr = new TextView[]{tvMarketPrice1, tvMarketPrice2, tvMarketPrice3, tvMarketPrice4};
        salesVolumeArr = new TextView[]{tvSalesVolume1, tvSalesVolume2, tvSalesVolume3, tvSalesVolume4, tvSalesVolume5, tvSalesVolume6};

        // ocn 相关的
        arr_rl_item_info_ocn = new View[]{rl_item_info_ocn_1, rl_item_info_ocn_2, rl_item_info_ocn_3, rl_item_info_ocn_4};
        arr_rl_item_info = new View[]{rl_item_info_1, rl_item_info_2, rl_item_info_3, rl_item_info_4};
        arr_tv_sale_num_ocn = new TextView[]{tv_sale_num_ocn_1, tv_sale_num_ocn_2, tv_sale_num_ocn_3, tv_sale_num_ocn_4};
        arr_tvGoodsName_ocn = new TextView[]{tvGoodsName_ocn_1, tvGoodsName_ocn_2, tvGoodsName_ocn_3, tvGoodsName_ocn_4};
        arr_tv_price_ocn = new TextView[]{tv_price_ocn_1, tv_price_ocn_2, tv_price_ocn_3, tv_price_ocn_4};
        arr_tv_current_price_ocn = new TextView[]{tv_current_price_ocn_1, tv_current_price_ocn_2, tv_current_price_ocn_3, tv_current_price_ocn_4};

        //设置市场价,删除线
        AppUtils.setTextPastTense(tvMarketPrice1);
        AppUtils.setTextPastTense(tvMarketPrice2);
        AppUtils.setTextPastTense(tvMarketPrice3);
        AppUtils.setTextPastTense(tvMarketPrice4);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unbinding after super releases the bound view references once the fragment's view is
        // gone.
        unbinder.unbind();
    }

    /**
     * Each case maps a tile id to its position 1 to 6; the order of the cases has no effect.
     */
    @OnClick({R.id.item2_1, R.id.item2_3, R.id.item2_2, R.id.item2_5, R.id.item2_4, R.id.item2_6})
    public void onViewClicked(View view) {
        HomePageItemBean itemBean = null;
        // Stays empty unless the link is a goods item or a category.
        String remarks = "";
        switch (view.getId()) {
            case R.id.item2_1:
                itemBean = getItemData(itemDataList, 1);
                // The value has the form floor-room-tile, so floor "2", room "3" and tile 5 give
                // "2-3-5"; floor and roomNum hold the values from the last item processed by the
                // fill loop, or empty strings if no data has been filled.
                putSpPos(floor, floor + "-" + roomNum + "-1");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "1")).uploadAction(this);
                break;
            case R.id.item2_3:
                itemBean = getItemData(itemDataList, 3);
                putSpPos(floor, floor + "-" + roomNum + "-3");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "3")).uploadAction(this);
                break;
            case R.id.item2_2:
                itemBean = getItemData(itemDataList, 2);
                putSpPos(floor, floor + "-" + roomNum + "-2");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "2")).uploadAction(this);
                break;
            case R.id.item2_5:
                itemBean = getItemData(itemDataList, 5);
                putSpPos(floor, floor + "-" + roomNum + "-5");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "5")).uploadAction(this);
                break;
            case R.id.item2_4:
                itemBean = getItemData(itemDataList, 4);
                putSpPos(floor, floor + "-" + roomNum + "-4");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "4")).uploadAction(this);
                break;
            case R.id.item2_6:
                itemBean = getItemData(itemDataList, 6);
                putSpPos(floor, floor + "-" + roomNum + "-6");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "6")).uploadAction(this);
                break;
        }

        // Navigation and the remarks lookup happen only when AppUtils.homePageNullSafety accepts
        // the bean; the statistics above are uploaded even when it does not.
        if (AppUtils.homePageNullSafety(itemBean)) {
            String link_type = itemBean.getLink_type();
            String link_url = itemBean.getLink_url();

            //如果是商品
            if (!TextUtils.isEmpty(link_type) && link_type.equals("6") && itemBean.getGoods() != null) {
                remarks = itemBean.getGoods().getSeller_id();
            } else if (!TextUtils.isEmpty(link_type) && link_type.equals("5") && itemBean.getSubcat() != null) {
                //如果是分类
                remarks = itemBean.getSubcat().getParent_id();
            }

            appUtils.clickEvent(context, link_type, link_url, remarks);
        }
    }

    /**
     * 填充数据
     */
    public void setDatas(List<HomePageItemBean> homePageItemBeans, int pagePos, int mouldType) {
        // A null list skips sorting and is still stored, so initViewData then returns at its guard
        // without touching the views.
        this.itemDataList = homePageItemBeans;
        if (itemDataList != null) {
            Collections.sort(itemDataList, new ComparatorShortDataByPosition());
        }
        this.pagePos = pagePos;

        setMouldType(mouldType);

        // When setDatas runs before onCreateView, the arrays are still null and the fill returns
        // early; onResume fills the views later from the stored list.
        initViewData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refilling on resume restores the views from the stored list; an empty or null list
        // leaves them unchanged.
        if (itemDataList != null && itemDataList.size() != 0) {
            initViewData();
        }
    }

    private void initViewData() {
        initViewDataForAllChannel();
    }

    /**
     * Shared between the fill loop, which overwrites them on every item, and onViewClicked, which
     * reads them.
     */
    private String floor = "", roomNum = "";

    /**
     * 初始化每个Item的数据
     */
    private void initViewDataForAllChannel() {
        // This check runs before the data guard, so page 0 hides its title even without data;
        // other page values leave the title's visibility unchanged.
        if (pagePos == 0) {
            if (ivTitle != null)
                ivTitle.setVisibility(View.INVISIBLE);
        }

        // Returns when the views are not yet grouped or no data has been set.
        if (imgArr == null || imgArr.length != 7 || itemDataList == null) {
            return;
        }

        //imgArr 第一个为标题图，其余按 itemPos 对应
        for (int i = 0; i < itemDataList.size(); i++) {
            floor = itemDataList.get(i).getFloorNum() + "";
            roomNum = itemDataList.get(i).getRoomNum() + "";
            // The element at list index 0 is skipped for labels and sales; after sorting, it is
            // the lowest position, and an itemPos of 0 would otherwise give index -1. For example,
            // itemPos 4 loads into ivLabel4 at index 3.
            if (i != 0 && !TextUtils.isEmpty(itemDataList.get(i).getTag_img())) {
                ivLabelArr[itemDataList.get(i).getItemPos() - 1].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getTag_img())));
            }

            // Sales text is shown only when goods exist and have a non-empty sales value;
            // otherwise the view keeps its existing visibility and text.
            if (i != 0 && itemDataList.get(i).getGoods() != null && !TextUtils.isEmpty(itemDataList.get(i).getGoods().getSales())) {
                salesVolumeArr[itemDataList.get(i).getItemPos() - 1].setVisibility(View.VISIBLE);
                salesVolumeArr[itemDataList.get(i).getItemPos() - 1].setText("销量:" + itemDataList.get(i).getGoods().getSales() + itemDataList.get(i).getGoods().getUnit_name());
            }

            //position大于2都属于要加底部信息区域的
            if (itemDataList.get(i).getItemPos() > 2) {
                if (itemDataList.get(i).getGoods() != null) {
                    HomePageItemBean.GoodsBean goodsBean = itemDataList.get(i).getGoods();
                    if ((itemDataList.get(i).getItemPos() - 3) < goodsNameArr.length) {
                        goodsNameArr[itemDataList.get(i).getItemPos() - 3].setText(goodsBean.getGoods_name());
                        salesPriceArr[itemDataList.get(i).getItemPos() - 3].setText("" + AppUtils.moneyConversion(goodsBean.getSale_price()));
                        marketPriceArr[itemDataList.get(i).getItemPos() - 3].setText("" + AppUtils.moneyConversion(goodsBean.getMarket_price()));
                        rlBottomArr[itemDataList.get(i).getItemPos() - 3].setVisibility(View.VISIBLE);
                        goodsNameArr[itemDataList.get(i).getItemPos() - 3].setVisibility(View.VISIBLE);
                    }
                } else {
                    // With no goods, the name is hidden but keeps its space, while the price strip
                    // is removed from the layout.
                    if ((itemDataList.get(i).getItemPos() - 3) < goodsNameArr.length) {
                        goodsNameArr[itemDataList.get(i).getItemPos() - 3].setVisibility(View.INVISIBLE);
                        rlBottomArr[itemDataList.get(i).getItemPos() - 3].setVisibility(View.GONE);
                    }
                }
                // Both branches load the image the same way, into imgArr[itemPos]: position 0 goes
                // into the title and positions 1 to 6 go into the tiles.
                imgArr[itemDataList.get(i).getItemPos()].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
            } else {
                imgArr[itemDataList.get(i).getItemPos()].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));

            }

        }
    }

    private View[] arr_rl_item_info_ocn;
    private View[] arr_rl_item_info;
    private TextView[] arr_tvGoodsName_ocn;
    private TextView[] arr_tv_price_ocn;
    private TextView[] arr_tv_sale_num_ocn;
    private TextView[] arr_tv_current_price_ocn;

    /**
     * Unlike initViewDataForAllChannel, this method indexes by list index i instead of itemPos, so
     * it relies on element i of the sorted list being position i, with the title at index 0.
     */
    private void initViewDataForOCN() {


        if (imgArr == null || imgArr.length != 7) {
            return;
        }

        //imgArr 第一个为标题图，其余按下标对应
        for (int i = 0; i < itemDataList.size(); i++) {
            HomePageItemBean homePageItemBean = itemDataList.get(i);
            boolean isOCNShowVipDiscountPrice = false;

            if (homePageItemBean.getGoods() != null) {
                // Decides per item whether to show the member price panel, using the seller id and
                // the special-activity flag; items without goods always use the normal panel.
                isOCNShowVipDiscountPrice = OCNVipInfoHelper.getInstance().isShowVipDiscountPrice(homePageItemBean.getGoods().getSeller_id(), homePageItemBean.getGoods().isIs_special_activity());
            }

            floor = homePageItemBean.getFloorNum() + "";
            roomNum = homePageItemBean.getRoomNum() + "";

            imgArr[i].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(homePageItemBean.getImage_url())));

            // Index 0 gets only its image; indexes 1 and 2 are the two tiles without a price
            // strip, and indexes 3 to 6 use the four-entry arrays at i - 3.
            switch (i) {
                case 1:
                case 2:
                    if (homePageItemBean.getGoods() != null) {
                        if (!TextUtils.isEmpty(homePageItemBean.getGoods().getSales())) {
                            salesVolumeArr[i - 1].setVisibility(View.VISIBLE);
                            salesVolumeArr[i - 1].setText("销量:" + homePageItemBean.getGoods().getSales() + homePageItemBean.getGoods().getUnit_name());
                        }
                        // For the upper tiles, goods data only adds a sales line; the name stays
                        // hidden and the strip stays removed.
                        goodsNameArr[i - 1].setVisibility(View.INVISIBLE);
                        rlBottomArr[i - 1].setVisibility(View.GONE);
                    }

                    if (!TextUtils.isEmpty(homePageItemBean.getTag_img())) {
                        ivLabelArr[i - 1].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(homePageItemBean.getTag_img())));
                    }
                    break;
                case 3:
                case 4:
                case 5:
                case 6:
                    if (!TextUtils.isEmpty(homePageItemBean.getTag_img())) {
                        ivLabelArr[i - 1].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(homePageItemBean.getTag_img())));
                    }

                    // 显示ocn 会员价的试图
                    if (isOCNShowVipDiscountPrice) {
                        // The member panel and the normal info panel at the same index are toggled
                        // against each other, so exactly one of them is visible.
                        arr_rl_item_info_ocn[i - 3].setVisibility(View.VISIBLE);
                        arr_rl_item_info[i - 3].setVisibility(View.GONE);

                        if (homePageItemBean.getGoods() != null) {
                            // In the member panel, the sales text, name and both prices are filled
                            // only when sales text is present; otherwise that panel keeps its
                            // previous content.
                            if (!TextUtils.isEmpty(homePageItemBean.getGoods().getSales())) {
                                arr_tv_sale_num_ocn[i - 3].setText("销量:" + homePageItemBean.getGoods().getSales() + homePageItemBean.getGoods().getUnit_name());

                                arr_tvGoodsName_ocn[i - 3].setText(homePageItemBean.getGoods().getGoods_name());

                                // Copied into a final local because the anonymous callback cannot
                                // capture the changing loop index; each callback therefore writes
                                // to its own tile.
                                final TextView tv_price_ocn = arr_tv_price_ocn[i - 3];

                                // The member price arrives through the callback and is shown with
                                // a "元" suffix, while the current price below is set right away
                                // from the sale price.
                                OCNVipInfoHelper.getInstance().getVipMaxDiscountPrice(homePageItemBean.getGoods().getSale_price(), new IGetPriceCallBack() {
                                    @Override
                                    public void onGetVipInfoBack(String price) {

                                        tv_price_ocn.setText(price + "元");
                                    }
                                });

                                arr_tv_current_price_ocn[i - 3].setText(AppUtils.moneyConversion(homePageItemBean.getGoods().getSale_price()));
                            }
                        }
                    } else {
                        arr_rl_item_info_ocn[i - 3].setVisibility(View.GONE);
                        arr_rl_item_info[i - 3].setVisibility(View.VISIBLE);
                        if (homePageItemBean.getGoods() != null) {
                            if (!TextUtils.isEmpty(homePageItemBean.getGoods().getSales())) {
                                // The sales line uses i - 1, the six-entry index, while the strip
                                // fields use the four-entry index i - 3.
                                salesVolumeArr[i - 1].setVisibility(View.VISIBLE);
                                salesVolumeArr[i - 1].setText("销量:" + homePageItemBean.getGoods().getSales() + homePageItemBean.getGoods().getUnit_name());
                            }

                            goodsNameArr[i - 3].setText(homePageItemBean.getGoods().getGoods_name());
                            salesPriceArr[i - 3].setText("" + AppUtils.moneyConversion(homePageItemBean.getGoods().getSale_price()));
                            marketPriceArr[i - 3].setText("" + AppUtils.moneyConversion(homePageItemBean.getGoods().getMarket_price()));
                            rlBottomArr[i - 3].setVisibility(View.VISIBLE);
                            goodsNameArr[i - 3].setVisibility(View.VISIBLE);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
    }


    /**
     * 设置第几个view获取焦点
     */
    public void requestFocusViewPos(int childrenPos) {
        // childrenPos must be 0 to 5, mapping to item2_1 through item2_6; any other value throws
        // ArrayIndexOutOfBoundsException.
        itemArr[childrenPos].requestFocus();
    }

    /**
     * 返回获得焦点的item位置，没有则返回-1
     */
    public int focusDomain() {
        // The index returned matches requestFocusViewPos, so a saved value can be passed back to
        // it; hasFocus is also true when a descendant of the tile holds focus.
        if (itemArr != null) {
            for (int i = 0; i < itemArr.length; i++) {
                if (itemArr[i].hasFocus()) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * 用Position(int)进行排序
     */
    private class ComparatorShortDataByPosition implements Comparator<HomePageItemBean> {
        @Override
        public int compare(HomePageItemBean o1, HomePageItemBean o2) {
            if (o1 != null && o2 != null) {
                if (o1.getItemPos() > o2.getItemPos()) {
                    return 1;
                } else if (o1.getItemPos() < o2.getItemPos()) {
                    return -1;
                }
            }
            return 0;
        }
    }

}
