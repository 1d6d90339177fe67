/*
 * Drives FileRelayAPI and its upload and download streams against a FileRelayStandIn started once
 * on a free port for the whole class. Each test gets a token from issueToken and a root folder
 * from rootFolderId, and most tests use user names of their own so their folders do not mix. The
 * checks cover folder and file handling, chunked transfers, sharing and ACLs, the recycle bin,
 * change sequences, backup versions, entry information and internal transfers. Refusals are
 * checked by their APIException error code, and several tests also round-trip request or response
 * objects through their StAX writers and readers.
 */
package com.zallenor.api.filerelay;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zallenor.api.filerelay.filesystem.FileSystemFacade;
import com.zallenor.api.filerelay.filesystem.FolderNode;
import com.zallenor.api.servicegateway.EarnedTokenResponse;
import com.zallenor.api.servicegateway.PackageInfo;
import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.codec.Base64;
import com.zallenor.utils.xml.StaxUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;
import java.util.Random;
import java.util.zip.CRC32;

import javax.xml.stream.XMLStreamWriter;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.filerelay.FileRelayStandIn;

public class FileRelayAPITest {
	/**
	 * One relay serves all tests; state from earlier tests stays in it, which is why the user
	 * names differ between tests.
	 */
	private static FileRelayStandIn relay;

	@BeforeClass
	public static void start() throws Exception {
		// Port 0 lets the system choose; getHttpHost and the issued tokens carry the actual
		// address.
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
		// Folders are created under the user's root id and identified by the id returned.
		long docs = FileRelayAPI.folderCreate(token, root, "docs");
		assertEquals("docs", FileRelayAPI.getFolder(token, root, docs).getDisplay());

		FileRelayAPI.folderRename(token, docs, "papers");
		List<Folder> folders = FileRelayAPI.getFolderList(token, root);
		assertEquals(1, folders.size());
		assertEquals("papers", folders.get(0).getDisplay());

		// two trunks and a final one: the stand-in hands out 64 KB trunks
		byte[] content = new byte[150 * 1024];
		Arrays.fill(content, (byte) 'x');
		// The last byte differs from the rest, so a download that drops or reorders the final
		// trunk fails the comparison.
		content[content.length - 1] = 'y';
		// 150 KB is 64 + 64 + 22 KB, so the upload takes three trunks.
		long fileid = FileRelayAPI.uploadFile(token, docs, "a.txt", new ByteArrayInputStream(content));
		File file = FileRelayAPI.getFile(token, docs, fileid);
		assertEquals("a.txt", file.getDisplay());
		assertEquals(Long.valueOf(content.length), file.getSize());
		ByteArrayOutputStream back = new ByteArrayOutputStream();
		// Downloading in 32 KB chunks takes four full chunks and a 22 KB one, none aligned with
		// the upload trunks.
		IOUtils.copyIO(FileRelayAPI.downloadFile(token, fileid, 32 * 1024), back);
		assertArrayEquals(content, back.toByteArray());

		FileRelayAPI.fileRename(token, fileid, "b.txt");
		// get(0) is the renamed file because it is the only one in the folder.
		assertEquals("b.txt", FileRelayAPI.getFileList(token, docs).get(0).getDisplay());
		FileRelayAPI.fileRemove(token, fileid);
		assertTrue(FileRelayAPI.getFileList(token, docs).isEmpty());
		FileRelayAPI.folderRemove(token, docs);
		assertTrue(FileRelayAPI.getFolderList(token, root).isEmpty());
	}

	@Test
	public void homeFolderNode() throws Exception {
		Token token = relay.issueToken("sara");
		FileRelayAPI.folderCreate(token, relay.rootFolderId("sara"), "inbox");
		EarnedTokenResponse earned = new EarnedTokenResponse();
		earned.setToken(token.getToken());
		PackageInfo pkg = new PackageInfo();
		pkg.setDisplay("basic");
		earned.setPackageinfo(pkg);
		// Updating the token with a response that carries package display basic is what produces
		// the home folder id system.basic.home checked below.
		token.updateToken(earned);
		FolderNode home = new FileSystemFacade(token).getHomeFolder();
		assertEquals("system.basic.home", home.getSelf().getId());
		assertEquals("Eee Storage", home.getSelf().getDisplay());
		assertEquals(Boolean.FALSE, home.getSelf().getIsencrypted());
		// The folder created under the root appears as the home node's first subfolder.
		assertEquals("inbox", home.getSubfolders().get(0).getDisplay());
	}

