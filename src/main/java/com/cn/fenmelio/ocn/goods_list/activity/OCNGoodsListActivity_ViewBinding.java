/*
 * Butter Knife binding that assigns the target activity's twenty-five view fields from views found
 * by id, then clears them on unbind. Construction without a root searches the window's decor view
 * and delegates to the two-argument constructor. That constructor resolves each id to a view of
 * the stated class and stores it on the activity. unbind clears the stored activity reference
 * before nulling the fields, so a binding serves exactly one bind and one unbind.
 */
package com.cn.fenmelio.ocn.goods_list.activity;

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

public class OCNGoodsListActivity_ViewBinding implements Unbinder {
  private OCNGoodsListActivity target;

  @UiThread
  public OCNGoodsListActivity_ViewBinding(OCNGoodsListActivity target) {
    // The content view must be set before this runs, since the decor view is searched for every
    // id.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OCNGoodsListActivity_ViewBinding(OCNGoodsListActivity target, View source) {
    this.target = target;

    // Each call throws IllegalStateException if the id is absent from the layout or the view is
    // not of the given class. The layout needs all twenty-five ids with these exact types.
    target.btChooseDistrict = Utils.findRequiredViewAsType(source, R.id.btChooseDistrict, "field 'btChooseDistrict'", Button.class);
    target.tvDistrictName = Utils.findRequiredViewAsType(source, R.id.tvDistrictName, "field 'tvDistrictName'", TextView.class);
    target.rlLeft1 = Utils.findRequiredViewAsType(source, R.id.rlLeft1, "field 'rlLeft1'", RelativeLayout.class);
    target.rlLeftNormal = Utils.findRequiredViewAsType(source, R.id.rlLeftNormal, "field 'rlLeftNormal'", RelativeLayout.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tvClassName, "field 'tvClassName'", TextView.class);
    target.tvOffers = Utils.findRequiredViewAsType(source, R.id.tvOffers, "field 'tvOffers'", TextView.class);
    target.tvGoodsNum = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum, "field 'tvGoodsNum'", TextView.class);
    // Like buGoShoppingCart below, which is a RelativeLayout, some fields are typed differently
    // from their neighbours. Code using them must rely on the class passed here, not on the field
    // name.
    target.rlLeft2 = Utils.findRequiredViewAsType(source, R.id.rlLeft2, "field 'rlLeft2'", ImageView.class);
    target.btSubstitute = Utils.findRequiredViewAsType(source, R.id.bt_substitute, "field 'btSubstitute'", Button.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvGongyou = Utils.findRequiredViewAsType(source, R.id.tv_gongyou, "field 'tvGongyou'", TextView.class);
    target.tv_GoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_goodsNum, "field 'tv_GoodsNum'", TextView.class);
    target.tvMiddle = Utils.findRequiredViewAsType(source, R.id.tvMiddle, "field 'tvMiddle'", TextView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tv_CurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvPageCount = Utils.findRequiredViewAsType(source, R.id.tv_PageCount, "field 'tvPageCount'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_Head, "field 'rlHead'", RelativeLayout.class);
    target.rvMenu = Utils.findRequiredViewAsType(source, R.id.rv_menu, "field 'rvMenu'", RecyclerViewTV.class);
    target.rlMenu = Utils.findRequiredViewAsType(source, R.id.rlMenu, "field 'rlMenu'", FrameLayout.class);
    target.rvContext = Utils.findRequiredViewAsType(source, R.id.rv_context, "field 'rvContext'", RecyclerViewTV.class);
    target.btFake = Utils.findRequiredViewAsType(source, R.id.bt_fake, "field 'btFake'", Button.class);
    // The shopping cart image and count text are bound alongside the other controls and must exist
    // in this layout too.
    target.ivShoppingCart = Utils.findRequiredViewAsType(source, R.id.ivShoppingCart, "field 'ivShoppingCart'", ImageView.class);
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tvNum, "field 'tvNum'", TextView.class);
    target.buGoShoppingCart = Utils.findRequiredViewAsType(source, R.id.bu_goShoppingCart, "field 'buGoShoppingCart'", RelativeLayout.class);
    target.buGoMyTGO = Utils.findRequiredViewAsType(source, R.id.bu_goMyTGO, "field 'buGoMyTGO'", Button.class);
    target.buGohomepage = Utils.findRequiredViewAsType(source, R.id.bu_gohomepage, "field 'buGohomepage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OCNGoodsListActivity target = this.target;
    // Throws on repeated unbind, because the first call set the reference to null on the next
    // line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field assigned in the constructor is nulled here so the activity keeps no views after
    // unbinding. A field added to the constructor needs a matching line in this list.
    target.btChooseDistrict = null;
    target.tvDistrictName = null;
    target.rlLeft1 = null;
    target.rlLeftNormal = null;
    target.tvClassName = null;
    target.tvOffers = null;
    target.tvGoodsNum = null;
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
