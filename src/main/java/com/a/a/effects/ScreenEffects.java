/*
 * Draws full-screen overlay effects and up to six animated panels on a 240×320 canvas, keeping all
 * state in static fields. An effect runs while its entry in the shared slot array is nonzero:
 * drawEffects checks indexes 2 (stripes), 5 (snow), 6 (rain), 8 (curtain), 10 (fade) and 15 each
 * frame and calls the matching drawer. The stripes, curtain and fade-out drawers clear their own
 * slot when they finish. startStripes, startFade and setMode set up counters and then set the
 * slot, so they must run before the frame that draws. Panels live in the rows of windows:
 * allocWindow fills a free row, drawWindows advances each row's state machine, and restoreWindow
 * or restoreWindows turn an open row into a closing animation that frees the row when it ends.
 */
package com.a.a.effects;

import game.DebugLog;
import game.GameEngine;
import game.Utils;

import java.util.Random;

import javax.microedition.lcdui.Graphics;

/**
 * 屏幕效果引擎 - 管理雪花、雨丝、窗帘、淡入淡出、进度条、弹出窗口等视觉效果。
 *
 * 19 个效果槽 (slot) 通过 {@link #setSlot} / {@link #clearSlot} 管理。
 * 最多支持 6 个独立弹出窗口，每个窗口有独立的坐标、大小、颜色和状态机。
 */
public class ScreenEffects {

    // ═══════════════════════════════════════════════════════════
    //  编译期常量
    // ═══════════════════════════════════════════════════════════
    static final int sizeSmall = 80;
    /**
     * sizeLarge is used as the screen width for every clip and fill, while the height 320 is
     * written out as a literal.
     */
    static final int sizeLarge = 240;

    // ═══════════════════════════════════════════════════════════
    //  窗帘模式 / 窗口状态
    // ═══════════════════════════════════════════════════════════
    public static final int stateStart   = 1;
    /**
     * These values serve as curtain phases in setMode and drawCurtain, as window states in
     * windows[i][0], and, for stateFlash (4), as the style that makes drawPanel draw nothing.
     */
    public static final int stateEnd     = 2;
    public static final int stateIdle    = 0;
    public static final int stateWait    = 3;
    public static final int stateFlash   = 4;
    public static final int stateSlide   = 5;
    public static final int stateFade    = 6;
    public static final int stateLimit   = 15;

    /**
     * effectRight and effectLeft are also window closing states; setMode uses effectLeft (8) as
     * the curtain's slot index.
     */
    public static final byte effectRight   = 7;
    public static final byte effectLeft    = 8;
    public static final byte effectUp      = 9;
    public static final byte effectDown    = 10;
    public static final byte effectDiagonal = 12;
    public static final byte effectSpin    = 13;
    public static final byte effectZoom    = 14;
    public static final byte effectFlip    = 15;
    public static final byte effectNone    = 0;
    public static final byte effectAlt     = 1;

    static final byte frameNone    = 0;
    static final byte frameSolid   = 1;
    static final byte frameDotted  = 2;
    static final byte frameDouble  = 3;
    static final byte frameRound   = 4;
    static final byte frameSquare  = 5;
    static final byte frameShadow  = 6;
    static final byte frameGlow    = 7;
    static final byte frameRaised  = 8;
    static final byte frameSunken  = 9;

    public static final byte alignLeft  = 0;
    public static final byte alignRight = 1;

    public static final int snowCount    = 20;
    public static final int rainWidth    = 12;
    public static final int rainLength   = 11;
    public static final byte dirHorizontal = 0;
    public static final byte dirVertical   = 1;

    // ═══════════════════════════════════════════════════════════
    //  效果槽数量
    // ═══════════════════════════════════════════════════════════
    private static final int slotCount = 19;

    // ═══════════════════════════════════════════════════════════
    //  弹出窗口状态常量
    // ═══════════════════════════════════════════════════════════
    public static final byte windowOpen     = 0;
    public static final byte windowClosing  = 1;
    public static final byte windowClosed   = 2;
    public static final byte windowMoving   = 4;
    public static final byte windowResizing = 5;
    public static final byte windowStatic   = 6;

    // ═══════════════════════════════════════════════════════════
    //  网格状态常量
    // ═══════════════════════════════════════════════════════════
    static final int gridCols = 6;
    static final int pulseMax = 30;
    static final int pulseMin = 10;
    public static final int windowLimit = 6;

    public static final byte cellEmpty   = 0;
    public static final byte cellOpen    = 1;
    public static final byte cellHalf    = 2;
    public static final byte cellFull    = 3;
    public static final byte cellEdge    = 4;
    public static final byte cellCorner  = 5;
    public static final byte cellFilled  = 6;
    public static final byte cellGhost   = 7;
    public static final byte cellMarked  = 8;
    public static final byte cellPending = 6;
    public static final byte cellLocked  = 6;

