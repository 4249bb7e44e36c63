/*
 * Names the RTSP request kinds, plus a finish marker, that tag replies passed to RtspCallback.
 */
package com.prinolix.rtsp;

public enum RtspMethod{
	option,describe,setup,play,pause,get_parameter,announce,teardown, finish
}
