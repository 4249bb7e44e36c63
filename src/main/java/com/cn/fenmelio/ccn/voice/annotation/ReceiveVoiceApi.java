package com.cn.fenmelio.ccn.voice.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * app页面收到语音指令后对应语音api注解
 */

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
public @interface ReceiveVoiceApi {
    /**
     * 是否使用参数
     */
    boolean useParams() default false;

}
