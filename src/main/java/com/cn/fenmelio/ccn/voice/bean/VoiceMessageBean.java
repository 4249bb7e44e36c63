/*
 * Serializable holder for one voice command, filled by Gson from the JSON payload in VoiceManager.
 * The type field selects the handler, and every other field is carried unchanged to handlers and
 * target activities. Fields absent from the JSON stay null, including the keyword list.
 */
package com.cn.fenmelio.ccn.voice.bean;

import java.io.Serializable;
import java.util.List;

public class VoiceMessageBean implements Serializable {
    private  String type;
    private  String voiceContent;
    private List<String> voiceKeyWord;
    private String extra;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public List<String> getVoiceKeyWord() {
        return voiceKeyWord;
    }

    public void setVoiceKeyWord(List<String> voiceKeyWord) {
        this.voiceKeyWord = voiceKeyWord;
    }

    public String getExtra() {
        return extra;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }
}
