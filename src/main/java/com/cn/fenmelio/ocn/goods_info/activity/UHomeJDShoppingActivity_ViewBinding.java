/*
 * Binds views from the activity's layout into fields of UHomeJDShoppingActivity and sends clicks
 * on nine of them to the activity's single onViewClicked handler. The constructor looks up each
 * view by resource id, checks its type and stores it on the activity. For each clickable view it
 * also keeps a private copy and attaches a debouncing click listener. unbind undoes all of this:
 * it clears the activity's fields, then detaches the listeners through those copies. Build the
 * binding on the UI thread once the content view is set, and call unbind at most once.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.AlignTextView;
import com.cn.fenmelio.view.VerticalViewPager;
import com.cn.fenmelio.view.autofit.AutofitTextView;

public class UHomeJDShoppingActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; it is non-null from construction until unbind, and unbind uses null
   * here to detect a repeated call.
   */
  private UHomeJDShoppingActivity target;

  /**
   * Private copies of the nine clickable views. unbind clears the activity's own fields before it
   * detaches listeners, so it needs these separate references to reach the views afterwards.
   */
  private View buModifyAddView;
  private View llMemberView;
  private View rlCollectView;
  private View buModifyAttrView;
  private View buAddQuantityView;
  private View buLessenQuantityView;
  private View buBuyView;
  private View buJoinRookView;
  private View rlCouponView;

  @UiThread
  public UHomeJDShoppingActivity_ViewBinding(UHomeJDShoppingActivity target) {
    // Searches from the window's decor view so any id in the window content can be found.
    // setContentView must already have run, or every required lookup below fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UHomeJDShoppingActivity_ViewBinding(final UHomeJDShoppingActivity target, View source) {
    // Stored first so the click listeners created below and unbind can reach the activity.
    this.target = target;

    // Temporary reused for each clickable view, which is found as a plain View before it is cast.
    View view;
    // findRequiredViewAsType throws IllegalStateException with this description if the id is
    // absent or the view has another class. A layout edit that renames an id or changes a widget
    // type therefore fails here, during construction.
    target.myScrollBar = Utils.findRequiredViewAsType(source, R.id.myScrollBar, "field 'myScrollBar'", LinearLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_Left, "field 'rlLeft'", RelativeLayout.class);
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", VerticalViewPager.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    // Lookup and cast are separate steps so the same instance can be kept in buModifyAddView and
    // given a listener. The description names the handler method so a failure message shows both
    // uses of the view.
    view = Utils.findRequiredView(source, R.id.buModifyAdd, "field 'buModifyAdd' and method 'onViewClicked'");
    target.buModifyAdd = Utils.castView(view, R.id.buModifyAdd, "field 'buModifyAdd'", Button.class);
    buModifyAddView = view;
    // Every clickable view gets a listener that forwards the clicked view unchanged, so
    // onViewClicked must tell callers apart by the view it receives. The debouncing base class
    // drops a repeat click that arrives before clicks are re-enabled on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvSHDZ = Utils.findRequiredViewAsType(source, R.id.tvSHDZ, "field 'tvSHDZ'", TextView.class);
    target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tvNoAddr, "field 'tvNoAddr'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tvReceivingAddress, "field 'tvReceivingAddress'", TextView.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_AddressInfo, "field 'rlAddressInfo'", RelativeLayout.class);
    target.rlUserAdd = Utils.findRequiredViewAsType(source, R.id.rlUserAdd, "field 'rlUserAdd'", RelativeLayout.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName1, "field 'tvGoodsName1'", AlignTextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    target.tvFullMail = Utils.findRequiredViewAsType(source, R.id.tvFullMail, "field 'tvFullMail'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    // Resource ids and field names are spelled differently here (ll_member, rl_Left,
    // tv_CurrentPage), so renaming one side needs a matching edit on the other.
    view = Utils.findRequiredView(source, R.id.ll_member, "field 'llMember' and method 'onViewClicked'");
    target.llMember = Utils.castView(view, R.id.ll_member, "field 'llMember'", LinearLayout.class);
    llMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    target.tvMemberPrice = Utils.findRequiredViewAsType(source, R.id.tv_member_price, "field 'tvMemberPrice'", TextView.class);
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // Same find, cast, keep and listen sequence as buModifyAdd; rlCollect is a RelativeLayout, so
    // a tap anywhere in that row reaches onViewClicked.
    view = Utils.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onViewClicked'");
    target.rlCollect = Utils.castView(view, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
    rlCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The add and lessen quantity buttons each get their own listener but share the handler, with
    // tvAmount bound between them.
    view = Utils.findRequiredView(source, R.id.buAddQuantity, "field 'buAddQuantity' and method 'onViewClicked'");
    target.buAddQuantity = Utils.castView(view, R.id.buAddQuantity, "field 'buAddQuantity'", Button.class);
    buAddQuantityView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    target.tvXZYHQ = Utils.findRequiredViewAsType(source, R.id.tvXZYHQ, "field 'tvXZYHQ'", TextView.class);
    target.tvSelectedCoupon = Utils.findRequiredViewAsType(source, R.id.tvSelectedCoupon, "field 'tvSelectedCoupon'", TextView.class);
    target.tvSelectedYHQ = Utils.findRequiredViewAsType(source, R.id.tvSelectedYHQ, "field 'tvSelectedYHQ'", TextView.class);
    // The coupon row becomes clickable as a whole RelativeLayout, like rlCollect, rather than
    // through a Button.
    view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
    target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    rlCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.tvXXXX = Utils.findRequiredViewAsType(source, R.id.tvXXXX, "field 'tvXXXX'", TextView.class);
    // vLine uses findRequiredView without a type check, so any view class under that id binds.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_CurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_TotalPage, "field 'tvTotalPage'", TextView.class);
    target.tvCouponNumPrompt = Utils.findRequiredViewAsType(source, R.id.tvCouponNumPrompt, "field 'tvCouponNumPrompt'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.tvHJZJE = Utils.findRequiredViewAsType(source, R.id.tvHJZJE, "field 'tvHJZJE'", TextView.class);
    target.tvYF = Utils.findRequiredViewAsType(source, R.id.tvYF, "field 'tvYF'", TextView.class);
    // Both fields require the custom AutofitTextView class; a plain TextView under these ids fails
    // the cast.
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", AutofitTextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", AutofitTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The field is copied to a local before it is cleared, so the rest of the method can still use
    // the activity.
    UHomeJDShoppingActivity target = this.target;
    // A second call finds target null and throws instead of clearing views that are already
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before any other work means any later call hits the check above.
    this.target = null;

    // Dropping every view reference lets the layout be released. Activity code that reads these
    // fields after unbind gets null.
    target.myScrollBar = null;
    target.rlLeft = null;
    target.vpGoodsImg = null;
    target.rlRight = null;
    target.buModifyAdd = null;
    target.tvConsignee = null;
    target.tvPhoneNum = null;
    target.tvSHDZ = null;
    target.tvNoAddr = null;
    target.tvReceivingAddress = null;
    target.rlAddressInfo = null;
    target.rlUserAdd = null;
    target.tvGoodsName1 = null;
    target.tvActivity = null;
    target.tvFullMail = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.llMember = null;
    target.tvMemberName = null;
    target.tvMemberPrice = null;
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
    target.tvXZYHQ = null;
    target.tvSelectedCoupon = null;
    target.tvSelectedYHQ = null;
    target.rlCoupon = null;
    target.rlGoodsInfo = null;
    target.tvXXXX = null;
    target.vLine = null;
    target.tvCurrentPage = null;
    target.tvTotalPage = null;
    target.tvCouponNumPrompt = null;
    target.tvCouponNum = null;
    target.tvCartNum = null;
    target.tvHJZJE = null;
    target.tvYF = null;
    target.tvTotalOrder = null;
    target.tvPostage = null;

    // The listeners are removed through the saved copies because the activity's fields are already
    // null at this point. Each listener holds a reference to the activity, so detaching it breaks
    // the link from the views back to the activity.
    buModifyAddView.setOnClickListener(null);
    buModifyAddView = null;
    llMemberView.setOnClickListener(null);
    llMemberView = null;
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
    // After this the binding holds no views and no activity, and it cannot be reused.
    rlCouponView = null;
  }
}
