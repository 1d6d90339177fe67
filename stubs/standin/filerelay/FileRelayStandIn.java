/*
 * Stand-in for the file relay / info relay (the remote service FileRelayAPI calls through token.getInforelay() and
 * token.getFilerelay(): /folder/*, /file/*, /fsentry/*, /groupawareentry/*, /app/*, /inforelay/*), which is not part
 * of this code base. Tokens are issued here (issueToken) and checked on every call; the internal calls name the user
 * by user id and account number (accountId). Each user has a root folder; folders, files (their bytes and versions
 * uploaded in trunks), the recycle bin (what remove took), change sequences, backup folders, share codes, share
 * entries and ACLs live in memory. Unknown tokens or accounts (status 2), unknown ids (225), entries of other users
 * (5) and name clashes (501) are refused.
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.filerelay.FileRelayStandIn 18820 [userid ...]"
 *   (HTTP 18820, HTTPS 18821)
 */
package standin.filerelay;

import com.zallenor.api.filerelay.*;
import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.codec.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.zip.CRC32;

import standin.StandInServer;

public class FileRelayStandIn extends StandInServer {
	static final int OK = 0;
	static final int BAD_TOKEN = APIException.AUTHENTICATION_FAIL;
	static final int NOT_OWNER = APIException.AUTHORIZATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;
	static final int CLASH = APIException.ILLEGAL_STATE;
	static final int BAD_DATA = APIException.PAYLOAD_IS_NOT_VALIDATE;
	/** Size of the upload trunks handed out by /file/allocate/. */
	static final int TRUNK_SIZE = 64 * 1024;

	static class Node {
		long id;
		long parent;
		boolean folder;
		String owner;
		String display;
		String attribute;
		byte[] data = new byte[0];
		int version;
		String created = String.valueOf(System.currentTimeMillis());
		String sharecode;
		String sharepassword;
		String nonmemberprivilege;
		final Map<String, String> acl = new LinkedHashMap<String, String>();
		/** In the recycle bin (removed, not yet cleared). */
		boolean deleted;
		/** Changes made in the folder and below it; sync marks a folder registered by /folder/setchangeseq/. */
		long changeseq;
		boolean sync;
		/** A backup folder made by /folder/initbackup/, and the computer it backs up. */
		boolean backup;
		String computerseq;
		/** Share entry (/app/setshareentry/), mark and, for a personal system folder, its raw name. */
		boolean ispublic;
		String markid;
		String system;
		/** Bytes and history of each uploaded version, the first at index 0. */
		final List<byte[]> versions = new ArrayList<byte[]>();
		final LinkedList<HistoryFileBase> history = new LinkedList<HistoryFileBase>();
	}

	static class Upload {
		String owner;
		long parent;
		Long fileid;
		String display;
		String attribute;
		int next = 1;
		String transid;
		String message;
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
	}

	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	private final Map<String, Long> roots = new LinkedHashMap<String, Long>();
	private final Map<Long, Node> nodes = new LinkedHashMap<Long, Node>();
	private final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();
	private final Map<String, Long> accounts = new LinkedHashMap<String, Long>();
	/** Versions made ready by /file/assemblebackupfile/, by "fileid:transid". */
	private final Map<String, byte[]> assembled = new LinkedHashMap<String, byte[]>();

	public static FileRelayStandIn start(int port) throws IOException {
		FileRelayStandIn s = new FileRelayStandIn();
		s.listen(port);
		return s;
	}

	public static void main(String[] args) throws Exception {
		FileRelayStandIn s = start(portArg(args));
		System.out.println("file relay stand-in: " + s.getHttpHost() + " " + s.getHttpsHost());
		// further arguments are user ids to issue tokens for
		for (int i = 1; i < args.length; i++) {
			System.out.println("user " + args[i] + " token " + s.issueToken(args[i]).getToken() + " root folder " + s.rootFolderId(args[i])
					+ " account " + s.accountId(args[i]));
		}
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private FileRelayStandIn() {
		super("filerelay");
		on("/folder/browse/", this::browse);
		on("/folder/create/", this::create);
		on("/folder/rename/", c -> rename(c, true));
		on("/file/rename/", c -> rename(c, false));
		on("/folder/move/", this::moveFolder);
		on("/file/move/", this::moveFile);
		on("/folder/remove/", this::removeFolders);
		on("/file/remove/", this::removeFiles);
		on("/find/propfind/", this::propfind);
		on("/file/allocate/", this::allocate);
		on("/file/trunk/", this::trunk);
		on("/file/fasttrunk/", this::trunk);
		on("/file/bufferdownload/", this::download);
		on("/file/fastdownload/", this::download);
		on("/fsentry/getsharecode/", this::sharecode);
		on("/fsentry/setadvancedsharecode/", this::advancedSharecode);
		on("/fsentry/setacl/", this::setAcl);
		on("/fsentry/getacl/", this::getAcl);
		on("/groupawareentry/listaclfromothers/", this::aclFromOthers);
		on("/groupawareentry/listacltoothers/", this::aclToOthers);
		on("/app/setshareentry/", this::setShareEntry);
		on("/app/deleteshareentry/", this::deleteShareEntry);
		on("/file/allocateinternal/", this::allocateInternal);
		on("/file/trunkinternal/", this::trunkInternal);
		on("/file/downloadinternal/", this::downloadInternal);
		on("/file/assemblebackupfile/", this::assembleBackupFile);
		on("/file/clearrecyclebin/", this::clearFileRecycleBin);
		on("/folder/clearrecyclebin/", this::clearFolderRecycleBin);
		on("/file/getfilehistory/", this::fileHistory);
		on("/file/updateattribute/", this::updateFileAttribute);
		on("/folder/updateattribute/", this::updateFolderAttribute);
		on("/folder/createinternal/", this::createInternal);
		on("/folder/getallchangeseq/", this::allChangeseq);
		on("/folder/getchangeseq/", this::getChangeseq);
		on("/folder/setchangeseq/", this::setChangeseq);
		on("/folder/initbackup/", this::initBackup);
		on("/folder/getbackupusage/", this::backupUsage);
		on("/folder/getpersonalsystemfolder/", this::personalSystemFolder);
		on("/folder/getsharedfolderlist/", this::sharedFolderList);
		on("/folder/getsharingacl/", this::getSharingAcl);
		on("/folder/setsharingacl/", this::setSharingAcl);
		on("/fsentry/fullpathtouch/", this::fullpathTouch);
		on("/fsentry/getentryinfo/", this::entryInfo);
		on("/fsentry/getentrypath/", this::entryPath);
		on("/fsentry/setentrymark/", this::setEntryMark);
		on("/fsentry/sumfoldersize/", this::sumFolderSize);
		on("/inforelay/browsefolder/", this::browseFolder);
	}

	/**
	 * Issues a token for the user (creating the user and a root folder on first use). Its info relay is this
	 * stand-in's HTTPS address; its file relay the HTTP address, as FileRelayAPI reaches the file relay with plain
	 * HTTP clients too (its HTTPS client takes an http:// address as given).
	 */
	public synchronized Token issueToken(String userid) {
		rootFolderId(userid);
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, userid);
		Token token = new Token();
		token.setToken(t);
		token.setUser(userid);
		token.setScrip(scrip());
		token.setInforelay(getHttpsHost());
		token.setFilerelay(getHttpHost());
		return token;
	}

