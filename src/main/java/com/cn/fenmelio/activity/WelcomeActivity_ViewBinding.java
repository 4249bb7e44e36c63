/*
 * Fills seven view fields of WelcomeActivity and attaches click listeners to etType and btSure.
 * Both listeners forward the clicked view to the activity's onViewClicked. The two clickable views
 * are also kept in fields of this binding, so unbind can still detach their listeners after the
 * activity's fields are nulled. unbind runs once; a second call throws.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

/**
 * Binds the views of WelcomeActivity by id and wires its click handlers. A missing id or a view of
 * another type throws during binding.
 */
public class WelcomeActivity_ViewBinding implements Unbinder {
  private WelcomeActivity target;

  /**
   * Kept apart from target.etType and target.btSure because unbind nulls those first and still
   * needs these views to remove the listeners.
   */
  private View etTypeView;
  private View btSureView;

  @UiThread
  public WelcomeActivity_ViewBinding(WelcomeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WelcomeActivity_ViewBinding(final WelcomeActivity target, View source) {
    this.target = target;

    View view;
    target.ivWelcome = Utils.findRequiredViewAsType(source, R.id.iv_welcome, "field 'ivWelcome'", ImageView.class);
    target.tvVerName = Utils.findRequiredViewAsType(source, R.id.tvVerName, "field 'tvVerName'", TextView.class);
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    // Looked up as a plain View first, so the same reference can receive both the typed field and
    // the listener. The description names the method as well because the view is required for
    // both.
    view = Utils.findRequiredView(source, R.id.etType, "field 'etType' and method 'onViewClicked'");
    target.etType = Utils.castView(view, R.id.etType, "field 'etType'", EditText.class);
    etTypeView = view;
    // The debouncing listener keeps rapid repeated taps from all being delivered. Both views call
    // the same method, so the activity must tell etType from btSure by the passed view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvPrompt = Utils.findRequiredViewAsType(source, R.id.tvPrompt, "field 'tvPrompt'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btSure, "field 'btSure' and method 'onViewClicked'");
    target.btSure = Utils.castView(view, R.id.btSure, "field 'btSure'", Button.class);
    btSureView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlChannel = Utils.findRequiredViewAsType(source, R.id.rlChannel, "field 'rlChannel'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WelcomeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWelcome = null;
    target.tvVerName = null;
    target.etCardNum = null;
    target.etType = null;
    target.tvPrompt = null;
    target.btSure = null;
    target.rlChannel = null;

    // Removing the listeners drops the anonymous classes, which each hold the captured target.
    etTypeView.setOnClickListener(null);
    etTypeView = null;
    btSureView.setOnClickListener(null);
    btSureView = null;
  }
}
