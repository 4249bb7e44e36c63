/*
 * Binds each CartItems entry to a cart row, showing its name, spec attributes, price, quantity,
 * image and checked state, and runs a quantity-edit dialog for one row at a time. Pressing a row's
 * edit button stores that row in mIndex, builds the dialog and posts a stock query. The shared
 * MyHandler then receives each response by the code passed to Xhttp.post (530 stock, 529 delete,
 * 531 update): it shows the dialog, removes the row or writes the new quantity. The dialog, its
 * views, mIndex, mStorage and mSentNum all belong to the edit opened last. Focus listeners scale
 * the focused view and report it to CartInterface, and per-position view maps let callers read or
 * move that focus.
 */
package com.cn.fenmelio.adapter;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.activity.CartActivity;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.entity.gsonbean.GoodsStocksGB;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.httputils.RequestEntity;
import com.cn.fenmelio.httputils.Xhttp;
import com.cn.fenmelio.myinterface.CartInterface;
import com.cn.fenmelio.ocn.manager.vip_info.OCNVipInfoHelper;
import com.cn.fenmelio.ocn.manager.vip_info.callback.IGetPriceCallBack;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.BitmapOptions;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.UtilFormat;
import com.cn.fenmelio.view.RollTextView;
import com.cn.fenmelio.view.dialog.MyPromptDialog;
import com.facebook.drawee.view.SimpleDraweeView;
import com.google.gson.Gson;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * The adapter is itself the click listener for the four buttons of the edit dialog, and onClick
 * tells them apart by view id.
 */
public class CartGoodsAdapter extends BaseRecyclerAdapter<CartItems> implements View.OnClickListener{

    private CartInterface mInterface;

    /**
     * Both maps are keyed by adapter position and hold the view last bound there, because each
     * bindData call overwrites the entry for its position.
     */
    private SimpleArrayMap<Integer, View> goodsInfoMap, goodsEditMap;
    /**
     * Index into mData of the row whose edit dialog is open. It is set in the edit button's click
     * handler and read by onClick and MyHandler.
     */
    private int mIndex;
    private Gson gson = new Gson();
    private MyHandler handler = new MyHandler(this);
    /**
     * Field initializers run after the base constructor, so this cast sees the mContext that
     * super(ctx, list) leaves. A context that is not a CartActivity makes construction throw
     * ClassCastException.
     */
    private CartActivity cartActivity = (CartActivity) mContext;

    private Dialog dialog;
    private TextView goodsNum;
    private TextView tvnum, tvstorage;
    private MyPromptDialog promptDialog;
    private DialogBox dialogBox = new DialogBox();
    /**
     * Stock count from the last successful 530 response. Until one arrives it is 0, which blocks
     * the add button.
     */
    private int mStorage;
    /**
     * Quantity text sent with the last update request, which the 531 branch reads back.
     */
    private String mSentNum;

