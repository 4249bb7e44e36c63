/*
 * Fills a popup list with one button per store-type code and gives each code from 1 to 6 a fixed
 * label. Tapping a button passes that code, and the cart items mapped to it in the shared map, to
 * the ChoiceStoreType callback. It then dismisses the popup that was passed in at construction.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.CommonAdapter;
import com.cn.fenmelio.base.ViewHolder;
import com.cn.fenmelio.entity.base.child.CartItems;
import com.cn.fenmelio.myinterface.ChoiceStoreType;

import java.util.List;

public class GoodsClassificationAdapter extends CommonAdapter<Integer> {
    private ChoiceStoreType myInterface;
    private PopupWindow mPopWindow;
    /**
     * Cart items keyed by store-type code; they are looked up only when a button is tapped.
     */
    private SimpleArrayMap<Integer, List<CartItems>> datas;
    public GoodsClassificationAdapter(Context context, List<Integer> mDatas, int itemLayoutId, ChoiceStoreType myInterface, SimpleArrayMap<Integer, List<CartItems>> datas, PopupWindow mPopWindow) {
        super(context, mDatas, itemLayoutId);
        this.myInterface=myInterface;
        this.mPopWindow=mPopWindow;
        this.datas=datas;
    }

    @Override
    public void convert(int position,ViewHolder helper, Integer item) {
        Button bu_ClassName =helper.getView(R.id.bu_ClassName);
        // A code outside 1 to 6 sets no text, so the button keeps whatever label it already had.
        if(item==1){
            bu_ClassName.setText("普通商品");
        }else if(item==2){
            bu_ClassName.setText("跨境商品");
        }else if(item==3){
            bu_ClassName.setText("自提商品");
        }else if(item==4){
            bu_ClassName.setText("京东商品");
        }else if(item==5){
            bu_ClassName.setText("苏宁商品");
        }else if(item==6){
            bu_ClassName.setText("兑换商品");
        }
        // The listener captures the type code, not the list position, so code 3 shown at position
        // 0 still reports 3.
        bu_ClassName.setOnClickListener(new MyOnClickListener(item));
    }

    private class MyOnClickListener implements View.OnClickListener {
        private int itemPos;

        public MyOnClickListener(int position) {
            itemPos=position;
        }

        @Override
        public void onClick(View v) {
            // SimpleArrayMap.get returns null for a code with no entry, so the callback may
            // receive null items.
            myInterface.choiceStoreType(itemPos,datas.get(itemPos));
            mPopWindow.dismiss();
        }
    }
}
