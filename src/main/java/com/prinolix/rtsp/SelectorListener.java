/*
 * Handler for NIO selector events: a key ready to read or write, or an exception.
 */
package com.prinolix.rtsp;

import java.nio.channels.SelectionKey;

public interface SelectorListener {
	public void onReadable(SelectionKey key);
    public void onWritable(SelectionKey key);
    public void onError(Exception e);
}
