/*
 * Reads a bundled asset into a String in one piece, returning null on any read failure.
 */
package com.dalrator.sdk.tools;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

public class FileTools {

	/** The text of an asset, or null when it cannot be read. */
	public static String readFileFromAssets(Context context, String assetName) {
		try {
			InputStream in = context.getAssets().open(assetName);
			ByteArrayOutputStream text = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			// read returns -1 at the end of the stream, which ends the loop.
			for (int n; (n = in.read(buffer)) > 0;) {
				text.write(buffer, 0, n);
			}
			in.close();
			// Bytes are decoded only once all are collected, so a multi-byte UTF-8 character split
			// across two buffers stays intact.
			return text.toString("UTF-8");
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}
}
