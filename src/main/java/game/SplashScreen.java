/*
 * Shows a startup splash on a full-screen canvas driven by its own thread, then hands the display
 * back to a listener screen. The constructor reads application properties, loads images and
 * prepares audio, then starts run(). run() steps through static phase flags in order: a timed
 * intro with the game logo and star rating, an optional sound prompt that waits until a key or
 * touch clears soundOn, then a logo animation. paint() chooses what to draw from the same flags,
 * and hideNotify() pauses until a confirm key is pressed. When the phases end, run() restores the
 * listener, releases images and the player, and clears the shared engine flags.
 */
package game;

import com.valvotia.sound.SoundPlayer;

import javax.microedition.enhance.MIDPHelper;
import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;
import javax.microedition.midlet.MIDlet;

public class SplashScreen extends Canvas implements Runnable {

	/**
	 * Set by the sound prompt and read by playMusic() together with largeScreen, so music can only
	 * play on large screens.
	 */
	public static boolean musicEnabled = false;

	/**
	 * The phase flags and index are static, so their values outlive this instance; the constructor
	 * resets only running and soundOn.
	 */
	private static boolean logoPhase = true;
	private static boolean introPhase = true;
	public static boolean soundOn;
	public static boolean running = true;
	private static Image moreGameImage;
	public static boolean paused;

	/**
	 * Fills the screen black and draws the white message centred horizontally, anchor 17 being
	 * HCENTER|TOP; the font is system face, plain style, small size.
	 */
	public void drawPressKeyScreen(Graphics g, int sw, int sh) {
		g.setColor(0);
		g.fillRect(0, 0, sw, sh);
		g.setFont(Font.getFont(0, 0, 8));
		g.setColor(16777215);
		g.drawString("\u6309\u4e2d\u95f4\u952e\u7ee7\u7eed", sw >> 1, sh >> 1, 17);
	}

	private Image bgImage;
	private Image singleLogoImage;
	private Image[] logoImages;
	private Image gameLogoImage;
	private Image soundAskImage;
	private Image starImage;
	private Image logo51Image;
	private Image logo52Image;

	/**
	 * starsX, starsY and starGap are computed once in init() and used by paint() to lay out the
	 * logo and star row.
	 */
	private int starsX;
	private int starsY;
	private int starGap;

	/**
	 * Both offsets shift logos vertically in drawLogoFrame(); logoOffsetX is added to the y of
	 * logo51Image and logo52Image.
	 */
	private int logoOffsetY;
	private int logoOffsetX;

	private Player player;
	/**
	 * Selects the audio file in startSound(): 0 is MIDI, 1 is WAV and 2 (the default) is MP3.
	 */
	private int soundType = 2;

	private int screenWidth;
	private int screenHeight;
	private boolean largeScreen;

	public Displayable listener;
	private MIDlet midlet;
	private volatile Thread thread;
	private int starCount;
	/**
	 * Minimum spacing in ms between logo frames, enforced in run() as well as used as the
	 * per-frame sleep.
	 */
	private static int frameDelay = 40;

	/**
	 * Current frame: a row of animFrames on large screens, or an entry of logoImages on small
	 * ones.
	 */
	private static int index = 0;

	int tick = 0;
	long lastFrameTime = 0L;
	/**
	 * Horizontal centres of the three logo slots; init() overwrites them for 240, 320 and 208x208
	 * screens.
	 */
	int[] logoXs = new int[]{35, 88, 140};

	int[] offsets = {16, 14, 5, 1, -3, -2, 2};
	int[] offsetsB = {16, 12, 2, -8, -12};

	/**
	 * Codes compared in drawLogoFrame() for image 5: 18 draws logo51Image, 15 draws logoImages[5],
	 * -2 draws logo52Image, and 0 matches none, so the slot stays blank.
	 */
	int[] layoutCodes = {18, 15, -2, 0};
	int logoBaseY = 72;

