package org.ngb.media;

import android.os.Handler;
import android.os.Looper;
import android.view.Surface;

import org.davic.net.Locator;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the set-top box's DVB player (box middleware, a device). It shows no picture: it
 * reports to its listeners, on the app's main thread as the box's middleware does, the events a
 * box reports for what it was told: data source switched, started, paused, seek done, stopped.
 */
public class Player {

    private final List<PlayerListener> listeners = new CopyOnWriteArrayList<PlayerListener>();
    private final Handler events = new Handler(Looper.getMainLooper());
    private final VideoControl videoControl = new VideoControl();
    private final DataSource dataSource = new DataSource();

    Player(Locator locator) {
    }

    public void addListener(PlayerListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(PlayerListener listener) {
        listeners.remove(listener);
    }

    private void report(final PlayerEvent event) {
        for (final PlayerListener listener : listeners) {
            events.post(new Runnable() {
                @Override
                public void run() {
                    listener.OnPlayerEvent(event);
                }
            });
        }
    }

    public void setDataSource(Locator locator) {
        report(new DataSourceEvent(this, DataSourceEvent.TYPE_DATA_SOURCE_SUCCESS, 0));
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public VideoControl getVideoControl() {
        return videoControl;
    }

    /** The stand-in draws no video, so the surface and the display switch change nothing. */
    public void setSurface(Surface surface) {
    }

    public void setVideoDisplay(boolean display) {
    }

    public void start() {
        report(new PlayerEvent(this, PlayerEvent.TYPE_START, 0));
    }

    public void pause() {
        report(new PlayerEvent(this, PlayerEvent.TYPE_PAUSE, 0));
    }

    public void resume() {
    }

    public void seek(long position) {
        report(new TransitionEvent(this, TransitionEvent.SEEK_SUCCESS, 0));
    }

    public void setRate(float rate) {
    }

    public void stop() {
        report(new PlayerEvent(this, PlayerEvent.TYPE_STOP, 0));
    }

    public void deallocate() {
        listeners.clear();
    }

    /** The stream that is tuned: its locator and its audio tracks. */
    public static class DataSource {

        // The stand-in stream has one audio track of undetermined language.
        private final AudioStream[] audioStreams = {new AudioStream("und")};
        private AudioStream currentAudioStream = audioStreams[0];

        public AudioStream getCurrentAudioStream() {
            return currentAudioStream;
        }

        public AudioStream[] listAvailableAudioStreams() {
            return audioStreams.clone();
        }

        public void selectStream(AudioStream stream) {
            currentAudioStream = stream;
        }
    }
}
