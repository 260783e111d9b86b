package cn.prirorio.mobilecms.util;

/**
 * Timing output while debugging.
 */
public class Debug {

	private static long last = System.currentTimeMillis();

	/**
	 * Prints msg with the milliseconds passed since the previous call.
	 */
	public static synchronized void ms(String msg) {
		long now = System.currentTimeMillis();
		System.out.println("[" + (now - last) + "ms] " + msg);
		last = now;
	}
}
