// Stand-in for Xuggler's ICodec (xuggle-xuggler, native FFmpeg bindings not served by Maven Central):
// only the codec type and the codec id that com.brireria.utils.metadata.MediaFileReader reads.
package com.xuggle.xuggler;

import java.util.Locale;

public class ICodec {

	public enum Type {
		CODEC_TYPE_UNKNOWN, CODEC_TYPE_VIDEO, CODEC_TYPE_AUDIO, CODEC_TYPE_DATA, CODEC_TYPE_SUBTITLE, CODEC_TYPE_ATTACHMENT;

		/**
		 * Maps ffprobe's codec_type (video, audio, data, subtitle, attachment).
		 */
		static Type fromProbe(String codecType) {
			if (codecType == null) {
				return CODEC_TYPE_UNKNOWN;
			}
			try {
				return valueOf("CODEC_TYPE_" + codecType.toUpperCase(Locale.ROOT));
			} catch (IllegalArgumentException e) {
				return CODEC_TYPE_UNKNOWN;
			}
		}
	}

	/**
	 * The codec id, named as FFmpeg names its codec ids: CODEC_ID_ plus the codec name in upper
	 * case (CODEC_ID_MP3, CODEC_ID_H264, CODEC_ID_NONE when unknown).
	 */
	public static final class ID {
		private final String name;

		/**
		 * Unlike Xuggler's ID enum, each call makes a distinct object, so compare ids by
		 * toString().
		 */
		ID(String codecName) {
			this.name = "CODEC_ID_" + (codecName == null || codecName.length() == 0 ? "NONE" : codecName.toUpperCase(Locale.ROOT));
		}

		@Override
		public String toString() {
			return name;
		}
	}
}
