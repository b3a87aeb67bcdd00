package com.valvotia.ui;

import com.app.core.data.ColorTable;
import com.valvotia.mdl.ContractionMLG;
import com.valvotia.mdl.ani.AniData;
import com.valvotia.mdl.ani.AniPlayer;

import game.GameEngine;

import java.io.DataInputStream;
import java.io.IOException;
import java.lang.reflect.Array;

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
    public static short animIndex = 0;
    public static short animFrame = 0;

    public static AniData[] animDatas = new AniData[20];
    public static ContractionMLG[] mlgTables = new ContractionMLG[100];
    public static AniPlayer[] animPlayers = new AniPlayer[20];
    public static short[][][] animStates = new short[20][][];

    public static final byte MAX_CONTRACTIONS = 100;

    public static short[][][] uiEntries;
    public static String[] stringTable;
    public static short[][] stringRefs;

    public static int scrollX;
    public static int scrollY;
    private static int defaultColor = 16777215;

    public static int selectedIndex;
    private static int pendingCount;
    public static long scrollResetTime;
    static int scrollKey;
    static int scrollOffset;
    static long focusChangeTime;
    /**
     * These are scratch values overwritten by every draw call. They are valid only right after the
     * call that set them.
     */
    public static short curAnimIndex;
    public static short curCell;
    public static short curAnimState;

    /**
     * The form data is held in static fields, so every new instance reloads and replaces it for
     * all users.
     */
    public UIdata() {
        loadUiFile("/bin/uiform.bin");
    }

    public static void playAt(int i, int i2) {
        // A negative index means the entry has no animation and nothing is started.
        curAnimIndex = getAnimIndex(i, i2);
        if (curAnimIndex >= 0) {
            animPlayers[curAnimIndex].setState(15);
        }
    }

    public static void setSelectedIndex(int i) {
        selectedIndex = i;
    }

    /**
     * Only a change of key restarts the offset and the scroll delay. Passing the same key again
     * keeps the text where it is.
     */
    public static void setScrollKey(int i) {
        if (scrollKey != i) {
            scrollKey = i;
            scrollOffset = 0;
            focusChangeTime = System.currentTimeMillis();
        }
    }

    /**
     * The returned player is always newly built from animDatas[i], and the passed-in player is not
     * reused.
     */
    public static AniPlayer createPlayer(AniPlayer aniPlayer, int i, int i2) {
        aniPlayer = new AniPlayer(animDatas[i]);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        return aniPlayer;
    }

    public static AniPlayer createPlayerWithState(AniPlayer aniPlayer, int i, int i2, int i3) {
        animIndex = getAnimIndex(i, i2);
        aniPlayer = new AniPlayer(animDatas[animIndex]);
        animFrame = getAnimState(i, i2);
        aniPlayer.setFrameId(animFrame);
        applyPlayerPosition(aniPlayer, i, i2, i3);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        return aniPlayer;
    }

    /**
     * Turning cellSelectionEnabled off makes isCellEmpty return false until it is turned back on.
     * The offsets are added only after both base values pass the >= 0 check.
     */
    public static void clearCellAndPlay(int i, int i2, int i3, int i4, int i5) {
        cellSelectionEnabled = false;
        curAnimIndex = getAnimIndex(i, i2);
        curCell = getAnimState(i, i2);
        if (curAnimIndex >= 0 && curCell >= 0) {
            curAnimIndex += i3;
            curCell += i4;
            animStates[curAnimIndex][curCell][0] = 0;
            animStates[curAnimIndex][curCell][1] = 0;
            animPlayers[curAnimIndex].setState(15);
        }
    }

    private static void drawRectFill(Graphics canvas, int i, int i2) {
        short[] rect = getRect(i, i2);
        canvas.setColor(getFillColor(i, i2));
        canvas.fillRect(rect[0], rect[1], rect[2], rect[3]);
    }

    public static void drawRectWithBorder(Graphics canvas, int i, int i2, int i3) {
        short[] rect = getRect(i, i2);
        canvas.setColor(ColorTable.colors[i3]);
        short s = rect[0];
        short s2 = rect[1];
        short s3 = rect[2];
        short s4 = rect[3];
        canvas.drawRect(s, s2, s3, s4);
        canvas.setColor(getFillColor(i, i2));
        canvas.fillRect(s + 1, s2 + 1, s3 - 1, s4 - 1);
    }

    /**
     * Layers are drawn border first, then fill, then animation. A -1 colour or a negative
     * animation index skips that layer. An index of -1 marks an entry that was logically deleted,
     * and it is only logged.
     */
    public static void drawUiItem(Graphics canvas, int i, int i2, int i3, int i4, int i5, String str, int i6) {
        if (i2 == -1) {
            System.out.println("ui数据已经被逻辑删除");
            return;
        }
        if (getBorderColor(i, i2) != -1) {
            drawColorRect(canvas, i, i2);
        }
        if (getFillColor(i, i2) != -1) {
            drawRectFill(canvas, i, i2);
        }
        if (getAnimIndex(i, i2) >= 0) {
            drawCellAt(canvas, i, i2, i6);
        }
    }

    public static void drawAnimAt(Graphics canvas, int i, int i2, short[] sArr, int i3) {
        curAnimIndex = getAnimIndex(i, i2);
        curCell = getAnimState(i, i2);
        curAnimState = getAnimFrameIndex(i, i2);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        // This is the rect centre, for example x 10 and width 40 give 30.
        int x = sArr[0] + sArr[2] / 2;
        int y = sArr[1] + sArr[3] / 2;
        animPlayers[curAnimIndex].setPosition(x, y);
        // With frame index -1 the cell is drawn using its two-value state. A non -1 i3 replaces
        // the first value and resets the second to 0.
        if (curAnimState == -1) {
            if (i3 != -1) {
                animStates[curAnimIndex][curCell][0] = (short) i3;
                animStates[curAnimIndex][curCell][1] = 0;
            }
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
            return;
        }
        animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
    }

    public static void updateAllCells(Graphics canvas, int i, AniPlayer aniPlayer, int i2) {
        for (int i3 = 0; i3 < uiEntries[i].length; i3++) {
            getCellSubtype(i, i3);
            getAnimIndex(i, i3);
        }
    }

    public static void drawPlayer(Graphics canvas, AniPlayer aniPlayer) throws IOException {
        aniPlayer.update();
        aniPlayer.draw(canvas);
    }

    public static void drawAnimIfValid(Graphics canvas, AniPlayer aniPlayer, int i, int i2, int i3) throws IOException {
        if (i2 == -1) {
            System.out.println("ui数据已经被逻辑删除");
        } else if (getAnimIndex(i, i2) >= 0) {
            setPlayerTransform(aniPlayer, i, i2, i3);
            drawPlayer(canvas, aniPlayer);
        }
    }

    public static void drawButtonAnim(Graphics canvas, AniPlayer aniPlayer, int i, int i2, int i3, int i4) throws IOException {
        // A negative cell means the button has no selected look, so nothing is drawn.
        short animState = getAnimState(i, i2);
        if (animState < 0) {
            System.out.println("按钮选中的显示效果为空！！！！！！");
            return;
        }
        applyPlayerPosition(aniPlayer, i, i2, i4);
        // The animation is switched only when it differs, but the player is reset on every call,
        // so playback restarts each time.
        if (aniPlayer.getFrameId() != animState) {
            aniPlayer.setFrameId(animState);
        }
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setSpeed(i3);
        aniPlayer.draw(canvas);
    }

    public static int lastScrollKey = 0;
    public static int scrollPauseMs = 800;
    static long scrollDelayMs = 1500;
    public static boolean cellSelectionEnabled = false;

    /**
     * Mode 0 draws one scrolling line, mode 1 wraps and scrolls vertically, and any other mode
     * draws outlined text. i6 indexes scrollPositions, so it must be below 20.
     */
    public static final void drawScrollableText(Graphics canvas, String str, int i, int i2, int i3, int i4, int i5, int i6) {
        short[] rect = getRect(i, i2);
        switch (getDrawMode(i, i2)) {
            case 0:
                UITools.drawScrollingText(canvas, str, new Rect(rect[0] - scrollX, rect[1] - scrollY, rect[2], rect[3]), i4, i5, i6);
                return;
            case 1:
                // a new key restarts the vertical scroll of its text block
                if (lastScrollKey != i6 && i6 != 10) {
                    scrollPositions[i6] = 0;
                    lastScrollKey = i6;
                    scrollResetTime = System.currentTimeMillis();
                }
                int drawWrappedText = UITools.drawWrappedText(canvas, str, scrollPositions[i6], rect[0] - scrollX, rect[1] - scrollY, rect[2], rect[3], i3, i4, i5);
                // Key 10 scrolls at once, with no pause and no restart. Other keys wait
                // scrollPauseMs after their restart, then move up 1 px per call while the text is
                // taller than the box minus 2. Text shorter than the box stays at 0.
                if ((System.currentTimeMillis() - scrollResetTime >= ((long) scrollPauseMs) || i6 == 10) && drawWrappedText > rect[3] - 2) {
                    scrollPositions[i6] = scrollPositions[i6] - 1;
                } else if (drawWrappedText < rect[3]) {
                    scrollPositions[i6] = 0;
                }
                // Once the whole text has scrolled past, it restarts from the box's bottom edge.
                if (-scrollPositions[i6] > drawWrappedText) {
                    scrollPositions[i6] = rect[3];
                    return;
                }
                return;
            default:
                drawOutlinedText(canvas, str, i, i2, i3, i4, i5);
                return;
        }
    }

    public static void drawAnimScaled(Graphics canvas, short s, short s2, int i, int i2) {
        curAnimIndex = getAnimIndex(s, s2);
        curCell = getAnimState(s, s2);
        curAnimState = getAnimFrameIndex(s, s2);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        short[] rect = getRect(s, s2);
        int x = rect[0] + rect[2] / 2;
        // i2 must be greater than 1, because i2 of 1 divides by zero. With height 100, i 2 and i2
        // 5 this gives 100*2*10/4/10 = 50, so y sits 50 px below the top. The *10 and /10 pair
        // keeps the integer truncation to the end.
        int y = rect[3] * i * 10 / (i2 - 1) / 10 + rect[1];
        animPlayers[curAnimIndex].setPosition(x, y);
        if (curAnimState == -1) {
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        } else {
            animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
        }
    }

    public static void drawAnimOffset(Graphics canvas, short s, short s2, short[] sArr, int i, int i2) {
        curAnimIndex = getAnimIndex(s, s2);
        curCell = getAnimState(s, s2);
        // The offsets are added before the >= 0 check, so the check applies to the shifted index.
        // The cell is not checked.
        curAnimIndex += i;
        curCell += i2;
        curAnimState = getAnimFrameIndex(s, s2);
        if (curAnimIndex >= 0) {
            int x = sArr[0] + sArr[2] / 2;
            int y = sArr[1] + sArr[3] / 2;
            animPlayers[curAnimIndex].setPosition(x, y);
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        }
    }

    public static void setPlayerState(AniPlayer aniPlayer, int i) {
        aniPlayer.setSpeed(i);
    }

    /**
     * Players and state pairs are created only for slots that loaded, and empty slots stay null.
     * Animation indices in entries must therefore point at loaded slots.
     */
    public static void loadAnimations(int[] iArr) {
        AniData.loadAnimations(RES_FILE_PATH, iArr, animDatas, mlgTables);
        for (int i = 0; i < animDatas.length; i++) {
            if (animDatas[i] != null) {
                animPlayers[i] = new AniPlayer(animDatas[i]);
                // Each face gets one pair of shorts that the cell drawing and emptiness checks
                // read and reset.
                animStates[i] = (short[][]) Array.newInstance(Short.TYPE, animDatas[i].faceCount, 2);
                for (int i2 = 0; i2 < animStates[i].length; i2++) {
                    animStates[i][i2][0] = 0;
                    animStates[i][i2][1] = 0;
                }
            }
        }
        AniData.setSharedMlgs(mlgTables);
    }

    /**
     * Returns true only while selection is enabled and both state values of the offset cell are 0.
     */
    public static boolean isCellEmpty(int i, int i2, int i3, int i4) {
        boolean z = false;
        if (cellSelectionEnabled) {
            curAnimIndex = getAnimIndex(i, i2);
            curCell = getAnimState(i, i2);
            curAnimIndex += i3;
            curCell += i4;
            short[] sArr = animStates[curAnimIndex][curCell];
            z = true;
            if (sArr[0] != 0) {
                return false;
            }
            if (sArr[1] != 0) {
                return false;
            }
        }
        return z;
    }

    public static void drawColorRect(Graphics canvas, int i, int i2) {
        short[] rect = getRect(i, i2);
        canvas.setColor(getBorderColor(i, i2));
        canvas.drawRect(rect[0], rect[1], rect[2], rect[3]);
    }

    public static void drawAllCells(Graphics canvas, int i) {
        for (int i2 = 0; i2 < uiEntries[i].length; i2++) {
            drawCell(canvas, i, i2, -1);
        }
    }

    public static void drawCell(Graphics canvas, int i, int i2, int i3) {
        drawUiItem(canvas, i, i2, -1, -1, -1, null, i3);
    }

    public static void drawPlayerSequence(Graphics canvas, AniPlayer aniPlayer, int i, int i2, int i3) throws IOException {
        short animState = getAnimState(i, i2);
        // A negative cell means the button has no selected look, so nothing is drawn. Unlike
        // drawButtonAnim, this advances the player once before drawing.
        if (animState < 0) {
            System.out.println("按钮选中的显示效果为空！！！！！！");
            return;
        }
        applyPlayerPosition(aniPlayer, i, i2, i3);
        if (aniPlayer.getFrameId() != animState) {
            aniPlayer.setFrameId(animState);
        }
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.update();
        aniPlayer.draw(canvas);
    }

    public static void drawOutlinedText(Graphics canvas, String str, Rect rect, int i, int i2, int i3) {
        boolean z = false;
        if (!(str == null || str == "")) {
            int s = 0;
            // only the focused text scrolls, after a delay, and only when it is wider than its box
            if (i3 == scrollKey && System.currentTimeMillis() - focusChangeTime >= scrollDelayMs && str.length() * canvas.getFont().stringWidth("宽") >= rect.width) {
                z = true;
            }
            if (z) {
                s = scrollOffset;
            }
            // The clip stays set after this call, and callers must reset it themselves.
            canvas.setClip(rect.x, rect.y, rect.width - 3, rect.height);
            if (i2 >= 0) {
                canvas.setColor(i2);
                canvas.drawString(str, rect.x - s + 1, rect.y, 20);
                canvas.drawString(str, rect.x - s - 1, rect.y, 20);
                canvas.drawString(str, rect.x - s, rect.y + 1, 20);
                canvas.drawString(str, rect.x - s, rect.y - 1, 20);
            }
            canvas.setColor(i);
            canvas.drawString(str, rect.x - s, rect.y, 20);
            // The text moves 3 px per call. After the offset passes the full string width, it
            // jumps to minus the box width, so the text re-enters from the right.
            if (z) {
                scrollOffset += 3;
                if (scrollOffset > canvas.getFont().stringWidth(str)) {
                    scrollOffset = (short) -rect.width;
                }
            }
        }
    }

    public static void drawOutlinedText(Graphics canvas, String str, int i, int i2, int i3, int i4, int i5) {
        short[] rect = getRect(i, i2);
        int x;
        int y;
        // anchor 17 centres the text horizontally, 20 aligns it left; both centre it vertically
        if (i3 == 17) {
            x = rect[0] + rect[2] / 2 - scrollX;
            y = (rect[3] - canvas.getFont().getHeight()) / 2 + rect[1] - scrollY;
        } else if (i3 == 20) {
            x = rect[0] - scrollX;
            y = (rect[3] - canvas.getFont().getHeight()) / 2 + rect[1] - scrollY;
        } else {
            // Any other anchor places the text 2 px inside the top-left corner.
            x = rect[0] + 2 - scrollX;
            y = rect[1] + 2 - scrollY;
        }
        // A non-negative i5 draws that colour at four one-pixel offsets first, so the main text on
        // top looks outlined. A negative i5 skips the outline.
        if (i5 >= 0) {
            canvas.setColor(i5);
            canvas.drawString(str, x + 1, y, i3);
            canvas.drawString(str, x - 1, y, i3);
            canvas.drawString(str, x, y + 1, i3);
            canvas.drawString(str, x, y - 1, i3);
        }
        canvas.setColor(i4);
        canvas.drawString(str, x, y, i3);
    }

    public static void drawAnimCentered(Graphics canvas, short s, short s2, int i, int i2) {
        curAnimIndex = getAnimIndex(s, s2);
        curCell = getAnimState(s, s2);
        // As in drawAnimOffset, only the shifted animation index is checked, and the cell is not
        // checked.
        curAnimIndex += i;
        curCell += i2;
        curAnimState = getAnimFrameIndex(s, s2);
        short[] rect = getRect(s, s2);
        if (curAnimIndex >= 0) {
            int x = rect[0] + rect[2] / 2;
            int y = rect[3] / 2 + rect[1];
            animPlayers[curAnimIndex].setPosition(x, y);
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        }
    }

    public static void setPlayerIndex(AniPlayer aniPlayer, int i) {
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setFrameId(i);
    }

    public static void setPlayerSlot(AniPlayer aniPlayer, int i, int i2) {
        aniPlayer.setFrameId(i);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
    }

    public static void setPlayerTransform(AniPlayer aniPlayer, int i, int i2, int i3) {
        aniPlayer.setFrameId(getAnimState(i, i2));
        applyPlayerPosition(aniPlayer, i, i2, i3);
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
    }

    public static void drawAnimAtCell(Graphics canvas, int i, int i2) {
        curAnimIndex = getAltAnimIndex(i, i2);
        curCell = getAltCell(i, i2);
        curAnimState = getAltAnimFrame(i, i2);
        if (curAnimIndex < 0) {
            System.out.println("动画ID不存在");
            return;
        }
        short[] rect = getRect(i, i2);
        int x = rect[0] + rect[2] / 2;
        int y = rect[3] / 2 + rect[1];
        animPlayers[curAnimIndex].setPosition(x, y);
        if (curAnimState == -1) {
            animPlayers[curAnimIndex].drawWithOffsets(canvas, curCell, animStates[curAnimIndex][curCell]);
        } else {
            animPlayers[curAnimIndex].drawAt(canvas, curAnimState);
        }
    }

    public static void drawCellAt(Graphics canvas, int i, int i2, int i3) {
        drawAnimAt(canvas, i, i2, getRect(i, i2), i3);
    }

    /**
     * Mode 3 centres the player in the rect, and mode 20 puts it at the top-left corner. Any other
     * mode leaves its position unchanged.
     */
    public static void applyPlayerPosition(AniPlayer aniPlayer, int i, int i2, int i3) {
        switch (i3) {
            case 3: {
                short[] rect = getRect(i, i2);
                int x = rect[0] + rect[2] / 2;
                aniPlayer.setPosition(x, rect[3] / 2 + rect[1]);
                return;
            }
            case 20: {
                short[] rect2 = getRect(i, i2);
                aniPlayer.setPosition(rect2[0], rect2[1]);
                return;
            }
            default:
                return;
        }
    }

    /**
     * Any read error is printed and swallowed, so uiEntries or stringTable can be left null or
     * partly filled afterwards.
     */
    public static final void loadUiFile(String str) {
        try {
            DataInputStream dataInputStream = new DataInputStream(MIDPHelper.b("".getClass(), str));
            readStringTable(dataInputStream);
            readUiEntries(dataInputStream);
            dataInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setPlayerParams(AniPlayer aniPlayer, int i, int i2, int i3) {
        aniPlayer.reset();
        AniData.setSharedMlgs(mlgTables);
        aniPlayer.setOffset(i, i2, i3);
    }

    public static short getCellType(int i, int i2) {
        return uiEntries[i][i2][0];
    }

    public static short getCellSubtype(int i, int i2) {
        return uiEntries[i][i2][1];
    }

    public static short getAnimIndex(int i, int i2) {
        return uiEntries[i][i2][2];
    }

    /**
     * Each record is a short count of reference shorts, those shorts, then one UTF string. The
     * whole table comes before the UI entries in the same stream, so the two reads must stay in
     * this order.
     */
    private static void readStringTable(DataInputStream dataInputStream) throws IOException {
        short readShort = dataInputStream.readShort();
        stringTable = new String[readShort];
        stringRefs = new short[readShort][];
        for (int i = 0; i < readShort; i++) {
            short readShort2 = dataInputStream.readShort();
            stringRefs[i] = new short[readShort2];
            for (int i2 = 0; i2 < readShort2; i2++) {
                stringRefs[i][i2] = dataInputStream.readShort();
            }
            String readUTF = dataInputStream.readUTF();
            stringTable[i] = readUTF;
        }
    }

    public static short getAnimState(int i, int i2) {
        return uiEntries[i][i2][3];
    }

    // every UI entry is stored as 18 shorts
    private static void readUiEntries(DataInputStream dataInputStream) throws IOException {
        short readShort = dataInputStream.readShort();
        uiEntries = new short[readShort][][];
        for (int i = 0; i < readShort; i++) {
            short readShort2 = dataInputStream.readShort();
            uiEntries[i] = new short[readShort2][];
            for (int i2 = 0; i2 < readShort2; i2++) {
                uiEntries[i][i2] = new short[18];
                for (int i3 = 0; i3 < 18; i3++) {
                    uiEntries[i][i2][i3] = dataInputStream.readShort();
                }
            }
        }
    }

    public static short getAnimFrameIndex(int i, int i2) {
        return uiEntries[i][i2][4];
    }

    /**
     * A negative colour slot returns -1, meaning no colour, and otherwise returns a ColorTable
     * lookup.
     */
    public static int getBorderColor(int i, int i2) {
        return uiEntries[i][i2][5] < 0 ? -1 : ColorTable.colors[uiEntries[i][i2][5]];
    }

    public static short getFlag(int i, int i2) {
        return uiEntries[i][i2][7];
    }

    public static int getFillColor(int i, int i2) {
        return uiEntries[i][i2][6] < 0 ? -1 : ColorTable.colors[uiEntries[i][i2][6]];
    }

    public static short getExtra(int i, int i2) {
        return uiEntries[i][i2][8];
    }

    // x, y, width and height start at slot 9 of an entry
    public static short[] getRect(int i, int i2) {
        short[] sArr = new short[4];
        System.arraycopy(uiEntries[i][i2], 9, sArr, 0, 4);
        return sArr;
    }

    public static int[] scrollPositions = new int[20];

    public static short getConvertedValue(int i, int i2) {
        return (short) GameEngine.convert(uiEntries[i][i2][13]);
    }

    public static int getDrawMode(int i, int i2) {
        return uiEntries[i][i2][14];
    }

    public static short getAltAnimIndex(int i, int i2) {
        return uiEntries[i][i2][15];
    }

    public static short getAltCell(int i, int i2) {
        return uiEntries[i][i2][16];
    }

    public static short getAltAnimFrame(int i, int i2) {
        return uiEntries[i][i2][17];
    }
}
