package com.cn.fenmelio.entity.gsonbean;

/** 支付二维码：与 ERPQRCodeGB 同一结构（body.url） */
public class PaymentCodeGB extends ERPQRCodeGB {
}
