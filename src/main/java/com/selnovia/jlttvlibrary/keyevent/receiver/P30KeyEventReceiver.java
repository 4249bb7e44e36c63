package com.selnovia.jlttvlibrary.keyevent.receiver;

/**
 * 重庆来电机顶盒监听Home广播：同样以系统对话框关闭广播的 "homekey" 原因结束进程
 */
public class P30KeyEventReceiver extends KeyEventReceiver {
}
