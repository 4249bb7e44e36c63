/*
 * Binds each followed goods entry to a card showing name, picture, prices, sales count and a
 * stock-status label, plus a delete button. For VIP-store items when Parameter.APPTYPE is 22, the
 * price arrives through an OCNVipInfoHelper callback; otherwise it is formatted at once. bindData
 * records each bound position's card and delete button in two maps, which setChildrenFocus reads
 * to move focus by position. The listeners report back through the CartInterface given to the
 * constructor: summaryOnFocus when a child gains focus, and onDeleteGoods when delete is clicked.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.MyCollectionActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.gsonbean.CollectionListGB;
import com.cn.fenmelio.myinterface.CartInterface;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class CollectionGoodsAdapter extends BaseRecyclerAdapter<CollectionListGB.BodyBean.FollowsBean> {
    /**
     * Receives focus reports (position plus 0 for the card, 1 for delete) and delete requests; it
     * is used without a null check, so it must not be null.
     */
    private CartInterface myInterface;
    /**
     * Views last bound for each adapter position, filled in bindData so setChildrenFocus can move
     * focus by position. Entries are overwritten on rebinding, and an entry is removed when its view
     * is rebound for another position.
     */
    private SimpleArrayMap<Integer, RelativeLayout> goodsInfoMap;
    /**
     * Delete buttons keyed by position, written together with goodsInfoMap in bindData;
     * setChildrenFocus relies on an entry here whenever goodsInfoMap has one for the same
     * position.
     */
    private SimpleArrayMap<Integer, Button> goodsDelMap;

    public CollectionGoodsAdapter(Context ctx, List<CollectionListGB.BodyBean.FollowsBean> list, CartInterface myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
        goodsInfoMap = new SimpleArrayMap<>();
        goodsDelMap = new SimpleArrayMap<>();
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_collection_goods;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, CollectionListGB.BodyBean.FollowsBean item) {
        RelativeLayout rl_goodsInfo = (RelativeLayout) holder.getView(R.id.rl_goodsInfo);//商品信息
        Button btDelGoods = holder.getButton(R.id.btDelGoods);//删除按钮
        TextView tvGoodsStatus = holder.getTextView(R.id.tvGoodsStatus);

        SimpleDraweeView iv_good_pic = (SimpleDraweeView) holder.getView(R.id.iv_good_pic);//商品图片
        final TextView tv_Price = holder.getTextView(R.id.tv_Price);//商品现价
        TextView tv_unit = holder.getTextView(R.id.tv_unit);//商品单位
        TextView tv_primeCost = holder.getTextView(R.id.tv_primeCost);//商品原价
        TextView tv_SalesNum = holder.getTextView(R.id.tv_SalesNum);//商品销售量
        RollTextView tv_goodsName = (RollTextView) holder.getTextView(R.id.tv_goodsName);//商品名称
        ImageView iv_zhuanqu_icon = holder.getImageView(R.id.iv_zhuanqu_icon);

        // setFlags replaces the whole flag set, anti-aliasing included, so anti-aliasing is
        // switched back on after the strike-through is applied.
        tv_primeCost.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
        tv_primeCost.getPaint().setAntiAlias(true);
        tv_goodsName.setText(item.getGoods_name());//商品名称
        tv_primeCost.setText(AppUtils.moneyConversion(item.getMarket_price()) + "元");//商品原价

        // VIP-store items in app type 22 take their price from the helper's callback, which is why
        // tv_Price is final: the anonymous class writes it whenever onGetVipInfoBack runs. The
        // zone icon marks such items.
        if (Parameter.APPTYPE == 22 && item.isIs_vip_store()) {
            OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(item.getSale_price(), new IGetPriceCallBack() {
                @Override
                public void onGetVipInfoBack(String price) {
                    //会员商品现价
                    tv_Price.setText("" + price);
                }
            });
            iv_zhuanqu_icon.setVisibility(View.VISIBLE);
        } else {
            // Other items show the formatted sale price straight away, and INVISIBLE keeps the
            // icon's space so the layout does not shift between the two kinds.
            tv_Price.setText("" + AppUtils.moneyConversion(item.getSale_price()));//商品现价
            iv_zhuanqu_icon.setVisibility(View.INVISIBLE);
        }
        tv_unit.setText("元");//商品单位
        tv_SalesNum.setText(item.getSales() + "人已购买");
        String imgURL = AppUtils.pictureLink(item.getGoods_photo1());
        // Empty or "1" means sellable and hides the label; "2", "90" and "99" each show their own
        // notice. The same test gates the card click in MyOnClickListener.
        if (TextUtils.isEmpty(item.getGoods_status()) || item.getGoods_status().equals("1")) {
            tvGoodsStatus.setVisibility(View.GONE);
        } else if (item.getGoods_status().equals("2")) {
            tvGoodsStatus.setVisibility(View.VISIBLE);
            tvGoodsStatus.setText("对不起，商品已停售");
        } else if (item.getGoods_status().equals("90")) {
            tvGoodsStatus.setVisibility(View.VISIBLE);
            tvGoodsStatus.setText("对不起，商品已下架");
        } else if (item.getGoods_status().equals("99")) {
            tvGoodsStatus.setVisibility(View.VISIBLE);
            tvGoodsStatus.setText("对不起，商品缺货");
        }
        BitmapOptions.getF_ClassifiedDisplayIMG(imgURL, iv_good_pic);//商品图片赋值
        btDelGoods.setOnFocusChangeListener(new MyOnFocusChangeListener(tv_goodsName, position));
        rl_goodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(tv_goodsName, position));

        btDelGoods.setOnClickListener(new MyOnClickListener(position, item.getSeller_id(), item.getGoods_id(), item.getGoods_status()));
        rl_goodsInfo.setOnClickListener(new MyOnClickListener(position, item.getSeller_id(), item.getGoods_id(), item.getGoods_status()));

        // A recycled view may still be stored under the position it showed before, so it is
        // removed first. For example, a card bound at 0 and later rebound at 8 loses entry 0 and
        // gains entry 8, so setChildrenFocus(1, 0) then does nothing instead of focusing the item
        // at 8.
        removeValue(goodsInfoMap, rl_goodsInfo);
        removeValue(goodsDelMap, btDelGoods);
        goodsInfoMap.put(position, rl_goodsInfo);
        goodsDelMap.put(position, btDelGoods);
    }

    /**
     * Removes every entry whose value is this very view (identity, not equals), walking from the
     * end so removeAt does not shift entries still to be checked.
     */
    private static <V> void removeValue(SimpleArrayMap<Integer, V> map, V view) {
        for (int i = map.size() - 1; i >= 0; i--) {
            if (map.valueAt(i) == view) {
                map.removeAt(i);
            }
        }
    }

    /**
     * Focuses the card (childrenPos 1) or the delete button (childrenPos 2) at a position. A
     * position past the end is clamped to the last item, e.g. 5 items and pos 7 gives 4. With no
     * items pos becomes -1 and nothing is found; the same happens for any position with no
     * recorded view.
     */
    public void setChildrenFocus(int childrenPos, int pos) {
        if (pos >= getItemCount()) {
            pos = getItemCount() - 1;
        }
        RelativeLayout rl_goodsInfo = goodsInfoMap.get(pos);
        if (rl_goodsInfo != null) {
            if (childrenPos == 1) {
                rl_goodsInfo.requestFocus();
            } else if (childrenPos == 2) {
                goodsDelMap.get(pos).requestFocus();
            }
        }
    }

    /**
     * Brings the focused child to the front so its scale-up (1.06 for delete, 1.04 for the card)
     * draws over its neighbours, reports the focus to myInterface, and scales back to 1.0 on loss.
     * Only the card switches the name between a scrolling marquee and an end ellipsis.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {

        private RollTextView tv_goodsName;
        private int position;

        private MyOnFocusChangeListener(RollTextView tv_goodsName, int position) {
            this.tv_goodsName = tv_goodsName;
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                AppUtils.bringToFront(v);
                switch (v.getId()) {
                    case R.id.btDelGoods:
                        v.animate().scaleX(1.06f).scaleY(1.06f).setDuration(200).start();
                        myInterface.summaryOnFocus(position, 1);
                        break;
                    case R.id.rl_goodsInfo:
                        v.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                        myInterface.summaryOnFocus(position, 0);
                        break;
                }
            } else {
                v.animate().scaleX(1.0f).scaleY(1.0f).setDuration(200).start();
            }

            switch (v.getId()) {
                case R.id.rl_goodsInfo:
                    if (hasFocus) {
                        tv_goodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                    } else {
                        tv_goodsName.setEllipsize(TextUtils.TruncateAt.END);
                    }
                    break;
            }

        }
    }

    /**
     * Delete clicks log a statistics event and pass the bound position to onDeleteGoods. Card
     * clicks act only for sellable items: they log an event and start the detail activity chosen
     * by seller id, with the goods id as "prodNo". mContext is cast to MyCollectionActivity, so
     * the adapter must be created with that activity.
     */
    private class MyOnClickListener implements View.OnClickListener {

        private int position;
        private String seller_id;
        private String goodsId;
        private String goods_status;

        private MyOnClickListener(int position, String seller_id, String goodsId, String goods_status) {
            this.position = position;
            this.seller_id = seller_id;
            this.goodsId = goodsId;
            this.goods_status = goods_status;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.btDelGoods:
                    StatisticsManage.getInstance().clickAction((MyCollectionActivity)mContext, "sp4", "del-good")
                            .setParam((MyCollectionActivity)mContext, "sp3", goodsId)
                            .uploadAction((MyCollectionActivity)mContext);
                    myInterface.onDeleteGoods(position, null);
                    break;
                case R.id.rl_goodsInfo:
                    if (TextUtils.isEmpty(goods_status) || goods_status.equals("1")) {
                        StatisticsManage.getInstance().clickAction((MyCollectionActivity)mContext, "sp4", "click-goods")
                                .setParam((MyCollectionActivity)mContext, "sp3", goodsId)
                                .uploadAction((MyCollectionActivity)mContext);
                        Intent intent = new Intent();
                        intent.setClass(mContext, AppUtils.getGoodsInfoClass(seller_id));
                        intent.putExtra("prodNo", goodsId);
                        mContext.startActivity(intent);
                    }
                    break;
            }
        }
    }
}