	@Test
	public void unknownTokensIdsAndClashesAreRefused() throws Exception {
		Token token = relay.issueToken("carl");
		long root = relay.rootFolderId("carl");
		FileRelayAPI.folderCreate(token, root, "same");
		try {
			// A second folder with the same name under the same parent gives ILLEGAL_STATE, while
			// an unknown id below gives ILLEGAL_ARGUMENT.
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
		// A token issued normally, then given a token string the relay never issued, so only the
		// token value is wrong.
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
			// dora holds a valid token but does not own carl's root, so this is AUTHORIZATION_FAIL
			// rather than AUTHENTICATION_FAIL.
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
		// Asking again for the same folder returns the same share URI, not a new code.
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
		// Unknown user ids are reported back while the known one is still granted;
		// setSharedFolderACL further down refuses the whole request instead.
		assertEquals(Arrays.asList("nobody"), setRsp.getInvaliduserid());
		// The share URI ends with the share code that setACL returns.
		assertTrue(uri.endsWith(setRsp.getSharecode()));

		GetACLResponse acl = FileRelayAPI.getACL(relay.getHttpHost(), new GetACLRequest(ann.getToken(), null, "erin", "1", String.valueOf(shared), null));
		assertEquals(1, acl.getAcls().size());
		assertEquals("fred", acl.getAcls().get(0).getShareforuserid());
		assertEquals("2", acl.getAcls().get(0).getPrivilege());

		// fred's view lists entries others shared with him, naming the owner and the raw entry
		// name.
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
		// Clearing the share removes the share code and also fred's access, as the empty list
		// below shows.
		clear.setClearshare(1);
		assertNull(FileRelayAPI.setAdvancedShareCode(relay.getHttpHost(), clear).getSharecode());
		assertTrue(FileRelayAPI.listACLFromOthers(relay.getHttpHost(), new ListACLFromOthersRequest(bob.getToken(), "fred", null, null)).getEntrys().isEmpty());
	}

	/**
	 * fail raises an AssertionError, which is not an APIException, so a call that succeeds still
	 * fails the test.
	 */
	private static void assertRefused(int code, Call call) throws Exception {
		try {
			call.run();
			fail("accepted");
		} catch (APIException e) {
			assertEquals(code, e.getErrorCode());
		}
	}

	/**
	 * Like Runnable, but run may throw checked exceptions, so lambdas can wrap FileRelayAPI calls
	 * directly.
	 */
	interface Call {
		void run() throws Exception;
	}

	/**
	 * Reads the stream to its end.
	 */
	private static byte[] read(InputStream in) throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		IOUtils.copyIO(in, out);
		return out.toByteArray();
	}

	@Test
	public void fastUploadAndDownloadOverPlainHttp() throws Exception {
		Token token = relay.issueToken("gina");
		byte[] content = new byte[100 * 1024];
		new Random(7).nextBytes(content);
		// Writes go to FastUploadOutputStream, and getFileId is read only after close, when the
		// upload is complete.
		FastUploadOutputStream out = new FastUploadOutputStream(token, relay.rootFolderId("gina"), "fast.bin");
		out.write(content);
		out.close();
		// 100 KB read back in 40 KB chunks: two full chunks and one of 20 KB.
		assertArrayEquals(content, read(new FastDownloadInputStream(token, out.getFileId(), 40 * 1024, true)));
	}

