/*
 * Callback for RTSP session results: a reply tagged by RtspMethod, announcements, connection,
 * errors and rebuild notices.
 */
package com.prinolix.rtsp;

public interface RtspCallback {
	public void receiverMsg(RtspMethod method, String msg);
	public void receiverAnnounce(String url,String content);
	public void connectCallBack();
	public void setRTSPError(String err);	
	public void setupRebuildFlag(String msg);	
}
