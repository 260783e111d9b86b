package cn.prirorio.mobilecms.util;

/**
 * Turns \\uXXXX escapes, as PHP's json_encode writes non-ASCII text, back into characters.
 */
public class UnicodeConverter {

	/**
	 * Decodes the \\uXXXX escapes in in[off, off + len); every other character, and any other
	 * backslash escape (such as \\\\ or \\"), is copied unchanged.
	 */
	public static String fromEncodedUnicode(char[] in, int off, int len) {
		StringBuilder out = new StringBuilder(len);
		int end = off + len;
		int i = off;
		while (i < end) {
			char c = in[i];
			if (c == '\\' && i + 1 < end) {
				char next = in[i + 1];
				if (next == 'u' && i + 5 < end && isHex(in, i + 2, 4)) {
					out.append((char) Integer.parseInt(new String(in, i + 2, 4), 16));
					i += 6;
					continue;
				}
				// keep the escape pair as is, so an escaped backslash is not read as the start of
				// another escape
				out.append(c).append(next);
				i += 2;
				continue;
			}
			out.append(c);
			i++;
		}
		return out.toString();
	}

	private static boolean isHex(char[] in, int from, int count) {
		for (int i = from; i < from + count; i++) {
			if (Character.digit(in[i], 16) == -1) {
				return false;
			}
		}
		return true;
	}
}