    // ═══════════════════════════════════════════════════════════
    //  数据字段
    // ═══════════════════════════════════════════════════════════
    public static boolean paused;
    /**
     * Amount that drawFade adds to or subtracts from fadeLevel on each call; startFade sets it.
     */
    public static int fadeStep;
    /**
     * Current alpha of the fade overlay, kept within 0–255 by drawFade.
     */
    private static int fadeLevel;
    private static int fadeColor;
    public static int[] effectTimers;
    public static int spareCounter;
    /**
     * Shared by all windows: it counts drawWindow calls on fully open rows and is reset by any row
     * that is still animating.
     */
    private static int flashCounter;
    public static int barHeight;

    private static int gustSide;
    private static int gustTimer;
    /**
     * stepCounter runs from 0 to 15 and sets how far the curtain bands have closed; phase selects
     * whether it counts up, counts down or is held.
     */
    public static int stepCounter;
    public static int phase;
    /**
     * Minimum band heights that the curtain interpolation starts from; setMode(stateWait) sets
     * both to 0.
     */
    static int curtainTop;
    static int curtainBottom;
    private static int delayA;
    /**
     * delayB is the countdown read by isDelayed and decremented by tickDelay.
     */
    private static int delayB;
    /**
     * 0 makes the stripes shrink, any other value makes them grow; it becomes -1 when the effect
     * ends.
     */
    private static byte stripeMode;
    public static byte fadeDirection;
    /**
     * RGB value that drawFade ORs with the alpha byte.
     */
    public static int fadeTarget;
    public static int barOffset;
    /**
     * barFilled and barTotal are pixel widths already divided by barScale; barScale stays 0 until
     * setBarLength runs, and until then setBarValue does nothing.
     */
    public static int barFilled;
    public static int barTotal;
    public static int barScale;

    // 粒子系统 (30 个粒子)
    static int particleCount = 30;
    private static int[] particleX = new int[particleCount];
    private static int[] particleY = new int[particleCount];
    private static int[] particleSpeed = new int[particleCount];
    private static int[] particleDrift = new int[particleCount];
    private static byte[] particleType = new byte[particleCount];
    /**
     * The first drawSnow call only places the particles and draws nothing; drawing starts on the
     * next call.
     */
    private static boolean snowInitialized = false;
    private static boolean rainInitialized = false;
    /**
     * When false, particles are still drawn but do not move, and the gust timer is left alone.
     */
    static boolean animating = true;

    static int gustWidth = 1;
    static int windowBase = 0;
    static int rainSpeedBase = 10;
    static int rainDriftBase = 3;
    /**
     * Base for the gust countdown; snow adds -7..7 to it and rain adds -79..79.
     */
    static int gustDelayBase = 20;
    static int rainCount = 30;
    /**
     * Starts at -1 so that the pre-increment in drawStripes makes the first frame index 0.
     */
    private static int stripeIndex = -1;

    private static final int[] slotXs = {0, 240, 240, 0};
    private static final int[] slotYs = {0, 0, 320, 320};
    // effectTimers is the same array, read under its other name by drawEffects and the fade checks
    private static int[] slots = effectTimers = new int[slotCount];

    // ── 颜色常量 ──
    public static int colorBlueGray = 0x6f77aaff;
    public static int colorDimBlue  = 0x3f7700ff;
    public static int colorGray     = 0x3f77aaff;
    public static int unsetMarker   = -1;             // 未设置标记
    public static int colorFade     = 0x509f5400;
    public static int colorRed      = 0xfff4deac;

    // ── 窗口系统 ──
    public static int windowsVisible = 1;
    public static int maxRows = 2;
    public static int spanCount = 2;
    public static int idleIndex = -1;
    public static int focusIndex = -1;
    public static int selectedIndex = -1;
    public static int hoveredIndex = -1;
    public static int pressedIndex = -1;
    public static boolean windowsFinished = false;
    /**
     * Row layout: [0] state (0 = free), [1]–[4] x, y, width, height, [5] color, [6]/[7] horizontal
     * and vertical inset steps (each step is gridCols pixels), [8] extra value, used as the flash
     * direction, [9] state value copied in when an opening animation completes.
     */
    static int[][] windows = new int[gridCols][10];

    // ═══════════════════════════════════════════════════════════
    //  延迟控制
    // ═══════════════════════════════════════════════════════════

    /** 设置两个延迟值 (第二个值除以 70 后保存)，为 0 的值不修改 */
    public static void setDelays(int delay, int duration) {
        // Example: setDelays(0, 1400) leaves delayA unchanged and sets delayB to 20, so isDelayed
        // stays true for 20 tickDelay calls.
        if (delay != 0) delayA = delay;
        if (duration != 0) delayB = duration / 70;
    }

