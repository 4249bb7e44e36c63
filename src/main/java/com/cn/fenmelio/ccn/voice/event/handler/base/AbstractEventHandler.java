/*
 * Sets the contract for a voice event handler: an event-type code, the screen classes it concerns,
 * and whether those screens must already be at the top of the stack. The remaining hooks have
 * defaults: transform returns null, doStartTargetActivity does nothing, and the two fallback
 * callbacks only write a log line.
 */
package com.cn.fenmelio.ccn.voice.event.handler.base;

import android.content.Context;
import android.util.Log;

import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;
import com.cn.fenmelio.ccn.voice.callback.NextProcessListener;

public abstract class AbstractEventHandler {


    /***
     * 事件类型是否需要在栈顶中
     *
     * @return
     */
    public abstract boolean needInStackTop();

    /***
     * 根据事件类型获取目标页面
     *
     * @return
     */
    public abstract Class[] getTargetActivityClass();


    /***
     * 转变为相应的操作
     *
     * @param msg
     * @param nextProcessListener
     */
    public Runnable transform(VoiceMessageBean msg, NextProcessListener nextProcessListener) {

        return null;
    }


    /***
     * 获取该处理器对应的事件类型
     *
     * @return
     */
    public abstract String getEventType();


    /***
     * 启动目标页面
     *
     * @param context
     */
    public void doStartTargetActivity(Context context, Class<?> targetActivityClass, VoiceMessageBean voiceMessageBean) {

    }


    /***
     * 需要在栈顶却不在栈顶调用
     */
    public void targetActivityNotInStackTop(Context context, VoiceMessageBean voiceMessageBean) {

        // Reads voiceMessageBean.getType(), so a null bean throws NullPointerException here and in
        // the subclasses that call super first.
        Log.i("voice", "目标页面需要在栈顶才能响应指令" + voiceMessageBean.getType());

    }

    /***
     * 目标页面不能接收参数，但需要处理参数
     */
    public void targetActivityCannotReceiveParams(Context context) {

        Log.i("voice", "需要启动的页面已经在栈顶  且未定义被@ReceiveVoiceApi注解的方法接收参数，此方法为默认处理方式");

    }

}
