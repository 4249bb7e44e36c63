/*
 * Shows one focusable label per store entry, numbered from 1 by position, and keeps a map from
 * position to label so other code can restyle or focus a label. When a label gains focus it takes
 * a highlighted style and its position is reported to ClickPackageInterface. When it loses focus
 * it takes the current default style. That default colour and background are adapter fields read
 * by bindData, focus loss and checkedItem. Focus gain, checkedItem and refresh each reassign them,
 * so the look of later binds depends on which of these ran last.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.gsonbean.ConfrimOrderGB;
import com.cn.fenmelio.myinterface.ClickPackageInterface;

import java.util.List;

public class PackageNameAdapter extends BaseRecyclerAdapter<ConfrimOrderGB.BodyBean.StoresBean> {

    private ClickPackageInterface mInterface;

    /**
     * Maps an adapter position to the TextView currently bound there. Entries are overwritten on
     * rebind, and a recycled view's previous entry is removed.
     */
    private SimpleArrayMap<Integer, TextView> textViews = new SimpleArrayMap<Integer, TextView>();

    /**
     * Resource ids for the default style. They are reassigned at runtime, so labels bound later
     * use whatever values were set last.
     */
    private int uncheckedTextColour = R.color.caeaeae;
    private int uncheckedTextBackground = R.drawable.shape_gray_package;

    public PackageNameAdapter(Context ctx, List<ConfrimOrderGB.BodyBean.StoresBean> list, ClickPackageInterface mInterface) {
        super(ctx, list);
        this.mInterface = mInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_settlement_package;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, ConfrimOrderGB.BodyBean.StoresBean item) {
        TextView tv_packageName = holder.getTextView(R.id.tv_packageName);
        // The label text uses position + 1, so the first entry reads 包裹1.
        tv_packageName.setText("包裹" + (position + 1));

        tv_packageName.setTextColor(getColor(uncheckedTextColour));
        tv_packageName.setBackgroundResource(uncheckedTextBackground);
        tv_packageName.setOnFocusChangeListener(new MyOnFocusChangeListener(position));
        // The loop walks backwards so removeAt does not shift entries still to be checked.
        // Dropping the label's old key keeps one key per view: a label rebound from position 5 to
        // 0 can no longer be reached through 5.
        for (int i = textViews.size() - 1; i >= 0; i--) {
            if (textViews.valueAt(i) == tv_packageName) {
                textViews.removeAt(i);
            }
        }
        textViews.put(position, tv_packageName);
    }

    private int getColor(int color) {
        return ContextCompat.getColor(mContext, color);
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int position;

        public MyOnFocusChangeListener(int position) {
            this.position = position;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (hasFocus) {
                // Gaining focus also resets the default style, so this label on focus loss, and
                // any label bound later, use these values.
                uncheckedTextColour = R.color.c9FC0DC;
                uncheckedTextBackground = R.drawable.img_packagebg1;
                ((TextView) v).setTextColor(getColor(R.color.c1d3c7f));
                ((TextView) v).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_packagebg2));
                // The position is reported on every focus gain, not only on a click.
                mInterface.onClickPackage(position);
            } else {
                ((TextView) v).setTextColor(getColor(uncheckedTextColour));
                ((TextView) v).setBackgroundDrawable(ContextCompat.getDrawable(mContext, uncheckedTextBackground));
            }
        }
    }

    /**
     * Also changes the default style used for later binds and focus loss. Restyles nothing if pos
     * is not currently bound.
     */
    public void checkedItem(int pos) {
        uncheckedTextColour = R.color.white;
        uncheckedTextBackground = R.drawable.img_packagebg1;
        if (textViews.get(pos) != null) {
            textViews.get(pos).setTextColor(getColor(uncheckedTextColour));
            textViews.get(pos).setBackgroundDrawable(ContextCompat.getDrawable(mContext, uncheckedTextBackground));
        }
    }

    /**
     * Gives the label the same look that checkedItem applies, but leaves the default style fields
     * unchanged.
     */
    public void initItem(int pos) {
        if (textViews.get(pos) != null) {
            textViews.get(pos).setTextColor(getColor(R.color.white));
            textViews.get(pos).setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.img_packagebg1));
        }
    }

    public void setItemFocus(int pos) {
        if (textViews.get(pos) != null) {
            textViews.get(pos).requestFocus();
        }
    }

    /**
     * Checks every currently bound label.
     */
    public boolean hasFocus() {
        boolean focused = false;
        for (int i = 0; i < textViews.size(); i++) {
            // A View's hasFocus is true when the view itself or one of its descendants holds
            // focus.
            if (textViews.valueAt(i).hasFocus()) {
                focused = true;
                break;
            }
        }
        return focused;
    }

    @Override
    public void refresh(List<ConfrimOrderGB.BodyBean.StoresBean> list) {
        super.refresh(list);
        // The default style is reset after super.refresh returns.
        uncheckedTextColour = R.color.c9FC0DC;
        uncheckedTextBackground = R.drawable.img_packagebg1;
    }
}
