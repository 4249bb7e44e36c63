package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device):
 * a data source (tuning) event of a Player.
 */
public class DataSourceEvent extends PlayerEvent {

    public static final int TYPE_DATA_SOURCE_SUCCESS = 11;

    public DataSourceEvent(Player source, int type, int reason) {
        super(source, type, reason);
    }
}
