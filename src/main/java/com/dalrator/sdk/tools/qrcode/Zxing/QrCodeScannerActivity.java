/*
 * Scans camera frames for a QR code as soon as the activity is created and shows the decoded text
 * in a plain TextView.
 */
package com.dalrator.sdk.tools.qrcode.Zxing;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import standin.camera.CameraFrames;

/** Reads a QR code from the camera's frames; for action 4 it shows the code's text. */
public class QrCodeScannerActivity extends Activity {

	public static final int ACTION_SHOW_TEXT = 4;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		TextView result = new TextView(this);
		result.setPadding(24, 24, 24, 24);
		setContentView(result);
		setTitle("扫一扫");
		String text = null;
		// Stops at the first frame that decodes, and tries at most 10 frames.
		for (int frame = 0; frame < 10 && text == null; frame++) {
			text = decode(CameraFrames.nextFrame(), CameraFrames.WIDTH, CameraFrames.HEIGHT);
		}
		// For any other action, the result view stays empty.
		if (getIntent().getIntExtra("qrcode_action_key", 0) == ACTION_SHOW_TEXT) {
			result.setText(text == null ? "未识别到二维码" : "扫描结果: " + text);
		}
	}

	/** The text of the QR code in a luminance frame, or null. */
	static String decode(byte[] frame, int width, int height) {
		// The whole frame is used as the crop, without a horizontal flip; the source reads the
		// first width times height bytes as luminance.
		PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(frame, width, height, 0, 0, width, height, false);
		try {
			return new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
		} catch (ReaderException e) {
			// ZXing raises a ReaderException subclass when no code is found or a code fails its
			// checks; both map to null.
			return null;
		}
	}
}
