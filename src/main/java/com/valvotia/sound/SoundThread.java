/*
 * Plays short sounds from a preloaded player array on a low-priority background thread that wakes
 * about every 10 ms. queuePlayer records one pending player under the object lock, and the loop
 * starts it only once no other player is running, so a new sound waits rather than cutting off the
 * current one. destroy stops playback, ends the loop and joins the thread.
 */
package com.valvotia.sound;

import com.sdk.core.ads.AdItem;

import game.CMIDlet;

import javax.microedition.media.Player;

public final class SoundThread implements Runnable {
	private boolean hasQueued = false;
	private volatile boolean running;
	private int loopCount = 1;

	private Thread thread;
	private Player queuedPlayer;
	private Player currentPlayer;

	public Player players[];
	public static boolean enabled = false;
	public static boolean vibrationEnabled = false;

	public SoundThread(String path, byte type) {
		players = SoundLoader.loadPlayers(path, type);
		running = true;

		thread = new Thread(this);
		thread.setPriority(Thread.MIN_PRIORITY);
		thread.start();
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

	/**
	 * Refuses while another player is started, so the run loop retries on its next pass; on a
	 * start failure the player is made current so stop() can halt and clear it.
	 */
	private boolean startPlayer(Player player) {
		if (currentPlayer != null
				&& currentPlayer.getState() == Player.STARTED) {
			return false;
		}
		try {
			player.setLoopCount(loopCount);
			player.start();
			currentPlayer = player;
			return true;
		} catch (Exception ex) {
			currentPlayer = player;
			stop();
			return false;
		}
	}

	public boolean isPlaying() {
		if (currentPlayer == null) {
			return false;
		}
		// A loop count of -1 means endless looping, so it counts as playing whatever the player's
		// state.
		if (loopCount == -1) {
			return true;
		}
		if (currentPlayer.getState() == Player.STARTED) {
			return true;
		}
		return false;
	}

	public void setPriorityByName(String priority) {
		int intNewPriority;
		// Any name other than the three recognised ones leaves the priority unchanged.
		if (priority.equals("NORM_PRIORITY"))
			intNewPriority = Thread.NORM_PRIORITY;
		else if (priority.equals("MIN_PRIORITY"))
			intNewPriority = Thread.MIN_PRIORITY;
		else if (priority.equals("MAX_PRIORITY"))
			intNewPriority = Thread.MAX_PRIORITY;
		else
			return;
		thread.setPriority(intNewPriority);
	}

	public void destroy() {
		stop();
		// Clearing running lets run() leave its loop; without it the join below would never
		// return.
		running = false;
		players = null;
		try {
			thread.join();
		} catch (Exception e) {

		}
		thread = null;
	}

	/**
	 * The loop count is shared, so a later call overrides both the pending player and its loop
	 * count; with sound disabled or an empty slot the call does nothing.
	 */
	public synchronized void queuePlayer(int index, int loopNum) {
		if (enabled) {
			if (players[index] != null) {
				loopCount = loopNum;
				queuedPlayer = players[index];
				hasQueued = true;
			}
		}
	}

	@Override
	public void run() {
		// Keep trying to start the queued player until it starts
		while (running) {
			synchronized (this) {
				// Starting under the same lock keeps queuePlayer from swapping the pending player
				// mid-start.
				if (hasQueued && startPlayer(queuedPlayer)) {
					hasQueued = false;
					queuedPlayer = null;
				}
			}
			thread.yield();

			try {
				thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}

	public void stop() {
		if (currentPlayer != null) {
			if (currentPlayer.getState() == Player.STARTED) {
				try {
					currentPlayer.stop();
				} catch (Exception ex) {
				}
			}
			currentPlayer = null;
		}
	}
}
