/*
 * Exercises SoundPlayer music, SoundThread queued sounds and SoundLoader's handling of a cut-short
 * file. The game starts once, and MicroEmulator's device is swapped for a proxy that records each
 * vibrate duration and passes every other call to the real device. Before each test the music
 * stops, the shipped sounds load again, and music, the sound thread and the recorded duration are
 * reset. This keeps one test's player or settings out of the next.
 */
package com.valvotia.sound;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import game.CMIDlet;
import game.Host;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;

import javax.microedition.media.Player;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.microemu.device.Device;
import org.microemu.device.DeviceFactory;

public class SoundTest {

	/**
	 * A one-element array, so the proxy lambda can store into it while the reference stays
	 * effectively final.
	 */
	private static final int[] vibrated = new int[1];

	@BeforeClass
	public static void startGame() throws Exception {
		Host.startGame();
		Device device = DeviceFactory.getDevice();
		DeviceFactory.setDevice((Device) Proxy.newProxyInstance(Device.class.getClassLoader(), new Class[] { Device.class },
				(proxy, method, args) -> {
					if (method.getName().equals("vibrate")) {
						// Only the duration argument is kept; returning true stands in for the
						// result of a real vibration.
						vibrated[0] = (Integer) args[0];
						return true;
					}
					return method.invoke(device, args);
				}));
	}

	@Before
	public void soundOn() {
		// Stopping first means no player from an earlier test is still current when the sounds
		// reload.
		SoundPlayer.stopMusic();
		SoundPlayer.loadSound(SoundPlayer.SOUND_PATH, (byte) 0);
		SoundPlayer.musicEnabled = true;
		SoundThread.enabled = true;
		vibrated[0] = 0;
	}

	@Test
	public void musicPlaysTheShippedTunesAndStops() {
		assertEquals(3, SoundLoader.soundData.length);
		for (byte[] tune : SoundLoader.soundData) {
			// Each shipped tune must begin with the standard MIDI header bytes, since loadSound is
			// called with type 0.
			assertArrayEquals("a MIDI file", "MThd".getBytes(), Arrays.copyOf(tune, 4));
		}
		SoundPlayer.playMusic(1, -1);
		Player first = SoundPlayer.musicPlayer;
		assertEquals(Player.STARTED, first.getState());
		SoundPlayer.playMusic(2, -1);
		// Switching from tune 1 to tune 2 must close the first player rather than just stop it.
		assertEquals("the old tune closed", Player.CLOSED, first.getState());
		assertEquals(2, SoundPlayer.getMusicIndex());
		assertTrue(SoundPlayer.stopMusic());
		assertNull(SoundPlayer.musicPlayer);

		SoundPlayer.vibrationEnabled = true;
		SoundPlayer.vibrate(CMIDlet.midlet, 150);
		assertEquals(150, vibrated[0]);
		SoundPlayer.vibrationEnabled = false;
		SoundPlayer.vibrate(CMIDlet.midlet, 90);
		// With vibration off, the 90 ms call must not reach the device, so the recorded 150
		// remains.
		assertEquals(150, vibrated[0]);
	}

	@Test
	public void aStoppedTuneResumesAndIsClosedWhenAnotherPlays() throws Exception {
		SoundPlayer.playMusic(1, -1);
		Player first = SoundPlayer.musicPlayer;
		// The player is stopped from outside, as an interruption would do; resumePlayers has to
		// start it again.
		first.stop();
		SoundPlayer.resumePlayers();
		assertEquals("resumed", Player.STARTED, first.getState());
		first.stop();
		SoundPlayer.playMusic(2, -1);
		assertEquals("the stopped tune closed", Player.CLOSED, first.getState());
	}

	@Test
	public void musicOffKeepsOnlyTheIndexAndTheSameTuneKeepsItsPlayer() {
		SoundPlayer.musicEnabled = false;
		// With music off, the index is still recorded, so a later resume knows the tune, but no
		// player is made.
		SoundPlayer.playMusic(2, -1);
		assertEquals(2, SoundPlayer.getMusicIndex());
		assertNull(SoundPlayer.musicPlayer);

		SoundPlayer.musicEnabled = true;
		SoundPlayer.playMusic(0, -1);
		Player player = SoundPlayer.musicPlayer;
		SoundPlayer.playMusic(0, -1);
		// Asking for the tune already playing keeps the same player; a different index replaces
		// it.
		assertSame(player, SoundPlayer.musicPlayer);
		SoundPlayer.playMusic(1, -1);
		assertNotSame(player, SoundPlayer.musicPlayer);
	}

	@Test
	public void soundThreadStartsQueuedSoundsOneAfterAnother() throws Exception {
		SoundThread sounds = new SoundThread(SoundPlayer.SOUND_PATH, (byte) 0);
		// All three sounds get players, each left REALIZED until queued.
		assertEquals(3, sounds.players.length);
		assertEquals(Player.REALIZED, sounds.players[1].getState());
		sounds.setPriorityByName("MAX_PRIORITY");
		sounds.queuePlayer(0, 1);
		Host.await("the first sound", () -> sounds.players[0].getState() == Player.STARTED);
		assertTrue(sounds.isPlaying());

		sounds.queuePlayer(1, 1);
		Thread.sleep(100);
		// A sound queued while another is started stays REALIZED. It starts only once stop has
		// ended the first one.
		assertEquals("waits for the started sound", Player.REALIZED, sounds.players[1].getState());
		sounds.stop();
		Host.await("the queued sound", () -> sounds.players[1].getState() == Player.STARTED);

		SoundThread.vibrationEnabled = true;
		SoundThread.vibrate(CMIDlet.midlet, 40);
		assertEquals(40, vibrated[0]);

		Player[] players = sounds.players;
		sounds.destroy();
		assertNull(sounds.players);
		// destroy drops the players array. The second sound's player, already played, is left
		// PREFETCHED.
		assertEquals(Player.PREFETCHED, players[1].getState());
	}

	@Test
	public void loopForeverCountsAsPlayingAndDisabledThreadIgnoresTheQueue() throws Exception {
		SoundThread sounds = new SoundThread(SoundPlayer.SOUND_PATH, (byte) 0);
		sounds.queuePlayer(2, -1);
		Host.await("the sound", () -> sounds.players[2].getState() == Player.STARTED);
		sounds.players[2].stop();
		// A loop count of -1 keeps isPlaying true even after the player itself is stopped. Only
		// the thread's stop clears it.
		assertTrue("loop count -1", sounds.isPlaying());
		sounds.stop();
		assertFalse(sounds.isPlaying());

		SoundThread.enabled = false;
		sounds.queuePlayer(0, 1);
		Thread.sleep(100);
		// With the thread disabled, a queued sound is never started.
		assertEquals(Player.REALIZED, sounds.players[0].getState());
		assertFalse(sounds.isPlaying());
		sounds.destroy();
	}

	@Test
	public void aSoundCutShortIsLeftOutWhole() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The file claims two sounds. The first has 2 bytes and is complete; the second claims 5
		// bytes but has only 1. The failed read therefore leaves slot 1 null and keeps slot 0.
		out.writeShort(2);
		out.writeInt(2);
		out.write(new byte[] { 1, 2 });
		out.writeInt(5);
		out.write(3);
		Files.write(Paths.get(SoundTest.class.getResource("/").toURI()).resolve("cut.bin"), bytes.toByteArray());
		SoundLoader.loadSoundData("/cut.bin");
		assertArrayEquals(new byte[] { 1, 2 }, SoundLoader.soundData[0]);
		assertNull(SoundLoader.soundData[1]);
	}
}
