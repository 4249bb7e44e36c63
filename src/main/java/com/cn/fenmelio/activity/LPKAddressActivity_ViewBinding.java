/*
 * Copies three views from the activity's layout into LPKAddressActivity's fields: two images and
 * the address list. The constructor looks each one up by id and stores it in the activity, and
 * unbind() nulls them again. unbind() works once per binding.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class LPKAddressActivity_ViewBinding implements Unbinder {
  private LPKAddressActivity target;

  @UiThread
  public LPKAddressActivity_ViewBinding(LPKAddressActivity target) {
    // The window's decor view is the search root, so the layout must already be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LPKAddressActivity_ViewBinding(LPKAddressActivity target, View source) {
    this.target = target;

    target.ivTop = Utils.findRequiredViewAsType(source, R.id.ivTop, "field 'ivTop'", ImageView.class);
    target.ivbottom = Utils.findRequiredViewAsType(source, R.id.ivbottom, "field 'ivbottom'", ImageView.class);
    target.rvAddress = Utils.findRequiredViewAsType(source, R.id.rvAddress, "field 'rvAddress'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LPKAddressActivity target = this.target;
    // A second unbind() throws instead of clearing twice; the null target is the marker.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTop = null;
    target.ivbottom = null;
    target.rvAddress = null;
  }
}
