package com.prinolix.engine;

/**
 * Process-wide playback state of VPlayer, 0 until the first set. VPlayer sets 0 when released,
 * 1 while opening, 2 playing, 3 paused, 4 on an error, 5 stopped, 6 fast forward and 7 rewind.
 */
public class PlayerStateTracker {

	private static PlayerStateTracker instance;

	private volatile int state = 0;

	private PlayerStateTracker() {
	}

	public static synchronized PlayerStateTracker getInstance() {
		if (instance == null) {
			instance = new PlayerStateTracker();
		}
		return instance;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}
}
