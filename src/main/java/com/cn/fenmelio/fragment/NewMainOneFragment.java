/*
 * A home-page fragment lays out eleven focusable tiles over images and fills them from a list of
 * item beans, where each bean's item position picks the image slot it draws into. setDatas stores
 * the list and calls initViewData. Position 1 may carry a video id instead of an image. Position 2
 * may switch the tile into a price-drop notice mode, whose goods are filled in by
 * setReducePriceNotice. Positions 10 and 11 add a label image and sales text. A tile click records
 * a floor-room-position string and a statistics event, then passes link type, url and remarks to
 * appUtils.clickEvent, while the host moves focus through firstFocus, requestFocusViewPos and
 * focusDomain, which share the 0-based order of itemArr.
 */
package com.cn.fenmelio.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.cn.fenmelio.entity.gsonbean.ReducePriceNotice;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.myinterface.HomePageIsNotice;
import com.cn.fenmelio.statistics.ClickEvents;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class NewMainOneFragment extends BaseHomeFragment {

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
	@BindView(R.id.ivA9)
	SimpleDraweeView ivA9;
	@BindView(R.id.ivA10)
	SimpleDraweeView ivA10;

	@BindView(R.id.item1_1)
	HomeItemLayout item11;
	@BindView(R.id.item1_2)
	HomeItemLayout item12;
	@BindView(R.id.item1_3)
	HomeItemLayout item13;
	@BindView(R.id.item1_4)
	HomeItemLayout item14;
	@BindView(R.id.item1_5)
	HomeItemLayout item15;
	@BindView(R.id.item1_6)
	HomeItemLayout item16;
	@BindView(R.id.item1_7)
	HomeItemLayout item17;
	@BindView(R.id.item1_8)
	HomeItemLayout item18;
	@BindView(R.id.item1_9)
	HomeItemLayout item19;
	@BindView(R.id.item1_10)
	HomeItemLayout item110;

	@BindView(R.id.rlMainItem1)
	RelativeLayout rlMainItem1;

	@BindView(R.id.ivLabel10)
	SimpleDraweeView ivLabel10;
	@BindView(R.id.tvSalesVolume1)
	TextView tvSalesVolume1;


	@BindView(R.id.ivA11)
	SimpleDraweeView ivA11;
	@BindView(R.id.ivLabel11)
	SimpleDraweeView ivLabel11;
	@BindView(R.id.tvSalesVolume2)
	TextView tvSalesVolume2;
	@BindView(R.id.item1_11)
	HomeItemLayout item111;


	@BindView(R.id.rlJJGoodsImg)
	RelativeLayout rlJJGoodsImg;
	@BindView(R.id.ivJJGoodsImg)
	SimpleDraweeView ivJJGoodsImg;
	@BindView(R.id.tvEllipsis)
	TextView tvEllipsis;
	@BindView(R.id.tvPrice)
	TextView tvPrice;
	@BindView(R.id.lyJJPrice)
	LinearLayout lyJJPrice;
	@BindView(R.id.ivJJTZ)
	ImageView ivJJTZ;
	@BindView(R.id.vJJTZBG)
	View vJJTZBG;
	@BindView(R.id.tvGoodsName)
	TextView tvGoodsName;

	/**
	 * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
	 */
	Unbinder unbinder;
	/**
	 * Each bean's getItemPos value is used directly as an index into imgArr, so the list order
	 * does not matter, but a position outside 0..11 would not match a view.
	 */
	private List<HomePageItemBean> itemDataList;
	private SimpleDraweeView[] imgArr;
	private HomeItemLayout[] itemArr;
	/**
	 * Stays -1 until setDatas runs; a value of 0 makes initViewData hide the title image.
	 */
	private int pagePos = -1;
	/**
	 * Empty when the position-1 item has no usable video link; otherwise it holds that link as
	 * read by getVideoId.
	 */
	public String VIDEO_ID = "";
	/**
	 * Decided in initViewData by the position-2 item, and checked by the click handler, onResume
	 * and setReducePriceNotice to choose between the plain image and the price-drop layout.
	 */
	private boolean isNotice = false;
	private HomePageIsNotice isNoticeIF;
	private ReducePriceNotice reduceNotice;
	/**
	 * Both are overwritten for every item in initViewData, so they end up holding the values of
	 * the last bean in the list, and they feed the click tracking strings.
	 */
	private String floor="";//楼层
	private String roomNum="";//房间号

	@Nullable
	@Override
	public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		view = inflater.inflate(R.layout.fragment_newmainone, container, false);

		unbinder = ButterKnife.bind(this, view);

		// init must run after bind, because the arrays copy the bound view references; until then
		// imgArr is null and initViewData draws nothing.
		init();

		setListener();

		return view;
	}

	private void setListener() {
		item11.setOnFocusChangeListener(onItemFocusChangeListener);
		item12.setOnFocusChangeListener(onItemFocusChangeListener);
		item13.setOnFocusChangeListener(onItemFocusChangeListener);
		item14.setOnFocusChangeListener(onItemFocusChangeListener);
		item15.setOnFocusChangeListener(onItemFocusChangeListener);
		item16.setOnFocusChangeListener(onItemFocusChangeListener);
		item17.setOnFocusChangeListener(onItemFocusChangeListener);
		item18.setOnFocusChangeListener(onItemFocusChangeListener);
		item19.setOnFocusChangeListener(onItemFocusChangeListener);
		item110.setOnFocusChangeListener(onItemFocusChangeListener);
		item111.setOnFocusChangeListener(onItemFocusChangeListener);
	}

	/**
	 * One listener serves all eleven tiles, so it must cast the view to HomeItemLayout and apply
	 * the focus and blur effects of whichever tile changed.
	 */
	private View.OnFocusChangeListener onItemFocusChangeListener = new View.OnFocusChangeListener() {
		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			if(hasFocus){
				//获得焦点的项置于最顶层
				rlMainItem1.bringChildToFront(v);
				// bringChildToFront only reorders the children; passing the view's own unchanged
				// params to updateViewLayout asks the layout to run again so the new order shows.
				rlMainItem1.updateViewLayout(v,v.getLayoutParams());
				((HomeItemLayout)v).hasFocusHandle();
			}else{
				((HomeItemLayout)v).loseFocusHandle();
			}
		}
	};

	private void init() {
		// Index 0 is the title image and indexes 1 to 11 are ivA1 to ivA11, so an item position of
		// 3 loads into ivA3 with no offset; initViewData depends on this length of 12.
		imgArr = new SimpleDraweeView[]{ivTitle, ivA1, ivA2, ivA3, ivA4, ivA5, ivA6, ivA7, ivA8, ivA9, ivA10, ivA11};
		// Index 0 here is item1_1, one less than the 1-based positions used in onViewClicked.
		itemArr = new HomeItemLayout[]{item11, item12, item13, item14, item15, item16, item17, item18, item19, item110, item111};

	}

	public void firstFocus() {
		// Null before the views are bound and after unbind, so the call is skipped then.
		if(item13 != null){
			item13.requestFocus();
		}
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// After unbind the bound fields are null again, which is why onResume and
		// setReducePriceNotice check tvGoodsName first.
		unbinder.unbind();
	}

	@OnClick({R.id.item1_1, R.id.item1_2, R.id.item1_3, R.id.item1_4,
			R.id.item1_5, R.id.item1_6, R.id.item1_7, R.id.item1_8,
			R.id.item1_9, R.id.item1_10, R.id.item1_11
	})
	public void onViewClicked(View view) {
		HomePageItemBean itemBean = null;
		// remarks starts empty, so a link type with no special case below sends "" as its remarks.
		String link_type, link_url, remarks = "";
		switch (view.getId()) {
			case R.id.item1_1:
				itemBean = getItemData(itemDataList, 1);
				// The stored value is floor, room and tile number joined by dashes; with floor "3"
				// and roomNum "2" this gives "3-2-1", keyed by the floor.
				putSpPos(floor,floor+"-"+roomNum+"-1");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"1")).uploadAction(this);
				break;
			case R.id.item1_2:
				itemBean = getItemData(itemDataList, 2);
				putSpPos(floor,floor+"-"+roomNum+"-2");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"2")).uploadAction(this);
				break;
			case R.id.item1_3:
				itemBean = getItemData(itemDataList, 3);
				putSpPos(floor,floor+"-"+roomNum+"-3");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"3")).uploadAction(this);
				break;
			case R.id.item1_4:
				itemBean = getItemData(itemDataList, 4);
				putSpPos(floor,floor+"-"+roomNum+"-4");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"4")).uploadAction(this);
				break;
			case R.id.item1_5:
				itemBean = getItemData(itemDataList, 5);
				putSpPos(floor,floor+"-"+roomNum+"-5");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"5")).uploadAction(this);
				break;
			case R.id.item1_6:
				itemBean = getItemData(itemDataList, 6);
				putSpPos(floor,floor+"-"+roomNum+"-6");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"6")).uploadAction(this);
				break;
			case R.id.item1_7:
				itemBean = getItemData(itemDataList, 7);
				putSpPos(floor,floor+"-"+roomNum+"-7");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"7")).uploadAction(this);
				break;
			case R.id.item1_8:
				itemBean = getItemData(itemDataList, 8);
				putSpPos(floor,floor+"-"+roomNum+"-8");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"8")).uploadAction(this);
				break;
			case R.id.item1_9:
				itemBean = getItemData(itemDataList, 9);
				putSpPos(floor,floor+"-"+roomNum+"-9");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"9")).uploadAction(this);
				break;
			case R.id.item1_10:
				itemBean = getItemData(itemDataList, 10);
				putSpPos(floor,floor+"-"+roomNum+"-10");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"10")).uploadAction(this);
				break;
			case R.id.item1_11:
				itemBean = getItemData(itemDataList, 11);
				putSpPos(floor,floor+"-"+roomNum+"-11");
				StatisticsManage.getInstance().clickAction(this,"sp4",ClickEvents.HomePageActivity_ChildPos(floor,roomNum,"11")).uploadAction(this);
				break;
		}
		// In notice mode the second tile ignores its own link and always opens with link type "6",
		// filled from the fetched notice when one succeeded.
		if(view.getId() == R.id.item1_2 && isNotice){//减价通知
			link_type = "6";
			if(reduceNotice != null && reduceNotice.getCode().equals("success")){
				link_url = reduceNotice.getBody().getFollow().getGoods_id();
				remarks = reduceNotice.getBody().getFollow().getSeller_id();
			}else{
				// Without a successful notice the tile falls back to its own bean's link and sends
				// empty remarks.
				link_url = itemBean.getLink_url();
				remarks = "";
			}
			appUtils.clickEvent(context, link_type, link_url, remarks);

		} else if(AppUtils.homePageNullSafety(itemBean)){
			// Reached only when homePageNullSafety accepts the bean; the bean supplies the default
			// type and url.
			link_type = itemBean.getLink_type();
			link_url = itemBean.getLink_url();
			// Remarks depend on the type: type "6" sends the goods seller id and type "5" sends
			// the subcategory parent id.
			if (!TextUtils.isEmpty(link_type) && link_type.equals("6") && itemBean.getGoods() != null) {
				remarks = itemBean.getGoods().getSeller_id();
			} else if (!TextUtils.isEmpty(link_type) && link_type.equals("5") && itemBean.getSubcat() != null) {
				remarks = itemBean.getSubcat().getParent_id();
			} else if ((Parameter.APPTYPE == 11 || Parameter.APPTYPE == 30) && !TextUtils.isEmpty(link_type) && link_type.equals("7")) {
				HomePageActivity activity = ((HomePageActivity) getActivity());
				link_url = activity.getCurrentVideoId();
				remarks = itemBean.getLink_extra();
			}
			appUtils.clickEvent(context, link_type, link_url, remarks);
		}

	}

	/**
	 * Saves the list, page position and notice callback before rendering, because initViewData
	 * reads all three.
	 */
	public void setDatas(List<HomePageItemBean> itemDataList, int pagePos, int mouldType, HomePageIsNotice isNoticeIF) {
		this.itemDataList = itemDataList;
		this.pagePos = pagePos;
		this.isNoticeIF = isNoticeIF;
		setMouldType(mouldType);
		initViewData();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Re-renders on return, since a setDatas call made before the views were bound drew
		// nothing.
		if(itemDataList != null && itemDataList.size() != 0)
			initViewData();
		// In notice mode the second tile shows the fetched goods after a successful notice, and
		// otherwise its normal image with the notice parts hidden.
		if(isNotice && tvGoodsName != null) {
			if(reduceNotice != null && reduceNotice.getCode().equals("success")) {//减价通知
				setDepreciateGoods(reduceNotice.getBody().getFollow());
			}else{
				HomePageItemBean bean = getItemData(itemDataList, 2);
				ivA2.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(bean.getImage_url())));
				ivA2.setVisibility(View.VISIBLE);
				lyJJPrice.setVisibility(View.GONE);
				ivJJTZ.setVisibility(View.GONE);
				rlJJGoodsImg.setVisibility(View.GONE);
				vJJTZBG.setVisibility(View.GONE);
				tvEllipsis.setVisibility(View.GONE);
				tvGoodsName.setText("");

			}
		}
	}

	private void initViewData() {
		if(pagePos == 0 && ivTitle !=null)
			ivTitle.setVisibility(View.INVISIBLE);
		// Skips all drawing until init has built the arrays.
		if(imgArr != null && imgArr.length == 12){
			for(int i=0; i<itemDataList.size(); i++){
				floor=itemDataList.get(i).getFloorNum()+"";//楼层
				roomNum=itemDataList.get(i).getRoomNum()+"";//房间号
				if(itemDataList.get(i).getItemPos() == 1){//视频
					String link_video = itemDataList.get(i).getLink_video();
					// The && binds before the ||, so the link is cleared when the app type is
					// neither 11 nor 30, or the link is empty, or it equals "0"; for example, app
					// type 11 with link "abc" keeps "abc".
					if(Parameter.APPTYPE != 11 && Parameter.APPTYPE != 30 || TextUtils.isEmpty(link_video) || "0".equals(link_video)){
						link_video = "";
					}
					if(TextUtils.isEmpty(link_video)){
						VIDEO_ID = "";
						imgArr[itemDataList.get(i).getItemPos()].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
					}else{
						// Either way VIDEO_ID ends up equal to link_video, and no image is loaded
						// for a tile that has a video.
						if(TextUtils.isEmpty(VIDEO_ID) || !VIDEO_ID.equals(link_video)){
							VIDEO_ID = link_video;
						}
					}
				}else if(itemDataList.get(i).getItemPos() == 2){//减价通知
					// Notice mode needs both link type "8" and link extra "1"; any other pair
					// shows the item's own image.
					if(itemDataList.get(i).getLink_type().equals("8") && itemDataList.get(i).getLink_extra().equals("1")){
						isNotice = true;
					}else{
						isNotice = false;
						imgArr[itemDataList.get(i).getItemPos()].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
					}
					// The host is told the result every time the position-2 item is processed, in
					// both the true and the false case.
					isNoticeIF.loadNotice(isNotice);
				}else{
					// Positions 0 and 3 to 11 load their image directly; 10 and 11 then add a
					// label and sales text.
					imgArr[itemDataList.get(i).getItemPos()].setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getImage_url())));
					if (itemDataList.get(i).getItemPos() == 10) {
						if (!TextUtils.isEmpty(itemDataList.get(i).getTag_img()) && ivLabel10 != null) {
							ivLabel10.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getTag_img())));
						}
						if (itemDataList.get(i).getGoods() != null && (!TextUtils.isEmpty(itemDataList.get(i).getGoods().getSales())) && tvSalesVolume1 != null) {
							tvSalesVolume1.setVisibility(View.VISIBLE);
							// Shown as the sales label, followed by the sales count and unit name;
							// with sales "120" and unit "件" it reads 销量:120件.
							tvSalesVolume1.setText("销量:" + itemDataList.get(i).getGoods().getSales() + itemDataList.get(i).getGoods().getUnit_name());
						} else if(tvSalesVolume1 != null){
							tvSalesVolume1.setVisibility(View.INVISIBLE);
						}
					}else if(itemDataList.get(i).getItemPos() == 11){
						if (!TextUtils.isEmpty(itemDataList.get(i).getTag_img()) && ivLabel11 != null) {
							ivLabel11.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(itemDataList.get(i).getTag_img())));
						}
						if (itemDataList.get(i).getGoods() != null && (!TextUtils.isEmpty(itemDataList.get(i).getGoods().getSales())) && tvSalesVolume2 != null) {
							tvSalesVolume2.setVisibility(View.VISIBLE);
							tvSalesVolume2.setText("销量:" + itemDataList.get(i).getGoods().getSales() + itemDataList.get(i).getGoods().getUnit_name());
						} else if (tvSalesVolume2 != null) {
							tvSalesVolume2.setVisibility(View.INVISIBLE);
						}
					}

				}
			}
		}
	}

	/**
	 * Keeps the notice for later onResume calls, then redraws now only if notice mode is on and
	 * the views are bound.
	 */
	public void setReducePriceNotice(ReducePriceNotice reduceNotice) {
		this.reduceNotice = reduceNotice;
		if(isNotice && tvGoodsName != null) {
			// A null notice and a non-success code both restore the tile's normal image and hide
			// every notice part.
			if (reduceNotice == null) {
				HomePageItemBean bean = getItemData(itemDataList, 2);
				ivA2.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(bean.getImage_url())));
				ivA2.setVisibility(View.VISIBLE);
				lyJJPrice.setVisibility(View.GONE);
				ivJJTZ.setVisibility(View.GONE);
				rlJJGoodsImg.setVisibility(View.GONE);
				vJJTZBG.setVisibility(View.GONE);
				tvEllipsis.setVisibility(View.GONE);
				tvGoodsName.setText("");
			} else if (reduceNotice.getCode().equals("success")) {
				// Only a code equal to "success" shows the discounted goods.
				setDepreciateGoods(reduceNotice.getBody().getFollow());
			}else{
				HomePageItemBean bean = getItemData(itemDataList, 2);
				ivA2.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(bean.getImage_url())));
				ivA2.setVisibility(View.VISIBLE);
				lyJJPrice.setVisibility(View.GONE);
				ivJJTZ.setVisibility(View.GONE);
				rlJJGoodsImg.setVisibility(View.GONE);
				vJJTZBG.setVisibility(View.GONE);
				tvEllipsis.setVisibility(View.GONE);
				tvGoodsName.setText("");
			}
		}
	}

	private void setDepreciateGoods(ReducePriceNotice.BodyBean.FollowBean goodsInfo) {
		ivJJGoodsImg.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(goodsInfo.getGoods_photo1())));
		String cutPriceStr = goodsInfo.getCut_price();
		if(!TextUtils.isEmpty(cutPriceStr)){
			// The cut price is parsed as an integer and its sign dropped, so "-1500" and "1500"
			// both pass 1500 to moneyConversion; a non-numeric string makes parseInt throw.
			int cutPrice = Math.abs(Integer.parseInt(cutPriceStr));
			tvPrice.setText(""+AppUtils.moneyConversion(cutPrice));
		}
		lyJJPrice.setVisibility(View.VISIBLE);
		ivA2.setVisibility(View.GONE);
		ivJJTZ.setVisibility(View.VISIBLE);
		rlJJGoodsImg.setVisibility(View.VISIBLE);
		vJJTZBG.setVisibility(View.VISIBLE);
		tvEllipsis.setVisibility(View.GONE);
		if(TextUtils.isEmpty(goodsInfo.getGoods_alias())){
			tvGoodsName.setText("");
		}else{
			tvGoodsName.setText(goodsInfo.getGoods_alias());
			// The ellipsis marker shows only for names longer than six characters, so an
			// eight-character name shows it and a six-character one does not.
			if(goodsInfo.getGoods_alias().length() > 6)
				tvEllipsis.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * childrenPos is 0-based over itemArr, so 0 to 10 are valid, and 2 selects item1_3.
	 */
	public void requestFocusViewPos(int childrenPos) {
		itemArr[childrenPos].requestFocus();
	}

	/**
	 * Returns the 0-based index of the first tile holding focus, or -1 when no tile has it or the
	 * arrays are not built yet.
	 */
	public int focusDomain() {
		if(itemArr != null){
			for(int i=0; i<itemArr.length; i++){
				if(itemArr[i].hasFocus()){
					return i;
				}
			}
		}
		return -1;
	}

	/**
	 * Empty unless initViewData kept a video link for position 1.
	 */
	public String getVideoId() {
		return VIDEO_ID;
	}
}
