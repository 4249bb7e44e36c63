/*
 * Both methods scale the length to milliseconds, take a percentage with integer division, clamp,
 * then round back to seconds, so a length of zero or below still gives 1.
 */
package com.selnovia.jlttvlibrary.video.helper;

/**
 * <h3>Video Seek 时间格式返回类</h3>
 * SeekTime为快进快退的时长<br>
 * ·seek值为视频时长的 5%，最少 1 s，最多 10 s<br>
 * ·seekSlow值为视频时长的 1%，最少 1 s，最多 5 s<br>
 */

public class VideoSeekTimeFormatHelper {

    public static int  getVideoSeekTime(int videoTotalSecond){
        int Seek = videoTotalSecond * 1000 / 100 * 5;
        if(Seek < 1000){
            Seek = 1000;
        }else if(Seek >= 10000){
            Seek = 10000;
        }
        // Clamping makes the result at least 1, never 0.
        return Math.round(Seek / 1000f);
    }

    public static int  getVideoLongSeekTime(int videoTotalSecond){
        int SeekSlow = videoTotalSecond * 1000 / 100;
        if(SeekSlow < 1000){
            SeekSlow = 1000;
        }else if(SeekSlow >= 5000){
            SeekSlow = 5000;
        }
        return Math.round(SeekSlow / 1000f);
    }

}
