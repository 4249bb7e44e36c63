/*
 * Base screen that keeps the display awake, registers itself in the application's activity list,
 * and drives per-visit behavior statistics. onCreate seeds the default statistic parameters,
 * onResume uploads them once per visit, and onRestart clears the upload flag and re-applies the
 * saved sp3 value, so returning to the screen counts as a new visit. Helpers add click debouncing,
 * a reused toast, a loading dialog that onDestroy dismisses, JSON return-code mapping, and a
 * behavior broadcast that reads the sp_pos and sp_floor values callers stored in shared
 * preferences.
 */
package com.cn.fenmelio.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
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

public class BaseActivity extends FragmentActivity implements View.OnClickListener {
    protected Gson gson = new Gson();
    protected DialogBox dialogBox = new DialogBox();
    protected SPUtils spUtils = new SPUtils();

    /**
     * True from onCreate until onDestroy.
     */
    protected boolean requestSwitch;
    /**
     * Debounce window in milliseconds, compared with the gap between Date timestamps in
     * isContinuity.
     */
    protected int limitDifferenceTime = 300;
    /**
     * Time of the last accepted click; zero means no click has been recorded yet.
     */
    protected long timeDifference;

    /**
     * Kept so repeated showToast calls change the text of one toast instead of creating new ones.
     */
    public Toast mToast;
    protected MyPromptDialog promptDialog; //显示进度的弹窗控件

    //防止连续点击  返回true是连续点击  返回false不连续
    protected boolean isContinuity(){
        // The first call only records the time and returns false. For example, an accepted click
        // at 1000 ms followed by a call at 1200 ms gives a gap of 200, not above 300, so it
        // returns true and the timestamp stays 1000. A call at 1350 ms gives 350 and is accepted.
        // Rejected calls never move the timestamp, so the window is measured from the last
        // accepted click.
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

    /**
     * Subclasses may assign a popup here, and onStop dismisses it if it is showing.
     */
    protected PopupWindow mPopupWindow = null;

    public Bundle actionUploadBundle = new Bundle();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置属性：当前界面处于运行状态，不会进入休眠
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        requestSwitch = true;

        // Paired with the remove call in onDestroy.
        TvApplication.getInstance().addActivity(this); //添加Activity到集合


        // Built once per activity with cancellable set, then shown and hidden through
        // showProgressDialog and dismissProgressDialog.
        promptDialog = MyPromptDialog.create(this)
                .setStyle(MyPromptDialog.Style.SPIN_INDETERMINATE)
                .setLabel("加载中~")
                .setCancellable(true);

        //进入同一个界面默认统计参数
        StatisticsManage.getInstance().initDefaultParams(this);

    }

    /**
     * Last sp3 value, kept so defaultStatistics can apply it again after initDefaultParams runs on
     * restart. It starts at "0".
     */
    private String sp3 = "0";
    protected void sendSP3Param(String sp3){
        this.sp3 = sp3;
        StatisticsManage.getInstance().setParam(this, "sp3", sp3);
    }

    /**
     * Set to false only by closeUploadUserAction, which then blocks every later upload from
     * onResume.
     */
    private boolean uploadActionParams = true;
    private boolean currentIsUploaded = false;//当前界面是否已上传统计

