/*
 * Holds the parameters of an external jump, all as Strings with plain getters and setters. Nothing
 * is validated or defaulted here, so any value the source omitted reads back as null and callers
 * check before use. The setters let a parser fill the fields one at a time from either input form.
 */
package com.cn.fenmelio.entity.info;

/**
 * 外部跳转数据：json 或按位置拆开的参数（linkType、linkUrl、linkAction、linkName、returnType、spcode）
 */
public class ProxyData {
    private String linkType;//链接类型
    private String linkUrl;//链接地址
    private String linkAction;//链接动作
    private String linkName;//标题
    private String returnType;//返回方式
    private String spcode;

    public String getLinkType() {
        return linkType;
    }

    public void setLinkType(String linkType) {
        this.linkType = linkType;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkAction() {
        return linkAction;
    }

    public void setLinkAction(String linkAction) {
        this.linkAction = linkAction;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    public String getReturnType() {
        return returnType;
    }

    public void setReturnType(String returnType) {
        this.returnType = returnType;
    }

    public String getSpcode() {
        return spcode;
    }

    public void setSpcode(String spcode) {
        this.spcode = spcode;
    }
}
