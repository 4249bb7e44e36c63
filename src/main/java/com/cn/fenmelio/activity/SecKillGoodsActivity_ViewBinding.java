/*
 * Fills the three @BindView fields of SecKillGoodsActivity by looking up their ids in a root view,
 * by default the window's decor view, and clears them on unbind.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;
import com.open.androidtvwidget.view.MainUpView;

public class SecKillGoodsActivity_ViewBinding implements Unbinder {
  private SecKillGoodsActivity target;

  @UiThread
  public SecKillGoodsActivity_ViewBinding(SecKillGoodsActivity target) {
    // Looks views up in the whole window, so setContentView must have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SecKillGoodsActivity_ViewBinding(SecKillGoodsActivity target, View source) {
    this.target = target;

    // Fails when the id is missing or has another type; the string names the field in that error.
    target.rvTimeSlot = Utils.findRequiredViewAsType(source, R.id.rv_TimeSlot, "field 'rvTimeSlot'", RecyclerViewTV.class);
    target.rvGoodsList = Utils.findRequiredViewAsType(source, R.id.rv_GoodsList, "field 'rvGoodsList'", RecyclerViewTV.class);
    target.mainUpView = Utils.findRequiredViewAsType(source, R.id.mainUpView, "field 'mainUpView'", MainUpView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SecKillGoodsActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvTimeSlot = null;
    target.rvGoodsList = null;
    target.mainUpView = null;
  }
}