	// per frame: image index and y offset for each of the three logo slots, then the delay in ms
	int[][] animFrames = {
			{2, offsets[6], 0, offsets[6], 1, offsets[6], 500},
			{2, offsets[2], 0, offsets[2], 1, offsets[2], frameDelay},
			{2, offsets[1], 0, offsets[1], 1, offsets[1], frameDelay},
			{2, offsets[0], 0, offsets[0], 1, offsets[0], frameDelay, 2},
			{-1, layoutCodes[0], -1, layoutCodes[0], -1, layoutCodes[0], frameDelay},//第五帧
			{-1, layoutCodes[0], 5, layoutCodes[0], -1, layoutCodes[0], frameDelay},
			{-1, layoutCodes[0], 5, layoutCodes[1], -1, layoutCodes[0], frameDelay},
			{-1, layoutCodes[0], 5, layoutCodes[2], -1, layoutCodes[0], frameDelay},
			{-1, layoutCodes[0], 5, layoutCodes[3], -1, layoutCodes[0], frameDelay}, //第九帧
			{-1, layoutCodes[0], 5, layoutCodes[0], -1, layoutCodes[0], frameDelay},
			{-1, layoutCodes[0], 5, layoutCodes[1], 5, layoutCodes[0], frameDelay, 1},
			{-1, layoutCodes[0], 5, layoutCodes[2], 5, layoutCodes[1], frameDelay},
			{5, layoutCodes[0], 5, layoutCodes[3], 5, layoutCodes[2], frameDelay}, //第十三帧
			{5, layoutCodes[1], 5, layoutCodes[0], 5, layoutCodes[3], frameDelay},
			{5, layoutCodes[2], 5, layoutCodes[1], 5, layoutCodes[0], frameDelay},
			{5, layoutCodes[3], 5, layoutCodes[2], 5, layoutCodes[1], frameDelay},
			{5, layoutCodes[0], 5, layoutCodes[3], 5, layoutCodes[2], frameDelay}, //第十七帧
			{5, layoutCodes[1], 5, layoutCodes[0], 5, layoutCodes[3], frameDelay},
			{5, layoutCodes[2], 2, offsets[0], 5, layoutCodes[0], frameDelay},
			{5, layoutCodes[3], 2, offsets[1], 5, layoutCodes[1], frameDelay},
			{5, layoutCodes[0], 2, offsets[2], 5, layoutCodes[2], frameDelay}, //第二十一帧
			{5, layoutCodes[1], 2, offsets[3], 5, layoutCodes[3], frameDelay},
			{5, layoutCodes[2], 2, offsets[4], 5, layoutCodes[0], frameDelay},
			{5, layoutCodes[3], 2, offsets[5], 5, layoutCodes[1], frameDelay},
			{3, offsets[0], 2, offsets[6], 5, layoutCodes[2], frameDelay}, //第二十五帧
			{3, offsets[1], 2, offsets[6], 5, layoutCodes[3], frameDelay},
			{3, offsets[2], 2, offsets[6], 5, layoutCodes[0], frameDelay},
			{3, offsets[3], 2, offsets[6], 5, layoutCodes[1], frameDelay},
			{3, offsets[4], 2, offsets[6], 5, layoutCodes[2], frameDelay}, //第二十九帧
			{3, offsets[5], 2, offsets[6], 5, layoutCodes[3], frameDelay},//第三十帧
			{4, offsets[0], 2, offsets[6], 3, offsets[6], frameDelay},
			{4, offsets[1], 2, offsets[6], 3, offsets[6], frameDelay},//第三十二帧
			{4, offsets[2], 2, offsets[6], 3, offsets[6], frameDelay},
			{4, offsets[6], 2, offsets[6], 3, offsets[6], 1000}
	};

	/**
	 * The order matters: largeScreen and soundOn must be set before init() and startSound() read
	 * them, and the thread starts only after the canvas is current. A missing star property gives
	 * 3 stars; a non-numeric property makes parseInt throw out of the constructor. Example: height
	 * 240 gives largeScreen true, height 176 gives false.
	 */
	public SplashScreen(MIDlet midlet, Displayable listener, int width, int height, boolean askSound) {
		running = true;
		setFullScreenMode(true);
		this.midlet = midlet;
		this.listener = listener;
		soundOn = askSound;
		String text = midlet.getAppProperty("gplus-star");
		starCount = text != null ? Integer.parseInt(text.trim()) : 3;
		text = midlet.getAppProperty("gplus-sound");
		soundType = text != null ? Integer.parseInt(text.trim()) : soundType;
		screenWidth = width;
		screenHeight = height;
		largeScreen = screenHeight > 200;
		init();
		startSound();
		Display.getDisplay(this.midlet).setCurrent(this);
		thread = new Thread(this);
		thread.start();
	}

