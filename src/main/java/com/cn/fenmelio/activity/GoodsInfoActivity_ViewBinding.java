/*
 * Connects GoodsInfoActivity's view fields to the views in its layout and sends taps from eight
 * clickable views to the activity's single onViewClicked(View) handler. The constructor resolves
 * each view by resource ID under a root view and assigns it to a field. For each clickable view it
 * also stores a private reference and attaches a debouncing listener that passes the tapped view
 * along. unbind() must come after construction and only once. It clears the activity reference
 * first, then nulls every field, then detaches the eight listeners through the stored references.
 * After that the activity no longer holds the layout's views, and the views no longer hold the
 * activity.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.autofit.AutofitTextView;

/**
 * Each clickable view is held twice: once in the activity's field, which unbind() nulls, and once
 * in a private field here, which is needed to detach its listener afterwards.
 */
public class GoodsInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind() sets it to null and treats an already-null value as a repeated
   * call.
   */
  private GoodsInfoActivity target;

  /**
   * The next eight fields mirror the clickable views. Adding a click target means adding a field
   * here, its listener in the constructor and its removal in unbind().
   */
  private View buModifyAddView;

  private View rlCollectView;

  private View buModifyAttrView;

  private View buAddQuantityView;

  private View buLessenQuantityView;

  private View buBuyView;

  private View buJoinRookView;

  private View rlCouponView;

  /**
   * Looks views up from the window's decor view. The content view must already be set, or the
   * first required lookup throws.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(GoodsInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Assignments run in a fixed order, and the first missing or wrongly typed view throws with its
   * field name in the message. Fields before that point stay assigned while later ones stay unset.
   */
  @UiThread
  public GoodsInfoActivity_ViewBinding(final GoodsInfoActivity target, View source) {
    this.target = target;

    target.ivThereVideo = Utils.findRequiredViewAsType(source, R.id.ivThereVideo, "field 'ivThereVideo'", ImageView.class);
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", ViewPager.class);
    target.ivPreviousPage = Utils.findRequiredViewAsType(source, R.id.ivPreviousPage, "field 'ivPreviousPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tvPrimeCost, "field 'tvPrimeCost'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tvPresentPrice, "field 'tvPresentPrice'", TextView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
    target.lyPage = Utils.findRequiredViewAsType(source, R.id.lyPage, "field 'lyPage'", LinearLayout.class);
    target.tvOperations = Utils.findRequiredViewAsType(source, R.id.tvOperations, "field 'tvOperations'", TextView.class);
    // Clickable views use a two-step pattern: an untyped lookup whose message names the field and
    // the click method, then a cast with its own message for a type mismatch.
    View view = Utils.findRequiredView(source, R.id.buModifyAdd, "field 'buModifyAdd' and method 'onViewClicked'");
    target.buModifyAdd = Utils.castView(view, R.id.buModifyAdd, "field 'buModifyAdd'", Button.class);
    buModifyAddView = view;
    // All eight listeners forward the tapped view, so the activity's handler must tell buttons
    // apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvSHDZ = Utils.findRequiredViewAsType(source, R.id.tvSHDZ, "field 'tvSHDZ'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tvReceivingAddress, "field 'tvReceivingAddress'", TextView.class);
    target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tvNoAddr, "field 'tvNoAddr'", TextView.class);
    // The field name and the resource ID differ here (rl_AddressInfo), so a rename in the layout
    // must follow the ID, not the field.
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_AddressInfo, "field 'rlAddressInfo'", RelativeLayout.class);
    target.rlUserAdd = Utils.findRequiredViewAsType(source, R.id.rlUserAdd, "field 'rlUserAdd'", RelativeLayout.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName1, "field 'tvGoodsName1'", AlignTextView.class);
    target.tvFullMail = Utils.findRequiredViewAsType(source, R.id.tvFullMail, "field 'tvFullMail'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // The local variable view is reused for each clickable lookup. Only the private field assigned
    // right after each lookup keeps that view for unbind().
    view = Utils.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Like the address button, this forwards to the shared handler. Whatever it changes is decided
    // there, not in this binding.
    view = Utils.findRequiredView(source, R.id.buModifyAttr, "field 'buModifyAttr' and method 'onViewClicked'");
    target.buModifyAttr = Utils.castView(view, R.id.buModifyAttr, "field 'buModifyAttr'", Button.class);
    buModifyAttrView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tvAttribute, "field 'tvAttribute'", TextView.class);
    // The add- and lessen-quantity buttons are bound separately but feed the same handler, which
    // receives the view to know which one was pressed.
    view = Utils.findRequiredView(source, R.id.buAddQuantity, "field 'buAddQuantity' and method 'onViewClicked'");
    target.buAddQuantity = Utils.castView(view, R.id.buAddQuantity, "field 'buAddQuantity'", Button.class);
    buAddQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The amount text sits between the two quantity buttons in binding order only. Order does not
    // affect the result unless a lookup throws.
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buLessenQuantity, "field 'buLessenQuantity' and method 'onViewClicked'");
    target.buLessenQuantity = Utils.castView(view, R.id.buLessenQuantity, "field 'buLessenQuantity'", Button.class);
    buLessenQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsStock = Utils.findRequiredViewAsType(source, R.id.tvIsStock, "field 'tvIsStock'", TextView.class);
    // The debounce applies to the buy button as well, so two quick taps produce one call into the
    // handler.
    view = Utils.findRequiredView(source, R.id.buBuy, "field 'buBuy' and method 'onViewClicked'");
    target.buBuy = Utils.castView(view, R.id.buBuy, "field 'buBuy'", Button.class);
    buBuyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buJoinRook, "field 'buJoinRook' and method 'onViewClicked'");
    target.buJoinRook = Utils.castView(view, R.id.buJoinRook, "field 'buJoinRook'", Button.class);
    buJoinRookView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvSelectedCoupon = Utils.findRequiredViewAsType(source, R.id.tvSelectedCoupon, "field 'tvSelectedCoupon'", TextView.class);
    target.tvSelectedYHQ = Utils.findRequiredViewAsType(source, R.id.tvSelectedYHQ, "field 'tvSelectedYHQ'", TextView.class);
    // The coupon row is a layout container made clickable rather than a button. The cast is
    // therefore to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // These two fields require the custom AutofitTextView type. A plain TextView under the same ID
    // fails the cast check at construction.
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", AutofitTextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", AutofitTextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvXZYHQ = Utils.findRequiredViewAsType(source, R.id.tvXZYHQ, "field 'tvXZYHQ'", TextView.class);
    target.tvYF = Utils.findRequiredViewAsType(source, R.id.tvYF, "field 'tvYF'", TextView.class);
    target.tvHJZJE = Utils.findRequiredViewAsType(source, R.id.tvHJZJE, "field 'tvHJZJE'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.tvCouponNumPrompt = Utils.findRequiredViewAsType(source, R.id.tvCouponNumPrompt, "field 'tvCouponNumPrompt'", TextView.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.tvNoStock = Utils.findRequiredViewAsType(source, R.id.tvNoStock, "field 'tvNoStock'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsInfoActivity target = this.target;
    // A repeated unbind() throws here before anything else is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference first means a later call is rejected even if the nulling below is
    // interrupted.
    this.target = null;

    // Every field assigned in the constructor is nulled here, including the clickable ones. A
    // field added to the constructor without a matching line here would keep its view alive.
    target.ivThereVideo = null;
    target.vpGoodsImg = null;
    target.ivPreviousPage = null;
    target.ivNextPage = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvPrimeCost = null;
    target.tvUnit = null;
    target.tvPresentPrice = null;
    target.tvCurrentPage = null;
    target.tvTotalPages = null;
    target.lyPage = null;
    target.tvOperations = null;
    target.buModifyAdd = null;
    target.tvConsignee = null;
    target.tvPhoneNum = null;
    target.tvSHDZ = null;
    target.tvReceivingAddress = null;
    target.tvNoAddr = null;
    target.rlAddressInfo = null;
    target.rlUserAdd = null;
    target.tvGoodsName1 = null;
    target.tvFullMail = null;
    target.tvActivity = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvCollect = null;
    target.rlCollect = null;
    target.buModifyAttr = null;
    target.tvAttribute = null;
    target.buAddQuantity = null;
    target.tvAmount = null;
    target.buLessenQuantity = null;
    target.tvIsStock = null;
    target.buBuy = null;
    target.buJoinRook = null;
    target.tvSelectedCoupon = null;
    target.tvSelectedYHQ = null;
    target.rlCoupon = null;
    target.tvTotalOrder = null;
    target.tvPostage = null;
    target.tvCouponNum = null;
    target.tvXZYHQ = null;
    target.tvYF = null;
    target.tvHJZJE = null;
    target.tvCartNum = null;
    target.tvCouponNumPrompt = null;
    target.rlGoodsInfo = null;
    target.rlRight = null;
    target.rlMenu = null;
    target.tvNoStock = null;

    // The listeners are detached through the private references because the activity fields above
    // are already null. Each anonymous listener captures the activity, so leaving one attached
    // keeps the activity reachable from its view.
    buModifyAddView.setOnClickListener(null);
    buModifyAddView = null;
    rlCollectView.setOnClickListener(null);
    rlCollectView = null;
    buModifyAttrView.setOnClickListener(null);
    buModifyAttrView = null;
    buAddQuantityView.setOnClickListener(null);
    buAddQuantityView = null;
    buLessenQuantityView.setOnClickListener(null);
    buLessenQuantityView = null;
    buBuyView.setOnClickListener(null);
    buBuyView = null;
    buJoinRookView.setOnClickListener(null);
    buJoinRookView = null;
    rlCouponView.setOnClickListener(null);
    rlCouponView = null;
  }
}
