/*
 * Binds NewMainOneFragment's layout views to the fragment's fields and wires eleven clickable
 * items so that every tap goes to one handler. The constructor looks up each view by resource id
 * inside the supplied root and stores it on the target. For each clickable item it also keeps the
 * view privately and attaches a click listener. unbind() reverses this: it nulls every field it
 * set and detaches every listener it added. It must be called at most once, after construction.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewMainOneFragment_ViewBinding implements Unbinder {
  /**
   * Fragment receiving the bound views. It is non-null from construction until unbind() sets it to
   * null, which is how a repeated unbind is detected.
   */
  private NewMainOneFragment target;

  /**
   * Keeps the first clickable item so unbind() can remove its listener even after the target's own
   * field has been cleared; the ten fields below do the same for the other items.
   */
  private View item11View;

  private View item12View;

  private View item13View;

  private View item14View;

  private View item15View;

  private View item16View;

  private View item17View;

  private View item18View;

  private View item19View;

  private View item110View;

  private View item111View;

  /**
   * Must run on the UI thread. A missing id or a view of the wrong class throws immediately, so
   * the layout held by source must contain every id used here.
   */
  @UiThread
  public NewMainOneFragment_ViewBinding(final NewMainOneFragment target, View source) {
    this.target = target;

    // Reused for each clickable item: it holds the item between the lookup, the typed cast, the
    // copy into the private field and the listener registration.
    View view;
    // Fails with a message naming the field if ivTitle is absent from source or is not a
    // SimpleDraweeView.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", SimpleDraweeView.class);
    target.ivA1 = Utils.findRequiredViewAsType(source, R.id.ivA1, "field 'ivA1'", SimpleDraweeView.class);
    // Fetched untyped first because the same instance is needed both as a HomeItemLayout for the
    // field and as a plain View for the listener.
    view = Utils.findRequiredView(source, R.id.item1_1, "field 'item11' and method 'onViewClicked'");
    // Cast separately so that a type mismatch reports only the field, while a missing view reports
    // both the field and onViewClicked.
    target.item11 = Utils.castView(view, R.id.item1_1, "field 'item11'", HomeItemLayout.class);
    item11View = view;
    // The debouncing listener drops extra taps that arrive before the first one has been handled,
    // so a rapid double tap triggers onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All eleven items share this handler. The clicked view is passed through so the fragment
        // can tell which item was tapped, for example by comparing its id with R.id.item1_1.
        target.onViewClicked(p0);
      }
    });
    target.ivA2 = Utils.findRequiredViewAsType(source, R.id.ivA2, "field 'ivA2'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_2, "field 'item12' and method 'onViewClicked'");
    target.item12 = Utils.castView(view, R.id.item1_2, "field 'item12'", HomeItemLayout.class);
    item12View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA3 = Utils.findRequiredViewAsType(source, R.id.ivA3, "field 'ivA3'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_3, "field 'item13' and method 'onViewClicked'");
    target.item13 = Utils.castView(view, R.id.item1_3, "field 'item13'", HomeItemLayout.class);
    item13View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA4 = Utils.findRequiredViewAsType(source, R.id.ivA4, "field 'ivA4'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_4, "field 'item14' and method 'onViewClicked'");
    target.item14 = Utils.castView(view, R.id.item1_4, "field 'item14'", HomeItemLayout.class);
    item14View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA5 = Utils.findRequiredViewAsType(source, R.id.ivA5, "field 'ivA5'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_5, "field 'item15' and method 'onViewClicked'");
    target.item15 = Utils.castView(view, R.id.item1_5, "field 'item15'", HomeItemLayout.class);
    item15View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA6 = Utils.findRequiredViewAsType(source, R.id.ivA6, "field 'ivA6'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_6, "field 'item16' and method 'onViewClicked'");
    target.item16 = Utils.castView(view, R.id.item1_6, "field 'item16'", HomeItemLayout.class);
    item16View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA7 = Utils.findRequiredViewAsType(source, R.id.ivA7, "field 'ivA7'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_7, "field 'item17' and method 'onViewClicked'");
    target.item17 = Utils.castView(view, R.id.item1_7, "field 'item17'", HomeItemLayout.class);
    item17View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA8 = Utils.findRequiredViewAsType(source, R.id.ivA8, "field 'ivA8'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_8, "field 'item18' and method 'onViewClicked'");
    target.item18 = Utils.castView(view, R.id.item1_8, "field 'item18'", HomeItemLayout.class);
    item18View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA9 = Utils.findRequiredViewAsType(source, R.id.ivA9, "field 'ivA9'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_9, "field 'item19' and method 'onViewClicked'");
    target.item19 = Utils.castView(view, R.id.item1_9, "field 'item19'", HomeItemLayout.class);
    item19View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA10 = Utils.findRequiredViewAsType(source, R.id.ivA10, "field 'ivA10'", SimpleDraweeView.class);
    // The field item110 is bound to id item1_10, not to an id named item1_10 plus one; the same
    // holds for item111 and item1_11 below.
    view = Utils.findRequiredView(source, R.id.item1_10, "field 'item110' and method 'onViewClicked'");
    target.item110 = Utils.castView(view, R.id.item1_10, "field 'item110'", HomeItemLayout.class);
    item110View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA11 = Utils.findRequiredViewAsType(source, R.id.ivA11, "field 'ivA11'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item1_11, "field 'item111' and method 'onViewClicked'");
    target.item111 = Utils.castView(view, R.id.item1_11, "field 'item111'", HomeItemLayout.class);
    item111View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views from here to the end of the constructor are bound without click listeners, so unbind()
    // only nulls their fields.
    target.rlMainItem1 = Utils.findRequiredViewAsType(source, R.id.rlMainItem1, "field 'rlMainItem1'", RelativeLayout.class);
    target.ivLabel10 = Utils.findRequiredViewAsType(source, R.id.ivLabel10, "field 'ivLabel10'", SimpleDraweeView.class);
    target.ivLabel11 = Utils.findRequiredViewAsType(source, R.id.ivLabel11, "field 'ivLabel11'", SimpleDraweeView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.ivJJTZ = Utils.findRequiredViewAsType(source, R.id.ivJJTZ, "field 'ivJJTZ'", ImageView.class);
    target.lyJJPrice = Utils.findRequiredViewAsType(source, R.id.lyJJPrice, "field 'lyJJPrice'", LinearLayout.class);
    target.ivJJGoodsImg = Utils.findRequiredViewAsType(source, R.id.ivJJGoodsImg, "field 'ivJJGoodsImg'", SimpleDraweeView.class);
    target.rlJJGoodsImg = Utils.findRequiredViewAsType(source, R.id.rlJJGoodsImg, "field 'rlJJGoodsImg'", RelativeLayout.class);
    target.tvEllipsis = Utils.findRequiredViewAsType(source, R.id.tvEllipsis, "field 'tvEllipsis'", TextView.class);
    // vJJTZBG is kept as a plain View with no type check, so any view class under that id is
    // accepted.
    target.vJJTZBG = Utils.findRequiredView(source, R.id.vJJTZBG, "field 'vJJTZBG'");
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.tvSalesVolume2 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume2, "field 'tvSalesVolume2'", TextView.class);
  }

  /**
   * Subclasses that override this must call super.unbind(), or the fields and listeners cleared
   * here would stay attached.
   */
  @Override
  @CallSuper
  public void unbind() {
    NewMainOneFragment target = this.target;
    // A second call finds target already null and throws rather than silently doing nothing, which
    // exposes double unbinding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are nulled so that this binding no longer holds the fragment at
    // all, even if a later step throws.
    this.target = null;

    // Nulling each field drops the fragment's references to the view tree, so a detached layout
    // can be garbage-collected while the fragment lives on.
    target.ivTitle = null;
    target.ivA1 = null;
    target.item11 = null;
    target.ivA2 = null;
    target.item12 = null;
    target.ivA3 = null;
    target.item13 = null;
    target.ivA4 = null;
    target.item14 = null;
    target.ivA5 = null;
    target.item15 = null;
    target.ivA6 = null;
    target.item16 = null;
    target.ivA7 = null;
    target.item17 = null;
    target.ivA8 = null;
    target.item18 = null;
    target.ivA9 = null;
    target.item19 = null;
    target.ivA10 = null;
    target.item110 = null;
    target.ivA11 = null;
    target.item111 = null;
    target.rlMainItem1 = null;
    target.ivLabel10 = null;
    target.ivLabel11 = null;
    target.tvGoodsName = null;
    target.tvPrice = null;
    target.ivJJTZ = null;
    target.lyJJPrice = null;
    target.ivJJGoodsImg = null;
    target.rlJJGoodsImg = null;
    target.tvEllipsis = null;
    target.vJJTZBG = null;
    target.tvSalesVolume1 = null;
    target.tvSalesVolume2 = null;

    // Each listener captures the fragment through the final constructor parameter, so removing it
    // keeps a surviving view from holding the fragment. The private copies are used because the
    // target's fields are already null at this point.
    item11View.setOnClickListener(null);
    item11View = null;
    item12View.setOnClickListener(null);
    item12View = null;
    item13View.setOnClickListener(null);
    item13View = null;
    item14View.setOnClickListener(null);
    item14View = null;
    item15View.setOnClickListener(null);
    item15View = null;
    item16View.setOnClickListener(null);
    item16View = null;
    item17View.setOnClickListener(null);
    item17View = null;
    item18View.setOnClickListener(null);
    item18View = null;
    item19View.setOnClickListener(null);
    item19View = null;
    item110View.setOnClickListener(null);
    item110View = null;
    item111View.setOnClickListener(null);
    // After this line every reference this binding created has been released, and the object
    // cannot be reused because target is null.
    item111View = null;
  }
}
