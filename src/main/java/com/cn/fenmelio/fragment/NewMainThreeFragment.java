/*
 * A home-page fragment that shows eight focusable tiles plus a title image, fills them from a list
 * of home-page items, and opens each tile's link on click. setDatas stores the list, page position
 * and callback, then initViewData maps each item's itemPos to an image slot. Slot 5 may carry a
 * video id instead of an image, and slot 6 may switch into a goods mode whose record arrives later
 * through setHackleDatas. Views are bound only in onCreateView, so data set before that waits for
 * the guard in initViewData and is applied again in onResume. The floor, roomNum, VIDEO_ID and
 * isHackleGoods fields are shared between the data pass and the click handler.
 */
package com.cn.fenmelio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.base.BaseHomeFragment;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.HackleDatasGoods;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.myinterface.HomePageIsNotice;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * 首页第三模板页面
 */
public class NewMainThreeFragment extends BaseHomeFragment {

    @BindView(R.id.item3_1)
    HomeItemLayout item31;
    @BindView(R.id.item3_2)
    HomeItemLayout item32;
    @BindView(R.id.item3_3)
    HomeItemLayout item33;
    @BindView(R.id.item3_4)
    HomeItemLayout item34;
    @BindView(R.id.item3_5)
    HomeItemLayout item35;
    @BindView(R.id.item3_6)
    HomeItemLayout item36;
    @BindView(R.id.item3_7)
    HomeItemLayout item37;
    @BindView(R.id.item3_8)
    HomeItemLayout item38;

    @BindView(R.id.ivTitle)
    SimpleDraweeView ivTitle;
    @BindView(R.id.ivA1)
    SimpleDraweeView ivA1;
    @BindView(R.id.ivA2)
    SimpleDraweeView ivA2;
    @BindView(R.id.ivA3)
    SimpleDraweeView ivA3;
    @BindView(R.id.ivA4)
    SimpleDraweeView ivA4;
    @BindView(R.id.ivA5)
    SimpleDraweeView ivA5;
    @BindView(R.id.ivA6)
    SimpleDraweeView ivA6;
    @BindView(R.id.ivA7)
    SimpleDraweeView ivA7;
    @BindView(R.id.ivA8)
    SimpleDraweeView ivA8;
    /**
     * Nine entries: index 0 is the title image and indexes 1 to 8 are the tile images, so an
     * item's itemPos is used directly as the index.
     */
    private SimpleDraweeView[] imgArr;

    @BindView(R.id.tvGenreName1)
    TextView tvGenreName1;
    @BindView(R.id.tvGenreName2)
    TextView tvGenreName2;
    @BindView(R.id.tvGenreName3)
    TextView tvGenreName3;
    @BindView(R.id.tvGenreName4)
    TextView tvGenreName4;
    /**
     * Four entries, indexed by itemPos minus one for tiles 1 to 4; divideArr and goodsNumArr
     * follow the same indexing.
     */
    private TextView[] genreNameArr;

    @BindView(R.id.vDivide1)
    View vDivide1;
    @BindView(R.id.vDivide2)
    View vDivide2;
    @BindView(R.id.vDivide3)
    View vDivide3;
    @BindView(R.id.vDivide4)
    View vDivide4;
    private View[] divideArr;

    @BindView(R.id.tvGoodsNum1)
    TextView tvGoodsNum1;
    @BindView(R.id.tvGoodsNum2)
    TextView tvGoodsNum2;
    @BindView(R.id.tvGoodsNum3)
    TextView tvGoodsNum3;
    @BindView(R.id.tvGoodsNum4)
    TextView tvGoodsNum4;
    private TextView[] goodsNumArr;

    @BindView(R.id.ivGoodsHistorical)
    ImageView ivGoodsHistorical;
    @BindView(R.id.rlBottom_1)
    RelativeLayout rlBottom_1;
    @BindView(R.id.vMiddle_1)
    View vMiddle1;
    @BindView(R.id.tvGoodsName_1)
    TextView tvGoodsName1;
    @BindView(R.id.tvMarketPrice_1)
    TextView tvMarketPrice1;
    @BindView(R.id.tvSalesPrice_1)
    TextView tvSalesPrice1;
    @BindView(R.id.ivLabel7)
    SimpleDraweeView ivLabel7;
    @BindView(R.id.ivLabel8)
    SimpleDraweeView ivLabel8;
    @BindView(R.id.tvSalesVolume1)
    TextView tvSalesVolume1;
    @BindView(R.id.tvSalesVolume2)
    TextView tvSalesVolume2;

