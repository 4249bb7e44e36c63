/*
 * Binds the Alipay fragment's single QR image view from its layout, throwing at once if the id is
 * missing or has another type, and nulls it on unbind, which throws if called a second time.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JDPayAliFragment_ViewBinding implements Unbinder {
  private JDPayAliFragment target;

  @UiThread
  public JDPayAliFragment_ViewBinding(JDPayAliFragment target, View source) {
    this.target = target;

    target.ivAliRCode = Utils.findRequiredViewAsType(source, R.id.iv_AliRCode, "field 'ivAliRCode'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDPayAliFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAliRCode = null;
  }
}
