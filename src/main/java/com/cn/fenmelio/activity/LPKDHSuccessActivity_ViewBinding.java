/*
 * Wires LPKDHSuccessActivity's fields and click handler to its layout. The constructor looks up
 * each view by id and stores it in the activity. For the four item slots and the two buttons it
 * also attaches a debouncing listener that forwards to onViewClicked. It keeps its own references
 * to those six clickable views so unbind() can detach the listeners after clearing every field it
 * set. unbind() works once per binding.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

public class LPKDHSuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind(); null here marks the binding as already cleared.
   */
  private LPKDHSuccessActivity target;

  /**
   * Held apart from the activity's fields so unbind() can still remove the listeners after those
   * fields are nulled.
   */
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View btContinueView;
  private View btMyOrderView;

  @UiThread
  public LPKDHSuccessActivity_ViewBinding(LPKDHSuccessActivity target) {
    // The window's decor view is the search root, so the layout must be set first, as onCreate
    // does before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LPKDHSuccessActivity_ViewBinding(final LPKDHSuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, naming the
    // field in the message.
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", SimpleDraweeView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", SimpleDraweeView.class);
    // Looked up first as a plain View so the same reference can be kept for unbind() and given a
    // listener, then cast for the field.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1View = view;
    // The listener passes on the clicked view, and onViewClicked tells the slots apart by its id;
    // rapid repeat clicks are dropped by the debouncing base class.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivItem2 = Utils.findRequiredViewAsType(source, R.id.ivItem2, "field 'ivItem2'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2, "field 'item2' and method 'onViewClicked'");
    target.item2 = Utils.castView(view, R.id.item2, "field 'item2'", RelativeLayout.class);
    item2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivItem3 = Utils.findRequiredViewAsType(source, R.id.ivItem3, "field 'ivItem3'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3, "field 'item3' and method 'onViewClicked'");
    target.item3 = Utils.castView(view, R.id.item3, "field 'item3'", RelativeLayout.class);
    item3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivItem4 = Utils.findRequiredViewAsType(source, R.id.ivItem4, "field 'ivItem4'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item4, "field 'item4' and method 'onViewClicked'");
    target.item4 = Utils.castView(view, R.id.item4, "field 'item4'", RelativeLayout.class);
    item4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The buttons share the same handler as the slots; there they start another screen and finish
    // the activity.
    view = Utils.findRequiredView(source, R.id.btContinue, "field 'btContinue' and method 'onViewClicked'");
    target.btContinue = Utils.castView(view, R.id.btContinue, "field 'btContinue'", Button.class);
    btContinueView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btMyOrder, "field 'btMyOrder' and method 'onViewClicked'");
    target.btMyOrder = Utils.castView(view, R.id.btMyOrder, "field 'btMyOrder'", Button.class);
    btMyOrderView = view;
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
    LPKDHSuccessActivity target = this.target;
    // A second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivServicePhone = null;
    target.ivGrade = null;
    target.ivItem1 = null;
    target.item1 = null;
    target.ivItem2 = null;
    target.item2 = null;
    target.ivItem3 = null;
    target.item3 = null;
    target.ivItem4 = null;
    target.item4 = null;
    target.btContinue = null;
    target.btMyOrder = null;

    // Listeners are removed through the kept references, because the activity's matching fields
    // were already nulled above.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    btContinueView.setOnClickListener(null);
    btContinueView = null;
    btMyOrderView.setOnClickListener(null);
    btMyOrderView = null;
  }
}
