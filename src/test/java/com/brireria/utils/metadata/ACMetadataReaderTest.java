/*
 * Builds a tagged mp3 and a small AVI clip with ffmpeg in a temporary folder once, then checks the
 * keys ACMetadataReader, TikaReader and MediaFileReader return for them and for a text file, a
 * JPEG with a hand-made EXIF block and an mp3 without tags. Each expected number follows from the
 * ffmpeg arguments: sample rate, bit rate, channels, frame size, frame rate and length. The whole
 * class is skipped, not failed, on hosts where /usr/bin/ffmpeg cannot be run. Tests that make
 * extra files, such as note.txt, photo.jpg and bare.mp3, write them into the same folder.
 */
package com.brireria.utils.metadata;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.utils.metadata.tika.TikaReader;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

import javax.imageio.ImageIO;

import org.apache.tika.mime.MediaType;
import org.junit.Assume;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Media metadata from files made here with ffmpeg: ID3 tags through mp3agic, stream values through
 * the xuggle stand-in on ffprobe, other types through Tika.
 */
public class ACMetadataReaderTest {
	/**
	 * Created in makeMedia and shared by all tests; the ffmpeg output log is written here too.
	 */
	private static File dir;
	private static File mp3;
	private static File avi;

	@BeforeClass
	public static void makeMedia() throws Exception {
		// An assumption failing in @BeforeClass marks every test in the class as skipped.
		Assume.assumeTrue("ffmpeg is not installed", new File("/usr/bin/ffmpeg").canExecute());
		dir = Files.createTempDirectory("infra-media").toFile();
		mp3 = new File(dir, "tone.mp3");
		// One second of 440 Hz, mono, 22050 Hz at 32 kbit/s gives the ASAMRATE, ACHANNEL and
		// ABITRATE values checked later. The artist uses non-Latin characters so that the frame
		// cannot be written in Latin-1.
		ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=1", "-ac", "1", "-ar", "22050", "-b:a", "32k",
				"-metadata", "title=Infra Test Tone Title", "-metadata", "artist=\u6e2c\u8a66\u6b4c\u624b", "-id3v2_version", "3",
				mp3.getPath());
		avi = new File(dir, "clip.avi");
		// A 64x48 test pattern at 10 frames per second for one second, encoded as MPEG-4, gives
		// the expected width, height, frame rate and duration.
		ffmpeg("-f", "lavfi", "-i", "testsrc=size=64x48:rate=10:duration=1", "-c:v", "mpeg4", avi.getPath());
	}

	/**
	 * Prepends the binary and the fixed options: -v error keeps the log short and -y overwrites
	 * files left from an earlier run.
	 */
	private static void ffmpeg(String... args) throws Exception {
		String[] cmd = new String[args.length + 4];
		cmd[0] = "/usr/bin/ffmpeg";
		cmd[1] = "-v";
		cmd[2] = "error";
		cmd[3] = "-y";
		System.arraycopy(args, 0, cmd, 4, args.length);
		// Output goes to a file, so the process never blocks on a full pipe that nobody reads.
		Process p = new ProcessBuilder(cmd).redirectErrorStream(true).redirectOutput(new File(dir, "ffmpeg.out")).start();
		// waitFor is asserted before exitValue, which would throw on a process that is still
		// running; the failure message lists the whole command.
		assertTrue(p.waitFor(60, TimeUnit.SECONDS));
		assertEquals(Arrays.toString(cmd), 0, p.exitValue());
	}

	/** Text frames keep the terminating NUL that the tag writer put after the text. */
	private static String text(String value) {
		// Null passes through, so assertNull still works on keys that are absent.
		return value == null ? null : value.replace("\0", "");
	}

	@Test
	public void mp3TagsAndAudio() throws Exception {
		ACMetadata md = ACMetadataReader.readMetadata(mp3.getPath());
		assertEquals("audio/mpeg", md.getValue("Content-Type"));
		// Latin-1 frame: its charset guessed by ICU; non-Latin frame: UTF-16
		assertEquals("Infra Test Tone Title", text(md.getValue("ID3.TIT2")));
		// The artist frame must come back as the same non-Latin text, which only a UTF-16 frame
		// can carry.
		assertEquals("\u6e2c\u8a66\u6b4c\u624b", text(md.getValue("ID3.TPE1")));
		// Latin-1 frame that ends in a zero byte, as ffmpeg writes its encoder name
		assertTrue(md.getValue("ID3.TSSE"), text(md.getValue("ID3.TSSE")).matches("Lavf[0-9.]+"));
		assertEquals("CODEC_ID_MP3", md.getValue("AUDCODEC"));
		assertEquals("22050", md.getValue("ASAMRATE"));
		assertEquals("32000", md.getValue("ABITRATE"));
		assertEquals("1", md.getValue("ACHANNEL"));
		long duration = Long.parseLong(md.getValue("DURATION"));
		// A one-second tone gives about 1000000, so the value counts microseconds; the window
		// allows some slack from encoding.
		assertTrue("duration " + duration, duration > 900000 && duration < 1300000);
		// The reader also publishes the duration under DRUATION, and both keys must agree.
		assertEquals(md.getValue("DURATION"), md.getValue("DRUATION"));
		// An audio-only file must carry no video keys.
		assertNull(md.getValue("VIDCODEC"));

		// the same through a stream whose type the caller gives
		InputStream in = new FileInputStream(mp3);
		try {
			// The caller's media type replaces detection, so the same reader paths run on a stream
			// that has no file name.
			ACMetadata fromStream = ACMetadataReader.readMetadata(in, MediaType.audio("mpeg"));
			assertEquals("Infra Test Tone Title", text(fromStream.getValue("ID3.TIT2")));
			assertEquals("CODEC_ID_MP3", fromStream.getValue("AUDCODEC"));
		} finally {
			in.close();
		}
	}

	@Test
	public void videoStreams() throws Exception {
		ACMetadata md = ACMetadataReader.readMetadata(avi.getPath());
		assertEquals("video/x-msvideo", md.getValue("Content-Type"));
		assertEquals("CODEC_ID_MPEG4", md.getValue("VIDCODEC"));
		assertEquals("64", md.getValue("VIDWIDTH"));
		assertEquals("48", md.getValue("VIDHEIGH"));
		// The frame rate is reported as the text of a decimal number, hence 10.0 rather than 10.
		assertEquals("10.0", md.getValue("VFRMRATE"));
		assertNull(md.getValue("AUDCODEC"));
		long duration = Long.parseLong(md.getValue("DURATION"));
		assertTrue("duration " + duration, duration > 900000 && duration < 1300000);
	}

	@Test
	public void otherTypesGoToTika() throws Exception {
		File txt = new File(dir, "note.txt");
		Files.write(txt.toPath(), "just some words\n".getBytes(StandardCharsets.UTF_8));
		ACMetadata md = ACMetadataReader.readMetadata(txt.getPath());
		// Tika may add a charset parameter to the type, so only the prefix is checked.
		assertTrue(md.getValue("Content-Type"), md.getValue("Content-Type").startsWith("text/plain"));
		// Tika hands an mp3 to the registered ACMP3Parser
		md = TikaReader.readMetadata(mp3.getPath());
		assertEquals("Infra Test Tone Title", text(md.getValue("ID3.TIT2")));
		assertEquals("CODEC_ID_MP3", md.getValue("AUDCODEC"));
	}

	@Test
	public void imageSizeAndExif() throws Exception {
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		// A blank 24x16 image, so the width and height read back are known.
		ImageIO.write(new BufferedImage(24, 16, BufferedImage.TYPE_INT_RGB), "jpg", jpeg);
		byte[] jpg = jpeg.toByteArray();
		// EXIF APP1 segment after SOI: big-endian TIFF header, IFD0 with one entry, Make (ASCII)
		byte[] make = "Infra Camera\0".getBytes(StandardCharsets.US_ASCII);
		// 36 bytes besides the text: marker 2, length 2, Exif header 6, MM 2, magic 2, IFD offset
		// 4, entry count 2, one 12-byte entry and 4 for the next-IFD offset; with the 13-byte Make
		// that is 49.
		ByteBuffer app1 = ByteBuffer.allocate(36 + make.length);
		app1.putShort((short) 0xFFE1).putShort((short) (app1.capacity() - 2)).put("Exif\0\0MM".getBytes(StandardCharsets.US_ASCII))
				.putShort((short) 42).putInt(8).putShort((short) 1).putShort((short) 0x010F).putShort((short) 2)
				.putInt(make.length).putInt(26).putInt(0).put(make);
		File image = new File(dir, "photo.jpg");
		// The APP1 segment goes right after the 2-byte SOI marker, ahead of the segments ImageIO
		// wrote.
		Files.write(image.toPath(), ByteBuffer.allocate(jpg.length + app1.capacity()).put(jpg, 0, 2).put(app1.array())
				.put(jpg, 2, jpg.length - 2).array());
		ACMetadata md = ACMetadataReader.readMetadata(image.getPath());
		// Size and Make come back under tiff: keys, so both the image size and the EXIF entry must
		// have been read.
		assertEquals("24", md.getValue("tiff:ImageWidth"));
		assertEquals("16", md.getValue("tiff:ImageLength"));
		assertEquals("Infra Camera", md.getValue("tiff:Make"));
	}

	@Test
	public void mp3WithoutTagGivesAudio() throws Exception {
		File bare = new File(dir, "bare.mp3");
		// Three seconds with neither a Xing header nor an ID3 tag, so format and duration have to
		// come from the audio frames themselves.
		ffmpeg("-f", "lavfi", "-i", "sine=frequency=440:duration=3", "-ac", "1", "-ar", "22050", "-b:a", "32k",
				"-write_xing", "0", "-id3v2_version", "0", bare.getPath());
		ACMetadata md = ACMetadataReader.readMetadata(bare.getPath());
		assertEquals("audio/mpeg", md.getValue("Content-Type"));
		assertEquals("CODEC_ID_MP3", md.getValue("AUDCODEC"));
		assertEquals("22050", md.getValue("ASAMRATE"));
		assertEquals("32000", md.getValue("ABITRATE"));
		assertEquals("1", md.getValue("ACHANNEL"));
		// No tag was written, so no encoder frame may appear.
		assertNull(md.getValue("ID3.TSSE"));
		// The Tika path must give the same duration as ACMetadataReader for this file.
		assertEquals(md.getValue("DURATION"), TikaReader.readMetadata(bare.getPath()).getValue("DURATION"));

		// the stream overload reads the audio from its first byte, as the path overload does
		InputStream in = new FileInputStream(bare);
		try {
			ACMetadata fromStream = ACMetadataReader.readMetadata(in, MediaType.audio("mpeg"));
			// A wrong starting offset in the stream overload would change the codec or the
			// duration found.
			assertEquals("CODEC_ID_MP3", fromStream.getValue("AUDCODEC"));
			assertEquals(md.getValue("DURATION"), fromStream.getValue("DURATION"));
		} finally {
			in.close();
		}
	}

	@Test
	public void undecodableMediaIsAnIOException() throws Exception {
		// Seed 7 makes the junk bytes the same on every run.
		byte[] junk = new byte[4096];
		new java.util.Random(7).nextBytes(junk);
		try {
			// Data that cannot be decoded as media must raise an IOException rather than return
			// empty metadata.
			MediaFileReader.readAudioAndVideoMetadata(new ByteArrayInputStream(junk));
			fail("random bytes read as media");
		} catch (IOException expected) {
		}
		try {
			// A path that does not exist also ends in an IOException.
			MediaFileReader.readAudioMetadata(new File(dir, "missing.wav").getPath());
			fail("missing file read");
		} catch (IOException expected) {
		}
	}
}
