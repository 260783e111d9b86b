/*
 * Callbacks for JSON error reporting: start, then errors with position, then end.
 */
package cn.prirorio.mobilecms.util.json;

public interface JSONErrorListener {

	public void start(String jsonstr);

	public void error(String msg, int index);

	public void end();

}
