/*
 * Serves as the MIDlet entry point: startApp creates the GameEngine once, keeps it in a static
 * field and shows it. pauseApp sends the pause to GameEngine.pauseTarget or to the engine.
 * destroyApp clears both static references.
 */
package game;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import javax.microedition.midlet.MIDlet;

public class CMIDlet extends MIDlet {
  public static GameEngine engine;
  public static  CMIDlet midlet;

  public CMIDlet() {
    midlet = this;
  }

  @Override
  protected void startApp() {
    if (engine == null) {
      engine = new GameEngine();
    }
    Display.getDisplay( midlet ).setCurrent((Displayable) engine);
  }

  @Override
  protected void pauseApp() {
    if (GameEngine.delegatePause) {
      GameEngine.pauseTarget.pause();
    } else {
      if (engine != null) engine.pause();
    }
  }

  @Override
  protected void destroyApp(boolean unconditional) {
    midlet.notifyDestroyed();
    midlet = null;
    engine = null;
  }
}
