/*
 * Binds the activity's five view fields by id and clears them again. The single-argument
 * constructor uses the window's decor view as the search root. Each lookup fails if the view is
 * missing or has another type. unbind nulls every field and may run only once: a second call
 * throws IllegalStateException because target was already cleared.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

public class UHCouponChoiceActivity_ViewBinding implements Unbinder {
    private UHCouponChoiceActivity target;

    @UiThread
    public UHCouponChoiceActivity_ViewBinding(UHCouponChoiceActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UHCouponChoiceActivity_ViewBinding(UHCouponChoiceActivity target, View source) {
        this.target = target;

        target.tvTSContext = Utils.findRequiredViewAsType(source, R.id.tvTSContext, "field 'tvTSContext'", TextView.class);
        target.gvCoupon = Utils.findRequiredViewAsType(source, R.id.gvCoupon, "field 'gvCoupon'", GridView.class);
        target.tvPageTotal = Utils.findRequiredViewAsType(source, R.id.tvPageTotal, "field 'tvPageTotal'", TextView.class);
        target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
        target.tvNextPage = Utils.findRequiredViewAsType(source, R.id.tvNextPage, "field 'tvNextPage'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        UHCouponChoiceActivity target = this.target;
        // Clearing target before the fields makes any later unbind call fail fast instead of
        // silently repeating.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTSContext = null;
        target.gvCoupon = null;
        target.tvPageTotal = null;
        target.tvCurrentPage = null;
        target.tvNextPage = null;
    }
}
