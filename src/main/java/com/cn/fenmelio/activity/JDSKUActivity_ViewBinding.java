/*
 * Connects JDSKUActivity's annotated fields to views in its layout and routes taps on the confirm
 * button to onViewClicked; unbind undoes each of these steps, and may be called only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class JDSKUActivity_ViewBinding implements Unbinder {
  private JDSKUActivity target;

  private View view2131493288;

  @UiThread
  public JDSKUActivity_ViewBinding(JDSKUActivity target) {
    // Uses the window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public JDSKUActivity_ViewBinding(final JDSKUActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup requires the view to exist with the expected type, and the description text
    // names the field in the error raised when it does not.
    target.ivPicture = Utils.findRequiredViewAsType(source, R.id.iv_Picture, "field 'ivPicture'", SimpleDraweeView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tvMoney, "field 'tvMoney'", TextView.class);
    target.tvCurrStock = Utils.findRequiredViewAsType(source, R.id.tvCurrStock, "field 'tvCurrStock'", TextView.class);
    target.tvGoodsSales = Utils.findRequiredViewAsType(source, R.id.tvGoodsSales, "field 'tvGoodsSales'", TextView.class);
    target.tvSkuInfo = Utils.findRequiredViewAsType(source, R.id.tvSkuInfo, "field 'tvSkuInfo'", TextView.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rvSku, "field 'rvSku'", RecyclerViewTV.class);
    view = Utils.findRequiredView(source, R.id.buSkuOk, "field 'buSkuOk' and method 'onViewClicked'");
    target.buSkuOk = Utils.castView(view, R.id.buSkuOk, "field 'buSkuOk'", Button.class);
    // Kept so unbind can later remove the click listener from this exact view.
    view2131493288 = view;
    // The debouncing listener ignores taps that follow one another too quickly, then forwards the
    // tapped view to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    JDSKUActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPicture = null;
    target.tvMoney = null;
    target.tvCurrStock = null;
    target.tvGoodsSales = null;
    target.tvSkuInfo = null;
    target.rvSku = null;
    target.buSkuOk = null;

    view2131493288.setOnClickListener(null);
    view2131493288 = null;
  }
}
