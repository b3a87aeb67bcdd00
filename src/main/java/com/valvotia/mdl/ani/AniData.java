/*
 * Reads animation records and the mlg objects their bones reference from one binary resource,
 * loading only the requested entries and skipping the rest by offset tables. The file holds an
 * animation count, an mlg count, an animation offset table, the animation records, an mlg offset
 * table, then the mlg records, so all of it is read in one forward pass. A long[] bitmask indexed
 * by mlg number links the two halves: markUsedMlgs fills it, and loadAnimations and
 * releaseAnimations use it to load or destroy only the marked mlgs. findMlg reads the static
 * sharedMlgs, so setSharedMlgs must come first.
 */
package com.valvotia.mdl.ani;

import com.valvotia.mdl.ContractionMLG;

import java.io.DataInputStream;
import java.io.IOException;

import javax.microedition.enhance.MIDPHelper;

public class AniData {

	private short boneCount;

	protected short[] boneIds;

	protected short[][] boneKeys;

	protected short frameCount;

	protected int[] frameIds;

	protected short[] boneIndexMap;

	protected short[][] boneTargets;

	protected short vertexCount;

	public short faceCount;

	protected int[] edgeData;

	protected byte[] vertexData;

	protected short trackCount;

	protected short[] trackPairs;

	protected byte[] vertexFlags;

	protected short quadCount;

	protected short pairCount;

	protected short[] quadData;

	protected short[] pairData;

	protected short[] vertexOffsets;

	protected short edgeCount;

	protected byte[] faceData;

	protected byte[] faceFlags;

	protected short[] faceOffsets;

	protected short keyframeCount;

	// 5 bytes per keyframe
	protected byte[] keyframeData;

	public static ContractionMLG[] sharedMlgs;

	protected short[] boneCache;

	public static ContractionMLG[] getSharedMlgs() {
		return sharedMlgs;
	}

	// destroys the given animations and every mlg they use
	public static void releaseAnimations(int[] indices, AniData[] animations, ContractionMLG[] mlgs) {
		// One bit per mlg index. Every mlg a released animation uses is destroyed, even if another
		// loaded animation still uses it; one destroyed by an earlier release is passed over.
		long[] useMask = new long[mlgs.length / 64 + 1];

		// Each slot's mlg bits are recorded before destroy and before the slot is nulled, so a
		// null or already released index adds no bits.
		for (int i = 0; i < indices.length; i++) {
			if (animations[indices[i]] != null) {
				animations[indices[i]].markUsedMlgs(useMask);
				animations[indices[i]].destroy();
				animations[indices[i]] = null;
			}
		}

		// Bit i sits in word i/64 at position i%64; mlg 70, for example, is word 1, bit 6.
		for (int i = 0; i < mlgs.length; i++)
			if ((useMask[i / 64] & 1L << i % 64) != 0 && mlgs[i] != null) {
				mlgs[i].destroy();
				mlgs[i] = null;
			}
	}

	public static void setSharedMlgs(ContractionMLG[] sharedMlgs) {
		AniData.sharedMlgs = sharedMlgs;
	}

	// loads only the requested animations and the mlgs they use, skipping the rest of the file
	public static AniData[] loadAnimations(String filename, int[] indices, AniData[] animations, ContractionMLG[] mlgs) {
		DataInputStream in = new DataInputStream(MIDPHelper.b("".getClass(), filename));
		try {
			long[] useMask = new long[mlgs.length / 64 + 1];

			short animationCount = in.readShort();
			short mlgCount = in.readShort();

			// There is one more address than there are animations, so consecutive differences give
			// each record's length; addresses 0, 120, 300 make record 1 180 bytes long.
			int[] animationAddresses = new int[animationCount + 1];
			for (int j = 0; j < animationAddresses.length; j++)
				animationAddresses[j] = in.readInt();
			// Sorting lets the requested indices be matched in file order with one cursor j while
			// the loop walks every slot.
			sort(indices);
			for (int i = 0, j = 0; i < animations.length; i++) {
				if (indices.length > 0 && i == indices[j]) {
					animations[i] = new AniData();
					animations[i].readFrom(in);
					// j stops at the last index instead of running past the array; since i only
					// rises, a clamped j never matches again.
					if (++j >= indices.length - 1)
						j = indices.length - 1;
				} else if (i < animationCount)
					in.skipBytes(animationAddresses[i + 1] - animationAddresses[i]);
			}

			int[] mlgAddresses = new int[mlgCount + 1];
			for (int i = 0; i < mlgAddresses.length; i++)
				mlgAddresses[i] = in.readInt();

			// Marking happens only after all animation records are read, because the mlg section
			// follows them in the stream.
			for (int i = 0; i < indices.length; i++)
				animations[indices[i]].markUsedMlgs(useMask);

			// The loop is bounded by both the caller's array and the file's mlg count; slots
			// beyond either are left untouched.
			for (int i = 0; i < mlgs.length && i < mlgAddresses.length - 1; i++)
				if ((useMask[i / 64] & 1L << i % 64) != 0)
					mlgs[i] = ContractionMLG.load(in);
				else
					in.skipBytes(mlgAddresses[i + 1] - mlgAddresses[i]);
		} catch (Exception e) {
			// A read error is only printed, so the caller gets back the array with whatever slots
			// were filled before the failure.
			e.printStackTrace();
		} finally {
			try {
				in.close();
			} catch (Exception e) {
			}
		}
		return animations;
	}

	/**
	 * In-place ascending bubble sort: each pass carries the smallest remaining value down to
	 * position i-1; [3,1,2] becomes [1,3,2], then [1,2,3].
	 */
	public static void sort(int[] mtx) {
		for (int i = 1; i < mtx.length; i++) {
			for (int j = mtx.length - 1; j >= i; j--) {
				if (mtx[j] < mtx[j - 1]) {
					int tmp = mtx[j - 1];
					mtx[j - 1] = mtx[j];
					mtx[j] = tmp;
				}
			}
		}
	}

