/*
 * Binds a ServiceGoodsOrderFragment to its layout: the constructor finds twenty views by id in
 * source, stores them in the fragment's fields, and routes clicks on four of them (btWhole,
 * buNoPay, buNotTo, buReceived) to the fragment's onViewClicked. The same four views are also held
 * here, so unbind can remove their listeners after it has nulled every fragment field.
 * Construction belongs on the UI thread after the layout exists, and unbind is allowed once.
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

public class ServiceGoodsOrderFragment_ViewBinding implements Unbinder {
  private ServiceGoodsOrderFragment target;

  /**
   * Kept apart from the target's fields because unbind nulls those first and still needs these
   * four views to clear their listeners.
   */
  private View btWholeView;
  private View buNoPayView;
  private View buNotToView;
  private View buReceivedView;

  /**
   * Every lookup requires the id to exist in source with the right type, otherwise it throws, and
   * the quoted text names the field in that message; views bound before a failing lookup stay
   * assigned and may already have listeners.
   */
  @UiThread
  public ServiceGoodsOrderFragment_ViewBinding(final ServiceGoodsOrderFragment target,
      View source) {
    this.target = target;

    View view;
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
    // Found as a plain View and then cast for the typed field; the untyped reference is the one
    // that gets the listener and is saved for unbind.
    view = Utils.findRequiredView(source, R.id.btWhole, "field 'btWhole' and method 'onViewClicked'");
    target.btWhole = Utils.castView(view, R.id.btWhole, "field 'btWhole'", ElasticButton.class);
    btWholeView = view;
    // The debouncing listener ignores further clicks in the same frame, so one press calls
    // onViewClicked once; it captures target, which ties the view to the fragment until unbind
    // clears it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // buServicing and its two text views are bound as plain fields only; no listener is set on
    // buServicing here, so its clicks do not reach onViewClicked through this binding.
    target.buServicing = Utils.findRequiredViewAsType(source, R.id.buServicing, "field 'buServicing'", RelativeLayout.class);
    target.tvServicing = Utils.findRequiredViewAsType(source, R.id.tvServicing, "field 'tvServicing'", TextView.class);
    target.tvServicingNum = Utils.findRequiredViewAsType(source, R.id.tvServicingNum, "field 'tvServicingNum'", TextView.class);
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
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceGoodsOrderFragment target = this.target;
    // A repeated unbind fails here, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rl_empty_view = null;
    target.btWhole = null;
    target.tvNoPay = null;
    target.tvNoPayNum = null;
    target.buNoPay = null;
    target.tvNotTo = null;
    target.buServicing = null;
    target.tvServicing = null;
    target.tvServicingNum = null;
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

    // Detaching each listener releases the fragment reference it captured, and a later click on
    // the view then reaches no handler.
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
