/*
 * Both servers start once for the class, with the processor wired to the metadata server's port
 * and a fresh temporary folder. Each test writes real files under its own top-level folders (d1
 * and d2, or d3) of that shared folder. It then calls the client with a token from the metadata
 * server and checks the disk afterwards.
 */
package com.brireria.api.amos_processor;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.amos_processor.CleanSpaceRequest;
import com.zallenor.api.amos_processor.DeleteFileRequest;
import com.zallenor.api.amos_processor.RestoreFileRequest;
import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.RequestMDTokenRequest;
import com.zallenor.http.api.APIException;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.amosprocessor.AmosProcessorStandIn;
import standin.metadata.MetadataStandIn;

/**
 * deleteFile, cleanSpace and restoreFile over encrypt-HTTP against the amos processor stand-in,
 * which checks the MD token with the metadata stand-in and works in a storage folder.
 */
public class AmosProcessorAPITest {
	private static MetadataStandIn metadata;
	private static AmosProcessorStandIn processor;
	private static File storage;
	private static String host;

	@BeforeClass
	public static void start() throws Exception {
		metadata = MetadataStandIn.start(0);
		processor = AmosProcessorStandIn.start(0);
		processor.setMetadataHosts(Collections.singletonList("127.0.0.1:" + metadata.getPort()));
		storage = Files.createTempDirectory("amosproc").toFile();
		processor.setStorage(storage);
		host = "127.0.0.1:" + processor.getPort();
	}

	@AfterClass
	public static void stop() {
		processor.stop();
		metadata.stop();
	}

	private static String token() throws Exception {
		return MetadataAPI.requestMDToken("127.0.0.1:" + metadata.getPort(), new RequestMDTokenRequest(), "any key").getToken();
	}

	/**
	 * Makes the parent folders first, then writes size zero bytes, at a path relative to the
	 * storage folder.
	 */
	private static File write(String path, int size) throws Exception {
		File f = new File(storage, path);
		f.getParentFile().mkdirs();
		Files.write(f.toPath(), new byte[size]);
		return f;
	}

	@Test
	public void deleteCleanAndRestoreWorkOnTheStorageFolder() throws Exception {
		String token = token();
		File doomed = write("d1/folder1/somefile.txt", 7);
		// The request names the file as a backslash path from the storage root, and the expected
		// size 7 is the byte count written just above.
		assertEquals(7, AmosProcessorAPI.deleteFile(host, new DeleteFileRequest("\\d1\\folder1\\somefile.txt"), token, "log-1").getFilesize());
		assertFalse(doomed.exists());

		write("d1/tmp/a/b", 3);
		// Cleaning tmp under d1 should remove the whole nested tmp tree, while folder1, emptied by
		// the delete above, is expected to stay.
		assertEquals(0, AmosProcessorAPI.cleanSpace(host, new CleanSpaceRequest("d1", "tmp"), token, "log-2").getStatus());
		assertFalse(new File(storage, "d1/tmp").exists());
		assertTrue(new File(storage, "d1/folder1").isDirectory());

		File good = write("d2/files/f9", 10);
		// Ten known bytes replace the zeros, so the request's size 10 matches and the restored
		// file can be compared byte for byte.
		Files.write(good.toPath(), "0123456789".getBytes("utf-8"));
		File lost = new File(storage, "d1/files/f9");
		// The lost file's absolute path in UNC form: two backslashes, the loopback address, then
		// the path with its slashes turned into backslashes.
		String location = "\\\\127.0.0.1" + lost.getPath().replace('/', '\\');
		assertEquals(0, AmosProcessorAPI.restoreFile(host, new RestoreFileRequest(10L, location, false), token, "log-3").getStatus());
		assertArrayEquals(Files.readAllBytes(good.toPath()), Files.readAllBytes(lost.toPath()));
	}

	@Test
	public void errorsComeBackAsAPIExceptionsWithTheirCode() throws Exception {
		File kept = write("d3/kept", 1);
		try {
			AmosProcessorAPI.deleteFile(host, new DeleteFileRequest("\\d3\\kept"), "not a token", "log-4");
			fail("bad token accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		// The refused delete must leave the file where it was.
		assertTrue(kept.exists());
		try {
			AmosProcessorAPI.restoreFile(host, new RestoreFileRequest(5L, "\\d3\\nowhere", false), token(), "log-5");
			fail("restored without a copy");
		} catch (APIException e) {
			assertEquals(0xDB, e.getErrorCode());
		}
	}
}
