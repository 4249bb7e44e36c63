package com.cn.fenmelio.entity.gsonbean;

/**
 * 签到结果（act.sign-gain-act.sign），与签到信息同一格式
 */
public class HuiMinSign extends HuiMinSignInfo {
}
