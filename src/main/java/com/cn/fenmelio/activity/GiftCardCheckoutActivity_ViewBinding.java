/*
 * Looks up the checkout screen's views by resource id inside a root view, stores each one in the
 * matching field of the given activity, and routes clicks on five of them to the activity's
 * onViewClicked. All binding happens once, in the constructor, and unbind reverses it by clearing
 * the activity's fields and detaching every listener it installed. Between those two calls this
 * object holds the activity and the five clickable views. unbind must therefore run at most once,
 * and only after construction has succeeded.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class GiftCardCheckoutActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind. A null value means the bindings have
   * already been released.
   */
  private GiftCardCheckoutActivity target;

  /**
   * The five views that received click listeners, kept only so that unbind can remove those
   * listeners again.
   */
  private View btNextView;
  private View btPrevView;
  private View btAddAddressView;
  private View rlAddressView;
  private View btConvertView;

  @UiThread
  public GiftCardCheckoutActivity_ViewBinding(GiftCardCheckoutActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's current content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCardCheckoutActivity_ViewBinding(final GiftCardCheckoutActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws an exception naming the quoted field if the id is absent or
    // the view is not of the given class. A layout change therefore fails here rather than as a
    // later null.
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.lvGoods = Utils.findRequiredViewAsType(source, R.id.lvGoods, "field 'lvGoods'", ListView.class);
    // Clickable views are fetched and cast in two steps because the same View is also needed for
    // the listener and for the field that unbind uses.
    View view  = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    btNextView = view;
    // A debounced listener. All five clickable views forward to the same onViewClicked, which must
    // tell them apart by the clicked view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Reuses the shared local variable. The previous view is already saved in btNextView, so
    // nothing is lost.
    view = Utils.findRequiredView(source, R.id.btPrev, "field 'btPrev' and method 'onViewClicked'");
    target.btPrev = Utils.castView(view, R.id.btPrev, "field 'btPrev'", Button.class);
    btPrevView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.tvQuantity = Utils.findRequiredViewAsType(source, R.id.tvQuantity, "field 'tvQuantity'", TextView.class);
    target.tvOrderAmount = Utils.findRequiredViewAsType(source, R.id.tvOrderAmount, "field 'tvOrderAmount'", TextView.class);
    target.tvYuan = Utils.findRequiredViewAsType(source, R.id.tvYuan, "field 'tvYuan'", TextView.class);
    target.tvNeedPayment = Utils.findRequiredViewAsType(source, R.id.tvNeedPayment, "field 'tvNeedPayment'", TextView.class);
    target.tvXuZhiFu = Utils.findRequiredViewAsType(source, R.id.tvXuZhiFu, "field 'tvXuZhiFu'", TextView.class);
    target.tvBalancePrompt = Utils.findRequiredViewAsType(source, R.id.tvBalancePrompt, "field 'tvBalancePrompt'", TextView.class);
    target.rlOrderInfo = Utils.findRequiredViewAsType(source, R.id.rlOrderInfo, "field 'rlOrderInfo'", RelativeLayout.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.btAddAddress, "field 'btAddAddress' and method 'onViewClicked'");
    target.btAddAddress = Utils.castView(view, R.id.btAddAddress, "field 'btAddAddress'", Button.class);
    btAddAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvSHDZ = Utils.findRequiredViewAsType(source, R.id.tvSHDZ, "field 'tvSHDZ'", TextView.class);
    target.ivAddress = Utils.findRequiredViewAsType(source, R.id.ivAddress, "field 'ivAddress'", ImageView.class);
    target.tvSHR = Utils.findRequiredViewAsType(source, R.id.tvSHR, "field 'tvSHR'", TextView.class);
    target.tvSHDZ1 = Utils.findRequiredViewAsType(source, R.id.tvSHDZ1, "field 'tvSHDZ1'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
    target.tvNoAddressPrompt = Utils.findRequiredViewAsType(source, R.id.tvNoAddressPrompt, "field 'tvNoAddressPrompt'", TextView.class);
    // A RelativeLayout row, not a button, is also a click target and goes through the same
    // handler.
    view = Utils.findRequiredView(source, R.id.rlAddress, "field 'rlAddress' and method 'onViewClicked'");
    target.rlAddress = Utils.castView(view, R.id.rlAddress, "field 'rlAddress'", RelativeLayout.class);
    rlAddressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.tvYuan2 = Utils.findRequiredViewAsType(source, R.id.tvYuan2, "field 'tvYuan2'", TextView.class);
    target.tvGiftCardYE = Utils.findRequiredViewAsType(source, R.id.tvGiftCardYE, "field 'tvGiftCardYE'", TextView.class);
    target.tvYuan3 = Utils.findRequiredViewAsType(source, R.id.tvYuan3, "field 'tvYuan3'", TextView.class);
    target.tvGiftCardDK = Utils.findRequiredViewAsType(source, R.id.tvGiftCardDK, "field 'tvGiftCardDK'", TextView.class);
    target.tvYuan4 = Utils.findRequiredViewAsType(source, R.id.tvYuan4, "field 'tvYuan4'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btConvert, "field 'btConvert' and method 'onViewClicked'");
    target.btConvert = Utils.castView(view, R.id.btConvert, "field 'btConvert'", Button.class);
    btConvertView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * A second call throws IllegalStateException because target is cleared before any other work.
   * Subclasses that override this must call through to it.
   */
  @Override
  @CallSuper
  public void unbind() {
    GiftCardCheckoutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields lets the views be collected even if the activity object
    // outlives its layout.
    target.ivServicePhone = null;
    target.lvGoods = null;
    target.btNext = null;
    target.btPrev = null;
    target.tvPostage = null;
    target.tvQuantity = null;
    target.tvOrderAmount = null;
    target.tvYuan = null;
    target.tvNeedPayment = null;
    target.tvXuZhiFu = null;
    target.tvBalancePrompt = null;
    target.rlOrderInfo = null;
    target.ivGrade = null;
    target.btAddAddress = null;
    target.tvSHDZ = null;
    target.ivAddress = null;
    target.tvSHR = null;
    target.tvSHDZ1 = null;
    target.tvConsignee = null;
    target.tvAddressInfo = null;
    target.tvNoAddressPrompt = null;
    target.rlAddress = null;
    target.tvPrompt = null;
    target.tvYuan2 = null;
    target.tvGiftCardYE = null;
    target.tvYuan3 = null;
    target.tvGiftCardDK = null;
    target.tvYuan4 = null;
    target.btConvert = null;

    // Removing the anonymous listeners, each of which captures target, leaves the views with no
    // reference to the activity. The saved fields are nulled afterwards.
    btNextView.setOnClickListener(null);
    btNextView = null;
    btPrevView.setOnClickListener(null);
    btPrevView = null;
    btAddAddressView.setOnClickListener(null);
    btAddAddressView = null;
    rlAddressView.setOnClickListener(null);
    rlAddressView = null;
    btConvertView.setOnClickListener(null);
    btConvertView = null;
  }
}
