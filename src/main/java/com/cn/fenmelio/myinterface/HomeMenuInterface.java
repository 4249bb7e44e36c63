/*
 * Reports which home menu entry gained focus, with its position and bean.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.info.HomeMenuListBean;

public interface HomeMenuInterface {
    void menuOnFocus(int position, HomeMenuListBean item);
}
