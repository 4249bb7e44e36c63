/*
 * A read-only event-bus message: an int code fixed in the constructor plus an untyped payload that
 * receivers must cast.
 */
package com.cn.fenmelio.entity.info;

/**
 * EventBus 消息：status 为消息码（见 EventBusCode 及各页约定的数字），result 为随消息传递的数据
 */
public class EventBusUtils {
    private int status;
    /**
     * Typed as Object, so any value or null can be carried, and a wrong cast fails only at the
     * receiver.
     */
    private Object result;

    public EventBusUtils(int status, Object result) {
        this.status = status;
        this.result = result;
    }

    public int getStatus() {
        return status;
    }

    public Object getResult() {
        return result;
    }
}
