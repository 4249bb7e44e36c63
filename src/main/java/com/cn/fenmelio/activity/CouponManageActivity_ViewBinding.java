/*
 * Binds CouponManageActivity's views and routes clicks on the advert and exchange tiles to its
 * onViewClicked. The constructor looks up each required view under a source view. For the two
 * clickable tiles it also keeps the view, so unbind can detach the listener. unbind nulls every
 * field and removes both listeners, and it may be called only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class CouponManageActivity_ViewBinding implements Unbinder {
  private CouponManageActivity target;

  /**
   * Kept only so that unbind can clear the click listeners set on these two views.
   */
  private View itemAdvertView;
  private View addCouponView;

  @UiThread
  public CouponManageActivity_ViewBinding(CouponManageActivity target) {
    // Searches the whole window, starting from its decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponManageActivity_ViewBinding(final CouponManageActivity target, View source) {
    this.target = target;

    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    // The tiles use findRequiredView and then castView, so the same view object can also get a
    // listener. A missing id or wrong type throws a message naming both the field and the method.
    View view = Utils.findRequiredView(source, R.id.itemAdvert, "field 'itemAdvert' and method 'onViewClicked'");
    target.itemAdvert = Utils.castView(view, R.id.itemAdvert, "field 'itemAdvert'", HomeItemLayout.class);
    itemAdvertView = view;
    // The debouncing listener drops a click that follows another too closely. Otherwise it
    // forwards the view to onViewClicked, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.addCoupon, "field 'addCoupon' and method 'onViewClicked'");
    target.addCoupon = Utils.castView(view, R.id.addCoupon, "field 'addCoupon'", HomeItemLayout.class);
    addCouponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCouponNum = Utils.findRequiredViewAsType(source, R.id.tvCouponNum, "field 'tvCouponNum'", TextView.class);
    target.tvPrompt2 = Utils.findRequiredViewAsType(source, R.id.tvPrompt2, "field 'tvPrompt2'", TextView.class);
    target.gvCoupon = Utils.findRequiredViewAsType(source, R.id.gvCoupon, "field 'gvCoupon'", RecyclerView.class);
    target.rlCoupon = Utils.findRequiredViewAsType(source, R.id.rlCoupon, "field 'rlCoupon'", RelativeLayout.class);
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", SimpleDraweeView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.btSubstitute = Utils.findRequiredViewAsType(source, R.id.btSubstitute, "field 'btSubstitute'", Button.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponManageActivity target = this.target;
    // A second call throws here, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivNextPage = null;
    target.itemAdvert = null;
    target.addCoupon = null;
    target.tvCouponNum = null;
    target.tvPrompt2 = null;
    target.gvCoupon = null;
    target.rlCoupon = null;
    target.ivAdvert = null;
    target.tvMore = null;
    target.tvPageNum = null;
    target.btSubstitute = null;
    target.iv_servicePhone = null;

    // Clearing the listeners drops the anonymous listeners' references to the activity.
    itemAdvertView.setOnClickListener(null);
    itemAdvertView = null;
    addCouponView.setOnClickListener(null);
    addCouponView = null;
  }
}
