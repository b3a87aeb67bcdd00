/*
 * Keeps global sound settings and one looping MIDI music player, built on demand from the byte
 * arrays that loadSound has SoundLoader fill, so loadSound must run before playMusic. playMusic
 * reuses the current player for a repeated index and replaces it for a new one. stopMusic releases
 * it, and resumePlayers restarts whatever player is still held when its flag is on.
 */
package com.valvotia.sound;

import com.sdk.core.ads.AdItem;

import game.CMIDlet;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;

public class SoundPlayer {

	public static final String SOUND_PATH = "/bin/Sound.bin";
	private static final byte SOUND_TYPE = 4;

	public static byte soundType;
	public static boolean musicEnabled = false;
	public static boolean effectEnabled = false;
	public static boolean vibrationEnabled = false;

	private static Player[] effectPlayers;
	public static Player musicPlayer;

	private static int musicIndex = 0;
	private static int effectIndex = 0;

	public static int getMusicIndex() {
		return musicIndex;
	}

	public static int getEffectIndex() {
		return effectIndex;
	}

	public static void reset() {
	}

	public static void resumePlayers() {
		// Each player is restarted only if its enable flag is on and it still exists; any start
		// failure is printed and swallowed.
		if (effectPlayers != null || musicPlayer != null) {
			try {
				if (effectEnabled && effectIndex >= 0 && effectPlayers != null) {
					if (effectPlayers[effectIndex] != null) {
						effectPlayers[effectIndex].start();
					}
				}
				if (musicEnabled && musicIndex >= 0) {
					if (musicPlayer != null) {
						musicPlayer.start();
					}
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	/**
	 * Returns true only when the player was actually running; a realized or prefetched player is
	 * still closed and released, returning false.
	 */
	public static boolean stopMusic() {
		boolean stopped = false;
		try {
			if (musicPlayer != null) {
				if (musicPlayer.getState() == Player.STARTED) {
					musicPlayer.stop();
					stopped = true;
				}
				musicPlayer.close();
				musicPlayer = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return stopped;
	}

	public static void vibrate(CMIDlet midle, int time) {
		if (vibrationEnabled) {
			try {
				AdItem.getInstance(midle).vibrate(time);
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	public static void loadSound(String soundPath, byte soundType) {
		setSoundType(soundType);
		SoundLoader.loadSoundData(soundPath);
	}

	public static void setSoundType(byte type) {
		soundType = type;
	}
	
	/**
	 * A negative index is ignored, and loop follows the Player loop-count rule, where -1 repeats
	 * forever.
	 */
	public static void playMusic(int index, int loop) {
		if (!musicEnabled) {
			// With music off, only the index is recorded; no player exists yet, so a later call
			// after enabling builds one for it.
			musicIndex = index;
			return;
		}
		if (index < 0) {
			return;
		}
		// Create a new player only when none exists or another track is requested
		if (musicPlayer == null || musicIndex != index) {
			if (musicPlayer != null) {
				stopMusic();
			}

			musicPlayer = null;
			musicIndex = index;
			// Wraps the whole byte array for this track as the MIDI source.
			InputStream iStream = new ByteArrayInputStream(SoundLoader.soundData[index], 0,
					SoundLoader.soundData[index].length);
			try {
				musicPlayer = Manager.createPlayer(iStream, "audio/midi");
				musicPlayer.realize();
				iStream.close();
			} catch (IOException ex) {
				ex.printStackTrace();
			} catch (MediaException mex) {
				mex.printStackTrace();
			}
		}

		try {
			// The state decides how much setup remains: REALIZED still needs prefetch, PREFETCHED
			// only needs the loop count set before starting.
			switch (musicPlayer.getState()) {
			case Player.REALIZED:
				musicPlayer.prefetch();
				musicPlayer.setLoopCount(loop);
				musicPlayer.start();
				break;
			case Player.PREFETCHED:
				musicPlayer.setLoopCount(loop);
				musicPlayer.start();
				break;
			// A player already started or paused keeps its old loop count, because the Player
			// interface forbids setting it while started.
			default:
				musicPlayer.start();
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
