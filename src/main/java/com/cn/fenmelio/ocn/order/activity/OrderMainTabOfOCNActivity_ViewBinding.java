/*
 * Fills an OrderMainTabOfOCNActivity's three tab fields and its pager field from the layout,
 * failing if any view is missing or has the wrong type. unbind nulls those fields again and may
 * run only once.
 */
package com.cn.fenmelio.ocn.order.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.NoScrollViewPager;

public class OrderMainTabOfOCNActivity_ViewBinding implements Unbinder {
  private OrderMainTabOfOCNActivity target;

  @UiThread
  public OrderMainTabOfOCNActivity_ViewBinding(OrderMainTabOfOCNActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderMainTabOfOCNActivity_ViewBinding(OrderMainTabOfOCNActivity target, View source) {
    this.target = target;

    target.btn_all = Utils.findRequiredViewAsType(source, R.id.btn_all, "field 'btn_all'", TextView.class);
    target.btn_service_goods = Utils.findRequiredViewAsType(source, R.id.btn_service_goods, "field 'btn_service_goods'", TextView.class);
    target.btn_goods = Utils.findRequiredViewAsType(source, R.id.btn_goods, "field 'btn_goods'", TextView.class);
    target.vp_content = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'vp_content'", NoScrollViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderMainTabOfOCNActivity target = this.target;
    // A second unbind finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btn_all = null;
    target.btn_service_goods = null;
    target.btn_goods = null;
    target.vp_content = null;
  }
}
