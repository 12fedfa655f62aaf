package com.quavalia.aka.yun;

/**
 * Stands in for the native audio library behind ayunshowimage's createAudio/stopAudio/
 * adpcmdecodepcm/pcmencodeadpcm (no JNI library under Robolectric): IMA ADPCM in Java.
 * A packet is 4 head bytes (first sample LE, step index, 0) and two 4-bit codes a byte.
 */
public class AYunAudioCodec {
	private static final int[] INDEX = { -1, -1, -1, -1, 2, 4, 6, 8, -1, -1, -1, -1, 2, 4, 6, 8 };
	private static final int[] STEP = { 7, 8, 9, 10, 11, 12, 13, 14, 16, 17, 19, 21, 23, 25, 28, 31, 34, 37, 41,
			45, 50, 55, 60, 66, 73, 80, 88, 97, 107, 118, 130, 143, 157, 173, 190, 209, 230, 253, 279, 307, 337, 371,
			408, 449, 494, 544, 598, 658, 724, 796, 876, 963, 1060, 1166, 1282, 1411, 1552, 1707, 1878, 2066, 2272,
			2499, 2749, 3024, 3327, 3660, 4026, 4428, 4871, 5358, 5894, 6484, 7132, 7845, 8630, 9493, 10442, 11487,
			12635, 13899, 15289, 16818, 18500, 20350, 22385, 24623, 27086, 29794, 32767 };
	public static final int PACKET = 512;

	private static boolean open;
	private static int index;

	public static synchronized void createAudio(String mineType) {
		open = true;
		index = 0;
	}

	public static synchronized void stopAudio() {
		open = false;
	}

	public static boolean isOpen() {
		return open;
	}

	/** size bytes of PCM16 LE → one PACKET-byte ADPCM packet. */
	public static synchronized byte[] encode(int size, byte[] pcm) {
		byte[] out = new byte[PACKET];
		int samples = Math.min(size / 2, (PACKET - 4) * 2);
		int pred = samples > 0 ? (short) ((pcm[0] & 0xFF) | (pcm[1] << 8)) : 0;
		out[0] = (byte) pred;
		out[1] = (byte) (pred >> 8);
		out[2] = (byte) index;
		for (int i = 0; i < samples; i++) {
			int s = (short) ((pcm[2 * i] & 0xFF) | (pcm[2 * i + 1] << 8));
			int step = STEP[index];
			int diff = s - pred;
			int code = 0;
			if (diff < 0) {
				code = 8;
				diff = -diff;
			}
			int delta = step >> 3;
			if (diff >= step) { code |= 4; diff -= step; delta += step; }
			if (diff >= step >> 1) { code |= 2; diff -= step >> 1; delta += step >> 1; }
			if (diff >= step >> 2) { code |= 1; delta += step >> 2; }
			pred = clamp((code & 8) != 0 ? pred - delta : pred + delta);
			index = Math.max(0, Math.min(88, index + INDEX[code]));
			out[4 + i / 2] |= (byte) ((i & 1) == 0 ? code : code << 4);
		}
		return out;
	}

	/** One ADPCM packet of size bytes → PCM16 LE, two samples a data byte. */
	public static byte[] decode(int size, byte[] adpcm) {
		int samples = (size - 4) * 2;
		byte[] out = new byte[samples * 2];
		int pred = (short) ((adpcm[0] & 0xFF) | (adpcm[1] << 8));
		int idx = Math.max(0, Math.min(88, adpcm[2]));
		for (int i = 0; i < samples; i++) {
			int code = (adpcm[4 + i / 2] >> ((i & 1) == 0 ? 0 : 4)) & 0x0F;
			int step = STEP[idx];
			int delta = step >> 3;
			if ((code & 4) != 0) delta += step;
			if ((code & 2) != 0) delta += step >> 1;
			if ((code & 1) != 0) delta += step >> 2;
			pred = clamp((code & 8) != 0 ? pred - delta : pred + delta);
			idx = Math.max(0, Math.min(88, idx + INDEX[code]));
			out[2 * i] = (byte) pred;
			out[2 * i + 1] = (byte) (pred >> 8);
		}
		return out;
	}

	private static int clamp(int v) {
		return Math.max(-32768, Math.min(32767, v));
	}
}
