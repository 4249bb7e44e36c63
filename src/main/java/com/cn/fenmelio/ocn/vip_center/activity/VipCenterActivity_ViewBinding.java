/*
 * Connects each of VipCenterActivity's nine view fields to the view with the matching id under a
 * root view, and sets all of them back to null when unbound.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.UHomeHomePageFocusView;

public class VipCenterActivity_ViewBinding implements Unbinder {
  private VipCenterActivity target;

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target) {
    // With no root given, the search runs from the activity window's decor view, so setContentView
    // must already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VipCenterActivity_ViewBinding(VipCenterActivity target, View source) {
    this.target = target;

    // Each lookup fails with an exception naming the field if the id is missing or the view is of
    // a different type, so the layout must contain all nine ids with the listed types.
    target.tvDistrict = Utils.findRequiredViewAsType(source, R.id.tvDistrict, "field 'tvDistrict'", TextView.class);
    target.tvVipType = Utils.findRequiredViewAsType(source, R.id.tvVipType, "field 'tvVipType'", TextView.class);
    target.tvVipIntegral = Utils.findRequiredViewAsType(source, R.id.tvVipIntegral, "field 'tvVipIntegral'", TextView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.rlViewPager = Utils.findRequiredViewAsType(source, R.id.rl_viewpager, "field 'rlViewPager'", UHomeHomePageFocusView.class);
    target.linearPagePoint = Utils.findRequiredViewAsType(source, R.id.linearPagePoint, "field 'linearPagePoint'", LinearLayout.class);
    target.ivVipIntroduce = Utils.findRequiredViewAsType(source, R.id.ivVipIntroduce, "field 'ivVipIntroduce'", ImageView.class);
    target.ivVipQuanyi = Utils.findRequiredViewAsType(source, R.id.ivVipQuanyi, "field 'ivVipQuanyi'", ImageView.class);
    target.ivVipStore = Utils.findRequiredViewAsType(source, R.id.ivVipStore, "field 'ivVipStore'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipCenterActivity target = this.target;
    // A second unbind is rejected instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first so the binding no longer refers to the activity, and then the
    // activity's view fields are emptied.
    this.target = null;

    target.tvDistrict = null;
    target.tvVipType = null;
    target.tvVipIntegral = null;
    target.viewpager = null;
    target.rlViewPager = null;
    target.linearPagePoint = null;
    target.ivVipIntroduce = null;
    target.ivVipQuanyi = null;
    target.ivVipStore = null;
  }
}
