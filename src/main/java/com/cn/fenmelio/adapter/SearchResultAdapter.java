/*
 * Lists search results as text rows and highlights the part of each goods name that matches the
 * current keyword. refresh(list, tvInputBox) takes the keyword from the input box, so highlighting
 * follows what was typed when refresh was called. Focusing a row swaps its background, lets the
 * name scroll and hands the row's position and item to SearchGroupGoods. Rows are kept by position
 * so itemHasFocus can check them.
 */
package com.cn.fenmelio.adapter;

import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.SearchGoodsBean;
import com.cn.fenmelio.myinterface.SearchGroupGoods;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.view.RollTextView;

import java.util.List;

public class SearchResultAdapter extends BaseRecyclerAdapter<SearchGoodsBean> {

    private SearchGroupGoods mInterface;
    /**
     * Null until set; while it is null or empty, rows show the plain name.
     */
    private String keyWord;

    private SimpleArrayMap<Integer,RollTextView> tvContextMap;

    public SearchResultAdapter(Context ctx, List<SearchGoodsBean> list, SearchGroupGoods mInterface) {
        super(ctx, list);
        this.mInterface = mInterface;
        this.tvContextMap = new SimpleArrayMap<>();
    }

    public void setKeyWord(String keyWord){
        this.keyWord = keyWord;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_searchresult;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, final int position, final SearchGoodsBean item) {
        RollTextView tvResult = (RollTextView)holder.getView(R.id.tvResult);
        String goodsName = AppUtils.killNull(item.getGoods_name());
        tvResult.setText(goodsName);
        // Highlighting happens only when both name and keyword are non-empty, and the keyword is
        // lowercased first, so typing "Milk" matches with "milk". Otherwise the plain text set
        // above stays.
        if(!TextUtils.isEmpty(goodsName) && !TextUtils.isEmpty(keyWord))
            tvResult.setText(AppUtils.matcherSearchText(-995584,goodsName,keyWord.toLowerCase()));
        tvContextMap.put(position,tvResult);
        tvResult.setOnFocusChangeListener(new MyOnFocusChangeListener(position,item));
    }

    public void refresh(List<SearchGoodsBean> list,TextView tvInputBox) {
        // The keyword is stored before the base refresh, so binds that follow use the new keyword.
        setKeyWord(tvInputBox.getText().toString());
        refresh(list);
    }

    /**
     * Same lookup as the goods adapter: keys 0 through size-1, returning true at the first focused
     * row.
     */
    public boolean itemHasFocus(){
        int size = tvContextMap.size();
        if(size > 0){
            for (int i=0;i<size;i++){
                if(tvContextMap.get(i).hasFocus()){
                    return true;
                }
            }
        }
        return false;
    }

    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private int position;
        private SearchGoodsBean item;

        public MyOnFocusChangeListener(int position, SearchGoodsBean item){
            this.position = position;
            this.item = item;
        }

        /**
         * setBackground(Drawable) needs API 16, which this annotation marks.
         */
        @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The listener is attached to the RollTextView itself, so this cast holds.
            RollTextView tvResult = (RollTextView)v;
            if(hasFocus){
                tvResult.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_searchresult_on));
                tvResult.setEllipsize(TextUtils.TruncateAt.MARQUEE); //滚动
                mInterface.groupData(position,item);
            }else{
                tvResult.setBackground(ContextCompat.getDrawable(mContext,R.drawable.shape_searchresult_off));
                tvResult.setEllipsize(TextUtils.TruncateAt.END); //省略号
            }

        }
    }
}
