/*
 * Connects BillInfoActivity's annotated fields and its click method to the views in its layout.
 * The constructor looks up each view by id under a root view, casts it to the field's type and
 * stores it on the activity. It also attaches listeners to the prev and next buttons that forward
 * clicks to onViewClicked. unbind reverses this by clearing the fields and listeners, and it can
 * succeed only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class BillInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the binding as cleared.
   */
  private BillInfoActivity target;

  /**
   * Kept only so that unbind can remove the click listeners again.
   */
  private View btPrevView;
  private View btNextView;

  @UiThread
  public BillInfoActivity_ViewBinding(BillInfoActivity target) {
    // Uses the window's decor view as the root, so every id is searched for in the whole activity
    // layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BillInfoActivity_ViewBinding(final BillInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field in the message.
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.titleRight = Utils.findRequiredViewAsType(source, R.id.title_right, "field 'titleRight'", TextView.class);
    target.lvInvoiceGoods = Utils.findRequiredViewAsType(source, R.id.lvInvoiceGoods, "field 'lvInvoiceGoods'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btPrev, "field 'btPrev' and method 'onViewClicked'");
    target.btPrev = Utils.castView(view, R.id.btPrev, "field 'btPrev'", Button.class);
    btPrevView = view;
    // ButterKnife's debouncing listener ignores further clicks until the one just handled has
    // finished, so rapid presses are not all forwarded.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    btNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    target.tvDeliveryfee = Utils.findRequiredViewAsType(source, R.id.tvDeliveryfee, "field 'tvDeliveryfee'", TextView.class);
    target.tvDiscountPostage = Utils.findRequiredViewAsType(source, R.id.tvDiscountPostage, "field 'tvDiscountPostage'", TextView.class);
    target.tvBillTotal = Utils.findRequiredViewAsType(source, R.id.tvBillTotal, "field 'tvBillTotal'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.rlBill = Utils.findRequiredViewAsType(source, R.id.rlBill, "field 'rlBill'", LinearLayout.class);
    // Kept as a plain View, so no cast is made.
    target.vBillPrompt = Utils.findRequiredView(source, R.id.vBillPrompt, "field 'vBillPrompt'");
    target.tvTitlePrompt = Utils.findRequiredViewAsType(source, R.id.tvTitlePrompt, "field 'tvTitlePrompt'", TextView.class);
    target.ivBillRCode = Utils.findRequiredViewAsType(source, R.id.ivBillRCode, "field 'ivBillRCode'", SimpleDraweeView.class);
    target.tvBillExplain = Utils.findRequiredViewAsType(source, R.id.tvBillExplain, "field 'tvBillExplain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BillInfoActivity target = this.target;
    // A second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServicePhone = null;
    target.titleRight = null;
    target.lvInvoiceGoods = null;
    target.btPrev = null;
    target.btNext = null;
    target.tvGoodsNum = null;
    target.tvDiscount = null;
    target.tvDeliveryfee = null;
    target.tvDiscountPostage = null;
    target.tvBillTotal = null;
    target.tvUnit = null;
    target.rlBill = null;
    target.vBillPrompt = null;
    target.tvTitlePrompt = null;
    target.ivBillRCode = null;
    target.tvBillExplain = null;

    // Removing the listeners drops their references back to the activity.
    btPrevView.setOnClickListener(null);
    btPrevView = null;
    btNextView.setOnClickListener(null);
    btNextView = null;
  }
}
