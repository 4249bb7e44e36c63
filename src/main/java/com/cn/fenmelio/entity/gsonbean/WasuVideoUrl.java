/*
 * Holds play-address data as a plain object: two URL strings, a result string and an int isPlay,
 * each only stored and returned.
 */
package com.cn.fenmelio.entity.gsonbean;

public class WasuVideoUrl {
    private String continuePlayUrl;
    /**
     * An int, not a boolean, so it reads 0 when unset.
     */
    private int isPlay;
    private String playUrl;
    private String result;

    public String getContinuePlayUrl() {
        return continuePlayUrl;
    }

    public void setContinuePlayUrl(String continuePlayUrl) {
        this.continuePlayUrl = continuePlayUrl;
    }

    public int getIsPlay() {
        return isPlay;
    }

    public void setIsPlay(int isPlay) {
        this.isPlay = isPlay;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        this.playUrl = playUrl;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }
}
