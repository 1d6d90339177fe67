package com.zallenor.api.filerelay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.filerelay.FileRelayStandIn;

public class FileRelayAPITest {
	private static FileRelayStandIn relay;

	@BeforeClass
	public static void start() throws Exception {
		relay = FileRelayStandIn.start(0);
	}

	@AfterClass
	public static void stop() {
		relay.stop();
	}

	@Test
	public void foldersAndFiles() throws Exception {
		Token token = relay.issueToken("ann");
		long root = relay.rootFolderId("ann");
		long docs = FileRelayAPI.folderCreate(token, root, "docs");
		assertEquals("docs", FileRelayAPI.getFolder(token, root, docs).getDisplay());

		FileRelayAPI.folderRename(token, docs, "papers");
		List<Folder> folders = FileRelayAPI.getFolderList(token, root);
		assertEquals(1, folders.size());
		assertEquals("papers", folders.get(0).getDisplay());

		// two trunks and a final one: the stand-in hands out 64 KB trunks
		byte[] content = new byte[150 * 1024];
		Arrays.fill(content, (byte) 'x');
		content[content.length - 1] = 'y';
		long fileid = FileRelayAPI.uploadFile(token, docs, "a.txt", new ByteArrayInputStream(content));
		File file = FileRelayAPI.getFile(token, docs, fileid);
		assertEquals("a.txt", file.getDisplay());
		assertEquals(Long.valueOf(content.length), file.getSize());
		ByteArrayOutputStream back = new ByteArrayOutputStream();
		IOUtils.copyIO(FileRelayAPI.downloadFile(token, fileid, 32 * 1024), back);
		assertArrayEquals(content, back.toByteArray());

		FileRelayAPI.fileRename(token, fileid, "b.txt");
		assertEquals("b.txt", FileRelayAPI.getFileList(token, docs).get(0).getDisplay());
		FileRelayAPI.fileRemove(token, fileid);
		assertTrue(FileRelayAPI.getFileList(token, docs).isEmpty());
		FileRelayAPI.folderRemove(token, docs);
		assertTrue(FileRelayAPI.getFolderList(token, root).isEmpty());
	}

	@Test
	public void unknownTokensIdsAndClashesAreRefused() throws Exception {
		Token token = relay.issueToken("carl");
		long root = relay.rootFolderId("carl");
		FileRelayAPI.folderCreate(token, root, "same");
		try {
			FileRelayAPI.folderCreate(token, root, "same");
			fail("name clash accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_STATE, e.getErrorCode());
		}
		try {
			FileRelayAPI.folderRename(token, 987654321L, "x");
			fail("unknown id accepted");
		} catch (APIException e) {
			assertEquals(APIException.ILLEGAL_ARGUMENT, e.getErrorCode());
		}
		Token forged = relay.issueToken("carl").setToken("not-issued");
		try {
			FileRelayAPI.folderBrowse(forged, root);
			fail("unknown token accepted");
		} catch (APIException e) {
			assertEquals(APIException.AUTHENTICATION_FAIL, e.getErrorCode());
		}
		// another user's folder
		Token dora = relay.issueToken("dora");
		try {
			FileRelayAPI.folderRemove(dora, root);
			fail("removed another user's folder");
		} catch (APIException e) {
			assertEquals(APIException.AUTHORIZATION_FAIL, e.getErrorCode());
		}
	}

	@Test
	public void shareCodesAndAcls() throws Exception {
		Token ann = relay.issueToken("erin");
		Token bob = relay.issueToken("fred");
		long shared = FileRelayAPI.folderCreate(ann, relay.rootFolderId("erin"), "shared");

		String uri = FileRelayAPI.getSharecode(ann, FileRelayAPI.ShareType.TYPE_FOLDER, shared);
		assertEquals(uri, FileRelayAPI.getSharecode(ann, FileRelayAPI.ShareType.TYPE_FOLDER, shared));

		SetACLRequest set = new SetACLRequest();
		set.setToken(ann.getToken());
		set.setUserid("erin");
		set.setIsfolder(1);
		set.setEntryid(shared);
		ArrayList<ACLEntry> acls = new ArrayList<ACLEntry>();
		acls.add(new ACLEntry("fred", "2"));
		acls.add(new ACLEntry("nobody", "1"));
		set.setAcls(acls);
		SetACLResponse setRsp = FileRelayAPI.setACL(relay.getHttpHost(), set);
		assertEquals(Arrays.asList("nobody"), setRsp.getInvaliduserid());
		assertTrue(uri.endsWith(setRsp.getSharecode()));

		GetACLResponse acl = FileRelayAPI.getACL(relay.getHttpHost(), new GetACLRequest(ann.getToken(), null, "erin", "1", String.valueOf(shared), null));
		assertEquals(1, acl.getAcls().size());
		assertEquals("fred", acl.getAcls().get(0).getShareforuserid());
		assertEquals("2", acl.getAcls().get(0).getPrivilege());

		ListACLFromOthersResponse fromOthers = FileRelayAPI.listACLFromOthers(relay.getHttpHost(), new ListACLFromOthersRequest(bob.getToken(), "fred", null, null));
		assertEquals(1, fromOthers.getEntrys().size());
		assertEquals("erin", fromOthers.getEntrys().get(0).getUserid());
		assertEquals("shared", fromOthers.getEntrys().get(0).getRawentryname());
		// fred may now browse erin's folder
		assertTrue(FileRelayAPI.getFolderList(bob, shared).isEmpty());

		SetAdvancedShareCodeRequest clear = new SetAdvancedShareCodeRequest();
		clear.setToken(ann.getToken());
		clear.setUserid("erin");
		clear.setIsfolder(1);
		clear.setEntryid(shared);
		clear.setClearshare(1);
		assertNull(FileRelayAPI.setAdvancedShareCode(relay.getHttpHost(), clear).getSharecode());
		assertTrue(FileRelayAPI.listACLFromOthers(relay.getHttpHost(), new ListACLFromOthersRequest(bob.getToken(), "fred", null, null)).getEntrys().isEmpty());
	}
}
