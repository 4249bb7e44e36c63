/*
 * Binds order rows in a recycler list by handing each row to one of two helpers chosen by the
 * row's type_id: "03" goes to a ServiceGoodsAdapterHelper and any other value to a
 * GoodsAdapterHelper. The helper is kept in the view holder's tag and reused while its class still
 * fits the row. Otherwise a new helper replaces it. Every new helper gets this adapter as its
 * FocusLocationListener, so the focus positions and first item view it reports land in the fields
 * below, where requestFistFocus and outside callers read them.
 */
package com.cn.fenmelio.ocn.order.adapter;

import android.content.Context;
import android.view.View;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.ocn.order.adapter.helper.GoodsAdapterHelper;
import com.cn.fenmelio.ocn.order.adapter.helper.ServiceGoodsAdapterHelper;
import com.cn.fenmelio.ocn.order.adapter.helper.base.AbstractGoodsAdapterHelper;
import com.cn.fenmelio.ocn.order.adapter.helper.callback.FocusLocationListener;
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;

import java.util.List;

public class GoodsOrderAdapter extends BaseRecyclerAdapter<OrderRows> implements FocusLocationListener {
    /**
     * Starts at -1 and changes only through onFocusLocationChange, like the two fields below.
     */
    public int selectPosition = -1;
    public int onLostFocusSelectPosition = 0;
    public int onLoadMoreSelectViewId = -1;
    private OrderOperationInterface myInterface;
    private OrderFocusInterface focusInterface;
    /**
     * Null until a helper calls onInitFistItemView, so requestFistFocus does nothing before then.
     */
    private View fistFocusItemView;

    public GoodsOrderAdapter(Context context, List<OrderRows> datas, OrderOperationInterface myInterface, OrderFocusInterface focusInterface) {
        super(context, datas);
        this.myInterface = myInterface;
        this.focusInterface = focusInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_goods_order_of_ocn;
    }

    @Override
    public void bindData(RecyclerViewHolder viewHolder, int position, OrderRows item) {
        // getType_id() must not be null, since equals is called on it. "03" gives 1 and anything
        // else gives 0.
        int orderType = getOrderType(item);
        if(item.getType_id().equals("03")){
            orderType = 1;
        }

        AbstractGoodsAdapterHelper adapterHelper = null;

        // A recycled holder can still carry the helper of the other row kind, so its class is
        // checked before reuse.
        Object object = viewHolder.getTag();
        if(object!=null){
            boolean isRight = checkHelperTagTypeIsRight(object, orderType);
            if(isRight){
                adapterHelper = (AbstractGoodsAdapterHelper) object;
            } else {
                adapterHelper = getAdapterHelper(orderType);
                viewHolder.setTag(adapterHelper);
            }
        } else {
            adapterHelper = getAdapterHelper(orderType);
            viewHolder.setTag(adapterHelper);
        }

        // The helper is never null here, because orderType can only be 0 or 1.
        adapterHelper.bindData(viewHolder, position, item);
    }

    /**
     * Returns false for any orderType other than 0 or 1, which forces a new helper.
     */
    private boolean checkHelperTagTypeIsRight(Object object, int orderType){
        boolean result = false;
        switch (orderType){
            case 0:
                result = object instanceof GoodsAdapterHelper;
                break;
            case 1:
                result = object instanceof ServiceGoodsAdapterHelper;
                break;
        }
        return result;
    }

    /**
     * For example, "03" gives 1 and "01" gives 0.
     */
    public int getOrderType(OrderRows orderRows){
        int orderType = 0;
        if(orderRows.getType_id().equals("03")){
            orderType = 1;
        }
        return orderType;
    }

    /**
     * Returns null for any type other than 0 or 1. Callers pass only those two values.
     */
    private AbstractGoodsAdapterHelper getAdapterHelper(int orderType){
        AbstractGoodsAdapterHelper adapterHelper = null;
        if(orderType==0){
            adapterHelper = new GoodsAdapterHelper(mContext, mData, myInterface, focusInterface);
            adapterHelper.setFocusLocationListener(this);
        } else if(orderType==1){
            adapterHelper = new ServiceGoodsAdapterHelper(mContext, mData, myInterface, focusInterface);
            adapterHelper.setFocusLocationListener(this);
        }
        return adapterHelper;
    }

    /**
     * Does nothing while no helper reports a view that shows the first item. withTime is a delay
     * in milliseconds.
     */
    public void requestFistFocus(long withTime) {
        if (fistFocusItemView != null) {
            // The runnable runs on the view's thread after withTime milliseconds, for example 300
            // for a 300 ms delay.
            fistFocusItemView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // The field is read again when the runnable runs, so it focuses whatever view
                    // the field holds at that moment, which may not be the view the runnable was
                    // posted on.
                    if (fistFocusItemView != null) {
                        fistFocusItemView.requestFocus();
                    }
                }
            }, withTime);
        }
    }

    @Override
    public void onFocusLocationChange(int selectPosition, int onLostFocusSelectPosition, int onLoadMoreSelectViewId) {
        this.selectPosition = selectPosition;
        this.onLostFocusSelectPosition = onLostFocusSelectPosition;
        this.onLoadMoreSelectViewId = onLoadMoreSelectViewId;
    }

    @Override
    public void onInitFistItemView(View fistItemView) {
        // The most recent call wins.
        this.fistFocusItemView = fistItemView;
    }
}
