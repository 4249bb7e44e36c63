/*
 * Connects ExchangeCouponActivity's view fields to views in its layout and sends clicks on the
 * redeem-code field and the confirm button to onViewClicked. The one-argument constructor searches
 * the window's decor view, so the content view must already be set. unbind nulls the fields and
 * removes both listeners, and may run only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.RewriteEditView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

/**
 * ExchangeCouponActivity的绑定ui
 */

public class ExchangeCouponActivity_ViewBinding implements Unbinder {

    /**
     * Becomes null after unbind; unbind uses that to detect a second call.
     */
    private ExchangeCouponActivity target;
    /**
     * Kept so unbind can remove the click listener.
     */
    private View etRedeemCodeView;
    private View btEnsureView;

    @UiThread
    public ExchangeCouponActivity_ViewBinding(ExchangeCouponActivity target) {
        // Uses the decor view as the root for all lookups.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ExchangeCouponActivity_ViewBinding(final ExchangeCouponActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the ID is missing or the view has another type; the
        // description string names the field in that error.
        target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
        target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
        target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
        View view = Utils.findRequiredView(source, R.id.etRedeemCode, "field 'etRedeemCode' and method 'onViewClicked'");
        target.etRedeemCode = Utils.castView(view, R.id.etRedeemCode, "field 'etRedeemCode'", RewriteEditView.class);
        etRedeemCodeView = view;
        // The debouncing listener ignores clicks that arrive in quick succession before forwarding
        // to onViewClicked.
        etRedeemCodeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.btEnsure, "field 'btEnsure' and method 'onViewClicked'");
        target.btEnsure = Utils.castView(view, R.id.btEnsure, "field 'btEnsure'", Button.class);
        btEnsureView = view;
        btEnsureView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onViewClicked(clickedView);
            }
        });
        target.rvRecommend = Utils.findRequiredViewAsType(source, R.id.rvRecommend, "field 'rvRecommend'", RecyclerViewTV.class);
        target.flRecommend = Utils.findRequiredViewAsType(source, R.id.flRecommend, "field 'flRecommend'", FrameLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ExchangeCouponActivity target = this.target;
        // A second unbind throws instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivLogo = null;
        target.tvPrompt = null;
        target.ivServicePhone = null;
        target.etRedeemCode = null;
        target.btEnsure = null;
        target.rvRecommend = null;
        target.flRecommend = null;

        // Removing the listeners stops clicks reaching the activity after it is unbound.
        etRedeemCodeView.setOnClickListener(null);
        etRedeemCodeView = null;
        btEnsureView.setOnClickListener(null);
        btEnsureView = null;
    }
}
