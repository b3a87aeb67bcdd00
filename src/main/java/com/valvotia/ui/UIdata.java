/*
 * Loads a binary UI form file into static tables and draws its entries on a MIDP Graphics canvas.
 * The file holds a string table, then per-form arrays of 18-short entries. An entry drives border
 * and fill rectangles coloured through ColorTable, text that scrolls, wraps or is outlined, and
 * animation cells played by AniPlayer. loadUiFile (run by the constructor) must come before any
 * getter, and loadAnimations must come before code that indexes animPlayers or animStates. Many
 * draw methods share curAnimIndex, curCell and curAnimState, overwriting them on each call.
 */
package com.valvotia.ui;

import com.app.core.data.ColorTable;
import com.valvotia.mdl.ContractionMLG;
import com.valvotia.mdl.ani.AniData;
import com.valvotia.mdl.ani.AniPlayer;

import game.GameEngine;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.enhance.MIDPHelper;
import javax.microedition.lcdui.Graphics;

public class UIdata {
    public static final byte ALIGN_LEFT = 20;
    public static final String FORM_FILE_PATH = "/bin/uiform.bin";
    public static final String RES_FILE_PATH = "/bin/uires.bin";
    public static final int SCREEN_WIDTH = 240;
    public static final int SCREEN_HEIGHT = 320;
    private static final short SLOT_0 = 0;
    private static final short SLOT_1 = 1;
    private static final short SLOT_2 = 2;
    private static final short SLOT_3 = 3;
    private static final short SLOT_4 = 4;
    private static final short SLOT_5 = 5;
    private static final short SLOT_6 = 6;
    private static final short SLOT_7 = 7;
    private static final short SLOT_8 = 8;
    private static final short SLOT_9 = 9;
    private static final short SLOT_10 = 10;
    private static final short SLOT_11 = 11;
    private static final short PROP_FIELD_A = 12;
    private static final short PROP_FIELD_B = 13;
    private static final short PROP_FIELD_C = 14;
    private static final short PROP_FIELD_D = 15;
    private static final short PROP_FIELD_E = 16;
    private static final short PROP_FIELD_F = 17;
    private static final short PROP_FIELD_G = 18;
    /**
     * 0xFFFFFF, the starting value of defaultColor.
     */
    private static final int COLOR_WHITE = 16777215;
    public static final byte CODE_10 = 10;
    public static final byte CODE_11 = 11;
    public static final byte CODE_12 = 12;
    public static final byte CODE_13 = 13;
    public static final byte CODE_14 = 14;
    private static final int INVALID_ID = -1;
    public static final byte STATE_0 = 0;
    public static final byte STATE_1 = 1;
    public static final byte STATE_2 = 2;
    public static final byte STATE_3 = 3;
    public static final byte STATE_4 = 4;
    public static final byte STATE_5 = 5;
    public static final byte STATE_6 = 6;
    public static final byte STATE_7 = 7;
    public static final byte STATE_8 = 8;
    public static final byte STATE_9 = 9;
    public static final int CODE_TEN = 10;
    /**
     * Written by createPlayerWithState with the last looked-up animation index and frame.
     */
    public static short animIndex = 0;
    public static short animFrame = 0;

    /**
     * animDatas, animPlayers and animStates all share the same animation index; animStates[i] gets
     * one two-short row per face of animDatas[i].
     */
    public static AniData[] animDatas = new AniData[20];
    /**
     * Registered with AniData.setSharedMlgs after each player reset in this class.
     */
    public static ContractionMLG[] mlgTables = new ContractionMLG[100];
    public static AniPlayer[] animPlayers = new AniPlayer[20];
    public static short[][][] animStates = new short[20][][];

    public static final byte MAX_CONTRACTIONS = 100;

    /**
     * uiEntries[form][entry] is an 18-short record: 0 type, 1 subtype, 2 animation index, 3 cell
     * or frame id, 4 frame index, 5 border colour slot, 6 fill colour slot, 7 flag, 8 extra, 9 to
     * 12 rectangle, 13 converted value, 14 draw mode, 15 to 17 the alternate animation index, cell
     * and frame.
     */
    public static short[][][] uiEntries;
    /**
     * Parallel to stringRefs: stringTable[i] is read together with its reference list
     * stringRefs[i].
     */
    public static String[] stringTable;
    public static short[][] stringRefs;

