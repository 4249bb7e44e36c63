/*
 * Binds the views of a classified-display screen to fields of ClassifiedDisplayActivity and clears
 * them again. The constructor looks up each required view by resource id under a source view and
 * assigns it to the matching activity field. unbind sets each of those fields back to null. The
 * binding keeps its target so that unbind can run once, and a second call fails. It must be
 * constructed after the activity's layout is set, because every lookup requires its view to exist.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.open.androidtvwidget.leanback.recycle.RecyclerViewTV;

public class ClassifiedDisplayActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. It is set in the constructor and nulled by unbind, which is how a repeated
   * unbind is detected.
   */
  private ClassifiedDisplayActivity target;

  @UiThread
  public ClassifiedDisplayActivity_ViewBinding(ClassifiedDisplayActivity target) {
    // Uses the window's decor view as the search root, so the whole activity layout is searched
    // for the ids below.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifiedDisplayActivity_ViewBinding(ClassifiedDisplayActivity target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type. A layout change that drops or retypes one of these views therefore fails here,
    // at bind time.
    target.ivServicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'ivServicePhone'", ImageView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvOffers = Utils.findRequiredViewAsType(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    target.rlLeft1 = Utils.findRequiredViewAsType(source, R.id.rlLeft1, "field 'rlLeft1'", RelativeLayout.class);
    // rlLeft2 is looked up as an ImageView, unlike rlLeft1. The layout element with this id must
    // be an ImageView or a subclass of it.
    target.rlLeft2 = Utils.findRequiredViewAsType(source, R.id.rlLeft2, "field 'rlLeft2'", ImageView.class);
    target.btSubstitute = Utils.findRequiredViewAsType(source, R.id.bt_substitute, "field 'btSubstitute'", Button.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGongyou = Utils.findRequiredViewAsType(source, R.id.tv_gongyou, "field 'tvGongyou'", TextView.class);
    // tv_GoodsNum and tvGoodsNum are separate fields bound to separate ids, tv_goodsNum and
    // tvGoodsNum, which differ only in underscore and case.
    target.tv_GoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_GoodsNum'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_CurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_PageCount, "field 'tvPageCount'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_Head, "field 'rlHead'", RelativeLayout.class);
    // The menu and content lists are both RecyclerViewTV instances from the TV widget library, not
    // plain RecyclerViews.
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerViewTV.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", FrameLayout.class);
    target.rvContext = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rvContext'", RecyclerViewTV.class);
    target.btFake = Utils.findRequiredViewAsType(source, R.id.bt_fake, "field 'btFake'", Button.class);
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.ivShoppingCart, "field 'ivShoppingCart'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.buGoShoppingCart = Utils.findRequiredViewAsType(source, R.id.bu_goShoppingCart, "field 'buGoShoppingCart'", RelativeLayout.class);
    target.buGoMyTGO = Utils.findRequiredViewAsType(source, R.id.bu_goMyTGO, "field 'buGoMyTGO'", Button.class);
    target.buGohomepage = Utils.findRequiredViewAsType(source, R.id.bu_gohomepage, "field 'buGohomepage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifiedDisplayActivity target = this.target;
    // A second call finds target already null and throws here, because the first call clears it on
    // the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references to the view hierarchy. The activity must
    // not use these fields after unbind.
    target.ivServicePhone = null;
    target.tvClassName = null;
    target.tvOffers = null;
    target.tvGoodsNum = null;
    target.rlLeft1 = null;
    target.rlLeft2 = null;
    target.btSubstitute = null;
    target.tvType = null;
    target.tvGongyou = null;
    target.tv_GoodsNum = null;
    target.tvMiddle = null;
    target.tvCurrentPage = null;
    target.tvPageCount = null;
    target.rlHead = null;
    target.rvMenu = null;
    target.rlMenu = null;
    target.rvContext = null;
    target.btFake = null;
    target.ivShoppingCart = null;
    target.tvNum = null;
    target.buGoShoppingCart = null;
    target.buGoMyTGO = null;
    target.buGohomepage = null;
  }
}
