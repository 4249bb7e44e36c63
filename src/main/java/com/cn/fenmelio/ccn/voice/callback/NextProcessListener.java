/*
 * Callback a handler calls to hand back a command for routing.
 */
package com.cn.fenmelio.ccn.voice.callback;

import com.cn.fenmelio.ccn.voice.bean.VoiceMessageBean;

public interface NextProcessListener {
    /**
     * 下一步操作
     * @param messageBean
     */
    void next(final VoiceMessageBean messageBean);
}
