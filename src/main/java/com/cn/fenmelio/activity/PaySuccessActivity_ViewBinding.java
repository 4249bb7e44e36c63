/*
 * Binds each annotated field of PaySuccessActivity to its view by id and clears those fields again
 * on unbind.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

/**
 * Holds the target between bind and unbind. Unbind can succeed only once.
 */
public class PaySuccessActivity_ViewBinding implements Unbinder {
  private PaySuccessActivity target;

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
    // With no source view given, the search starts at the window's decor view, which covers the
    // whole content set by setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaySuccessActivity_ViewBinding(PaySuccessActivity target, View source) {
    this.target = target;

    // Each lookup requires the id to exist with the stated type. The quoted field name identifies
    // which binding failed.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.lyTitle = Utils.findRequiredViewAsType(source, R.id.lyTitle, "field 'lyTitle'", LinearLayout.class);
    target.ivPacket = Utils.findRequiredViewAsType(source, R.id.ivPacket, "field 'ivPacket'", SimpleDraweeView.class);
    target.rlPacket = Utils.findRequiredViewAsType(source, R.id.rlPacket, "field 'rlPacket'", RelativeLayout.class);
    target.ivSmile = Utils.findRequiredViewAsType(source, R.id.ivSmile, "field 'ivSmile'", ImageView.class);
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    target.btnMyOrder = Utils.findRequiredViewAsType(source, R.id.btnMyOrder, "field 'btnMyOrder'", Button.class);
    target.tvPromptTail = Utils.findRequiredViewAsType(source, R.id.tvPromptTail, "field 'tvPromptTail'", TextView.class);
    target.ivPlan = Utils.findRequiredViewAsType(source, R.id.ivPlan, "field 'ivPlan'", ImageView.class);
    target.ivCNXH = Utils.findRequiredViewAsType(source, R.id.ivCNXH, "field 'ivCNXH'", ImageView.class);
    target.rvProdLike = Utils.findRequiredViewAsType(source, R.id.rvProdLike, "field 'rvProdLike'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaySuccessActivity target = this.target;
    // A second unbind, or one after the target was cleared, throws here instead of nulling fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so this binding drops its reference even if a later
    // step throws.
    this.target = null;

    target.tvTitle = null;
    target.lyTitle = null;
    target.ivPacket = null;
    target.rlPacket = null;
    target.ivSmile = null;
    target.tvPrompt = null;
    target.btnMyOrder = null;
    target.tvPromptTail = null;
    target.ivPlan = null;
    target.ivCNXH = null;
    target.rvProdLike = null;
  }
}
