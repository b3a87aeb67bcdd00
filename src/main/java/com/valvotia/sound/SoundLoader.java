package com.valvotia.sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.microedition.enhance.MIDPHelper;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;

/**
 * The sound file holds a short count of sounds, then each sound as an int length and its bytes.
 */
public class SoundLoader {

	public static byte[][] soundData;

	/**
	 * Read errors are printed; the sounds read before them stay and the rest are null.
	 */
	private static byte[][] readSounds(String path) {
		byte[][] sounds = new byte[0][];
		try {
			DataInputStream in = new DataInputStream(MIDPHelper.b("".getClass(), path));
			sounds = new byte[in.readShort()][];
			for (int i = 0; i < sounds.length; i++) {
				byte[] sound = new byte[in.readInt()];
				in.readFully(sound);
				sounds[i] = sound;
			}
			in.close();
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return sounds;
	}

	public static void loadSoundData(String path) {
		soundData = readSounds(path);
	}

	/**
	 * One realised player per sound; type 1 is WAV, 2 is MP3 and any other MIDI. A sound whose
	 * player cannot be made leaves its slot null.
	 */
	public static Player[] loadPlayers(String path, byte type) {
		byte[][] sounds = readSounds(path);
		String contentType = type == 1 ? "audio/x-wav" : type == 2 ? "audio/mpeg" : "audio/midi";
		Player[] players = new Player[sounds.length];
		for (int i = 0; i < sounds.length; i++) {
			try {
				players[i] = Manager.createPlayer(new ByteArrayInputStream(sounds[i]), contentType);
				players[i].realize();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
		return players;
	}
}
