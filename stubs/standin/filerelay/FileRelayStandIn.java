/*
 * Stand-in for the file relay / info relay (the remote service FileRelayAPI calls through token.getInforelay() and
 * token.getFilerelay(): /folder/*, /file/*, /fsentry/*, /groupawareentry/*), which is not part of this code base.
 * Tokens are issued here (issueToken) and checked on every call; each user has a root folder; folders, files (their
 * bytes uploaded in trunks), share codes and ACLs live in memory. Unknown tokens (status 2), unknown ids (225),
 * entries of other users (5) and name clashes (501) are refused.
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
	}

	static class Upload {
		String owner;
		long parent;
		Long fileid;
		String display;
		String attribute;
		int next = 1;
		final ByteArrayOutputStream data = new ByteArrayOutputStream();
	}

	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	private final Map<String, Long> roots = new LinkedHashMap<String, Long>();
	private final Map<Long, Node> nodes = new LinkedHashMap<Long, Node>();
	private final Map<String, Upload> uploads = new LinkedHashMap<String, Upload>();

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
			System.out.println("user " + args[i] + " token " + s.issueToken(args[i]).getToken() + " root folder " + s.rootFolderId(args[i]));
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
	}

	/**
	 * Issues a token for the user (creating the user and a root folder on first use). Its info and file relay are
	 * this stand-in's HTTPS address.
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
		token.setFilerelay(getHttpsHost());
		return token;
	}

	/** Id of the user's root folder, the parent of the top-level folders and files. */
	public synchronized long rootFolderId(String userid) {
		Long root = roots.get(userid);
		if (root == null) {
			Node n = new Node();
			n.id = nextId();
			n.folder = true;
			n.owner = userid;
			nodes.put(n.id, n);
			roots.put(userid, root = n.id);
		}
		return root;
	}

	private String scrip() {
		return String.valueOf(nextId());
	}

	/** User of the token, or null when this stand-in did not issue it (or it belongs to another user id). */
	private String user(String token, String userid) {
		String owner = token == null ? null : tokens.get(token);
		return owner != null && (userid == null || owner.equals(userid)) ? owner : null;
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
		if (n == null || n.folder != folder) {
			return NO_SUCH;
		}
		if (n.owner.equals(user) || (!write && n.acl.containsKey(user))) {
			return OK;
		}
		return NOT_OWNER;
	}

	private boolean nameTaken(long parent, String display, long except) {
		for (Node n : nodes.values()) {
			if (n.parent == parent && n.id != except && n.display != null && n.display.equals(display)) {
				return true;
			}
		}
		return false;
	}

	private List<Node> children(long parent) {
		List<Node> list = new ArrayList<Node>();
		for (Node n : nodes.values()) {
			if (n.parent == parent && n.display != null) {
				list.add(n);
			}
		}
		return list;
	}

	private void removeTree(Node n) {
		for (Node child : children(n.id)) {
			removeTree(child);
		}
		nodes.remove(n.id);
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
					f.setAttribute(n.attribute);
					f.setIsowner(n.owner.equals(user));
					f.setIssharing(!n.acl.isEmpty() || n.sharecode != null);
					f.setTreesize((long) children(n.id).size());
					f.setCreatedtime(n.created);
					folders.add(f);
				} else if (req.getFileext() == null || rawName(n).endsWith("." + req.getFileext())) {
					FileBase f = new FileBase();
					f.setId(String.valueOf(n.id));
					f.setBase64display(n.display);
					f.setAttribute(n.attribute);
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
		int status = user == null ? BAD_TOKEN : access(user, parent == null ? null : nodes.get(parent), true, true);
		if (status == OK && (req.getBase64display() == null || req.getBase64display().length() == 0)) {
			status = BAD_DATA;
		}
		if (status == OK && nameTaken(parent, req.getBase64display(), -1)) {
			status = CLASH;
		}
		if (status == OK) {
			Node n = new Node();
			n.id = nextId();
			n.parent = parent;
			n.folder = true;
			n.owner = user;
			n.display = req.getBase64display();
			n.attribute = req.getAttribute();
			nodes.put(n.id, n);
			rsp.setId(n.id);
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
			n.parent = parent;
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
			removeTree(n);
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

	private synchronized Object allocate(Call c) throws Exception {
		FileAllocateRequest req = c.read(new FileAllocateRequestStaxUtil.FileAllocateRequestStaxModel()).getModel();
		FileAllocateResponse rsp = new FileAllocateResponse();
		String user = user(req.getToken(), req.getUserid());
		Long parent = user == null ? null : folderId(user, req.getFolder());
		int status = user == null ? BAD_TOKEN : access(user, parent == null ? null : nodes.get(parent), true, true);
		Upload up = new Upload();
		if (status == OK && req.getFileid() != null && !req.getFileid().startsWith("system.")) {
			// a new version of an existing file
			up.fileid = folderId(user, req.getFileid());
			status = access(user, up.fileid == null ? null : nodes.get(up.fileid), false, true);
		} else if (status == OK && (req.getBase64display() == null || nameTaken(parent, req.getBase64display(), -1))) {
			status = req.getBase64display() == null ? BAD_DATA : CLASH;
		}
		if (status == OK) {
			up.owner = user;
			up.parent = parent;
			up.display = req.getBase64display();
			up.attribute = req.getAttribute();
			String transid = UUID.randomUUID().toString().replace("-", "");
			uploads.put(transid, up);
			rsp.setTransid(transid);
			rsp.setTrunksize(TRUNK_SIZE);
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FileAllocateResponseStaxUtil.FileAllocateResponseStaxModel(rsp);
	}

	private synchronized Object trunk(Call c) throws Exception {
		FileTrunkRequest req = c.read(new FileTrunkRequestStaxUtil.FileTrunkRequestStaxModel()).getModel();
		FileTrunkResponse rsp = new FileTrunkResponse();
		String user = user(req.getToken(), req.getUserid());
		Upload up = req.getTransid() == null ? null : uploads.get(req.getTransid());
		int status = user == null ? BAD_TOKEN : up == null || !up.owner.equals(user) ? NO_SUCH : OK;
		if (status == OK && req.getSequence() != up.next) {
			status = BAD_DATA;
			rsp.setMessage("expected trunk " + up.next);
		}
		if (status == OK) {
			byte[] data = req.getData() == null ? new byte[0] : Base64.decode(req.getData());
			CRC32 crc = new CRC32();
			crc.update(data);
			if (data.length > 0 && req.getCrc() != (int) crc.getValue()) {
				status = BAD_DATA;
				rsp.setMessage("crc mismatch in trunk " + req.getSequence());
			} else {
				up.data.write(data);
				up.next++;
			}
		}
		if (status == OK && req.getIsfinal()) {
			uploads.remove(req.getTransid());
			Node n = up.fileid == null ? null : nodes.get(up.fileid);
			if (n == null) {
				n = new Node();
				n.id = nextId();
				n.parent = up.parent;
				n.owner = up.owner;
				n.display = up.display;
				nodes.put(n.id, n);
			}
			n.attribute = up.attribute != null ? up.attribute : n.attribute;
			n.data = up.data.toByteArray();
			n.version++;
			rsp.setFileid(String.valueOf(n.id));
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new FileTrunkResponseStaxUtil.FileTrunkResponseStaxModel(rsp);
	}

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
			int from = (int) Math.min(req.getBoff(), n.data.length);
			byte[] part = Arrays.copyOfRange(n.data, from, (int) Math.min((long) from + req.getBlen(), n.data.length));
			CRC32 crc = new CRC32();
			crc.update(part);
			rsp.setSize(n.data.length);
			rsp.setBlen(part.length);
			rsp.setCrc((int) crc.getValue());
			rsp.setData(Base64.encodeToString(part));
			rsp.setTransid(req.getTransid());
		}
		rsp.setStatus(status);
		rsp.setScrip(scrip());
		return new BufferDownloadResponseStaxUtil.BufferDownloadResponseStaxModel(rsp);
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
}