    // ═══════════════════════════════════════════════════════════
    //  效果槽管理
    // ═══════════════════════════════════════════════════════════

    /** 设置指定效果槽的值 */
    public static void setSlot(int value, int index) {
        // An index outside 0–18 is ignored without any error.
        if (index >= 0 && index < slotCount) slots[index] = value;
    }

    /** 绘制窗帘效果 - 从屏幕边缘滑动覆盖/揭开 */
    public static void drawCurtain(Graphics canvas) {
        int progress;
        int topHeight;
        int bottomHeight;

        // stateStart counts 15 down to 0 and then switches to stateWait, which clears the curtain
        // slot; stateEnd counts 0 up to 15 and then switches to stateFade.
        if (phase == stateStart) {
            --stepCounter;
            if (stepCounter < 0) {
                stepCounter = 0;
                setMode(stateWait);
            }
        } else if (phase == stateEnd) {
            ++stepCounter;
            if (stepCounter > 15) {
                stepCounter = 15;
                setMode(stateFade);
            }
        } else if (phase == stateIdle) {
            stepCounter = 0;
            // In stateIdle, stepCounter is held at 0, so the bands stay at their minimum heights
            // of curtainTop and curtainBottom.
            Utils.fillStripe(GameEngine.screen, 0, 0, sizeLarge);
        }

        if (phase == stateFade) {
            Utils.fillStripe(GameEngine.screen, 0, 0, sizeLarge);
        }

        if (phase == stateEnd || phase == stateStart || phase == stateIdle) {
            progress = stepCounter <= 15 ? stepCounter : 15;
            // With curtainTop 0, progress 15 gives 15·241/15 = 241, which covers the full 240
            // width. Progress 0 gives 0. For the bottom band, progress 15 gives 121.
            topHeight = progress * (sizeLarge - curtainTop + 1) / 15 + curtainTop;
            bottomHeight = progress * (120 - curtainBottom + 1) / 15 + curtainBottom;
        } else {
            // After a switch to stateWait or stateFade in this same call, phase no longer matches
            // the branch above, so no bands are drawn this frame.
            bottomHeight = 0;
            topHeight = 0;
        }

        canvas.setClip(0, 0, sizeLarge, 320);
        canvas.setColor(0);
        canvas.fillRect(0, 0, sizeLarge, topHeight);
        // The second band is anchored at y = sizeLarge rather than at the bottom of the 320-pixel
        // screen.
        canvas.fillRect(0, sizeLarge - bottomHeight, sizeLarge, bottomHeight);
    }

    /** 绘制条纹揭示/隐藏效果 */
    private static boolean drawStripes(Graphics canvas) {
        int counter;
        boolean continueRunning;

        ++stripeIndex;
        // Indexes 0–10 give 11 drawn frames; the 12th call ends the effect and draws nothing.
        if (stripeIndex >= 0 && stripeIndex < 11) {
            counter = stripeMode;
            canvas.setClip(0, 0, sizeLarge, 320);
            canvas.setColor(0);
            // Example: in mode 0 at index 3, the width is 8, so each bar is 16 pixels wide; in any
            // other mode the bars grow from 0 to 20 pixels.
            int width = counter == 0 ? 11 - stripeIndex : stripeIndex;
            // 12 bars spaced 20 pixels apart span the 240-pixel width, so at width 10 (20 pixels)
            // the screen is fully covered.
            for (int col = 0; col < gridCols * 2; ++col) {
                canvas.fillRect(col * 20, 0, width * 2, 320);
            }
            continueRunning = true;
        } else {
            // Clears slot 2 so that drawEffects stops calling this method; stripeMode is reset to
            // -1.
            setSlot(0, 2);
            counter = -1;
            stripeMode = (byte) counter;
            continueRunning = false;
        }
        return continueRunning;
    }

    /** 绘制全屏淡入淡出效果 */
    public static void drawFade(Graphics canvas) {
        if (fadeDirection == dirVertical) {
            // A fade-in stops at 255 and leaves slot 10 set, so the full overlay keeps being drawn
            // until the caller clears it; a fade-out clears slot 10 when it reaches 0.
            fadeLevel += fadeStep;
            if (fadeLevel >= 255) {
                fadeLevel = 255;
            }
        } else {
            fadeLevel -= fadeStep;
            if (fadeLevel <= 0) {
                fadeLevel = 0;
                setSlot(0, 10);
            }
        }
        // fadeLevel (0–255) becomes the alpha byte. This assumes fadeTarget's top byte is 0, or the
        // OR mixes the two values.
        int alphaColor = fadeLevel << 24 | fadeTarget;
        canvas.setClip(0, 0, sizeLarge, 320);
        // The width is one pixel wider than the screen.
        Utils.fillQuad(canvas, 0, 0, sizeLarge + 1, 320, alphaColor);
    }