    /**
     * Subtracted from the positions of text drawn from entry rectangles; animation positions
     * ignore it.
     */
    public static int scrollX;
    public static int scrollY;
    private static int defaultColor = COLOR_WHITE;

    public static int selectedIndex;
    private static int pendingCount;
    public static long scrollResetTime;
    /**
     * scrollKey, scrollOffset and focusChangeTime drive the horizontal scroll of the focused text
     * in the Rect overload of drawOutlinedText.
     */
    static int scrollKey;
    static int scrollOffset;
    static long focusChangeTime;
    /**
     * Scratch values that draw methods overwrite on each call, so their contents only reflect the
     * most recent lookup.
     */
    public static short curAnimIndex;
    public static short curCell;
    public static short curAnimState;

    /**
     * All loaded data is static, so each new instance reloads the form file and replaces the
     * previous tables.
     */
    public UIdata() {
        loadUiFile(FORM_FILE_PATH);
    }

    /**
     * Looks up the entry's animation index and puts its shared player into state 15; a negative
     * index skips the call.
     */
    public static void playAt(int form, int entry) {
        curAnimIndex = getAnimIndex(form, entry);
        if (curAnimIndex >= 0) {
            animPlayers[curAnimIndex].setState(15);
        }
    }

    public static void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * Only a change of key restarts the scroll, so calling it every frame with the same key keeps
     * the current offset and timer.
     */
    public static void setScrollKey(int key) {
        if (scrollKey != key) {
            scrollKey = key;
            scrollOffset = 0;
            focusChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * The returned player is always newly built from animDatas[animIndex], and the passed-in player
     * is not reused.
     */
    public static AniPlayer createPlayer(AniPlayer aniPlayer, int animIndex, int i2) {
        aniPlayer = new AniPlayer(animDatas[animIndex]);
        // Each reset in this class is followed by re-registering mlgTables as the shared tables.
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        return aniPlayer;
    }

    /**
     * The frame id is set from the entry's cell slot before positioning and reset; the index and
     * frame used are also left in animIndex and animFrame.
     */
    public static AniPlayer createPlayerWithState(AniPlayer aniPlayer, int form, int entry, int mode) {
        animIndex = getAnimIndex(form, entry);
        aniPlayer = new AniPlayer(animDatas[animIndex]);
        animFrame = getAnimState(form, entry);
        aniPlayer.setFrameId(animFrame);
        applyPlayerPosition(aniPlayer, form, entry, mode);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        return aniPlayer;
    }

    /**
     * Clearing cellSelectionEnabled makes isCellEmpty return false until it is enabled again. The
     * offsets are added only after both lookups are non-negative: index 2 with animOffset 1 and
     * cell 4 with cellOffset 2 zeroes animStates[3][6].
     */
    public static void clearCellAndPlay(int form, int entry, int animOffset, int cellOffset, int i5) {
        cellSelectionEnabled = false;
        curAnimIndex = getAnimIndex(form, entry);
        curCell = getAnimState(form, entry);
        if (curAnimIndex >= 0 && curCell >= 0) {
            curAnimIndex += animOffset;
            curCell += cellOffset;
            animStates[curAnimIndex][curCell][0] = 0;
            animStates[curAnimIndex][curCell][1] = 0;
            animPlayers[curAnimIndex].setState(15);
        }
    }

    /**
     * Fills the whole rectangle with the entry's fill colour.
     */
    private static void drawRectFill(Graphics canvas, int form, int entry) {
        short[] rect = getRect(form, entry);
        canvas.setColor(getFillColor(form, entry));
        canvas.fillRect(rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * The fill starts one pixel in from the left and top and is one pixel narrower and shorter.
     * With rect 10,20,40,30 the outline covers x 10 to 50 and the fill x 11 to 49, inside the
     * border.
     */
    public static void drawRectWithBorder(Graphics canvas, int form, int entry, int colorSlot) {
        short[] rect = getRect(form, entry);
        canvas.setColor(ColorTable.colors[colorSlot]);
        canvas.drawRect(rect[0], rect[1], rect[2], rect[3]);
        canvas.setColor(getFillColor(form, entry));
        canvas.fillRect(rect[0] + 1, rect[1] + 1, rect[2] - 1, rect[3] - 1);
    }

    /**
     * Entry -1 marks a deleted item and only prints a message. Otherwise border, fill and
     * animation are drawn in that order, each skipped when its colour slot or animation index is
     * negative.
     */
    public static void drawUiItem(Graphics canvas, int form, int entry, int i3, int i4, int i5, String str, int state) {
        if (entry == -1) {
            System.out.println("ui数据已经被逻辑删除");
            return;
        }
        if (getBorderColor(form, entry) != -1) {
            drawColorRect(canvas, form, entry);
        }
        if (getFillColor(form, entry) != -1) {
            drawRectFill(canvas, form, entry);
        }
        if (getAnimIndex(form, entry) >= 0) {
            drawCellAt(canvas, form, entry, state);
        }
    }

    /**
     * The animation is centred in the given rectangle: rect 10,20,40,30 gives position 30,35.
     */
    public static void drawAnimAt(Graphics canvas, int form, int entry, short[] rect, int state) {
        curAnimIndex = getAnimIndex(form, entry);
        curCell = getAnimState(form, entry);
        curAnimState = getAnimFrameIndex(form, entry);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        int x = rect[0] + rect[2] / 2;
        int y = rect[1] + rect[3] / 2;
        animPlayers[curAnimIndex].setPosition(x, y);
        // With frame index -1 the cell is drawn using its two-value state. A non -1 state replaces
        // the first value and resets the second to 0.
        if (curAnimState == -1) {
            if (state != -1) {
                animStates[curAnimIndex][curCell][0] = (short) state;
                animStates[curAnimIndex][curCell][1] = 0;
            }
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
            return;
        }
        animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
    }

    public static void updateAllCells(Graphics canvas, int form, AniPlayer aniPlayer, int i2) {
        for (int entry = 0; entry < uiEntries[form].length; entry++) {
            getCellSubtype(form, entry);
            getAnimIndex(form, entry);
        }
    }

    /**
     * update runs before draw, so each call advances the player one step and then paints it.
     */
    public static void drawPlayer(Graphics canvas, AniPlayer aniPlayer) throws IOException {
        aniPlayer.update();
        aniPlayer.draw(canvas);
    }

    /**
     * A deleted entry prints a message; otherwise the player takes the entry's frame and position,
     * is reset and then advanced and drawn.
     */
    public static void drawAnimIfValid(Graphics canvas, AniPlayer aniPlayer, int form, int entry, int mode) throws IOException {
        if (entry == -1) {
            System.out.println("ui数据已经被逻辑删除");
        } else if (getAnimIndex(form, entry) >= 0) {
            setPlayerTransform(aniPlayer, form, entry, mode);
            drawPlayer(canvas, aniPlayer);
        }
    }

    /**
     * A negative cell slot means no selected-state effect and prints a message. The frame is
     * changed only when it differs, then the player is reset, given the speed and drawn without an
     * update call.
     */
    public static void drawButtonAnim(Graphics canvas, AniPlayer aniPlayer, int form, int entry, int speed, int mode) throws IOException {
        short animState = getAnimState(form, entry);
        if (animState < 0) {
            System.out.println("按钮选中的显示效果为空！！！！！！");
            return;
        }
        applyPlayerPosition(aniPlayer, form, entry, mode);
        if (aniPlayer.getFrameId() != animState) {
            aniPlayer.setFrameId(animState);
        }
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setSpeed(speed);
        aniPlayer.draw(canvas);
    }

    /**
     * The last key seen in drawScrollableText mode 1; only a different key restarts a vertical
     * scroll.
     */
    public static int lastScrollKey = 0;
    /**
     * Milliseconds a text block stays still after its scroll is restarted.
     */
    public static int scrollPauseMs = 800;
    /**
     * Milliseconds after a focus change before focused text starts scrolling sideways.
     */
    static long scrollDelayMs = 1500;
    /**
     * Gates isCellEmpty; while false it always returns false.
     */
    public static boolean cellSelectionEnabled = false;

    /**
     * Mode 0 draws one scrolling line, mode 1 wraps and scrolls vertically, and any other mode
     * draws outlined text. key indexes scrollPositions, so it must be below 20.
     */
    public static final void drawScrollableText(Graphics canvas, String text, int form, int entry, int anchor, int color, int outlineColor, int key) {
        short[] rect = getRect(form, entry);
        switch (getDrawMode(form, entry)) {
            case 0:
                // Mode 0 hands the whole scrolling job to UITools, with the rectangle shifted by
                // scrollX and scrollY.
                UITools.drawScrollingText(canvas, text, new Rect(rect[0] - scrollX, rect[1] - scrollY, rect[2], rect[3]), color, outlineColor, key);
                return;
            case 1:
                // a new key restarts the vertical scroll of its text block
                if (lastScrollKey != key && key != 10) {
                    scrollPositions[key] = 0;
                    lastScrollKey = key;
                    scrollResetTime = System.currentTimeMillis();
                }
                int textHeight = UITools.drawWrappedText(canvas, text, scrollPositions[key], rect[0] - scrollX, rect[1] - scrollY, rect[2], rect[3], anchor, color, outlineColor);
                // Once the pause has passed, or always for key 10, text taller than the box minus
                // 2 px moves up 1 px per call. Text shorter than the box is pinned at 0. With box
                // height 50 and text height 80 the position runs 0, -1, -2 and so on, and at -81
                // the next check resets it to 50 so the text re-enters from below.
                if ((System.currentTimeMillis() - scrollResetTime >= ((long) scrollPauseMs) || key == 10) && textHeight > rect[3] - 2) {
                    scrollPositions[key] = scrollPositions[key] - 1;
                } else if (textHeight < rect[3]) {
                    scrollPositions[key] = 0;
                }
                if (-scrollPositions[key] > textHeight) {
                    scrollPositions[key] = rect[3];
                    return;
                }
                return;
            default:
                drawOutlinedText(canvas, text, form, entry, anchor, color, outlineColor);
                return;
        }
    }

    /**
     * Centres the animation horizontally and places it vertically at step out of steps-1 of the
     * height: step 0 is the top edge and step steps-1 the bottom edge.
     */
    public static void drawAnimScaled(Graphics canvas, short form, short entry, int step, int steps) {
        curAnimIndex = getAnimIndex(form, entry);
        curCell = getAnimState(form, entry);
        curAnimState = getAnimFrameIndex(form, entry);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        short[] rect = getRect(form, entry);
        int x = rect[0] + rect[2] / 2;
        // steps must be greater than 1, because steps of 1 divides by zero. With height 100, step 2
        // and steps 5 this gives 100*2*10/4/10 = 50, so y sits 50 px below the top. The *10 and
        // /10 pair keeps the integer truncation to the end.
        int y = rect[3] * step * 10 / (steps - 1) / 10 + rect[1];
        animPlayers[curAnimIndex].setPosition(x, y);
        if (curAnimState == -1) {
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        } else {
            animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
        }
    }

    /**
     * The offsets are added before the non-negative check, and the cell is always drawn from its
     * two-value state whatever the entry's frame index is.
     */
    public static void drawAnimOffset(Graphics canvas, short form, short entry, short[] rect, int animOffset, int cellOffset) {
        curAnimIndex = getAnimIndex(form, entry);
        curCell = getAnimState(form, entry);
        curAnimIndex += animOffset;
        curCell += cellOffset;
        curAnimState = getAnimFrameIndex(form, entry);
        if (curAnimIndex >= 0) {
            int x = rect[0] + rect[2] / 2;
            int y = rect[1] + rect[3] / 2;
            animPlayers[curAnimIndex].setPosition(x, y);
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        }
    }

    /**
     * Only forwards the speed to the player.
     */
    public static void setPlayerState(AniPlayer aniPlayer, int speed) {
        aniPlayer.setSpeed(speed);
    }

    /**
     * AniData.loadAnimations fills animDatas and mlgTables for the requested indices. Each filled
     * slot then gets a new player and a zeroed state table with one row per face.
     */
    public static void loadAnimations(int[] indices) {
        AniData.loadAnimations(RES_FILE_PATH, indices, animDatas, mlgTables);
        for (int i = 0; i < animDatas.length; i++) {
            if (animDatas[i] != null) {
                animPlayers[i] = new AniPlayer(animDatas[i]);
                animStates[i] = new short[animDatas[i].faceCount][2];
                for (int j = 0; j < animStates[i].length; j++) {
                    animStates[i][j][0] = 0;
                    animStates[i][j][1] = 0;
                }
            }
        }
        AniData.setSharedMlgs(mlgTables);
    }

    /**
     * Returns true only while cellSelectionEnabled is set and both values of the offset cell are
     * 0. For example, state {0,0} gives true and {3,0} gives false; while disabled the result is
     * false and the scratch fields are left untouched.
     */
    public static boolean isCellEmpty(int form, int entry, int animOffset, int cellOffset) {
        boolean empty = false;
        if (cellSelectionEnabled) {
            curAnimIndex = getAnimIndex(form, entry);
            curCell = getAnimState(form, entry);
            curAnimIndex += animOffset;
            curCell += cellOffset;
            short[] state = animStates[curAnimIndex][curCell];
            empty = true;
            if (state[0] != 0) {
                return false;
            }
            if (state[1] != 0) {
                return false;
            }
        }
        return empty;
    }

    /**
     * Outline only, in the entry's border colour; the caller checks that the colour is not -1.
     */
    public static void drawColorRect(Graphics canvas, int form, int entry) {
        short[] rect = getRect(form, entry);
        canvas.setColor(getBorderColor(form, entry));
        canvas.drawRect(rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * State -1 is passed so drawing leaves each cell's stored state unchanged.
     */
    public static void drawAllCells(Graphics canvas, int form) {
        for (int entry = 0; entry < uiEntries[form].length; entry++) {
            drawCell(canvas, form, entry, -1);
        }
    }

    public static void drawCell(Graphics canvas, int form, int entry, int state) {
        drawUiItem(canvas, form, entry, -1, -1, -1, null, state);
    }

    /**
     * Same steps as drawButtonAnim, except that the player is updated instead of given a speed
     * before it is drawn.
     */
    public static void drawPlayerSequence(Graphics canvas, AniPlayer aniPlayer, int form, int entry, int mode) throws IOException {
        short animState = getAnimState(form, entry);
        if (animState < 0) {
            System.out.println("按钮选中的显示效果为空！！！！！！");
            return;
        }
        applyPlayerPosition(aniPlayer, form, entry, mode);
        if (aniPlayer.getFrameId() != animState) {
            aniPlayer.setFrameId(animState);
        }
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.update();
        aniPlayer.draw(canvas);
    }

    /**
     * Null text draws nothing. Scrolling starts only for the focused key, after scrollDelayMs, and
     * when the text's length times the width of one full-width character reaches the box width.
     */
    public static void drawOutlinedText(Graphics canvas, String text, Rect rect, int color, int outlineColor, int key) {
        boolean scrolling = false;
        if (!(text == null || text == "")) {
            int offset = 0;
            // only the focused text scrolls, after a delay, and only when it is wider than its box
            if (key == scrollKey && System.currentTimeMillis() - focusChangeTime >= scrollDelayMs && text.length() * canvas.getFont().stringWidth("宽") >= rect.width) {
                scrolling = true;
            }
            if (scrolling) {
                offset = scrollOffset;
            }
            // The clip is 3 px narrower than the box, so scrolled text is cut before the right
            // edge.
            canvas.setClip(rect.x, rect.y, rect.width - 3, rect.height);
            if (outlineColor >= 0) {
                canvas.setColor(outlineColor);
                canvas.drawString(text, rect.x - offset + 1, rect.y, ALIGN_LEFT);
                canvas.drawString(text, rect.x - offset - 1, rect.y, ALIGN_LEFT);
                canvas.drawString(text, rect.x - offset, rect.y + 1, ALIGN_LEFT);
                canvas.drawString(text, rect.x - offset, rect.y - 1, ALIGN_LEFT);
            }
            canvas.setColor(color);
            canvas.drawString(text, rect.x - offset, rect.y, ALIGN_LEFT);
            if (scrolling) {
                // The offset grows 3 px per call and wraps to minus the box width once it passes
                // the string width. With width 100 and string width 150 it runs 0, 3, 6 up to 153,
                // then jumps to -100 so the text re-enters from the right.
                scrollOffset += 3;
                if (scrollOffset > canvas.getFont().stringWidth(text)) {
                    scrollOffset = (short) -rect.width;
                }
            }
        }
    }

    /**
     * With rect 10,20,100,30, font height 16 and TOP|HCENTER, x is 60 and y is (30-16)/2+20 = 27,
     * each minus the scroll. Any other anchor places the text 2 px inside the top-left corner.
     */
    public static void drawOutlinedText(Graphics canvas, String text, int form, int entry, int anchor, int color, int outlineColor) {
        short[] rect = getRect(form, entry);
        int x;
        int y;
        // TOP | HCENTER centres the text horizontally, ALIGN_LEFT aligns it left; both centre it
        // vertically
        if (anchor == (Graphics.TOP | Graphics.HCENTER)) {
            x = rect[0] + rect[2] / 2 - scrollX;
            y = (rect[3] - canvas.getFont().getHeight()) / 2 + rect[1] - scrollY;
        } else if (anchor == ALIGN_LEFT) {
            x = rect[0] - scrollX;
            y = (rect[3] - canvas.getFont().getHeight()) / 2 + rect[1] - scrollY;
        } else {
            x = rect[0] + 2 - scrollX;
            y = rect[1] + 2 - scrollY;
        }
        // A non-negative outlineColor draws that colour at four one-pixel offsets first, so the main
        // text on top looks outlined. A negative outlineColor skips the outline.
        if (outlineColor >= 0) {
            canvas.setColor(outlineColor);
            canvas.drawString(text, x + 1, y, anchor);
            canvas.drawString(text, x - 1, y, anchor);
            canvas.drawString(text, x, y + 1, anchor);
            canvas.drawString(text, x, y - 1, anchor);
        }
        canvas.setColor(color);
        canvas.drawString(text, x, y, anchor);
    }

    /**
     * Like drawAnimOffset, but the position comes from the entry's own rectangle.
     */
    public static void drawAnimCentered(Graphics canvas, short form, short entry, int animOffset, int cellOffset) {
        curAnimIndex = getAnimIndex(form, entry);
        curCell = getAnimState(form, entry);
        curAnimIndex += animOffset;
        curCell += cellOffset;
        curAnimState = getAnimFrameIndex(form, entry);
        short[] rect = getRect(form, entry);
        if (curAnimIndex >= 0) {
            int x = rect[0] + rect[2] / 2;
            int y = rect[3] / 2 + rect[1];
            animPlayers[curAnimIndex].setPosition(x, y);
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        }
    }

    /**
     * Sets the frame after reset, while setPlayerSlot sets it before reset.
     */
    public static void setPlayerIndex(AniPlayer aniPlayer, int frameId) {
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setFrameId(frameId);
    }

    public static void setPlayerSlot(AniPlayer aniPlayer, int frameId, int i2) {
        aniPlayer.setFrameId(frameId);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
    }

    /**
     * Uses the entry's cell slot (3) as the frame id, positions the player by mode, then resets
     * it.
     */
    public static void setPlayerTransform(AniPlayer aniPlayer, int form, int entry, int mode) {
        aniPlayer.setFrameId(getAnimState(form, entry));
        applyPlayerPosition(aniPlayer, form, entry, mode);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
    }

    /**
     * Same drawing as drawAnimAt without a state argument, but reads the alternate slots 15 to 17
     * of the entry.
     */
    public static void drawAnimAtCell(Graphics canvas, int form, int entry) {
        curAnimIndex = getAltAnimIndex(form, entry);
        curCell = getAltCell(form, entry);
        curAnimState = getAltAnimFrame(form, entry);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        short[] rect = getRect(form, entry);
        int x = rect[0] + rect[2] / 2;
        int y = rect[3] / 2 + rect[1];
        animPlayers[curAnimIndex].setPosition(x, y);
        if (curAnimState == -1) {
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        } else {
            animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
        }
    }

    /**
     * Uses the entry's own rectangle as the area to centre in.
     */
    public static void drawCellAt(Graphics canvas, int form, int entry, int state) {
        drawAnimAt(canvas, form, entry, getRect(form, entry), state);
    }

    /**
     * Mode 3 centres the player in the entry's rectangle, and mode 20 (Graphics.TOP |
     * Graphics.LEFT) puts it at the top-left corner. Any other mode leaves the position unchanged.
     */
    public static void applyPlayerPosition(AniPlayer aniPlayer, int form, int entry, int mode) {
        switch (mode) {
            case 3: {
                short[] rect = getRect(form, entry);
                int x = rect[0] + rect[2] / 2;
                aniPlayer.setPosition(x, rect[3] / 2 + rect[1]);
                return;
            }
            case 20: {
                short[] rect = getRect(form, entry);
                aniPlayer.setPosition(rect[0], rect[1]);
                return;
            }
            default:
                return;
        }
    }

    /**
     * The string table is read before the entries because the file stores them in that order. Any
     * exception is printed and swallowed, so tables from a failed read may stay partly filled.
     */
    public static final void loadUiFile(String path) {
        try {
            DataInputStream dataInputStream = new DataInputStream(MIDPHelper.b("".getClass(), path));
            readStringTable(dataInputStream);
            readUiEntries(dataInputStream);
            dataInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the offset after the reset.
     */
    public static void setPlayerParams(AniPlayer aniPlayer, int x, int y, int z) {
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setOffset(x, y, z);
    }

    public static short getCellType(int form, int entry) {
        return uiEntries[form][entry][0];
    }

    public static short getCellSubtype(int form, int entry) {
        return uiEntries[form][entry][1];
    }

    public static short getAnimIndex(int form, int entry) {
        return uiEntries[form][entry][2];
    }

    /**
     * Layout: a string count, then for each string a reference count, that many shorts and a UTF
     * string. A negative count throws and is caught by loadUiFile.
     */
    private static void readStringTable(DataInputStream dataInputStream) throws IOException {
        short count = dataInputStream.readShort();
        stringTable = new String[count];
        stringRefs = new short[count][];
        for (int i = 0; i < count; i++) {
            short refCount = dataInputStream.readShort();
            stringRefs[i] = new short[refCount];
            for (int j = 0; j < refCount; j++) {
                stringRefs[i][j] = dataInputStream.readShort();
            }
            stringTable[i] = dataInputStream.readUTF();
        }
    }

    public static short getAnimState(int form, int entry) {
        return uiEntries[form][entry][3];
    }

    // every UI entry is stored as 18 shorts
    private static void readUiEntries(DataInputStream dataInputStream) throws IOException {
        // Layout: a form count, then per form an entry count followed by 18 shorts per entry.
        short formCount = dataInputStream.readShort();
        uiEntries = new short[formCount][][];
        for (int i = 0; i < formCount; i++) {
            short entryCount = dataInputStream.readShort();
            uiEntries[i] = new short[entryCount][];
            for (int j = 0; j < entryCount; j++) {
                uiEntries[i][j] = new short[18];
                for (int k = 0; k < 18; k++) {
                    uiEntries[i][j][k] = dataInputStream.readShort();
                }
            }
        }
    }

    public static short getAnimFrameIndex(int form, int entry) {
        return uiEntries[form][entry][4];
    }

    /**
     * A negative slot gives -1, which callers treat as no border; otherwise the slot indexes
     * ColorTable.colors.
     */
    public static int getBorderColor(int form, int entry) {
        return uiEntries[form][entry][5] < 0 ? -1 : ColorTable.colors[uiEntries[form][entry][5]];
    }

    public static short getFlag(int form, int entry) {
        return uiEntries[form][entry][7];
    }

    /**
     * Same rule as getBorderColor, using the fill slot 6.
     */
    public static int getFillColor(int form, int entry) {
        return uiEntries[form][entry][6] < 0 ? -1 : ColorTable.colors[uiEntries[form][entry][6]];
    }

    public static short getExtra(int form, int entry) {
        return uiEntries[form][entry][8];
    }

    // x, y, width and height start at slot 9 of an entry
    public static short[] getRect(int form, int entry) {
        short[] rect = new short[4];
        System.arraycopy(uiEntries[form][entry], 9, rect, 0, 4);
        return rect;
    }

    /**
     * One vertical scroll position per key for drawScrollableText mode 1; values are negative
     * while the text moves up.
     */
    public static int[] scrollPositions = new int[20];

    /**
     * Passes slot 13 through GameEngine.convert and narrows the result to a short.
     */
    public static short getConvertedValue(int form, int entry) {
        return (short) GameEngine.convert(uiEntries[form][entry][13]);
    }

    /**
     * Slot 14 chooses the case in drawScrollableText: 0 scrolling line, 1 wrapped block, else
     * outlined text.
     */
    public static int getDrawMode(int form, int entry) {
        return uiEntries[form][entry][14];
    }

    /**
     * Slots 15 to 17 hold the alternate animation used by drawAnimAtCell.
     */
    public static short getAltAnimIndex(int form, int entry) {
        return uiEntries[form][entry][15];
    }

    public static short getAltCell(int form, int entry) {
        return uiEntries[form][entry][16];
    }

    public static short getAltAnimFrame(int form, int entry) {
        return uiEntries[form][entry][17];
    }
}
