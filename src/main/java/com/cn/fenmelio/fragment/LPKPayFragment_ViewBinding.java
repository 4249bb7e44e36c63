/*
 * Connects the gift-card payment fragment to its layout. The constructor looks up each view by id
 * in the inflated root and stores it in the matching fragment field, and unbind clears those
 * fields again. ButterKnife.bind in the fragment's onCreateView creates this binding, and
 * onDestroyView calls unbind.
 */
package com.cn.fenmelio.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cn.fenmelio.R;

public class LPKPayFragment_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind, which marks the bindings as released.
   */
  private LPKPayFragment target;

  @UiThread
  public LPKPayFragment_ViewBinding(LPKPayFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is missing or the view has
    // another type, so a mismatched layout fails at bind time.
    target.etCardNum = Utils.findRequiredViewAsType(source, R.id.etCardNum, "field 'etCardNum'", EditText.class);
    target.etCardPw = Utils.findRequiredViewAsType(source, R.id.etCardPw, "field 'etCardPw'", EditText.class);
    target.btnConfirm = Utils.findRequiredViewAsType(source, R.id.bu_confirm, "field 'btnConfirm'", Button.class);
    target.btnPay = Utils.findRequiredViewAsType(source, R.id.buPay, "field 'btnPay'", Button.class);
    target.tvInputError = Utils.findRequiredViewAsType(source, R.id.tvInputError, "field 'tvInputError'", TextView.class);
    target.rlConfirmLpk = Utils.findRequiredViewAsType(source, R.id.relative_confirm_lpk, "field 'rlConfirmLpk'", RelativeLayout.class);
    target.rlInputLpk = Utils.findRequiredViewAsType(source, R.id.relative_input_lpk, "field 'rlInputLpk'", RelativeLayout.class);
    target.tvLPKNum = Utils.findRequiredViewAsType(source, R.id.tvLPKNum, "field 'tvLPKNum'", TextView.class);
    target.tvLPKBalance = Utils.findRequiredViewAsType(source, R.id.tvLPKBalance, "field 'tvLPKBalance'", TextView.class);
    target.tvBalanceLack = Utils.findRequiredViewAsType(source, R.id.tvBalanceLack, "field 'tvBalanceLack'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LPKPayFragment target = this.target;
    // A second unbind throws instead of nulling the views again; target is cleared before the
    // fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etCardNum = null;
    target.etCardPw = null;
    target.btnConfirm = null;
    target.btnPay = null;
    target.tvInputError = null;
    target.rlConfirmLpk = null;
    target.rlInputLpk = null;
    target.tvLPKNum = null;
    target.tvLPKBalance = null;
    target.tvBalanceLack = null;
  }
}
