/*
 * Copies a named asset into the app's external files directory and returns the absolute path of
 * the copy.
 */
package com.jalbelor.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ServerCheck {

	// copies the asset to a file that other apps can read, and gives its path
	public static String copyLib(Context context, String name) throws IOException {
		// An existing file of the same name is overwritten.
		File file = new File(context.getExternalFilesDir(null), name);
		InputStream in = context.getAssets().open(name);
		OutputStream out = new FileOutputStream(file);
		try {
			// Streams the asset in 4096-byte chunks, so a large asset is never held whole in
			// memory.
			byte[] buffer = new byte[4096];
			int read;
			while ((read = in.read(buffer)) > 0) {
				out.write(buffer, 0, read);
			}
		} finally {
			in.close();
			out.close();
		}
		return file.getAbsolutePath();
	}
}
