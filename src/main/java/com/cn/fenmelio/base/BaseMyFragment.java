/*
 * Base fragment for screens that need a loading dialog and a popup. onCreate sets requestSwitch,
 * takes the host activity as both context and mActivity, and builds the dialog. onStop closes any
 * showing popup, and onDestroy clears requestSwitch. It also offers a click debounce measured from
 * the last accepted click, a toast shared statically through TvApplication, a warning prompt, item
 * focus for RecyclerView, and JSON return-code mapping.
 */
package com.cn.fenmelio.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.utils.AppUtils;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.LogUtils;
import com.cn.fenmelio.utils.SPUtils;
import com.cn.fenmelio.view.dialog.MyPromptDialog;
import com.google.gson.Gson;

import java.util.Date;

public class BaseMyFragment extends Fragment {
    protected View view;
    protected Context context;
    protected Activity mActivity;
    /**
     * Subclasses may store a popup here, and onStop dismisses it if it is showing.
     */
    protected PopupWindow mPopupWindow = null;

    protected Intent intent = new Intent();
    protected Gson gson = new Gson();
    protected DialogBox dialogBox = new DialogBox();
    protected AppUtils appUtils;
    protected SPUtils spUtils = new SPUtils();
    /**
     * Created in onCreate against the host activity. Subclasses show and dismiss it.
     */
    protected MyPromptDialog promptDialog; //显示进度的弹窗控件

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestSwitch = true;
        // Both fields hold the host activity and are null until onCreate.
        context = getActivity();
        mActivity = getActivity();
        appUtils = new AppUtils();

        promptDialog = MyPromptDialog.create(getActivity())
                .setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
                .setLabel("加载中~")
                .setCancellable(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // requestSwitch is true only between onCreate and onDestroy.
        requestSwitch = false;
    }

    protected boolean requestSwitch;
    /**
     * Debounce window in milliseconds used by isContinuity.
     */
    protected int limitDifferenceTime = 300;
    /**
     * Zero until the first isContinuity call, then the time of the last accepted click.
     */
    protected long timeDifference;

    //防止连续点击  返回true是连续点击  返回false不连续
    protected boolean isContinuity(){
        // The first call records the time and returns false. For example, a call 250 ms after the
        // last accepted click returns true, and a call 310 ms after it is accepted and moves the
        // timestamp.
        boolean bool = false;
        if(timeDifference == 0){
            timeDifference = new Date().getTime();
        }else{
            long curTime = new Date().getTime();
            if(curTime - timeDifference > limitDifferenceTime){
                timeDifference = curTime;
            }else
                bool = true;
        }
        return bool;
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
        // One static toast is shared with other fragments. It is created with LENGTH_SHORT on
        // first use and only has its text replaced afterwards.
        if(TvApplication.mToast == null){
            TvApplication.mToast = Toast.makeText(context,mes,Toast.LENGTH_SHORT);
        }else{
            TvApplication.mToast.setText(mes);
        }
        TvApplication.mToast.show();
    }

    protected void showToast(String mes,int type){
        // Uses the host activity for the DialogBox warning prompt.
        dialogBox.pwWarningPrompt(getActivity(),mes, type);
    }

    /**
     * RecyclerView设置item的选中
     * @param mRecyclerView RecyclerView
     * @param position 要选中的item 的下标
     */
    protected void setRecyclerViewItemRequestFocus(RecyclerView mRecyclerView, int position){
        // Null when the position has no bound view holder, in which case nothing gains focus.
        RecyclerView.ViewHolder mViewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if(mViewHolder != null)
            mViewHolder.itemView.requestFocus();
    }

    /**
     * 获取返回码
     */
    protected int getReturnCode(String json){
        // "success" maps to 0, "fail" to 1, and anything else to 2. The JSON is expected to
        // contain a code field.
        BaseReturnGB mReturn = gson.fromJson(json,BaseReturnGB.class);
        int result = 0;
        if(mReturn.getCode().equals("success")) result = 0; //成功
        else if(mReturn.getCode().equals("fail")) result = 1; //失败
        else result = 2;//服务器报错
        return result;
    }
}
