/*
 * Binds a CheckoutActivity's view fields to views found under a root view and sends clicks on six
 * buttons to the activity's one onViewClicked handler; unbind reverses both. The constructor looks
 * up each required view by id, checks its type, and stores it in the activity's field. For the six
 * buttons, it also keeps the view in a field of its own so unbind can detach the listener later.
 * Construct once after the layout is in place, and call unbind at most once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class CheckoutActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null by unbind, which is how a repeated
   * unbind is detected.
   */
  private CheckoutActivity target;

  /**
   * Holds the btPrev view so unbind can remove its listener. The five view fields below do the
   * same for btNext, btDelPackage, btModify, btCoupon and btGoPay, in that order.
   */
  private View view2131492985;

  private View view2131492986;

  private View view2131493847;

  private View view2131493028;

  private View view2131493029;

  private View view2131493035;

  @UiThread
  public CheckoutActivity_ViewBinding(CheckoutActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's window can be
    // found. The content view must already be set, or the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckoutActivity_ViewBinding(final CheckoutActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup finds the view by id under source and casts it to the given class. A missing
    // view or a wrong type throws IllegalStateException, and the quoted text names the field in
    // the message.
    target.ivPackageNum = Utils.findRequiredViewAsType(source, R.id.iv_PackageNum, "field 'ivPackageNum'", ImageView.class);
    target.tvPackageNum = Utils.findRequiredViewAsType(source, R.id.tvPackageNum, "field 'tvPackageNum'", TextView.class);
    target.lyPackageNum = Utils.findRequiredViewAsType(source, R.id.lyPackageNum, "field 'lyPackageNum'", LinearLayout.class);
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.rvPackage = Utils.findRequiredViewAsType(source, R.id.rv_package, "field 'rvPackage'", RecyclerViewTV.class);
    target.lvInvoiceGoods = Utils.findRequiredViewAsType(source, R.id.lvInvoiceGoods, "field 'lvInvoiceGoods'", ListView.class);
    // Button views are found without a cast first, so the same reference can be cast into the
    // field and also kept for unbind. The message names the click method too, because the listener
    // below depends on this view.
    view = Utils.findRequiredView(source, R.id.btPrev, "field 'btPrev' and method 'onViewClicked'");
    target.btPrev = Utils.castView(view, R.id.btPrev, "field 'btPrev'", Button.class);
    view2131492985 = view;
    // DebouncingOnClickListener drops further clicks until its re-enable, posted to the main
    // thread, has run. A fast double press therefore reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six buttons share this handler, so the activity must tell them apart by the clicked
        // view p0, for example by its id.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btNext, "field 'btNext' and method 'onViewClicked'");
    target.btNext = Utils.castView(view, R.id.btNext, "field 'btNext'", Button.class);
    view2131492986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.tvGoodsDeliveryfee = Utils.findRequiredViewAsType(source, R.id.tvGoodsDeliveryfee, "field 'tvGoodsDeliveryfee'", TextView.class);
    target.tvDiscount = Utils.findRequiredViewAsType(source, R.id.tvDiscount, "field 'tvDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btDelPackage, "field 'btDelPackage' and method 'onViewClicked'");
    target.btDelPackage = Utils.castView(view, R.id.btDelPackage, "field 'btDelPackage'", Button.class);
    view2131493847 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsTotal = Utils.findRequiredViewAsType(source, R.id.tvGoodsTotal, "field 'tvGoodsTotal'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    target.tvPackageDiscount = Utils.findRequiredViewAsType(source, R.id.tvPackageDiscount, "field 'tvPackageDiscount'", TextView.class);
    // Found without a type argument, so any View kind satisfies this field.
    target.vDZPrompt = Utils.findRequiredView(source, R.id.vDZPrompt, "field 'vDZPrompt'");
    target.tvDZPrompt = Utils.findRequiredViewAsType(source, R.id.tvDZPrompt, "field 'tvDZPrompt'", TextView.class);
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvAddressInfo = Utils.findRequiredViewAsType(source, R.id.tvAddressInfo, "field 'tvAddressInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btModify, "field 'btModify' and method 'onViewClicked'");
    target.btModify = Utils.castView(view, R.id.btModify, "field 'btModify'", Button.class);
    view2131493028 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btCoupon, "field 'btCoupon' and method 'onViewClicked'");
    target.btCoupon = Utils.castView(view, R.id.btCoupon, "field 'btCoupon'", Button.class);
    view2131493029 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvFreight = Utils.findRequiredViewAsType(source, R.id.tvFreight, "field 'tvFreight'", TextView.class);
    target.tvOrderMoney = Utils.findRequiredViewAsType(source, R.id.tvOrderMoney, "field 'tvOrderMoney'", TextView.class);
    target.tvYHQNum = Utils.findRequiredViewAsType(source, R.id.tvYHQNum, "field 'tvYHQNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btGoPay, "field 'btGoPay' and method 'onViewClicked'");
    target.btGoPay = Utils.castView(view, R.id.btGoPay, "field 'btGoPay'", Button.class);
    view2131493035 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlFunction = Utils.findRequiredViewAsType(source, R.id.rlFunction, "field 'rlFunction'", RelativeLayout.class);
    // Cast to the image view type that the activity's field is declared with. A plain ImageView in
    // the layout would fail this check.
    target.ivAddressRCode = Utils.findRequiredViewAsType(source, R.id.ivAddressRCode, "field 'ivAddressRCode'", SimpleDraweeView.class);
    target.rlAddressQRCode = Utils.findRequiredViewAsType(source, R.id.rlAddressQRCode, "field 'rlAddressQRCode'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckoutActivity target = this.target;
    // Checking target before touching anything makes a second unbind fail at once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so that even if a later step throws, another unbind call still reports the
    // bindings as cleared.
    this.target = null;

    // Nulling every field stops the activity from holding references to the views after unbinding.
    target.ivPackageNum = null;
    target.tvPackageNum = null;
    target.lyPackageNum = null;
    target.ivServicePhone = null;
    target.rvPackage = null;
    target.lvInvoiceGoods = null;
    target.btPrev = null;
    target.btNext = null;
    target.tvGoodsNum = null;
    target.tvGoodsDeliveryfee = null;
    target.tvDiscount = null;
    target.btDelPackage = null;
    target.tvGoodsTotal = null;
    target.tvUnit = null;
    target.tvActivity = null;
    target.tvPackageDiscount = null;
    target.vDZPrompt = null;
    target.tvDZPrompt = null;
    target.tvConsignee = null;
    target.tvAddressInfo = null;
    target.btModify = null;
    target.btCoupon = null;
    target.tvFreight = null;
    target.tvOrderMoney = null;
    target.tvYHQNum = null;
    target.btGoPay = null;
    target.rlFunction = null;
    target.ivAddressRCode = null;
    target.rlAddressQRCode = null;

    // Removing each listener drops the anonymous class that captured target, so the button no
    // longer leads back to the activity. Only then is the held view reference cleared.
    view2131492985.setOnClickListener(null);
    view2131492985 = null;
    view2131492986.setOnClickListener(null);
    view2131492986 = null;
    view2131493847.setOnClickListener(null);
    view2131493847 = null;
    view2131493028.setOnClickListener(null);
    view2131493028 = null;
    view2131493029.setOnClickListener(null);
    view2131493029 = null;
    view2131493035.setOnClickListener(null);
    view2131493035 = null;
  }
}
