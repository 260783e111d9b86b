package cn.prirorio.mobilecms.util.json;

/**
 * Collects the errors of one read in buffer, one line each: the message, its position and the
 * text around it, e.g. "expected ':' at character 7: {\"a\" 1}".
 */
public class BufferErrorListener implements JSONErrorListener {

	protected StringBuffer buffer = new StringBuffer();

	private String input;

	public void start(String jsonstr) {
		input = jsonstr;
		buffer.setLength(0);
	}

	public void error(String msg, int index) {
		int from = Math.max(0, index - 20);
		int to = Math.min(input.length(), index + 20);
		buffer.append(msg).append(" at character ").append(index).append(": ")
				.append(input.substring(from, to)).append('\n');
	}

	public void end() {
	}

}
