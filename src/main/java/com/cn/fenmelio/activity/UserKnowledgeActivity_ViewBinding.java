/*
 * Copies four views from the layout into UserKnowledgeActivity's fields when constructed, and sets
 * those fields back to null in unbind. The one-argument constructor searches the activity window's
 * decor view, so it must run after the content view is set. unbind may run once; a second call
 * throws.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

/**
 * Binds the views of UserKnowledgeActivity by id. A missing id or a view of another type
 * throws during binding.
 */
public class UserKnowledgeActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity whose fields were filled. unbind sets it to null, which is how a repeated
   * unbind is detected.
   */
  private UserKnowledgeActivity target;

  @UiThread
  public UserKnowledgeActivity_ViewBinding(UserKnowledgeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserKnowledgeActivity_ViewBinding(UserKnowledgeActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.iv_more = Utils.findRequiredViewAsType(source, R.id.iv_more, "field 'iv_more'", ImageView.class);
    target.sv_container = Utils.findRequiredViewAsType(source, R.id.sv_container, "field 'sv_container'", ScrollView.class);
    target.lv_content = Utils.findRequiredViewAsType(source, R.id.lv_content, "field 'lv_content'", ListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserKnowledgeActivity target = this.target;
    // Null means unbind already ran. Checking before clearing makes a second call throw instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_title = null;
    target.iv_more = null;
    target.sv_container = null;
    target.lv_content = null;
  }
}
