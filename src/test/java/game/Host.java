package game;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;
import org.microemu.device.DeviceFactory;
import org.microemu.device.j2se.J2SEFontManager;

/** Starts MicroEmulator with no window, as org.microemu.app.Headless does, and reads what is drawn. */
public final class Host {

	public static final int GREY = 0x777777;

	/** Starts the game from its descriptor, waits for its splash and returns the host's handle on the MIDlet. */
	public static MIDletAccess startGame() throws InterruptedException {
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "--propertiesjad", "CMIDlet.jad", "game.CMIDlet" });
		exactTextColours();
		await("the splash", () -> Display.getDisplay(CMIDlet.midlet).getCurrent() instanceof SplashScreen);
		return MIDletBridge.getMIDletAccess(CMIDlet.midlet);
	}

	/** Starts the emulator's own launcher, for tests that only need a display to draw on. */
	public static void startDisplay() {
		Headless.main(new String[] { "--resizableDevice", "240", "320" });
		exactTextColours();
	}

	/** Text in its exact colour with a real CJK font too: the host then draws no antialiased edges. */
	private static void exactTextColours() {
		((J2SEFontManager) DeviceFactory.getDevice().getFontManager()).setAntialiasing(false);
	}

	public static void await(String what, BooleanSupplier condition) throws InterruptedException {
		long end = System.currentTimeMillis() + 20000;
		while (!condition.getAsBoolean()) {
			if (System.currentTimeMillis() > end) {
				fail("timed out waiting for " + what);
			}
			Thread.sleep(10);
		}
	}

	/** A screen-sized image filled grey, to draw on. */
	public static Image greyImage() {
		Image image = Image.createImage(240, 320);
		Graphics g = image.getGraphics();
		g.setColor(GREY);
		g.fillRect(0, 0, 240, 320);
		return image;
	}

	/** Whether any pixel of the w by h box at x, y has the colour. */
	public static boolean drawn(Image image, int colour, int x, int y, int w, int h) {
		for (int i = x; i < x + w; i++) {
			for (int j = y; j < y + h; j++) {
				if (rgb(image, i, j) == colour) {
					return true;
				}
			}
		}
		return false;
	}

	public static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}
}
