/*
 * Finds NoticeBrowseActivity's seven view fields by id under a root view, casts each to its
 * declared type, and nulls them all on unbind.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

public class NoticeBrowseActivity_ViewBinding implements Unbinder {
  private NoticeBrowseActivity target;

  @UiThread
  public NoticeBrowseActivity_ViewBinding(NoticeBrowseActivity target) {
    // The decor view is used as root, so lookups cover the entire window content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NoticeBrowseActivity_ViewBinding(NoticeBrowseActivity target, View source) {
    this.target = target;

    // Throws with the quoted field name if the id is absent or the view is not of the given class,
    // e.g. if vpImg were not a ViewPager.
    target.vpImg = Utils.findRequiredViewAsType(source, R.id.vpImg, "field 'vpImg'", ViewPager.class);
    target.ivPreviousPage = Utils.findRequiredViewAsType(source, R.id.ivPreviousPage, "field 'ivPreviousPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
    target.lyPage = Utils.findRequiredViewAsType(source, R.id.lyPage, "field 'lyPage'", LinearLayout.class);
    target.ivThereVideo = Utils.findRequiredViewAsType(source, R.id.ivThereVideo, "field 'ivThereVideo'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeBrowseActivity target = this.target;
    // Guards against a second unbind; target is cleared before the fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vpImg = null;
    target.ivPreviousPage = null;
    target.ivNextPage = null;
    target.tvCurrentPage = null;
    target.tvTotalPages = null;
    target.lyPage = null;
    target.ivThereVideo = null;
  }
}
