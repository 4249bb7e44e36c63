/*
 * Binds the five view fields of SearchOfVoiceActivity to views found by id, and sets them back to
 * null on unbind. The one-argument constructor searches the activity's decor view, so
 * setContentView must already have run. findRequiredViewAsType throws if an id is missing or has
 * the wrong type.
 */
package com.cn.fenmelio.ccn.search.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

public class SearchOfVoiceActivity_ViewBinding implements Unbinder {
  private SearchOfVoiceActivity target;

  @UiThread
  public SearchOfVoiceActivity_ViewBinding(SearchOfVoiceActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchOfVoiceActivity_ViewBinding(SearchOfVoiceActivity target, View source) {
    this.target = target;

    target.tv_params = Utils.findRequiredViewAsType(source, R.id.tv_params, "field 'tv_params'", TextView.class);
    target.rv_content = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rv_content'", RecyclerView.class);
    target.tv_goods_number = Utils.findRequiredViewAsType(source, R.id.tv_goods_number, "field 'tv_goods_number'", TextView.class);
    target.ll_empty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'll_empty'", LinearLayout.class);
    target.iv_arrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'iv_arrow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchOfVoiceActivity target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // These nulls are what the activity's rv_content == null checks detect after onDestroy.
    target.tv_params = null;
    target.rv_content = null;
    target.tv_goods_number = null;
    target.ll_empty = null;
    target.iv_arrow = null;
  }
}
