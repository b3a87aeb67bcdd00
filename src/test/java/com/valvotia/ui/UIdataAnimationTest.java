/*
 * Checks UIdata's animation cells, drawing on the inherited grey image and reading pixels back.
 * Before each test the forms load again and UIdata gets fresh arrays of animation data, module
 * tables, players and per-face state pairs. This keeps animations and frame state from one test
 * out of the next. The tests cover loading only the requested animations and modules, each cell
 * and helper drawing path, clearing a cell, and releasing an animation.
 */
package com.valvotia.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.valvotia.mdl.ContractionMLG;
import com.valvotia.mdl.ani.AniData;
import com.valvotia.mdl.ani.AniPlayer;

import game.Host;
import game.OnGreyImage;

import org.junit.Before;
import org.junit.Test;

public class UIdataAnimationTest extends OnGreyImage {

	@Before
	public void freshData() {
		new UIdata();
		UIdata.animDatas = new AniData[20];
		UIdata.mlgTables = new ContractionMLG[100];
		UIdata.animPlayers = new AniPlayer[20];
		UIdata.animStates = new short[20][][];
	}

	@Test
	public void cellsDrawTheirAnimationsThroughThePlayers() throws Exception {
		UIdata.loadAnimations(new int[] { 1, 0 });
		// Animation 0 has two faces, so it gets two state pairs.
		assertEquals("a state pair per face", 2, UIdata.animStates[0].length);

		UIdata.drawAllCells(g, 1);
		assertEquals("cell 0: face 0, frame 0", 0xFF0000, at(40, 40));
		assertEquals("cell 1: fixed frame 2", 0x0000FF, at(100, 40));
		assertEquals("cell 2: anim 1, 16x24 module", 0xFF00FF, at(160, 51));
		assertEquals(Host.GREY, at(160, 53));
		// Drawing cell 0 again advances that cell's state pair, so the same pixel turns from red
		// to green.
		UIdata.drawCell(g, 1, 0, -1);
		assertEquals("the cell's pair moved on", 0x00FF00, at(40, 40));

		UIdata.drawAnimAtCell(g, 1, 2);
		assertEquals("alternate frame 1 of anim 1", 0x00FFFF, at(160, 40));
		UIdata.drawAnimScaled(g, (short) 1, (short) 0, 2, 3);
		assertEquals(0xFF0000, at(40, 60));
		UIdata.drawAnimOffset(g, (short) 1, (short) 0, new short[] { 0, 200, 40, 40 }, 0, 1);
		assertEquals("face 1", 0x0000FF, at(20, 220));
		UIdata.drawAnimCentered(g, (short) 1, (short) 0, 1, 0);
		// Animation 1's pair has already been moved on by drawing cell 2, so this draw starts from
		// its next frame.
		assertEquals("anim 1, its pair moved on by cell 2", 0x00FFFF, at(40, 40));

		AniPlayer player = new AniPlayer(UIdata.animDatas[0]);
		// A player made directly from animation 0 is drawn face 1 from its first frame,
		// independent of the cells' state pairs.
		UIdata.drawButtonAnim(g, player, 1, 1, 1, 3);
		assertEquals("face 1 from its start", 0x0000FF, at(100, 40));
		UIdata.drawPlayerSequence(g, player, 1, 1, 20);
		assertEquals("advanced once, at the top-left corner", 0xFFFF00, at(80, 20));
		UIdata.drawAnimIfValid(g, player, 1, 0, 3);
		assertEquals(0x00FF00, at(40, 40));

		UIdata.cellSelectionEnabled = true;
		assertFalse(UIdata.isCellEmpty(1, 0, 0, 0));
		UIdata.clearCellAndPlay(1, 0, 0, 0, 0);
		// The flag is set again before the second check.
		UIdata.cellSelectionEnabled = true;
		assertTrue(UIdata.isCellEmpty(1, 0, 0, 0));

		AniData.releaseAnimations(new int[] { 0 }, UIdata.animDatas, UIdata.mlgTables);
		assertNull(UIdata.animDatas[0]);
		// Releasing animation 0 frees module 0. Module 1 stays, because animation 1 still uses it.
		assertNull(UIdata.mlgTables[0]);
		assertNotNull(UIdata.mlgTables[1]);
	}

	@Test
	public void onlyRequestedAnimationsAndTheirModulesLoad() {
		// Requesting only animation 2 must leave animations 0 and 1 and their modules unloaded.
		// Modules further along in the file must still be read at their right offsets.
		UIdata.loadAnimations(new int[] { 2 });
		assertNull(UIdata.animDatas[0]);
		assertNull(UIdata.animDatas[1]);
		assertNull(UIdata.mlgTables[0]);
		assertNull(UIdata.mlgTables[2]);
		assertEquals("a later module read right", 30, UIdata.mlgTables[3].width);

		UIdata.animPlayers[2].setPosition(120, 160);
		UIdata.animPlayers[2].drawAt(g, 1);
		assertEquals("a later animation read right", 0x8000FF, at(120, 160));
		// The module is a 30 by 10 block, so 6 pixels below its top-left corner is outside it and
		// still grey.
		assertEquals("30x10 block", Host.GREY, at(120, 166));
	}

	@Test
	public void deletedEntryDrawsNoAnimation() throws Exception {
		UIdata.loadAnimations(new int[] { 0 });
		// A face index of -1 marks a deleted entry, so nothing may be drawn.
		UIdata.drawAnimIfValid(g, new AniPlayer(UIdata.animDatas[0]), 1, -1, 3);
		assertEquals(Host.GREY, at(40, 40));
	}
}
