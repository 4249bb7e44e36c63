/*
 * Lets a user pay an order with a gift card on a D-pad-driven screen. The user types a card number
 * and password, and the confirm button posts them as a gift-card exchange request. The response
 * swaps the input layout for a confirmation layout that shows the card code, its balance and any
 * shortfall against the order total. The pay button then passes the returned card id to the
 * JDLpkPayInterface callback. The host needs to call setInterface and setJdLpkPayInterface first,
 * and to forward key presses to onKeyDown, which is not a framework override; the click, focus and
 * key handlers share isInput to decide whether left and right turn the page.
 */
package com.cn.fenmelio.fragment;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseMyFragment;
import com.cn.fenmelio.entity.gsonbean.LPKExchangeGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.JDLpkPayInterface;
import com.cn.fenmelio.myinterface.JDPaypageTurning;
import com.cn.fenmelio.utils.AppUtils;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;

public class LPKPayFragment extends BaseMyFragment{
    @BindView(R.id.etCardNum)
    EditText etCardNum;
    @BindView(R.id.etCardPw)
    EditText etCardPw;
    @BindView(R.id.bu_confirm)
    Button btnConfirm;
    @BindView(R.id.buPay)
    Button btnPay;
    @BindView(R.id.tvInputError)
    TextView tvInputError;
    @BindView(R.id.relative_confirm_lpk)
    RelativeLayout rlConfirmLpk;//确认信息布局
    @BindView(R.id.relative_input_lpk)
    RelativeLayout rlInputLpk;//输入礼品卡布局
    @BindView(R.id.tvLPKNum)
    TextView tvLPKNum;//礼品卡卡号
    @BindView(R.id.tvLPKBalance)
    TextView tvLPKBalance;//礼品卡余额
    @BindView(R.id.tvBalanceLack)
    TextView tvBalanceLack;

    /**
     * Shared with MyHandler, which parses each response with it; it is created in onCreateView, so
     * it exists before any request is sent.
     */
    public Gson gson;//用于解析JSON
    private JDPaypageTurning mTurning;//跳转
    private JDLpkPayInterface jdLpkPayInterface;

    /**
     * Holds the last parsed exchange response; only the handler sets it, and the pay button reads
     * the card id from it.
     */
    private LPKExchangeGB lpkExchangeGB;//礼品卡实体类
    /**
     * Becomes true after a field is clicked for typing, and any focus change on either field sets
     * it false again; while it is true, onKeyDown does not consume D-pad left or right.
     */
    private boolean isInput = false; //是否处于输入状态
    private int onItemFocus = -1;
    private String lpkNum;//礼品卡卡号
    private String lpkPwd;//礼品卡密码
    /**
     * Order amount as text from the arguments; it is parsed to a double only when a successful
     * response arrives.
     */
    private String feeTotal;//订单金额
    private double payOrderTotal;//支付金额
    private double payCardValue;//礼品卡余额

    /**
     * Created with the fragment, so the response to every request sent from here lands on this
     * handler.
     */
    private MyHandler mHandler = new MyHandler(this);

    /**
     * Focus is requested 200 ms later rather than at once; the null check covers the views being
     * unbound by onDestroyView within that window.
     */
    private void setPayButtonFocus(){
        btnPay.postDelayed(new Runnable() {
            @Override
            public void run() {
                if(btnPay != null){
                    btnPay.requestFocus();
                }
            }
        }, 200);
    }

    /**
     * Packs the order amount and an event bus code into the arguments; init reads feeTotal back
     * from them.
     */
    public static LPKPayFragment getInstance(String feeTotal, int eventBusCode) {
        LPKPayFragment lpkPayFragment = new LPKPayFragment();
        Bundle b = new Bundle();
        b.putString("feeTotal",feeTotal);
        b.putInt("eventBusCode", eventBusCode);
        lpkPayFragment.setArguments(b);
        return lpkPayFragment;
    }

