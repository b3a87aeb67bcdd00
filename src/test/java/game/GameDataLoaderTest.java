/*
 * Checks the static tables that GameDataLoader fills from its shipped data, and the two helpers it
 * reads data with: a line reader over a byte stream and a UTF-8 decoder. The table test calls
 * loadAllData and then loadFilmsAndStages before reading any field. The other tests call the
 * helpers directly on bytes held in memory.
 */
package game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import java.io.ByteArrayInputStream;
import java.io.InputStream;

import org.junit.Test;

public class GameDataLoaderTest {

	/**
	 * Walks a table of any depth. An entry that is itself an Object array is recursed into with
	 * its index added to the name, so a null at dataGrid[5][7] fails with that exact path as its
	 * message. Any other entry, including a primitive array, is only checked for being non-null.
	 */
	private static void assertFilled(String name, Object[] table) {
		for (int i = 0; i < table.length; i++) {
			if (table[i] instanceof Object[]) {
				assertFilled(name + "[" + i + "]", (Object[]) table[i]);
			} else {
				assertNotNull(name + "[" + i + "]", table[i]);
			}
		}
	}

	@Test
	public void shippedTablesFillEveryEntry() {
		GameDataLoader.loadAllData();
		GameDataLoader.loadFilmsAndStages();
		assertFilled("nameList", GameDataLoader.nameList);
		assertFilled("dataGrid", GameDataLoader.dataGrid);
		assertFilled("labelList", GameDataLoader.labelList);
		assertFilled("descriptionList", GameDataLoader.descriptionList);
		assertFilled("detailList", GameDataLoader.detailList);
		assertFilled("extraList", GameDataLoader.extraList);
		assertFilled("titleList", GameDataLoader.titleList);
		assertFilled("subtitleList", GameDataLoader.subtitleList);
		assertFilled("tellerTable", GameDataLoader.tellerTable);
		assertFilled("appointmentTable", GameDataLoader.appointmentTable);
		assertFilled("eventNames", GameDataLoader.eventNames);
		assertFilled("eventTexts", GameDataLoader.eventTexts);
		assertFilled("afterschoolList", GameDataLoader.afterschoolList);
		assertFilled("feiwenTitles", GameDataLoader.feiwenTitles);
		assertFilled("feiwenTexts", GameDataLoader.feiwenTexts);
		assertFilled("birthdayTable", GameDataLoader.birthdayTable);
		assertFilled("testNames", GameDataLoader.testNames);
		assertFilled("testTexts", GameDataLoader.testTexts);
		// filmTable and stageTable are not walked whole: only column 0 of their first 12 rows is
		// checked.
		for (int i = 0; i < 12; i++) {
			assertNotNull(GameDataLoader.filmTable[i][0]);
			assertNotNull(GameDataLoader.stageTable[i][0]);
		}
		// These spot checks pin the row and column order the loader stores, for example that index
		// [5][7] of dataGrid holds the expected cell.
		assertEquals("电影1", GameDataLoader.filmTable[0][0]);
		assertEquals("格6-8", GameDataLoader.dataGrid[5][7]);
		assertEquals("电话9留言", GameDataLoader.tellerTable[8][2]);
		assertEquals("测验27内容", GameDataLoader.testTexts[26]);
	}

	@Test
	public void readLineDropsCarriageReturnsAndTellsEmptyFromEnd() throws Exception {
		// The bytes hold a CRLF line, a blank line, then multibyte UTF-8 with no final newline.
		// readLine must drop the \r and return "" for the blank line. It returns null only when
		// the stream is exhausted, which is how a caller tells an empty line from the end.
		InputStream in = new ByteArrayInputStream("a\r\n\n中\u00e9".getBytes("UTF-8"));
		assertEquals("a", GameDataLoader.readLine(in));
		assertEquals("", GameDataLoader.readLine(in));
		assertEquals("last line without a newline", "中\u00e9", GameDataLoader.readLine(in));
		assertNull(GameDataLoader.readLine(in));
	}

	@Test
	public void decodeUtfGivesNullOnBadBytes() {
		// 0xE4 opens a three-byte UTF-8 sequence but 0x41 is no continuation byte, so decoding
		// must give null rather than a replacement character. A null array also gives null.
		assertNull(GameDataLoader.decodeUtf(new byte[] { (byte) 0xE4, 0x41 }));
		assertNull(GameDataLoader.decodeUtf(null));
	}
}
