package org.ngb.media;

import org.davic.net.Locator;

/**
 * Stand-in for the set-top box's player middleware (a device): makes the players.
 */
public class MediaManager {

    private static final MediaManager INSTANCE = new MediaManager();

    public static MediaManager getInstance() {
        return INSTANCE;
    }

    public Player createPlayer(Locator locator) {
        return new Player(locator);
    }
}
