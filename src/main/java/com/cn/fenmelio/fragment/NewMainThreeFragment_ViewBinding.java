/*
 * Binds a fragment's views to its fields through ButterKnife and later releases them. The
 * constructor looks up every view by resource id under a root view and stores it in the matching
 * field of the fragment. It also wires eight item layouts so that each click goes to the
 * fragment's single onViewClicked handler. unbind reverses the work: it clears the fragment's
 * fields and detaches the eight listeners. unbind can run only once per binding.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;
import com.cn.fenmelio.view.HomeItemLayout;
import com.facebook.drawee.view.SimpleDraweeView;

public class NewMainThreeFragment_ViewBinding implements Unbinder {
  /**
   * Holds the bound fragment until unbind; unbind sets it to null, and a second unbind call treats
   * that null as the sign that the bindings are already gone.
   */
  private NewMainThreeFragment target;

  /**
   * Each of the eight clickable item views is kept in its own field so that unbind can remove its
   * listener later; each field is written once in the constructor and read once in unbind.
   */
  private View view2131493603;

  private View view2131493605;

  private View view2131493604;

  private View view2131493606;

  private View view2131493607;

  private View view2131493608;

  private View view2131493609;

  private View view2131493617;

  /**
   * Must run on the UI thread with source as a root view whose tree holds every id used below; if
   * any id is missing or has the wrong view type, the lookup throws and names the field in the
   * message, so binding fails at once instead of leaving a null field.
   */
  @UiThread
  public NewMainThreeFragment_ViewBinding(final NewMainThreeFragment target, View source) {
    this.target = target;

    View view;
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.ivTitle, "field 'ivTitle'", SimpleDraweeView.class);
    target.ivA1 = Utils.findRequiredViewAsType(source, R.id.ivA1, "field 'ivA1'", SimpleDraweeView.class);
    // The description names both the field and the click method, so a missing item3_1 view
    // produces an error that points at both bindings.
    view = Utils.findRequiredView(source, R.id.item3_1, "field 'item31' and method 'onViewClicked'");
    // castView checks that the view found for item3_1 is a HomeItemLayout before it is assigned,
    // so a layout holding another view type fails here and not at first use.
    target.item31 = Utils.castView(view, R.id.item3_1, "field 'item31'", HomeItemLayout.class);
    // The view is stored before its listener is attached, so that unbind has a reference it can
    // use to remove that same listener.
    view2131493603 = view;
    // The debouncing listener passes the clicked view to onViewClicked; since all eight items
    // share that handler, the fragment must tell them apart by the view, for example by its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA2 = Utils.findRequiredViewAsType(source, R.id.ivA2, "field 'ivA2'", SimpleDraweeView.class);
    // The second item, and each item after it, repeats the same steps: find, cast, store, then
    // attach a listener that forwards to onViewClicked.
    view = Utils.findRequiredView(source, R.id.item3_2, "field 'item32' and method 'onViewClicked'");
    target.item32 = Utils.castView(view, R.id.item3_2, "field 'item32'", HomeItemLayout.class);
    view2131493605 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA3 = Utils.findRequiredViewAsType(source, R.id.ivA3, "field 'ivA3'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_3, "field 'item33' and method 'onViewClicked'");
    target.item33 = Utils.castView(view, R.id.item3_3, "field 'item33'", HomeItemLayout.class);
    // item3_3 is kept in this field and item3_2 in the one set earlier; only the pairing between
    // the constructor and unbind matters, and unbind clears all eight fields.
    view2131493604 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA4 = Utils.findRequiredViewAsType(source, R.id.ivA4, "field 'ivA4'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_4, "field 'item34' and method 'onViewClicked'");
    target.item34 = Utils.castView(view, R.id.item3_4, "field 'item34'", HomeItemLayout.class);
    view2131493606 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA5 = Utils.findRequiredViewAsType(source, R.id.ivA5, "field 'ivA5'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_5, "field 'item35' and method 'onViewClicked'");
    target.item35 = Utils.castView(view, R.id.item3_5, "field 'item35'", HomeItemLayout.class);
    view2131493607 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA6 = Utils.findRequiredViewAsType(source, R.id.ivA6, "field 'ivA6'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_6, "field 'item36' and method 'onViewClicked'");
    target.item36 = Utils.castView(view, R.id.item3_6, "field 'item36'", HomeItemLayout.class);
    view2131493608 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA7 = Utils.findRequiredViewAsType(source, R.id.ivA7, "field 'ivA7'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_7, "field 'item37' and method 'onViewClicked'");
    target.item37 = Utils.castView(view, R.id.item3_7, "field 'item37'", HomeItemLayout.class);
    view2131493609 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivA8 = Utils.findRequiredViewAsType(source, R.id.ivA8, "field 'ivA8'", SimpleDraweeView.class);
    view = Utils.findRequiredView(source, R.id.item3_8, "field 'item38' and method 'onViewClicked'");
    target.item38 = Utils.castView(view, R.id.item3_8, "field 'item38'", HomeItemLayout.class);
    // The eighth and last clickable item; after it come only plain field bindings with no
    // listener.
    view2131493617 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The rest are display views bound without click handling; each lookup still throws if its id
    // is absent from source.
    target.rlMainitem3 = Utils.findRequiredViewAsType(source, R.id.rlMainitem3, "field 'rlMainitem3'", RelativeLayout.class);
    target.rlBottom_1 = Utils.findRequiredViewAsType(source, R.id.rlBottom_1, "field 'rlBottom_1'", RelativeLayout.class);
    target.tvSalesPrice1 = Utils.findRequiredViewAsType(source, R.id.tvSalesPrice_1, "field 'tvSalesPrice1'", TextView.class);
    target.tvMarketPrice1 = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice_1, "field 'tvMarketPrice1'", TextView.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName_1, "field 'tvGoodsName1'", TextView.class);
    target.ivLabel7 = Utils.findRequiredViewAsType(source, R.id.ivLabel7, "field 'ivLabel7'", SimpleDraweeView.class);
    target.ivLabel8 = Utils.findRequiredViewAsType(source, R.id.ivLabel8, "field 'ivLabel8'", SimpleDraweeView.class);
    target.ivGoodsHistorical = Utils.findRequiredViewAsType(source, R.id.ivGoodsHistorical, "field 'ivGoodsHistorical'", ImageView.class);
    target.tvGenreName1 = Utils.findRequiredViewAsType(source, R.id.tvGenreName1, "field 'tvGenreName1'", TextView.class);
    // The divider views are taken as plain View with no type check, so any view type under these
    // ids will bind.
    target.vDivide1 = Utils.findRequiredView(source, R.id.vDivide1, "field 'vDivide1'");
    target.tvGoodsNum1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum1, "field 'tvGoodsNum1'", TextView.class);
    target.tvGenreName2 = Utils.findRequiredViewAsType(source, R.id.tvGenreName2, "field 'tvGenreName2'", TextView.class);
    target.vDivide2 = Utils.findRequiredView(source, R.id.vDivide2, "field 'vDivide2'");
    target.tvGoodsNum2 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum2, "field 'tvGoodsNum2'", TextView.class);
    target.tvGenreName3 = Utils.findRequiredViewAsType(source, R.id.tvGenreName3, "field 'tvGenreName3'", TextView.class);
    target.vDivide3 = Utils.findRequiredView(source, R.id.vDivide3, "field 'vDivide3'");
    target.tvGoodsNum3 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum3, "field 'tvGoodsNum3'", TextView.class);
    target.tvGenreName4 = Utils.findRequiredViewAsType(source, R.id.tvGenreName4, "field 'tvGenreName4'", TextView.class);
    target.vDivide4 = Utils.findRequiredView(source, R.id.vDivide4, "field 'vDivide4'");
    target.tvGoodsNum4 = Utils.findRequiredViewAsType(source, R.id.tvGoodsNum4, "field 'tvGoodsNum4'", TextView.class);
    // vMiddle1 is bound as a plain View like the dividers, without a type check.
    target.vMiddle1 = Utils.findRequiredView(source, R.id.vMiddle_1, "field 'vMiddle1'");
    target.tvSalesVolume1 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume1, "field 'tvSalesVolume1'", TextView.class);
    target.tvSalesVolume2 = Utils.findRequiredViewAsType(source, R.id.tvSalesVolume2, "field 'tvSalesVolume2'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMainThreeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a second call finds null at the check above and
    // throws instead of clearing again.
    this.target = null;

    // Setting every bound field to null lets the fragment live on without keeping its old view
    // tree reachable through these fields.
    target.ivTitle = null;
    target.ivA1 = null;
    target.item31 = null;
    target.ivA2 = null;
    target.item32 = null;
    target.ivA3 = null;
    target.item33 = null;
    target.ivA4 = null;
    target.item34 = null;
    target.ivA5 = null;
    target.item35 = null;
    target.ivA6 = null;
    target.item36 = null;
    target.ivA7 = null;
    target.item37 = null;
    target.ivA8 = null;
    target.item38 = null;
    target.rlMainitem3 = null;
    target.rlBottom_1 = null;
    target.tvSalesPrice1 = null;
    target.tvMarketPrice1 = null;
    target.tvGoodsName1 = null;
    target.ivLabel7 = null;
    target.ivLabel8 = null;
    target.ivGoodsHistorical = null;
    target.tvGenreName1 = null;
    target.vDivide1 = null;
    target.tvGoodsNum1 = null;
    target.tvGenreName2 = null;
    target.vDivide2 = null;
    target.tvGoodsNum2 = null;
    target.tvGenreName3 = null;
    target.vDivide3 = null;
    target.tvGoodsNum3 = null;
    target.tvGenreName4 = null;
    target.vDivide4 = null;
    target.tvGoodsNum4 = null;
    target.vMiddle1 = null;
    target.tvSalesVolume1 = null;
    target.tvSalesVolume2 = null;

    // Each anonymous listener holds the final target parameter, so removing it from the view
    // breaks the link from the views back to the fragment; the view fields are then nulled so this
    // binding drops them too.
    view2131493603.setOnClickListener(null);
    view2131493603 = null;
    view2131493605.setOnClickListener(null);
    view2131493605 = null;
    view2131493604.setOnClickListener(null);
    view2131493604 = null;
    view2131493606.setOnClickListener(null);
    view2131493606 = null;
    view2131493607.setOnClickListener(null);
    view2131493607 = null;
    view2131493608.setOnClickListener(null);
    view2131493608 = null;
    view2131493609.setOnClickListener(null);
    view2131493609 = null;
    // The last item's listener is removed and its field cleared, which ends the teardown for all
    // eight clickable items.
    view2131493617.setOnClickListener(null);
    view2131493617 = null;
  }
}
