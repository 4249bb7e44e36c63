package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device):
 * a resource (tuner, decoder) event of a Player.
 */
public class ResourceEvent extends PlayerEvent {

    public ResourceEvent(Player source, int type, int reason) {
        super(source, type, reason);
    }
}
