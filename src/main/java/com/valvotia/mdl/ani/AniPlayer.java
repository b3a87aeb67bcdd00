/*
 * Adds a screen position and a play flag to Player, and draws through its frame routines at that
 * position. Each draw method mirrors horizontally when getDirection() returns -1. The playing flag
 * is only set and read here; no draw method checks it.
 */
package com.valvotia.mdl.ani;

import javax.microedition.lcdui.Graphics;

import java.io.IOException;

public class AniPlayer extends Player {

	private int posX, posY;

	private boolean playing;

	public AniPlayer(AniData animation) {
		super(animation);
	}

	/**
	 * Sets the position directly; the one-argument constructor leaves it at 0, 0.
	 */
	public AniPlayer(AniData animation, int x, int y) {
		super(animation);
		posX = x;
		posY = y;
	}

	public AniPlayer(AniData animation, int x, int y, int frame) {
		super(animation);
		posX = x;
		posY = y;
		// The start frame is set after the superclass is built from the animation.
		setFrameId(frame);
	}

	public void setPosition(int x, int y) {
		posX = x;
		posY = y;
	}

	public void draw(Graphics canvas) throws IOException {
		boolean flipX = getDirection() == -1;
		drawAnimation(canvas, getFrameId(), getFrameTime(), posX, posY, flipX, null);
	}

	public void drawAt(Graphics canvas, int frameId) {
		boolean flipX = getDirection() == -1;
		drawFrame(canvas, frameId, posX, posY, flipX);
	}

	/**
	 * Only offsets[0] is passed to the draw; the whole array then goes to updateOffsets with the
	 * frame id cast to short. An empty array throws before anything is drawn.
	 */
	public void drawWithOffsets(Graphics canvas, int frameId, short[] offsets) {
		boolean flipX = getDirection() == -1;
		drawFrameOffset(canvas, frameId, offsets[0], posX, posY, flipX);
		updateOffsets((short) frameId, offsets);
	}

	/**
	 * Unlike drawWithOffsets, this uses the player's current frame and time and hands the whole
	 * offsets array to drawAnimation.
	 */
	public void drawWithOffsetsArray(Graphics canvas, short[] offsets) throws IOException {
		boolean flipX = getDirection() == -1;
		drawAnimation(canvas, getFrameId(), getFrameTime(), posX, posY, flipX, offsets);
	}

	public void translate(int dx, int dy) {
		posX += dx;
		posY += dy;
	}

	public void setX(int value) {
		posX = value;
	}

	public void play() {
		playing = true;
	}

	public void setY(int value) {
		posY = value;
	}

	public void stop() {
		playing = false;
	}

	public int getX() {
		return posX;
	}

	public int getY() {
		return posY;
	}

	public boolean isPlaying() {
		return playing;
	}
}
