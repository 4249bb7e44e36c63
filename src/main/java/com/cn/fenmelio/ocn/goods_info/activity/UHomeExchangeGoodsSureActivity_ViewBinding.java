/*
 * Assigns ten views of UHomeExchangeGoodsSureActivity's layout to its fields, checking each type,
 * and clears them again in unbind. No click listeners are attached here, so the activity must wire
 * its buttons itself.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class UHomeExchangeGoodsSureActivity_ViewBinding implements Unbinder {
  private UHomeExchangeGoodsSureActivity target;

  @UiThread
  public UHomeExchangeGoodsSureActivity_ViewBinding(UHomeExchangeGoodsSureActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UHomeExchangeGoodsSureActivity_ViewBinding(UHomeExchangeGoodsSureActivity target,
      View source) {
    this.target = target;

    // Each lookup throws if its id is missing or the view has another type, such as a view under
    // iv_goods that is not a SimpleDraweeView.
    target.draweeView = Utils.findRequiredViewAsType(source, R.id.iv_goods, "field 'draweeView'", SimpleDraweeView.class);
    target.tvGoods = Utils.findRequiredViewAsType(source, R.id.tv_goods, "field 'tvGoods'", TextView.class);
    target.tvSpec = Utils.findRequiredViewAsType(source, R.id.tv_spec, "field 'tvSpec'", TextView.class);
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tv_integral, "field 'tvIntegral'", TextView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvIntegralTotal = Utils.findRequiredViewAsType(source, R.id.tv_integral_total, "field 'tvIntegralTotal'", TextView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvAddr = Utils.findRequiredViewAsType(source, R.id.tv_addr, "field 'tvAddr'", TextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
    target.btCancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'btCancel'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UHomeExchangeGoodsSureActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, and a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here.
    target.draweeView = null;
    target.tvGoods = null;
    target.tvSpec = null;
    target.tvIntegral = null;
    target.tvNum = null;
    target.tvIntegralTotal = null;
    target.tvUserName = null;
    target.tvAddr = null;
    target.btSure = null;
    target.btCancel = null;
  }
}
