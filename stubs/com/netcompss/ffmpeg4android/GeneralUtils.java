// Stand-in for the command helper of the ffmpeg wrapper (not served): splits a command line into
// the words that LoadJNI runs.
package com.netcompss.ffmpeg4android;

public class GeneralUtils {
	public static String[] utilConvertToComplex(String commandLine) {
		return commandLine.trim().split("\\s+");
	}
}
