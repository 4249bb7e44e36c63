/*
 * Sets PacketRecommendActivity's ivQRCode field from the view with that id, using the window's
 * decor view unless another source is given. unbind nulls the field and drops the target; a second
 * call throws IllegalStateException.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class PacketRecommendActivity_ViewBinding implements Unbinder {
  private PacketRecommendActivity target;

  @UiThread
  public PacketRecommendActivity_ViewBinding(PacketRecommendActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PacketRecommendActivity_ViewBinding(PacketRecommendActivity target, View source) {
    this.target = target;

    // Fails inside Utils if the layout has no ivQRCode of type SimpleDraweeView.
    target.ivQRCode = Utils.findRequiredViewAsType(source, R.id.ivQRCode, "field 'ivQRCode'", SimpleDraweeView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PacketRecommendActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivQRCode = null;
  }
}
