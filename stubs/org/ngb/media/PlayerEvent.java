package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device): an event of a Player, with a type
 * and a reason code. The subclasses carry the data source, decoder, transition and resource events.
 */
public class PlayerEvent {

    public static final int TYPE_START = 1;
    public static final int TYPE_STOP = 2;
    public static final int TYPE_PAUSE = 4;

    private final int type;
    private final int reason;

    public PlayerEvent(Player source, int type, int reason) {
        this.type = type;
        this.reason = reason;
    }

    public int getType() {
        return type;
    }

    public int getReason() {
        return reason;
    }
}
