/*
 * Collects per-screen statistics in a Bundle stored on each screen activity and sends copies of it
 * in the background. initDefaultParams seeds the activity's actionUploadBundle with action nav, a
 * page flag in sp2 and zeros in sp3 and sp4. clickAction and setParam then add entries, and
 * uploadAction hands a snapshot to an ActionCall run on a cached thread pool. Fragment overloads
 * resolve their host activity and forward to the BaseFragmentActivity or BaseActivity overload, so
 * a fragment writes into its activity's bundle. initDefaultParams must run first, because the
 * other calls read actionUploadBundle directly.
 */
package com.cn.fenmelio.statistics;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.base.BaseFragmentActivity;
import com.cn.fenmelio.base.BaseHomeFragment;
import com.cn.fenmelio.base.BaseMyFragment;
import com.cn.fenmelio.configuration.Parameter;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <p>App Action 统计采集管理者</p>
 */
public class StatisticsManage {

    /**单例对象类*/
    private volatile static StatisticsManage actionManger;

    /**如有需要，可以设置开关控制是否进行Action的统计*/
    private boolean isUploadAction = true;

    /**单例化对象*/
    private StatisticsManage(){}

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance. The second check inside the lock stops two threads that both saw null from each
     * creating one.
     */
    public static StatisticsManage getInstance() {

        if (actionManger == null) {

            synchronized (StatisticsManage.class) {
                if (actionManger == null) {
                    actionManger = new StatisticsManage();
                }
            }

        }

        return actionManger;
    }

    /**
     * 缓存池
     */
    private ExecutorService mThreadPool = Executors.newCachedThreadPool();

    /**
     * Replaces any existing bundle, so calling it again resets action to nav and drops the keys
     * added since. A null activity is ignored.
     */
    public void initDefaultParams(BaseActivity activity){

        if(null == activity) return;

        Bundle mBundle = new Bundle();

        mBundle.putString("action","nav");
        // sp2 holds the page flag for the activity's simple class name. doUploadAction skips any
        // bundle whose sp2 equals "0".
        mBundle.putString("sp2",ServiceManifest.getPageFlag(activity.getClass().getSimpleName()));
        mBundle.putString("sp3","0");
        mBundle.putString("sp4","0");

        activity.actionUploadBundle = mBundle;
    }

    public void initDefaultParams(BaseFragmentActivity activity){

        if(null == activity) return;

        Bundle mBundle = new Bundle();

        mBundle.putString("action","nav");
        mBundle.putString("sp2",ServiceManifest.getPageFlag(activity.getClass().getSimpleName()));
        mBundle.putString("sp3","0");
        mBundle.putString("sp4","0");

        activity.actionUploadBundle = mBundle;
    }

    /**
     * 设置点击事件的Key和Value值
     *
     * @param activity BaseActivity
     * @param kay String 传入Action的Key
     * @param value String 传入Action的Value
     * @return StatisticsManage
     *
     */
    public StatisticsManage clickAction(BaseActivity activity, String kay, String value){
        // Overwrites action on the shared bundle, so it stays click for later uploads from this
        // screen until initDefaultParams runs again.
        setParam(activity, "action","click");
        return setParam(activity,kay,value);
    }

    public StatisticsManage clickAction(BaseFragmentActivity activity, String kay, String value){
        setParam(activity, "action","click");
        return setParam(activity,kay,value);
    }

    public StatisticsManage clickAction(BaseMyFragment activity, String kay, String value){
        setParam(activity, "action","click");
        return setParam(activity,kay,value);
    }

    public StatisticsManage clickAction(BaseHomeFragment activity, String kay, String value){
        setParam(activity, "action","click");
        return setParam(activity,kay,value);
    }

