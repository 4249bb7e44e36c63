package org.davic.net;

/**
 * Stand-in for the set-top box's DAVIC middleware (a device): thrown for a locator whose ids
 * are out of range.
 */
public class InvalidLocatorException extends Exception {

    public InvalidLocatorException(String message) {
        super(message);
    }
}