	/** Id of the user's root folder, the parent of the top-level folders and files. */
	public synchronized long rootFolderId(String userid) {
		Long root = roots.get(userid);
		if (root == null) {
			roots.put(userid, root = add(userid, 0, true, null, null).id);
			accounts.put(userid, nextId());
		}
		return root;
	}

	/** Account number of the user, which the internal calls send with the user id. */
	public synchronized long accountId(String userid) {
		rootFolderId(userid);
		return accounts.get(userid);
	}

	private String scrip() {
		return String.valueOf(nextId());
	}

	/** User of the token, or null when this stand-in did not issue it (or it belongs to another user id). */
	private String user(String token, String userid) {
		String owner = token == null ? null : tokens.get(token);
		return owner != null && (userid == null || owner.equals(userid)) ? owner : null;
	}

	/** User id of an internal call, or null when the account number is not that user's. */
	private String user(long account, String userid) {
		Long a = userid == null ? null : accounts.get(userid);
		return a != null && a == account ? userid : null;
	}

	/** Folder id as the API sends it: a number, or a "system.*" name, which is the user's root folder. */
	private Long folderId(String user, String id) {
		if (id == null || id.startsWith("system.")) {
			return rootFolderId(user);
		}
		try {
			return Long.valueOf(id.trim());
		} catch (NumberFormatException e) {
			return null;
		}
	}

	/** Status of access to a node: OK for its owner (or, when reading, a user it is shared with). */
	private int access(String user, Node n, boolean folder, boolean write) {
		if (n == null || n.folder != folder || n.deleted) {
			return NO_SUCH;
		}
		if (n.owner.equals(user) || (!write && n.acl.containsKey(user))) {
			return OK;
		}
		return NOT_OWNER;
	}

	private boolean nameTaken(long parent, String display, long except) {
		for (Node n : nodes.values()) {
			if (n.parent == parent && n.id != except && !n.deleted && n.display != null && n.display.equals(display)) {
				return true;
			}
		}
		return false;
	}

	private List<Node> children(long parent) {
		List<Node> list = new ArrayList<Node>();
		for (Node n : nodes.values()) {
			if (n.parent == parent && n.display != null && !n.deleted) {
				list.add(n);
			}
		}
		return list;
	}

	/** Moves n and all below it to the recycle bin or, with purge, out of the store. */
	private void removeTree(Node n, boolean purge) {
		for (Node child : new ArrayList<Node>(nodes.values())) {
			if (child.parent == n.id && child.display != null) {
				removeTree(child, purge);
			}
		}
		if (purge) {
			nodes.remove(n.id);
		} else {
			n.deleted = true;
		}
	}

	private Node add(String user, long parent, boolean folder, String display, String attribute) {
		Node n = new Node();
		n.id = nextId();
		n.parent = parent;
		n.folder = folder;
		n.owner = user;
		n.display = display;
		n.attribute = attribute;
		nodes.put(n.id, n);
		return n;
	}

	/** Status of making an entry named display in folder parent. */
	private int creatable(String user, Long parent, String display) {
		int status = user == null ? BAD_TOKEN : access(user, parent == null ? null : nodes.get(parent), true, true);
		if (status == OK && (display == null || display.length() == 0)) {
			status = BAD_DATA;
		}
		if (status == OK && nameTaken(parent, display, -1)) {
			status = CLASH;
		}
		return status;
	}

	/** Counts a change in the folder and each folder above it. */
	private void changed(long folder) {
		for (Node p = nodes.get(folder); p != null; p = nodes.get(p.parent)) {
			p.changeseq++;
		}
	}

	/** The backup folder n is in (or is), or null. */
	private Node backupOf(Node n) {
		for (Node p = n; p != null; p = nodes.get(p.parent)) {
			if (p.backup) {
				return p;
			}
		}
		return null;
	}

	/** Adds the files, folders and stored bytes below folder to sum. */
	private void sum(Node folder, long[] sum) {
		for (Node n : children(folder.id)) {
			if (n.folder) {
				sum[1]++;
				sum(n, sum);
			} else {
				sum[0]++;
				sum[2] += n.data.length;
			}
		}
	}

	/** An attribute as the requests send it (the element's content) in the form the response models write: the element. */
	private static String attributeElement(String attribute) {
		return attribute == null ? null : "<attribute>" + attribute + "</attribute>";
	}

	private static byte[] part(byte[] data, long boff, int blen) {
		int from = (int) Math.min(boff, data.length);
		return Arrays.copyOfRange(data, from, (int) Math.min((long) from + blen, data.length));
	}

	private static int crc(byte[] data) {
		CRC32 crc = new CRC32();
		crc.update(data);
		return (int) crc.getValue();
	}

	private static String rawName(Node n) {
		try {
			return n.display == null ? null : Base64.decodeFastToString(n.display);
		} catch (Exception e) {
			return n.display;
		}
	}

	// ---- folders and files

	private synchronized Object browse(Call c) throws Exception {
		FolderBrowseRequest req = c.read(new FolderBrowseRequestStaxUtil.FolderBrowseRequestStaxModel()).getModel();
		FolderBrowseResponse rsp = new FolderBrowseResponse();
		String user = user(req.getToken(), req.getUserid());
		Long id = user == null ? null : folderId(user, req.getFolderid());
		int status = user == null ? BAD_TOKEN : access(user, id == null ? null : nodes.get(id), true, false);
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		if (status == OK) {
			LinkedList<FolderBase> folders = new LinkedList<FolderBase>();
			LinkedList<FileBase> files = new LinkedList<FileBase>();
			for (Node n : children(id)) {
				if (n.folder) {
					FolderBase f = new FolderBase();
					f.setId(String.valueOf(n.id));
					f.setBase64display(n.display);
					f.setAttribute(attributeElement(n.attribute));
					f.setIsowner(n.owner.equals(user));
					f.setIssharing(!n.acl.isEmpty() || n.sharecode != null);
					f.setTreesize((long) children(n.id).size());
					f.setCreatedtime(n.created);
					folders.add(f);
				} else if (req.getFileext() == null || rawName(n).endsWith("." + req.getFileext())) {
					FileBase f = new FileBase();
					f.setId(String.valueOf(n.id));
					f.setBase64display(n.display);
					f.setAttribute(attributeElement(n.attribute));
					f.setSize((long) n.data.length);
					f.setHeadversion(String.valueOf(n.version));
					f.setIsowner(n.owner.equals(user));
					f.setCreatedtime(n.created);
					files.add(f);
				}
			}
			rsp.setFolders(folders);
			rsp.setFiles(files);
			int count = folders.size() + files.size();
			rsp.setPage(new PageRsp(1, count, count, 0));
		}
		return new FolderBrowseResponseStaxUtil.FolderBrowseResponseStaxModel(rsp);
	}