	/**
	 * Column 2i of the current row picks the image for slot i and column 2i+1 its y offset; -1
	 * skips the slot. Image 3 is drawn at slot 0's x and image 4 at slot 2's x. Example, row 0
	 * {2,2,0,2,1,2,500}: logo2 left, logo0 middle and logo1 right, each centred at y 102 plus
	 * logoOffsetY. Small screens draw nothing here.
	 */
	private void drawLogoFrame(Graphics g) {
		if (largeScreen) {
			g.drawImage(bgImage, 0, 0, 0);
			for (int i = 0; i < 3; i++) {
				if (animFrames[index][i * 2] == -1) continue;
				int x = logoXs[i];
				if (animFrames[index][i * 2] == 3) x = logoXs[0];
				else if (animFrames[index][i * 2] == 4) x = logoXs[2];
				if (animFrames[index][i * 2] == 5) {
					int[] off = {0, -1, -1};
					if (animFrames[index][i * 2 + 1] == layoutCodes[0]) {
						g.drawImage(logo51Image, x + off[i], logoOffsetX + 73, 17);
					} else if (animFrames[index][i * 2 + 1] == layoutCodes[1]) {
						g.drawImage(logoImages[animFrames[index][i * 2]], x, logoOffsetY + 100, 3);
					} else if (animFrames[index][i * 2 + 1] == layoutCodes[2]) {
						g.drawImage(logo52Image, x + off[i], logoOffsetX + 72, 17);
					}
				} else {
					g.drawImage(logoImages[animFrames[index][i * 2]], x, animFrames[index][i * 2 + 1] + 100 + logoOffsetY, 3);
				}

			}

		}
	}

	/**
	 * The star image holds two halves side by side; the clip is one half wide at startX, and
	 * shifting the image left by dx shows the left half when dx is 0 and the right half when dx is
	 * half the width. The clip is then reset to the full screen.
	 */
	private void drawStar(int startX, int startY, int dx, int dy, Graphics g) {
		g.setClip(startX, startY, starImage.getWidth() >> 1, starImage.getHeight());
		g.drawImage(starImage, startX - dx, startY - dy, 20);
		g.setClip(0, 0, screenWidth, screenHeight);
	}

	/**
	 * Loads the image once and keeps it in a static field; a load failure is swallowed and leaves
	 * it null. The image is drawn centred, anchor 3.
	 */
	public static void drawMoreGame(Graphics g, int w, int h, boolean bg, boolean fg) {
		g.setColor(0);
		g.fillRect(0, 0, w, h);
		if (moreGameImage == null) {
			try {
				moreGameImage = Image.createImage("/bin/gplus/moreGame.png");
			} catch (Exception localException) {
			}
		}
		g.drawImage(moreGameImage, w >> 1, h >> 1, 3);
	}

	@Override
	protected void pointerPressed(int x, int y) {
		// Touch maps only while the sound prompt shows: a 23x33 bottom-left corner acts as key -6
		// and the bottom-right corner as key -7. Example on 240x320: x below 23 and y above 287.
		if (soundOn) {
			if (x < 23 && y > screenHeight - 33) {
				keyPressed(-6);
			} else if (x > screenWidth - 23 && y > screenHeight - 33) {
				keyPressed(-7);
			}
		}
	}

	@Override
	public void keyPressed(int key) {
		if (paused) {
			// 53 is Canvas.KEY_NUM5; any of these keys clears paused so paint() and run() resume.
			if (key == -5 || key == -103 || key == 103 || key == 53) {
				paused = false;
			}
		} else if (soundOn) {
			// Clearing soundOn ends run()'s prompt loop; musicEnabled becomes true only on a large
			// screen, matching playMusic()'s check.
			if (key == -6 || key == -21 || key == 21) {
				musicEnabled = largeScreen;
				logoPhase = true;
				soundOn = false;
				GameEngine.pendingScreen =null;
				SoundPlayer.musicEnabled = true;
			} else if (key == -7 || key == -22 || key == 22) {
				musicEnabled = largeScreen ? false : true;
				logoPhase = true;
				soundOn = false;
				GameEngine.pendingScreen = null;
				SoundPlayer.musicEnabled = false;
			}
		}
	}

	/**
	 * Case 0 repaints only a strip starting at the top of the prompt image; every other value
	 * repaints the whole screen. serviceRepaints() blocks until painting finishes, so run()'s
	 * sleeps follow each completed frame.
	 */
	public void drawScreen(int svc) {
		int y = 0;
		int width;
		int height;
		switch (svc) {
			case 0:
				y = screenHeight - soundAskImage.getHeight();

				width = screenWidth;
				height = screenHeight >> 1;
				break;
			default:
				width = screenWidth;
				height = screenHeight;
		}
		repaint(0, y, width, height);
		serviceRepaints();
	}