    /**
     * 设置传入点击事件 Action的Key和Value值
     * @param activity BaseActivity
     * @param kay String 传入Action的Key
     * @param value String 传入Action的Value
     * @return StatisticsManage
     *
     */
    public StatisticsManage setParam(BaseActivity activity, String kay, String value){

        // A null or empty key or value leaves the bundle unchanged. The singleton is returned so
        // calls chain, e.g. getInstance().setParam(a, "k", "v").setParam(a, "k2", "v2").
        if(null != activity && !TextUtils.isEmpty(kay) && !TextUtils.isEmpty(value)){
            activity.actionUploadBundle.putString(kay,value);
        }

        return actionManger;
    }
    public StatisticsManage setParam(BaseFragmentActivity activity, String kay, String value){

        if(null != activity && !TextUtils.isEmpty(kay) && !TextUtils.isEmpty(value)){
            activity.actionUploadBundle.putString(kay,value);
        }

        return actionManger;
    }
    public StatisticsManage setParam(BaseMyFragment fragment, String kay, String value){

        // Only the key is checked here; an empty value is still dropped by the activity overload.
        // A detached fragment (getActivity() null), or a host of neither base type, writes
        // nothing.
        if(null != fragment && !TextUtils.isEmpty(kay)){

            FragmentActivity activity = fragment.getActivity();

            if(activity instanceof BaseFragmentActivity) {
                setParam((BaseFragmentActivity) activity,kay,value);
            } else if(activity instanceof BaseActivity){
                setParam((BaseActivity) activity,kay,value);
            }

        }

        return actionManger;
    }
    public StatisticsManage setParam(BaseHomeFragment fragment, String kay, String value){

        if(null != fragment && !TextUtils.isEmpty(kay)){

            FragmentActivity activity = fragment.getActivity();

            if(activity instanceof BaseFragmentActivity) {
                setParam((BaseFragmentActivity) activity,kay,value);
            } else if(activity instanceof BaseActivity){
                setParam((BaseActivity) activity,kay,value);
            }

        }

        return actionManger;
    }

    /**
     * 统计上传
     * @param activity BaseActivity
     *
     */
    public void uploadAction(BaseActivity activity){

        doUploadAction(activity.actionUploadBundle);
    }

    public void uploadAction(BaseFragmentActivity activity){

        doUploadAction(activity.actionUploadBundle);
    }

    /**
     * Routes to the host activity's bundle, so the upload sends whatever the activity and all its
     * fragments have put there.
     */
    public void uploadAction(BaseHomeFragment fragment){

        if(null != fragment) {

            FragmentActivity activity = fragment.getActivity();

            if(activity instanceof BaseFragmentActivity) {
                uploadAction((BaseFragmentActivity) activity);
            } else if(activity instanceof BaseActivity) {
                uploadAction((BaseActivity) activity);
            }

        }

    }

    public void uploadAction(BaseMyFragment fragment){

        if(null != fragment) {

            FragmentActivity activity = fragment.getActivity();

            if(activity instanceof BaseFragmentActivity) {
                uploadAction((BaseFragmentActivity) activity);
            } else if(activity instanceof BaseActivity) {
                uploadAction((BaseActivity) activity);
            }

        }

    }

    private void doUploadAction(Bundle bundle){

        // Sends only when the switch is on, the app type enables it and the page flag is not "0";
        // otherwise the call does nothing.
        if(isUploadAction && openCanal() && !"0".equals(bundle.getString("sp2"))){

            // The pool thread reads only this copy, so setParam calls made after this point
            // neither change nor race with the data being sent.
            Bundle cloneBundle = (Bundle) bundle.clone();

            /**开启多线程上传Action信息*/
            mThreadPool.execute(new ActionCall(cloneBundle));

        }

    }

    /**
     * 当前版本的统计渠道
     * @return 返回true时统计有效
     */
    private boolean openCanal(){

        boolean openCanal = false;

        // Only APPTYPE 11, 26 and 30 return true; 27 and every other value return false.
        switch (Parameter.APPTYPE){
            case 11:
            case 26:
            case 30:
                openCanal = true;
                break;
            case 27:
                openCanal = false;
                break;
            default:
                openCanal = false;
                break;
        }

        return openCanal;
    }

}
