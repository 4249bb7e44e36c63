/*
 * Wires the four views of the coupon exchange screen into the activity's fields and clears them
 * again on unbind. A binding holds its target until unbind. Unbind nulls both the binding's own
 * reference and the view fields, so those views must not be touched afterwards.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.RewriteEditView;

/**
 * Binds the views of UHomeExchangeCouponActivity by id. A missing id or a view of another type
 * throws during binding.
 */
public class UHomeExchangeCouponActivity_ViewBinding implements Unbinder {
  private UHomeExchangeCouponActivity target;

  @UiThread
  public UHomeExchangeCouponActivity_ViewBinding(UHomeExchangeCouponActivity target) {
    // Searches the whole window through the decor view, so this constructor only finds the views
    // once setContentView has run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UHomeExchangeCouponActivity_ViewBinding(UHomeExchangeCouponActivity target, View source) {
    this.target = target;

    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", RewriteEditView.class);
    target.tvError = Utils.findRequiredViewAsType(source, R.id.tv_error, "field 'tvError'", TextView.class);
    target.btSure = Utils.findRequiredViewAsType(source, R.id.bt_sure, "field 'btSure'", Button.class);
    target.rlParent = Utils.findRequiredViewAsType(source, R.id.rl_parent, "field 'rlParent'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UHomeExchangeCouponActivity target = this.target;
    // A second unbind finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCode = null;
    target.tvError = null;
    target.btSure = null;
    target.rlParent = null;
  }
}
