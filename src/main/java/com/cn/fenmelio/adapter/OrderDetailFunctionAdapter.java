/*
 * Shows each string in the list as a button label and forwards a click, with the row's position
 * and label, to OrderBtFunctionInterface.onClickBtItem, which decides the action.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.myinterface.OrderBtFunctionInterface;

import java.util.List;

public class OrderDetailFunctionAdapter extends BaseRecyclerAdapter<String>{

    private OrderBtFunctionInterface myInterface ;

    public OrderDetailFunctionAdapter(Context ctx, List<String> list,OrderBtFunctionInterface myInterface) {
        super(ctx, list);
        this.myInterface=myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_orderdetail_bt;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position,String item) {
        Button btContext = holder.getButton(R.id.btContext);
        btContext.setText(item);
        // Each bind creates a new listener that captures the current position and label, so a
        // recycled button reports its latest row.
        btContext.setOnClickListener(new MyOnClickListener(position,item));
    }

    private class MyOnClickListener implements View.OnClickListener{

        private int position;
        /**
         * Holds the button label, not an Android Context.
         */
        private String context;

        public MyOnClickListener(int position,String context) {
            this.position=position;
            this.context=context;
        }

        @Override
        public void onClick(View v) {
            myInterface.onClickBtItem(position,context);
        }
    }
}
