package org.ngb.media;

/**
 * Stand-in for the set-top box's player middleware (a device): one audio track of the stream,
 * named by its ISO 639 language code.
 */
public class AudioStream {

    private final String languageCode;

    public AudioStream(String languageCode) {
        this.languageCode = languageCode;
    }

    public String getLanguageCode() {
        return languageCode;
    }

    @Override
    public String toString() {
        return "AudioStream[" + languageCode + "]";
    }
}
