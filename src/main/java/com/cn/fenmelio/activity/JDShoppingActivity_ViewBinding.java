/*
 * Connects a JDShoppingActivity to the views in its layout and later detaches it again. The
 * constructor looks up every view field by id and stores it on the activity. For eight clickable
 * views it also keeps its own reference and installs a listener that forwards the click to the
 * activity's onViewClicked. unbind reverses all of this: it drops the target, nulls every activity
 * field and removes the eight listeners. Construction must happen after the activity's content
 * view is set, and unbind may run only once per instance.
 */
package com.cn.fenmelio.activity;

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

public class JDShoppingActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private JDShoppingActivity target;

  /**
   * Kept so unbind can remove the listener installed on this view; the same holds for the seven
   * View fields below it.
   */
  private View view2131493884;

  private View view2131493878;

  private View view2131493891;

  private View view2131493893;

  private View view2131493894;

  private View view2131493299;

  private View view2131493881;

  private View view2131493069;

  /**
   * Uses the window's decor view as the lookup root, so setContentView must already have run;
   * otherwise the required lookups below fail.
   */
  @UiThread
  public JDShoppingActivity_ViewBinding(JDShoppingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is a required one: ButterKnife's Utils throws IllegalStateException if an id
   * is absent from source or the view is not of the requested class, and the quoted string names
   * the field in that message. Adding a field to the activity without the matching id in the
   * layout therefore makes construction fail.
   */
  @UiThread
  public JDShoppingActivity_ViewBinding(final JDShoppingActivity target, View source) {
    this.target = target;

    // Reused temporary for each clickable view. Each one is looked up once, cast into the activity
    // field, remembered in a view field, then given a listener.
    View view;
    target.myScrollBar = Utils.findRequiredViewAsType(source, R.id.myScrollBar, "field 'myScrollBar'", LinearLayout.class);
    target.rlLeft = Utils.findRequiredViewAsType(source, R.id.rl_Left, "field 'rlLeft'", RelativeLayout.class);
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", VerticalViewPager.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    // Looked up untyped first because the same view serves both the field and the click listener;
    // castView then checks that it is a Button.
    view = Utils.findRequiredView(source, R.id.buModifyAdd, "field 'buModifyAdd' and method 'onViewClicked'");
     target.buModifyAdd = Utils.castView(view, R.id.buModifyAdd, "field 'buModifyAdd'", Button.class);
    view2131493884 = view;
    // The debouncing listener ignores a click that follows another too closely, so a double tap
    // here reaches the activity once. Every clickable view below forwards to the same
    // onViewClicked, which must tell them apart by the view's id.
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
    target.tvCollect = Utils.findRequiredViewAsType(source, R.id.tvCollect, "field 'tvCollect'", TextView.class);
    // rlCollect is a RelativeLayout, yet it is wired like the buttons; onViewClicked receives it
    // as a plain View.
    view = Utils.findRequiredView(source, R.id.rlCollect, "field 'rlCollect' and method 'onViewClicked'");
     target.rlCollect = Utils.castView(view, R.id.rlCollect, "field 'rlCollect'", RelativeLayout.class);
    view2131493878 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buModifyAttr, "field 'buModifyAttr' and method 'onViewClicked'");
     target.buModifyAttr = Utils.castView(view, R.id.buModifyAttr, "field 'buModifyAttr'", Button.class);
    view2131493891 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tvAttribute, "field 'tvAttribute'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buAddQuantity, "field 'buAddQuantity' and method 'onViewClicked'");
     target.buAddQuantity = Utils.castView(view, R.id.buAddQuantity, "field 'buAddQuantity'", Button.class);
    view2131493893 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buLessenQuantity, "field 'buLessenQuantity' and method 'onViewClicked'");
    target.buLessenQuantity = Utils.castView(view, R.id.buLessenQuantity, "field 'buLessenQuantity'", Button.class);
    view2131493894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvIsStock = Utils.findRequiredViewAsType(source, R.id.tvIsStock, "field 'tvIsStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buBuy, "field 'buBuy' and method 'onViewClicked'");
     target.buBuy = Utils.castView(view, R.id.buBuy, "field 'buBuy'", Button.class);
    view2131493299 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.buJoinRook, "field 'buJoinRook' and method 'onViewClicked'");
     target.buJoinRook = Utils.castView(view, R.id.buJoinRook, "field 'buJoinRook'", Button.class);
    view2131493881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvXZYHQ = Utils.findRequiredViewAsType(source, R.id.tvXZYHQ, "field 'tvXZYHQ'", TextView.class);
    target.tvSelectedCoupon = Utils.findRequiredViewAsType(source, R.id.tvSelectedCoupon, "field 'tvSelectedCoupon'", TextView.class);
    target.tvSelectedYHQ = Utils.findRequiredViewAsType(source, R.id.tvSelectedYHQ, "field 'tvSelectedYHQ'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rlCoupon, "field 'rlCoupon' and method 'onViewClicked'");
     target.rlCoupon = Utils.castView(view, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    view2131493069 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.tvXXXX = Utils.findRequiredViewAsType(source, R.id.tvXXXX, "field 'tvXXXX'", TextView.class);
    // vLine is stored as a plain View, so no cast or type check is made.
    target.vLine = Utils.findRequiredView(source, R.id.vLine, "field 'vLine'");
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_CurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPage = Utils.findRequiredViewAsType(source, R.id.tv_TotalPage, "field 'tvTotalPage'", TextView.class);
    target.tvCouponNumPrompt = Utils.findRequiredViewAsType(source, R.id.tvCouponNumPrompt, "field 'tvCouponNumPrompt'", TextView.class);
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvCartNum = Utils.findRequiredViewAsType(source, R.id.tvCartNum, "field 'tvCartNum'", TextView.class);
    target.tvHJZJE = Utils.findRequiredViewAsType(source, R.id.tvHJZJE, "field 'tvHJZJE'", TextView.class);
    target.tvYF = Utils.findRequiredViewAsType(source, R.id.tvYF, "field 'tvYF'", TextView.class);
    // These two are typed as AutofitTextView; if the layout used a plain TextView at these ids,
    // the typed lookup would throw.
    target.tvTotalOrder = Utils.findRequiredViewAsType(source, R.id.tvTotalOrder, "field 'tvTotalOrder'", AutofitTextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", AutofitTextView.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.tvNoStock = Utils.findRequiredViewAsType(source, R.id.tvNoStock, "field 'tvNoStock'", TextView.class);
  }

  /**
   * May be called at most once; a second call finds target null and throws. It does not destroy
   * views, it only breaks the links between the activity, the views and the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    JDShoppingActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so if a later step throws, this binder already counts as
    // released.
    this.target = null;

    // Nulling the activity's view fields lets the view hierarchy be released while the activity
    // object is still referenced. Activity code that reads these fields after unbind will see
    // null.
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
    target.rlMenu = null;
    target.tvNoStock = null;

    // Removing each listener drops the anonymous listener, which captures the activity; the view
    // field is then nulled so this binder no longer holds the view.
    view2131493884.setOnClickListener(null);
    view2131493884 = null;
    view2131493878.setOnClickListener(null);
    view2131493878 = null;
    view2131493891.setOnClickListener(null);
    view2131493891 = null;
    view2131493893.setOnClickListener(null);
    view2131493893 = null;
    view2131493894.setOnClickListener(null);
    view2131493894 = null;
    view2131493299.setOnClickListener(null);
    view2131493299 = null;
    view2131493881.setOnClickListener(null);
    view2131493881 = null;
    view2131493069.setOnClickListener(null);
    view2131493069 = null;
  }
}
