/*
 * Base for helpers that bind one order row into a recycler view holder. Subclasses supply
 * bindData, and a focus-location listener can be attached afterwards through the setter, then read
 * from the public field.
 */
package com.cn.fenmelio.ocn.order.adapter.helper.base;

import android.content.Context;

import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.base.child.OrderRows;
import com.cn.fenmelio.ocn.order.adapter.helper.callback.FocusLocationListener;
import com.cn.fenmelio.ocn.order.callback.OrderFocusInterface;
import com.cn.fenmelio.ocn.order.callback.OrderOperationInterface;

import java.util.List;

public abstract class AbstractGoodsAdapterHelper {

    public FocusLocationListener locationListener;

    public AbstractGoodsAdapterHelper(Context ctx, List<OrderRows> list, OrderOperationInterface myInterface, OrderFocusInterface focusInterface){

    }

    /**
     * Called once per row with the holder, that row's adapter position and its order data.
     */
    public abstract void bindData(RecyclerViewHolder helper, int position, OrderRows datas);

    public void setFocusLocationListener(FocusLocationListener listener){
        this.locationListener = listener;
    }
}
