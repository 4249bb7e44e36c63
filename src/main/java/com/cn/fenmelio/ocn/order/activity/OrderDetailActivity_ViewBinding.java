/*
 * Connects the order-detail layout to an OrderDetailActivity. The constructor looks up each
 * required view by resource ID, stores it in the activity's fields, and wires the close button to
 * the activity's onViewClicked handler. unbind reverses this by nulling every field and detaching
 * the click listener. It may run only once per binding: a second call finds the target already
 * cleared and throws.
 */
package com.cn.fenmelio.ocn.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class OrderDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled; unbind sets it to null, which is how a repeated unbind
   * is detected.
   */
  private OrderDetailActivity target;

  /**
   * Kept apart from the activity's btClose field so unbind can still remove the click listener
   * after that field has been nulled.
   */
  private View btCloseView;

  @UiThread
  public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this constructor runs, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is absent under source or the view is of a different type; the
    // quoted string names the field in that error message.
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tvYuan, "field 'tvYuan'", TextView.class);
    target.tvPrev = Utils.findRequiredViewAsType(source, R.id.tvPrev, "field 'tvPrev'", TextView.class);
    target.rvProd = Utils.findRequiredViewAsType(source, R.id.rvProd, "field 'rvProd'", RecyclerViewTV.class);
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
    // The close button is found as a plain View first because the same reference is both cast to
    // Button for the field and kept for later listener removal.
    view = Utils.findRequiredView(source, R.id.btClose, "field 'btClose' and method 'onViewClicked'");
    target.btClose = Utils.castView(view, R.id.btClose, "field 'btClose'", Button.class);
    btCloseView = view;
    // The debouncing listener drops clicks that arrive too soon after an earlier one, so a quick
    // double press reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPostage_tip = Utils.findRequiredViewAsType(source, R.id.tvPostage_tip, "field 'tvPostage_tip'", TextView.class);
    // These four are stored as plain View with no type cast, so a widget of any class carrying the
    // ID satisfies them.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.ivAdd = Utils.findRequiredView(source, R.id.ivAdd, "field 'ivAdd'");
    target.tvSHDZ = Utils.findRequiredView(source, R.id.tvSHDZ, "field 'tvSHDZ'");
    target.vSHDZ = Utils.findRequiredView(source, R.id.vSHDZ, "field 'vSHDZ'");
    target.tvProdTotalNum = Utils.findRequiredViewAsType(source, R.id.tvProdTotalNum, "field 'tvProdTotalNum'", TextView.class);
    target.tvReduceNum = Utils.findRequiredViewAsType(source, R.id.tvReduceNum, "field 'tvReduceNum'", TextView.class);
    target.tvReduce = Utils.findRequiredViewAsType(source, R.id.tvReduce, "field 'tvReduce'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderDetailActivity target = this.target;
    // The first call nulls target, so a repeat call throws IllegalStateException instead of
    // clearing fields on an activity already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvYuan = null;
    target.tvPrev = null;
    target.rvProd = null;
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
    target.btClose = null;
    target.tvPostage_tip = null;
    target.vLine = null;
    target.ivAdd = null;
    target.tvSHDZ = null;
    target.vSHDZ = null;
    target.tvProdTotalNum = null;
    target.tvReduceNum = null;
    target.tvReduce = null;

    // Clearing the listener drops the anonymous class's reference to the activity, which the
    // button would otherwise keep holding.
    btCloseView.setOnClickListener(null);
    btCloseView = null;
  }
}
