/*
 * Checks the two StringTable loaders on resource files. loadStrings numbers the lines after a
 * header from 0. loadProperties adds key: value entries that override them, skipping comments,
 * short lines and lines without a colon. reset empties the table.
 */
package game;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class StringTableTest {

	@Test
	public void linesAfterTheHeaderAreNumberedAndPropertiesJoinThem() {
		StringTable table = new StringTable();
		table.loadStrings("/strings/lines.txt");
		assertEquals("first", table.getString("0", null));
		assertEquals("", table.getString("1", null));
		assertEquals("third: with colon", table.getString("2", null));
		// A missing key returns the default given.
		assertEquals("none", table.getString("3", "none"));

		table.loadProperties("/strings/props.txt");
		// Only the first colon splits the line, so the value keeps later colons.
		assertEquals("split at the first colon, trimmed", "Hello: World", table.getString("title", null));
		// A properties entry replaces the numbered line with the same key.
		assertEquals("the last line, with no newline, replaced", "replaced", table.getString("1", null));
		assertEquals("comment skipped", "none", table.getString("// a comment", "none"));
		assertEquals("short line skipped", "none", table.getString("ab", "none"));
		assertEquals("line without colon skipped", "none", table.getString("no colon here", "none"));

		// reset drops entries from both loaders; reloading the lines brings back only the numbered
		// ones.
		table.reset();
		table.loadStrings("/strings/lines.txt");
		assertEquals("none", table.getString("title", "none"));
		assertEquals("first", table.getString("0", null));
	}
}