    @BindView(R.id.rlMainitem3)
    RelativeLayout rlMainitem3;
    Unbinder unbinder;
    /**
     * Tile order matches item3_1 to item3_8, so index i here is tile i + 1; requestFocusViewPos
     * and focusDomain both use this order.
     */
    private HomeItemLayout[] itemArr;

    /**
     * Null until setDatas runs; onResume checks it for null and empty before calling initViewData.
     */
    private List<HomePageItemBean> itemDataList;
    /**
     * Position of this page among the home pages; page 0 hides the title image in initViewData.
     */
    private int pagePos = -1;
    private HomePageIsNotice isNoticeIF;
    /**
     * Video id of the item in slot 5, or empty when that slot shows an image instead; returned by
     * getVideoId.
     */
    private String VIDEO_ID = "";
    private HackleDatasGoods.BodyBeanX.BodyBean goodsHackle;
    /**
     * True while slot 6 shows a goods record from setHackleDatas instead of its item image; set
     * only in initViewData.
     */
    private boolean isHackleGoods = false;
    /**
     * Rewritten for every item in initViewData, so both hold the floor and room numbers of the
     * last item in the list; click statistics and the saved position use them.
     */
    private String floor = "", roomNum = "";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_newmainthree, container, false);
        // Fields are bound here, before init builds the view arrays from them; building the arrays
        // earlier would fill them with nulls.
        unbinder = ButterKnife.bind(this, view);
        init();
        setListener();
        return view;
    }

    public void firstFocus() {
        if (item31 != null)
            item31.requestFocus();
    }

    private void setListener() {
        // All eight tiles share one listener, which tells them apart through the view it is given.
        item31.setOnFocusChangeListener(onItemFocusChangeListener);
        item32.setOnFocusChangeListener(onItemFocusChangeListener);
        item33.setOnFocusChangeListener(onItemFocusChangeListener);
        item34.setOnFocusChangeListener(onItemFocusChangeListener);
        item35.setOnFocusChangeListener(onItemFocusChangeListener);
        item36.setOnFocusChangeListener(onItemFocusChangeListener);
        item37.setOnFocusChangeListener(onItemFocusChangeListener);
        item38.setOnFocusChangeListener(onItemFocusChangeListener);
    }

    private void init() {
        imgArr = new SimpleDraweeView[]{ivTitle, ivA1, ivA2, ivA3, ivA4, ivA5, ivA6, ivA7, ivA8};
        itemArr = new HomeItemLayout[]{item31, item32, item33, item34, item35, item36, item37, item38};
        genreNameArr = new TextView[]{tvGenreName1, tvGenreName2, tvGenreName3, tvGenreName4};
        divideArr = new View[]{vDivide1, vDivide2, vDivide3, vDivide4};
        goodsNumArr = new TextView[]{tvGoodsNum1, tvGoodsNum2, tvGoodsNum3, tvGoodsNum4};
        // The market price view is styled once here; later calls only change its text.
        AppUtils.setTextPastTense(tvMarketPrice1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // ButterKnife's unbinder clears the bound fields, which is why other methods test views
        // such as tvGoodsName1 for null before touching them.
        unbinder.unbind();
    }

    @OnClick({R.id.item3_1, R.id.item3_3, R.id.item3_2, R.id.item3_4, R.id.item3_5, R.id.item3_6, R.id.item3_7, R.id.item3_8})
    public void onViewClicked(View view) {
        HomePageItemBean itemBean = null;
        String link_type = "";
        String link_url = "";
        String remarks = "";
        // Each case fetches the tile's item and passes floor plus a composite key to putSpPos; for
        // floor "2", room "3" and tile 1 the key is "2-3-1". It then uploads a click event for the
        // same position.
        switch (view.getId()) {
            case R.id.item3_1:
                itemBean = getItemData(itemDataList, 1);
                putSpPos(floor, floor + "-" + roomNum + "-1");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "1")).uploadAction(this);
                break;
            case R.id.item3_3:
                itemBean = getItemData(itemDataList, 3);
                putSpPos(floor, floor + "-" + roomNum + "-3");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "3")).uploadAction(this);
                break;
            case R.id.item3_2:
                itemBean = getItemData(itemDataList, 2);
                putSpPos(floor, floor + "-" + roomNum + "-2");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "2")).uploadAction(this);
                break;
            case R.id.item3_4:
                itemBean = getItemData(itemDataList, 4);
                putSpPos(floor, floor + "-" + roomNum + "-4");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "4")).uploadAction(this);
                break;
            case R.id.item3_5:
                itemBean = getItemData(itemDataList, 5);
                putSpPos(floor, floor + "-" + roomNum + "-5");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "5")).uploadAction(this);
                break;
            case R.id.item3_6:
                itemBean = getItemData(itemDataList, 6);
                putSpPos(floor, floor + "-" + roomNum + "-6");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "6")).uploadAction(this);
                break;
            case R.id.item3_7:
                itemBean = getItemData(itemDataList, 7);
                putSpPos(floor, floor + "-" + roomNum + "-7");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "7")).uploadAction(this);
                break;
            case R.id.item3_8:
                itemBean = getItemData(itemDataList, 8);
                putSpPos(floor, floor + "-" + roomNum + "-8");
                StatisticsManage.getInstance().clickAction(this, "sp4", ClickEvents.HomePageActivity_ChildPos(floor, roomNum, "8")).uploadAction(this);
                break;
        }
        // Tile 6 in goods mode takes its link from the goods record: link type "6", the goods id
        // as link_url and the seller id as remarks. If the record has not arrived yet, a toast is
        // shown and link_type stays empty, so the guard below opens nothing.
        if (view.getId() == R.id.item3_6) {
            if (isHackleGoods) {
                if (goodsHackle != null) {
                    link_type = "6";
                    link_url = goodsHackle.getInfo().getGoods_id();
                    remarks = goodsHackle.getInfo().getSeller_id();
                } else {
                    showToast("正在加载中....");
                }
            } else {
                // Outside goods mode tile 6 is handled like the other tiles: link type and url
                // come from the item, and remarks come from the goods seller id for type "6" or
                // the subcategory parent id for type "5".
                if (AppUtils.homePageNullSafety(itemBean)) {
                    link_type = itemBean.getLink_type();
                    link_url = itemBean.getLink_url();
                    if (!TextUtils.isEmpty(link_type) && link_type.equals("6") && itemBean.getGoods() != null) {
                        remarks = itemBean.getGoods().getSeller_id();
                    } else if (!TextUtils.isEmpty(link_type) && link_type.equals("5") && itemBean.getSubcat() != null) {
                        remarks = itemBean.getSubcat().getParent_id();
                    }
                }
            }
        } else {
            if (AppUtils.homePageNullSafety(itemBean)) {
                link_type = itemBean.getLink_type();
                link_url = itemBean.getLink_url();
                if (!TextUtils.isEmpty(link_type) && link_type.equals("6") && itemBean.getGoods() != null) {
                    remarks = itemBean.getGoods().getSeller_id();
                } else if (!TextUtils.isEmpty(link_type) && link_type.equals("5") && itemBean.getSubcat() != null) {
                    remarks = itemBean.getSubcat().getParent_id();
                }
            }
        }
        // An empty link type, from a missing item or goods record, ends the click after the
        // statistics upload.
        if (!TextUtils.isEmpty(link_type)) {
            // For app types 11 and 30, link type "7" replaces the url with the video id currently
            // held by the host activity and uses the item's link extra as remarks. The cast
            // requires the fragment to be hosted by HomePageActivity.
            if (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) {
                if (link_type.equals("7")) {
                    HomePageActivity activity = (HomePageActivity) getActivity();
                    link_url = activity.getCurrentVideoId();
                    remarks = itemBean.getLink_extra();
                }
            }
            appUtils.clickEvent(context, link_type, link_url, remarks);
        }
    }

    /**
     * 给页面设置数据
     *
     * @param itemDataList 页面数据
     * @param pagePos      页面位置
     * @param mouldType    模板类型
     * @param isNoticeIF   回调
     */
    public void setDatas(List<HomePageItemBean> itemDataList, int pagePos, int mouldType, HomePageIsNotice isNoticeIF) {
        this.itemDataList = itemDataList;
        this.pagePos = pagePos;
        this.isNoticeIF = isNoticeIF;
        // setMouldType comes before initViewData, so the template type is stored before any view
        // is filled.
        setMouldType(mouldType);
        initViewData();
    }

    public void setHackleDatas(HackleDatasGoods.BodyBeanX.BodyBean goodsHackle) {
        // The record is stored even outside goods mode, so onResume and clicks on tile 6 can use
        // it later.
        this.goodsHackle = goodsHackle;
        if (isHackleGoods) {
            // A null tvGoodsName1 means the views are not bound yet; onResume repeats this same
            // fill once they are.
            if (tvGoodsName1 != null) {
                ivGoodsHistorical.setVisibility(View.VISIBLE);
                rlBottom_1.setVisibility(View.VISIBLE);
                tvGoodsName1.setVisibility(View.VISIBLE);
                tvGoodsName1.setText(goodsHackle.getInfo().getGoods_name());
                // moneyConversion's result is joined with an empty string to get the text; the
                // same is done for the sale price.
                tvMarketPrice1.setText(AppUtils.moneyConversion(goodsHackle.getInfo().getMarket_price()) + "");
                tvSalesPrice1.setText(AppUtils.moneyConversion(goodsHackle.getInfo().getSale_price()) + "");
                ivA6.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(goodsHackle.getInfo().getGoods_photo1())));
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies data again after the views are rebuilt, covering a setDatas call that arrived
        // before onCreateView.
        if (itemDataList != null && itemDataList.size() != 0) {
            initViewData();
        }
        if (isHackleGoods) {
            if (goodsHackle != null && tvGoodsName1 != null) {
                ivGoodsHistorical.setVisibility(View.VISIBLE);
                rlBottom_1.setVisibility(View.VISIBLE);
                tvGoodsName1.setVisibility(View.VISIBLE);
                tvGoodsName1.setText(goodsHackle.getInfo().getGoods_name());
                tvMarketPrice1.setText(AppUtils.moneyConversion(goodsHackle.getInfo().getMarket_price()) + "");
                tvSalesPrice1.setText(AppUtils.moneyConversion(goodsHackle.getInfo().getSale_price()) + "");
                ivA6.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(goodsHackle.getInfo().getGoods_photo1())));
            }
        }
    }

    /**
     * 设置数据
     */
    private void initViewData() {
        // INVISIBLE keeps the title's space in the layout on page 0 and only stops it from being
        // drawn.
        if (pagePos == 0) {
            if (ivTitle != null)
                ivTitle.setVisibility(View.INVISIBLE);
        }
        // Returns until init has built the nine-slot array, which happens only after the views are
        // bound.
        if (imgArr == null || imgArr.length != 9) return;
        // Every itemPos must lie from 0 to 8 to index imgArr. Tiles with no item in the list keep
        // whatever they showed before.
        for (int i = 0; i < itemDataList.size(); i++) {
            floor = "" + itemDataList.get(i).getFloorNum();
            roomNum = "" + itemDataList.get(i).getRoomNum();
            int itemPos = itemDataList.get(i).getItemPos();
            if (itemPos == 5) {
                String link_video = itemDataList.get(i).getLink_video();
                // && binds tighter than ||, so the video is dropped when the app type is neither
                // 11 nor 30, or when the link is empty or "0".
                if (Parameter.APPTYPE != 11 && Parameter.APPTYPE != 30 || TextUtils.isEmpty(link_video) || "0".equals(link_video)) {
                    link_video = "";
                }
                // With a video, the slot-5 image is not loaded. After this branch VIDEO_ID always
                // equals link_video.
                if (!TextUtils.isEmpty(link_video)) {
                    if (TextUtils.isEmpty(VIDEO_ID) || !VIDEO_ID.equals(link_video)) {
                        VIDEO_ID = link_video;
                    }
                } else {
                    VIDEO_ID = "";
                    imgArr[itemPos].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
                }
            } else if (itemPos == 6) {
                //跳历史秒杀活动页面
                if (itemDataList.get(i).getLink_type().equals("8") && itemDataList.get(i).getLink_extra().equals("3")
                        && (Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30)) {
                    // Goods mode leaves the slot-6 image unset; setHackleDatas later draws the
                    // goods photo into ivA6.
                    isHackleGoods = true;
                } else {
                    isHackleGoods = false;
                    imgArr[itemPos].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
                }
                // Called on every slot-6 item, whichever branch ran, so isNoticeIF must already be
                // set.
                isNoticeIF.loadHistory(isHackleGoods);
            } else if (itemPos == 1 || itemPos == 2 || itemPos == 3 || itemPos == 4) {
                // Tiles 1 to 4 hide their genre name, divider and goods count, then show only the
                // item image.
                genreNameArr[itemPos - 1].setVisibility(View.GONE);
                divideArr[itemPos - 1].setVisibility(View.GONE);
                goodsNumArr[itemPos - 1].setVisibility(View.GONE);
                imgArr[itemPos].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
            } else {
                // Covers positions 7 and 8 and any other value outside 1 to 6, including 0, which
                // targets the title image.
                imgArr[itemPos].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
                if (itemDataList.get(i).getItemPos() == 7) {
                    if (!TextUtils.isEmpty(itemDataList.get(i).getTag_img())) {
                        if (ivLabel7 != null)
                            ivLabel7.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getTag_img())));
                    }
                    // The sales text joins the count and unit; sales "120" with unit "box" gives
                    // "销量:120box". Without sales data the label becomes INVISIBLE rather than
                    // GONE, keeping its space.
                    if (itemDataList.get(i).getGoods() != null && !TextUtils.isEmpty(itemDataList.get(i).getGoods().getSales())
                            && tvSalesVolume1 != null) {
                        tvSalesVolume1.setVisibility(View.VISIBLE);
                        tvSalesVolume1.setText("销量:" + itemDataList.get(i).getGoods().getSales() + itemDataList.get(i).getGoods().getUnit_name());
                    } else if (tvSalesVolume1 != null) {
                        tvSalesVolume1.setVisibility(View.INVISIBLE);
                    }
                } else if (itemDataList.get(i).getItemPos() == 8) {
                    // Same handling as position 7, using the second label and sales views.
                    if (!TextUtils.isEmpty(itemDataList.get(i).getTag_img())) {
                        if (ivLabel8 != null)
                            ivLabel8.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getTag_img())));
                    }
                    if (itemDataList.get(i).getGoods() != null && !TextUtils.isEmpty(itemDataList.get(i).getGoods().getSales())
                            && tvSalesVolume2 != null) {
                        tvSalesVolume2.setVisibility(View.VISIBLE);
                        tvSalesVolume2.setText("销量:" + itemDataList.get(i).getGoods().getSales() + itemDataList.get(i).getGoods().getUnit_name());
                    } else if (tvSalesVolume2 != null) {
                        tvSalesVolume2.setVisibility(View.INVISIBLE);
                    }
                }
            }
        }
    }

    /**
     * item聚焦，放大,侦听焦点事件
     */
    private View.OnFocusChangeListener onItemFocusChangeListener = new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                //把聚焦的view移到最前面
                rlMainitem3.bringChildToFront(v);
                rlMainitem3.updateViewLayout(v, v.getLayoutParams());
                ((HomeItemLayout) v).hasFocusHandle();
            } else {
                ((HomeItemLayout) v).loseFocusHandle();
            }
        }
    };

    /**
     * 请求获取焦点
     */
    public void requestFocusViewPos(int childrenPos) {
        // childrenPos is a zero-based index from 0 to 7, so 0 focuses item3_1.
        itemArr[childrenPos].requestFocus();
    }

    /**
     * 获取当前聚焦项的位置，没有则返回-1
     */
    public int focusDomain() {
        // Null until init runs, which leaves the answer at -1. hasFocus is also true when a child
        // of the tile holds focus.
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
     * Empty when slot 5 shows an image, when no slot-5 item has been applied, or when the app type
     * does not use videos.
     */
    public String getVideoId() {
        return VIDEO_ID;
    }
}
