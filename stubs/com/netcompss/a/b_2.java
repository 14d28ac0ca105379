// Stand-in for the command helper of the ffmpeg wrapper (not served): splits a command line into
// the words that LoadJNI runs.
package com.netcompss.a;

public class b_2 {
	public static String[] a(String commandLine) {
		return commandLine.trim().split("\\s+");
	}
}
