/*
 * Fills OrderDetailActivity's @BindView fields from its view tree and clears them afterwards. The
 * constructor looks up each id in the source view (the window's decor view by default) and casts
 * it to the declared type. A missing id or a wrong type fails inside Utils.findRequiredViewAsType.
 * unbind sets every bound field to null and drops the target, so a second call throws
 * IllegalStateException.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  private OrderDetailActivity target;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches the whole window, so any of the ids can sit anywhere in activity_order_detail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target, View source) {
    this.target = target;

    // The description string "field 'tvPrev'" names the field in the error that Utils raises when
    // the view is missing.
    target.tvPrev = Utils.findRequiredViewAsType(source, R.id.tvPrev, "field 'tvPrev'", TextView.class);
    target.rvProd = Utils.findRequiredViewAsType(source, R.id.rvProd, "field 'rvProd'", RecyclerViewTV.class);
    target.rvBtFunction = Utils.findRequiredViewAsType(source, R.id.rvBtFunction, "field 'rvBtFunction'", RecyclerViewTV.class);
    target.tvNext = Utils.findRequiredViewAsType(source, R.id.tvNext, "field 'tvNext'", TextView.class);
    target.rlProds = Utils.findRequiredViewAsType(source, R.id.rlProds, "field 'rlProds'", RelativeLayout.class);
    target.tvOrderNo = Utils.findRequiredViewAsType(source, R.id.tvOrderNo, "field 'tvOrderNo'", TextView.class);
    target.tvOrderState = Utils.findRequiredViewAsType(source, R.id.tvOrderState, "field 'tvOrderState'", TextView.class);
    target.tvOrderDate = Utils.findRequiredViewAsType(source, R.id.tvOrderDate, "field 'tvOrderDate'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.tvProdCount = Utils.findRequiredViewAsType(source, R.id.tvProdCount, "field 'tvProdCount'", TextView.class);
    target.tvFeeTotal = Utils.findRequiredViewAsType(source, R.id.tvFeeTotal, "field 'tvFeeTotal'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // Clearing target first makes unbind single-use; a second call is reported rather than
    // repeated.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrev = null;
    target.rvProd = null;
    target.rvBtFunction = null;
    target.tvNext = null;
    target.rlProds = null;
    target.tvOrderNo = null;
    target.tvOrderState = null;
    target.tvOrderDate = null;
    target.tvPostage = null;
    target.tvProdCount = null;
    target.tvFeeTotal = null;
    target.tvConsignee = null;
    target.tvAddressInfo = null;
  }
}
