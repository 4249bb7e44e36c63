/*
 * Connects KeyboardActivity's input box and its twelve keys (ten digits, delete and OK) to the
 * activity's fields. Every key press goes to the single method onViewClicked(View), which must
 * tell keys apart by the view it receives. The constructor looks each id up under a root view and
 * stops at the first failure. unbind later clears the fields and the listeners, and may be called
 * only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

/**
 * Binds the views of KeyboardActivity by id and wires its click handlers. A missing id or a view of
 * another type throws during binding.
 */
public class KeyboardActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released, which is how a second
   * unbind is detected.
   */
  private KeyboardActivity target;

  /**
   * Raw views kept so that unbind can detach the click listeners without going through the
   * activity's fields.
   */
  private View btKey1View;
  private View btKey2View;
  private View btKey3View;
  private View btKey4View;
  private View btKey5View;
  private View btKey6View;
  private View btKey7View;
  private View btKey8View;
  private View btKey9View;
  private View btKey0View;
  private View btKeyDelView;
  private View btKeyOKView;

  @UiThread
  public KeyboardActivity_ViewBinding(KeyboardActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must be set before
    // this binding is constructed.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KeyboardActivity_ViewBinding(final KeyboardActivity target, View source) {
    this.target = target;

    View view;
    // The input box is only assigned; it gets no listener.
    target.tvInputBox = Utils.findRequiredViewAsType(source, R.id.tvInputBox, "field 'tvInputBox'", TextView.class);
    // The description string is the text of the exception if the id is absent; castView then
    // checks that the view is a Button.
    view = Utils.findRequiredView(source, R.id.btKey1, "field 'btKey1' and method 'onViewClicked'");
    target.btKey1 = Utils.castView(view, R.id.btKey1, "field 'btKey1'", Button.class);
    btKey1View = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier click on any debounced
    // view is still pending, until the main thread enables clicks again.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Each remaining key repeats the same steps: find the view, cast it to Button, keep the raw
    // view, and attach the shared handler.
    view = Utils.findRequiredView(source, R.id.btKey2, "field 'btKey2' and method 'onViewClicked'");
    target.btKey2 = Utils.castView(view, R.id.btKey2, "field 'btKey2'", Button.class);
    btKey2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey3, "field 'btKey3' and method 'onViewClicked'");
    target.btKey3 = Utils.castView(view, R.id.btKey3, "field 'btKey3'", Button.class);
    btKey3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey4, "field 'btKey4' and method 'onViewClicked'");
    target.btKey4 = Utils.castView(view, R.id.btKey4, "field 'btKey4'", Button.class);
    btKey4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey5, "field 'btKey5' and method 'onViewClicked'");
    target.btKey5 = Utils.castView(view, R.id.btKey5, "field 'btKey5'", Button.class);
    btKey5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey6, "field 'btKey6' and method 'onViewClicked'");
    target.btKey6 = Utils.castView(view, R.id.btKey6, "field 'btKey6'", Button.class);
    btKey6View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Example: two presses of key 7 within the same frame produce one onViewClicked call, because
    // the second press finds clicks disabled.
    view = Utils.findRequiredView(source, R.id.btKey7, "field 'btKey7' and method 'onViewClicked'");
    target.btKey7 = Utils.castView(view, R.id.btKey7, "field 'btKey7'", Button.class);
    btKey7View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey8, "field 'btKey8' and method 'onViewClicked'");
    target.btKey8 = Utils.castView(view, R.id.btKey8, "field 'btKey8'", Button.class);
    btKey8View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKey9, "field 'btKey9' and method 'onViewClicked'");
    target.btKey9 = Utils.castView(view, R.id.btKey9, "field 'btKey9'", Button.class);
    btKey9View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Key 0 is bound after 9. Binding order only decides which fields are already set when a later
    // lookup throws.
    view = Utils.findRequiredView(source, R.id.btKey0, "field 'btKey0' and method 'onViewClicked'");
    target.btKey0 = Utils.castView(view, R.id.btKey0, "field 'btKey0'", Button.class);
    btKey0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Delete and OK use the same handler as the digit keys, so changing what they do happens in
    // KeyboardActivity, not here.
    view = Utils.findRequiredView(source, R.id.btKeyDel, "field 'btKeyDel' and method 'onViewClicked'");
    target.btKeyDel = Utils.castView(view, R.id.btKeyDel, "field 'btKeyDel'", Button.class);
    btKeyDelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btKeyOK, "field 'btKeyOK' and method 'onViewClicked'");
    target.btKeyOK = Utils.castView(view, R.id.btKeyOK, "field 'btKeyOK'", Button.class);
    btKeyOKView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KeyboardActivity target = this.target;
    // A second unbind throws IllegalStateException instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so from this point the binding counts as released.
    this.target = null;

    // After these lines the activity's view fields are null, so activity code that runs after
    // unbind must not touch them.
    target.tvInputBox = null;
    target.btKey1 = null;
    target.btKey2 = null;
    target.btKey3 = null;
    target.btKey4 = null;
    target.btKey5 = null;
    target.btKey6 = null;
    target.btKey7 = null;
    target.btKey8 = null;
    target.btKey9 = null;
    target.btKey0 = null;
    target.btKeyDel = null;
    target.btKeyOK = null;

    // Detaching the listeners means the views no longer hold listener objects that capture the
    // activity.
    btKey1View.setOnClickListener(null);
    btKey1View = null;
    btKey2View.setOnClickListener(null);
    btKey2View = null;
    btKey3View.setOnClickListener(null);
    btKey3View = null;
    btKey4View.setOnClickListener(null);
    btKey4View = null;
    btKey5View.setOnClickListener(null);
    btKey5View = null;
    btKey6View.setOnClickListener(null);
    btKey6View = null;
    btKey7View.setOnClickListener(null);
    btKey7View = null;
    btKey8View.setOnClickListener(null);
    btKey8View = null;
    btKey9View.setOnClickListener(null);
    btKey9View = null;
    btKey0View.setOnClickListener(null);
    btKey0View = null;
    btKeyDelView.setOnClickListener(null);
    btKeyDelView = null;
    btKeyOKView.setOnClickListener(null);
    btKeyOKView = null;
  }
}
