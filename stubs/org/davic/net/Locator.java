package org.davic.net;

/**
 * Stand-in for the set-top box's DAVIC locator (box middleware, a device): the text address of a
 * stream, e.g. "dvbelement://3150.6875.64.101.0.0.0.0.0.0".
 */
public class Locator {

    private final String url;

    public Locator(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return url;
    }
}
