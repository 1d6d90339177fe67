/*
 * Checks the processor clients against AmosProcessorStandIn, which is pointed at MetadataStandIn
 * to validate tokens. Setup writes a synthetic DICOM file of 2 frames, each 4 by 4, into a
 * temporary folder. Each test reaches that file through url and signs its calls with an MD token
 * obtained from MetadataStandIn through token().
 */
package com.zallenor.cloud.amos.client;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.brireria.cloud.amos.processor.client.AmosDicom2JpgInputStream;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.RequestMDTokenRequest;
import com.zallenor.cloud.amos.AmberOSToken;
import com.zallenor.http.HttpUtil;
import com.zallenor.http.api.RestAPIException;
import com.zallenor.http.api.ReturnCode;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;

import javax.imageio.ImageIO;

import org.apache.commons.codec.binary.Base64;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.amosprocessor.AmosProcessorStandIn;
import standin.metadata.MetadataStandIn;

/**
 * The processor clients (DICOM image count and frames, anamnesis, MIME type) against the
 * amos_processor stand-in, which checks the MD token with the metadata stand-in.
 */
public class ProcessorClientsTest {
	private static MetadataStandIn metadata;
	private static AmosProcessorStandIn processor;
	private static File dicom;

	@BeforeClass
	public static void start() throws Exception {
		metadata = MetadataStandIn.start(0);
		processor = AmosProcessorStandIn.start(0);
		// The processor has to know the metadata address before any test sends it a token to
		// check.
		processor.setMetadataHosts(Collections.singletonList("127.0.0.1:" + metadata.getPort()));
		dicom = new File(Files.createTempDirectory("amos-dicom").toFile(), "ct.dcm");
		Files.write(dicom.toPath(), dicomFile("DOE^JANE", 4, 4, 2));
	}

	@AfterClass
	public static void stop() {
		processor.stop();
		metadata.stop();
	}

	/**
	 * A DICOM Part 10 file, explicit VR little endian, 8 bit grey; frame f holds the value 10*(f+1).
	 */
	private static byte[] dicomFile(String patient, int rows, int cols, int frames) {
		// 1024 bytes cover the header elements, and the pixel bytes come on top: 1024 + 4*4*2 =
		// 1056 for the test file.
		ByteBuffer b = ByteBuffer.allocate(1024 + rows * cols * frames).order(ByteOrder.LITTLE_ENDIAN);
		// The first 128 bytes stay zero as the Part 10 preamble, and the "DICM" marker follows
		// them.
		b.position(128);
		b.put("DICM".getBytes(StandardCharsets.US_ASCII));
		element(b, 0x0002, 0x0010, "UI", "1.2.840.10008.1.2.1\0".getBytes(StandardCharsets.US_ASCII));
		element(b, 0x0008, 0x0060, "CS", "CT".getBytes(StandardCharsets.US_ASCII));
		element(b, 0x0010, 0x0010, "PN", patient.getBytes(StandardCharsets.US_ASCII));
		element(b, 0x0028, 0x0002, "US", shortBytes(1));
		element(b, 0x0028, 0x0004, "CS", "MONOCHROME2 ".getBytes(StandardCharsets.US_ASCII));
		// Keeps exactly two characters, so 2 frames is written as "2 ", which is already of even
		// length.
		element(b, 0x0028, 0x0008, "IS", (frames + " ").substring(0, 2).getBytes(StandardCharsets.US_ASCII));
		element(b, 0x0028, 0x0010, "US", shortBytes(rows));
		element(b, 0x0028, 0x0011, "US", shortBytes(cols));
		element(b, 0x0028, 0x0100, "US", shortBytes(8));
		byte[] pixels = new byte[rows * cols * frames];
		for (int i = 0; i < pixels.length; i++) {
			// i / (rows*cols) is the frame index and i % 2 adds 0 or 1. For i = 17 with 16 pixels
			// per frame that gives 10*2 + 1 = 21, and for i = 4 it gives 10.
			pixels[i] = (byte) (10 * (i / (rows * cols) + 1) + i % 2);
		}
		// Pixel data uses the long form of an element: the VR, two zero bytes and a four-byte
		// length, 32 for the test file.
		b.putShort((short) 0x7FE0).putShort((short) 0x0010).put("OB".getBytes(StandardCharsets.US_ASCII)).putShort((short) 0).putInt(pixels.length).put(pixels);
		// Returns only the bytes written so far, leaving out the unused tail of the 1056-byte
		// buffer.
		return Arrays.copyOf(b.array(), b.position());
	}

