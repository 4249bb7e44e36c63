/*
 * Base for home-page fragments. onCreate caches the context, the host activity and an AppUtils
 * instance for subclasses. Short messages go through one toast held statically in TvApplication
 * and shared by every fragment that uses it. It also maps JSON return codes, finds an item by its
 * stored position rather than its list index, and saves floor and position values to shared
 * preferences, where the activities' sendBehavior picks them up.
 */
package com.cn.fenmelio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.entity.info.HomePageItemBean;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.LogUtils;
import com.cn.fenmelio.utils.SPUtils;
import com.google.gson.Gson;

import java.util.List;

public class BaseHomeFragment extends Fragment {
    protected View view;
    protected Context context;
    protected Activity mActivity;
    /**
     * A single instance is created with the fragment and reused by subclasses.
     */
    protected Intent intent = new Intent();
    protected Gson gson = new Gson();
    protected DialogBox dialogBox = new DialogBox();
    protected AppUtils appUtils;
    protected SPUtils spUtils = new SPUtils();
    /**
     * Set by subclasses through setMouldType and read publicly through getMouldType.
     */
    protected int mouldType;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Null until onCreate has run, so subclasses should use it only after that.
        context = getContext();
        mActivity = getActivity();

        appUtils = new AppUtils();
    }

    protected void iLog(String tag , String msg){
        LogUtils.i(tag,msg);
    }

    protected void eLog(String tag , String msg){
        LogUtils.e(tag,msg);
    }

    protected void dLog(String tag , String msg){
        LogUtils.d(tag,msg);
    }

    protected void showToast(String mes){
        // The static toast is shared across fragments, so a new message replaces the text of
        // whichever toast was shown last.
        if(TvApplication.mToast == null){
            TvApplication.mToast = Toast.makeText(context,mes,Toast.LENGTH_SHORT);
        }else{
            TvApplication.mToast.setText(mes);
        }
        TvApplication.mToast.show();
    }

    protected void showToast(String mes,int type){
        dialogBox.pwWarningPrompt(getActivity(),mes, type);
    }

    /**
     * RecyclerView设置item的选中
     * @param mRecyclerView RecyclerView
     * @param position 要选中的item 的下标
     */
    protected void setRecyclerViewItemRequestFocus(RecyclerView mRecyclerView, int position){
        RecyclerView.ViewHolder mViewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if(mViewHolder != null)
            mViewHolder.itemView.requestFocus();
    }

    /**
     * 获取返回码
     */
    protected int getReturnCode(String json){
        // "success" gives 0, "fail" gives 1, and any other code gives 2.
        BaseReturnGB mReturn = gson.fromJson(json,BaseReturnGB.class);
        int result = 0;
        if(mReturn.getCode().equals("success")) result = 0; //成功
        else if(mReturn.getCode().equals("fail")) result = 1; //失败
        else result = 2;//服务器报错
        return result;
    }

    public int getMouldType() {
        return mouldType;
    }

    protected void setMouldType(int mouldType) {
        this.mouldType = mouldType;
    }

    protected HomePageItemBean getItemData(List<HomePageItemBean> itemDataList, int position){
        // A linear scan that matches getItemPos, not the list index, and returns the first match
        // or null. For example, with item positions 3 and 5, asking for 5 returns the second
        // element, while asking for 4 returns null.
        HomePageItemBean itemBean = null;
        for(int j = 0; j < itemDataList.size(); j++){
            if(itemDataList.get(j).getItemPos() == position){
                itemBean = itemDataList.get(j);
                break;
            }
        }
        return itemBean;
    }

    /**
     * floor、pos 参数保存到本地
     * @param spFloor
     * @param spPos
     */
    protected void putSpPos(String spFloor,String spPos){
        // Empty values are skipped, so an earlier stored value is kept. sp_floor is consumed and
        // cleared by the next sendBehavior broadcast.
        if(!TextUtils.isEmpty(spFloor)){
            spUtils.put(context, "sp_floor", spFloor);
        }
        if(!TextUtils.isEmpty(spPos))
            spUtils.put(context, "sp_pos", spPos);
    }
}
