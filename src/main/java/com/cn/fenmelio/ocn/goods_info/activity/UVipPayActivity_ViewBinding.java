/*
 * Looks up the six views of UVipPayActivity by id and stores them in its fields, then sets those
 * fields to null on unbind; ButterKnife.bind in onCreate returns this class as the Unbinder.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

public class UVipPayActivity_ViewBinding implements Unbinder {
  private UVipPayActivity target;

  @UiThread
  public UVipPayActivity_ViewBinding(UVipPayActivity target) {
    // The one-argument form searches the activity's whole decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UVipPayActivity_ViewBinding(UVipPayActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when a view is missing or has another type.
    target.vpMain = Utils.findRequiredViewAsType(source, R.id.vpMain, "field 'vpMain'", ViewPager.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.buZhiFuBao = Utils.findRequiredViewAsType(source, R.id.buZhiFuBao, "field 'buZhiFuBao'", Button.class);
    target.buWeiXin = Utils.findRequiredViewAsType(source, R.id.buWeiXin, "field 'buWeiXin'", Button.class);
    target.buLPK = Utils.findRequiredViewAsType(source, R.id.buLPK, "field 'buLPK'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UVipPayActivity target = this.target;
    // A second unbind throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpMain = null;
    target.tvPrice = null;
    target.tvPostage = null;
    target.buZhiFuBao = null;
    target.buWeiXin = null;
    target.buLPK = null;
  }
}