	@Override
	public void hideNotify() {
		// While paused, paint() shows the press-key screen and run()'s loops skip their steps.
		paused = true;
	}

	@Override
	public void showNotify() {
	}

	/**
	 * Releases images and the player; an exception from stop() or close() is swallowed before
	 * player is set to null.
	 */
	public void clear() {
		gameLogoImage = null;
		soundAskImage = null;
		starImage = null;
		bgImage = null;
		for (int i = 0; i < logoImages.length; i++) logoImages[i] = null;
		logoImages = null;
		logo51Image = null;
		logo52Image = null;
		singleLogoImage = null;
		if (player != null) {
			try {
				player.stop();
				player.close();
				player = null;
			} catch (Exception localException2) {
			}
		}
	}

	/**
	 * Only drops the thread reference; the running loop is not checked against it.
	 */
	public synchronized void stopThread() {
		if (thread != null) {
			thread = null;
		}
	}

	/**
	 * Only prepares a player when the prompt is shown on a large screen; realize() and prefetch()
	 * here let playMusic() start without loading delay. A soundType outside 0 to 2 leaves player
	 * null, and the exception that follows is swallowed by the catch.
	 */
	public void startSound() {
		if (soundOn) {
			boolean temp = largeScreen;
			try {
				if (temp) {
					switch (soundType) {
						case 0:
							player = Manager.createPlayer(MIDPHelper.b(midlet.getClass(), "/bin/gplus/sound1.mid"), "audio/midi");
							break;
						case 1:
							player = Manager.createPlayer(MIDPHelper.b(midlet.getClass(), "/bin/gplus/sound1.wav"), "audio/x-wav");
							break;
						case 2:
							player = Manager.createPlayer(MIDPHelper.b(midlet.getClass(), "/bin/gplus/sound1.mp3"), "audio/mpeg");
					}
					player.realize();
					player.prefetch();
				}
			} catch (Exception localException) {
			}
		}
	}

	public void playMusic() {

		if (musicEnabled && largeScreen) {
			try {
				if (player != null) {
					// VolumeControl levels run 0 to 100, so 100 is full volume; players without
					// the control skip this step.
					VolumeControl vc = (VolumeControl) player.getControl("VolumeControl");
					if (vc != null) vc.setLevel(100);
					player.start();
					Thread.yield();
				}
			} catch (Exception localException) {
			}
		}
	}

	@Override
	public void paint(Graphics g) {
		// Priority: the pause screen, then intro or sound prompt, then logo animation, otherwise a
		// blank screen.
		if (paused) {
			drawPressKeyScreen(g, screenWidth, screenHeight);
		} else if (introPhase || soundOn) {
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			// Shifts bind looser than subtraction, so x is (width - logoWidth) / 2 and y is
			// (height / 2 - logoHeight) / 2. Example: height 320 and logo 60 tall give y 50.
			g.drawImage(gameLogoImage, (screenWidth - gameLogoImage.getWidth() >> 1), screenHeight / 2 - gameLogoImage.getHeight() >> 1, 20);
			if (starCount == 0) {
				g.drawImage(largeScreen ? logoImages[2] : singleLogoImage, screenWidth >> 1, starsY, 17);
			} else {
				g.drawImage(largeScreen ? logoImages[2] : singleLogoImage,
						starsX,
						starsY,
						20);
				// Centres the stars vertically against the logo's height.
				int sy = starsY + ((largeScreen ? logoImages[2].getHeight() : singleLogoImage.getHeight()) - starImage.getHeight() >> 1);
				// Five stars: the first starCount show the left half (dx 0), the rest the right
				// half. Example starCount 3: stars 0 to 2 use the left half, 3 and 4 the right.
				for (int i = 0; i < 5; i++) {
					int sx = starsX + (largeScreen ? logoImages[2].getWidth() : singleLogoImage.getWidth()) +
							starGap;
					drawStar(sx + (starGap + (starImage.getWidth() >> 1)) * i, sy,
							i >= starCount ? starImage.getWidth() >> 1 : 0, 0, g);
				}
			}
			if (soundOn) {
				g.drawImage(soundAskImage, 0, screenHeight - soundAskImage.getHeight(), 20);
			}
		} else if (logoPhase) {
			g.setColor(0);
			g.fillRect(0, 0, screenWidth, screenHeight);
			if (largeScreen) {
				drawLogoFrame(g);
			} else {
				// Small screens show one whole logo image per second, centred.
				g.drawImage(logoImages[index], screenWidth - logoImages[index].getWidth() >> 1,
						screenHeight - logoImages[index].getHeight() >> 1, 20);
			}
		} else {
			g.setColor(0);
			g.fillRect(0, 0, g.getClipWidth(), g.getClipHeight());
		}
	}