	/**
	 * Allocates a zeroed cache of boneCount entries on first use and returns a fresh copy, so a
	 * caller's changes never reach boneCache.
	 */
	public short[] copyBoneCache() {
		if (boneCache == null)
			boneCache = new short[boneCount];
		short[] boneCache2 = new short[boneCount];
		System.arraycopy(boneCache, 0, boneCache2, 0, boneCount);
		return boneCache2;
	}

	/**
	 * Sets the bit for each bone id and for every target listed under that bone; bone id 65 sets
	 * word 1, bit 1.
	 */
	public void markUsedMlgs(long[] useMask) {
		for (int i = 0; i < boneIds.length; i++) {
			useMask[boneIds[i] / 64] |= 1L << boneIds[i] % 64;
			for (int j = 0; j < boneTargets[i].length; j++)
				useMask[boneTargets[i][j] / 64] |= 1L << boneTargets[i][j] % 64;
		}
	}

	/**
	 * Fields are read strictly in file order with no lengths or markers between blocks, so each
	 * read must match the record layout exactly or every later value shifts.
	 */
	public void readFrom(DataInputStream is) throws IOException {
		// ---------- read bones ----------

		boneCount = is.readShort();

		boneIds = new short[boneCount];

		boneIndexMap = new short[boneCount];

		boneKeys = new short[boneCount][];

		boneTargets = new short[boneCount][];

		for (int i = 0; i < boneCount; i++) {
			boneIds[i] = is.readShort();

			// The index map starts as a copy of the bone ids, which findMlg then uses to index
			// sharedMlgs.
			boneIndexMap[i] = boneIds[i];
		}

		// ---------- read bone keys ----------

		for (int i = 0; i < boneCount; i++) {
			short boneKeyCount = is.readShort();
			boneKeys[i] = new short[boneKeyCount];

			for (int j = 0; j < boneKeyCount; j++)
				boneKeys[i][j] = is.readShort();
		}

		// ---------- read bone targets ----------

		for (int i = 0; i < boneCount; i++) {
			// Target counts are single signed bytes, unlike the short counts used elsewhere.
			byte boneTargetCount = is.readByte();
			boneTargets[i] = new short[boneTargetCount];

			for (int j = 0; j < boneTargetCount; j++)
				boneTargets[i][j] = is.readShort();
		}

		// ---------- read frames ----------

		frameCount = is.readShort();
		frameIds = new int[frameCount];

		for (int i = 0; i < frameCount; i++) {
			frameIds[i] = is.readInt();
		}

		// ---------- read vertex blocks ----------

		vertexCount = is.readShort();
		// Two bytes per vertex; vertexOffsets below has one extra entry, like the address tables.
		vertexData = new byte[vertexCount << 1];
		is.readFully(vertexData);

		vertexFlags = new byte[vertexCount];
		is.readFully(vertexFlags);

		vertexOffsets = new short[vertexCount + 1];
		for (int i = 0; i < vertexOffsets.length; i++)
			vertexOffsets[i] = is.readShort();

		// ---------- read edges block ----------

		edgeCount = is.readShort();
		edgeData = new int[edgeCount];

		for (int i = 0; i < edgeCount; i++)
			edgeData[i] = is.readInt();

		// ---------- read faces block ----------

		faceCount = is.readShort();
		faceData = new byte[faceCount];
		is.readFully(faceData);

		faceFlags = new byte[faceCount];
		is.readFully(faceFlags);

		// One extra entry, so the offsets bound every face on both ends.
		faceOffsets = new short[faceCount + 1];
		for (int i = 0; i < faceOffsets.length; i++)
			faceOffsets[i] = is.readShort();

		// ---------- read tracks block ----------

		trackCount = is.readShort();
		// Two shorts per track.
		trackPairs = new short[trackCount << 1];

		for (int i = 0; i < trackPairs.length; i++)
			trackPairs[i] = is.readShort();

		// ---------- read quads data ----------

		quadCount = is.readShort();
		pairCount = is.readShort();
		// Four shorts per quad and four per pair.
		quadData = new short[quadCount << 2];
		pairData = new short[pairCount << 2];

		for (int i = 0; i < quadData.length; i++)
			quadData[i] = is.readShort();

		for (int i = 0; i < pairData.length; i++)
			pairData[i] = is.readShort();

		// ---------- read keyframe data ----------

		keyframeCount = is.readShort();

		keyframeData = new byte[keyframeCount * ( 2 + 1 + 1 + 1 )];

		is.readFully(keyframeData);

		// Called here only to allocate boneCache; the returned copy is discarded.
		copyBoneCache();
	}

	/**
	 * Drops the large data arrays but keeps the bone arrays and counts, so markUsedMlgs still
	 * works on a destroyed animation.
	 */
	public void destroy() {
		frameIds = null;

		vertexData = null;
		vertexFlags = null;
		edgeData = null;
		faceData = null;
		faceFlags = null;
		trackPairs = null;
		quadData = null;
		pairData = null;
		keyframeData = null;
	}

	// ---------- informational methods ----------

	public int getBoneCount() {
		return boneCount;
	}

	// ---------- protected methods ----------

	protected ContractionMLG findMlg(int id) {
		// Linear search by bone id; an id that is not found leaves i at boneCount, so the map
		// lookup goes out of range.
		int i;
		for (i = 0; i < boneCount; i++)
			if (boneIds[i] == id)
				break;
		return sharedMlgs[boneIndexMap[i]];
	}
}
