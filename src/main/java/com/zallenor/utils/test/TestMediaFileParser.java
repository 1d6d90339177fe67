/*
 * Runs the media metadata readers from the brireria packages on files at fixed absolute paths and
 * prints what they return. testACMP3Parser calls the parser's parse method directly with Tika's
 * Metadata and ParseContext. The other tests use the static ACMetadataReader and MediaFileReader
 * helpers. Nothing is asserted, so a test fails only if a reader throws or a file cannot be
 * opened.
 */
package com.zallenor.utils.test;

import com.brireria.utils.metadata.ACMetadataReader;
import com.brireria.utils.metadata.MediaFileReader;
import com.brireria.utils.metadata.tika.ACMP3Parser;
import com.zallenor.utils.IOUtils;

import java.io.FileInputStream;
import java.util.Map;

import junit.framework.TestCase;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.ParseContext;
import org.xml.sax.helpers.DefaultHandler;

public class TestMediaFileParser extends TestCase {
	
	/**
	 * Absolute paths on a mounted volume; the tests need these files to exist.
	 */
	public static String FILE_AUDIO_MP3 = "/Volumes/Spam/metadata/a/id3tc.mp3";
	public static String FILE_VIDEO_XVID = "/Volumes/Spam/metadata/v/xvid.avi";
	
	public void testReadFile() throws Exception {

		System.out.println(ACMetadataReader.readMetadata("/Volumes/Spam/Downloads/test.mp4"));
	}
	
	public void testACMP3Parser() throws Exception {
		// Starts as null so the finally block still runs when opening the file throws;
		// closeQuitely is then passed null.
		FileInputStream in = null;
		try {
			in = new FileInputStream(FILE_AUDIO_MP3);
			ACMP3Parser parser = new ACMP3Parser();
			Metadata metadata = new Metadata();
			// A plain DefaultHandler ignores the SAX content events, so only the fields the parser
			// puts into metadata are printed.
			parser.parse(in, new DefaultHandler(), metadata, new ParseContext());
			System.out.println(metadata);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
	
	public void testAudio() throws Exception {
		FileInputStream in = null;
		try {
			in = new FileInputStream(FILE_AUDIO_MP3);
			Map<String, String> data = MediaFileReader.readAudioMetadata(in);
			System.out.println(data);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
	
	public void testVideo() throws Exception {
		FileInputStream in = null;
		try {
			in = new FileInputStream(FILE_VIDEO_XVID);
			// The combined audio-and-video reader is used for the video file, while the mp3 tests
			// use the audio-only and ID3 readers.
			Map<String, String> data = MediaFileReader.readAudioAndVideoMetadata(in);
			System.out.println(data);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
	
	public void testID3() throws Exception {
		FileInputStream in = null;
		try {
			in = new FileInputStream(FILE_AUDIO_MP3);
			Map<String, String> data = MediaFileReader.readID3Tag(in);
			System.out.println(data);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
}
