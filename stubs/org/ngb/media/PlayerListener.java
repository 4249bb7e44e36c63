package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device): receives the events of a Player.
 */
public interface PlayerListener {
    void OnPlayerEvent(PlayerEvent event);
}
