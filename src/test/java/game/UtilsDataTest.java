/*
 * Checks the binary stream helpers in Utils, its byte-to-int conversion, its random helpers and
 * its point-in-rectangle tests. The round trip writes all four array shapes to one stream and
 * reads them back in the same order. The stream must then be at its end, so each reader consumes
 * exactly what its writer produced.
 */
package game;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Random;

import org.junit.Test;

public class UtilsDataTest {

	@Test
	public void arraysAndMatricesRoundTrip() throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		Utils.writeIntArray(new int[] { 1, -70000 }, out);
		Utils.writeShortArray(new short[] { 3, -4 }, out);
		// The empty middle row must not shift row 2 or change the row count of 3.
		Utils.writeIntMatrix(new int[][] { { 5 }, {}, { 6, 7 } }, out);
		Utils.writeShortMatrix(new short[][] { { 8, 9 } }, out);
		DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes.toByteArray()));
		assertArrayEquals(new int[] { 1, -70000 }, Utils.readIntArray(in));
		assertArrayEquals(new short[] { 3, -4 }, Utils.readShortArray(in));
		int[][] ints = Utils.readIntMatrix(in);
		assertEquals(3, ints.length);
		assertArrayEquals(new int[] { 6, 7 }, ints[2]);
		assertArrayEquals(new short[] { 8, 9 }, Utils.readShortMatrix(in)[0]);
		// read returns -1 only when no bytes are left over.
		assertEquals(-1, in.read());
	}

	@Test
	public void bytesToIntSignExtendsOnlyShortValues() {
		// Bytes are read big-endian. One byte 0xFF gives -1 and two bytes 0xFFFE give -2, but
		// three bytes 0xFFFEFF stay positive, so only one- and two-byte reads are sign-extended.
		// 0x12, 0x34 give 0x1234.
		byte[] data = { (byte) 0xFF, (byte) 0xFE, (byte) 0xFF, 0x12, 0x34 };
		assertEquals(-1, Utils.bytesToInt(data, 0, 1));
		assertEquals(-2, Utils.bytesToInt(data, 0, 2));
		assertEquals(0xFFFEFF, Utils.bytesToInt(data, 0, 3));
		assertEquals(0x1234, Utils.bytesToInt(data, 3, 2));
	}

	@Test
	public void randomValuesStayInTheirBounds() {
		for (int i = 0; i < 200; i++) {
			int value = Utils.randomInRange(3, 5);
			assertTrue(value >= 3 && value <= 5);
		}
		// A chance of 0 never hits and one of 100 in 100 always does. rollPercent treats 150 as
		// certain and -1 as impossible.
		assertFalse(Utils.chance(0, 100));
		assertTrue(Utils.chance(100, 100));
		assertTrue(Utils.rollPercent(150));
		assertFalse(Utils.rollPercent(-1));

		// Replacing the static Utils.random with one whose nextInt always returns 1 makes rolls
		// fixed. chance(1, 2) then misses and chance(2, 3) hits, so a hit needs the roll below the
		// first argument.
		Utils.random = new Random() {
			public int nextInt() {
				return 1;
			}
		};
		assertFalse("a roll of 1 misses a chance of 1 in 2", Utils.chance(1, 2));
		assertTrue(Utils.chance(2, 3));
	}

	@Test
	public void pointTestsCountEdgesAsInside() {
		// corners holds left, top, right and bottom, and edges count as inside: (30, 40) is in, x
		// 31 is out. rectContains takes the array first, and y 41 lies past the bottom.
		short[] corners = { 10, 20, 30, 40 };
		assertTrue(Utils.containsPoint(30, 40, corners));
		assertFalse(Utils.containsPoint(31, 40, corners));
		assertTrue(Utils.containsPointRect(10, 20, corners));
		assertTrue(Utils.rectContains(corners, 20, 30));
		assertFalse(Utils.rectContains(corners, 20, 41));
		// sized holds x, y, width and height, so the right edge is 10 + 5 = 15: x 15 is inside and
		// 16 is not.
		short[] sized = { 10, 20, 5, 5 };
		assertTrue(Utils.containsPointSized(15, 25, sized));
		assertFalse(Utils.containsPointSized(16, 25, sized));
	}
}
