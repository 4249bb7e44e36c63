/*
 * Adds a typed body to the common reply fields inherited from BaseReturnGB.
 */
package com.cn.fenmelio.base.response;

import com.cn.fenmelio.entity.newgson.BaseReturnGB;

/** 带 body 的接口返回，body 的类型由子类给出 */
public class BaseResponse<T> extends BaseReturnGB {
    private T body;

    public T getBody() {
        return body;
    }
}
