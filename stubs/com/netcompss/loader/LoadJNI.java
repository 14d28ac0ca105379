// Stand-in for the ffmpeg wrapper's native loader (not served): runs Debian's ffmpeg with the
// command's words, writes its output to vk.log in the work folder and waits for it to end.
package com.netcompss.loader;

import android.content.Context;

import java.io.File;
import java.io.IOException;

public class LoadJNI {
	public void run(String[] command, String workFolder, Context context) {
		try {
			new ProcessBuilder(command).redirectErrorStream(true)
					.redirectOutput(new File(workFolder, "vk.log")).start().waitFor();
		} catch (IOException | InterruptedException e) {
			throw new IllegalStateException(e);
		}
	}
}
