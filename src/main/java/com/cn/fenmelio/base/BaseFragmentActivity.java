/*
 * Base host activity for fragment screens, with the same lifecycle statistics flow as
 * BaseActivity. onCreate keeps the screen awake, caches the support FragmentManager, builds a
 * loading dialog, registers with the application list and seeds statistics. onResume uploads once
 * per visit, and onRestart re-arms the upload and re-applies sp3. It also offers debouncing,
 * toasts, return-code mapping and the behavior broadcast, which reads the sp_pos and sp_floor
 * values kept in shared preferences.
 */
package com.cn.fenmelio.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.Toast;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.configuration.Parameter;
import com.cn.fenmelio.entity.newgson.BaseReturnGB;
import com.cn.fenmelio.statistics.StatisticsManage;
import com.cn.fenmelio.utils.DialogBox;
import com.cn.fenmelio.utils.LogUtils;
import com.cn.fenmelio.utils.SPUtils;
import com.cn.fenmelio.view.dialog.MyPromptDialog;
import com.google.gson.Gson;

import java.util.Date;

public class BaseFragmentActivity extends FragmentActivity {
    /**
     * Set in onCreate and null before it runs.
     */
    protected FragmentManager fm;
    protected Gson gson = new Gson();
    protected DialogBox dialogBox = new DialogBox();
    protected SPUtils spUtils = new SPUtils();

    protected boolean requestSwitch;
    protected int limitDifferenceTime = 300;
    /**
     * Last accepted click time in milliseconds; zero until the first isContinuity call.
     */
    protected long timeDifference;

    public Toast mToast;

    //防止连续点击  返回true是连续点击  返回false不连续
    protected boolean isContinuity(){
        // For example, an accepted click at 500 ms followed by a call at 700 ms gives a gap of
        // 200, not above the 300 limit, so it returns true without moving the timestamp. A call at
        // 900 ms gives 400 and is accepted.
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

    protected PopupWindow mPopupWindow = null;

    public Bundle actionUploadBundle = new Bundle();
    /**
     * Built in onCreate and dismissed in onDestroy. Subclasses decide when to show it.
     */
    protected MyPromptDialog promptDialog; //显示进度的弹窗控件

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 设置属性：当前界面处于运行状态，不会进入休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestSwitch = true;

        fm = getSupportFragmentManager();//获取FragmentManager


        promptDialog = MyPromptDialog.create(BaseFragmentActivity.this)
                .setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
                .setLabel("加载中~")
                .setCancellable(true);

        TvApplication.getInstance().addActivity(this); //添加Activity到集合

        //进入同一个界面默认统计参数
        StatisticsManage.getInstance().initDefaultParams(this);
    }

    /**
     * Re-sent by defaultStatistics after a restart and starts at "0".
     */
    private String sp3 = "0";
    protected void sendSP3Param(String sp3){
        this.sp3 = sp3;
        StatisticsManage.getInstance().setParam(this, "sp3", sp3);
    }

    private boolean uploadActionParams = true;
    private boolean currentIsUploaded = false;//当前界面是否已上传统计

    @Override
    protected void onResume() {
        super.onResume();
        // Uploads at most once per visit, and only while closeUploadUserAction has not been
        // called.
        if(uploadActionParams && !currentIsUploaded){
            currentIsUploaded = true;
            StatisticsManage.getInstance().setParam(this, "sp4", Parameter.getHOME_PAGE_FLOOR_SP4());
            StatisticsManage.getInstance().uploadAction(BaseFragmentActivity.this);
        }
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        //进入同一个界面默认统计参数
        defaultStatistics();
    }

    //默认的用户行为统计
    protected void defaultStatistics(){
        // Called from onRestart, before onResume, so the next onResume uploads again with the
        // saved sp3 applied after the defaults.
        currentIsUploaded = false;
        StatisticsManage.getInstance().initDefaultParams(this);
        sendSP3Param(sp3);
    }

    //关闭用户行为统计
    protected void closeUploadUserAction(){
        uploadActionParams = false;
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
        // This overload does not check for empty messages. The toast is created once with
        // LENGTH_SHORT, and later calls only replace its text.
        if(mToast == null){
            mToast = Toast.makeText(this,mes,Toast.LENGTH_SHORT);
        }else{
            mToast.setText(mes);
        }
        mToast.show();
    }

    protected void showToast(String mes,int type){
        // Passes the message and type straight to DialogBox, with no empty check.
        dialogBox.pwWarningPrompt(this,mes, type);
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

    @Override
    protected void onStop() {
        super.onStop();
        // Dismisses any popup a subclass stored in mPopupWindow.
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // All steps share one try block. If an earlier step throws, the remaining steps are
        // skipped and only an error log line is written.
        try{
            if (promptDialog != null) promptDialog.dismiss();
            super.onDestroy();
            TvApplication.getInstance().remove(this);
            requestSwitch = false;
        }catch (Exception e){
            Log.e("TAG", "");
        }
    }

    /**
     * 获取返回码
     */
    protected int getReturnCode(String json){
        // "success" maps to 0, "fail" to 1, and anything else to 2. The JSON must carry a code
        // field.
        BaseReturnGB mReturn = gson.fromJson(json,BaseReturnGB.class);
        int result = 0;
        if(mReturn.getCode().equals("success")) result = 0; //成功
        else if(mReturn.getCode().equals("fail")) result = 1; //失败
        else result = 2;//服务器报错
        return result;
    }

    /**
     * 发送用户行为广播
     */
    protected void sendBehavior(String behavior, String otherParam){
        Intent intent = new Intent();
        intent.putExtra("behavior", behavior);
        intent.putExtra("otherParam", otherParam);
        String sp_code = (String)spUtils.get(BaseFragmentActivity.this, "startUpSPCode","");
        intent.putExtra("sp_code", sp_code);

        String spPos = (String)spUtils.get(BaseFragmentActivity.this, "sp_pos","");
        // sp_pos is sent only when non-empty and stays stored. sp_floor is sent as "floor" and
        // then cleared, so each stored floor value goes out with one broadcast only.
        String spFloor = (String)spUtils.get(BaseFragmentActivity.this, "sp_floor","");
        if(!TextUtils.isEmpty(spPos))
            intent.putExtra("sp_pos",spPos);
        if(!TextUtils.isEmpty(spFloor)){
            intent.putExtra("floor",spFloor);
            spUtils.put(BaseFragmentActivity.this, "sp_floor", "");
        }
        intent.setAction("jlt_tgo_BehaviorReceiver");
        sendBroadcast(intent);
    }

    /**
     * pos 参数保存到本地
     * @param spPos
     */
    protected void putSpPos(String spPos){
        // Read by every later sendBehavior call until it is overwritten.
        spUtils.put(BaseFragmentActivity.this, "sp_pos", spPos);
    }

}
