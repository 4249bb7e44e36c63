package org.davic.net.dvb;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

/**
 * Stand-in for the set-top box's DVB locator (box middleware, a device): a service named by its
 * original network id, transport stream id and service id, written "dvb://onid.tsid.sid"; an event
 * id of -1 means no event.
 */
public class DvbLocator extends Locator {

    public DvbLocator(int onid, int tsid, int serviceId, int eventId, int[] componentTags,
            String filePath) throws InvalidLocatorException {
        super(form(onid, tsid, serviceId, eventId));
    }

    private static String form(int onid, int tsid, int serviceId, int eventId)
            throws InvalidLocatorException {
        if (onid < 0 || tsid < 0 || serviceId < 0 || eventId < -1) {
            throw new InvalidLocatorException("dvb ids out of range: " + onid + "." + tsid + "."
                    + serviceId + ";" + eventId);
        }
        return "dvb://" + Integer.toHexString(onid) + "." + Integer.toHexString(tsid) + "."
                + Integer.toHexString(serviceId)
                + (eventId == -1 ? "" : ";" + Integer.toHexString(eventId));
    }
}
