/*
 * Connects GiftCardInfoActivity to the views in its layout. The constructor looks up each required
 * view by id, stores it in the matching activity field, and sets click listeners on the five item
 * rows that all call the activity's onViewClicked. unbind later undoes this: it nulls those fields
 * and removes the listeners. It may run only once for each binding.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Provides unbinding from the injection point for GiftCardInfoActivity
 */
public class GiftCardInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held so that unbind can reach the activity's fields. Setting it to null marks the binding as
   * cleared, so a second unbind call throws.
   */
  private GiftCardInfoActivity target;

  /**
   * Each clickable row is also kept here, so unbind can still detach its listener after the
   * activity's own item fields have been nulled.
   */
  private View item1View;
  private View item2View;
  private View item3View;
  private View item4View;
  private View item5View;

  @UiThread
  public GiftCardInfoActivity_ViewBinding(GiftCardInfoActivity target) {
    // Uses the window's decor view as the search root, so every lookup below covers the activity's
    // whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftCardInfoActivity_ViewBinding(final GiftCardInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    // The quoted text names the field in that error message.
    target.btConvert = Utils.findRequiredViewAsType(source, R.id.btConvert, "field 'btConvert'", Button.class);
    target.rlBG = Utils.findRequiredViewAsType(source, R.id.rlBG, "field 'rlBG'", RelativeLayout.class);
    target.ivGrade = Utils.findRequiredViewAsType(source, R.id.ivGrade, "field 'ivGrade'", SimpleDraweeView.class);
    target.rlAmount = Utils.findRequiredViewAsType(source, R.id.rlAmount, "field 'rlAmount'", RelativeLayout.class);
    target.ivEgg1 = Utils.findRequiredViewAsType(source, R.id.ivEgg1, "field 'ivEgg1'", ImageView.class);
    target.ivEgg2 = Utils.findRequiredViewAsType(source, R.id.ivEgg2, "field 'ivEgg2'", ImageView.class);
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.tvCardBalance = Utils.findRequiredViewAsType(source, R.id.tvCardBalance, "field 'tvCardBalance'", TextView.class);
    target.tvExpend = Utils.findRequiredViewAsType(source, R.id.tvExpend, "field 'tvExpend'", TextView.class);
    target.ivItem1 = Utils.findRequiredViewAsType(source, R.id.ivItem1, "field 'ivItem1'", SimpleDraweeView.class);
    // The view is fetched and cast in two steps because the same view fills the field and also
    // gets a listener. The message therefore names both the field and the method.
    view = Utils.findRequiredView(source, R.id.item1, "field 'item1' and method 'onViewClicked'");
    target.item1 = Utils.castView(view, R.id.item1, "field 'item1'", RelativeLayout.class);
    item1View = view;
    // The debouncing listener suppresses quick repeated taps. All five rows call the same
    // onViewClicked, so that method has to tell them apart by the view it receives.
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
    target.ivItem5 = Utils.findRequiredViewAsType(source, R.id.ivItem5, "field 'ivItem5'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item5, "field 'item5' and method 'onViewClicked'");
    target.item5 = Utils.castView(view, R.id.item5, "field 'item5'", RelativeLayout.class);
    item5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlRecommend = Utils.findRequiredViewAsType(source, R.id.rlRecommend, "field 'rlRecommend'", RelativeLayout
        .class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftCardInfoActivity target = this.target;
    // target is cleared before anything else, so a repeat call, or a call made while this one is
    // running, hits the exception instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.btConvert = null;
    target.rlBG = null;
    target.ivGrade = null;
    target.rlAmount = null;
    target.ivEgg1 = null;
    target.ivEgg2 = null;
    target.ivServicePhone = null;
    target.tvCardBalance = null;
    target.tvExpend = null;
    target.ivItem1 = null;
    target.item1 = null;
    target.ivItem2 = null;
    target.item2 = null;
    target.ivItem3 = null;
    target.item3 = null;
    target.ivItem4 = null;
    target.item4 = null;
    target.ivItem5 = null;
    target.item5 = null;
    target.rlRecommend = null;

    // The anonymous listeners capture target. Leaving them on the views would keep the activity
    // reachable from its view tree after unbind.
    item1View.setOnClickListener(null);
    item1View = null;
    item2View.setOnClickListener(null);
    item2View = null;
    item3View.setOnClickListener(null);
    item3View = null;
    item4View.setOnClickListener(null);
    item4View = null;
    item5View.setOnClickListener(null);
    item5View = null;
  }
}
