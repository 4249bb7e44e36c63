/*
 * Parses a JSON voice command, picks a handler from EventConfig's list by the command's type, and
 * routes the command to an activity on the main thread. If the handler's transform returns a
 * Runnable, that Runnable runs on a single background thread and later hands the bean back through
 * NextProcessListener. Otherwise routing is posted directly, delayed 500 ms if the application was
 * created 500 ms ago or less. Routing reads TvApplication's activity list: if the top activity
 * matches one of the handler's target classes, the bean is delivered by reflection to its
 * ReceiveVoiceApi methods; otherwise the handler decides whether to start an activity or act on
 * the current one.
 */
package com.cn.fenmelio.ccn.voice;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.cn.fenmelio.TvApplication;
import com.cn.fenmelio.activity.HomePageActivity;
import com.cn.fenmelio.ccn.voice.annotation.ReceiveVoiceApi;
import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;
import com.cn.fenmelio.ccn.voice.callback.NextProcessListener;
import com.cn.fenmelio.ccn.voice.event.EventConfig;
import com.cn.fenmelio.ccn.voice.event.handler.base.AbstractEventHandler;
import com.cn.fenmelio.ccn.voice.receiver.VoiceProxyActivity;
import com.google.gson.Gson;

import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class VoiceManager {

        private static final String TAG = "voice";

        /**
         * volatile so that the double-checked initialisation in getInstance publishes a fully
         * constructed instance to other threads.
         */
        private static volatile VoiceManager mManager = null;

        /**
         * A single thread, so Runnables returned by handlers run one at a time, in the order
         * commands arrived.
         */
        private ExecutorService mThreadPool = Executors.newSingleThreadExecutor();

        private Gson mGson = new Gson();

        /**
         * Bound to the main looper; every routing step is posted here so activity work runs on the
         * UI thread.
         */
        private Handler mHandler = new Handler(Looper.getMainLooper());

        /**
         * Holds the same list object as EventConfig, not a copy, so getEventHandler sees that
         * list's registration order.
         */
        private List<AbstractEventHandler> listEventHandler = EventConfig.ARRAY_EVENT_HANDLER;

        private VoiceManager() {
        }

        public static VoiceManager getInstance() {
            if (mManager == null) {
                synchronized (VoiceManager.class) {
                    if (mManager == null) {
                        mManager = new VoiceManager();
                    }
                }
            }

            return mManager;
        }

        /**
         * Any exception from parsing or dispatch is caught and printed, so a bad payload never
         * reaches the caller.
         */
        public void onReceiveVoiceMessage(String jsonParams) {
            final Context context = TvApplication.getInstance();

            try {
                final VoiceMessageBean messageBean = mGson.fromJson(jsonParams, VoiceMessageBean.class);

                // Gson returns null for a null or empty JSON string; such input is only logged.
                if (messageBean == null) {
                    Log.i(TAG, "语音参数格式错误");
                } else {
                    final AbstractEventHandler eventHandler = getEventHandler(messageBean.getType());

                    if (eventHandler == null) {
                        Log.i(TAG, "未定义处理语音类型为" + messageBean.getType() + "的之类处理类");
                    } else {
                        // next may be called from the worker thread, so routing is posted back to
                        // the main thread; the bean passed to next is the one routed, not the
                        // original.
                        final Runnable runnable = eventHandler.transform(messageBean, new NextProcessListener() {
                             @Override
                             public void next(final VoiceMessageBean bean) {
                                 mHandler.post(new Runnable() {
                                     @Override
                                     public void run() {
                                        launchOrNewParamsToTargetActivity(context, bean, eventHandler);
                                     }
                                 });
                             }
                         });

                        if (runnable != null) {
                            mThreadPool.execute(runnable);
                        }else{
                            // Example: 300 ms after application creation the elapsed time is not
                            // over 500, so the delay is 500 ms; at 800 ms it is 0. Exactly 500 ms
                            // still gets the delay.
                            mHandler.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    launchOrNewParamsToTargetActivity(context, messageBean, eventHandler);
                                }
                            }, (System.currentTimeMillis() - TvApplication.getInstance().getApplicationCreateTimeMillis() > 500 ? 0 : 500));
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        /**
         * If the activity list is null or has at most one entry, the home page is started before
         * finishing, so closing this activity leaves the home page showing.
         */
        public void defaultOnKeyBackOfVoice(Activity activity){
            if(activity != null){
                List<Activity> listActivity=TvApplication.getInstance().activityList();

                if(listActivity !=null && listActivity.size()>1){
                    activity.finish();
                }else{
                    activity.startActivity(new Intent(activity, HomePageActivity.class));

                    activity.finish();
                }
       }
    }

    /**
     * Linear scan in registration order; the first handler whose event type equals the type wins.
     * A null or empty type returns null without scanning.
     */
    private AbstractEventHandler getEventHandler(String type){
            if(!TextUtils.isEmpty(type)){
                for(AbstractEventHandler handler : listEventHandler){
                    if(type.equals(handler.getEventType())){
                        return handler;
                    }
                }
            }

            return null;
    }

    /**
     * Returns without action for a null bean or a handler with no target classes.
     */
    private void launchOrNewParamsToTargetActivity(Context context, VoiceMessageBean messageBean, AbstractEventHandler eventHandler){
            if(messageBean == null){
                return;
            }

            Class[] classes = eventHandler.getTargetActivityClass();

            if(classes == null || classes.length <=0){
                return;
            }

             boolean targetActivityIsAtStackTop = targetActivityIsAtStackTop(classes);

            if(eventHandler.needInStackTop()){
                // 跳转页面必须在堆栈顶部才能完成功能
                if(targetActivityIsAtStackTop){
                    sendNewParams(getStackTopActivityInstance(), messageBean, eventHandler);
                }else{
                    Activity activity = getStackTopActivityInstance();

                    // A null top activity or one that is finishing is treated as the app being in
                    // the background, and the command is dropped.
                    if(activity == null || activity.isFinishing()){
                        Log.i(TAG, "应用在后台...不响应" + eventHandler.getEventType() + "类型的指令");
                    }else{
                        eventHandler.targetActivityNotInStackTop(activity, messageBean);
                    }
                }
            }else{
                if(targetActivityIsAtStackTop){
                    sendNewParams(getStackTopActivityInstance(), messageBean, eventHandler);
                }else{
                    // With several target classes and none on top, there is no single class to
                    // start, so the command is only logged.
                    if(classes.length > 1){
                        Log.i(TAG, "设置了多个页面可响应" + eventHandler.getEventType() + "类型的指令，且不在栈顶无法判断应该拉起哪个页面");
                    }else{
                        eventHandler.doStartTargetActivity(context, classes[0], messageBean);
                    }
                }
            }

    }

    /**
     * Scans only methods declared by the target's own class, so annotated methods inherited from a
     * superclass are not found. Every annotated method is invoked, not just the first.
     */
    private void sendNewParams(Object target, VoiceMessageBean messageBean, AbstractEventHandler eventHandler){
            if(target == null){
                return;
            }

            try {
                Class cls = target.getClass();

                // 获得此Class所注明的所有方法
                Method[] methods = cls.getDeclaredMethods();

                if (methods != null) {
                    boolean hasFindReceiveVoiceApiMethod =false;

                    for (int i = 0; i < methods.length; i++) {
                        Method method = methods[i];

                        // Lets private annotated methods be invoked.
                        method.setAccessible(true);

                        ReceiveVoiceApi annotation = method.getAnnotation(ReceiveVoiceApi.class);

                        if (annotation != null) {
                            if (annotation.useParams()) {
                                // A useParams method must take one parameter that accepts a
                                // VoiceMessageBean; a mismatch throws, which ends the loop and is
                                // only printed below.
                                method.invoke(target, messageBean);
                            } else {
                                method.invoke(target);
                            }

                            hasFindReceiveVoiceApiMethod =true;
                        }
                    }

                    if(!hasFindReceiveVoiceApiMethod){
                        // The handler is given the current top activity again, looked up fresh
                        // rather than reusing target.
                        eventHandler.targetActivityCannotReceiveParams(getStackTopActivityInstance());
                    }
                 }
                } catch (Exception e) {
                 e.printStackTrace();
                }
            }

    /**
     * Compares exact classes, so a subclass of a target class does not count. Example: list [Home,
     * Search, VoiceProxyActivity] with classes {Search} skips the proxy, compares Search and
     * returns true.
     */
    private boolean targetActivityIsAtStackTop(Class[] classes){
            boolean isInStackTop =false;

            List<Activity> activityList=TvApplication.getInstance().activityList();

            if(activityList == null || activityList.isEmpty()){
                return false;
            }

            Activity activity = activityList.get(activityList.size() -1);

            // A VoiceProxyActivity on top is skipped for the one below it, unless it is the only
            // activity.
            if(activity.getClass() == VoiceProxyActivity.class){
                 if(activityList.size()>1){
                     activity = activityList.get(activityList.size() -2);
                 }
            }

            for(Class cls : classes){
                if(activity.getClass() == cls){
                    isInStackTop=true;
                    break;
                }
            }

            return isInStackTop;
     }

        /**
         * Same top lookup as above, returning the instance; null when the list is null or empty.
         */
        private Activity getStackTopActivityInstance(){
        Activity activity=null;

        List<Activity> activityList=TvApplication.getInstance().activityList();

        if(activityList !=null && !activityList.isEmpty()){
            activity = activityList.get(activityList.size() -1);

            if(activity.getClass() == VoiceProxyActivity.class){
                if(activityList.size()>1){
                    activity = activityList.get(activityList.size() -2);
                }
            }
        }

        return  activity;
        }

       }
