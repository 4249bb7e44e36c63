/*
 * Wraps one media Player, obtained from MediaManager, behind a single shared instance and forwards
 * playback, display, listener and audio-track calls to it. createDvbPlayer must run first. On
 * first use it creates the player. On later calls it only points the existing player at a new
 * locator. Until a player exists, every other method does nothing, or returns null or an empty
 * string. releasePlayer only drops the reference, so the next createDvbPlayer builds a fresh
 * player.
 */
package com.prinolix.engine;

import android.util.Log;
import android.view.Surface;

import org.davic.net.Locator;
import org.ngb.media.AudioStream;
import org.ngb.media.MediaManager;
import org.ngb.media.Player;
import org.ngb.media.PlayerListener;
import org.ngb.media.VideoControl;

public class PlayerManager {
	
	private final String TAG = "PlayerManager";
	
	private static PlayerManager instance = null;
	
    /**
     * Null until createDvbPlayer runs and again after releasePlayer; every forwarding method
     * checks it first.
     */
    private Player player = null;
	private MediaManager mediaManager;
	
	public static PlayerManager getInstance() {
		if(instance == null)
			instance = new PlayerManager();
		return instance;
	}
	
	private PlayerManager() {
		mediaManager = MediaManager.getInstance();
	}

	public void createDvbPlayer(Locator locator) {
		Log.i(TAG, "createDvbPlayer in");
		if (player == null) {
			player = mediaManager.createPlayer(locator);
		} else {
			player.setDataSource(locator);
			Log.i(TAG, "createDvbPlayer : mPlayer " + player);
		}
	}
	
	/**
	 * Does not stop or deallocate the player; callers wanting that must call stop or deallocate
	 * before this.
	 */
	public void releasePlayer() {
		player = null;
	}

	public void setSurface(Surface surface) {
		if(player != null)
			player.setSurface(surface);
	}

	public void setVideoDisplay(boolean isDisplay) {
		if (player != null)
			player.setVideoDisplay(isDisplay);
	}

	public void addListener(PlayerListener playerListener) {
		if(player != null)
			player.addListener(playerListener);
	}

	public void start() {
		if (player != null) {
			player.start();
			Log.i(TAG, "mPlayer start");
		}
	}

	public void resume() {
		if(player != null)
			player.resume();
	}

	public void seek(long pos) {
		if (player != null)
			player.seek(pos);
	}

	/**
	 * Returns null when no player has been created yet.
	 */
	public VideoControl getVideoControl() {
		return (player != null)?player.getVideoControl():null;
	}

	public void setDataSource(Locator locator) {
		if (player != null)
			player.setDataSource(locator);
	}

	public void stop() {
		if(player != null)
			player.stop();
	}

	public void removeListener(PlayerListener playerListener) {
		if (player != null)
			player.removeListener(playerListener);
	}

	public void deallocate() {
		if (player != null)
			player.deallocate();
	}
	
	public void pause() {
		if (player != null)
			player.pause();
	}
	
	public void setRate(float paramFloat) {
		if (player != null)
			player.setRate(paramFloat);
	}
	
	public String getCurrentAudioLanguage(){
		String languageCode = "";
		if(player != null)
		{
			AudioStream audioStream=player.getDataSource().getCurrentAudioStream();
			Log.i(TAG, "getCurrentAudioStream" + audioStream.toString());
			languageCode = audioStream.getLanguageCode();
		}
		
		return languageCode;
	}
	
	/**
	 * Joins the language code of each available stream with semicolons in stream order, so streams
	 * "eng" and "fra" give "eng;fra".
	 */
	public String listAvailableAudioLanguages(){
		String languageCodes = "";
		if(player != null) {
			AudioStream[] audioStreams = player.getDataSource().listAvailableAudioStreams();
			for (int i = 0; i < audioStreams.length; i++) {
				languageCodes += audioStreams[i].getLanguageCode() + ";";
			}
			// drop the trailing separator, if any
			if (languageCodes.length() > 0)
				languageCodes = languageCodes.substring(0, languageCodes.length()-1);
			Log.i(TAG, "listAvailableAudioStreams" + languageCodes);
		}
		return languageCodes;
	}
	
	/**
	 * Selects only the first stream whose language code matches; with no match nothing changes.
	 * code must be non-null because equals is called on it.
	 */
	public void selectAudioLanguage(String code){
		if(player != null)
		{
			AudioStream[] audioStreams= player.getDataSource().listAvailableAudioStreams();
			for (int i = 0; i < audioStreams.length; i++) {
				if(code.equals(audioStreams[i].getLanguageCode())){
					player.getDataSource().selectStream(audioStreams[i]);
					break;
				}
			}
		}
	}
}
