/*
 * On end, prints the error text that BufferErrorListener's buffer has collected to standard
 * output.
 */
package cn.prirorio.mobilecms.util.json;

public class StdoutStreamErrorListener extends BufferErrorListener {

	@Override
	public void end() {
		System.out.print(buffer.toString());
	}

}
