/*
 * Looks up ten views of the help-pay fragment's layout in a root view and stores them in that
 * fragment's fields, then clears those fields again on unbind. The constructor binds once on the
 * UI thread, and unbind may follow it only once: a second call finds the target reference already
 * cleared and throws.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.RewriteEditView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class JDHelpPayFragment_ViewBinding implements Unbinder {
  private JDHelpPayFragment target;

  @UiThread
  public JDHelpPayFragment_ViewBinding(JDHelpPayFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when the id is absent from the source view
    // or the view found is not of the stated class, so a layout that drops or retypes one of these
    // views fails at bind time instead of leaving a null field.
    target.ivHelpPayLeft = Utils.findRequiredViewAsType(source, R.id.iv_HelpPayLeft, "field 'ivHelpPayLeft'", ImageView.class);
    target.ivHelpPayRight = Utils.findRequiredViewAsType(source, R.id.iv_HelpPayRight, "field 'ivHelpPayRight'", ImageView.class);
    target.tvHelpPayTS = Utils.findRequiredViewAsType(source, R.id.tv_HelpPayTS, "field 'tvHelpPayTS'", TextView.class);
    target.tvNoFriends = Utils.findRequiredViewAsType(source, R.id.tvNoFriends, "field 'tvNoFriends'", TextView.class);
    target.tvErrorPrompt = Utils.findRequiredViewAsType(source, R.id.tvErrorPrompt, "field 'tvErrorPrompt'", TextView.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.etPhone, "field 'etPhone'", RewriteEditView.class);
    target.buHelpPay = Utils.findRequiredViewAsType(source, R.id.bu_HelpPay, "field 'buHelpPay'", Button.class);
    target.rvFriends = Utils.findRequiredViewAsType(source, R.id.rvFriends, "field 'rvFriends'", RecyclerViewTV.class);
    target.rlFriends = Utils.findRequiredViewAsType(source, R.id.rlFriends, "field 'rlFriends'", RelativeLayout.class);
    target.tvNotOpen = Utils.findRequiredViewAsType(source, R.id.tvNotOpen, "field 'tvNotOpen'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JDHelpPayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields is what lets the null check above reject a repeated
    // call.
    this.target = null;

    // After this the fragment's view fields are null, so any later use of them inside the fragment
    // has to test for null first.
    target.ivHelpPayLeft = null;
    target.ivHelpPayRight = null;
    target.tvHelpPayTS = null;
    target.tvNoFriends = null;
    target.tvErrorPrompt = null;
    target.etPhone = null;
    target.buHelpPay = null;
    target.rvFriends = null;
    target.rlFriends = null;
    target.tvNotOpen = null;
  }
}
