/*
 * Looks up every view the screen needs under one root view, casts each to its declared type and
 * stores it in the matching field of WeChatAttentionActivity. unbind later sets those same fields
 * back to null. One constructor must run after the layout is in place, and unbind runs once when
 * the screen is torn down. The fields cover image and text views, seven HomeItemLayout slots, four
 * numbered genre/goods pairs, three numbered product rows, and three VIP blocks that each have two
 * alternative RelativeLayouts.
 */
package com.cn.fenmelio.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class WeChatAttentionActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null is how a second unbind call is
   * detected.
   */
  private WeChatAttentionActivity target;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run.
   * Otherwise the first required lookup throws, because none of the ids are in the window yet.
   */
  @UiThread
  public WeChatAttentionActivity_ViewBinding(WeChatAttentionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Accepts any root view, so the same lookups can run against a tree other than the window. Each
   * lookup stands alone, so the order of the lines below has no effect.
   */
  @UiThread
  public WeChatAttentionActivity_ViewBinding(WeChatAttentionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts the view to the given class. A
    // missing id or a view of another type throws IllegalStateException, and its message includes
    // the quoted field description. A layout that drops or retypes any of these ids therefore
    // fails here at bind time, not later as a NullPointerException.
    target.ivWechatPrompt = Utils.findRequiredViewAsType(source, R.id.wechat_prompt_iv, "field 'ivWechatPrompt'", ImageView.class);
    target.ivWechatScancodeTop = Utils.findRequiredViewAsType(source, R.id.iv_wechat_scancode_top, "field 'ivWechatScancodeTop'", ImageView.class);
    target.mRvWechatFriend = Utils.findRequiredViewAsType(source, R.id.rv_wechat_friend, "field 'mRvWechatFriend'", LinearLayout.class);
    target.mTvAttention = Utils.findRequiredViewAsType(source, R.id.tv_attention, "field 'mTvAttention'", TextView.class);
    // The layout must declare this id as a Fresco SimpleDraweeView or a subclass, or the cast
    // fails.
    target.ivWechatRCode = Utils.findRequiredViewAsType(source, R.id.ivWechatRCode, "field 'ivWechatRCode'", SimpleDraweeView.class);
    // Ids item_1 to item_4 fill homeItemLayout1 to 4, and item2_1 to item2_3 fill
    // homeItemLayout2_1 to 2_3. Each must be a HomeItemLayout in the layout.
    target.homeItemLayout1 = Utils.findRequiredViewAsType(source, R.id.item_1, "field 'homeItemLayout1'", HomeItemLayout.class);
    target.homeItemLayout2 = Utils.findRequiredViewAsType(source, R.id.item_2, "field 'homeItemLayout2'", HomeItemLayout.class);
    target.homeItemLayout3 = Utils.findRequiredViewAsType(source, R.id.item_3, "field 'homeItemLayout3'", HomeItemLayout.class);
    target.homeItemLayout4 = Utils.findRequiredViewAsType(source, R.id.item_4, "field 'homeItemLayout4'", HomeItemLayout.class);
    target.homeItemLayout2_1 = Utils.findRequiredViewAsType(source, R.id.item2_1, "field 'homeItemLayout2_1'", HomeItemLayout.class);
    target.homeItemLayout2_2 = Utils.findRequiredViewAsType(source, R.id.item2_2, "field 'homeItemLayout2_2'", HomeItemLayout.class);
    target.homeItemLayout2_3 = Utils.findRequiredViewAsType(source, R.id.item2_3, "field 'homeItemLayout2_3'", HomeItemLayout.class);
    // Genre names and goods counts come in four numbered pairs, one pair for each slot 1 to 4.
    target.tvGenreName1 = Utils.findRequiredViewAsType(source, R.id.tvGenreName1, "field 'tvGenreName1'", TextView.class);
    target.tvGenreName2 = Utils.findRequiredViewAsType(source, R.id.tvGenreName2, "field 'tvGenreName2'", TextView.class);
    target.tvGenreName3 = Utils.findRequiredViewAsType(source, R.id.tvGenreName3, "field 'tvGenreName3'", TextView.class);
    target.tvGenreName4 = Utils.findRequiredViewAsType(source, R.id.tvGenreName4, "field 'tvGenreName4'", TextView.class);
    target.tvGoodsNum1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum1, "field 'tvGoodsNum1'", TextView.class);
    target.tvGoodsNum2 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum2, "field 'tvGoodsNum2'", TextView.class);
    target.tvGoodsNum3 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum3, "field 'tvGoodsNum3'", TextView.class);
    target.tvGoodsNum4 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum4, "field 'tvGoodsNum4'", TextView.class);
    // Slots 2 and 3 are bound before slot 1, which is harmless because no lookup depends on
    // another.
    target.tvProdName2 = Utils.findRequiredViewAsType(source, R.id.tv_prod_name2, "field 'tvProdName2'", TextView.class);
    target.tvProdPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_prod_price2, "field 'tvProdPrice2'", TextView.class);
    target.tvProdMarkPrice2 = Utils.findRequiredViewAsType(source, R.id.tv_prod_mark_price2, "field 'tvProdMarkPrice2'", TextView.class);
    target.tvProdName3 = Utils.findRequiredViewAsType(source, R.id.tv_prod_name3, "field 'tvProdName3'", TextView.class);
    target.tvProdPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_prod_price3, "field 'tvProdPrice3'", TextView.class);
    target.tvProdMarkPrice3 = Utils.findRequiredViewAsType(source, R.id.tv_prod_mark_price3, "field 'tvProdMarkPrice3'", TextView.class);
    target.tvProdName1 = Utils.findRequiredViewAsType(source, R.id.tv_prod_name1, "field 'tvProdName1'", TextView.class);
    target.tvProdPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_prod_price1, "field 'tvProdPrice1'", TextView.class);
    target.tvProdMarkPrice1 = Utils.findRequiredViewAsType(source, R.id.tv_prod_mark_price1, "field 'tvProdMarkPrice1'", TextView.class);
    target.tv_PurchaseNum1 = Utils.findRequiredViewAsType(source, R.id.tv_PurchaseNum1, "field 'tv_PurchaseNum1'", TextView.class);
    target.tv_PurchaseNum2 = Utils.findRequiredViewAsType(source, R.id.tv_PurchaseNum2, "field 'tv_PurchaseNum2'", TextView.class);
    target.tv_PurchaseNum3 = Utils.findRequiredViewAsType(source, R.id.tv_PurchaseNum3, "field 'tv_PurchaseNum3'", TextView.class);
    target.iv_servicePhone = Utils.findRequiredViewAsType(source, R.id.iv_servicePhone, "field 'iv_servicePhone'", ImageView.class);
    target.ivLabel21 = Utils.findRequiredViewAsType(source, R.id.ivLabel21, "field 'ivLabel21'", SimpleDraweeView.class);
    target.ivLabel22 = Utils.findRequiredViewAsType(source, R.id.ivLabel22, "field 'ivLabel22'", SimpleDraweeView.class);
    target.ivLabel23 = Utils.findRequiredViewAsType(source, R.id.ivLabel23, "field 'ivLabel23'", SimpleDraweeView.class);
    target.ivA1 = Utils.findRequiredViewAsType(source, R.id.ivA1, "field 'ivA1'", SimpleDraweeView.class);
    target.ivA2 = Utils.findRequiredViewAsType(source, R.id.ivA2, "field 'ivA2'", SimpleDraweeView.class);
    target.ivA3 = Utils.findRequiredViewAsType(source, R.id.ivA3, "field 'ivA3'", SimpleDraweeView.class);
    target.ivA4 = Utils.findRequiredViewAsType(source, R.id.ivA4, "field 'ivA4'", SimpleDraweeView.class);
    // Each of the three blocks binds two RelativeLayouts (ocn and normal) and then six views. The
    // block's view ids carry only the block number: field iv_goodsIcon2_1 reads id
    // iv_vip_goodsIcon1, and tv_vip_price2_1 reads tvVipPrice1. Renaming an id means keeping that
    // number in step here.
    target.rl_item2_1_ocn = Utils.findRequiredViewAsType(source, R.id.rl_item2_1_ocn, "field 'rl_item2_1_ocn'", RelativeLayout.class);
    target.rl_item2_1_normal = Utils.findRequiredViewAsType(source, R.id.rl_item2_1_normal, "field 'rl_item2_1_normal'", RelativeLayout.class);
    target.iv_goodsIcon2_1 = Utils.findRequiredViewAsType(source, R.id.iv_vip_goodsIcon1, "field 'iv_goodsIcon2_1'", SimpleDraweeView.class);
    target.tv_goodsName2_1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_goodsName1, "field 'tv_goodsName2_1'", TextView.class);
    target.tv_vip_price2_1 = Utils.findRequiredViewAsType(source, R.id.tvVipPrice1, "field 'tv_vip_price2_1'", TextView.class);
    target.tv_vip_sale_Price2_1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_sale_Price1, "field 'tv_vip_sale_Price2_1'", TextView.class);
    target.tv_vip_unit2_1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_unit1, "field 'tv_vip_unit2_1'", TextView.class);
    target.tv_vip_SalesNum2_1 = Utils.findRequiredViewAsType(source, R.id.tv_vip_SalesNum1, "field 'tv_vip_SalesNum2_1'", TextView.class);
    // Second block: field suffix 2_2, ids ending in 2.
    target.rl_item2_2_ocn = Utils.findRequiredViewAsType(source, R.id.rl_item2_2_ocn, "field 'rl_item2_2_ocn'", RelativeLayout.class);
    target.rl_item2_2_normal = Utils.findRequiredViewAsType(source, R.id.rl_item2_2_normal, "field 'rl_item2_2_normal'", RelativeLayout.class);
    target.iv_goodsIcon2_2 = Utils.findRequiredViewAsType(source, R.id.iv_vip_goodsIcon2, "field 'iv_goodsIcon2_2'", SimpleDraweeView.class);
    target.tv_goodsName2_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_goodsName2, "field 'tv_goodsName2_2'", TextView.class);
    target.tv_vip_price2_2 = Utils.findRequiredViewAsType(source, R.id.tvVipPrice2, "field 'tv_vip_price2_2'", TextView.class);
    target.tv_vip_sale_Price2_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_sale_Price2, "field 'tv_vip_sale_Price2_2'", TextView.class);
    target.tv_vip_unit2_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_unit2, "field 'tv_vip_unit2_2'", TextView.class);
    target.tv_vip_SalesNum2_2 = Utils.findRequiredViewAsType(source, R.id.tv_vip_SalesNum2, "field 'tv_vip_SalesNum2_2'", TextView.class);
    // Third block: field suffix 2_3, ids ending in 3.
    target.rl_item2_3_ocn = Utils.findRequiredViewAsType(source, R.id.rl_item2_3_ocn, "field 'rl_item2_3_ocn'", RelativeLayout.class);
    target.rl_item2_3_normal = Utils.findRequiredViewAsType(source, R.id.rl_item2_3_normal, "field 'rl_item2_3_normal'", RelativeLayout.class);
    target.iv_goodsIcon2_3 = Utils.findRequiredViewAsType(source, R.id.iv_vip_goodsIcon3, "field 'iv_goodsIcon2_3'", SimpleDraweeView.class);
    target.tv_goodsName2_3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_goodsName3, "field 'tv_goodsName2_3'", TextView.class);
    target.tv_vip_price2_3 = Utils.findRequiredViewAsType(source, R.id.tvVipPrice3, "field 'tv_vip_price2_3'", TextView.class);
    target.tv_vip_sale_Price2_3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_sale_Price3, "field 'tv_vip_sale_Price2_3'", TextView.class);
    target.tv_vip_unit2_3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_unit3, "field 'tv_vip_unit2_3'", TextView.class);
    target.tv_vip_SalesNum2_3 = Utils.findRequiredViewAsType(source, R.id.tv_vip_SalesNum3, "field 'tv_vip_SalesNum2_3'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatAttentionActivity target = this.target;
    // A second call throws instead of passing quietly, because the first call left target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding drops its own reference to the activity first.
    this.target = null;

    // Nulling each field the constructor set drops the activity's references to the view tree.
    // Later access to these fields gives a NullPointerException instead of reaching old views. Any
    // field added to the constructor needs a matching line here.
    target.ivWechatPrompt = null;
    target.ivWechatScancodeTop = null;
    target.mRvWechatFriend = null;
    target.mTvAttention = null;
    target.ivWechatRCode = null;
    target.homeItemLayout1 = null;
    target.homeItemLayout2 = null;
    target.homeItemLayout3 = null;
    target.homeItemLayout4 = null;
    target.homeItemLayout2_1 = null;
    target.homeItemLayout2_2 = null;
    target.homeItemLayout2_3 = null;
    target.tvGenreName1 = null;
    target.tvGenreName2 = null;
    target.tvGenreName3 = null;
    target.tvGenreName4 = null;
    target.tvGoodsNum1 = null;
    target.tvGoodsNum2 = null;
    target.tvGoodsNum3 = null;
    target.tvGoodsNum4 = null;
    target.tvProdName2 = null;
    target.tvProdPrice2 = null;
    target.tvProdMarkPrice2 = null;
    target.tvProdName3 = null;
    target.tvProdPrice3 = null;
    target.tvProdMarkPrice3 = null;
    target.tvProdName1 = null;
    target.tvProdPrice1 = null;
    target.tvProdMarkPrice1 = null;
    target.tv_PurchaseNum1 = null;
    target.tv_PurchaseNum2 = null;
    target.tv_PurchaseNum3 = null;
    target.iv_servicePhone = null;
    target.ivLabel21 = null;
    target.ivLabel22 = null;
    target.ivLabel23 = null;
    target.ivA1 = null;
    target.ivA2 = null;
    target.ivA3 = null;
    target.ivA4 = null;
    target.rl_item2_1_ocn = null;
    target.rl_item2_1_normal = null;
    target.iv_goodsIcon2_1 = null;
    target.tv_goodsName2_1 = null;
    target.tv_vip_price2_1 = null;
    target.tv_vip_sale_Price2_1 = null;
    target.tv_vip_unit2_1 = null;
    target.tv_vip_SalesNum2_1 = null;
    target.rl_item2_2_ocn = null;
    target.rl_item2_2_normal = null;
    target.iv_goodsIcon2_2 = null;
    target.tv_goodsName2_2 = null;
    target.tv_vip_price2_2 = null;
    target.tv_vip_sale_Price2_2 = null;
    target.tv_vip_unit2_2 = null;
    target.tv_vip_SalesNum2_2 = null;
    target.rl_item2_3_ocn = null;
    target.rl_item2_3_normal = null;
    target.iv_goodsIcon2_3 = null;
    target.tv_goodsName2_3 = null;
    target.tv_vip_price2_3 = null;
    target.tv_vip_sale_Price2_3 = null;
    target.tv_vip_unit2_3 = null;
    target.tv_vip_SalesNum2_3 = null;
  }
}
