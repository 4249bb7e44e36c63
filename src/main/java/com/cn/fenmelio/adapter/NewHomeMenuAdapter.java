/*
 * Shows home-screen floor menu rows in three looks: a default collapsed look, a focused look with
 * its own background and arrow icon, and a selected look applied from outside through
 * setItemBgState. bindData stores each row's views in position-keyed maps, along with a reverse
 * map from the rlContext view to its latest position. It also attaches a focus listener that
 * switches looks and calls menuOnFocus. setItemBgState walks the maps by position and skips
 * entries whose view has been rebound elsewhere. isItemFocus scans rlMainMap to tell whether focus
 * is anywhere inside the menu.
 */
package com.cn.fenmelio.adapter;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.util.SimpleArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseRecyclerAdapter;
import com.cn.fenmelio.base.RecyclerViewHolder;
import com.cn.fenmelio.entity.info.HomeMenuListBean;
import com.cn.fenmelio.myinterface.HomeMenuInterface;

import java.util.List;

/**
 * 新首页menu--adapter
 */

public class NewHomeMenuAdapter extends BaseRecyclerAdapter<HomeMenuListBean> {

    /**
     * This is the only state value setItemBgState acts on; with any other value, every row stays
     * unchanged.
     */
    public final int ITEMSTATE_SELECTED = 100;
    /**
     * Each of these maps is keyed by adapter position and holds the view last bound there. A
     * recycled view can remain under its old key as well, and boundPositionMap is what detects
     * that.
     */
    private SimpleArrayMap<Integer, RelativeLayout> rlMainMap = new SimpleArrayMap<Integer, RelativeLayout>();
    private SimpleArrayMap<Integer, RelativeLayout> rlContextMap = new SimpleArrayMap<Integer, RelativeLayout>();
    private SimpleArrayMap<Integer, ImageView> ivArrowMap = new SimpleArrayMap<Integer, ImageView>();
    private SimpleArrayMap<Integer, TextView> tvFloorNumMap = new SimpleArrayMap<Integer, TextView>();
    private SimpleArrayMap<Integer, TextView> tvFloorName1Map = new SimpleArrayMap<Integer, TextView>();
    private SimpleArrayMap<Integer, TextView> tvFloorName2Map = new SimpleArrayMap<Integer, TextView>();
    /**
     * Position each rlContext view was most recently bound to, so entries left behind by recycled views can be told apart.
     */
    private SimpleArrayMap<RelativeLayout, Integer> boundPositionMap = new SimpleArrayMap<RelativeLayout, Integer>();
    /**
     * Called with the position and item whenever a row gains focus.
     */
    private HomeMenuInterface myInterface ;

    public NewHomeMenuAdapter(Context ctx, List<HomeMenuListBean> list, HomeMenuInterface myInterface) {
        super(ctx, list);
        this.myInterface=myInterface;
    }

    @Override
    public int getItemLayoutId(int viewType) {
        return R.layout.item_homemeun;
    }

    @Override
    public void bindData(RecyclerViewHolder holder, int position, HomeMenuListBean item) {
        RelativeLayout rlMain = (RelativeLayout) holder.getView(R.id.rlMain);
        RelativeLayout rlContext = (RelativeLayout) holder.getView(R.id.rlContext);
        TextView tvFloorName1=holder.getTextView(R.id.tvFloorName1);
        TextView tvFloorName2=holder.getTextView(R.id.tvFloorName2);
        TextView tvFloorNum=holder.getTextView(R.id.tvFloorNum);
        ImageView ivArrow=holder.getImageView(R.id.ivArrow);
        // Evaluation runs left to right, so with a numeric floor number 0 the label reads 1F.
        tvFloorNum.setText(item.getFloorNum()+1+"F");
        tvFloorName1.setText(item.getFloorName());
        tvFloorName2.setText(item.getFloorName());
        //初始方式
        tvFloorNum.setVisibility(View.GONE);
        tvFloorName2.setVisibility(View.GONE);
        ivArrow.setVisibility(View.GONE);

        rlMainMap.put(position,rlMain);
        rlContextMap.put(position,rlContext);
        // This overwrites the view's previous position, so setItemBgState matches only its latest
        // position.
        boundPositionMap.put(rlContext,position);
        ivArrowMap.put(position,ivArrow);
        tvFloorName1Map.put(position,tvFloorName1);
        tvFloorName2Map.put(position,tvFloorName2);
        tvFloorNumMap.put(position,tvFloorNum);
        // The listener holds these view references directly, so it switches the look without going
        // through the maps.
        rlMain.setOnFocusChangeListener(new MyOnFocusChangeListener(position,item,rlContext,tvFloorName1,tvFloorName2,tvFloorNum,ivArrow));

    }

