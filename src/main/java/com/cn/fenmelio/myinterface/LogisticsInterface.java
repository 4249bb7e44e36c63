/*
 * Reports a selected logistics package with its position and PackagesBean data.
 */
package com.cn.fenmelio.myinterface;

import com.cn.fenmelio.entity.gsonbean.LogisticsDetailsGB;

public interface LogisticsInterface {

    void packageInfo(int position, LogisticsDetailsGB.BodyBean.PackagesBean item);
}
