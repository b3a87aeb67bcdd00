/*
 * Stand-in for the MIDP helper library's MIDPHelper (not served by any registry): only the resource
 * lookup that the game calls.
 */
package javax.microedition.enhance;

import java.io.InputStream;

public class MIDPHelper {

	/**
	 * The resource stream of path. Callers pass "".getClass(), whose class loader cannot see the
	 * game's resources on Java 9 and later, so the path is also looked up where the game's classes
	 * are.
	 */
	public static InputStream b(Class c, String path) {
		InputStream in = c.getResourceAsStream(path);
		return in != null ? in : MIDPHelper.class.getResourceAsStream(path);
	}
}
