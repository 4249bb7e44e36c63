/*
 * Binds a list of friend entries (photo, nickname, mobile) into RecyclerView rows and restyles a
 * row when it gains or loses focus. bindData fills the views from a MyBindFriendListGB.BodyBean,
 * then attaches a new focus listener that holds the row's position and its child views. On focus
 * gain the listener reports the position through ListFocusInterface and switches the row to its
 * highlighted look. On focus loss it switches the row back without calling the interface. The one
 * interface instance is shared by every row's listener.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.TvConfigs;
import com.cn.fenmelio.entity.gsonbean.MyBindFriendListGB;
import com.cn.fenmelio.myinterface.ListFocusInterface;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.view.RelationNetChildrenIV;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;

/**
 * 代付款
 */

public class JDHelpPayAdapter extends BaseRecyclerAdapter<MyBindFriendListGB.BodyBean> {
    /**
     * Callback that receives the position of whichever row gains focus; it is supplied by the
     * list's owner and shared by all rows.
     */
    private ListFocusInterface myInterface;

    public JDHelpPayAdapter(Context ctx, List<MyBindFriendListGB.BodyBean> list, ListFocusInterface myInterface) {
        super(ctx, list);
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_jdhelppay;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, MyBindFriendListGB.BodyBean item) {
        RelativeLayout rlMain = (RelativeLayout) holder.getView(R.id.rlMain);
        ImageView ivBG = holder.getImageView(R.id.ivBG);
        RelationNetChildrenIV ivPhoto = (RelationNetChildrenIV) holder.getView(R.id.ivFriendPhoto);
        TextView nickName = holder.getTextView(R.id.tvNickName);
        TextView tellPhone = holder.getTextView(R.id.tvTellPhone);
        View vLine = holder.getView(R.id.vLine);
        // The photo URL is the configured image base URL with the item's logo path appended;
        // loading and caching are left to the image loader.
        disPlay(ivPhoto, TvConfigs.getTCCIMAGE_URL() + item.getLogo());
        tellPhone.setText(item.getMobile());
        String niceName = item.getNickname();
        // An empty nickname clears the text but does not change the text size.
        if (TextUtils.isEmpty(niceName)) {
            nickName.setText("");
        } else {
            // The font shrinks as the name grows: 1–2 characters use 16, 3–6 use 14, and 7 or more
            // use 12. For example, a 5-character name gets size 14.
            int length = niceName.length();
            if (length < 3) {
                nickName.setTextSize(16f);
            } else if (length >= 3 && length <= 6) {
                nickName.setTextSize(14f);
            } else if (length > 6) {
                nickName.setTextSize(12f);
            }
            nickName.setText(niceName);
        }
        // A new listener is made on each bind so it holds this bind's position and views; it
        // replaces the one left by an earlier bind of a recycled row.
        rlMain.setOnFocusChangeListener(new MyOnFocusChangeListener(position, ivBG, nickName, tellPhone, vLine));
    }

    /**
     * Loads the image into the view through the ImageLoader singleton, using the bind-friend icon
     * display options.
     */
    private void disPlay(ImageView imageView, String url) {
        ImageLoader.getInstance().displayImage(url, imageView, BitmapOptions.getBindFriendIcon());
    }

    /**
     * Keeps one row's views so a focus change can restyle them without looking them up again.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;
        private ImageView ivBG;
        private TextView nickName, tellPhone;
        private View vLine;

        public MyOnFocusChangeListener(int position, ImageView ivBG, TextView nickName, TextView tellPhone, View vLine) {
            this.position = position;
            this.ivBG = ivBG;
            this.nickName = nickName;
            this.tellPhone = tellPhone;
            this.vLine = vLine;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // On focus gain the position is reported first, then the background is shown and the
            // text, divider and phone icon switch to the focused color and drawable.
            if (hasFocus) {
                myInterface.onItemFocus(position);
                ivBG.setVisibility(View.VISIBLE);
                AppUtils.setTextColor(mContext, nickName, R.color.c1d3c7f);
                AppUtils.setTextColor(mContext, tellPhone, R.color.c1d3c7f);
                vLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c1d3c7f));
                tellPhone.setCompoundDrawables(AppUtils.getDrawable(mContext, R.drawable.icon_phone_on), null, null, null);
            } else {
                // INVISIBLE hides the background but keeps its layout space, so the row does not
                // shift on blur; the unfocused color and icon are restored.
                ivBG.setVisibility(View.INVISIBLE);
                AppUtils.setTextColor(mContext, nickName, R.color.c4792CC);
                AppUtils.setTextColor(mContext, tellPhone, R.color.c4792CC);
                vLine.setBackgroundColor(ContextCompat.getColor(mContext, R.color.c4792CC));
                tellPhone.setCompoundDrawables(AppUtils.getDrawable(mContext, R.drawable.icon_phone_off), null, null, null);
            }
        }
    }
}
