/*
 * Connects the views of UHomeExchangeGoodsActivity's layout to its fields and routes four buttons
 * to its onViewClicked. The constructor looks up every id under the source view and checks each
 * view's type while assigning it. It also keeps the four clickable views in fields of its own.
 * unbind later nulls every target field and detaches those listeners. The target must declare
 * every field assigned here with a matching type, and every id must exist in the layout, or
 * binding fails at once.
 */
package com.cn.fenmelio.ocn.goods_info.activity;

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
import com.cn.fenmelio.view.autofit.AutofitTextView;

public class UHomeExchangeGoodsActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that is how a second unbind is detected.
   */
  private UHomeExchangeGoodsActivity target;

  /**
   * Kept so unbind can remove the click listeners; the target has no fields for the add and lessen
   * quantity views.
   */
  private View viewBuModifyAdd;
  private View viewBuBuy;
  private View viewBuAddQuantity;
  private View viewBuLessenQuantity;

  @UiThread
  public UHomeExchangeGoodsActivity_ViewBinding(UHomeExchangeGoodsActivity target) {
    // With no explicit root, the whole window's decor view is searched, so the activity's content
    // view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UHomeExchangeGoodsActivity_ViewBinding(UHomeExchangeGoodsActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has a different type, naming the field
    // in the message.
    target.ivThereVideo = Utils.findRequiredViewAsType(source, R.id.ivThereVideo, "field 'ivThereVideo'", ImageView.class);
    target.vpGoodsImg = Utils.findRequiredViewAsType(source, R.id.vpGoodsImg, "field 'vpGoodsImg'", ViewPager.class);
    target.ivPreviousPage = Utils.findRequiredViewAsType(source, R.id.ivPreviousPage, "field 'ivPreviousPage'", ImageView.class);
    target.ivNextPage = Utils.findRequiredViewAsType(source, R.id.ivNextPage, "field 'ivNextPage'", ImageView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tvGoodsName, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsSpec = Utils.findRequiredViewAsType(source, R.id.tvGoodsSpec, "field 'tvGoodsSpec'", TextView.class);
    target.tvPrimeCost = Utils.findRequiredViewAsType(source, R.id.tvPrimeCost, "field 'tvPrimeCost'", TextView.class);
    target.tvUnit = Utils.findRequiredViewAsType(source, R.id.tvUnit, "field 'tvUnit'", TextView.class);
    target.tvPresentPrice = Utils.findRequiredViewAsType(source, R.id.tvPresentPrice, "field 'tvPresentPrice'", TextView.class);
    target.tvCurrentPage = Utils.findRequiredViewAsType(source, R.id.tvCurrentPage, "field 'tvCurrentPage'", TextView.class);
    target.tvTotalPages = Utils.findRequiredViewAsType(source, R.id.tvTotalPages, "field 'tvTotalPages'", TextView.class);
    target.lyPage = Utils.findRequiredViewAsType(source, R.id.lyPage, "field 'lyPage'", LinearLayout.class);
    target.tvOperations = Utils.findRequiredViewAsType(source, R.id.tvOperations, "field 'tvOperations'", TextView.class);
    // vEvaluation is bound as a plain View, so no type is checked.
    target.vEvaluation = Utils.findRequiredView(source, R.id.vEvaluation, "field 'vEvaluation'");
    target.tvEvaluation = Utils.findRequiredViewAsType(source, R.id.tvEvaluation, "field 'tvEvaluation'", TextView.class);
    target.tvSymbol = Utils.findRequiredViewAsType(source, R.id.tvSymbol, "field 'tvSymbol'", TextView.class);
    // The description names both the field and the method because this view is also wired to
    // onViewClicked.
    view = Utils.findRequiredView(source, R.id.buModifyAdd, "field 'buModifyAdd' and method 'onViewClicked'");
    target.buModifyAdd = Utils.castView(view, R.id.buModifyAdd, "field 'buModifyAdd'", Button.class);
    viewBuModifyAdd = view;
    // DebouncingOnClickListener drops repeat clicks that arrive before the first has been handled.
    // Every wired button calls the same onViewClicked, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvConsignee = Utils.findRequiredViewAsType(source, R.id.tvConsignee, "field 'tvConsignee'", TextView.class);
    target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tvPhoneNum, "field 'tvPhoneNum'", TextView.class);
    target.tvSHDZ = Utils.findRequiredViewAsType(source, R.id.tvSHDZ, "field 'tvSHDZ'", TextView.class);
    target.tvReceivingAddress = Utils.findRequiredViewAsType(source, R.id.tvReceivingAddress, "field 'tvReceivingAddress'", TextView.class);
    target.tvNoAddr = Utils.findRequiredViewAsType(source, R.id.tvNoAddr, "field 'tvNoAddr'", TextView.class);
    target.rlAddressInfo = Utils.findRequiredViewAsType(source, R.id.rl_AddressInfo, "field 'rlAddressInfo'", RelativeLayout.class);
    target.rlUserAdd = Utils.findRequiredViewAsType(source, R.id.rlUserAdd, "field 'rlUserAdd'", RelativeLayout.class);
    target.tvGoodsName1 = Utils.findRequiredViewAsType(source, R.id.tvGoodsName1, "field 'tvGoodsName1'", AlignTextView.class);
    target.tvFullMail = Utils.findRequiredViewAsType(source, R.id.tvFullMail, "field 'tvFullMail'", TextView.class);
    target.tvActivity = Utils.findRequiredViewAsType(source, R.id.tvActivity, "field 'tvActivity'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", AutofitTextView.class);
    target.tvMarketPrice = Utils.findRequiredViewAsType(source, R.id.tvMarketPrice, "field 'tvMarketPrice'", TextView.class);
    target.tvAttribute = Utils.findRequiredViewAsType(source, R.id.tvAttribute, "field 'tvAttribute'", TextView.class);
    target.tvAmount = Utils.findRequiredViewAsType(source, R.id.tvAmount, "field 'tvAmount'", TextView.class);
    target.tvIsStock = Utils.findRequiredViewAsType(source, R.id.tvIsStock, "field 'tvIsStock'", TextView.class);
    view = Utils.findRequiredView(source, R.id.buBuy, "field 'buBuy' and method 'onViewClicked'");
    target.buBuy = Utils.castView(view, R.id.buBuy, "field 'buBuy'", Button.class);
    viewBuBuy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rlGoodsInfo = Utils.findRequiredViewAsType(source, R.id.rlGoodsInfo, "field 'rlGoodsInfo'", RelativeLayout.class);
    target.rlRight = Utils.findRequiredViewAsType(source, R.id.rlRight, "field 'rlRight'", RelativeLayout.class);
    // buAddQuantity has no field in the target; only its listener is wired, and the view is kept
    // here for unbind.
    view = Utils.findRequiredView(source, R.id.buAddQuantity, "method 'onViewClicked'");
    viewBuAddQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Same as the add button: listener only, with the view kept so unbind can detach it.
    view = Utils.findRequiredView(source, R.id.buLessenQuantity, "method 'onViewClicked'");
    viewBuLessenQuantity = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UHomeExchangeGoodsActivity target = this.target;
    // A second call throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the check above rejects any later call.
    this.target = null;

    target.ivThereVideo = null;
    target.vpGoodsImg = null;
    target.ivPreviousPage = null;
    target.ivNextPage = null;
    target.tvGoodsName = null;
    target.tvGoodsSpec = null;
    target.tvPrimeCost = null;
    target.tvUnit = null;
    target.tvPresentPrice = null;
    target.tvCurrentPage = null;
    target.tvTotalPages = null;
    target.lyPage = null;
    target.tvOperations = null;
    target.vEvaluation = null;
    target.tvEvaluation = null;
    target.tvSymbol = null;
    target.buModifyAdd = null;
    target.tvConsignee = null;
    target.tvPhoneNum = null;
    target.tvSHDZ = null;
    target.tvReceivingAddress = null;
    target.tvNoAddr = null;
    target.rlAddressInfo = null;
    target.rlUserAdd = null;
    target.tvGoodsName1 = null;
    target.tvFullMail = null;
    target.tvActivity = null;
    target.tvPrice = null;
    target.tvMarketPrice = null;
    target.tvAttribute = null;
    target.tvAmount = null;
    target.tvIsStock = null;
    target.buBuy = null;
    target.rlGoodsInfo = null;
    target.rlRight = null;

    // Removing the listeners means the views no longer reference anonymous listeners that hold the
    // activity.
    viewBuModifyAdd.setOnClickListener(null);
    viewBuModifyAdd = null;
    viewBuBuy.setOnClickListener(null);
    viewBuBuy = null;
    viewBuAddQuantity.setOnClickListener(null);
    viewBuAddQuantity = null;
    viewBuLessenQuantity.setOnClickListener(null);
    viewBuLessenQuantity = null;
  }
}
