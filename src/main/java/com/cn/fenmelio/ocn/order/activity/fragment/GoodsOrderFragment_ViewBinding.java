/*
 * Binds a GoodsOrderFragment to its layout: the constructor fills seventeen fields of the fragment
 * with views found by id in source, and hooks four of them (btWhole, buNoPay, buNotTo, buReceived)
 * to the fragment's onViewClicked. Those four views are also kept in this object's own fields, so
 * unbind can still reach them after it has nulled the fragment's fields and can remove their
 * listeners. Construct it on the UI thread once the layout is inflated, and unbind it once.
 */
package com.cn.fenmelio.ocn.order.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.ElasticButton;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class GoodsOrderFragment_ViewBinding implements Unbinder {
  private GoodsOrderFragment target;

  /**
   * Plain View references to the four clickable views; they let unbind detach listeners without
   * the target's fields, which it clears first.
   */
  private View btWholeView;
  private View buNoPayView;
  private View buNotToView;
  private View buReceivedView;

  @UiThread
  public GoodsOrderFragment_ViewBinding(final GoodsOrderFragment target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found as a plain View first and then cast for the
    // typed field, so the same reference can take the listener and be remembered.
    View view;
    view = Utils.findRequiredView(source, R.id.btWhole, "field 'btWhole' and method 'onViewClicked'");
    target.btWhole = Utils.castView(view, R.id.btWhole, "field 'btWhole'", ElasticButton.class);
    btWholeView = view;
    // DebouncingOnClickListener drops repeated clicks that land in the same frame, so a double
    // press does not call onViewClicked twice; the listener captures target, which is why unbind
    // must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the one handler receives clicks from all four views
        // and can tell them apart only by this argument.
        target.onViewClicked(p0);
      }
    });
    // Count and label views like this one are only stored, with no listener attached.
    target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tvNoPay, "field 'tvNoPay'", TextView.class);
    target.tvNoPayNum = Utils.findRequiredViewAsType(source, R.id.tvNoPayNum, "field 'tvNoPayNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buNoPay, "field 'buNoPay' and method 'onViewClicked'");
    target.buNoPay = Utils.castView(view, R.id.buNoPay, "field 'buNoPay'", RelativeLayout.class);
    buNoPayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotTo = Utils.findRequiredViewAsType(source, R.id.tvNotTo, "field 'tvNotTo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buNotTo, "field 'buNotTo' and method 'onViewClicked'");
    target.buNotTo = Utils.castView(view, R.id.buNotTo, "field 'buNotTo'", RelativeLayout.class);
    buNotToView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'tvReceived'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buReceived, "field 'buReceived' and method 'onViewClicked'");
    target.buReceived = Utils.castView(view, R.id.buReceived, "field 'buReceived'", RelativeLayout.class);
    buReceivedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNotToNum = Utils.findRequiredViewAsType(source, R.id.tvNotToNum, "field 'tvNotToNum'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvReceivedNum, "field 'tvReceivedNum'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerViewTV.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tvNoOrder, "field 'tvNoOrder'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    target.vCover = Utils.findRequiredView(source, R.id.vCover, "field 'vCover'");
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsOrderFragment target = this.target;
    // Clearing target first makes a repeat call fail here instead of reaching the view fields
    // below, which the first call already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWhole = null;
    target.tvNoPay = null;
    target.tvNoPayNum = null;
    target.buNoPay = null;
    target.tvNotTo = null;
    target.buNotTo = null;
    target.tvReceived = null;
    target.buReceived = null;
    target.tvNotToNum = null;
    target.tvReceivedNum = null;
    target.rvOrder = null;
    target.tvPageNum = null;
    target.tvNoOrder = null;
    target.tvMore = null;
    target.iv_servicePhone = null;
    target.vCover = null;
    target.rl_empty_view = null;

    // Removing each listener drops its reference to the fragment, so the views no longer keep the
    // fragment reachable.
    btWholeView.setOnClickListener(null);
    btWholeView = null;
    buNoPayView.setOnClickListener(null);
    buNoPayView = null;
    buNotToView.setOnClickListener(null);
    buNotToView = null;
    buReceivedView.setOnClickListener(null);
    buReceivedView = null;
  }
}
