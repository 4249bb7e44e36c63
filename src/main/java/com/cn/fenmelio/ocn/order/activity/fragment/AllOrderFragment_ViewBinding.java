/*
 * Connects an AllOrderFragment to the views of its layout: the constructor looks up seven views by
 * id in source and writes them into the fragment's fields, and unbind sets those same fields back
 * to null. Construct it on the UI thread once the layout exists, and call unbind only once.
 */
package com.cn.fenmelio.ocn.order.activity.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class AllOrderFragment_ViewBinding implements Unbinder {
  private AllOrderFragment target;

  /**
   * Each lookup throws if the id is missing from source or the view has another type, and the
   * quoted text names the field in that error; fields assigned before a failing lookup stay set.
   */
  @UiThread
  public AllOrderFragment_ViewBinding(AllOrderFragment target, View source) {
    this.target = target;

    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerViewTV.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tvNoOrder, "field 'tvNoOrder'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    target.vCover = Utils.findRequiredView(source, R.id.vCover, "field 'vCover'");
    target.rl_empty_view = Utils.findRequiredViewAsType(source, R.id.rl_empty_view, "field 'rl_empty_view'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AllOrderFragment target = this.target;
    // A second call finds target already null and fails here, before it touches any view field.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvOrder = null;
    target.tvPageNum = null;
    target.tvNoOrder = null;
    target.tvMore = null;
    target.iv_servicePhone = null;
    target.vCover = null;
    target.rl_empty_view = null;
  }
}
