/*
 * Fills and clears the twenty @BindView fields of IntegralMallActivity. The two-argument
 * constructor looks up each id under source and casts it to the field's type; ButterKnife's
 * findRequiredViewAsType throws if the view is missing or of another type. The one-argument form
 * searches the window's decor view, so it only works after setContentView, which onCreate calls
 * before ButterKnife.bind. unbind nulls the same fields and the stored target, and the activity
 * calls it from onDestroy.
 */
package com.cn.fenmelio.ocn.vip_center.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.UHomeHomePageFocusView;
import com.facebook.drawee.view.SimpleDraweeView;

public class IntegralMallActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks this binding as already
   * released.
   */
  private IntegralMallActivity target;

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target) {
    // Searches the whole window's view tree, so every bound id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralMallActivity_ViewBinding(IntegralMallActivity target, View source) {
    this.target = target;

    // Each lookup passes the field's name for the failure message, and the class argument checks
    // the view's type before it is assigned.
    target.rl_not_active = Utils.findRequiredViewAsType(source, R.id.rl_not_active, "field 'rl_not_active'", RelativeLayout.class);
    target.iv_not_active_bg = Utils.findRequiredViewAsType(source, R.id.iv_not_active_bg, "field 'iv_not_active_bg'", SimpleDraweeView.class);
    target.iv_not_active_qrcode = Utils.findRequiredViewAsType(source, R.id.iv_not_active_qrcode, "field 'iv_not_active_qrcode'", SimpleDraweeView.class);
    target.rl_active = Utils.findRequiredViewAsType(source, R.id.rl_active, "field 'rl_active'", RelativeLayout.class);
    target.lay_module_1 = Utils.findRequiredViewAsType(source, R.id.lay_module_1, "field 'lay_module_1'", UHomeHomePageFocusView.class);
    target.lay_module_2 = Utils.findRequiredViewAsType(source, R.id.lay_module_2, "field 'lay_module_2'", UHomeHomePageFocusView.class);
    target.lay_module_3 = Utils.findRequiredViewAsType(source, R.id.lay_module_3, "field 'lay_module_3'", UHomeHomePageFocusView.class);
    target.lay_module_4 = Utils.findRequiredViewAsType(source, R.id.lay_module_4, "field 'lay_module_4'", UHomeHomePageFocusView.class);
    target.lay_module_5 = Utils.findRequiredViewAsType(source, R.id.lay_module_5, "field 'lay_module_5'", UHomeHomePageFocusView.class);
    target.lay_module_6 = Utils.findRequiredViewAsType(source, R.id.lay_module_6, "field 'lay_module_6'", UHomeHomePageFocusView.class);
    target.lay_module_7 = Utils.findRequiredViewAsType(source, R.id.lay_module_7, "field 'lay_module_7'", UHomeHomePageFocusView.class);
    target.lay_module_8 = Utils.findRequiredViewAsType(source, R.id.lay_module_8, "field 'lay_module_8'", UHomeHomePageFocusView.class);
    target.iv_module1 = Utils.findRequiredViewAsType(source, R.id.iv_module1, "field 'iv_module1'", SimpleDraweeView.class);
    target.iv_module2 = Utils.findRequiredViewAsType(source, R.id.iv_module2, "field 'iv_module2'", SimpleDraweeView.class);
    target.iv_module3 = Utils.findRequiredViewAsType(source, R.id.iv_module3, "field 'iv_module3'", SimpleDraweeView.class);
    target.iv_module4 = Utils.findRequiredViewAsType(source, R.id.iv_module4, "field 'iv_module4'", SimpleDraweeView.class);
    target.iv_module5 = Utils.findRequiredViewAsType(source, R.id.iv_module5, "field 'iv_module5'", SimpleDraweeView.class);
    target.iv_module6 = Utils.findRequiredViewAsType(source, R.id.iv_module6, "field 'iv_module6'", SimpleDraweeView.class);
    target.iv_module7 = Utils.findRequiredViewAsType(source, R.id.iv_module7, "field 'iv_module7'", SimpleDraweeView.class);
    target.iv_module8 = Utils.findRequiredViewAsType(source, R.id.iv_module8, "field 'iv_module8'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralMallActivity target = this.target;
    // A second call throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Drops the activity's references to its views, so after onDestroy any use of these fields
    // sees null.
    target.rl_not_active = null;
    target.iv_not_active_bg = null;
    target.iv_not_active_qrcode = null;
    target.rl_active = null;
    target.lay_module_1 = null;
    target.lay_module_2 = null;
    target.lay_module_3 = null;
    target.lay_module_4 = null;
    target.lay_module_5 = null;
    target.lay_module_6 = null;
    target.lay_module_7 = null;
    target.lay_module_8 = null;
    target.iv_module1 = null;
    target.iv_module2 = null;
    target.iv_module3 = null;
    target.iv_module4 = null;
    target.iv_module5 = null;
    target.iv_module6 = null;
    target.iv_module7 = null;
    target.iv_module8 = null;
  }
}
