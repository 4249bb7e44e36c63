/*
 * Assigns integer codes to message kinds, one per step of an RTSP session plus a finish marker.
 */
package com.prinolix.rtsp.misc;

public interface IMessage {
    int MSG_RTSP_SETUP = 1;
    int MSG_RTSP_PLAY = 2;
    int MSG_RTSP_PAUSE = 3;
    int MSG_RTSP_GET_PARM = 4;
    int MSG_RTSP_ANNOUNCE = 5;
    int MSG_RTSP_TEARDOWN = 6;
    int MSG_RTSP_SELECT_LOOP = 7;
    int MSG_RTSP_FINISH = 8;
    int MSG_RTSP_DESCRIBE = 0x11;
    int MSG_RTSP_OPTIONS = 0x12;
}
