/*
 * Connects GiveGoodsActivity's view fields to the views in its layout and sends taps on the buy
 * button to the activity. The constructor looks up every view by resource ID under a root view and
 * assigns it to the matching activity field. It also attaches one click listener and keeps its own
 * reference to that button. unbind() reverses this: it clears every field, detaches the listener
 * and marks the binding as used, so it can run only once per construction.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.AlignTextView;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class GiveGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is non-null from construction until unbind(), and null afterwards is
   * the marker that the bindings were already cleared.
   */
  private GiveGoodsActivity target;

  /**
   * A separate handle on the buy button, so unbind() can still remove its listener after
   * target.buBuy has been set to null.
   */
  private View buBuyView;

  /**
   * Uses the window's decor view as the lookup root, so IDs anywhere in the activity's window are
   * found. The content view must already be set, or every required lookup fails.
   */
  @UiThread
  public GiveGoodsActivity_ViewBinding(GiveGoodsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each assignment below fails fast with an exception naming the field if its ID is missing under
   * source or the view has a different type. A layout change can therefore break construction
   * outright rather than leave a null field.
   */
  @UiThread
  public GiveGoodsActivity_ViewBinding(final GiveGoodsActivity target, View source) {
    this.target = target;

    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", ViewPager.class);
    target.ivPreviousPage = Utils.findRequiredViewAsType(source, R.id.ivPreviousPage, "field 'ivPreviousPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    // Bound as a plain View with no cast, so any view type with this ID is accepted.
    target.vTOPBG = Utils.findRequiredView(source, R.id.vTOPBG, "field 'vTOPBG'");
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tvPrimeCost, "field 'tvPrimeCost'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tvPresentPrice, "field 'tvPresentPrice'", TextView.class);
    target.ivThereVideo = Utils.findRequiredViewAsType(source, R.id.ivThereVideo, "field 'ivThereVideo'", ImageView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
    target.lyPage = Utils.findRequiredViewAsType(source, R.id.lyPage, "field 'lyPage'", LinearLayout.class);
    target.tvOperations = Utils.findRequiredViewAsType(source, R.id.tvOperations, "field 'tvOperations'", TextView.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName1, "field 'tvGoodsName1'", AlignTextView.class);
    target.tvPostageTips = Utils.findRequiredViewAsType(source, R.id.tvPostageTips, "field 'tvPostageTips'", TextView.class);
    target.tvPostage = Utils.findRequiredViewAsType(source, R.id.tvPostage, "field 'tvPostage'", TextView.class);
    target.symbol = Utils.findRequiredViewAsType(source, R.id.symbol, "field 'symbol'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    target.rvSku = Utils.findRequiredViewAsType(source, R.id.rvSku, "field 'rvSku'", RecyclerViewTV.class);
    target.rlSku = Utils.findRequiredViewAsType(source, R.id.rlSku, "field 'rlSku'", RelativeLayout.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tvAttribute, "field 'tvAttribute'", TextView.class);
    // The description names both the field and the click method, so a lookup failure here points
    // at both uses of this ID.
    View view = Utils.findRequiredView(source, R.id.buBuy, "field 'buBuy' and method 'onViewClicked'");
    target.buBuy = Utils.castView(view, R.id.buBuy, "field 'buBuy'", Button.class);
    buBuyView = view;
    // The debouncing listener ignores further clicks until the main thread has run once more. A
    // rapid double tap therefore calls the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is dropped because the activity's handler takes no arguments. Only one
        // view is wired to it here.
        target.onViewClicked();
      }
    });
    target.rlOperation = Utils.findRequiredViewAsType(source, R.id.rlOperation, "field 'rlOperation'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiveGoodsActivity target = this.target;
    // A second unbind() call lands here and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields, so even a partial failure below leaves this
    // binding marked as used.
    this.target = null;

    target.vpGoodsImg = null;
    target.ivPreviousPage = null;
    target.ivNextPage = null;
    target.vTOPBG = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvPrimeCost = null;
    target.tvUnit = null;
    target.tvPresentPrice = null;
    target.ivThereVideo = null;
    target.tvCurrentPage = null;
    target.tvTotalPages = null;
    target.lyPage = null;
    target.tvOperations = null;
    target.tvGoodsName1 = null;
    target.tvPostageTips = null;
    target.tvPostage = null;
    target.symbol = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.rlGoodsInfo = null;
    target.rlRight = null;
    target.rvSku = null;
    target.rlSku = null;
    target.tvAttribute = null;
    target.buBuy = null;
    target.rlOperation = null;

    // The anonymous listener captures the activity. Removing it stops the button from keeping the
    // activity reachable after unbinding.
    buBuyView.setOnClickListener(null);
    buBuyView = null;
  }
}
