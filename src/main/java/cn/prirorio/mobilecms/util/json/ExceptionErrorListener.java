package cn.prirorio.mobilecms.util.json;

/**
 * Throws an IllegalArgumentException for the first error, e.g. "expected ':' at character 7".
 */
public class ExceptionErrorListener implements JSONErrorListener {

	public void start(String jsonstr) {
	}

	public void error(String msg, int index) {
		throw new IllegalArgumentException(msg + " at character " + index);
	}

	public void end() {
	}

}