	@Test
	public void downloadEndsAtAnEmptyChunkAndRetriesAFailedOne() throws Exception {
		Token token = relay.issueToken("rita");
		long root = relay.rootFolderId("rita");
		byte[] content = new byte[100 * 1024];
		new Random(5).nextBytes(content);
		long fileid = FileRelayAPI.uploadFile(token, root, "s.bin", new ByteArrayInputStream(content));
		InputStream in = FileRelayAPI.downloadFile(token, fileid, 40 * 1024);
		// Reading exactly 40 KB, one chunk, byte by byte leaves the stream at offset 40960.
		byte[] head = new byte[40 * 1024];
		for (int i = 0; i < head.length; i++) {
			head[i] = (byte) in.read();
		}
		assertArrayEquals(Arrays.copyOf(content, head.length), head);
		// the file is cut below the offset read so far
		FileRelayAPI.uploadFile(token, root, "s.bin", fileid, new ByteArrayInputStream("short".getBytes()));
		// The next chunk request starts beyond the new end, so the stream reports end of data
		// instead of failing.
		assertEquals(-1, in.read());

		// a failed fetch is tried again, an empty chunk before the reported end fails
		assertArrayEquals("abcdef".getBytes(), read(canned("abc".getBytes(), null, "def".getBytes())));
		try {
			// After abc every reply is empty while the reported size is still 6, so reading fails
			// with an IOException wrapping an APIException; fail sits inside the try, so a
			// successful read still fails the test.
			fail("read " + new String(read(canned("abc".getBytes(), new byte[0]))));
		} catch (IOException e) {
			assertTrue(e.getCause() instanceof APIException);
		}
	}

	/** A stream of a six-byte file over the given replies in turn, the last one repeated; null fails the fetch. */
	private static DownloadInputStream canned(byte[]... parts) {
		// Replies are taken in order while more than one is left; the last one is then returned
		// for every further fetch.
		final List<byte[]> left = new ArrayList<byte[]>(Arrays.asList(parts));
		// Built with a null token, so readTrunk must be overridden and no request ever reaches the
		// relay.
		return new DownloadInputStream(null, 0L, 3) {
			@Override
			protected BufferDownloadResponse readTrunk() throws IOException {
				// A null part throws like a dropped connection; the test expects the stream to
				// fetch again after it.
				byte[] part = left.size() > 1 ? left.remove(0) : left.get(0);
				if (part == null) {
					throw new IOException("connection reset");
				}
				CRC32 crc = new CRC32();
				crc.update(part);
				BufferDownloadResponse rsp = new BufferDownloadResponse();
				// Every reply reports a total size of 6, so abc plus def ends the file exactly.
				rsp.setSize(6);
				rsp.setBlen(part.length);
				// The checksum is computed over the part itself, so it matches the data that is
				// sent.
				rsp.setCrc((int) crc.getValue());
				rsp.setData(Base64.encodeToString(part));
				return rsp;
			}
		};
	}

