package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device):
 * a transition (seek) event of a Player.
 */
public class TransitionEvent extends PlayerEvent {

    public static final int SEEK_SUCCESS = 32;

    public TransitionEvent(Player source, int type, int reason) {
        super(source, type, reason);
    }
}
