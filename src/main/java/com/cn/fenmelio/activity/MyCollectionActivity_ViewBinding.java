/*
 * Binds MyCollectionActivity's five view fields to their layout views by id and clears them again
 * on unbind.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class MyCollectionActivity_ViewBinding implements Unbinder {
  private MyCollectionActivity target;

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity's layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCollectionActivity_ViewBinding(MyCollectionActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent or the view is
    // not of the given class.
    target.btSubstitute = Utils.findRequiredViewAsType(source, R.id.bt_substitute, "field 'btSubstitute'", Button.class);
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.tvPageNo = Utils.findRequiredViewAsType(source, R.id.tvPageNo, "field 'tvPageNo'", TextView.class);
    target.tvZWSC = Utils.findRequiredViewAsType(source, R.id.tvZWSC, "field 'tvZWSC'", TextView.class);
    target.rvMyCollection = Utils.findRequiredViewAsType(source, R.id.rvMyCollection, "field 'rvMyCollection'", RecyclerViewTV.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCollectionActivity target = this.target;
    // A second unbind throws, because target is cleared before the fields are nulled, so the
    // clearing happens only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btSubstitute = null;
    target.ivServicePhone = null;
    target.tvPageNo = null;
    target.tvZWSC = null;
    target.rvMyCollection = null;
  }
}