    /**
     * menu是否获取焦点
     *
     * @return
     */
    public boolean isItemFocus() {
        boolean bFocus=false;
        // Index i is used as a position key. A missing position returns null and is skipped.
        // hasFocus is also true when focus is on a descendant of rlMain.
        for (int i=0;i<rlMainMap.size();i++) {
            if(rlMainMap.get(i)!=null){
                if(rlMainMap.get(i).hasFocus()){
                    bFocus=true;break;
                }
            }
        }
        return bFocus;
    }

    /**
     * 选中之后整体item的背景状态
     *
     * @param pos
     * @param state
     */
    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    public void setItemBgState(int pos, int state,int cancelMenuSelected){
        // Positions past the end of the data are ignored.
        if(pos >= getItemCount()){
            return;
        }
        if(state == ITEMSTATE_SELECTED){
            // Nothing changes if the target position has never been bound.
            if(rlContextMap.get(pos)==null){
                return;
            }
            // Example: with rows 0 to 3 bound and pos 2, row 2 gets the selected look. Every other
            // row that is not collapsed returns to the default look, and rows already collapsed
            // are left alone.
            for(int i=0;i<rlContextMap.size();i++){
                // Skip entries whose views have since been rebound to another position.
                if(!Integer.valueOf(i).equals(boundPositionMap.get(rlContextMap.get(i)))){
                    continue;
                }
                if(i==pos){
                    rlContextMap.get(i).setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.bg_homemenu3));
                    tvFloorName1Map.get(i).setVisibility(View.GONE);
                    tvFloorName2Map.get(i).setVisibility(View.VISIBLE);
                    ivArrowMap.get(i).setVisibility(View.VISIBLE);
                    tvFloorNumMap.get(i).setVisibility(View.VISIBLE);
                    ivArrowMap.get(i).setImageDrawable(ContextCompat.getDrawable(this.mContext,R.drawable.icon_homemenu_2));
                }else{
                    // Arrow visibility marks a row as not collapsed, because both the focused look
                    // and the selected look show the arrow.
                    if(ivArrowMap.get(i).getVisibility()!=View.GONE){
                        rlContextMap.get(i).setBackground(ContextCompat.getDrawable(this.mContext, R.drawable.bg_homemenu1));
                        tvFloorName1Map.get(i).setVisibility(View.VISIBLE);
                        tvFloorName2Map.get(i).setVisibility(View.GONE);
                        ivArrowMap.get(i).setVisibility(View.GONE);
                        tvFloorNumMap.get(i).setVisibility(View.GONE);
                        ivArrowMap.get(i).setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    /**
     * item获取焦点事件
     */
    private class MyOnFocusChangeListener implements View.OnFocusChangeListener{

        private HomeMenuListBean item;
        private int position;
        private RelativeLayout rlContext;
        private TextView tvFloorName1;
        private TextView tvFloorName2;
        private TextView tvFloorNum;
        private ImageView ivArrow;

        public MyOnFocusChangeListener(int position, HomeMenuListBean item,RelativeLayout rlContext,TextView tvFloorName1,TextView tvFloorName2,TextView tvFloorNum,ImageView ivArrow) {
            this.position=position;
            this.item=item;
            this.rlContext=rlContext;
            this.tvFloorName1=tvFloorName1;
            this.tvFloorName2=tvFloorName2;
            this.tvFloorNum=tvFloorNum;
            this.ivArrow=ivArrow;
        }

        /**
         * setBackground needs API level 16, which is why the annotation is here.
         */
        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            // Gaining focus applies the focused look and notifies myInterface. Losing focus always
            // restores the default look, which also clears a selected look set by setItemBgState.
            if(hasFocus){
                myInterface.menuOnFocus(position,item);
                rlContext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_homemenu2));
                ivArrow.setImageDrawable(ContextCompat.getDrawable(mContext,R.drawable.icon_homemenu_1));
                tvFloorName1.setVisibility(View.GONE);
                tvFloorNum.setVisibility(View.VISIBLE);
                tvFloorName2.setVisibility(View.VISIBLE);
                ivArrow.setVisibility(View.VISIBLE);
            }else{
                //初始状态
                rlContext.setBackground(ContextCompat.getDrawable(mContext, R.drawable.bg_homemenu1));
                tvFloorName1.setVisibility(View.VISIBLE);
                tvFloorNum.setVisibility(View.GONE);
                tvFloorName2.setVisibility(View.GONE);
                ivArrow.setVisibility(View.GONE);
            }
        }
    }

}
