/*
 * Builds a multi-attribute option picker in which each bound row is one attribute, and its options
 * become generated TextView buttons kept in childrenViews[row][option]. The current choice lives
 * in selectedValue (option name per row, "" for none) and saveClick (chosen option index per row,
 * as text). After every bind or click the same three passes run in order. clickGray disables and
 * greys every button, controllerChecked re-enables options found in a stock combination that
 * agrees with the other rows' choices, and getDefault paints the chosen ones. Changes are reported
 * through the SKUInterface set by setSKUInterface.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.GoodsAttrInfo;
import com.cn.fenmelio.myinterface.SKUInterface;
import com.cn.fenmelio.view.SKUViewGroup;

import java.util.List;

public class GiftAttrAdapter extends BaseRecyclerAdapter<GoodsAttrInfo.AttributesBean> {
    private final int SELECTED = 0x100;
    private final int CANCEL = 0x101;
    /**
     * controllerChecked reads getGoodsInfo().get(row) for each row index, so each entry needs one
     * option per attribute, in the same order as the rows.
     */
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    private SKUInterface myInterface;
    /**
     * Starts as one empty array per row, so the three passes skip rows that have not been bound
     * yet.
     */
    private TextView[][] childrenViews;
    /**
     * Maps a row to its chosen option index as a string; holds "" after a cancel and has no entry
     * if the row was never chosen.
     */
    private SimpleArrayMap<Integer, String> saveClick;
    private String[] selectedValue;
    /**
     * Row and option of the last clicked button, stored as floats and compared with int indices.
     * Both start at 0, so until a click the first option of the first row is treated as the focus
     * target.
     */
    private float focusPositionG;
    private float focusPositionC;

    /**
     * 赠品属性（多属性）（一般用于有库存管理）
     *
     * @param ctx           上下文
     * @param list          listGoods属性
     * @param stockGoodsList 库存商品数据
     */
    public GiftAttrAdapter(Context ctx, List<GoodsAttrInfo.AttributesBean> list, List<GoodsAttrInfo.StockGoodsBean> stockGoodsList) {
        super(ctx, list);
        this.stockGoodsList = stockGoodsList;
        saveClick = new SimpleArrayMap<>();

        childrenViews = new TextView[list.size()][0];//初始化按钮
        selectedValue = new String[list.size()];//保存选择的属性值
        for (int i=0;i<list.size();i++){
            selectedValue[i] = "";
        }
    }

    /**
     * Must be called before initClick or any option click, because both use myInterface without a
     * null check.
     */
    public void setSKUInterface(SKUInterface myInterface){
        this.myInterface = myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_giftgoodssku;
    }

    @Override
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void bindData(RecyclerViewHolder holder, final int position, GoodsAttrInfo.AttributesBean item) {
        TextView tv_ItemName = holder.getTextView(R.id.tv_ItemName);//属性名
        SKUViewGroup vg_skuItem = (SKUViewGroup) holder.getView(R.id.vg_skuItem);//子项
        tv_ItemName.setText(item.getPropName());

        //初始化子项
        List<GoodsAttrInfo.AttributesBean.AttributesItemBean> childrens = item.getAttributesItem();
        int childrenSize = childrens.size();
        TextView[] textViews = new TextView[childrenSize];

        // Cleared first so that rebinding a row does not pile up duplicate buttons; each new
        // button is tagged with its option index.
        vg_skuItem.removeAllViews();
        for (int i=0;i<childrenSize;i++){
            LinearLayout.LayoutParams page = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            page.setMargins(0, 0, 8, 4);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(page);
            textView.setPadding(16,8,16,8);
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_giftarr_bt_normal));
            textView.setText(childrens.get(i).getOptionName());
            textView.setTextSize(16f);
            textView.setTag(i);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.c373737));
            textViews[i] = textView;
            vg_skuItem.addView(textViews[i]);
        }
        // The passes run over every bound row, not just this one, so the new row reflects the
        // current choice straight away.
        childrenViews[position] = textViews;
        clickGray();
        controllerChecked();//设置可用按钮
        getDefault();
    }

    /**
     * 按钮全部变灰不可用，选择后更新可用状态
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clickGray(){
        // Disabled, unfocusable buttons take neither clicks nor focus through their old listeners,
        // so only the buttons re-enabled by controllerChecked stay usable.
        for (int y = 0;y<childrenViews.length;y++){
            for (int z = 0;z<childrenViews[y].length;z++){
                TextView textView = childrenViews[y][z];
                textView.setEnabled(false);
                textView.setFocusable(false);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.cbbb8b5));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_giftarr_bt_notclick));
            }
        }
    }

    /**
     * 高亮已选择的属性值
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getDefault(){
        // A button counts as chosen when its text equals its own row's selectedValue; the inner
        // loop acts only when m equals i. A chosen button turns khaki with white text and loses
        // its click listener so it cannot be chosen twice. It also takes focus if it was the last
        // one clicked. Matching is by text, so two same-named options in a row would both be
        // painted.
        for (int i=0;i<childrenViews.length;i++){
            for (int n=0;n<childrenViews[i].length;n++){
                TextView textView = childrenViews[i][n];
                String value = textView.getText().toString();
                for (int m=0;m<selectedValue.length;m++){
                    if (m == i && selectedValue[m].equals(value)){
                        textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_khaki));

                        if (focusPositionG==i && focusPositionC==n){
                            textView.requestFocus();
                        }
                        textView.setOnClickListener(null);
                        textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i,n) {
                        });
                    }
                }
            }
        }
    }

    /**
     * 信息控制
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void controllerChecked(){
        // For row i, a stock entry counts if every other row that has a choice holds that choice
        // in the entry; row i's own choice and empty rows are ignored, so alternatives in row i
        // stay open. Example: rows colour and size, choices Red and none, stock (Red,S) and
        // (Blue,M). In the size row only (Red,S) counts, enabling S; in the colour row both count,
        // enabling Red and Blue.
        for (int i=0;i<childrenViews.length;i++){
            for (int j=0;j<stockGoodsList.size();j++){
                //比对当前选择的商品与商品列表中是否存在已选择的商品，存在则改为可选
                boolean find = true;
                for (int k=0;k<selectedValue.length;k++){
                    if (i == k){
                        continue;
                    }
                    if (TextUtils.isEmpty(selectedValue[k])) {
                        continue;
                    }
                    if (!selectedValue[k].equals(stockGoodsList.get(j).getGoodsInfo().get(k).getOptionName())){
                        find = false;
                        break;
                    }
                }
                if (find){
                    for (int n=0;n<childrenViews[i].length;n++){
                        TextView textView = childrenViews[i][n];
                        String name = textView.getText().toString();
                        if (stockGoodsList.get(j).getGoodsInfo().get(i).getOptionName().equals(name)){
                            textView.setEnabled(true);//可选
                            textView.setFocusable(true);//焦点
                            // The last clicked button is drawn red and asked for focus, and other
                            // enabled buttons get the normal look. Each enabled button also gets a
                            // SELECTED click listener and a focus listener, and getDefault then
                            // repaints the chosen ones.
                            if (focusPositionG == i && focusPositionC == n){
                                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_red));
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                                textView.requestFocus();
                            }else{
                                textView.setTextColor(ContextCompat.getColor(mContext, R.color.c373737));
                                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_giftarr_bt_normal));
                            }
                            textView.setOnClickListener(new MyOnClickListener(SELECTED,i,n) {
                            });

                            textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i,n) {
                            });
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses option 0 in every row and calls selectedAttribute once per row with the array filled
     * so far; with three rows, the first call carries one choice and two "". Every row must
     * already be bound and non-empty, since childrenViews[i][0] fails on a zero-length row. Option
     * 0 is taken whether or not stock allows it.
     */
    public void initClick(){
        for (int i=0;i<childrenViews.length;i++){
            String value = childrenViews[i][0].getText().toString();
            saveClick.put(i,"0");
            selectedValue[i] = value;
            myInterface.selectedAttribute(selectedValue);
        }
        clickGray();
        controllerChecked();
        getDefault();
    }

    /**
     * 让第一个可获取焦点的按钮获取焦点
     */
    public void setFocusView(){
        // clickGray makes every button unfocusable and controllerChecked makes only available
        // options focusable again, so this focuses the first available option in row order.
        if (childrenViews!=null){
            for (int i=0;i<childrenViews.length;i++){
                TextView[] textViews = childrenViews[i];
                for (int j=0;j<textViews.length;j++){
                    if (textViews[j].hasFocusable()){
                        textViews[j].requestFocus();
                        return;
                    }
                }
            }
        }
    }

    /**
     * 按钮点击事件
     */
    class MyOnClickListener implements View.OnClickListener{
        private int operation;//操作
        private int positionG;//属性下标
        private int positionC;//子项下标

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            focusPositionG = positionG;
            focusPositionC = positionC;
            String value = childrenViews[positionG][positionC].getText().toString();
            switch (operation){
                case SELECTED:
                    saveClick.put(positionG,positionC+"");
                    selectedValue[positionG] = value;
                    myInterface.selectedAttribute(selectedValue);
                    break;
                case CANCEL:
                    //取消选中
                    saveClick.put(positionG,"");
                    for (int l=0;l<selectedValue.length;l++){
                        if (selectedValue[l].equals(value)){
                            selectedValue[l] = "";
                            break;
                        }
                    }
                    myInterface.uncheckAttribute(selectedValue);
                    break;
            }
            clickGray();
            controllerChecked();
            getDefault();
        }
    }

    /**
     * 焦点变化事件
     */
    class MyOnFocusChangeListener implements View.OnFocusChangeListener{
        private int positionG;//属性下标
        private int positionC;//子项下标

        public MyOnFocusChangeListener(int positionG, int positionC) {
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            String clickpositionC = saveClick.get(positionG);
            if (hasFocus){
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_red));
                if (TextUtils.isEmpty(clickpositionC)){
                    ((TextView)v).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                }else {
                    if (clickpositionC.equals(positionC+"")) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    }
                }
            }else {
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_giftarr_bt_normal));
                if (TextUtils.isEmpty(clickpositionC)){
                    ((TextView)v).setTextColor(ContextCompat.getColor(mContext, R.color.c373737));
                }else {
                    if (clickpositionC.equals(positionC+"")) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                        v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.shape_khaki));
                    } else {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c373737));
                    }
                }
            }
        }
    }
}
