package com.zallenor.utils.captcha;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * A generated captcha: the picture and the text it shows.
 */
public class CaptchaImage {

	private final BufferedImage image;
	private final String text;

	public CaptchaImage(BufferedImage image, String text) {
		this.image = image;
		this.text = text;
	}

	public BufferedImage getImage() {
		return image;
	}

	/**
	 * Writes the picture as a JPEG (the stream is left open) and returns the text to check the
	 * user's answer against.
	 */
	public String writeAndReturnSecret(OutputStream out) throws IOException {
		// ImageIO.write returns false instead of throwing when no JPEG writer takes this image
		// type. Without the check the text of an unsent picture would be returned.
		if (!ImageIO.write(image, "jpg", out)) {
			throw new IOException("no JPEG writer for this image type");
		}
		out.flush();
		return text;
	}
}
