/*
 * Callback interface through which each IPlayerEvent is handed to a listener.
 */
package com.prinolix.listener;

import com.prinolix.event.IPlayerEvent;

public interface PlayerEventListener {
	
	public void OnPlayerEvent(IPlayerEvent playercallback);

}
