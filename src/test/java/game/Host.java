package game;

import static org.junit.Assert.fail;

import java.util.function.BooleanSupplier;

import javax.microedition.lcdui.Image;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

/** Starts MicroEmulator with no window, as org.microemu.app.Headless does, and reads what is drawn. */
public final class Host {

	/** Starts the game from its descriptor and returns the host's handle on the MIDlet. */
	public static MIDletAccess startGame() {
		Headless.main(new String[] { "--resizableDevice", "240", "320", "--appclassloader", "system", "--propertiesjad", "CMIDlet.jad", "game.CMIDlet" });
		return MIDletBridge.getMIDletAccess(CMIDlet.midlet);
	}

	/** Starts the emulator's own launcher, for tests that only need a display to draw on. */
	public static void startDisplay() {
		Headless.main(new String[] { "--resizableDevice", "240", "320" });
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

	public static int rgb(Image image, int x, int y) {
		int[] pixel = new int[1];
		image.getRGB(pixel, 0, 1, x, y, 1, 1);
		return pixel[0] & 0xFFFFFF;
	}
}