	private static byte[] shortBytes(int v) {
		// Low byte first, so 8 becomes {8, 0} and 256 becomes {0, 1}.
		return new byte[] { (byte) v, (byte) (v >> 8) };
	}

	private static void element(ByteBuffer b, int group, int elem, String vr, byte[] value) {
		// An odd-length value gets one zero byte appended, so every value has even length. For
		// example, a 3-byte value is written as 4 bytes with a length of 4.
		byte[] v = value.length % 2 == 0 ? value : Arrays.copyOf(value, value.length + 1);
		// Writes the short form of an element: group, element, two-letter VR, a two-byte length
		// and then the value.
		b.putShort((short) group).putShort((short) elem).put(vr.getBytes(StandardCharsets.US_ASCII)).putShort((short) v.length).put(v);
	}

	private static String url(File file) {
		// The file path is sent as URL-safe Base64 after /amos/files/ on the processor port, so
		// slashes in the path never reach the URL path.
		return "http://127.0.0.1:" + processor.getPort() + "/amos/files/" + Base64.encodeBase64URLSafeString(file.getPath().getBytes(StandardCharsets.UTF_8));
	}

	private static AmberOSToken token(String mdtoken) {
		// Wraps the MD token with 0 and a fixed log key.
		return new AmberOSToken(mdtoken, 0, new LogKeySupplier() {
			public String getLogKey() {
				return "processor-test";
			}
		});
	}

	private static AmberOSToken token() throws Exception {
		// Requests a token from MetadataStandIn with an empty request and the key "any key", then
		// wraps it.
		return token(MetadataAPI.requestMDToken("127.0.0.1:" + metadata.getPort(), new RequestMDTokenRequest(), "any key").getToken());
	}

	@Test
	public void dicomFramesCountAndAnamnesis() throws Exception {
		AmberOSToken token = token();
		ClienletDicom2JPG client = new ClienletDicom2JPG(token, url(dicom));
		// The file was written with 2 frames.
		assertEquals(2, client.getImageCount());

		// Asks for frame 1, the second frame, scaled to 8 by 6. The JPEG bytes are read until read
		// returns 0 or less, then decoded to check the size.
		AmosDicom2JpgInputStream in = client.getImageInputStream(1, 8, 6);
		ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
		byte[] buf = new byte[4096];
		for (int n; (n = in.read(buf)) > 0;) {
			jpeg.write(buf, 0, n);
		}
		in.close();
		BufferedImage img = ImageIO.read(new java.io.ByteArrayInputStream(jpeg.toByteArray()));
		assertEquals(8, img.getWidth());
		assertEquals(6, img.getHeight());

		try {
			// With 2 frames, indexes 0 and 1 exist, so index 2 must be refused with APIEXP_DOMAIN.
			client.getImageInputStream(2);
			fail("frame 2 of 2 served");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.APIEXP_DOMAIN, e.getReturnCode());
		}

		String xml = new ClienletAnamnesis(token, new String[] { url(dicom) }).getAnamnesis();
		// The anamnesis XML must carry the patient name and the frame count written into the file.
		assertTrue(xml, xml.contains("<patientname>DOE^JANE</patientname>") && xml.contains("<frames>2</frames>"));
		assertEquals("application/dicom", new ClienletGetMIMEType(token, url(dicom), null).getMIMEType());
	}

	@Test
	public void nextUrlUnlessStopCode() throws Exception {
		AmberOSToken token = token();
		String missing = url(new File(dicom.getParentFile(), "none.dcm"));
		// The request asks for index 0 through a single name-value parameter.
		java.util.List<HttpUtil.NameValuePair> params = Arrays.asList(new HttpUtil.NameValuePair("index", 0));
		// a missing file on the first url: the second one answers
		new AmosDicom2JpgInputStream(token, new String[] { missing, url(dicom) }, params).close();
		try {
			// With AMBERS_FLNOTF listed as a stop code, the missing file on the first URL must end
			// the call with that code instead of falling through to the second URL.
			new AmosDicom2JpgInputStream(token, new String[] { missing, url(dicom) }, params, new ReturnCode[] { ReturnCode.AMBERS_FLNOTF });
			fail("stop code ignored");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.AMBERS_FLNOTF, e.getReturnCode());
		}
	}

	@Test
	public void refusesABadToken() throws Exception {
		try {
			// MetadataStandIn never issued "forged", so the processor must refuse the token with
			// AMBERS_ATHFIL.
			new ClienletDicom2JPG(token("forged"), url(dicom)).getImageCount();
			fail("forged token accepted");
		} catch (RestAPIException e) {
			assertEquals(ReturnCode.AMBERS_ATHFIL, e.getReturnCode());
		}
	}
}