	@Test
	public void recycleBin() throws Exception {
		Token token = relay.issueToken("hank");
		long root = relay.rootFolderId("hank");
		long old = FileRelayAPI.folderCreate(token, root, "old");
		long file = FileRelayAPI.uploadFile(token, old, "a.txt", new ByteArrayInputStream("a".getBytes()));
		FolderClearRecycleBinRequest folders = new FolderClearRecycleBinRequest();
		folders.loadToken(token);
		// Folder ids are passed as strings.
		folders.setFolderid(new ArrayList<String>(Arrays.asList(String.valueOf(old))));
		// not removed yet, so not in the recycle bin
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.folderClearRecycleBin(relay.getHttpHost(), folders));
		// Removing the folder also puts the file inside it into the recycle bin, so the file can
		// be cleared by its own id.
		FileRelayAPI.folderRemove(token, old);
		// the folder's file went to the recycle bin with it
		FileClearRecycleBinRequest files = new FileClearRecycleBinRequest();
		files.loadToken(token);
		files.setFileid(new ArrayList<String>(Arrays.asList(String.valueOf(file))));
		FileRelayAPI.fileClearRecycleBin(relay.getHttpHost(), files);
		// Clearing the same file twice is refused: after the first call it is no longer in the
		// bin.
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.fileClearRecycleBin(relay.getHttpHost(), files));
		FileRelayAPI.folderClearRecycleBin(relay.getHttpHost(), folders);
		// The folder too can only be cleared from the bin once.
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.folderClearRecycleBin(relay.getHttpHost(), folders));
	}

	@Test
	public void changeSequences() throws Exception {
		Token token = relay.issueToken("ivan");
		long sync = FileRelayAPI.folderCreate(token, relay.rootFolderId("ivan"), "sync");
		SetchangeseqRequest set = new SetchangeseqRequest();
		set.setFolderid(sync);
		// Marks the folder as a sync folder, so it gets a change sequence that getchangeseq can
		// read.
		FileRelayAPI.setchangeseq(token, set);
		GetchangeseqRequest get = new GetchangeseqRequest();
		get.setFolderid(sync);
		long before = Long.parseLong(FileRelayAPI.getchangeseq(token, get).getChangeseq());

		long sub = FileRelayAPI.folderCreate(token, sync, "sub");
		FullpathtouchRequest touch = new FullpathtouchRequest();
		touch.setEntryid(sub);
		FileRelayAPI.fullpathtouch(token, touch);
		// Creating sub and touching its full path each raise the sync folder's sequence by one, so
		// before + 2.
		assertEquals(before + 2, Long.parseLong(FileRelayAPI.getchangeseq(token, get).getChangeseq()));
		List<SyncFolderBase> all = FileRelayAPI.getallchangeseq(token, new GetallchangeseqRequest()).getSyncfolder();
		// Only folders marked with setchangeseq are listed, and sync is the only one.
		assertEquals(1, all.size());
		assertEquals(sync, all.get(0).getFolderid());
		assertEquals(before + 2, all.get(0).getChangeseq());
	}

	@Test
	public void backupVersionsAndUsage() throws Exception {
		Token token = relay.issueToken("jane");
		// Backup requests are tied to the token's computer sequence, so it is set before
		// initBackup.
		token.setComputerseq("pc-1");
		InitBackupRequest init = new InitBackupRequest();
		init.setBase64display(Base64.encodeToBase64String("laptop"));
		long backup = FileRelayAPI.initBackup(token, init).getId();
		// A second initBackup with the same display returns the same backup id rather than a new
		// folder.
		assertEquals(backup, (long) FileRelayAPI.initBackup(token, init).getId());
		long file = FileRelayAPI.uploadFile(token, backup, "b.txt", new ByteArrayInputStream("first".getBytes()));
		// Uploading with the existing file id adds a second version of b.txt.
		FileRelayAPI.uploadFile(token, backup, "b.txt", file, new ByteArrayInputStream("second!".getBytes()));

		GetBackupUsageResponse usage = FileRelayAPI.getBackupUsage(token, new GetBackupUsageRequest());
		assertEquals(1, usage.getFilecount());
		// Only the latest version counts: one file of 7 bytes, the length of second!.
		assertEquals(7, usage.getDiskuage());
		AssembleBackupFileRequest assemble = new AssembleBackupFileRequest();
		assemble.setFileid(file);
		assemble.setVersion(1);
		String transid = FileRelayAPI.assembleClearBackupFile(token, assemble).getTransid();
		// Version 1 was assembled under transid; reading 100 bytes from offset 0 covers all 5
		// bytes of first.
		BufferDownloadResponse first = FileRelayAPI.readClearTrunk(token, file, 0, 100, transid, false);
		assertEquals("first", new String(Base64.decode(first.getData())));
		assemble.setVersion(3);
		// Only two versions exist, so assembling version 3 is refused.
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.assembleClearBackupFile(token, assemble));
	}

	@Test
	public void entryInfoPathAndSize() throws Exception {
		Token token = relay.issueToken("kate");
		long root = relay.rootFolderId("kate");
		long a = FileRelayAPI.folderCreate(token, root, "a");
		long b = FileRelayAPI.folderCreate(token, a, "b");
		long file = FileRelayAPI.uploadFile(token, b, "c.txt", new ByteArrayInputStream("12345".getBytes()));
		FileRelayAPI.uploadFile(token, a, "d.txt", new ByteArrayInputStream("678".getBytes()));

		GetEntryInfoResponse info = FileRelayAPI.getEntryInfo(token.getInforelay(), token, file, false);
		assertEquals(Long.valueOf(b), info.getParent());
		assertEquals(Long.valueOf(5), info.getFilesize());
		// The id belongs to a file, so asking for it as a folder is an ILLEGAL_ARGUMENT.
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.getEntryInfo(token.getInforelay(), token, file, true));

		GetEntryPathRequest path = new GetEntryPathRequest();
		path.setEntryid(String.valueOf(b));
		GetEntryPathResponse p = FileRelayAPI.getentrypath(token, path);
		// Ancestor ids are joined with colons from the root down to the entry itself.
		assertEquals(root + ":" + a + ":" + b, p.getAncestorid());
		// Names are joined the same way; the root adds no name, so the result starts with a colon.
		assertEquals(":a:b", Base64.decodeFastToString(p.getAncestorname()));

		SumFolderSizeRequest sum = new SumFolderSizeRequest();
		sum.setFolderid(a);
		SumFolderSizeResponse size = FileRelayAPI.sumfoldersize(token, sum);
		assertEquals(2, size.getFilecount());
		assertEquals(1, size.getFoldercount());
		// Folder a holds d.txt with 3 bytes and folder b with c.txt of 5 bytes: 2 files, 1 folder
		// and 5 + 3 = 8 bytes.
		assertEquals(8, size.getSize());

		SetEntryMarkRequest mark = new SetEntryMarkRequest();
		mark.setEntryid(b);
		mark.setIsfolder(1);
		mark.setMarkid("red");
		FileRelayAPI.setentrymark(token, mark);
		SimplifyFolderBrowseResponse page = FileRelayAPI.browseFolder(token, a, null, 1);
		assertEquals("b", page.getFolders().get(0).getRawfoldername());
		// The mark set on b shows up in the browse listing of its parent.
		assertEquals("red", page.getFolders().get(0).getMarkid());
		assertEquals("d.txt", page.getFiles().get(0).getRawfilename());

		long trash = FileRelayAPI.getPersonalSystemFolder(relay.getHttpHost(), token, "trash").getFolderid();
		// Asking for the trash folder twice gives the same id, so the system folder is created
		// only once.
		assertEquals(trash, FileRelayAPI.getPersonalSystemFolder(relay.getHttpHost(), token, "trash").getFolderid());
		// The trash folder is an ordinary child of the root, listed under its name.
		assertEquals("trash", FileRelayAPI.getFolder(token, root, trash).getDisplay());
	}

	@Test
	public void sharingAclAndShareEntries() throws Exception {
		Token lena = relay.issueToken("lena");
		Token mark = relay.issueToken("mark");
		long team = FileRelayAPI.folderCreate(lena, relay.rootFolderId("lena"), "team");
		SetSharedFolderACLRequest set = new SetSharedFolderACLRequest();
		set.setFolder(team);
		set.setContact(new ArrayList<String>(Arrays.asList("mark", "nobody")));
		// One unknown contact makes the whole request fail, so the list is cut to mark before the
		// real call.
		assertRefused(APIException.ILLEGAL_ARGUMENT, () -> FileRelayAPI.setSharedFolderACL(lena, set));
		set.setContact(new ArrayList<String>(Arrays.asList("mark")));
		StringWriter xml = new StringWriter();
		XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(xml);
		SetSharedFolderACLRequestStaxUtil.writeToXMLStream(set, xmlsw);
		xmlsw.flush();
		// The serialized request ends with the folder element followed by one contact element per
		// contact.
		assertTrue(xml.toString(), xml.toString().endsWith("<folder>" + team + "</folder><contact>mark</contact></setsharingacl>"));
		FileRelayAPI.setSharedFolderACL(lena, set);
		GetSharedFolderACLRequest get = new GetSharedFolderACLRequest();
		get.setFolder(team);
		assertEquals(Arrays.asList("mark"), FileRelayAPI.getSharedFolderACL(lena, get).getContact());
		// mark sees lena's folder in his shared list as soon as the ACL is set.
		List<SharedFolderBase> shared = FileRelayAPI.getsharedfolderlist(mark, new GetSharedFolderListRequest()).getFolders();
		assertEquals(String.valueOf(team), shared.get(0).getId());

		// only the owner makes an entry public
		assertRefused(APIException.AUTHORIZATION_FAIL, () -> FileRelayAPI.setShareEntry(mark.getInforelay(), mark, 0, String.valueOf(team)));
		// The owner may make the entry public; getEntryInfo then reports it as public until
		// deleteShareEntry removes it.
		FileRelayAPI.setShareEntry(lena.getInforelay(), lena, 0, String.valueOf(team));
		assertTrue(FileRelayAPI.getEntryInfo(lena.getInforelay(), lena, team, true).getIspublic());
		FileRelayAPI.deleteShareEntry(lena.getInforelay(), lena, 0, team);
		assertFalse(FileRelayAPI.getEntryInfo(lena.getInforelay(), lena, team, true).getIspublic());
	}

	@Test
	public void internalTransfer() throws Exception {
		long account = relay.accountId("nina");
		String host = relay.getHttpHost();
		// Internal calls pass an account number and a user id instead of a token.
		long folder = FileRelayAPI.folderCreateInternal(host, account, "nina", relay.rootFolderId("nina"), "in");
		byte[] content = new byte[70 * 1024];
		new Random(3).nextBytes(content);
		InternalUploadOutputStream out = new InternalUploadOutputStream(host, account, "nina", folder, "i.bin");
		out.write(content);
		out.close();
		// 70 KB read back in 30 KB chunks: two full chunks and one of 10 KB.
		assertArrayEquals(content, read(new InternalDownloadInputStream(host, account, "nina", out.getFileId(), 30 * 1024, 0)));
		// another user's account number
		assertRefused(APIException.AUTHENTICATION_FAIL, () -> FileRelayAPI.folderCreateInternal(host, relay.accountId("olga"), "nina", folder, "x"));

		// the file is cut below the offset read so far
		InputStream in = new InternalDownloadInputStream(host, account, "nina", out.getFileId(), 30 * 1024, 0);
		// One full 30 KB chunk, read byte by byte, before the file is replaced.
		byte[] head = new byte[30 * 1024];
		for (int i = 0; i < head.length; i++) {
			head[i] = (byte) in.read();
		}
		assertArrayEquals(Arrays.copyOf(content, head.length), head);
		// The file is replaced through the token API, and the internal stream then finds its
		// offset beyond the 5-byte content.
		FileRelayAPI.uploadFile(relay.issueToken("nina"), folder, "i.bin", out.getFileId(), new ByteArrayInputStream("short".getBytes()));
		// Beyond the new end the internal stream also returns -1 rather than throwing.
		assertEquals(-1, in.read());
	}

	@Test
	public void internalUploadClosedTwice() throws Exception {
		long account = relay.accountId("nina");
		String host = relay.getHttpHost();
		long folder = FileRelayAPI.folderCreateInternal(host, account, "nina", relay.rootFolderId("nina"), "twice");
		InternalUploadOutputStream out = new InternalUploadOutputStream(host, account, "nina", folder, "t.bin");
		out.write("abc".getBytes());
		out.close();
		// A second close must neither fail nor upload the data again; the file still holds abc
		// only once.
		out.close();
		assertArrayEquals("abc".getBytes(), read(new InternalDownloadInputStream(host, account, "nina", out.getFileId(), 30 * 1024, 0)));
	}

	@Test
	public void attributesAndHistory() throws Exception {
		Token token = relay.issueToken("paul");
		long root = relay.rootFolderId("paul");
		long folder = FileRelayAPI.folderCreate(token, root, "f");
		long file = FileRelayAPI.uploadFile(token, folder, "h.txt", new ByteArrayInputStream("one".getBytes()));
		// Uploading with the existing file id makes the five-byte three the second version of
		// h.txt.
		FileRelayAPI.uploadFile(token, folder, "h.txt", file, new ByteArrayInputStream("three".getBytes()));
		UpdateFileAttributeRequest fileAttr = new UpdateFileAttributeRequest();
		fileAttr.setFileid(file);
		fileAttr.setAttribute("<a>1</a>");
		FileRelayAPI.updateFileAttribute(token, fileAttr);
		UpdateFolderAttributeRequest folderAttr = new UpdateFolderAttributeRequest();
		folderAttr.setFolder(folder);
		folderAttr.setAttribute("<b>2</b>");
		FileRelayAPI.updateFolderAttribute(token, folderAttr);
		// The stored attribute comes back wrapped in an attribute element around what was sent.
		assertEquals("<attribute><a>1</a></attribute>", FileRelayAPI.getEntryInfo(token.getInforelay(), token, file, false).getAttribute());
		assertEquals("<attribute><b>2</b></attribute>", FileRelayAPI.getEntryInfo(token.getInforelay(), token, folder, true).getAttribute());

		GetFileHistoryResponse history = FileRelayAPI.getFilehistory(token.getInforelay(), token, file, "paul");
		assertEquals(2, history.getFilehistory().getFiles().size());
		// Versions are listed oldest first: the first one, one, has 3 bytes, and the second
		// carries version 2.
		assertEquals(3, history.getFilehistory().getFiles().get(0).getSize());
		assertEquals("2", history.getFilehistory().getFiles().get(1).getVersion());
		Token other = relay.issueToken("quin");
		// quin holds a valid token but does not own the file, so the change is an authorization
		// failure.
		assertRefused(APIException.AUTHORIZATION_FAIL, () -> FileRelayAPI.updateFileAttribute(other, fileAttr));
	}

	@Test
	public void browseStreamWritersKeepAttributes() throws Exception {
		PublicFileBase file = new PublicFileBase();
		file.setId("7");
		// Attribute values are XML markup; the round trip must keep them as the same string, for
		// public and plain browse responses alike.
		file.setAttribute("<attribute><a>1</a></attribute>");
		PublicFolderBase folder = new PublicFolderBase();
		folder.setId("8");
		folder.setAttribute("<attribute><b>2</b></attribute>");
		FolderBrowsePublicResponse rsp = new FolderBrowsePublicResponse();
		rsp.setFiles(new LinkedList<PublicFileBase>(Arrays.asList(file)));
		rsp.setFolders(new LinkedList<PublicFolderBase>(Arrays.asList(folder)));
		StringWriter xml = new StringWriter();
		XMLStreamWriter xmlsw = StaxUtils.createXMLStreamWriter(xml);
		FolderBrowsePublicResponseStaxUtil.writeToXMLStream(rsp, xmlsw);
		// Flushed before the output is read, since the writer buffers.
		xmlsw.flush();
		FolderBrowsePublicResponse back = FolderBrowsePublicResponseStaxUtil.readFromXMLEvent(StaxUtils.createXMLEventReader(new StringReader(xml.toString())));
		assertEquals("<attribute><a>1</a></attribute>", back.getFiles().get(0).getAttribute());
		assertEquals("<attribute><b>2</b></attribute>", back.getFolders().get(0).getAttribute());

		FileBase plain = new FileBase();
		plain.setId("9");
		plain.setAttribute("<attribute><c>3</c></attribute>");
		FolderBrowseResponse browse = new FolderBrowseResponse();
		browse.setFiles(new LinkedList<FileBase>(Arrays.asList(plain)));
		xml = new StringWriter();
		xmlsw = StaxUtils.createXMLStreamWriter(xml);
		FolderBrowseResponseStaxUtil.writeToXMLStream(browse, xmlsw);
		xmlsw.flush();
		FolderBrowseResponse browsed = FolderBrowseResponseStaxUtil.readFromXMLEvent(StaxUtils.createXMLEventReader(new StringReader(xml.toString())));
		// The plain FolderBrowseResponse path must keep the attribute markup just as the public
		// one does.
		assertEquals("<attribute><c>3</c></attribute>", browsed.getFiles().get(0).getAttribute());
	}
}
