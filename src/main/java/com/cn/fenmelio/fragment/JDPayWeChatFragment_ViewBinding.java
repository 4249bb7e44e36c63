/*
 * Binds the WeChat fragment's QR image view and prompt text from its layout; each lookup throws,
 * naming the field, if the id is missing or the view has another type. Unbind nulls both fields,
 * which the fragment's null checks rely on, and throws on a repeated call.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class JDPayWeChatFragment_ViewBinding implements Unbinder {
  private JDPayWeChatFragment target;

  @UiThread
  public JDPayWeChatFragment_ViewBinding(JDPayWeChatFragment target, View source) {
    this.target = target;

    target.ivWechatRCode = Utils.findRequiredViewAsType(source, R.id.iv_wechatRCode, "field 'ivWechatRCode'", SimpleDraweeView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDPayWeChatFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWechatRCode = null;
    target.tvPrompt = null;
  }
}
