/*
 * Looks up MyOrderActivity's sixteen view fields by id under a root view and assigns them, then
 * nulls every one on unbind so the activity stops holding its views. All but vCover are cast to a
 * declared widget class during lookup, so the layout must match those classes.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.ElasticButton;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class MyOrderActivity_ViewBinding implements Unbinder {
  private MyOrderActivity target;

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target) {
    // Delegates with the decor view as root, which covers the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyOrderActivity_ViewBinding(MyOrderActivity target, View source) {
    this.target = target;

    // Each required lookup throws if the id is missing or the view has another type, and the
    // quoted field name goes into that error message.
    target.btWhole = Utils.findRequiredViewAsType(source, R.id.btWhole, "field 'btWhole'", ElasticButton.class);
    target.tvNoPay = Utils.findRequiredViewAsType(source, R.id.tvNoPay, "field 'tvNoPay'", TextView.class);
    target.tvNoPayNum = Utils.findRequiredViewAsType(source, R.id.tvNoPayNum, "field 'tvNoPayNum'", TextView.class);
    // The bu* views are typed as RelativeLayout, so the layout must use that class or a subclass
    // for these ids.
    target.buNoPay = Utils.findRequiredViewAsType(source, R.id.buNoPay, "field 'buNoPay'", RelativeLayout.class);
    target.tvNotTo = Utils.findRequiredViewAsType(source, R.id.tvNotTo, "field 'tvNotTo'", TextView.class);
    target.buNotTo = Utils.findRequiredViewAsType(source, R.id.buNotTo, "field 'buNotTo'", RelativeLayout.class);
    target.tvReceived = Utils.findRequiredViewAsType(source, R.id.tvReceived, "field 'tvReceived'", TextView.class);
    target.buReceived = Utils.findRequiredViewAsType(source, R.id.buReceived, "field 'buReceived'", RelativeLayout.class);
    target.tvNotToNum = Utils.findRequiredViewAsType(source, R.id.tvNotToNum, "field 'tvNotToNum'", TextView.class);
    target.tvReceivedNum = Utils.findRequiredViewAsType(source, R.id.tvReceivedNum, "field 'tvReceivedNum'", TextView.class);
    target.rvOrder = Utils.findRequiredViewAsType(source, R.id.rvOrder, "field 'rvOrder'", RecyclerViewTV.class);
    target.tvPageNum = Utils.findRequiredViewAsType(source, R.id.tvPageNum, "field 'tvPageNum'", TextView.class);
    target.tvNoOrder = Utils.findRequiredViewAsType(source, R.id.tvNoOrder, "field 'tvNoOrder'", TextView.class);
    target.tvMore = Utils.findRequiredViewAsType(source, R.id.tvMore, "field 'tvMore'", TextView.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    // vCover is fetched without a type check and kept as a plain View.
    target.vCover = Utils.findRequiredView(source, R.id.vCover, "field 'vCover'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MyOrderActivity target = this.target;
    // Calling unbind twice throws, since the first call clears target before nulling the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btWhole = null;
    target.tvNoPay = null;
    target.tvNoPayNum = null;
    target.buNoPay = null;
    target.tvNotTo = null;
    target.buNotTo = null;
    target.tvReceived = null;
    target.buReceived = null;
    target.tvNotToNum = null;
    target.tvReceivedNum = null;
    target.rvOrder = null;
    target.tvPageNum = null;
    target.tvNoOrder = null;
    target.tvMore = null;
    target.iv_servicePhone = null;
    target.vCover = null;
  }
}