    public CartGoodsAdapter(Context ctx, List<CartItems> list, CartInterface mInterface) {
        super(ctx,list);
        this.mInterface = mInterface;
        goodsInfoMap = new SimpleArrayMap<>();
        goodsEditMap = new SimpleArrayMap<>();

        // One spinner is reused for every request: it is shown before each post and dismissed by
        // the handler on any response.
        promptDialog = MyPromptDialog.create(ctx)
                .setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
                .setLabel("加载中~")
                .setCancellable(true);
    }
    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_good_cart;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final CartItems item) {
        RelativeLayout rlMain = (RelativeLayout) holder.getView(R.id.rlMain);
        final RelativeLayout rl_goodsInfo = (RelativeLayout) holder.getView(R.id.rl_goodsInfo);
        final SimpleDraweeView ivGoodsPic = (SimpleDraweeView) holder.getView(R.id.ivGoodsPic);
        final TextView tvGoodsNum = holder.getTextView(R.id.tvGoodsNum);

        final TextView tvGoodsPrice = holder.getTextView(R.id.tvGoodsPrice);
        RollTextView tvGoodsName = (RollTextView) holder.getView(R.id.tvGoodsName);
        TextView tvAttr = (TextView) holder.getView(R.id.tvAttr);
        Button goodEdit = holder.getButton(R.id.bt_cart_edit);
        final CheckBox cartGoodsChecked = (CheckBox) holder.getView(R.id.cartGoodsChecked);
        ImageView iv_zhuanqu_icon = holder.getImageView(R.id.iv_zhuanqu_icon);

        tvGoodsName.setText(item.getGoods_name());      //商品名称
        //商品属性 类似：背景颜色: 白色 格式大小: C183155类似
        if (TextUtils.isEmpty(item.getSku_name())) {
            tvAttr.setText("");
        } else {
            // Builds "type:name" pairs, for example type_spec1 "Color", sku_spec1_name "White",
            // type_spec2 "Size" and sku_spec2_name "L" give "Color:White Size:L". The second pair
            // is added only when type_spec2 is non-empty.
            String arrt = AppUtils.killNull(item.getType_spec1()) + ":" + AppUtils.killNull(item.getSku_spec1_name());
            if (!TextUtils.isEmpty(item.getType_spec2())) {
                arrt = arrt + " " + AppUtils.killNull(item.getType_spec2()) + ":" + AppUtils.killNull(item.getSku_spec2_name());
            }
            tvAttr.setText(arrt);
        }
        //价格
        if (Parameter.APPTYPE == 22 && item.isIs_vip_store()){
            iv_zhuanqu_icon.setVisibility(View.VISIBLE);
            // The price label is written only when the callback fires. Until then the view keeps
            // whatever text it already had.
            OCNVipInfoHelper.getInstance().getVipCurrentDiscountPrice(item.getSale_price(), new IGetPriceCallBack() {
                @Override
                public void onGetVipInfoBack(String price) {
                    tvGoodsPrice.setText("" + price);
                }
            });
        }else {
            iv_zhuanqu_icon.setVisibility(View.INVISIBLE);
            // sale_price is parsed as a double, so a non-numeric string throws
            // NumberFormatException here.
            tvGoodsPrice.setText("" + AppUtils.moneyConversion(Double.parseDouble(item.getSale_price())));
        }

        //数量

        tvGoodsNum.setText("X" + item.getSku_num());

        //商品图片
        ivGoodsPic.setController(BitmapOptions.getF_ClassifiedDisplayIMG(AppUtils.pictureLink(item.getSku_photo1())));

        /**
         *  点击选中商品
         */

        if (item.isChecked()) {
            // The background is reset from the model on every bind, so a recycled view shows this
            // item's state rather than the previous one's.
            cartGoodsChecked.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.check));
        } else {
            cartGoodsChecked.setBackgroundDrawable(ContextCompat.getDrawable(mContext, R.drawable.nocolor));
        }

        // Toggles the model flag first, then redraws the box and passes the whole list to the
        // activity's bottomMessage.
        rl_goodsInfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                item.setChecked(!item.isChecked());
                if (item.isChecked()) {
                    cartGoodsChecked.setBackgroundResource(R.drawable.check);

                    StatisticsManage.getInstance()
                            .clickAction(cartActivity,"sp4","checked")
                            .setParam(cartActivity,"sp3",item.getSku_id())
                            .uploadAction(cartActivity);
                } else {
                    cartGoodsChecked.setBackgroundResource(R.drawable.nocolor);

                    StatisticsManage.getInstance()
                            .clickAction(cartActivity,"sp4","unchecked")
                            .setParam(cartActivity,"sp3",item.getSku_id())
                            .uploadAction(cartActivity);
                }
                cartActivity.bottomMessage(mData);
            }
        });

        goodEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // mIndex must be set before the dialog and stock request, because the dialog
                // buttons and the handler all act on mData.get(mIndex). The dialog is not shown
                // here; only a successful stock response shows it.
                mIndex = position;
                showDialog(item, tvGoodsNum);
                getProdQuantityByStorage(item.getGoods_id(), item.getSku_id());

                StatisticsManage.getInstance()
                        .clickAction(cartActivity,"sp4","change-num")
                        .setParam(cartActivity,"sp3",mData.get(mIndex).getSku_id())
                        .uploadAction(cartActivity);
            }
        });
        // focusChildren is 0 for the info area and 1 for the edit button and is passed to
        // summaryOnFocus. setChildrenFocus numbers the same views 1 and 2.
        rl_goodsInfo.setOnFocusChangeListener(new MyOnFocusChangeListener(rlMain, position, 0, tvGoodsName));
        goodEdit.setOnFocusChangeListener(new MyOnFocusChangeListener(rlMain, position, 1));

        // Record this position's views so the focus lookups and setChildrenFocus can reach them.
        goodsInfoMap.put(position, rl_goodsInfo);
        goodsEditMap.put(position, goodEdit);
    }

    /**
     * 编辑商品数量对话框
     *
     * @param cartItem
     * @param goodsNum
     */
    private void showDialog(CartItems cartItem, TextView goodsNum) {
        // Keeps the row's quantity label so a successful update can write the new "X" value into
        // it.
        this.goodsNum = goodsNum;
        // A new Dialog replaces the field on every call, so the handler always works with the one
        // built last.
        dialog = new Dialog(mContext, R.style.myDialogTheme2);
        View view = View.inflate(mContext, R.layout.dialog_cart_good_view, null);
        Button btAdd = (Button) view.findViewById(R.id.bt_add_good);
        Button btsub = (Button) view.findViewById(R.id.bt_sub_good);
        Button btupdate = (Button) view.findViewById(R.id.bt_confirm_update);
        Button btdel = (Button) view.findViewById(R.id.bt_del_good);
        tvnum = (TextView) view.findViewById(R.id.tv_good_num);
        tvstorage = (TextView) view.findViewById(R.id.tv_good_storage);
        // The counter starts at the cart quantity, which bt_confirm_update later compares against.
        tvnum.setText("" + cartItem.getSku_num());
        btAdd.setOnClickListener(this);
        btsub.setOnClickListener(this);
        btupdate.setOnClickListener(this);
        btdel.setOnClickListener(this);
        dialog.setContentView(view);
    }

    /**
     * 查询库存
     * @param goods_id
     * @param sku_id
     */
    private void getProdQuantityByStorage(String goods_id, String sku_id) {
        // The spinner covers the wait for code 530, whose handler sets mStorage and then shows the
        // edit dialog.
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("goods.stocks");
        mRequestEntity
                .addBodyParameter("goods_id", goods_id)
                .addBodyParameter("sku_id", sku_id);
        Xhttp.post(handler, mRequestEntity, 530, requestSwitch);

    }

    private void deleteCartItems() {
        // The delete is posted only while mIndex is still a valid index. Otherwise nothing happens
        // and no spinner appears.
        if (mData.size() > mIndex) {
            RequestEntity mRequestEntity = new RequestEntity("carts.items.delete");
            mRequestEntity.addBodyParameter("sku_id", mData.get(mIndex).getSku_id());
            Xhttp.post(handler, mRequestEntity, 529, requestSwitch);
            promptDialog.show();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.bt_add_good:    // add good
                // Increase is capped at mStorage: with stock 5 and "5" shown, the click changes
                // nothing. With mStorage 0, no increase is possible.
                if (UtilFormat.string2Int(tvnum.getText().toString()) < mStorage) {
                    tvnum.setText("" + (UtilFormat.string2Int(tvnum.getText().toString()) + 1));
                    StatisticsManage.getInstance()
                            .clickAction(cartActivity,"sp4","increase")
                            .setParam(cartActivity,"sp3",mData.get(mIndex).getSku_id())
                            .uploadAction(cartActivity);
                }
                break;
            case R.id.bt_sub_good:     //sub good
                // Decrease stops at 1, so a quantity below one can't be entered; removing the item
                // goes through bt_del_good.
                if (UtilFormat.string2Int(tvnum.getText().toString()) > 1) {
                    tvnum.setText("" + (UtilFormat.string2Int(tvnum.getText().toString()) - 1));
                    StatisticsManage.getInstance()
                            .clickAction(cartActivity,"sp4","decrease")
                            .setParam(cartActivity,"sp3",mData.get(mIndex).getSku_id())
                            .uploadAction(cartActivity);
                }
                break;
            case R.id.bt_confirm_update:   //确定
                StatisticsManage.getInstance()
                        .clickAction(cartActivity,"sp4","ok")
                        .setParam(cartActivity,"sp3",mData.get(mIndex).getSku_id())
                        .uploadAction(cartActivity);
                // A request is sent only when the counter differs from the cart quantity. For
                // example, cart "3" with dialog "3" just closes the dialog. A non-numeric sku_num
                // makes Integer.parseInt throw.
                int quantity = Integer.parseInt(mData.get(mIndex).getSku_num());
                if (quantity != UtilFormat.string2Int(tvnum.getText().toString())) {
                    updateCartItem();
                } else {
                    dialog.dismiss();
                }
                break;
            case R.id.bt_del_good:        //del good
                StatisticsManage.getInstance()
                        .clickAction(cartActivity,"sp4","delete")
                        .setParam(cartActivity,"sp3",mData.get(mIndex).getSku_id())
                        .uploadAction(cartActivity);

                // The dialog stays open here; the 529 handler closes it only on success.
                deleteCartItems();
                break;
        }
    }

    private void updateCartItem() {
        promptDialog.show();
        RequestEntity mRequestEntity = new RequestEntity("carts.items.update");
        // The sent text is stored so the response writes back exactly the requested quantity, even
        // if the counter changes while the request is pending.
        mSentNum = tvnum.getText().toString();
        mRequestEntity.addBodyParameter("sku_id", mData.get(mIndex).getSku_id())
                .addBodyParameter("sku_num", mSentNum);
        Xhttp.post(handler, mRequestEntity, 531, requestSwitch);
    }

    private static class MyHandler extends Handler {
        /**
         * Held weakly so a pending response does not keep the adapter reachable. If it has been
         * collected, the message is ignored.
         */
        private WeakReference<CartGoodsAdapter> myAdapter;

        public MyHandler(CartGoodsAdapter adapter) {
            myAdapter = new WeakReference<>(adapter);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            CartGoodsAdapter adapter = myAdapter.get();
            if (adapter != null) {
                // The spinner is closed for every response code, before the branch on msg.what.
                if (adapter.promptDialog.isShowing()) {
                    adapter.promptDialog.dismiss();
                }

                // Each branch parses msg.obj as the JSON body of the response.
                String jsonStr = (String) msg.obj;

                switch (msg.what) {
                    case 529: //delete cart_items
                        BaseReturnGB mBaseReturnGB = adapter.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (mBaseReturnGB.getCode().equals("success")) {
                            adapter.dialogBox.pwSuccessPrompt(adapter.cartActivity, "删除成功");
                            // The row at mIndex is removed before notifyItemRangeChanged rebinds
                            // all remaining positions. Rebinding refreshes the positions captured
                            // by the click listeners and the entries in the focus maps.
                            // onRefreshAdapter then receives the removed index.
                            adapter.delete(adapter.mIndex);
                            adapter.cartActivity.substituteFocus(true);
                            adapter.notifyItemRangeChanged(0, adapter.mData.size());
                            adapter.dialog.dismiss();
                            adapter.mInterface.onRefreshAdapter(adapter.mIndex, 800);
                            adapter.cartActivity.bottomMessage(adapter.mData);
                        } else {
                            adapter.dialogBox.pwErrorPrompt(adapter.cartActivity, mBaseReturnGB.getMsg());
                        }
                        break;

                    case 531: //update cart_items

                        BaseReturnGB baseReturn = adapter.gson.fromJson(jsonStr, BaseReturnGB.class);
                        if (baseReturn.getCode().equals("success")) {
                            adapter.dialogBox.pwSuccessPrompt(adapter.cartActivity, "修改成功");
                            // The new quantity is the one sent with the request and is
                            // written into both the model and the row label saved in showDialog.
                            int quantity = UtilFormat. string2Int(adapter.mSentNum);

                            adapter.mData.get(adapter.mIndex).setSku_num("" + quantity);
                            adapter.goodsNum.setText("X" + quantity);
                            adapter.cartActivity.bottomMessage(adapter.mData);
                            adapter.dialog.dismiss();
                        } else {
                            // On a failed update the dialog is closed before the error prompt,
                            // while a failed delete leaves it open.
                            adapter.dialog.dismiss();
                            adapter.dialogBox.pwErrorPrompt(adapter.cartActivity, baseReturn.getMsg());
                        }

                        break;
                    case 530: //动态查询库存

                        GoodsStocksGB mGoodsStocksGB = adapter.gson.fromJson(jsonStr, GoodsStocksGB.class);
                        if (mGoodsStocksGB.getCode().equals("success") && mGoodsStocksGB.getBody() != null) {
                            // Stores the stock that caps the add button. The label only shows
                            // whether the count is above zero.
                            adapter.mStorage = mGoodsStocksGB.getBody().getStocks();
                            if (adapter.mStorage > 0) {
                                adapter.tvstorage.setText("库存: 有货");
                            } else {
                                adapter.tvstorage.setText("库存: 无货");
                            }
                            // The dialog is first displayed here, after a successful stock
                            // response. The isShowing check prevents a second show call on an
                            // already visible dialog.
                            if (!adapter.dialog.isShowing()) {
                                adapter.dialog.show();
                            }
                        } else {
                            // On a failed stock query the error is shown and the edit dialog never
                            // appears.
                            adapter.dialogBox.pwErrorPrompt(adapter.cartActivity, mGoodsStocksGB.getMsg());
                        }
                        break;
                }
            }
        }
    }

    /**
     * Tries keys 0 through size minus 1 and returns the first position whose info view has focus.
     * It returns -1 when the list is empty or no bound info view is focused.
     */
    public Integer getGoodsInfoFocusPos() {
        if (getItemCount() != 0) {
            for (int i = 0; i < goodsInfoMap.size(); i++) {
                if (goodsInfoMap.get(i).hasFocus())
                    return i;
            }
            return -1;
        } else return -1;
    }

    /**
     * Same scan as getGoodsInfoFocusPos, over the edit buttons.
     */
    public Integer getGoodsEditFocusPos() {
        if (getItemCount() != 0) {
            for (int i = 0; i < goodsEditMap.size(); i++) {
                if (goodsEditMap.get(i).hasFocus())
                    return i;
            }
            return -1;
        } else return -1;
    }

    /**
     * pos is clamped to the last item, for example pos 7 with 5 items becomes 4. childrenPos 1
     * focuses the info area and 2 the edit button; any other value does nothing. With no items pos
     * becomes -1, no entry is found and nothing is focused.
     */
    public void setChildrenFocus(int childrenPos, int pos) {
        if (pos >= getItemCount()) {
            pos = getItemCount() - 1;
        }
        if (goodsInfoMap.get(pos) != null) {
            if (childrenPos == 1) {
                goodsInfoMap.get(pos).requestFocus();
            } else if (childrenPos == 2) {
                goodsEditMap.get(pos).requestFocus();
            }
        }
    }

    /**
     * Each instance remembers its row's position, which view kind it watches, and optionally the
     * name view to scroll.
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private RelativeLayout rlMain;
        private int position;
        private int focusChildren;
        private RollTextView tvGoodsName;

        public MyOnFocusChangeListener(RelativeLayout rlMain, int pos, int focusChildren) {
            this.rlMain = rlMain;
            this.position = pos;
            this.focusChildren = focusChildren;
        }

        public MyOnFocusChangeListener(RelativeLayout rlMain, int pos, int focusChildren, RollTextView tvGoodsName) {
            this.rlMain = rlMain;
            this.position = pos;
            this.focusChildren = focusChildren;
            this.tvGoodsName = tvGoodsName;
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Only the info area's listener carries the name view, so the marquee runs while the
            // row is focused and the text falls back to an end ellipsis on blur.
            if ((v.getId() == R.id.rl_goodsInfo) && (tvGoodsName != null)) {
                if (hasFocus)
                    tvGoodsName.setEllipsize(TextUtils.TruncateAt.MARQUEE);
                else
                    tvGoodsName.setEllipsize(TextUtils.TruncateAt.END);
            }
            if (hasFocus) {
                mInterface.summaryOnFocus(position, focusChildren);
                // Bringing the view to the front and re-applying its layout params lets the
                // enlarged view draw over its siblings. Buttons grow to 1.06 and other views to
                // 1.04, and both return to 1 on blur.
                rlMain.bringChildToFront(v);
                rlMain.updateViewLayout(v, v.getLayoutParams());
                if (v instanceof Button) {
                    v.animate().scaleX(1.06f).scaleY(1.06f).setDuration(200).start();
                } else {
                    v.animate().scaleX(1.04f).scaleY(1.04f).setDuration(200).start();
                }
            } else {
                v.animate().scaleX(1f).scaleY(1f).setDuration(200).start();
            }
        }
    }
}
