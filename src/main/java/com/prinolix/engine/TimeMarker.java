/*
 * Records the wall-clock time, in milliseconds, whenever updateTimestamp is called.
 */
package com.prinolix.engine;

public class TimeMarker {	
	
	private long timestamp = 0;
	
	public void updateTimestamp() {
		timestamp = System.currentTimeMillis();
	}
	
}