    /** 预留效果槽 */
    public static void drawReserved(Graphics canvas) {
    }

    /** 绘制所有活动中的效果 */
    public static void drawEffects(Graphics canvas) {
        // Effects are drawn in this order, so later ones paint over earlier ones; the fade
        // therefore covers stripes, particles and curtain.
        if (effectTimers[2] > 0) {
            drawStripes(canvas);
        }
        if (effectTimers[5] > 0) {
            drawSnow(canvas, 0, 0, sizeLarge, 320);
        }
        if (effectTimers[6] > 0) {
            drawRain(canvas, 0, 0, sizeLarge, 320);
        }
        if (effectTimers[8] > 0) {
            drawCurtain(canvas);
        }
        if (effectTimers[10] > 0) {
            drawFade(canvas);
        }
        if (effectTimers[15] > 0) {
            drawReserved(canvas);
        }
    }

    /** 绘制所有活动窗口 */
    public static void drawWindows(Graphics canvas) {
        int index = 0;
        canvas.setClip(0, 0, sizeLarge, 320);
        if (windows != null) {
            // All six rows are visited; free rows have state 0, which matches no case in
            // drawWindow.
            while (index < gridCols) {
                drawWindow(canvas, index);
                ++index;
            }
        }
    }

    /** 绘制进度条 */
    public static void drawProgress(Graphics canvas) {
        // White rounded outline and red fill; the fill starts one pixel inside the outline, and
        // its width is barFilled, which setBarValue does not cap at barTotal.
        canvas.setColor(16777215);
        canvas.drawRoundRect(30, 274, barTotal + 1, barHeight, 2, 2);
        canvas.setColor(16711680);
        canvas.fillRect(31, 275, barFilled, barHeight - 1);
    }

    // ═══════════════════════════════════════════════════════════
    //  粒子效果: 雪花
    // ═══════════════════════════════════════════════════════════

