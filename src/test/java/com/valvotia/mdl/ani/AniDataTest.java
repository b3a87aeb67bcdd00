/*
 * Checks how AniData reads, skips and frees animation records. writeFile builds a two-animation
 * file in the test classes folder, where the class path finds it as "/anims.bin". The first test
 * loads only the second animation, so the reader must skip a record of about 15 KB and stay
 * aligned. It then reads both records through a stream that gives at most 100 bytes a call. The
 * second test loads both animations, which share module 0, and releases them one at a time.
 */
package com.valvotia.mdl.ani;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.valvotia.mdl.ContractionMLG;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.FilterInputStream;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;

public class AniDataTest {

	/** One animation with a single bone (so a single module), the given vertices and faces. */
	private static byte[] animation(int bone, int vertices, int faces) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		out.writeShort(1);
		out.writeShort(bone);
		out.writeShort(0);
		out.writeByte(0);
		out.writeShort(0);
		out.writeShort(vertices);
		// Vertex data takes vertices * 3 + (vertices + 1) * 2 bytes. For 3000 vertices that is
		// 9000 + 6002 = 15002 bytes, which is what makes the first record long.
		out.write(new byte[vertices * 3 + (vertices + 1) * 2]);
		out.writeShort(0);
		out.writeShort(faces);
		// Face data follows the same pattern, faces * 2 + (faces + 1) * 2 bytes, so 2 faces take
		// 10 bytes.
		out.write(new byte[faces * 2 + (faces + 1) * 2]);
		out.write(new byte[8]);
		return bytes.toByteArray();
	}

	/** A big animation, longer than a stream's buffer, then a small one; both use module 0. */
	private static byte[][] twoAnimations() throws IOException {
		// The first record comes to 15027 bytes and the second to 35. The second record's face
		// count of 2 is the value the assertions look for.
		return new byte[][] { animation(0, 3000, 0), animation(0, 0, 2) };
	}

	private static String writeFile() throws Exception {
		byte[][] animations = twoAnimations();
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		DataOutputStream out = new DataOutputStream(bytes);
		// The header holds a count of 2 animations, a count of 1 module, then three int offsets.
		// These are where each record starts and where the last one ends, measured from the first
		// record.
		out.writeShort(2);
		out.writeShort(1);
		out.writeInt(0);
		out.writeInt(animations[0].length);
		out.writeInt(animations[0].length + animations[1].length);
		out.write(animations[0]);
		out.write(animations[1]);
		// The module part holds two offsets, 0 and 4, then a 4-byte module whose first short, 30,
		// is read back as mlgs[0].width.
		out.writeInt(0);
		out.writeInt(4);
		out.writeShort(30);
		out.writeShort(10);
		Files.write(Paths.get(AniDataTest.class.getResource("/").toURI()).resolve("anims.bin"), bytes.toByteArray());
		return "/anims.bin";
	}

	@Test
	public void recordsStayAlignedPastALongSkipAndShortReads() throws Exception {
		// Only index 1 is requested, so slot 0 must stay null and the reader must seek past the
		// whole first record.
		AniData[] animations = AniData.loadAnimations(writeFile(), new int[] { 1 }, new AniData[2], new ContractionMLG[1]);
		assertNull(animations[0]);
		assertEquals("the record after the skipped one", 2, animations[1].faceCount);

		byte[][] records = twoAnimations();
		ByteArrayOutputStream both = new ByteArrayOutputStream();
		both.write(records[0]);
		both.write(records[1]);
		// Each bulk read is capped at 100 bytes. A reader that expects one read call to fill its
		// buffer would fall out of step, and the second faceCount would come out wrong.
		DataInputStream trickle = new DataInputStream(new FilterInputStream(new ByteArrayInputStream(both.toByteArray())) {
			public int read(byte[] b, int off, int len) throws IOException {
				return super.read(b, off, Math.min(len, 100));
			}
		});
		// This reads the 15027-byte record and drops it; only the position it leaves the stream at
		// matters.
		new AniData().readFrom(trickle);
		AniData second = new AniData();
		second.readFrom(trickle);
		assertEquals("read after a stream that gives 100 bytes a call", 2, second.faceCount);
	}

	@Test
	public void aModuleSharedByTwoAnimationsIsReleasedOnce() throws Exception {
		AniData[] animations = new AniData[2];
		ContractionMLG[] mlgs = new ContractionMLG[1];
		AniData.loadAnimations(writeFile(), new int[] { 0, 1 }, animations, mlgs);
		assertEquals(30, mlgs[0].width);
		// Releasing animation 0 frees the module the two animations share.
		AniData.releaseAnimations(new int[] { 0 }, animations, mlgs);
		assertNull(mlgs[0]);
		// Releasing animation 1 afterwards finds its module already null, and must still clear its
		// own slot.
		AniData.releaseAnimations(new int[] { 1 }, animations, mlgs);
		assertNull(animations[1]);
	}
}
