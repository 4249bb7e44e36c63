/*
 * Asks the listener to load notices or history, with a flag saying whether this is a network
 * refresh.
 */
package com.cn.fenmelio.myinterface;

public interface HomePageIsNotice {

    void loadNotice(boolean isNetWorkRefresh);

    void loadHistory(boolean isNetWorkRefresh);
}
