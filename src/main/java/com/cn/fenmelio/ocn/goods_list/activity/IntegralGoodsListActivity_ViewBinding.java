/*
 * Butter Knife binding that fills the target activity's view fields with views looked up by
 * resource id, and later clears them. The one-argument constructor uses the window's decor view as
 * the search root and delegates to the two-argument constructor. That constructor does all the
 * lookups and assignments. unbind drops the activity reference first and then nulls every bound
 * field, so each binding instance can be unbound only once.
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

public class IntegralGoodsListActivity_ViewBinding implements Unbinder {
  private IntegralGoodsListActivity target;

  @UiThread
  public IntegralGoodsListActivity_ViewBinding(IntegralGoodsListActivity target) {
    // The decor view holds the whole window content, so setContentView must already have been
    // called or the required lookups below will not find their views.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntegralGoodsListActivity_ViewBinding(IntegralGoodsListActivity target, View source) {
    this.target = target;

    // Every lookup is required: a missing id or a view of another class throws
    // IllegalStateException naming the quoted field. The layout must therefore supply all sixteen
    // ids with exactly these types, for example an ImageView for R.id.rlLeft2.
    target.tvIntegral = Utils.findRequiredViewAsType(source, R.id.tvIntegral, "field 'tvIntegral'", TextView.class);
    target.rlLeft1 = Utils.findRequiredViewAsType(source, R.id.rlLeft1, "field 'rlLeft1'", RelativeLayout.class);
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
    target.buGohomepage = Utils.findRequiredViewAsType(source, R.id.bu_gohomepage, "field 'buGohomepage'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntegralGoodsListActivity target = this.target;
    // A second call lands here because the reference was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding or touching these views after unbinding;
    // the list mirrors the constructor's assignments one for one.
    target.tvIntegral = null;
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
    target.buGohomepage = null;
  }
}
