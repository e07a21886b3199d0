/*
 * Stand-in for the phone's camera, a device that isn't here. It "films" one scene: a QR code of
 * the text in `scene` (a run or a test may set it), rendered as the grey frame a camera preview
 * gives (one luminance byte a pixel).
 */
package standin.camera;

import java.util.Map;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

public class CameraFrames {

	/** The text of the QR code in front of the camera. */
	public static String scene = "http://share.example/zapp/app";

	public static final int WIDTH = 320, HEIGHT = 240;

	/** The next preview frame, WIDTH x HEIGHT luminance bytes. */
	public static byte[] nextFrame() {
		byte[] frame = new byte[WIDTH * HEIGHT];
		try {
			BitMatrix code = new QRCodeWriter().encode(scene, BarcodeFormat.QR_CODE, HEIGHT, HEIGHT, Map.of(EncodeHintType.CHARACTER_SET, "UTF-8"));
			for (int y = 0; y < HEIGHT; y++) {
				for (int x = 0; x < WIDTH; x++) {
					int codeX = x - (WIDTH - HEIGHT) / 2;
					frame[y * WIDTH + x] = (byte) (codeX >= 0 && codeX < HEIGHT && code.get(codeX, y) ? 0 : 255);
				}
			}
		} catch (WriterException e) {
			throw new IllegalStateException(e);
		}
		return frame;
	}
}