	private synchronized Object create(Call c) throws Exception {
		FolderCreateRequest req = c.read(new FolderCreateRequestStaxUtil.FolderCreateRequestStaxModel()).getModel();
		FolderCreateResponse rsp = new FolderCreateResponse();
		String user = user(req.getToken(), req.getUserid());
		Long parent = req.getParent() == null && user != null ? rootFolderId(user) : req.getParent();
		int status = creatable(user, parent, req.getBase64display());
		if (status == OK) {
			rsp.setId(add(user, parent, true, req.getBase64display(), req.getAttribute()).id);
			changed(parent);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FolderCreateResponseStaxUtil.FolderCreateResponseStaxModel(rsp);
	}

	private synchronized Object rename(Call c, boolean folder) throws Exception {
		RenameRequest req = c.read(new RenameRequestStaxUtil.RenameRequestStaxModel()).getModel();
		RenameResponse rsp = new RenameResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getId());
		int status = user == null ? BAD_TOKEN : access(user, n, folder, true);
		if (status == OK && n.display == null) {
			status = NOT_OWNER; // the root folder has no name
		}
		if (status == OK && nameTaken(n.parent, req.getBase64display(), n.id)) {
			status = CLASH;
		}
		if (status == OK) {
			n.display = req.getBase64display();
			changed(n.parent);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new RenameResponseStaxUtil.RenameResponseStaxModel(rsp);
	}

	/** Moves node id under parent; returns the status. */
	private int move(String user, String id, Long parent, boolean folder) {
		Long nid = user == null ? null : folderId(user, id);
		Node n = nid == null ? null : nodes.get(nid);
		int status = user == null ? BAD_TOKEN : access(user, n, folder, true);
		if (status == OK) {
			status = access(user, parent == null ? null : nodes.get(parent), true, true);
		}
		if (status == OK && nameTaken(parent, n.display, n.id)) {
			status = CLASH;
		}
		// a folder cannot go below itself
		for (Long p = parent; status == OK && p != null && p != 0; p = nodes.get(p) == null ? null : nodes.get(p).parent) {
			if (p == n.id) {
				status = CLASH;
			}
		}
		if (status == OK) {
			changed(n.parent);
			n.parent = parent;
			changed(parent);
		}
		return status;
	}

	private synchronized Object moveFolder(Call c) throws Exception {
		FolderMoveRequest req = c.read(new FolderMoveRequestStaxUtil.FolderMoveRequestStaxModel()).getModel();
		FolderMoveResponse rsp = new FolderMoveResponse();
		rsp.setStatus(move(user(req.getToken(), req.getUserid()), req.getId(), req.getParent(), true));
		rsp.setScrip(scrip());
		return new FolderMoveResponseStaxUtil.FolderMoveResponseStaxModel(rsp);
	}

	private synchronized Object moveFile(Call c) throws Exception {
		FileMoveRequest req = c.read(new FileMoveRequestStaxUtil.FileMoveRequestStaxModel()).getModel();
		FileMoveResponse rsp = new FileMoveResponse();
		rsp.setStatus(move(user(req.getToken(), req.getUserid()), req.getId(), req.getParent(), false));
		rsp.setScrip(scrip());
		return new FileMoveResponseStaxUtil.FileMoveResponseStaxModel(rsp);
	}

	/** Removes the comma-separated ids (all or none); returns the status. */
	private int remove(String user, String ids, boolean folder) {
		if (user == null) {
			return BAD_TOKEN;
		}
		List<Node> found = new ArrayList<Node>();
		for (String id : ids == null ? new String[0] : ids.split(",")) {
			Long nid = folderId(user, id);
			Node n = nid == null ? null : nodes.get(nid);
			int status = access(user, n, folder, true);
			if (status == OK && n.display == null) {
				status = NOT_OWNER;
			}
			if (status != OK) {
				return status;
			}
			found.add(n);
		}
		if (found.isEmpty()) {
			return BAD_DATA;
		}
		for (Node n : found) {
			removeTree(n, false);
			changed(n.parent);
		}
		return OK;
	}

	private synchronized Object removeFolders(Call c) throws Exception {
		FolderRemoveRequest req = c.read(new FolderRemoveRequestStaxUtil.FolderRemoveRequestStaxModel()).getModel();
		FolderRemoveResponse rsp = new FolderRemoveResponse();
		rsp.setStatus(remove(user(req.getToken(), req.getUserid()), req.getId(), true));
		rsp.setScrip(scrip());
		return new FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxModel(rsp);
	}

	private synchronized Object removeFiles(Call c) throws Exception {
		FileRemoveRequest req = c.read(new FileRemoveRequestStaxUtil.FileRemoveRequestStaxModel()).getModel();
		FolderRemoveResponse rsp = new FolderRemoveResponse();
		rsp.setStatus(remove(user(req.getToken(), req.getUserid()), req.getId(), false));
		rsp.setScrip(scrip());
		return new FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxModel(rsp);
	}

	/** Finds an entry by parent and name. */
	private synchronized Object propfind(Call c) throws Exception {
		PropfindRequest req = c.read(new PropfindRequestStaxUtil.PropfindRequestStaxModel()).getModel();
		PropfindResponse rsp = new PropfindResponse();
		String user = user(req.getToken(), req.getUserid());
		Long parent = user == null ? null : folderId(user, req.getParent());
		int status = user == null ? BAD_TOKEN : access(user, parent == null ? null : nodes.get(parent), true, false);
		rsp.setType("none");
		if (status == OK) {
			for (Node n : children(parent)) {
				if (n.display.equals(req.getBase64display())) {
					rsp.setType(n.folder ? "folder" : "file");
					rsp.setId(n.id);
					rsp.setSize(n.data.length);
					rsp.setAttribute(n.attribute);
					rsp.setOwner(n.owner);
				}
			}
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new PropfindResponseStaxUtil.PropfindResponseStaxModel(rsp);
	}

	// ---- upload and download

	/** Opens an upload of display into folder (or of a new version of fileid); returns the status. */
	private int allocate(Upload up, String user, String folder, String fileid, String display, String attribute) {
		Long parent = user == null ? null : folderId(user, folder);
		int status = user == null ? BAD_TOKEN : access(user, parent == null ? null : nodes.get(parent), true, true);
		if (status == OK && fileid != null && !fileid.startsWith("system.")) {
			// a new version of an existing file
			up.fileid = folderId(user, fileid);
			status = access(user, up.fileid == null ? null : nodes.get(up.fileid), false, true);
		} else if (status == OK && (display == null || nameTaken(parent, display, -1))) {
			status = display == null ? BAD_DATA : CLASH;
		}
		if (status == OK) {
			up.owner = user;
			up.parent = parent;
			up.display = display;
			up.attribute = attribute;
			up.transid = UUID.randomUUID().toString().replace("-", "");
			uploads.put(up.transid, up);
		}
		return status;
	}

	private synchronized Object allocate(Call c) throws Exception {
		FileAllocateRequest req = c.read(new FileAllocateRequestStaxUtil.FileAllocateRequestStaxModel()).getModel();
		FileAllocateResponse rsp = new FileAllocateResponse();
		Upload up = new Upload();
		int status = allocate(up, user(req.getToken(), req.getUserid()), req.getFolder(), req.getFileid(), req.getBase64display(), req.getAttribute());
		if (status == OK) {
			rsp.setTransid(up.transid);
			rsp.setTrunksize(TRUNK_SIZE);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FileAllocateResponseStaxUtil.FileAllocateResponseStaxModel(rsp);
	}

	private synchronized Object allocateInternal(Call c) throws Exception {
		FileAllocateInternalRequest req = c.read(new FileAllocateInternalRequestStaxUtil.FileAllocateInternalRequestStaxModel()).getModel();
		FileAllocateInternalResponse rsp = new FileAllocateInternalResponse();
		Upload up = new Upload();
		int status = allocate(up, user(req.getAccount(), req.getUserid()), req.getFolder(), req.getFileid(), req.getBase64display(), req.getAttribute());
		if (status == OK) {
			rsp.setTransid(up.transid);
			rsp.setTrunksize(TRUNK_SIZE);
		}
		rsp.setStatus(status);
		return new FileAllocateInternalResponseStaxUtil.FileAllocateInternalResponseStaxModel(rsp);
	}

	/** Adds one trunk to the upload up (null when unknown); the final one stores the file. Returns the status. */
	private int trunk(Upload up, String user, int sequence, boolean isfinal, int crc, String base64) {
		int status = user == null ? BAD_TOKEN : up == null || !up.owner.equals(user) ? NO_SUCH : OK;
		if (status == OK && sequence != up.next) {
			status = BAD_DATA;
			up.message = "expected trunk " + up.next;
		}
		if (status == OK) {
			byte[] data = base64 == null ? new byte[0] : Base64.decode(base64);
			if (data.length > 0 && crc != crc(data)) {
				status = BAD_DATA;
				up.message = "crc mismatch in trunk " + sequence;
			} else {
				up.data.write(data, 0, data.length);
				up.next++;
			}
		}
		if (status == OK && isfinal) {
			uploads.remove(up.transid);
			Node n = up.fileid == null ? null : nodes.get(up.fileid);
			if (n == null) {
				n = add(up.owner, up.parent, false, up.display, null);
			}
			n.attribute = up.attribute != null ? up.attribute : n.attribute;
			n.data = up.data.toByteArray();
			n.version++;
			n.versions.add(n.data);
			n.history.add(new HistoryFileBase(String.valueOf(n.version), String.valueOf(System.currentTimeMillis()), n.data.length, user));
			changed(n.parent);
			up.fileid = n.id;
		}
		return status;
	}

	private synchronized Object trunk(Call c) throws Exception {
		FileTrunkRequest req = c.read(new FileTrunkRequestStaxUtil.FileTrunkRequestStaxModel()).getModel();
		FileTrunkResponse rsp = new FileTrunkResponse();
		Upload up = req.getTransid() == null ? null : uploads.get(req.getTransid());
		int status = trunk(up, user(req.getToken(), req.getUserid()), req.getSequence(), req.getIsfinal(), req.getCrc(), req.getData());
		if (up != null) {
			rsp.setMessage(up.message);
		}
		if (status == OK && req.getIsfinal()) {
			rsp.setFileid(String.valueOf(up.fileid));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FileTrunkResponseStaxUtil.FileTrunkResponseStaxModel(rsp);
	}

	private synchronized Object trunkInternal(Call c) throws Exception {
		FileTrunkInternalRequest req = c.read(new FileTrunkInternalRequestStaxUtil.FileTrunkInternalRequestStaxModel()).getModel();
		FileTrunkInternalResponse rsp = new FileTrunkInternalResponse();
		Upload up = req.getTransid() == null ? null : uploads.get(req.getTransid());
		int status = trunk(up, user(req.getAccount(), req.getUserid()), req.getSequence(), req.getIsfinal(), req.getCrc(), req.getData());
		if (up != null) {
			rsp.setMessage(up.message);
		}
		if (status == OK && req.getIsfinal()) {
			rsp.setFileid(String.valueOf(up.fileid));
		}
		rsp.setStatus(status);
		return new FileTrunkInternalResponseStaxUtil.FileTrunkInternalResponseStaxModel(rsp);
	}

	/** Reads a file's bytes, or with a transid of /file/assemblebackupfile/ the version it made ready. */
	private synchronized Object download(Call c) throws Exception {
		BufferDownloadRequest req = c.read(new BufferDownloadRequestStaxUtil.BufferDownloadRequestStaxModel()).getModel();
		BufferDownloadResponse rsp = new BufferDownloadResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFileid());
		int status = user == null ? BAD_TOKEN : access(user, n, false, false);
		if (status == OK && (req.getBoff() < 0 || req.getBlen() < 0)) {
			status = BAD_DATA;
		}
		if (status == OK) {
			byte[] data = assembled.containsKey(n.id + ":" + req.getTransid()) ? assembled.get(n.id + ":" + req.getTransid()) : n.data;
			byte[] part = part(data, req.getBoff(), req.getBlen());
			rsp.setSize(data.length);
			rsp.setBlen(part.length);
			rsp.setCrc(crc(part));
			rsp.setData(Base64.encodeToString(part));
			rsp.setTransid(req.getTransid());
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new BufferDownloadResponseStaxUtil.BufferDownloadResponseStaxModel(rsp);
	}

	private synchronized Object downloadInternal(Call c) throws Exception {
		BufferDownloadInternalRequest req = c.read(new BufferDownloadInternalRequestStaxUtil.BufferDownloadInternalRequestStaxModel()).getModel();
		BufferDownloadInternalResponse rsp = new BufferDownloadInternalResponse();
		String user = user(req.getAccount(), req.getUserid());
		Node n = nodes.get(req.getFileid());
		int status = user == null ? BAD_TOKEN : access(user, n, false, false);
		if (status == OK && (req.getBoff() < 0 || req.getBlen() < 0)) {
			status = BAD_DATA;
		}
		if (status == OK) {
			byte[] part = part(n.data, req.getBoff(), req.getBlen());
			rsp.setSize(n.data.length);
			rsp.setBlen(part.length);
			rsp.setCrc(crc(part));
			rsp.setData(Base64.encodeToString(part));
		}
		rsp.setStatus(status);
		return new BufferDownloadInternalResponseStaxUtil.BufferDownloadInternalResponseStaxModel(rsp);
	}

	/** Makes a version of a file ready for download under a new transid. */
	private synchronized Object assembleBackupFile(Call c) throws Exception {
		AssembleBackupFileRequest req = c.read(new AssembleBackupFileRequestStaxUtil.AssembleBackupFileRequestStaxModel()).getModel();
		AssembleBackupFileResponse rsp = new AssembleBackupFileResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFileid());
		int status = user == null ? BAD_TOKEN : access(user, n, false, false);
		if (status == OK && (req.getVersion() < 1 || req.getVersion() > n.versions.size())) {
			status = NO_SUCH;
		}
		if (status == OK) {
			String transid = UUID.randomUUID().toString().replace("-", "");
			assembled.put(n.id + ":" + transid, n.versions.get(req.getVersion() - 1));
			rsp.setFileid(n.id);
			rsp.setVersion(req.getVersion());
			rsp.setTransid(transid);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new AssembleBackupFileResponseStaxUtil.AssembleBackupFileResponseStaxModel(rsp);
	}

	// ---- share codes and ACLs

	private String shareUri(Node n) {
		return getHttpsHost() + "/sharecode/" + n.sharecode;
	}

	private synchronized Object sharecode(Call c) throws Exception {
		GetSharecodeRequest req = c.read(new GetSharecodeRequestStaxUtil.GetSharecodeRequestStaxModel()).getModel();
		GetSharecodeResponse rsp = new GetSharecodeResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = req.getEntryid() == null ? null : nodes.get(req.getEntryid());
		// entry type 0 is a folder, 1 a file (FileRelayAPI.ShareType)
		int status = user == null ? BAD_TOKEN : access(user, n, req.getEntrytype() == 0, true);
		if (status == OK) {
			if (n.sharecode == null) {
				n.sharecode = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
			}
			if (req.getPassword() != null) {
				n.sharepassword = req.getPassword();
			}
			rsp.setSharecode(n.sharecode);
			rsp.setUri(shareUri(n));
			rsp.setIspasswordneeded(n.sharepassword == null ? 0 : 1);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetSharecodeResponseStaxUtil.GetSharecodeResponseStaxModel(rsp);
	}

	private synchronized Object advancedSharecode(Call c) throws Exception {
		SetAdvancedShareCodeRequest req = c.read(new SetAdvancedShareCodeRequestStaxUtil.SetAdvancedShareCodeRequestStaxModel()).getModel();
		SetAdvancedShareCodeResponse rsp = new SetAdvancedShareCodeResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = req.getEntryid() == null ? null : nodes.get(req.getEntryid());
		int status = user == null ? BAD_TOKEN : access(user, n, req.getIsfolder() == null || req.getIsfolder() != 0, true);
		if (status == OK) {
			ArrayList<String> invalid = new ArrayList<String>();
			if (req.getClearshare() != null && req.getClearshare() == 1) {
				n.sharecode = null;
				n.sharepassword = null;
				n.acl.clear();
			} else {
				if (n.sharecode == null) {
					n.sharecode = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
				}
				if (req.getClearpassword() != null && req.getClearpassword() == 1) {
					n.sharepassword = null;
				} else if (req.getPassword() != null) {
					n.sharepassword = req.getPassword();
				}
				if (req.getShareforuserid() != null) {
					for (String u : req.getShareforuserid()) {
						if (roots.containsKey(u)) {
							n.acl.put(u, "1");
						} else {
							invalid.add(u);
						}
					}
				}
			}
			rsp.setSharecode(n.sharecode);
			rsp.setIspasswordneeded(n.sharepassword == null ? 0 : 1);
			rsp.setShareforuserid(new ArrayList<String>(n.acl.keySet()));
			rsp.setInvaliduserid(invalid);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SetAdvancedShareCodeResponseStaxUtil.SetAdvancedShareCodeResponseStaxModel(rsp);
	}

	private static ArrayList<ACLEntry> aclOf(Node n) {
		ArrayList<ACLEntry> list = new ArrayList<ACLEntry>();
		for (Map.Entry<String, String> e : n.acl.entrySet()) {
			list.add(new ACLEntry(e.getKey(), e.getValue()));
		}
		return list;
	}

	private synchronized Object setAcl(Call c) throws Exception {
		SetACLRequest req = c.read(new SetACLRequestStaxUtil.SetACLRequestStaxModel()).getModel();
		SetACLResponse rsp = new SetACLResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = req.getEntryid() == null ? null : nodes.get(req.getEntryid());
		int status = user == null ? BAD_TOKEN : access(user, n, req.getIsfolder() == null || req.getIsfolder() != 0, true);
		if (status == OK) {
			ArrayList<String> invalid = new ArrayList<String>();
			if (req.getClearshare() != null && req.getClearshare() == 1) {
				n.acl.clear();
				n.sharecode = null;
			}
			if (req.getAcls() != null) {
				for (ACLEntry e : req.getAcls()) {
					if (!roots.containsKey(e.getShareforuserid()) || e.getShareforuserid().equals(user)) {
						invalid.add(e.getShareforuserid());
					} else if (e.getPrivilege() == null || "0".equals(e.getPrivilege())) {
						n.acl.remove(e.getShareforuserid());
					} else {
						n.acl.put(e.getShareforuserid(), e.getPrivilege());
					}
				}
			}
			if (req.getNonmemberprivilege() != null) {
				n.nonmemberprivilege = req.getNonmemberprivilege();
			}
			if (!n.acl.isEmpty() && n.sharecode == null) {
				n.sharecode = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
			}
			rsp.setSharecode(n.sharecode);
			rsp.setAcls(aclOf(n));
			rsp.setNonmemberprivilege(n.nonmemberprivilege);
			rsp.setInvaliduserid(invalid);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SetACLResponseStaxUtil.SetACLResponseStaxModel(rsp);
	}

	private synchronized Object getAcl(Call c) throws Exception {
		GetACLRequest req = c.read(new GetACLRequestStaxUtil.GetACLRequestStaxModel()).getModel();
		GetACLResponse rsp = new GetACLResponse();
		String user = user(req.getToken(), req.getUserid());
		Long id = user == null ? null : folderId(user, req.getEntryid());
		Node n = id == null ? null : nodes.get(id);
		int status = user == null ? BAD_TOKEN : access(user, n, !"0".equals(req.getIsfolder()), false);
		if (status == OK) {
			rsp.setSharecode(n.sharecode);
			rsp.setIspasswordneeded(n.sharepassword == null ? 0 : 1);
			rsp.setAcls(aclOf(n));
			rsp.setNonmemberprivilege(n.nonmemberprivilege);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetACLResponseStaxUtil.GetACLResponseStaxModel(rsp);
	}

	/** Entries other users share with the caller. */
	private synchronized Object aclFromOthers(Call c) throws Exception {
		ListACLFromOthersRequest req = c.read(new ListACLFromOthersRequestStaxUtil.ListACLFromOthersRequestStaxModel()).getModel();
		ListACLFromOthersResponse rsp = new ListACLFromOthersResponse();
		String user = user(req.getToken(), req.getUserid());
		rsp.setStatus(user == null ? BAD_TOKEN : OK);
		ArrayList<ListACLFromOthersEntry> list = new ArrayList<ListACLFromOthersEntry>();
		if (user != null) {
			for (Node n : nodes.values()) {
				if (n.acl.containsKey(user)) {
					list.add(new ListACLFromOthersEntry(n.owner, n.id, n.folder, n.sharepassword != null, rawName(n), n.acl.get(user),
							roots.get(n.owner), false));
				}
			}
		}
		rsp.setEntrys(list);
		return new ListACLFromOthersResponseStaxUtil.ListACLFromOthersResponseStaxModel(rsp);
	}

	/** Entries of the caller shared with other users. */
	private synchronized Object aclToOthers(Call c) throws Exception {
		ListACLToOthersRequest req = c.read(new ListACLToOthersRequestStaxUtil.ListACLToOthersRequestStaxModel()).getModel();
		ListACLToOthersResponse rsp = new ListACLToOthersResponse();
		String user = user(req.getToken(), req.getUserid());
		rsp.setStatus(user == null ? BAD_TOKEN : OK);
		ArrayList<ListACLToOthersEntry> list = new ArrayList<ListACLToOthersEntry>();
		if (user != null) {
			for (Node n : nodes.values()) {
				if (n.owner.equals(user) && !n.acl.isEmpty()) {
					list.add(new ListACLToOthersEntry(n.id, n.folder, rawName(n), n.nonmemberprivilege, roots.get(user)));
				}
			}
		}
		rsp.setEntrys(list);
		return new ListACLToOthersResponseStaxUtil.ListACLToOthersResponseStaxModel(rsp);
	}

	// ---- recycle bin

	/** Clears the ids (all or none; without ids every entry of the kind) from the user's recycle bin. */
	private int clearRecycleBin(String user, List<String> ids, boolean folder) {
		if (user == null) {
			return BAD_TOKEN;
		}
		List<Node> found = new ArrayList<Node>();
		for (Node n : nodes.values()) {
			if ((ids == null || ids.isEmpty()) && n.deleted && n.folder == folder && n.owner.equals(user)) {
				found.add(n);
			}
		}
		for (String id : ids == null ? new ArrayList<String>() : ids) {
			Long nid = folderId(user, id);
			Node n = nid == null ? null : nodes.get(nid);
			if (n == null || !n.deleted || n.folder != folder) {
				return NO_SUCH;
			}
			if (!n.owner.equals(user)) {
				return NOT_OWNER;
			}
			found.add(n);
		}
		for (Node n : found) {
			removeTree(n, true);
		}
		return OK;
	}

	private synchronized Object clearFileRecycleBin(Call c) throws Exception {
		FileClearRecycleBinRequest req = c.read(new FileClearRecycleBinRequestStaxUtil.FileClearRecycleBinRequestStaxModel()).getModel();
		FileClearRecycleBinResponse rsp = new FileClearRecycleBinResponse();
		rsp.setStatus(clearRecycleBin(user(req.getToken(), req.getUserid()), req.getFileid(), false));
		rsp.setScrip(scrip());
		return new FileClearRecycleBinResponseStaxUtil.FileClearRecycleBinResponseStaxModel(rsp);
	}

	private synchronized Object clearFolderRecycleBin(Call c) throws Exception {
		FolderClearRecycleBinRequest req = c.read(new FolderClearRecycleBinRequestStaxUtil.FolderClearRecycleBinRequestStaxModel()).getModel();
		FolderClearRecycleBinResponse rsp = new FolderClearRecycleBinResponse();
		rsp.setStatus(clearRecycleBin(user(req.getToken(), req.getUserid()), req.getFolderid(), true));
		rsp.setScrip(scrip());
		return new FolderClearRecycleBinResponseStaxUtil.FolderClearRecycleBinResponseStaxModel(rsp);
	}

	// ---- history and attributes

	private synchronized Object fileHistory(Call c) throws Exception {
		GetFileHistoryRequest req = c.read(new GetFileHistoryRequestStaxUtil.GetFileHistoryRequestStaxModel()).getModel();
		GetFileHistoryResponse rsp = new GetFileHistoryResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFileid());
		int status = user == null ? BAD_TOKEN : access(user, n, false, false);
		if (status == OK) {
			rsp.setFileid(n.id);
			rsp.setParent(n.parent);
			rsp.setBase64display(n.display);
			rsp.setFilehistory(new FileHistory(new LinkedList<HistoryFileBase>(n.history)));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetFileHistoryResponseStaxUtil.GetFileHistoryResponseStaxModel(rsp);
	}

	/** Sets the attribute of a file or folder; returns the status. */
	private int setAttribute(String user, Long id, boolean folder, String attribute) {
		Node n = nodes.get(id);
		int status = user == null ? BAD_TOKEN : access(user, n, folder, true);
		if (status == OK) {
			n.attribute = attribute;
			changed(folder ? n.id : n.parent);
		}
		return status;
	}

	private synchronized Object updateFileAttribute(Call c) throws Exception {
		UpdateFileAttributeRequest req = c.read(new UpdateFileAttributeRequestStaxUtil.UpdateFileAttributeRequestStaxModel()).getModel();
		UpdateFileAttributeResponse rsp = new UpdateFileAttributeResponse();
		rsp.setStatus(setAttribute(user(req.getToken(), req.getUserid()), req.getFileid(), false, req.getAttribute()));
		rsp.setScrip(scrip());
		return new UpdateFileAttributeResponseStaxUtil.UpdateFileAttributeResponseStaxModel(rsp);
	}

	private synchronized Object updateFolderAttribute(Call c) throws Exception {
		UpdateFolderAttributeRequest req = c.read(new UpdateFolderAttributeRequestStaxUtil.UpdateFolderAttributeRequestStaxModel()).getModel();
		UpdateFolderAttributeResponse rsp = new UpdateFolderAttributeResponse();
		rsp.setStatus(setAttribute(user(req.getToken(), req.getUserid()), req.getFolder(), true, req.getAttribute()));
		rsp.setScrip(scrip());
		return new UpdateFolderAttributeResponseStaxUtil.UpdateFolderAttributeResponseStaxModel(rsp);
	}

	private synchronized Object createInternal(Call c) throws Exception {
		FolderCreateInternalRequest req = c.read(new FolderCreateInternalRequestStaxUtil.FolderCreateInternalRequestStaxModel()).getModel();
		FolderCreateInternalResponse rsp = new FolderCreateInternalResponse();
		String user = user(req.getAccount(), req.getUserid());
		Long parent = req.getParent() == 0 && user != null ? rootFolderId(user) : req.getParent();
		int status = creatable(user, parent, req.getBase64display());
		if (status == OK) {
			rsp.setId(add(user, parent, true, req.getBase64display(), req.getAttribute()).id);
			changed(parent);
		}
		rsp.setStatus(status);
		return new FolderCreateInternalResponseStaxUtil.FolderCreateInternalResponseStaxModel(rsp);
	}

	// ---- change sequences

	/** The user's folders registered by /folder/setchangeseq/, with the changes made in each. */
	private synchronized Object allChangeseq(Call c) throws Exception {
		GetallchangeseqRequest req = c.read(new GetallchangeseqRequestStaxUtil.GetallchangeseqRequestStaxModel()).getModel();
		GetallchangeseqResponse rsp = new GetallchangeseqResponse();
		String user = user(req.getToken(), req.getUserid());
		ArrayList<SyncFolderBase> list = new ArrayList<SyncFolderBase>();
		for (Node n : nodes.values()) {
			if (n.sync && !n.deleted && n.owner.equals(user)) {
				list.add(new SyncFolderBase(n.id, n.changeseq));
			}
		}
		rsp.setSyncfolder(list);
		rsp.setStatus(user == null ? BAD_TOKEN : OK);
		rsp.setScrip(scrip());
		return new GetallchangeseqResponseStaxUtil.GetallchangeseqResponseStaxModel(rsp);
	}

	private synchronized Object getChangeseq(Call c) throws Exception {
		GetchangeseqRequest req = c.read(new GetchangeseqRequestStaxUtil.GetchangeseqRequestStaxModel()).getModel();
		GetchangeseqResponse rsp = new GetchangeseqResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFolderid());
		int status = user == null ? BAD_TOKEN : access(user, n, true, false);
		if (status == OK) {
			rsp.setChangeseq(String.valueOf(n.changeseq));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetchangeseqResponseStaxUtil.GetchangeseqResponseStaxModel(rsp);
	}

	private synchronized Object setChangeseq(Call c) throws Exception {
		SetchangeseqRequest req = c.read(new SetchangeseqRequestStaxUtil.SetchangeseqRequestStaxModel()).getModel();
		SetchangeseqResponse rsp = new SetchangeseqResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFolderid());
		int status = user == null ? BAD_TOKEN : access(user, n, true, true);
		if (status == OK) {
			n.sync = true;
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SetchangeseqResponseStaxUtil.SetchangeseqResponseStaxModel(rsp);
	}

	/** Touches every folder on the path of an entry: each counts a change. */
	private synchronized Object fullpathTouch(Call c) throws Exception {
		FullpathtouchRequest req = c.read(new FullpathtouchRequestStaxUtil.FullpathtouchRequestStaxModel()).getModel();
		FullpathtouchResponse rsp = new FullpathtouchResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getEntryid());
		int status = user == null ? BAD_TOKEN : access(user, n, n != null && n.folder, true);
		if (status == OK) {
			changed(n.folder ? n.id : n.parent);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FullpathtouchResponseStaxUtil.FullpathtouchResponseStaxModel(rsp);
	}

	// ---- backup

	/** The user's backup folder of that name and computer (a new one when asked or when there is none). */
	private synchronized Object initBackup(Call c) throws Exception {
		InitBackupRequest req = c.read(new InitBackupRequestStaxUtil.InitBackupRequestStaxModel()).getModel();
		InitBackupResponse rsp = new InitBackupResponse();
		String user = user(req.getToken(), req.getUserid());
		Long root = user == null ? null : rootFolderId(user);
		for (Node n : root == null || req.getCreatenew() == 1 ? new ArrayList<Node>() : children(root)) {
			if (n.backup && n.display.equals(req.getBase64display()) && Objects.equals(n.computerseq, req.getComputerseq())) {
				rsp.setId(n.id);
			}
		}
		int status = rsp.getId() != null ? OK : creatable(user, root, req.getBase64display());
		if (status == OK && rsp.getId() == null) {
			Node n = add(user, root, true, req.getBase64display(), req.getAttribute());
			n.backup = true;
			n.computerseq = req.getComputerseq();
			changed(root);
			rsp.setId(n.id);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new InitBackupResponseStaxUtil.InitBackupResponseStaxModel(rsp);
	}

	/** Bytes and files stored in the user's backup folders (of the computer, when named). */
	private synchronized Object backupUsage(Call c) throws Exception {
		GetBackupUsageRequest req = c.read(new GetBackupUsageRequestStaxUtil.GetBackupUsageRequestStaxModel()).getModel();
		GetBackupUsageResponse rsp = new GetBackupUsageResponse();
		String user = user(req.getToken(), req.getUserid());
		long[] sum = new long[3];
		for (Node n : nodes.values()) {
			if (n.backup && !n.deleted && n.owner.equals(user) && (req.getComputerseq() == null || req.getComputerseq().equals(n.computerseq))) {
				sum(n, sum);
			}
		}
		rsp.setDiskuage(sum[2]);
		rsp.setFilecount((int) sum[0]);
		rsp.setStatus(user == null ? BAD_TOKEN : OK);
		rsp.setScrip(scrip());
		return new GetBackupUsageResponseStaxUtil.GetBackupUsageResponseStaxModel(rsp);
	}

	/** The user's personal system folder of that raw name, made on first use. */
	private synchronized Object personalSystemFolder(Call c) throws Exception {
		GetPersonalSystemFolderRequest req = c.read(new GetPersonalSystemFolderRequestStaxUtil.GetPersonalSystemFolderRequestStaxModel()).getModel();
		GetPersonalSystemFolderResponse rsp = new GetPersonalSystemFolderResponse();
		String user = user(req.getToken(), req.getUserid());
		String raw = req.getRawfoldername();
		int status = user == null ? BAD_TOKEN : raw == null || raw.length() == 0 ? BAD_DATA : OK;
		if (status == OK) {
			for (Node n : nodes.values()) {
				if (raw.equals(n.system) && !n.deleted && n.owner.equals(user)) {
					rsp.setFolderid(n.id);
				}
			}
			if (rsp.getFolderid() == -999L) {
				Node n = add(user, rootFolderId(user), true, Base64.encodeToBase64String(raw), null);
				n.system = raw;
				changed(n.parent);
				rsp.setFolderid(n.id);
			}
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetPersonalSystemFolderResponseStaxUtil.GetPersonalSystemFolderResponseStaxModel(rsp);
	}

	// ---- sharing ACLs and share entries

	/** Folders other users share with the caller, with the caller's privilege. */
	private synchronized Object sharedFolderList(Call c) throws Exception {
		GetSharedFolderListRequest req = c.read(new GetSharedFolderListRequestStaxUtil.GetSharedFolderListRequestStaxModel()).getModel();
		GetSharedFolderListResponse rsp = new GetSharedFolderListResponse();
		String user = user(req.getToken(), req.getUserid());
		LinkedList<SharedFolderBase> list = new LinkedList<SharedFolderBase>();
		for (Node n : nodes.values()) {
			if (n.folder && !n.deleted && n.acl.containsKey(user)) {
				list.add(new SharedFolderBase(String.valueOf(n.id), n.display, attributeElement(n.attribute), n.acl.get(user)));
			}
		}
		rsp.setFolders(list);
		rsp.setStatus(user == null ? BAD_TOKEN : OK);
		rsp.setScrip(scrip());
		return new GetSharedFolderListResponseStaxUtil.GetSharedFolderListResponseStaxModel(rsp);
	}

	private synchronized Object getSharingAcl(Call c) throws Exception {
		GetSharedFolderACLRequest req = c.read(new GetSharedFolderACLRequestStaxUtil.GetSharedFolderACLRequestStaxModel()).getModel();
		GetSharedFolderACLResponse rsp = new GetSharedFolderACLResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFolder());
		int status = user == null ? BAD_TOKEN : access(user, n, true, false);
		if (status == OK) {
			rsp.setContact(new ArrayList<String>(n.acl.keySet()));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetSharedFolderACLResponseStaxUtil.GetSharedFolderACLResponseStaxModel(rsp);
	}

	/** Shares the folder with just the contacts (user ids; one unknown refuses all). */
	private synchronized Object setSharingAcl(Call c) throws Exception {
		SetSharedFolderACLRequest req = c.read(new SetSharedFolderACLRequestStaxUtil.SetSharedFolderACLRequestStaxModel()).getModel();
		SetSharedFolderACLResponse rsp = new SetSharedFolderACLResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFolder());
		int status = user == null ? BAD_TOKEN : access(user, n, true, true);
		List<String> contacts = new ArrayList<String>();
		for (Object o : req.getContact() == null ? new ArrayList<Object>() : req.getContact()) {
			contacts.add(String.valueOf(o));
			if (status == OK && (!roots.containsKey(String.valueOf(o)) || user.equals(o))) {
				status = NO_SUCH;
			}
		}
		if (status == OK) {
			n.acl.keySet().retainAll(contacts);
			for (String u : contacts) {
				if (!n.acl.containsKey(u)) {
					n.acl.put(u, "1");
				}
			}
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SetSharedFolderACLResponseStaxUtil.SetSharedFolderACLResponseStaxModel(rsp);
	}

	/** Makes an entry (type 0 folder, 1 file) public or not; returns the status. */
	private int shareEntry(String user, Node n, int entrytype, boolean on) {
		int status = user == null ? BAD_TOKEN : access(user, n, entrytype == 0, true);
		if (status == OK) {
			n.ispublic = on;
		}
		return status;
	}

	private synchronized Object setShareEntry(Call c) throws Exception {
		SetShareEntryRequest req = c.read(new SetShareEntryRequestStaxUtil.SetShareEntryRequestStaxModel()).getModel();
		SetShareEntryResponse rsp = new SetShareEntryResponse();
		String user = user(req.getToken(), req.getUserid());
		Long id = user == null || req.getEntryid() == null ? null : folderId(user, req.getEntryid());
		rsp.setStatus(shareEntry(user, id == null ? null : nodes.get(id), req.getEntrytype(), true));
		rsp.setScrip(scrip());
		return new SetShareEntryResponseStaxUtil.SetShareEntryResponseStaxModel(rsp);
	}

	private synchronized Object deleteShareEntry(Call c) throws Exception {
		DeleteShareEntryRequest req = c.read(new DeleteShareEntryRequestStaxUtil.DeleteShareEntryRequestStaxModel()).getModel();
		DeleteShareEntryResponse rsp = new DeleteShareEntryResponse();
		rsp.setStatus(shareEntry(user(req.getToken(), req.getUserid()), nodes.get(req.getEntryid()), req.getEntrytype(), false));
		rsp.setScrip(scrip());
		return new DeleteShareEntryResponseStaxUtil.DeleteShareEntryResponseStaxModel(rsp);
	}

	// ---- entry info, path, marks and sizes

	private synchronized Object entryInfo(Call c) throws Exception {
		GetEntryInfoRequest req = c.read(new GetEntryInfoRequestStaxUtil.GetEntryInfoRequestStaxModel()).getModel();
		GetEntryInfoResponse rsp = new GetEntryInfoResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getEntryid());
		int status = user == null ? BAD_TOKEN : access(user, n, req.getIsfolder(), false);
		if (status == OK) {
			rsp.setIsfolder(n.folder);
			rsp.setDisplay(n.display);
			rsp.setParent(n.parent);
			rsp.setAttribute(attributeElement(n.attribute));
			if (n.folder) {
				rsp.setTreesize((long) children(n.id).size());
			} else {
				rsp.setHeadversion((long) n.version);
				rsp.setFilesize((long) n.data.length);
			}
			rsp.setIsbackup(backupOf(n) != null);
			rsp.setIspublic(n.ispublic);
			rsp.setCreatedtime(n.created);
			rsp.setOwner(n.owner);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetEntryInfoResponseStaxUtil.GetEntryInfoResponseStaxModel(rsp);
	}

	/** Ids and names of the folders from the top down to the entry: "root:id:..." and Base64 of ":name:...". */
	private synchronized Object entryPath(Call c) throws Exception {
		GetEntryPathRequest req = c.read(new GetEntryPathRequestStaxUtil.GetEntryPathRequestStaxModel()).getModel();
		GetEntryPathResponse rsp = new GetEntryPathResponse();
		String user = user(req.getToken(), req.getUserid());
		Long id = user == null || req.getEntryid() == null ? null : folderId(user, req.getEntryid());
		Node n = id == null ? null : nodes.get(id);
		int status = user == null ? BAD_TOKEN : access(user, n, n != null && n.folder, false);
		if (status == OK && n.display == null) {
			status = NOT_OWNER; // the root folder has no path
		}
		if (status == OK) {
			String ids = String.valueOf(n.id);
			String names = rawName(n);
			for (Node p = nodes.get(n.parent); p != null && p.display != null; p = nodes.get(p.parent)) {
				ids = p.id + ":" + ids;
				names = rawName(p) + ":" + names;
				n = p;
			}
			rsp.setAncestorid(n.parent + ":" + ids);
			rsp.setAncestorname(Base64.encodeToBase64String(":" + names));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new GetEntryPathResponseStaxUtil.GetEntryPathResponseStaxModel(rsp);
	}

	private synchronized Object setEntryMark(Call c) throws Exception {
		SetEntryMarkRequest req = c.read(new SetEntryMarkRequestStaxUtil.SetEntryMarkRequestStaxModel()).getModel();
		SetEntryMarkResponse rsp = new SetEntryMarkResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getEntryid());
		int status = user == null ? BAD_TOKEN : access(user, n, req.getIsfolder() != 0, true);
		if (status == OK) {
			n.markid = req.getMarkid();
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SetEntryMarkResponseStaxUtil.SetEntryMarkResponseStaxModel(rsp);
	}

	private synchronized Object sumFolderSize(Call c) throws Exception {
		SumFolderSizeRequest req = c.read(new SumFolderSizeRequestStaxUtil.SumFolderSizeRequestStaxModel()).getModel();
		SumFolderSizeResponse rsp = new SumFolderSizeResponse();
		String user = user(req.getToken(), req.getUserid());
		Node n = nodes.get(req.getFolderid());
		int status = user == null ? BAD_TOKEN : access(user, n, true, false);
		if (status == OK) {
			long[] sum = new long[3];
			sum(n, sum);
			rsp.setFilecount(sum[0]);
			rsp.setFoldercount(sum[1]);
			rsp.setSize(sum[2]);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SumFolderSizeResponseStaxUtil.SumFolderSizeResponseStaxModel(rsp);
	}

	/** One page (pageno from 1, pagesize entries; all without a size) of a folder's folders, then files. */
	private synchronized Object browseFolder(Call c) throws Exception {
		SimplifyFolderBrowseRequest req = c.read(new SimplifyFolderBrowseRequestStaxUtil.SimplifyFolderBrowseRequestStaxModel()).getModel();
		SimplifyFolderBrowseResponse rsp = new SimplifyFolderBrowseResponse();
		String user = user(req.getToken(), req.getUserid());
		Long id = user == null ? null : folderId(user, req.getFolderid());
		Node folder = id == null ? null : nodes.get(id);
		int status = user == null ? BAD_TOKEN : access(user, folder, true, false);
		if (status == OK) {
			List<Node> list = new ArrayList<Node>();
			for (boolean folders : new boolean[] { true, false }) {
				for (Node n : children(id)) {
					if (n.folder == folders) {
						list.add(n);
					}
				}
			}
			int size = req.getPagesize() == null ? list.size() : req.getPagesize();
			int page = req.getPageno() == null ? 1 : req.getPageno();
			int from = Math.max(0, Math.min((page - 1) * size, list.size()));
			int to = Math.max(from, Math.min(from + size, list.size()));
			LinkedList<SimplifyFolder> folders = new LinkedList<SimplifyFolder>();
			LinkedList<SimplifyFile> files = new LinkedList<SimplifyFile>();
			for (Node n : list.subList(from, to)) {
				if (n.folder) {
					folders.add(new SimplifyFolder(String.valueOf(n.id), (long) children(n.id).size(), null, rawName(n), backupOf(n) != null, null,
							n.ispublic, n.created, n.markid, n.owner));
				} else {
					files.add(new SimplifyFile(String.valueOf(n.id), null, rawName(n), (long) n.data.length, backupOf(n) != null, null, 0,
							n.ispublic, String.valueOf(n.version), n.created, null, n.markid, n.owner, null));
				}
			}
			rsp.setRawfoldername(rawName(folder));
			rsp.setParent(folder.parent);
			rsp.setRootfolderid(roots.get(folder.owner));
			rsp.setOwner(folder.owner);
			rsp.setPage(new SimplifyPage(page, size, list.size(), to < list.size() ? 1 : 0));
			rsp.setFolders(folders);
			rsp.setFiles(files);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new SimplifyFolderBrowseResponseStaxUtil.SimplifyFolderBrowseResponseStaxModel(rsp);
	}
}
