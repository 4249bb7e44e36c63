/*
 * Holds the key name for passing voice JSON parameters.
 */
package com.cn.fenmelio.ccn.voice.constant;

public class VoiceParamsConstant {
    public static String VOICE_JSON_PARAMS_KEY = "voiceParams";
}
