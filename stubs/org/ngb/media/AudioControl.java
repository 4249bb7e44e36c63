package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device): the audio control of a player. The
 * project only declares a field of this type.
 */
public interface AudioControl {
}
