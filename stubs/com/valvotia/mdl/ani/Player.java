/*
 * Stand-in for the sprite renderer's animation player (a renderer, not rebuilt). It keeps and
 * advances the player's state, and draws every frame as one solid block centred on the position:
 * the block has the size of the animation's first module and the colour of the frame's id. The
 * frames of animation a are faceOffsets[a] up to faceOffsets[a + 1] in the frame list.
 */
package com.valvotia.mdl.ani;

import com.valvotia.mdl.ContractionMLG;

import javax.microedition.lcdui.Graphics;

public class Player {

	private final AniData data;
	private int anim;
	private int time;
	private int speed = 1;
	private int direction = 1;
	private int state;
	private final int[] offset = new int[3];

	public Player(AniData data) {
		this.data = data;
	}

	public int getFrameId() {
		return anim;
	}

	public void setFrameId(int anim) {
		this.anim = anim;
	}

	public int getFrameTime() {
		return time;
	}

	public int getDirection() {
		return direction;
	}

	public void setSpeed(int speed) {
		this.speed = speed;
	}

	public void setState(int state) {
		this.state = state;
	}

	public void setOffset(int x, int y, int z) {
		offset[0] = x;
		offset[1] = y;
		offset[2] = z;
	}

	public void reset() {
		time = 0;
	}

	/** Moves the current animation on by the speed, wrapping at its last frame. */
	public void update() {
		time = (time + speed) % frameCount(anim);
	}

	/** Draws the frame at time in the animation, or at offsets[0] when offsets are given. */
	public void drawAnimation(Graphics g, int anim, int time, int x, int y, boolean flipX, short[] offsets) {
		drawFrameOffset(g, anim, offsets != null ? offsets[0] : time, x, y, flipX);
	}

	public void drawFrameOffset(Graphics g, int anim, int frame, int x, int y, boolean flipX) {
		drawFrame(g, data.faceOffsets[anim] + frame % frameCount(anim), x, y, flipX);
	}

	/** Draws one frame of the frame list; the block looks the same mirrored. */
	public void drawFrame(Graphics g, int frame, int x, int y, boolean flipX) {
		ContractionMLG mlg = data.findMlg(data.boneIds[0]);
		if (mlg == null || data.frameIds == null) {
			return;
		}
		g.setColor(data.frameIds[frame]);
		g.fillRect(x + offset[0] - mlg.width / 2, y + offset[1] - mlg.height / 2, mlg.width, mlg.height);
	}

	/** Steps a cell's pair: [0] is the frame in the animation, [1] counts the loops played. */
	public void updateOffsets(short anim, short[] offsets) {
		offsets[0] = (short) ((offsets[0] + 1) % frameCount(anim));
		if (offsets[0] == 0) {
			offsets[1]++;
		}
	}

	private int frameCount(int anim) {
		return Math.max(data.faceOffsets[anim + 1] - data.faceOffsets[anim], 1);
	}
}
