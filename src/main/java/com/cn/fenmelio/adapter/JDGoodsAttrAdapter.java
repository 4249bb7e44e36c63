/*
 * Shows one row of option buttons per product attribute and keeps only the options usable that
 * appear, in stockGoodsList, in a combination matching the other rows' selections. All rows share
 * the same state: childrenViews holds each row's buttons, selectedValue holds the chosen option
 * text per row, saveClick holds the chosen button index as a string, and focusPositionG/C hold the
 * last clicked button. After every change the code runs clickGray, controllerChecked and
 * getDefault in that order: disable everything, re-enable the compatible options, then mark the
 * chosen ones. Choices reach the host through JDSKUInterface.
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
import com.cn.fenmelio.myinterface.JDSKUInterface;
import com.cn.fenmelio.view.HorizontalSKUViewGroup;

import java.util.List;

public class JDGoodsAttrAdapter extends BaseRecyclerAdapter<GoodsAttrInfo.AttributesBean> {
    /**
     * Operation codes for MyOnClickListener. SELECTED records a choice; CANCEL clears one.
     */
    private final int SELECTED = 0X100;
    private final int CANCEL = 0X101;
    private JDSKUInterface myInterface;
    private List<GoodsAttrInfo.StockGoodsBean> stockGoodsList;
    /**
     * One array of buttons per attribute row, indexed [row][option]. Rows start as empty arrays
     * and are filled by bindData, so the nested loops simply skip rows that are not yet bound.
     */
    private TextView[][] childrenViews;
    /**
     * The constructor fills every slot with "", so the equals() calls below never see null; an
     * empty slot means nothing is chosen in that row.
     */
    private String[] selectedValue; //点击的value
    /**
     * Maps a row index to its chosen option index, stored as a String. An empty string marks a row
     * that has been cleared.
     */
    private SimpleArrayMap<Integer, String> saveClick; //点击
    /**
     * Both start at 0, so before any click the first option of the first row counts as the focus
     * target if it is enabled.
     */
    private float focusPositionG;
    private float focusPositionC;

    public JDGoodsAttrAdapter(Context ctx, List<GoodsAttrInfo.AttributesBean> list, List<GoodsAttrInfo.StockGoodsBean> stockGoodsList, JDSKUInterface myInterface) {
        super(ctx, list);
        this.stockGoodsList = stockGoodsList;
        this.myInterface = myInterface;
        saveClick = new SimpleArrayMap<Integer, String>();
        // Both arrays are sized from the list given here, so the list length must not change while
        // this adapter is in use.
        childrenViews = new TextView[list.size()][0];
        selectedValue = new String[list.size()];
        for (int i = 0; i < list.size(); i++) {
            selectedValue[i] = "";
        }
    }

    public TextView[][] getChildrenViews() {
        return childrenViews;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_jdgoodssku;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public void bindData(RecyclerViewHolder holder, int position, GoodsAttrInfo.AttributesBean item) {
        TextView tv_ItemName = holder.getTextView(R.id.tv_ItemName);
        HorizontalSKUViewGroup vg_skuItem = (HorizontalSKUViewGroup) holder.getView(R.id.vg_skuItem);
        tv_ItemName.setText(item.getPropName());
        List<GoodsAttrInfo.AttributesBean.AttributesItemBean> childrens = item.getAttributesItem();
        int childrenSize = childrens.size();
        TextView[] textViews = new TextView[childrenSize];
        // The buttons are rebuilt on every bind, and this drops the ones from any earlier bind of
        // this holder.
        vg_skuItem.removeAllViews();
        for (int i = 0; i < childrenSize; i++) {
            // The height comes from R.dimen.h_90 and the width wraps the text. The margins and
            // padding are raw pixel values.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, (int) mContext.getResources().getDimension(R.dimen.h_90));
            params.setMargins(5, 0, 5, 10);
            TextView textView = new TextView(mContext);
            textView.setGravity(Gravity.CENTER);
            textView.setLayoutParams(params);
            textView.setPadding(16, 10, 16, 6);
            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_off));
            textView.setText(childrens.get(i).getOptionName());
            textView.setTextSize(19);
            // The tag holds the option's index within its row.
            textView.setTag(i);
            textView.setTextColor(ContextCompat.getColor(mContext, R.color.c4792CC));
            textViews[i] = textView;
            vg_skuItem.addView(textViews[i]);
        }
        // The new buttons are stored before the three passes so they are styled at once. Rows
        // bound earlier are repainted as well, because every pass walks all rows.
        childrenViews[position] = textViews;
        clickGray();
        controllerChecked();
        getDefault();
    }


    /**
     * 所有都灰色不可用
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void clickGray() {
        // Resets every button in every row, so controllerChecked must run after this to re-enable
        // the valid options.
        for (int y = 0; y < childrenViews.length; y++) {
            for (int z = 0; z < childrenViews[y].length; z++) {
                TextView textView = childrenViews[y][z];
                textView.setEnabled(false);
                textView.setFocusable(false);
                textView.setTextColor(ContextCompat.getColor(mContext, R.color.c5a9be4));
                textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.img_skuitem_no));
            }
        }
    }

    /**
     * 点击了时的背景颜色
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void getDefault() {
        for (int i = 0; i < childrenViews.length; i++) {
            for (int n = 0; n < childrenViews[i].length; n++) {
                TextView textView = childrenViews[i][n];
                String value = textView.getText().toString();
                // Matching is by text against the selection of row i only.
                for (int m = 0; m < selectedValue.length; m++) {
                    if (m == i && selectedValue[m].equals(value)) {
                        // The last clicked button is given focus and its focus listener paints it.
                        // Other chosen buttons get the bt_determine style directly.
                        if (focusPositionG == i && focusPositionC == n) {
                            textView.requestFocus();
                        } else {
                            textView.setTextColor(ContextCompat.getColor(mContext, R.color.white));
                            textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_determine));
                        }
                        // With the click listener removed, a chosen option cannot be clicked
                        // again. Its focus listener still uses saveClick to restore the chosen
                        // look when focus leaves it.
                        textView.setOnClickListener(null);
                        textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i, n) {
                        });
                    }
                }
            }
        }
    }

    /**
     * 处理事件（将不同商品的组合关联起来，可选的规格恢复可用）
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void controllerChecked() {
        // A combination qualifies for row i when it agrees with the selections of every other row;
        // row i's own choice is skipped so its alternatives stay available. For example, with
        // selectedValue ["red","M"], row 0 enables every colour that has some combination with M
        // in slot 1. Within a qualifying combination, the row-i button whose text equals the
        // combination's entry at index i is enabled.
        for (int i = 0; i < childrenViews.length; i++) {
            for (int j = 0; j < stockGoodsList.size(); j++) {//商品组合
                boolean is = true;
                for (int k = 0; k < selectedValue.length; k++) {//被点击的按钮
                    if (i == k) {
                        continue;
                    }
                    if (!TextUtils.isEmpty(selectedValue[k])) {
                        // A combination with no entry at index k is not checked against row k, so
                        // it is not ruled out.
                        if (stockGoodsList.get(j).getGoodsInfo().size() > k) {//查看当前被选中的规格是否符合
                            if (!selectedValue[k].equals(stockGoodsList.get(j).getGoodsInfo().get(k).getOptionName())) {
                                is = false;
                                break;
                            }
                        }
                    }
                }
                if (is) {
                    for (int n = 0; n < childrenViews[i].length; n++) {
                        TextView textView = childrenViews[i][n];
                        String name = textView.getText().toString();
                        if (stockGoodsList.get(j).getGoodsInfo().size() > i) {
                            if (stockGoodsList.get(j).getGoodsInfo().get(i).getOptionName().equals(name)) {
                                textView.setEnabled(true);
                                textView.setFocusable(true);
                                // Asking for focus again on the last clicked button keeps focus
                                // where the user left it after the repaint.
                                if (focusPositionG == i && focusPositionC == n) {
                                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_on));
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.c1d3c7f));
                                    textView.requestFocus();
                                } else {
                                    textView.setTextColor(ContextCompat.getColor(mContext, R.color.c4792CC));
                                    textView.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_off));
                                }
                                // Only the options enabled here get a click listener and a focus
                                // listener.
                                textView.setOnClickListener(new MyOnClickListener(SELECTED, i, n));
                                textView.setOnFocusChangeListener(new MyOnFocusChangeListener(i, n));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Chooses the first option in each bound row, telling the host after each row, then repaints
     * once.
     */
    public void initClick() {
        for (int i = 0; i < childrenViews.length; i++) {
            if (childrenViews[i] == null || childrenViews[i].length == 0) {
                continue;
            }
            if (childrenViews.length <= i) {
                continue;
            }
            String value = childrenViews[i][0].getText().toString();
            // Stored as "0" because saveClick keeps indices as strings.
            saveClick.put(i, 0 + "");
            selectedValue[i] = value;
            myInterface.selectedAttribute(selectedValue);
        }
        clickGray();
        controllerChecked();
        getDefault();
    }

    /**
     * Chooses the buttons whose text appears in a comma-separated list; a null or empty string
     * changes nothing. For example, "red,M" chooses any button labelled red or M. If two buttons
     * in one row match, the later one wins, and a row with no match keeps its previous choice.
     * Entries are not trimmed, so " M" would not match M.
     */
    public void initClick(String attrString) {
        if (TextUtils.isEmpty(attrString)) {
            return;
        }
        String[] attrArr = attrString.split(",");
        for (int i = 0; i < childrenViews.length; i++) {
            if (childrenViews[i] == null || childrenViews[i].length == 0) {
                continue;
            }
            if (childrenViews.length <= i) {
                continue;
            }
            for (int j = 0; j < childrenViews[i].length; j++) {
                TextView textView = childrenViews[i][j];
                String value = textView.getText().toString();
                if (isInclude(value, attrArr)) {
                    saveClick.put(i, j + "");
                    selectedValue[i] = value;
                    myInterface.selectedAttribute(selectedValue);
                }
            }
        }
        clickGray();
        controllerChecked();
        getDefault();
    }

    /**
     * Exact, case-sensitive match against each entry; an empty array gives false.
     */
    public boolean isInclude(String value, String[] attrArr) {
        boolean is = false;
        for (int i = 0; i < attrArr.length; i++) {
            if (attrArr[i].equals(value)) {
                is = true;
                break;
            }
        }
        return is;
    }

    class MyOnFocusChangeListener implements View.OnFocusChangeListener {
        private int positionG;
        private int positionC;

        public MyOnFocusChangeListener(int positionG, int positionC) {
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // The index chosen in this row, or null or empty if there is none. TextUtils.isEmpty
            // covers both cases.
            String clickpositionC = saveClick.get(positionG);
            if (hasFocus) {
                // Every focused button reports its row and option index to the host.
                myInterface.onSkuFocusPos(positionG, positionC);
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_on));
                if (TextUtils.isEmpty(clickpositionC)) {
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c1d3c7f));
                } else {
                    if (clickpositionC.equals(positionC + "")) {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c1d3c7f));
                    } else {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c1d3c7f));
                    }
                }
            } else {
                // When focus leaves, the row's chosen option goes back to bt_determine with white
                // text; other options return to bt_focus_off.
                v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_focus_off));
                if (TextUtils.isEmpty(clickpositionC)) {
                    ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c4792CC));
                } else {
                    if (clickpositionC.equals(positionC + "")) {
                        v.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bt_determine));
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.white));
                    } else {
                        ((TextView) v).setTextColor(ContextCompat.getColor(mContext, R.color.c4792CC));
                    }
                }
            }
        }
    }

    //监听
    class MyOnClickListener implements View.OnClickListener {
        private int operation;
        private int positionG;
        private int positionC;

        public MyOnClickListener(int operation, int positionG, int positionC) {
            this.operation = operation;
            this.positionG = positionG;
            this.positionC = positionC;
        }

        @Override
        public void onClick(View v) {
            // Recorded before the repaint so that controllerChecked and getDefault can give focus
            // back to this button.
            focusPositionG = positionG;
            focusPositionC = positionC;
            String value = childrenViews[positionG][positionC].getText().toString();
            switch (operation) {
                case SELECTED:
                    // Replaces any earlier choice in this row. The whole array goes to the host,
                    // not just the entry that changed.
                    saveClick.put(positionG, positionC + "");
                    selectedValue[positionG] = value;
                    myInterface.selectedAttribute(selectedValue);
                    break;
                case CANCEL:
                    saveClick.put(positionG, "");
                    // Clears only the first row whose selection has this text, which is not
                    // necessarily positionG when two rows share an option name.
                    for (int l = 0; l < selectedValue.length; l++) {
                        if (selectedValue[l].equals(value)) {
                            selectedValue[l] = "";
                            break;
                        }
                    }
                    myInterface.uncheckAttribute(selectedValue);
                    break;
            }
            // The same three-pass order as elsewhere: disable, re-enable the compatible options,
            // mark the chosen ones.
            clickGray();
            controllerChecked();
            getDefault();
        }
    }

}