    @Override
    protected void onResume() {
        super.onResume();
        // The flag is set before the upload, so resumes within the same visit do not upload again.
        // sp4 is read from Parameter at upload time.
        if(uploadActionParams && !currentIsUploaded){
            currentIsUploaded = true;
            StatisticsManage.getInstance().setParam(this, "sp4", Parameter.getHOME_PAGE_FLOOR_SP4());
            StatisticsManage.getInstance().uploadAction(BaseActivity.this);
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
        // onRestart runs before onResume, so clearing the flag here lets the following onResume
        // upload. The saved sp3 is applied after the defaults are set up again.
        currentIsUploaded = false;
        StatisticsManage.getInstance().initDefaultParams(this);
        sendSP3Param(sp3);
    }

    //关闭用户行为统计
    protected void closeUploadUserAction(){
        // To suppress the first upload as well, this must be called before the first onResume, for
        // example in a subclass onCreate.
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
        // Null or empty messages are ignored. The toast is created once with LENGTH_LONG.
        if(!TextUtils.isEmpty(mes)){
            if(mToast == null){
                mToast = Toast.makeText(this,mes,Toast.LENGTH_LONG);
            }else{
                mToast.setText(mes);
            }
            mToast.show();
        }
    }

    public void showToast(String mes,int type){
        if(!TextUtils.isEmpty(mes)){
            // Non-empty messages go to the DialogBox warning prompt, with the type passed through
            // unchanged.
            dialogBox.pwWarningPrompt(this,mes, type);
        }
    }

    /**
     * Empty so subclasses can override it and handle their own clicks.
     */
    @Override
    public void onClick(View view) {

    }

    protected void openActivity(Class clazz){
        Intent intent = new Intent(this,clazz);
        startActivity(intent);
    }

    protected void openActivity(Class clazz, Bundle bundle){
        Intent intent = new Intent(this,clazz);
        intent.putExtras(bundle);
        startActivity(intent);
    }


    /**
     * RecyclerView设置item的选中
     * @param mRecyclerView RecyclerView
     * @param position 要选中的item 的下标
     */
    protected void setRecyclerViewItemRequestFocus(RecyclerView mRecyclerView, int position){
        // This is null when no view holder is bound at that position, for example when the item is
        // off screen. In that case no focus request is made.
        RecyclerView.ViewHolder mViewHolder = mRecyclerView.findViewHolderForAdapterPosition(position);
        if(mViewHolder != null)
            mViewHolder.itemView.requestFocus();
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(mPopupWindow != null && mPopupWindow.isShowing()){
            mPopupWindow.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        // Dismisses the loading dialog first, then unregisters from the application list and sets
        // requestSwitch to false.
        dismissProgressDialog();
        super.onDestroy();
        TvApplication.getInstance().remove(this);
        requestSwitch = false;
    }

    /**
     * 获取返回码
     */
    protected int getReturnCode(String json){
        // Maps the parsed code field: "success" gives 0, "fail" gives 1, and any other value gives
        // 2. For example, a code of "error" gives 2. The JSON is expected to carry a code field.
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
        // Stored values default to "" when absent. sp_code is always sent, and sp_pos is sent only
        // when non-empty and stays stored.
        String sp_code = (String)spUtils.get(BaseActivity.this, "startUpSPCode","");
        intent.putExtra("sp_code", sp_code);
        String spPos = (String)spUtils.get(BaseActivity.this, "sp_pos","");
        String spFloor = (String)spUtils.get(BaseActivity.this, "sp_floor","");
        if(!TextUtils.isEmpty(spPos))
            intent.putExtra("sp_pos",spPos);
        // A non-empty floor is sent as "floor" and then cleared, so each stored floor value goes
        // out with one broadcast only.
        if(!TextUtils.isEmpty(spFloor)){
            intent.putExtra("floor",spFloor);
            spUtils.put(BaseActivity.this, "sp_floor", "");
        }
        intent.setAction("jlt_tgo_BehaviorReceiver");
        sendBroadcast(intent);
    }

    /**
     * pos 参数保存到本地
     * @param spPos
     */
    protected void putSpPos(String spPos){
        // Overwrites the stored value, which every later sendBehavior call reads until it is
        // replaced.
        spUtils.put(BaseActivity.this, "sp_pos", spPos);
    }

    protected String getSourcesString(int stringId){
      return  getResources().getString(stringId);
    }
    public void showProgressDialog() {
        // Skipped while the activity is finishing or while the dialog is already shown, so
        // repeated calls do not stack.
        if (!isFinishing() && promptDialog != null && !promptDialog.isShowing()) {
            promptDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (promptDialog != null && promptDialog.isShowing()) {
            promptDialog.dismiss();
        }
    }
}
