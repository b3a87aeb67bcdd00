package game;

import com.a.a.effects.ScreenEffects;
import com.engine.core.text.TextStyle;
import com.game.quiz.GameStrings;
import com.valvotia.sound.SoundPlayer;
import com.valvotia.ui.UIdata;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;

/**
 * The game's canvas. It loads the game's data behind the splash, then shows the loading progress
 * and the press-key line, with the screen effects drawn over them every frame.
 */
public class GameEngine extends Canvas implements Runnable
{
	private static final int FRAME_MS = 70;
	private static final int LOAD_STEPS = 3;

	public static boolean delegatePause;
	public static GameEngine pauseTarget;
	public static Displayable pendingScreen;
	/** Both true from the engine's start until the splash has ended. */
	public static boolean loading;
	public static boolean splashActive;
	/** The Graphics being painted, for the drawing helpers. */
	public static Graphics graphics;
	public static Graphics screen;

	private static int loadedSteps;
	private static int screenWidth;

	private SplashScreen splash;

	public GameEngine()
	{
		setFullScreenMode(true);
		screenWidth = getWidth();
		loadedSteps = 0;
		loading = true;
		splashActive = true;
		ScreenEffects.setBarLength(1000);
		ScreenEffects.setBarValue(0);
		new CacheWarmer().start();
		new Thread(this).start();
	}

	/** A UI form value made for a 240-pixel-wide screen, scaled to this one. */
	public static int convert(int value)
	{
		return value * screenWidth / UIdata.SCREEN_WIDTH;
	}

	public static int loadProgress()
	{
		return loadedSteps * 100 / LOAD_STEPS;
	}

	/** Loads the next part of the data: the text tables, then the UI forms, then the music. */
	public static void loadStep()
	{
		switch (loadedSteps)
		{
		case 0:
			GameDataLoader.loadAllData();
			GameDataLoader.loadFilmsAndStages();
			break;
		case 1:
			new UIdata();
			break;
		default:
			SoundPlayer.loadSound(SoundPlayer.SOUND_PATH, (byte) 0);
		}
		loadedSteps++;
		ScreenEffects.setBarValue(loadProgress() * 10);
	}

	public void pause()
	{
		SoundPlayer.stopMusic();
	}

	/**
	 * The first show opens the splash with this engine as its listener. Shown again before the splash
	 * has ended (a resume), it hands the display back to the splash; after the splash, the music
	 * plays.
	 */
	protected void showNotify()
	{
		if (splash == null)
		{
			splash = new SplashScreen(CMIDlet.midlet, this, getWidth(), getHeight(), true);
		}
		else if (loading)
		{
			Display.getDisplay(CMIDlet.midlet).setCurrent(splash);
		}
		else
		{
			SoundPlayer.playMusic(SoundPlayer.getMusicIndex(), -1);
		}
	}

	protected void paint(Graphics g)
	{
		graphics = g;
		screen = g;
		g.setClip(0, 0, getWidth(), getHeight());
		g.setColor(0);
		g.fillRect(0, 0, getWidth(), getHeight());
		ScreenEffects.drawProgress(g);
		if (loadProgress() >= 100)
		{
			g.setFont(TextStyle.font);
			Utils.drawShadowedText(g, GameStrings.MSG_PRESS_CONTINUE, -1, 250, Graphics.TOP | Graphics.LEFT, 0xFFFFFF, 0x404040);
		}
		ScreenEffects.drawEffects(g);
		ScreenEffects.drawWindows(g);
	}

	/** Repaints every frame while the engine is shown, until the MIDlet is destroyed. */
	public void run()
	{
		while (CMIDlet.midlet != null)
		{
			if (isShown())
			{
				repaint();
				serviceRepaints();
			}
			try
			{
				Thread.sleep(FRAME_MS);
			}
			catch (InterruptedException e)
			{
				return;
			}
		}
	}
}
