package game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.Before;
import org.junit.BeforeClass;

/** Tests that draw on a fresh grey screen-sized image under MicroEmulator's headless display. */
public abstract class OnGreyImage {

	protected Image image;
	protected Graphics g;

	@BeforeClass
	public static void display() {
		Host.startDisplay();
	}

	@Before
	public void greyImage() {
		image = Host.greyImage();
		g = image.getGraphics();
	}

	protected int at(int x, int y) {
		return Host.rgb(image, x, y);
	}
}
