/*
 * Renders each search result as a focusable card with name, price and image. Focus changes and
 * clicks on a card go to one listener that the screen sets. bindData attaches fresh listeners on
 * every bind, each capturing the position and name view of that item. Focus enlarges the card and
 * lets the name scroll; losing focus restores its size and the ellipsis.
 */
package com.cn.fenmelio.ccn.search.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.RollTextView;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchGoodsBean> {

    /**
     * May be null. Both listeners check for it, so before setEventListener the focus animation
     * still runs but no events are reported.
     */
    private ChildEventListener mEventListener;

    public SearchResultAdapter(Context ctx, List<SearchGoodsBean> list) {
        super(ctx, list);
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_search_result_of_ccn;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, SearchGoodsBean item) {
        RelativeLayout rl_content = (RelativeLayout) holder.getView(R.id.rl_content);
        RollTextView tvGoodsName = (RollTextView) holder.getTextView(R.id.tv_name);
        TextView tv_price = holder.getTextView(R.id.tv_price);
        SimpleDraweeView iv_image = (SimpleDraweeView) holder.getView(R.id.iv_image);

        tvGoodsName.setText(AppUtils.killNull(item.getGoods_name()));
        // The sale price is formatted by AppUtils.moneyConversion and a currency suffix is
        // appended.
        tv_price.setText(AppUtils.moneyConversion(item.getSale_price()) + "元");

        iv_image.setImageURI(AppUtils.pictureLink(item.getGoods_photo1()));

        // Listeners are replaced on each bind, so a recycled card reports the position it
        // currently shows, not the one it was first bound to.
        rl_content.setOnFocusChangeListener(new ContentFocusChangeListener(position, tvGoodsName));
        rl_content.setOnClickListener(new ContentClickListener(position));
    }

    private class ContentFocusChangeListener implements View.OnFocusChangeListener {

        private int position;
        private RollTextView tvGoodsName;

        public ContentFocusChangeListener(int position, RollTextView tvGoodsName) {
            this.position = position;
            this.tvGoodsName = tvGoodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mEventListener != null) {
                mEventListener.onChildFocusChange(position, hasFocus);
            }
            // Moves the card to the front of its parent on both gain and loss, so the enlarged
            // card draws over its neighbours.
            v.getParent().bringChildToFront(v);
            if (hasFocus) {
                v.animate().scaleX(1.1f).scaleY(1.1f).setDuration(200).start();
                // Marquee lets a long name scroll while its card is focused. END truncates it with
                // an ellipsis once focus leaves.
                tvGoodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
                tvGoodsName.setEllipsize(TextUtils.TruncateAt.END);
            }
        }
    }

    private class ContentClickListener implements View.OnClickListener {

        private int position;

        public ContentClickListener(int position) {
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (mEventListener != null) {
                // mData comes from BaseRecyclerAdapter. The position captured at bind time indexes
                // it.
                mEventListener.onClickChild(position, mData.get(position));
            }
        }
    }

    public void setEventListener(ChildEventListener mEventListener) {
        this.mEventListener = mEventListener;
    }

    /**
     * Implemented by the screen. onChildFocusChange receives every gain and loss of focus;
     * onClickChild receives the clicked item together with its position.
     */
    public interface ChildEventListener {
        void onChildFocusChange(int position, boolean hasFocus);

        void onClickChild(int position, SearchGoodsBean item);
    }
}
