package voice.encoder;

import java.nio.charset.Charset;

/**
 * Stand-in for the sound-wave data library's encoder. Each byte of the text (UTF-8) becomes two
 * tone symbols, one per half byte, written as the symbols 0-9 a-f; the string is what the app
 * puts into its code picture.
 */
public class DataEncoder {
	private static final char[] SYMBOLS = "0123456789abcdef".toCharArray();

	public static String encodeString(String text) {
		byte[] bytes = text.getBytes(Charset.forName("UTF-8"));
		StringBuilder sb = new StringBuilder(bytes.length * 2);
		for (byte b : bytes) {
			sb.append(SYMBOLS[(b >> 4) & 0xf]).append(SYMBOLS[b & 0xf]);
		}
		return sb.toString();
	}
}
