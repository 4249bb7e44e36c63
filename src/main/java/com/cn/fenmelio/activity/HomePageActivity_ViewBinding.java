/*
 * Connects HomePageActivity's view fields to views found by id under a root view, and sends clicks
 * on eight of those views to the activity's single onViewClicked method. The constructor does
 * every lookup at once and fails on the first id that is missing or of the wrong class. unbind
 * later detaches the listeners and nulls every field the constructor set. Both methods share the
 * target reference and the eight listener-holding View fields, so unbind must follow construction
 * and may run only once.
 */
package com.cn.fenmelio.activity;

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
import com.cn.fenmelio.view.HomeItemLayout;
import com.cn.fenmelio.view.VerticalViewPager;
import com.facebook.drawee.view.SimpleDraweeView;
import com.selnovia.jlttvlibrary.video.view.CCNVideoPlayerView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

/**
 * One instance serves one activity; a non-null target means the bindings are live.
 */
public class HomePageActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, so a second unbind call sees null and throws instead of nulling the fields
   * twice.
   */
  private HomePageActivity target;

  /**
   * Each clickable view is kept here, apart from the activity's own field, so unbind can still
   * remove its listener after that field has been nulled.
   */
  private View btAdvertView;
  private View rlVipCenterView;
  private View btMyOrderView;
  private View btSearchView;
  private View btMySCartView;
  private View btMyCouponsView;
  private View btBindingView;
  private View btUserCenterView;

  @UiThread
  public HomePageActivity_ViewBinding(HomePageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set, or every required lookup fails.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HomePageActivity_ViewBinding(final HomePageActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when no view with this id exists under source; the description text
    // names both the field and the click method for that error.
    view = Utils.findRequiredView(source, R.id.btAdvert, "field 'btAdvert' and method 'onViewClicked'");
    // castView throws if the found view is not a HomeItemLayout, so changing the layout to another
    // view class breaks binding here rather than at first use.
    target.btAdvert = Utils.castView(view, R.id.btAdvert, "field 'btAdvert'", HomeItemLayout.class);
    btAdvertView = view;
    // ButterKnife's debouncing listener drops further clicks, across all debounced views, until
    // the main thread re-enables them after the current click, so a double press does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eight listeners call the same method with the clicked view, so onViewClicked has to
        // tell them apart by view id.
        target.onViewClicked(p0);
      }
    });
    // Views without a listener need only one call that both looks up the view and checks its type.
    target.ivAdvert = Utils.findRequiredViewAsType(source, R.id.ivAdvert, "field 'ivAdvert'", SimpleDraweeView.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.ivLogo, "field 'ivLogo'", ImageView.class);
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rlVipCenter, "field 'rlVipCenter' and method 'onViewClicked'");
    target.rlVipCenter = Utils.castView(view, R.id.rlVipCenter, "field 'rlVipCenter'", RelativeLayout.class);
    rlVipCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvVipLevel = Utils.findRequiredViewAsType(source, R.id.tvVipLevel, "field 'tvVipLevel'", TextView.class);
    // Bound as a plain View with no cast, so any view class under this id is accepted.
    target.view_placeholder = Utils.findRequiredView(source, R.id.view_placeholder, "field 'view_placeholder'");
    view = Utils.findRequiredView(source, R.id.btMyOrder, "field 'btMyOrder' and method 'onViewClicked'");
    target.btMyOrder = Utils.castView(view, R.id.btMyOrder, "field 'btMyOrder'", ElasticButton.class);
    btMyOrderView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btSearch, "field 'btSearch' and method 'onViewClicked'");
    target.btSearch = Utils.castView(view, R.id.btSearch, "field 'btSearch'", ElasticButton.class);
    btSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btMySCart, "field 'btMySCart' and method 'onViewClicked'");
    target.btMySCart = Utils.castView(view, R.id.btMySCart, "field 'btMySCart'", RelativeLayout.class);
    btMySCartView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btMyCoupons, "field 'btMyCoupons' and method 'onViewClicked'");
    target.btMyCoupons = Utils.castView(view, R.id.btMyCoupons, "field 'btMyCoupons'", RelativeLayout.class);
    btMyCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btBinding, "field 'btBinding' and method 'onViewClicked'");
    target.btBinding = Utils.castView(view, R.id.btBinding, "field 'btBinding'", RelativeLayout.class);
    btBindingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btUserCenter, "field 'btUserCenter' and method 'onViewClicked'");
    target.btUserCenter = Utils.castView(view, R.id.btUserCenter, "field 'btUserCenter'", RelativeLayout.class);
    btUserCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvMySCart = Utils.findRequiredViewAsType(source, R.id.tvMySCart, "field 'tvMySCart'", TextView.class);
    target.tvMyCoupons = Utils.findRequiredViewAsType(source, R.id.tvMyCoupons, "field 'tvMyCoupons'", TextView.class);
    target.tvBinding = Utils.findRequiredViewAsType(source, R.id.tvBinding, "field 'tvBinding'", TextView.class);
    target.tvUserCenter = Utils.findRequiredViewAsType(source, R.id.tvUserCenter, "field 'tvUserCenter'", TextView.class);
    // The layout id rv_menu differs from the field name rvMenu; the id, not the name, drives the
    // lookup.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerViewTV.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", RelativeLayout.class);
    target.vpContext = Utils.findRequiredViewAsType(source, R.id.vpContext, "field 'vpContext'", VerticalViewPager.class);
    // videoXY1 and videoXY2 are likewise untyped Views, bound only by id.
    target.videoXY1 = Utils.findRequiredView(source, R.id.videoXY1, "field 'videoXY1'");
    target.videoXY2 = Utils.findRequiredView(source, R.id.videoXY2, "field 'videoXY2'");
    target.ccnVideoPlayer = Utils.findRequiredViewAsType(source, R.id.ccnVideoPlayer, "field 'ccnVideoPlayer'", CCNVideoPlayerView.class);
    target.tvGWCNum = Utils.findRequiredViewAsType(source, R.id.tvGWCNum, "field 'tvGWCNum'", TextView.class);
    target.tvKQNum = Utils.findRequiredViewAsType(source, R.id.tvKQNum, "field 'tvKQNum'", TextView.class);
    target.ivBinding = Utils.findRequiredViewAsType(source, R.id.ivBinding, "field 'ivBinding'", ImageView.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    target.ivMenu = Utils.findRequiredViewAsType(source, R.id.ivMenu, "field 'ivMenu'", ImageView.class);
    target.ivdemo = Utils.findRequiredViewAsType(source, R.id.ivdemo, "field 'ivdemo'", ImageView.class);
    target.ivdemo1 = Utils.findRequiredViewAsType(source, R.id.ivdemo1, "field 'ivdemo1'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomePageActivity target = this.target;
    // Calling unbind a second time throws here, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from holding views of a torn-down layout; activity
    // code that reads these fields after unbind gets null.
    target.btAdvert = null;
    target.ivAdvert = null;
    target.ivLogo = null;
    target.rlMain = null;
    target.rlVipCenter = null;
    target.tvVipLevel = null;
    target.view_placeholder = null;
    target.btMyOrder = null;
    target.btSearch = null;
    target.btMySCart = null;
    target.btMyCoupons = null;
    target.btBinding = null;
    target.btUserCenter = null;
    target.tvMySCart = null;
    target.tvMyCoupons = null;
    target.tvBinding = null;
    target.tvUserCenter = null;
    target.rvMenu = null;
    target.rlMenu = null;
    target.vpContext = null;
    target.videoXY1 = null;
    target.videoXY2 = null;
    target.ccnVideoPlayer = null;
    target.tvGWCNum = null;
    target.tvKQNum = null;
    target.ivBinding = null;
    target.iv_servicePhone = null;
    target.ivMenu = null;
    target.ivdemo = null;
    target.ivdemo1 = null;

    // Each listener captures target, so removing it stops a later click on a still-attached view
    // from calling back into the activity.
    btAdvertView.setOnClickListener(null);
    btAdvertView = null;
    rlVipCenterView.setOnClickListener(null);
    rlVipCenterView = null;
    btMyOrderView.setOnClickListener(null);
    btMyOrderView = null;
    btSearchView.setOnClickListener(null);
    btSearchView = null;
    btMySCartView.setOnClickListener(null);
    btMySCartView = null;
    btMyCouponsView.setOnClickListener(null);
    btMyCouponsView = null;
    btBindingView.setOnClickListener(null);
    btBindingView = null;
    btUserCenterView.setOnClickListener(null);
    btUserCenterView = null;
  }
}
