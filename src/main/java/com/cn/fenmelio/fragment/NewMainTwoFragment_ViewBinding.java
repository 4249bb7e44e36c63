/*
 * Wires a NewMainTwoFragment to its inflated layout. The constructor looks up every view the
 * fragment uses by resource id and stores each one in the matching fragment field. It also
 * attaches debounced click listeners to six HomeItemLayout tiles, and all six forward to the
 * fragment's onViewClicked. The binding keeps the fragment and the six clickable views so that
 * unbind can later null every fragment field and detach those listeners. Use is construct once,
 * then unbind once; every lookup is required, so the layout must contain every id named here.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

/**
 * Implements ButterKnife's Unbinder; the instance is the only handle through which the fields set
 * in the constructor are later cleared.
 */
public class NewMainTwoFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null as the marker that the bindings were
   * already cleared.
   */
  private NewMainTwoFragment target;

  /**
   * Untyped references to the six clickable tiles, held by the binding itself so that unbind can
   * remove their listeners without depending on what the fragment has since done with its own
   * fields.
   */
  private View item21View;

  private View item22View;

  private View item23View;

  private View item24View;

  private View item25View;

  private View item26View;

  /**
   * Must run on the UI thread because it touches views and sets listeners. Every id is searched
   * for in the hierarchy under source. If an id is absent or the view has the wrong type, the
   * constructor throws partway through and the fragment is left with only the fields bound up to
   * that point.
   */
  @UiThread
  public NewMainTwoFragment_ViewBinding(final NewMainTwoFragment target, View source) {
    this.target = target;

    // The quoted string is used only to build the exception message when the lookup or type check
    // fails; it has no effect on a successful binding.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", SimpleDraweeView.class);
    target.ivA1 = Utils.findRequiredViewAsType(source, R.id.ivA1, "field 'ivA1'", SimpleDraweeView.class);
    // Clickable tiles take two steps. findRequiredView returns the untyped View, which is kept for
    // the listener and for unbind; castView then checks that it is a HomeItemLayout before storing
    // it in the fragment field. The id item2_1 maps to the field item21, so renaming either one
    // means changing this line and its message text.
    View view = Utils.findRequiredView(source, R.id.item2_1, "field 'item21' and method 'onViewClicked'");
    target.item21 = Utils.castView(view, R.id.item2_1, "field 'item21'", HomeItemLayout.class);
    item21View = view;
    // The debouncing listener drops a click that arrives before handling of the previous click has
    // been released on the main thread, so rapid repeat taps produce a single onViewClicked call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six tiles call this same handler, and p0, the tapped view, is the only thing that
        // tells the fragment which tile was pressed.
        target.onViewClicked(p0);
      }
    });
    // The pattern repeats for tiles 2 through 6, each pairing an ivA image with an item2_N tile.
    // Reusing the local variable view works because each tile's reference is copied into its
    // itemNView field before view is reassigned.
    target.ivA2 = Utils.findRequiredViewAsType(source, R.id.ivA2, "field 'ivA2'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2_2, "field 'item22' and method 'onViewClicked'");
    target.item22 = Utils.castView(view, R.id.item2_2, "field 'item22'", HomeItemLayout.class);
    item22View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA3 = Utils.findRequiredViewAsType(source, R.id.ivA3, "field 'ivA3'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2_3, "field 'item23' and method 'onViewClicked'");
    target.item23 = Utils.castView(view, R.id.item2_3, "field 'item23'", HomeItemLayout.class);
    item23View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA4 = Utils.findRequiredViewAsType(source, R.id.ivA4, "field 'ivA4'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2_4, "field 'item24' and method 'onViewClicked'");
    target.item24 = Utils.castView(view, R.id.item2_4, "field 'item24'", HomeItemLayout.class);
    item24View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA5 = Utils.findRequiredViewAsType(source, R.id.ivA5, "field 'ivA5'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2_5, "field 'item25' and method 'onViewClicked'");
    target.item25 = Utils.castView(view, R.id.item2_5, "field 'item25'", HomeItemLayout.class);
    item25View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Last of the six tiles; the six item2_N listeners set here must stay in step with the six
    // itemNView fields cleared at the end of unbind.
    target.ivA6 = Utils.findRequiredViewAsType(source, R.id.ivA6, "field 'ivA6'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item2_6, "field 'item26' and method 'onViewClicked'");
    target.item26 = Utils.castView(view, R.id.item2_6, "field 'item26'", HomeItemLayout.class);
    item26View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // From here on, views are bound as plain fields with no listeners, so each needs only nulling
    // in unbind.
    target.rlMainitem2 = Utils.findRequiredViewAsType(source, R.id.rlMainitem2, "field 'rlMainitem2'", RelativeLayout.class);
    // Four numbered slots, 1 to 4, each with tvYuan, tvSalesPrice, tvMarketPrice and tvGoodsName.
    // The ids put an underscore before the number while the field names do not, for example
    // tvYuan_1 binds to tvYuan1.
    target.tvYuan1 = Utils.findRequiredViewAsType(source, R.id.tvYuan_1, "field 'tvYuan1'", TextView.class);
    target.tvSalesPrice1 = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice_1, "field 'tvSalesPrice1'", TextView.class);
    target.tvMarketPrice1 = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice_1, "field 'tvMarketPrice1'", TextView.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_1, "field 'tvGoodsName1'", TextView.class);
    target.tvYuan2 = Utils.findRequiredViewAsType(source, R.id.tvYuan_2, "field 'tvYuan2'", TextView.class);
    target.tvSalesPrice2 = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice_2, "field 'tvSalesPrice2'", TextView.class);
    target.tvMarketPrice2 = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice_2, "field 'tvMarketPrice2'", TextView.class);
    target.tvGoodsName2 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_2, "field 'tvGoodsName2'", TextView.class);
    target.tvYuan3 = Utils.findRequiredViewAsType(source, R.id.tvYuan_3, "field 'tvYuan3'", TextView.class);
    target.tvSalesPrice3 = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice_3, "field 'tvSalesPrice3'", TextView.class);
    target.tvMarketPrice3 = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice_3, "field 'tvMarketPrice3'", TextView.class);
    target.tvGoodsName3 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_3, "field 'tvGoodsName3'", TextView.class);
    target.tvYuan4 = Utils.findRequiredViewAsType(source, R.id.tvYuan_4, "field 'tvYuan4'", TextView.class);
    target.tvSalesPrice4 = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice_4, "field 'tvSalesPrice4'", TextView.class);
    target.tvMarketPrice4 = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice_4, "field 'tvMarketPrice4'", TextView.class);
    target.tvGoodsName4 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_4, "field 'tvGoodsName4'", TextView.class);
    // Labels and sales volumes run from 1 to 6, matching the six tiles, whereas the price and name
    // groups above and rlBottom below run only from 1 to 4.
    target.ivLabel1 = Utils.findRequiredViewAsType(source, R.id.ivLabel1, "field 'ivLabel1'", SimpleDraweeView.class);
    target.ivLabel2 = Utils.findRequiredViewAsType(source, R.id.ivLabel2, "field 'ivLabel2'", SimpleDraweeView.class);
    target.ivLabel3 = Utils.findRequiredViewAsType(source, R.id.ivLabel3, "field 'ivLabel3'", SimpleDraweeView.class);
    target.ivLabel4 = Utils.findRequiredViewAsType(source, R.id.ivLabel4, "field 'ivLabel4'", SimpleDraweeView.class);
    target.ivLabel5 = Utils.findRequiredViewAsType(source, R.id.ivLabel5, "field 'ivLabel5'", SimpleDraweeView.class);
    target.ivLabel6 = Utils.findRequiredViewAsType(source, R.id.ivLabel6, "field 'ivLabel6'", SimpleDraweeView.class);
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.tvSalesVolume2 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume2, "field 'tvSalesVolume2'", TextView.class);
    target.tvSalesVolume3 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume3, "field 'tvSalesVolume3'", TextView.class);
    target.tvSalesVolume4 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume4, "field 'tvSalesVolume4'", TextView.class);
    target.tvSalesVolume5 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume5, "field 'tvSalesVolume5'", TextView.class);
    target.tvSalesVolume6 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume6, "field 'tvSalesVolume6'", TextView.class);
    target.rlBottom1 = Utils.findRequiredViewAsType(source, R.id.rlBottom_1, "field 'rlBottom1'", RelativeLayout.class);
    target.rlBottom2 = Utils.findRequiredViewAsType(source, R.id.rlBottom_2, "field 'rlBottom2'", RelativeLayout.class);
    target.rlBottom3 = Utils.findRequiredViewAsType(source, R.id.rlBottom_3, "field 'rlBottom3'", RelativeLayout.class);
    target.rlBottom4 = Utils.findRequiredViewAsType(source, R.id.rlBottom_4, "field 'rlBottom4'", RelativeLayout.class);
    // Slots 1 to 4 each bind a second set: rl_item_info_N and rl_item_info_ocn_N with its price,
    // current price, goods name and sale number text views. Here the id and the field name are
    // identical, unlike the camel-case groups above.
    target.rl_item_info_1 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_1, "field 'rl_item_info_1'", RelativeLayout.class);
    target.rl_item_info_ocn_1 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_ocn_1, "field 'rl_item_info_ocn_1'", RelativeLayout.class);
    target.tv_price_ocn_1 = Utils.findRequiredViewAsType(source, R.id.tv_price_ocn_1, "field 'tv_price_ocn_1'", TextView.class);
    target.tv_current_price_ocn_1 = Utils.findRequiredViewAsType(source, R.id.tv_current_price_ocn_1, "field 'tv_current_price_ocn_1'", TextView.class);
    target.tvGoodsName_ocn_1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_ocn_1, "field 'tvGoodsName_ocn_1'", TextView.class);
    target.tv_sale_num_ocn_1 = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_ocn_1, "field 'tv_sale_num_ocn_1'", TextView.class);
    target.rl_item_info_2 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_2, "field 'rl_item_info_2'", RelativeLayout.class);
    target.rl_item_info_ocn_2 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_ocn_2, "field 'rl_item_info_ocn_2'", RelativeLayout.class);
    target.tv_price_ocn_2 = Utils.findRequiredViewAsType(source, R.id.tv_price_ocn_2, "field 'tv_price_ocn_2'", TextView.class);
    target.tv_current_price_ocn_2 = Utils.findRequiredViewAsType(source, R.id.tv_current_price_ocn_2, "field 'tv_current_price_ocn_2'", TextView.class);
    target.tvGoodsName_ocn_2 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_ocn_2, "field 'tvGoodsName_ocn_2'", TextView.class);
    target.tv_sale_num_ocn_2 = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_ocn_2, "field 'tv_sale_num_ocn_2'", TextView.class);
    target.rl_item_info_3 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_3, "field 'rl_item_info_3'", RelativeLayout.class);
    target.rl_item_info_ocn_3 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_ocn_3, "field 'rl_item_info_ocn_3'", RelativeLayout.class);
    target.tv_price_ocn_3 = Utils.findRequiredViewAsType(source, R.id.tv_price_ocn_3, "field 'tv_price_ocn_3'", TextView.class);
    target.tv_current_price_ocn_3 = Utils.findRequiredViewAsType(source, R.id.tv_current_price_ocn_3, "field 'tv_current_price_ocn_3'", TextView.class);
    target.tvGoodsName_ocn_3 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_ocn_3, "field 'tvGoodsName_ocn_3'", TextView.class);
    target.tv_sale_num_ocn_3 = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_ocn_3, "field 'tv_sale_num_ocn_3'", TextView.class);
    target.rl_item_info_4 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_4, "field 'rl_item_info_4'", RelativeLayout.class);
    target.rl_item_info_ocn_4 = Utils.findRequiredViewAsType(source, R.id.rl_item_info_ocn_4, "field 'rl_item_info_ocn_4'", RelativeLayout.class);
    target.tv_price_ocn_4 = Utils.findRequiredViewAsType(source, R.id.tv_price_ocn_4, "field 'tv_price_ocn_4'", TextView.class);
    target.tv_current_price_ocn_4 = Utils.findRequiredViewAsType(source, R.id.tv_current_price_ocn_4, "field 'tv_current_price_ocn_4'", TextView.class);
    target.tvGoodsName_ocn_4 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_ocn_4, "field 'tvGoodsName_ocn_4'", TextView.class);
    target.tv_sale_num_ocn_4 = Utils.findRequiredViewAsType(source, R.id.tv_sale_num_ocn_4, "field 'tv_sale_num_ocn_4'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying to a local lets the method null this.target before the field clearing below while
    // still reaching the fragment.
    NewMainTwoFragment target = this.target;
    // After a first unbind the field is null, so a second call throws here rather than touching
    // the fragment again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every fragment field assigned in the constructor is reset here in the same order. A binding
    // added above without a matching line here leaves the fragment holding that view after unbind.
    target.ivTitle = null;
    target.ivA1 = null;
    target.item21 = null;
    target.ivA2 = null;
    target.item22 = null;
    target.ivA3 = null;
    target.item23 = null;
    target.ivA4 = null;
    target.item24 = null;
    target.ivA5 = null;
    target.item25 = null;
    target.ivA6 = null;
    target.item26 = null;
    target.rlMainitem2 = null;
    target.tvYuan1 = null;
    target.tvSalesPrice1 = null;
    target.tvMarketPrice1 = null;
    target.tvGoodsName1 = null;
    target.tvYuan2 = null;
    target.tvSalesPrice2 = null;
    target.tvMarketPrice2 = null;
    target.tvGoodsName2 = null;
    target.tvYuan3 = null;
    target.tvSalesPrice3 = null;
    target.tvMarketPrice3 = null;
    target.tvGoodsName3 = null;
    target.tvYuan4 = null;
    target.tvSalesPrice4 = null;
    target.tvMarketPrice4 = null;
    target.tvGoodsName4 = null;
    target.ivLabel1 = null;
    target.ivLabel2 = null;
    target.ivLabel3 = null;
    target.ivLabel4 = null;
    target.ivLabel5 = null;
    target.ivLabel6 = null;
    target.tvSalesVolume1 = null;
    target.tvSalesVolume2 = null;
    target.tvSalesVolume3 = null;
    target.tvSalesVolume4 = null;
    target.tvSalesVolume5 = null;
    target.tvSalesVolume6 = null;
    target.rlBottom1 = null;
    target.rlBottom2 = null;
    target.rlBottom3 = null;
    target.rlBottom4 = null;
    target.rl_item_info_1 = null;
    target.rl_item_info_ocn_1 = null;
    target.tv_price_ocn_1 = null;
    target.tv_current_price_ocn_1 = null;
    target.tvGoodsName_ocn_1 = null;
    target.tv_sale_num_ocn_1 = null;
    target.rl_item_info_2 = null;
    target.rl_item_info_ocn_2 = null;
    target.tv_price_ocn_2 = null;
    target.tv_current_price_ocn_2 = null;
    target.tvGoodsName_ocn_2 = null;
    target.tv_sale_num_ocn_2 = null;
    target.rl_item_info_3 = null;
    target.rl_item_info_ocn_3 = null;
    target.tv_price_ocn_3 = null;
    target.tv_current_price_ocn_3 = null;
    target.tvGoodsName_ocn_3 = null;
    target.tv_sale_num_ocn_3 = null;
    target.rl_item_info_4 = null;
    target.rl_item_info_ocn_4 = null;
    target.tv_price_ocn_4 = null;
    target.tv_current_price_ocn_4 = null;
    target.tvGoodsName_ocn_4 = null;
    target.tv_sale_num_ocn_4 = null;

    // Each anonymous listener captured the final target parameter, so while a tile keeps its
    // listener the fragment stays reachable from the view hierarchy. Clearing the listener removes
    // that path, and nulling the saved View then drops the binding's own hold on the tile.
    item21View.setOnClickListener(null);
    item21View = null;
    item22View.setOnClickListener(null);
    item22View = null;
    item23View.setOnClickListener(null);
    item23View = null;
    item24View.setOnClickListener(null);
    item24View = null;
    item25View.setOnClickListener(null);
    item25View = null;
    item26View.setOnClickListener(null);
    item26View = null;
  }
}
