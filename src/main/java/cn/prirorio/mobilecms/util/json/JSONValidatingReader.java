package cn.prirorio.mobilecms.util.json;

/**
 * A JSONReader that reports malformed text to its listener: start(text), error(msg, index) for
 * the first fault, then end(), and read() returns null. A listener that throws from error(), as
 * ExceptionErrorListener does, ends the read with its exception instead.
 */
public class JSONValidatingReader extends JSONReader {

	private final JSONErrorListener listener;

	public JSONValidatingReader(JSONErrorListener listener) {
		this.listener = listener;
	}

	@Override
	public Object read(String json) {
		listener.start(json);
		Object value = null;
		try {
			value = super.read(json);
		} catch (Invalid e) {
			value = null;
		}
		listener.end();
		return value;
	}

	@Override
	protected void error(String msg, int index) {
		listener.error(msg, index);
		throw new Invalid();
	}

	/** Stops the parse after an error was reported. */
	private static class Invalid extends RuntimeException {
		private static final long serialVersionUID = 1L;
	}
}
