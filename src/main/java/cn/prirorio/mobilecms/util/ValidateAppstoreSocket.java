/*
 * Runs a console chat over a plain TCP connection to a fixed remote host on port 80: each line
 * typed at the prompt is sent as-is, and one reply line is read back and printed. The loop ends
 * when either the console or the socket reaches end of stream, and a connection or read error
 * prints a message and returns.
 */
package cn.prirorio.mobilecms.util;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.net.Socket;

public class ValidateAppstoreSocket {
	public static void main(String[] args) throws Exception {
		BufferedReader input;
		PrintStream output;
		BufferedReader key;
		try {
			Socket client = new Socket("www.google.com",80);
			input = new BufferedReader(new InputStreamReader(
					client.getInputStream()));
			output = new PrintStream(client.getOutputStream());

			key = new BufferedReader(new InputStreamReader(System.in));
		} catch (IOException e) {
			System.out.println("未能连接到服务器...");
			return;
		} 
		
		try {
			// Reads exactly one reply line per line sent, so a multi-line answer is printed one
			// line per later prompt.
			while(true) {
				System.out.print("请说话：");
				String line = key.readLine();
				if (line == null) break;
				output.println(line);
				//下面一行将接到的消息回显在屏幕上面
				String reply = input.readLine();
				if (reply == null) break;
				System.out.println("服务端说：" + reply);
			}
		} catch (IOException e) {
			System.out.println(e.getMessage());
			System.out.println("现在将关闭这个程序...");
			return;
		}
		
	}

}