    Unbinder unbinder;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_lpkpay, container, false);
        // Binding must happen before init, which attaches listeners to the bound views.
        unbinder = ButterKnife.bind(this, v);
        gson = new Gson();
        init();
        return v;
    }

    private void init(){
        feeTotal = getArguments().getString("feeTotal");
        btnConfirm.setOnClickListener(new MyClickListener());
        btnPay.setOnClickListener(new MyClickListener());
        etCardNum.setOnClickListener(new MyClickListener());
        etCardPw.setOnClickListener(new MyClickListener());
        etCardNum.setOnFocusChangeListener(new MyFocusChangeListener());
        etCardPw.setOnFocusChangeListener(new MyFocusChangeListener());
    }

    /**
     * One class serves all four clickable views and dispatches by view id.
     */
    class MyClickListener implements View.OnClickListener{
        @Override
        public void onClick(View v) {
            switch (v.getId()){
                case R.id.etCardNum:
                    isInput = true;
                    // Setting an input type lets the field accept typing; onKeyDown resets it to
                    // TYPE_NULL on Back.
                    etCardNum.setInputType(InputType.TYPE_CLASS_NUMBER);
                    etCardNum.requestFocus();
                    //打开软键盘
                    InputMethodManager imm = (InputMethodManager) etCardNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.showSoftInput(etCardNum, 0);
                    break;
                case R.id.etCardPw:
                    isInput = true;
                    // Combines the text class with the password variation so the entry is masked.
                    etCardPw.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    etCardPw.requestFocus();
                    //打开软键盘
                    InputMethodManager imm2 = (InputMethodManager) etCardPw.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm2.showSoftInput(etCardPw, 0);
                    break;
                case R.id.bu_confirm://提交
                    lpkNum = etCardNum.getText().toString().trim();
                    lpkPwd = etCardPw.getText().toString().trim();
                    // Both values are trimmed first, so a value of only spaces counts as empty and
                    // no request is sent.
                    if(TextUtils.isEmpty(lpkNum) || TextUtils.isEmpty(lpkPwd)){
                        tvInputError.setVisibility(View.VISIBLE);
                        tvInputError.setText("礼品卡卡号或密码不能为空，请重新输入");
                    } else {
                        tvInputError.setVisibility(View.GONE);
                        lpkVertify(lpkNum, lpkPwd);
                    }
                    break;
                case R.id.buPay://支付
                    // Passes the card id from the latest exchange response to the payment
                    // callback; lpkExchangeGB is set only after a response has been parsed.
                    jdLpkPayInterface.lpkPay(lpkExchangeGB.getBody().getCard().getCard_id());
                    break;
            }
        }
    }

    /**
     * lpk验证
     * @param lpkCode 礼品卡验证码
     * @param password 密码
     */
    private void lpkVertify(String lpkCode, String password){
        // The dialog stays up until MyHandler receives the response and dismisses it; 0x101 is the
        // msg.what value the handler switches on.
        promptDialog.show();
        RequestEntity entity = new RequestEntity("business.gift-card.exchange");
        entity.addBodyParameter("auth_code", lpkCode);
        entity.addBodyParameter("password", password);
        Xhttp.post(mHandler, entity, 0x101, requestSwitch);
    }

    public void setInterface(JDPaypageTurning mTurning){
        this.mTurning = mTurning;
    }

    //礼品卡支付
    public void setJdLpkPayInterface(JDLpkPayInterface jdLpkPayInterface){
        this.jdLpkPayInterface = jdLpkPayInterface;
    }

    /**
     * Returns true when this fragment acted on the key. Left and right are acted on only outside
     * typing mode and while a card field has focus, turning the page with argument 2.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event){
        boolean res = false;
        switch (keyCode) {
            case KeyEvent.KEYCODE_DPAD_LEFT:
                if (!isInput){
                    if(etCardNum.hasFocus() || etCardPw.hasFocus()){
                        mTurning.theToLeft(2);
                        res = true;
                    } else {
                        if(onItemFocus == 0){
                            res = true;
                        }
                    }
                }
                break;
            case KeyEvent.KEYCODE_DPAD_RIGHT:
                if (!isInput) {
                    if(etCardNum.hasFocus() || etCardPw.hasFocus()){
                        mTurning.theToRight(2);
                        res = true;
                    }
                }
                break;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_ESCAPE:
                // Back first leaves typing mode: if either field still has an input type, both are
                // reset to TYPE_NULL and the keyboard is hidden. Only once both are already
                // TYPE_NULL does a later Back clear the focused field's text, checking the card
                // number before the password.
                if(etCardNum.getInputType() != InputType.TYPE_NULL ||
                        etCardPw.getInputType() != InputType.TYPE_NULL ){
                    etCardNum.setInputType(InputType.TYPE_NULL);
                    etCardPw.setInputType(InputType.TYPE_NULL);
                    //隐藏软键盘
                    InputMethodManager imm3 = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm3.hideSoftInputFromWindow(getActivity().getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    res = true;
                    break;
                } else {
                    if(etCardNum.hasFocus() && !TextUtils.isEmpty(etCardNum.getText().toString())){
                        etCardNum.setText("");
                        res = true;
                        break;
                    }
                    if (etCardPw.hasFocus() && !TextUtils.isEmpty(etCardPw.getText().toString())){
                        etCardPw.setText("");
                        res = true;
                    }
                }
                break;
        }
        return res;
    }

    /**
     * Ignores whether focus was gained or lost, so any focus change on either field ends typing
     * mode; the null check returns early once the views have been unbound.
     */
    class MyFocusChangeListener implements View.OnFocusChangeListener{
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if(etCardNum == null || etCardPw == null){
                return;
            }
            switch (v.getId()){
                case R.id.etCardNum:
                    isInput = false;
                    break;
                case R.id.etCardPw:
                    isInput = false;
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; MyHandler and the delayed focus runnable check for null to
        // detect this.
        unbinder.unbind();
    }

    /**
     * Holds the fragment only weakly, so a pending request does not keep a destroyed fragment
     * reachable; once the fragment is collected, the response is dropped.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<LPKPayFragment> mFragment;

        public MyHandler(LPKPayFragment fragment) {
            mFragment = new WeakReference<>(fragment);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LPKPayFragment fragment = mFragment.get();
            if(fragment != null){
                // The dialog is dismissed before the unbound check, so it closes even when the
                // views are gone.
                fragment.promptDialog.dismiss();
                // The views are null after unbind, and a response can still arrive then.
                if(fragment.tvInputError == null){
                    return;
                }
                // The response body is expected as a String in msg.obj.
                String jsonStr = (String) msg.obj;
                switch (msg.what){
                    case 0x101:
                        fragment.lpkExchangeGB = fragment.gson.fromJson(jsonStr, LPKExchangeGB.class);
                        // Only the code "success" counts as a valid card; any other code shows the
                        // server message below the inputs.
                        if(fragment.lpkExchangeGB.getCode().equals("success")){//校验成功
                            fragment.tvInputError.setVisibility(View.GONE);
                            //隐藏礼品卡输入布局
                            fragment.rlConfirmLpk.setVisibility(View.VISIBLE);
                            fragment.rlInputLpk.setVisibility(View.GONE);
                            //显示信息
                            fragment.tvLPKNum.setText(fragment.lpkExchangeGB.getBody().getCard().getAuth_code());
                            fragment.tvLPKBalance.setText(AppUtils.moneyConversion(fragment.lpkExchangeGB.getBody().getCard().getCard_balance()));

                            // Both amounts are parsed from strings here: the order total from the
                            // fragment arguments and the balance from the response.
                            fragment.payOrderTotal = Double.parseDouble(fragment.feeTotal);
                            fragment.payCardValue = Double.parseDouble(fragment.lpkExchangeGB.getBody().getCard().getCard_balance());

                            // Example: an order of 100.00 with a card balance of 30.50 gives
                            // leftMoney 69.50, which is shown in white after the shortfall text. A
                            // balance equal to or above the total hides the notice but keeps its
                            // space.
                            if(fragment.payCardValue < fragment.payOrderTotal){
                                double leftMoney = fragment.payOrderTotal - fragment.payCardValue;
                                String leftMoneyText = AppUtils.moneyConversion(leftMoney)+"元";
                                fragment.tvBalanceLack.setVisibility(View.VISIBLE);
                                fragment.tvBalanceLack.setText(Html.fromHtml("余额不足，请使用其他方式支付剩余需支付金额："+"<font color='#ffffff'>"+leftMoneyText+"</font>"));
                            } else {
                                fragment.tvBalanceLack.setVisibility(View.INVISIBLE);
                            }
                            //处理焦点
                            fragment.setPayButtonFocus();
                        } else {//校验失败
                            fragment.tvInputError.setVisibility(View.VISIBLE);
                            fragment.tvInputError.setText(fragment.lpkExchangeGB.getMsg());
                        }
                        break;
                }
            }
        }
    }
}
