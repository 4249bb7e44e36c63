/*
 * Connects PayActivity's price and postage text, three pay buttons, a view pager and a knowledge
 * button to the activity's fields. Only the knowledge button gets a click handler, and that
 * handler calls onViewClicked with no argument. unbind clears all of them and works only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

/**
 * Binds the views of PayActivity by id and wires its click handlers. A missing id or a view of
 * another type throws during binding.
 */
public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View buKnowledgeView;

  @UiThread
  public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    // The scan-pay, BangFu and LPK buttons are only assigned; no listener is attached to them
    // here.
    target.buScanPay = Utils.findRequiredViewAsType(source, R.id.buScanPay, "field 'buScanPay'", Button.class);
    target.buBangFu = Utils.findRequiredViewAsType(source, R.id.buBangFu, "field 'buBangFu'", Button.class);
    target.buLPK = Utils.findRequiredViewAsType(source, R.id.buLPK, "field 'buLPK'", Button.class);
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.buKnowledge, "field 'buKnowledge' and method 'onViewClicked'");
    target.buKnowledge = Utils.castView(view, R.id.buKnowledge, "field 'buKnowledge'", Button.class);
    buKnowledgeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // No view is passed, because this onViewClicked takes no arguments.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PayActivity target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPrice = null;
    target.tvPostage = null;
    target.buScanPay = null;
    target.buBangFu = null;
    target.buLPK = null;
    target.vpMain = null;
    target.buKnowledge = null;

    // Only the knowledge button had a listener, so its view is the only one that needs detaching.
    buKnowledgeView.setOnClickListener(null);
    buKnowledgeView = null;
  }
}
