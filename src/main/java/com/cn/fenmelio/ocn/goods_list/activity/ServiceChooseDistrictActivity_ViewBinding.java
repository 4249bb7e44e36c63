/*
 * Butter Knife binding that assigns the activity's district grid from R.id.rv_district, searching
 * the decor view by default. unbind clears that field. The lookup throws if the id is missing or
 * is not a RecyclerViewTV.
 */
package com.cn.fenmelio.ocn.goods_list.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class ServiceChooseDistrictActivity_ViewBinding implements Unbinder {
  private ServiceChooseDistrictActivity target;

  @UiThread
  public ServiceChooseDistrictActivity_ViewBinding(ServiceChooseDistrictActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ServiceChooseDistrictActivity_ViewBinding(ServiceChooseDistrictActivity target, View source) {
    this.target = target;

    target.rvDistrict = Utils.findRequiredViewAsType(source, R.id.rv_district, "field 'rvDistrict'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ServiceChooseDistrictActivity target = this.target;
    // The reference is nulled on first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDistrict = null;
  }
}
