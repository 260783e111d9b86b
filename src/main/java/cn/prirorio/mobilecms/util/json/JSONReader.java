/*
 * Parses JSON by recursive descent over two fields shared by every method: text, and pos, the
 * index of the next unread character. read() resets both, and each read* method starts with pos on
 * the value's first character and leaves it just past the value's last. Because of this shared
 * state, one instance parses one text at a time. Every fault goes through error(), which must
 * throw so that parsing stops; JSONValidatingReader overrides it to report to a listener first.
 */
package cn.prirorio.mobilecms.util.json;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Parses JSON text into Java values: an object becomes a Map (keys in text order), an array a
 * List, a string a String, a number a Long (BigInteger when too large) or, with a fraction or an
 * exponent, a Double, true and false a Boolean, null null.
 * Malformed text goes to error(), which here throws an IllegalArgumentException.
 */
public class JSONReader {

	private String text;
	private int pos;

	public Object read(String json) {
		text = json;
		pos = 0;
		skipSpace();
		Object value = readValue();
		skipSpace();
		// Only whitespace may follow the top-level value, so "1 2" fails here at index 2.
		if (pos < text.length()) {
			error("unexpected text after the value", pos);
		}
		return value;
	}

	/**
	 * Reports malformed text: msg, and index, the position in the text. It must not return.
	 */
	protected void error(String msg, int index) {
		throw new IllegalArgumentException(msg + " at character " + index);
	}

	/**
	 * Callers skip whitespace before calling, so pos is on the value's first character, and the
	 * dispatch works from that one character.
	 */
	private Object readValue() {
		if (pos >= text.length()) {
			error("unexpected end of text", pos);
		}
		char c = text.charAt(pos);
		switch (c) {
		case '{':
			return readObject();
		case '[':
			return readArray();
		case '"':
			return readString();
		case 't':
			return readWord("true", Boolean.TRUE);
		case 'f':
			return readWord("false", Boolean.FALSE);
		case 'n':
			return readWord("null", null);
		default:
			if (c == '-' || (c >= '0' && c <= '9')) {
				return readNumber();
			}
			error("unexpected character '" + c + "'", pos);
			// Never reached while error() throws, but the compiler needs a return on this path.
			return null;
		}
	}

	private Map<String, Object> readObject() {
		Map<String, Object> map = new LinkedHashMap<String, Object>();
		pos++;
		skipSpace();
		// peek() returns 0 at the end of the text, so a lone "{" goes into the loop and fails on
		// the missing key rather than reading past the end.
		if (peek() == '}') {
			pos++;
			return map;
		}
		while (true) {
			skipSpace();
			if (peek() != '"') {
				error("expected a string key", pos);
			}
			String key = readString();
			skipSpace();
			if (peek() != ':') {
				error("expected ':'", pos);
			}
			pos++;
			skipSpace();
			// A duplicate key replaces the earlier value, and LinkedHashMap keeps the key at its
			// first position.
			map.put(key, readValue());
			skipSpace();
			char c = peek();
			// pos moves past the separator before the check, so the error index is pos - 1, the
			// separator itself. At the end of the text that index is text.length().
			pos++;
			if (c == '}') {
				return map;
			}
			if (c != ',') {
				error("expected ',' or '}'", pos - 1);
			}
		}
	}

	private List<Object> readArray() {
		List<Object> list = new ArrayList<Object>();
		pos++;
		skipSpace();
		if (peek() == ']') {
			pos++;
			return list;
		}
		while (true) {
			skipSpace();
			list.add(readValue());
			skipSpace();
			char c = peek();
			pos++;
			if (c == ']') {
				return list;
			}
			if (c != ',') {
				error("expected ',' or ']'", pos - 1);
			}
		}
	}

	private String readString() {
		StringBuilder sb = new StringBuilder();
		int start = pos;
		pos++;
		while (true) {
			if (pos >= text.length()) {
				error("unterminated string", start);
			}
			char c = text.charAt(pos++);
			if (c == '"') {
				return sb.toString();
			}
			// Raw characters below U+0020 must be escaped inside a JSON string.
			if (c < 0x20) {
				error("control character in string", pos - 1);
			}
			if (c != '\\') {
				sb.append(c);
				continue;
			}
			if (pos >= text.length()) {
				error("unterminated string", start);
			}
			char e = text.charAt(pos++);
			switch (e) {
			case '"':
			case '\\':
			case '/':
				sb.append(e);
				break;
			case 'b':
				sb.append('\b');
				break;
			case 'f':
				sb.append('\f');
				break;
			case 'n':
				sb.append('\n');
				break;
			case 'r':
				sb.append('\r');
				break;
			case 't':
				sb.append('\t');
				break;
			case 'u':
				// Four hex digits must follow the "u". The index pos - 2 points the error at the
				// backslash.
				if (pos + 4 > text.length()) {
					error("bad \\u escape", pos - 2);
				}
				int code = 0;
				for (int i = 0; i < 4; i++) {
					int d = Character.digit(text.charAt(pos + i), 16);
					if (d == -1) {
						error("bad \\u escape", pos - 2);
					}
					code = code * 16 + d;
				}
				// Each escape gives one UTF-16 unit, so a surrogate pair written as two escapes
				// joins into one character in sb.
				sb.append((char) code);
				pos += 4;
				break;
			default:
				error("bad escape '\\" + e + "'", pos - 2);
			}
		}
	}

	private Object readWord(String word, Object value) {
		if (!text.startsWith(word, pos)) {
			error("unexpected word", pos);
		}
		pos += word.length();
		return value;
	}

	private Number readNumber() {
		int start = pos;
		if (peek() == '-') {
			pos++;
		}
		// A leading zero ends the integer part, so "012" reads as 0 and the "12" then fails as
		// unexpected text.
		if (peek() == '0') {
			pos++;
		} else if (isDigit(peek())) {
			skipDigits();
		} else {
			error("expected a digit", pos);
		}
		boolean integer = true;
		if (peek() == '.') {
			integer = false;
			pos++;
			if (!isDigit(peek())) {
				error("expected a digit", pos);
			}
			skipDigits();
		}
		if (peek() == 'e' || peek() == 'E') {
			integer = false;
			pos++;
			if (peek() == '+' || peek() == '-') {
				pos++;
			}
			if (!isDigit(peek())) {
				error("expected a digit", pos);
			}
			skipDigits();
		}
		String s = text.substring(start, pos);
		if (!integer) {
			return Double.valueOf(s);
		}
		BigInteger big = new BigInteger(s);
		// bitLength() below 64 means the value fits in a long. 9223372036854775807 has 63 bits and
		// becomes a Long, while 9223372036854775808 has 64 and stays a BigInteger.
		if (big.bitLength() < 64) {
			return Long.valueOf(big.longValue());
		}
		return big;
	}

	private void skipDigits() {
		while (isDigit(peek())) {
			pos++;
		}
	}

	private static boolean isDigit(char c) {
		return c >= '0' && c <= '9';
	}

	/** The current character, or 0 at the end of the text. */
	private char peek() {
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void skipSpace() {
		while (pos < text.length()) {
			char c = text.charAt(pos);
			// Only the four JSON whitespace characters are skipped, so other space characters fall
			// through to readValue and fail there.
			if (c != ' ' && c != '\t' && c != '\n' && c != '\r') {
				return;
			}
			pos++;
		}
	}
}