	/**
	 * Any load failure is swallowed, leaving later fields null. The 208 case changes positions
	 * only when the width is also 208; other heights keep the default slot positions.
	 */
	public void init() {
		try {
			starImage = Image.createImage("/bin/gplus/star.png");
			gameLogoImage = Image.createImage("/bin/gplus/gameLogo.png");
			if (soundOn) {
				soundAskImage = Image.createImage("/bin/gplus/soundAsk.png");
			}
			logoImages = new Image[largeScreen ? 6 : 3];
			for (int i = 0; i < logoImages.length; i++) {
				logoImages[i] = Image.createImage("/bin/gplus/logo" + i + ".png");
			}
			if (largeScreen) {
				bgImage = Image.createImage("/bin/gplus/bg.png");
				logo51Image = Image.createImage("/bin/gplus/logo51.png");
				logo52Image = Image.createImage("/bin/gplus/logo52.png");
				switch (screenHeight) {
					case 240:
						logoXs[0] = 60;
						logoXs[1] = 161;
						logoXs[2] = 251;

						logoOffsetY = 20;
						logoOffsetX = 0;
						break;
					case 208:
						if (screenWidth == 208) {
							logoXs[0] = 46;
							logoXs[1] = 102;
							logoXs[2] = 165;
						}
						break;
					case 320:
						logoOffsetY = 58;
						logoOffsetX = 38;
						logoXs[0] = 49;
						logoXs[1] = 120;
						logoXs[2] = 190;

				}
			} else {
				singleLogoImage = Image.createImage("/bin/gplus/logoo.png");
			}
			starGap = 2;
			// Centres the row of logo, gap and five half-width stars each followed by a gap.
			// Example: width 240, star 20 wide, gap 2, logo 100 wide: (240 - 60 - 100 - 2) >> 1 =
			// 39.
			starsX = screenWidth - (starGap + starImage.getWidth() / 2) * 5 - (largeScreen ? logoImages[2] : singleLogoImage).getWidth() - starGap >> 1;
			starsY = screenHeight >> 1;
		} catch (Exception localException) {
		}
	}

	@Override
	public void run() {
		if (paused) {
			return;
		}
		try {
			int ticks = 0;
			// The intro shows three 500 ms frames, about 1.5 s, before introPhase turns false.
			while (introPhase) {
				if (paused) {
					drawScreen(-1);
					Thread.sleep(40L);
				}
				if (paused) continue;
				drawScreen(-1);
				Thread.sleep(500L);
				ticks++;
				introPhase = ticks < 3;
			}
			// Redraws every 200 ms until keyPressed() clears soundOn.
			while (soundOn) {
				if (paused) continue;
				drawScreen(-1);
				Thread.sleep(200L);
			}
			while (logoPhase) {
				if (paused) continue;
				if (largeScreen) {
					// Music starts together with the first animation frame.
					if (index == 0) {
						playMusic();
					}
					drawScreen(-1);
					Thread.sleep(animFrames[index][6]);
					index++;
					if (lastFrameTime == 0L) {
						lastFrameTime = System.currentTimeMillis();
					} else {
						// If less than frameDelay has passed since the previous frame ended,
						// sleeps the difference. Example: 30 ms elapsed with frameDelay 40 adds a
						// 10 ms sleep.
						long slowdown = 0L;
						long n = System.currentTimeMillis() - lastFrameTime;
						if (n < frameDelay) {
							slowdown = frameDelay - n;
							Thread.sleep(slowdown);
						}
						lastFrameTime = System.currentTimeMillis();
					}
					if (index >= animFrames.length) {
						logoPhase = false;
					}
					continue;
				}
				drawScreen(-1);
				Thread.sleep(1000L);
				index++;
				if (index >= logoImages.length) {
					logoPhase = false;
				}
			}
		} catch (Exception localException) {
		} finally {
			// Runs after normal completion or any exception; the display goes back to the listener
			// and images are released only when a listener was given.
			stopThread();
			GameEngine.loading = false;
			running = false;
			if (listener != null) {
				running = false;
				Display.getDisplay(midlet).setCurrent(listener);
				GameEngine.splashActive = false;
				clear();
			}
		}
	}
}