    /**
     * 绘制雪花粒子效果 - 从随机位置飘落
     * @param canvas 目标画布
     * @param areaX  区域起始 X
     * @param areaY  区域起始 Y
     * @param areaW  区域宽度
     * @param areaH  区域高度
     */
    private static void drawSnow(Graphics canvas, int areaX, int areaY, int areaW, int areaH) {
        // A new Random is created on every call, and all of its nextInt values are taken modulo,
        // so they can be negative.
        Random rng = new Random();

        if (!snowInitialized) {
            // 初始化粒子位置
            for (int p = 0; p < particleCount; ++p) {
                // nextInt() % 100 lies in -99..99, so starting positions can fall up to one area
                // width to the left of the area; the wrap on later frames brings them back inside.
                particleX[p] = (rng.nextInt() % 100 * areaW / 100 + areaX);
                particleY[p] = (rng.nextInt() % 100 * areaH / 100 + areaY);
                // Both drift and type are -1, 0 or 1.
                particleDrift[p] = rng.nextInt() % 2;
                particleType[p] = (byte)(rng.nextInt() % 2);
            }
            snowInitialized = true;
        } else {
            canvas.setColor(255, 255, 255);

            // 管理风暴效果
            if (animating) {
                // The countdown shared with drawRain drops by one per frame; on reaching 1 it is
                // reloaded with 13–27 and a new gust direction.
                if (gustTimer > 1) {
                    gustTimer--;
                } else {
                    gustTimer = gustDelayBase + rng.nextInt() % 8;
                    gustSide = rng.nextInt() % 2;
                    // Draws again until the result is nonzero, so gustSide ends up as -1 or 1.
                    while (gustSide == 0) {
                        gustSide = rng.nextInt() % 2;
                    }
                }
            }

            // 更新和绘制每个粒子
            for (int p = 0; p < particleCount; ++p) {
                // 更新位置
                if (animating) {
                    particleX[p] += particleDrift[p];
                    particleY[p]++;

                    // Adding areaW before the modulo keeps the result non-negative for a step of
                    // up to one width past the left edge; example: areaX 0, areaW 240, x = -1
                    // gives 239.
                    particleX[p] = (particleX[p] - areaX + areaW) % areaW + areaX;
                    particleY[p] = (particleY[p] - areaY + areaH) % areaH + areaY;

                    // 风暴期间雪花被吹到一边
                    if (gustTimer <= 1) {
                        // Only remainders -7, -8 and -9 qualify, so most particles take the gust
                        // direction and a few get a random direction of ±1.
                        if (rng.nextInt() % 10 < -6) {
                            particleDrift[p] = rng.nextInt() % 2;
                            while (particleDrift[p] == 0) {
                                particleDrift[p] = rng.nextInt() % 2;
                            }
                        } else {
                            particleDrift[p] = gustSide;
                        }
                    }
                }

                // 绘制粒子 (类型0=矩形点, 其他=线段)
                if (particleType[p] != 0) {
                    canvas.drawLine(particleX[p] - areaX, particleY[p] - areaY,
                            particleX[p] - areaX, particleY[p] - areaY);
                } else {
                    canvas.drawRect(particleX[p] - areaX, particleY[p] - areaY, 1, 1);
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  渲染工具
    // ═══════════════════════════════════════════════════════════

    /**
     * 绘制面板背景和边框
     * @param canvas 画布
     * @param x      X 坐标
     * @param y      Y 坐标
     * @param w      宽度
     * @param h      高度
     * @param color  颜色
     * @param style  样式 (4=不绘制, 其他=带边框)
     */
    public static void drawPanel(Graphics canvas, int x, int y, int w, int h, int color, int style) {
        // Style 4 (stateFlash) draws nothing at all; any other style fills a rectangle one pixel
        // larger on each side and then draws the border.
        if (style != stateFlash) {
            Utils.fillQuad(canvas, x - 1, y - 1, w + 2, h + 2, color);
            drawBorder(canvas, x, y, w, h, color);
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  模式设置
    // ═══════════════════════════════════════════════════════════

    /** 设置窗帘效果模式 */
    public static void setMode(int mode) {
        if (mode == stateStart) {
            phase = stateStart;
            stepCounter = 15;
            // effectLeft is used here as slot index 8, the curtain slot, so this turns on
            // drawCurtain.
            setSlot(stateStart, effectLeft);
        } else if (mode == stateEnd) {
            phase = stateEnd;
            stepCounter = 0;
            setSlot(stateStart, effectLeft);
        } else if (mode == stateIdle) {
            stepCounter = 0;
            phase = stateIdle;
            setSlot(stateStart, effectLeft);
        } else if (mode == stateWait) {
            phase = stateWait;
            curtainTop = 0;
            curtainBottom = 0;
            stepCounter = 0;
            // Clears the curtain slot; stateWait is the state that ends the curtain.
            setSlot(0, effectLeft);
        } else if (mode == stateFade) {
            // stateFade leaves the curtain slot set, so drawCurtain keeps filling the stripe on
            // every later frame.
            Utils.fillStripe(GameEngine.screen, 0, 0, sizeLarge);
            phase = stateFade;
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  槽管理
    // ═══════════════════════════════════════════════════════════

    /** 清除指定效果槽 */
    public static void clearSlot(int index) {
        if (index >= 0 && index < slotCount) slots[index] = 0;
    }

    // ═══════════════════════════════════════════════════════════
    //  窗口管理
    // ═══════════════════════════════════════════════════════════

    /** 关闭窗口 */
    public static void closeWindow(int windowId) {
        if (windows != null && windowId >= 0) {
            // Writing 0 frees the row at once, with no closing animation; allocWindow can reuse it
            // straight away.
            windows[windowId][0] = windowOpen;
        }
    }

    /** 将窗口切换到与其打开方式对应的关闭动画状态 */
    public static void restoreWindow(int windowId) {
        if (windows != null) {
            // Maps the state value stored in [9] when opening finished to a closing state:
            // stateEnd closes on both axes (stateWait), stateSlide closes horizontally
            // (effectRight), stateFade closes vertically (effectLeft).
            if (windows[windowId][9] == stateEnd) {
                windows[windowId][0] = stateWait;
            } else if (windows[windowId][9] == stateSlide) {
                windows[windowId][0] = effectRight;
            } else if (windows[windowId][9] == stateFade) {
                windows[windowId][0] = effectLeft;
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  进度条
    // ═══════════════════════════════════════════════════════════

    /** 设置进度条长度 (自动缩放以适应 180px 内) */
    public static void setBarLength(int length) {
        if (length > 0) {
            // Example: length 600 gives 600/6 = 100 ≤ 180, so the scale is 6 and the bar is 100
            // pixels. Length 1200 gives 200 > 180, so the scale is 1200/180 + 1 = 7 and the bar is
            // 171 pixels.
            if (length / gridCols <= sizeSmall * 2 + 20) {
                barScale = gridCols;
            } else {
                barScale = length / 180 + 1;
            }
            barFilled = length / barScale;
            barTotal = barFilled;
            // A length of 0 or less leaves every bar field as it was.
            barHeight = 10;
        }
    }

    /** 设置进度条当前值 */
    public static void setBarValue(int value) {
        if (barScale > 0) {
            if (value < 0) value = 0;
            // Example: with scale 6, a value of 300 fills 50 pixels.
            barFilled = value / barScale;
        }
    }

    /** 启动全屏淡入淡出 */
    public static void startFade(byte direction, int targetColor, int duration) {
        if (direction == dirVertical) {
            // dirVertical fades in from transparent; any other direction fades out from opaque.
            fadeLevel = 0;
        } else {
            fadeLevel = 255;
        }
        fadeDirection = direction;
        fadeTarget = targetColor;
        // Example: a duration of 700 gives a step of 25, so a fade-in reaches 255 on the 11th
        // drawFade call; a duration of 0 throws ArithmeticException.
        fadeStep = 17850 / duration;
        setSlot(1, 10);
    }

    // ═══════════════════════════════════════════════════════════
    //  粒子效果: 雨丝
    // ═══════════════════════════════════════════════════════════

    /**
     * 绘制雨丝粒子效果 - 倾斜下落
     */
    private static void drawRain(Graphics canvas, int areaX, int areaY, int areaW, int areaH) {
        Random rng = new Random();

        if (!rainInitialized) {
            for (int p = 0; p < rainCount; ++p) {
                // Drops start 8 pixels apart, from 0 to 232 across the width.
                particleX[p] = p * 8;
                particleY[p] = (rng.nextInt() % 100 * areaH / 100 + areaY);
                particleSpeed[p] = rainSpeedBase + rng.nextInt() % 6;
                particleDrift[p] = Math.abs(rainDriftBase + rng.nextInt() % 5);
                // The type is in -5..5, so most drops are long streaks and only type 0 is a short
                // one.
                particleType[p] = (byte)(rng.nextInt() % 6);
            }
            rainInitialized = true;
        } else {
            canvas.setColor(167, 167, 167);

            if (animating && gustTimer <= 1) {
                gustTimer = gustDelayBase + rng.nextInt() % 80;
                gustSide = Math.abs(rng.nextInt() % 5);
            }

            for (int p = 0; p < rainCount; ++p) {
                if (animating) {
                    if (particleType[p] == 0) {
                        particleY[p] += 5;
                        particleX[p] -= 3;
                    } else {
                        particleY[p] += 7;
                        particleX[p] -= 5;
                    }

                    particleY[p] = (particleY[p] - areaY + areaH) % areaH + areaY;
                    particleX[p] = (particleX[p] - areaX + areaW) % areaW + areaX;

                    // The remainder is in -9..9, so only 9 increases drift while everything below
                    // 2 decreases it; drift therefore tends toward 0 and is clamped afterward.
                    int dropVariation = rng.nextInt() % 10;
                    if (dropVariation > 8) {
                        particleDrift[p]++;
                    }
                    if (dropVariation < 2) {
                        particleDrift[p]--;
                    }
                    if (particleDrift[p] < 0) {
                        particleDrift[p] = 0;
                    }
                    if (particleDrift[p] > 5) {
                        particleDrift[p] = 4;
                    }
                }

                if (particleType[p] == 0) {
                    canvas.drawLine(particleX[p] - areaX, particleY[p] - areaY,
                            particleX[p] - areaX - 1, particleY[p] - areaY + 1);
                } else {
                    canvas.drawLine(particleX[p] - areaX, particleY[p] - areaY,
                            particleX[p] - areaX - 7, particleY[p] - areaY + 13);
                }
            }
        }
    }

    // ═══════════════════════════════════════════════════════════
    //  窗口分配
    // ═══════════════════════════════════════════════════════════

    /**
     * 分配一个空闲窗口槽位
     * @return 窗口索引 (0-5), 无空位返回 -1
     */
    public static int allocWindow(int x, int y, int w, int h, int state, int color, int extra) {
        int index = -1;
        for (int i = 0; i < gridCols; ++i) {
            // Takes the first row whose state is 0; if the state passed in is 0, the row stays
            // free and is handed out again.
            if (windows[i][0] != 0) continue;
            // 找到空窗口位置
            windows[i][0] = state;
            windows[i][1] = x;
            windows[i][2] = y;
            windows[i][3] = w;
            windows[i][4] = h;
            windows[i][5] = color;

            // The insets are initial step counts. Flash starts at the full quarter inset, and the
            // other opening states start at the centre and shrink to 0.
            if (windows[i][0] == stateFlash) {
                windows[i][6] = w / 4 - 1;
                windows[i][7] = h / 4 - 1;
            } else if (windows[i][0] == stateEnd) {
                // Example: w 120 and h 60 give 9 and 4, so the first frame draws a 12×12 panel at
                // the centre (inset 54 and 24), which widens each step.
                windows[i][6] = w / 2 / gridCols - 1;
                windows[i][7] = h / 2 / gridCols - 1;
            } else if (windows[i][0] == stateFade) {
                windows[i][6] = 0;
                windows[i][7] = h / 2 / gridCols - 1;
            } else if (windows[i][0] == stateSlide) {
                windows[i][6] = w / 2 / gridCols - 1;
                windows[i][7] = 0;
            }
            // The flash case reads [8]: 0 starts by growing the inset, any other value starts by
            // shrinking it.
            windows[i][8] = extra;
            index = i;
            break;
        }
        return index;
    }

    /** 绘制矩形边框 (带阴影效果) */
    public static void drawBorder(Graphics canvas, int x, int y, int w, int h, int color) {
        canvas.setColor(0);
        canvas.drawLine(x, y - 4, x + w, y - 4);
        canvas.drawLine(x, y + h + 3, x + w, y + h + 3);
        canvas.drawLine(x - 4, y, x - 4, y + h);
        canvas.drawLine(x + w + 3, y, x + w + 3, y + h);
        canvas.setColor(color);
        canvas.drawLine(x, y - 3, x + w, y - 3);
        canvas.drawLine(x, y + h + 2, x + w, y + h + 2);
        canvas.drawLine(x - 3, y, x - 3, y + h);
        canvas.drawLine(x + w + 2, y, x + w + 2, y + h);
    }

    /** 检查延迟计时器是否未归零 */
    public static boolean isDelayed() {
        return delayB > 0;
    }

    /** 递减延迟计时器 */
    public static void tickDelay() {
        if (delayB > 0) {
            delayB--;
        }
    }

    /** 检查淡入淡出是否完成 (满值) */
    public static boolean isFadeInDone() {
        // True only while the fade slot is still set and the level has reached 255.
        return effectTimers[10] > 0 && fadeLevel == 255;
    }

    /** 检查淡入淡出是否完成 (零值) */
    public static boolean isFadeOutDone() {
        // Also true when no fade is running at all.
        return effectTimers[10] <= 0 || fadeLevel == 0;
    }

    // ═══════════════════════════════════════════════════════════
    //  Getter / Setter
    // ═══════════════════════════════════════════════════════════

    public static final int[] getSlots() {
        return slots;
    }

    public static void clearSlots() {
        for (int i = 0; i < slots.length; i++) {
            slots[i] = 0;
        }
    }

    public static void clearWindows() {
        if (windows != null) {
            for (int i = 0; i < gridCols; i++) {
                // Only the state is cleared; stale coordinates stay in place until allocWindow
                // overwrites them.
                windows[i][0] = 0;
            }
            windowsFinished = false;
        }
    }

    public static void restoreWindows() {
        if (windows != null) {
            for (int i = 0; i < gridCols; ++i) {
                // Free rows are skipped; a row whose [9] is not one of the three opening states
                // keeps its current state.
                if (windows[i][0] == 0) continue;
                if (windows[i][9] == stateEnd) {
                    windows[i][0] = stateWait;
                } else if (windows[i][9] == stateSlide) {
                    windows[i][0] = effectRight;
                } else if (windows[i][9] == stateFade) {
                    windows[i][0] = effectLeft;
                }
            }
        }
    }

    /** 初始化条纹系统 */
    public static void startStripes(byte mode) {
        stripeIndex = -1;
        stripeMode = mode;
        // Turns on slot 2 last, after the index and mode are set for the next drawStripes call.
        setSlot(1, 2);
    }

    /** 绘制单个窗口的完整状态机 */
    public static void drawWindow(Graphics canvas, int windowId) {
        int travelX;
        int travelY;

        if (windowId < 0) {
            // Logs a message and returns for a negative id.
            DebugLog.logMessage("\u0077\u0069\u006e\u0064\u006f\u0077\u0049\u0044\u0020\u4e0d\u6b63\u786e");
            return;
        }

        switch (windows[windowId][0]) {
            case stateStart:
                drawPanel(canvas, windows[windowId][1], windows[windowId][2],
                        windows[windowId][3], windows[windowId][4], windows[windowId][5], 0);
                flashCounter++;
                // windowsFinished becomes true once the shared counter passes 3, that is, on the
                // 4th call that finds an open row.
                if (flashCounter > stateWait) {
                    windowsFinished = true;
                }
                break;
            case stateEnd:
            case stateSlide:
            case stateFade:
                flashCounter = 0;
                windowsFinished = false;
                for (int i = 0; i < windowsVisible; i++) {
                    // Each inset step is gridCols (6) pixels, applied on both sides, so the panel
                    // width is w − 12·[6].
                    travelX = windows[windowId][6] * gridCols;
                    travelY = windows[windowId][7] * gridCols;
                    if (i == windowsVisible - 1) {
                        drawPanel(canvas, windows[windowId][1] + travelX,
                                windows[windowId][2] + travelY,
                                windows[windowId][3] - travelX * 2,
                                windows[windowId][4] - travelY * 2,
                                windows[windowId][5], windowOpen);
                    }
                    // stateEnd shrinks both insets, stateSlide only the horizontal one, and
                    // stateFade only the vertical one; allocWindow starts the unused axis at 0.
                    if (windows[windowId][0] == stateEnd) {
                        if (windows[windowId][6] > 0) windows[windowId][6]--;
                        if (windows[windowId][7] > 0) windows[windowId][7]--;
                    } else if (windows[windowId][0] == stateSlide) {
                        if (windows[windowId][6] > 0) windows[windowId][6]--;
                    } else if (windows[windowId][0] == stateFade) {
                        if (windows[windowId][7] > 0) windows[windowId][7]--;
                    }
                    // When both insets reach 0, the current state is copied into [9] for
                    // restoreWindow and the row becomes stateStart, drawn at full size.
                    if (windows[windowId][6] == windowOpen && windows[windowId][7] == windowOpen) {
                        windows[windowId][9] = windows[windowId][0];
                        windows[windowId][0] = stateStart;
                    }
                }
                break;
            case stateWait:
            case effectRight:
            case effectLeft:
                flashCounter = 0;
                windowsFinished = false;
                for (int i2 = 0; i2 < windowsVisible; i2++) {
                    int tx, ty, bx, by;
                    tx = windows[windowId][6] * gridCols;
                    ty = windows[windowId][7] * gridCols;
                    // The limits match allocWindow's starting insets, so closing runs the opening
                    // animation in reverse.
                    bx = windows[windowId][3] / 2 / gridCols - 1;
                    by = windows[windowId][4] / 2 / gridCols - 1;
                    if (i2 == windowsVisible - 1) {
                        drawPanel(canvas, windows[windowId][1] + tx,
                                windows[windowId][2] + ty,
                                windows[windowId][3] - tx * 2,
                                windows[windowId][4] - ty * 2,
                                windows[windowId][5], windowOpen);
                    }
                    if (windows[windowId][0] == stateWait) {
                        if (windows[windowId][6] < bx) windows[windowId][6]++;
                        if (windows[windowId][7] < by) windows[windowId][7]++;
                    } else if (windows[windowId][0] == effectRight) {
                        if (windows[windowId][6] < bx) windows[windowId][6]++;
                    } else if (windows[windowId][0] == effectLeft) {
                        if (windows[windowId][7] < by) windows[windowId][7]++;
                    }
                    // When the target inset is reached, the row is set to 0 and becomes free.
                    if (windows[windowId][0] == stateWait) {
                        if (windows[windowId][6] == bx && windows[windowId][7] == by) {
                            windows[windowId][0] = windowOpen;
                        }
                    } else if (windows[windowId][0] == effectRight) {
                        if (windows[windowId][6] == bx) {
                            windows[windowId][0] = windowOpen;
                        }
                    } else if (windows[windowId][0] == effectLeft) {
                        if (windows[windowId][7] == by) {
                            windows[windowId][0] = windowOpen;
                        }
                    }
                }
                break;
            case stateFlash:
                flashCounter = 0;
                // Three steps per call, and the value stays 3 for every later drawWindow call on
                // any row.
                windowsVisible = 3;
                if (windows[windowId][8] == 0) {
                    for (int i3 = 0; i3 < windowsVisible; i3++) {
                        int px = windows[windowId][6];
                        int py = windows[windowId][7];
                        if (i3 == windowsVisible - 1) {
                            drawPanel(canvas, windows[windowId][1] + px,
                                    windows[windowId][2] + py,
                                    windows[windowId][3] - px * 2,
                                    windows[windowId][4] - py * 2,
                                    windows[windowId][5], windows[windowId][0]);
                        }
                        // Grows toward a quarter inset on each axis, then sets [8] to 1 so the
                        // next calls shrink back to 0 and reset [8]; the panel keeps pulsing until
                        // its state changes.
                        if (windows[windowId][6] < windows[windowId][3] / 4 - 1) {
                            windows[windowId][6]++;
                        }
                        if (windows[windowId][7] < windows[windowId][4] / 4 - 1) {
                            windows[windowId][7]++;
                        }
                        if (windows[windowId][6] == windows[windowId][3] / 4 - 1
                                && windows[windowId][7] == windows[windowId][4] / 4 - 1) {
                            windows[windowId][8] = 1;
                        }
                    }
                } else {
                    for (int i4 = 0; i4 < windowsVisible; i4++) {
                        int px = windows[windowId][6];
                        int py = windows[windowId][7];
                        if (i4 == windowsVisible - 1) {
                            drawPanel(canvas, windows[windowId][1] + px,
                                    windows[windowId][2] + py,
                                    windows[windowId][3] - px * 2,
                                    windows[windowId][4] - py * 2,
                                    windows[windowId][5], windows[windowId][0]);
                        }
                        if (windows[windowId][6] > 0) windows[windowId][6]--;
                        if (windows[windowId][7] > 0) windows[windowId][7]--;
                        if (windows[windowId][6] == 0 && windows[windowId][7] == 0) {
                            windows[windowId][8] = 0;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    public static void setPaused(boolean flag) {
        // Only stores the flag.
        if (paused != flag) {
            paused = flag;
        }
    }
}
