package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device):
 * a decoder event of a Player.
 */
public class DecodeEvent extends PlayerEvent {

    public DecodeEvent(Player source, int type, int reason) {
        super(source, type, reason);
    }
}
