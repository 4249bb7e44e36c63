/*
 * Connects ManageActivity's annotated fields to the views in its layout and routes clicks on its
 * eight tiles to onViewClicked. The constructor looks up each id in the source view, casts the
 * view to the field's type and stores it on the target. For the eight tiles it also keeps its own
 * reference to the view and installs a DebouncingOnClickListener. unbind reverses this by clearing
 * every target field, removing the tile listeners and dropping the kept references, and it may be
 * called only once.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.cn.fenmelio.view.MyGridView;
import com.open.androidtvwidget.view.SmoothVorizontalScrollView;

public class ManageActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared first in unbind, which treats a null value as a sign of a
   * second call.
   */
  private ManageActivity target;

  /**
   * Tile views are kept here only so unbind can remove their click listeners after the target
   * fields have been nulled.
   */
  private View itemOrderView;
  private View itemRebateView;
  private View itemCollectionView;
  private View itemCouponsView;
  private View itemTDView;
  private View itemNoviceView;
  private View itemExpressView;
  private View itemServiceView;

  /**
   * Searches from the activity window's decor view, so it covers the whole content set by
   * setContentView and must run after it.
   */
  @UiThread
  public ManageActivity_ViewBinding(ManageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ManageActivity_ViewBinding(final ManageActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup raises an error naming the given description string when the id is missing
    // from the layout. findRequiredViewAsType also checks that the view has the expected type.
    target.slMain = Utils.findRequiredViewAsType(source, R.id.slMain, "field 'slMain'", SmoothVorizontalScrollView.class);
    // Tiles are first found as a plain View and then cast, so the same View can be kept for unbind
    // and given a listener.
    view = Utils.findRequiredView(source, R.id.itemOrder, "field 'itemOrder' and method 'onViewClicked'");
    target.itemOrder = Utils.castView(view, R.id.itemOrder, "field 'itemOrder'", HomeItemLayout.class);
    itemOrderView = view;
    // DebouncingOnClickListener drops a click that arrives before its debounce resets, so rapid
    // repeated presses do not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemRebate, "field 'itemRebate' and method 'onViewClicked'");
    target.itemRebate = Utils.castView(view, R.id.itemRebate, "field 'itemRebate'", HomeItemLayout.class);
    itemRebateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCollection, "field 'itemCollection' and method 'onViewClicked'");
    target.itemCollection = Utils.castView(view, R.id.itemCollection, "field 'itemCollection'", HomeItemLayout.class);
    itemCollectionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemCoupons, "field 'itemCoupons' and method 'onViewClicked'");
    target.itemCoupons = Utils.castView(view, R.id.itemCoupons, "field 'itemCoupons'", HomeItemLayout.class);
    itemCouponsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemTD, "field 'itemTD' and method 'onViewClicked'");
    target.itemTD = Utils.castView(view, R.id.itemTD, "field 'itemTD'", HomeItemLayout.class);
    itemTDView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlMain = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'rlMain'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.itemNovice, "field 'itemNovice' and method 'onViewClicked'");
    target.itemNovice = Utils.castView(view, R.id.itemNovice, "field 'itemNovice'", HomeItemLayout.class);
    itemNoviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemExpress, "field 'itemExpress' and method 'onViewClicked'");
    target.itemExpress = Utils.castView(view, R.id.itemExpress, "field 'itemExpress'", HomeItemLayout.class);
    itemExpressView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.itemService, "field 'itemService' and method 'onViewClicked'");
    target.itemService = Utils.castView(view, R.id.itemService, "field 'itemService'", HomeItemLayout.class);
    itemServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The grid and the four images have no click handling, so only their fields are set.
    target.gvClassification = Utils.findRequiredViewAsType(source, R.id.gvClassification, "field 'gvClassification'", MyGridView.class);
    target.ivTD = Utils.findRequiredViewAsType(source, R.id.ivTD, "field 'ivTD'", ImageView.class);
    target.ivRebate = Utils.findRequiredViewAsType(source, R.id.ivRebate, "field 'ivRebate'", ImageView.class);
    target.ivPSGZ = Utils.findRequiredViewAsType(source, R.id.ivPSGZ, "field 'ivPSGZ'", ImageView.class);
    target.ivService = Utils.findRequiredViewAsType(source, R.id.ivService, "field 'ivService'", ImageView.class);
  }

  /**
   * CallSuper marks that an overriding unbind must call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    ManageActivity target = this.target;
    // A second call throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls each bound field so the activity no longer refers to its views after unbinding.
    target.slMain = null;
    target.itemOrder = null;
    target.itemRebate = null;
    target.itemCollection = null;
    target.itemCoupons = null;
    target.itemTD = null;
    target.rlMain = null;
    target.itemNovice = null;
    target.itemExpress = null;
    target.itemService = null;
    target.gvClassification = null;
    target.ivTD = null;
    target.ivRebate = null;
    target.ivPSGZ = null;
    target.ivService = null;

    // Listeners are removed through the kept views, since the matching target fields are already
    // null at this point.
    itemOrderView.setOnClickListener(null);
    itemOrderView = null;
    itemRebateView.setOnClickListener(null);
    itemRebateView = null;
    itemCollectionView.setOnClickListener(null);
    itemCollectionView = null;
    itemCouponsView.setOnClickListener(null);
    itemCouponsView = null;
    itemTDView.setOnClickListener(null);
    itemTDView = null;
    itemNoviceView.setOnClickListener(null);
    itemNoviceView = null;
    itemExpressView.setOnClickListener(null);
    itemExpressView = null;
    itemServiceView.setOnClickListener(null);
    itemServiceView = null;
  }
}
