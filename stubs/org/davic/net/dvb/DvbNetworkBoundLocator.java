package org.davic.net.dvb;

import org.davic.net.InvalidLocatorException;
import org.davic.net.Locator;

/**
 * Stand-in for the set-top box's network-bound DVB locator (box middleware, a device): a DVB
 * locator tied to one delivery network id.
 */
public class DvbNetworkBoundLocator extends Locator {

    public DvbNetworkBoundLocator(DvbLocator locator, int networkId)
            throws InvalidLocatorException {
        super(locator + "?network=" + Integer.toHexString(check(networkId)));
    }

    private static int check(int networkId) throws InvalidLocatorException {
        if (networkId < 0) {
            throw new InvalidLocatorException("network id out of range: " + networkId);
        }
        return networkId;
    }
}
