// Stand-in for Xuggler's IStreamCoder (xuggle-xuggler, not served by Maven Central): the codec
// values of one stream as ffprobe reports them; a value ffprobe does not give is 0.
package com.xuggle.xuggler;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

public class IStreamCoder {
	private final ICodec.Type codecType;
	private final ICodec.ID codecID;
	private final int sampleRate;
	private final int bitRate;
	private final int channels;
	private final int width;
	private final int height;
	private final IRational frameRate;

	/**
	 * Takes one entry of ffprobe's "streams" array.
	 */
	IStreamCoder(JsonObject stream) {
		codecType = ICodec.Type.fromProbe(string(stream, "codec_type"));
		codecID = new ICodec.ID(string(stream, "codec_name"));
		sampleRate = number(stream, "sample_rate");
		bitRate = number(stream, "bit_rate");
		channels = number(stream, "channels");
		width = number(stream, "width");
		height = number(stream, "height");
		frameRate = new IRational(string(stream, "r_frame_rate"));
	}

	private static String string(JsonObject o, String name) {
		JsonElement e = o.get(name);
		return e == null || e.isJsonNull() ? null : e.getAsString();
	}

	private static int number(JsonObject o, String name) {
		String s = string(o, name);
		if (s == null) {
			return 0;
		}
		try {
			return (int) Long.parseLong(s.trim());
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	public ICodec.Type getCodecType() {
		return codecType;
	}

	public ICodec.ID getCodecID() {
		return codecID;
	}

	public int getSampleRate() {
		return sampleRate;
	}

	public int getBitRate() {
		return bitRate;
	}

	public int getChannels() {
		return channels;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

	public IRational getFrameRate() {
		return frameRate;
	}
}
