/*
 * Client-side wrappers for a remote file service, where every call sends one request object over
 * HTTP and turns the reply into a typed response. Most calls follow one sequence: copy the session
 * Token into the request, trace-log it, get an HttpClienlet for a host plus a fixed path, run
 * client.process with a request adapter and a response adapter, pass the reply to updateToken, and
 * throw APIException when the status is non-zero. Folder and metadata calls go to
 * token.getInforelay(), file content calls (allocate, trunk, download) go to token.getFilerelay(),
 * and the internal and ACL calls take an explicit host. Browse, upload and download helpers are
 * built on top of these single calls.
 */
package com.zallenor.api.filerelay;

import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.client.HttpClienlet;
import com.zallenor.http.api.client.HttpClienletManager;
import com.zallenor.utils.IOUtils;
import com.zallenor.utils.codec.Base64;

import java.io.IOException;
import java.io.InputStream;
import java.util.LinkedList;
import java.util.List;

import org.apache.log4j.Logger;

/**
 * Holds no instance state: apart from initBackup(Token, String, boolean), every member is static,
 * and the only shared object is the logger.
 */
public class FileRelayAPI implements FileRelayURI {

    /**
     * Most request and response objects are logged at trace level through their toString, so this
     * logger shows the full traffic once trace is enabled for this class.
     */
    private static final Logger log = Logger
            .getLogger(FileRelayAPI.class);
    
    /**
     * Type names sent to the server through NodeType.toString, for example as the type field of a
     * propfind request.
     */
    public final static String TYPE_SYSTEM_FOLDER = "system.folder";    
    public final static String TYPE_SYSTEM_FILE = "system.file";
    public final static String TYPE_SYSTEM_UNKWON = "system.unknown";
    public final static String TYPE_SYSTEM_NOTFOUND = "system.notfound";
    
    /**
     * Gives the integer entry type that getSharecode sends. Both constants override toInt with
     * fixed values, 0 for TYPE_FOLDER and 1 for TYPE_FILE, which match their ordinals, so the
     * ordinal-based default is never reached by these two.
     */
    public enum ShareType {
    	TYPE_FOLDER{
    		@Override
    		public int toInt(){
    			return 0;
    		}
    	}, TYPE_FILE {
    		@Override
    		public int toInt(){
    			return 1;
    		}
    	};
    	public int toInt(){
    		return ordinal();
    	}
    };
    
    
    /**
     * Each constant's toString returns one of the TYPE_SYSTEM_* strings above and not the enum
     * name, so SYSTEM_FILE.toString() yields the value of TYPE_SYSTEM_FILE; propfind depends on
     * this when it calls type.toString().
     */
    public enum NodeType{
    	SYSTEM_FOLDER{
    		@Override
    		public String toString() {
    			return TYPE_SYSTEM_FOLDER;
    		}
    	},
    	SYSTEM_FILE{
    		@Override
    		public String toString() {
    			return TYPE_SYSTEM_FILE;
    		}
    	},
    	SYSTEM_UNKNOWN{
    		@Override
    		public String toString() {
    			return TYPE_SYSTEM_UNKWON;
    		}
    	},
    	
    	SYSTEM_NOTFOUND{
    		@Override
    		public String toString() {
    			return TYPE_SYSTEM_NOTFOUND;
    		}
    	};
    }
    
    /**
     * Builds a history request from the token, file id and user id, then sends it through the
     * overload below to the host given here rather than the token's inforelay.
     */
    public static GetFileHistoryResponse getFilehistory(String host,Token token,long fileid,String userid) throws IOException, APIException{
    	GetFileHistoryRequest req = new GetFileHistoryRequest();
    	req.loadToken(token);
    	req.setFileid(fileid);
    	req.setUserid(userid);
    	return getFilehistory(host,req);
    }
    /**
     * Sends to host + "/file/getfilehistory/". The reply is not passed to updateToken, and a
     * non-zero status throws APIException carrying only the status code.
     */
    public static GetFileHistoryResponse getFilehistory(String host,GetFileHistoryRequest req) throws IOException, APIException{
    	log.trace(req);
    	GetFileHistoryResponseStaxUtil.GetFileHistoryResponseStaxResponse staxrsp = new GetFileHistoryResponseStaxUtil.GetFileHistoryResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/file/getfilehistory/");
		client.process(new GetFileHistoryRequestStaxUtil.GetFileHistoryRequestStaxRequest(req), staxrsp);
		GetFileHistoryResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		// Status 0 is the only value treated as success here and in every other call in this
		// class; any other value ends the call with an exception, so callers never see a failed
		// response object.
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
    /**
     * Uses the caller's request after copying token fields into it, so any fields the caller set
     * earlier are kept and only the token fields are replaced.
     */
    public static SumFolderSizeResponse sumfoldersize(Token token,SumFolderSizeRequest req) throws APIException,IOException{
        req.loadToken(token);
    	log.trace(req);
		// The host comes from the token, so the same method reaches a different server when the
		// token names a different inforelay.
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/fsentry/sumfoldersize/");
		SumFolderSizeResponseStaxUtil.SumFolderSizeResponseStaxResponse staxrsp = new SumFolderSizeResponseStaxUtil.SumFolderSizeResponseStaxResponse();
		client.process(new SumFolderSizeRequestStaxUtil.SumFolderSizeRequestStaxRequest(req), staxrsp);
		SumFolderSizeResponse rsp = staxrsp.getResponse();
		// updateToken runs before the status check, so the token is refreshed from the reply even
		// when the call then throws.
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Same sequence as sumfoldersize, posted to /fsentry/getentrypath/ on the inforelay host; the
     * token is refreshed from the reply before the status check.
     */
    public static GetEntryPathResponse getentrypath(Token token,GetEntryPathRequest req) throws APIException,IOException{
        req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/fsentry/getentrypath/");
		GetEntryPathResponseStaxUtil.GetEntryPathResponseStaxResponse staxrsp = new GetEntryPathResponseStaxUtil.GetEntryPathResponseStaxResponse();
		client.process(new GetEntryPathRequestStaxUtil.GetEntryPathRequestStaxRequest(req), staxrsp);
		GetEntryPathResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Same sequence, posted to /fsentry/fullpathtouch/ on the inforelay host; the caller fills the
     * request and this method adds only the token fields.
     */
    public static FullpathtouchResponse fullpathtouch(Token token,FullpathtouchRequest req) throws APIException,IOException{
        req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/fsentry/fullpathtouch/");
		FullpathtouchResponseStaxUtil.FullpathtouchResponseStaxResponse staxrsp = new FullpathtouchResponseStaxUtil.FullpathtouchResponseStaxResponse();
		client.process(new FullpathtouchRequestStaxUtil.FullpathtouchRequestStaxRequest(req), staxrsp);
		FullpathtouchResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    /**
     * Reads from /folder/getchangeseq/ on the inforelay host; the reply refreshes the token and a
     * non-zero status throws.
     */
    public static GetchangeseqResponse getchangeseq(Token token,GetchangeseqRequest req) throws APIException,IOException{
    	req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getchangeseq/");
		GetchangeseqResponseStaxUtil.GetchangeseqResponseStaxResponse staxrsp = new GetchangeseqResponseStaxUtil.GetchangeseqResponseStaxResponse();
		client.process(new GetchangeseqRequestStaxUtil.GetchangeseqRequestStaxRequest(req), staxrsp);
		GetchangeseqResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Writes through /folder/setchangeseq/ on the inforelay host, using the same load-token,
     * process, update-token, check-status order as getchangeseq.
     */
    public static SetchangeseqResponse setchangeseq(Token token,SetchangeseqRequest req) throws APIException,IOException{
    	req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/setchangeseq/");
		SetchangeseqResponseStaxUtil.SetchangeseqResponseStaxResponse staxrsp = new SetchangeseqResponseStaxUtil.SetchangeseqResponseStaxResponse();
		client.process(new SetchangeseqRequestStaxUtil.SetchangeseqRequestStaxRequest(req), staxrsp);
		SetchangeseqResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Posts to /fsentry/setentrymark/ on the inforelay host; the token is updated from the reply
     * before the status is checked.
     */
    public static SetEntryMarkResponse setentrymark(Token token,SetEntryMarkRequest req) throws APIException,IOException{
    	req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/fsentry/setentrymark/");
		SetEntryMarkResponseStaxUtil.SetEntryMarkResponseStaxResponse staxrsp = new SetEntryMarkResponseStaxUtil.SetEntryMarkResponseStaxResponse();
		client.process(new SetEntryMarkRequestStaxUtil.SetEntryMarkRequestStaxRequest(req), staxrsp);
		SetEntryMarkResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Posts to /folder/getsharedfolderlist/ on the inforelay host and returns the parsed list
     * response once the status is 0.
     */
    public static GetSharedFolderListResponse getsharedfolderlist(Token token,GetSharedFolderListRequest req) throws APIException,IOException{
    	req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getsharedfolderlist/");
		GetSharedFolderListResponseStaxUtil.GetSharedFolderListResponseStaxResponse staxrsp = new GetSharedFolderListResponseStaxUtil.GetSharedFolderListResponseStaxResponse();
		client.process(new GetSharedFolderListRequestStaxUtil.GetSharedFolderListRequestStaxRequest(req), staxrsp);
		GetSharedFolderListResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Unlike most token-based calls here, the reply is not passed to updateToken, so the token
     * keeps the values it had before this call.
     */
    public static GetallchangeseqResponse getallchangeseq(Token token,GetallchangeseqRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
    	HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getallchangeseq/");
		GetallchangeseqResponseStaxUtil.GetallchangeseqResponseStaxResponse staxrsp = new GetallchangeseqResponseStaxUtil.GetallchangeseqResponseStaxResponse();
		client.process(new GetallchangeseqRequestStaxUtil.GetallchangeseqRequestStaxRequest(req), staxrsp);
		GetallchangeseqResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Posts to /folder/getsharingacl/; as in getallchangeseq, the reply is not passed to
     * updateToken.
     */
    public static GetSharedFolderACLResponse getSharedFolderACL(Token token,GetSharedFolderACLRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
    	HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getsharingacl/");
		GetSharedFolderACLResponseStaxUtil.GetSharedFolderACLResponseStaxResponse staxrsp = new GetSharedFolderACLResponseStaxUtil.GetSharedFolderACLResponseStaxResponse();
		client.process(new GetSharedFolderACLRequestStaxUtil.GetSharedFolderACLRequestStaxRequest(req), staxrsp);
		GetSharedFolderACLResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Posts to /folder/setsharingacl/; the reply is not passed to updateToken, and a non-zero
     * status throws APIException.
     */
    public static SetSharedFolderACLResponse setSharedFolderACL(Token token,SetSharedFolderACLRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
	    HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/setsharingacl/");
	    SetSharedFolderACLResponseStaxUtil.SetSharedFolderACLResponseStaxResponse staxrsp = new SetSharedFolderACLResponseStaxUtil.SetSharedFolderACLResponseStaxResponse();
	    client.process(new SetSharedFolderACLRequestStaxUtil.SetSharedFolderACLRequestStaxRequest(req), staxrsp);
	    SetSharedFolderACLResponse rsp = staxrsp.getResponse();
	    log.trace(rsp);
	    if( rsp.getStatus() != 0 )
	    	throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Posts to /folder/updateattribute/ on the inforelay host; the file counterpart below differs
     * only in its path and request types.
     */
    public static UpdateFolderAttributeResponse updateFolderAttribute(Token token,UpdateFolderAttributeRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/updateattribute/");
        UpdateFolderAttributeResponseStaxUtil.UpdateFolderAttributeResponseStaxResponse staxrsp = new UpdateFolderAttributeResponseStaxUtil.UpdateFolderAttributeResponseStaxResponse();
        client.process(new UpdateFolderAttributeRequestStaxUtil.UpdateFolderAttributeRequestStaxRequest(req), staxrsp);
        UpdateFolderAttributeResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
		log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }

    /**
     * Posts to /file/updateattribute/; the token is refreshed from the reply before the status
     * check.
     */
    public static UpdateFileAttributeResponse updateFileAttribute(Token token,UpdateFileAttributeRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/file/updateattribute/");
        UpdateFileAttributeResponseStaxUtil.UpdateFileAttributeResponseStaxResponse staxrsp = new UpdateFileAttributeResponseStaxUtil.UpdateFileAttributeResponseStaxResponse();
        client.process(new UpdateFileAttributeRequestStaxUtil.UpdateFileAttributeRequestStaxRequest(req), staxrsp);
        UpdateFileAttributeResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }

    
    /**
     * Turns the numeric parent into its decimal string, for example 42 becomes "42", and delegates
     * to the String overload.
     */
    public static PropfindResponse propfind(Token token,long parent,String display,FileRelayAPI.NodeType type) throws APIException,IOException{
    	return propfind(token, String.valueOf(parent), display, type);
    }
    
    /**
     * Builds a propfind request from a display name, a parent id and a node type; the display name
     * is Base64-encoded and the type is sent as the NodeType's toString value.
     */
    public static PropfindResponse propfind(Token token,String parent,String display,FileRelayAPI.NodeType type) throws APIException,IOException{
        PropfindRequest req = new PropfindRequest();
        // The display name is never sent as plain text; encodeToBase64String receives the String
        // itself, whereas folderCreate and the rename helpers encode display.getBytes(), which
        // uses the platform default charset.
        req.setBase64display(Base64.encodeToBase64String(display));
        req.setParent(parent);
        req.setType(type.toString());
        return propfind(token, req);
    }
    
    /**
     * Posts to /find/propfind/ on the inforelay host and returns the response once the status is
     * 0.
     */
    public static PropfindResponse propfind(Token token,PropfindRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/find/propfind/");
        PropfindResponseStaxUtil.PropfindResponseStaxResponse staxrsp = new PropfindResponseStaxUtil.PropfindResponseStaxResponse();
        client.process(new PropfindRequestStaxUtil.PropfindRequestStaxRequest(req), staxrsp);
        PropfindResponse rsp = staxrsp.getResponse();
        // The token is refreshed from the reply here as well, so calls that reach propfind through
        // the convenience overloads also keep the token current.
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Builds the home folder id from the token's package display name and lists it; for a display
     * name "demo" the folder id sent is "system.demo.home".
     */
    public static List<Folder> getHomeFolderList(Token token) throws APIException,IOException{
    	return getFolderList(token, "system."+token.getPackageinfo().getDisplay()+".home");
    }

    /**
     * Same as getHomeFolderList with ".root" appended, for example "system.demo.home.root".
     */
    public static List<Folder> getRootFolderList(Token token) throws APIException,IOException{
    	return getFolderList(token, "system."+token.getPackageinfo().getDisplay()+".home.root");
    }
    
    /**
     * Lists the fixed folder id "system.backup.root", which does not depend on the token's package
     * info.
     */
    public static List<Folder> getBackupFolderList(Token token) throws APIException,IOException{
    	return getFolderList(token, "system.backup.root");
    }
    
    /**
     * Converts the numeric id to a string so the lookup below can compare it against
     * Folder.getId() with equals.
     */
    public static Folder getFolder(Token token,String parent,long id) throws APIException,IOException{
    	return getFolder(token, parent, String.valueOf(id));
    }
    
    public static Folder getFolder(Token token,long parent,long id) throws APIException,IOException{
    	return getFolder(token, String.valueOf(parent), String.valueOf(id));
    }
    
    /**
     * Browses the whole parent folder and scans the result in order, returning the first Folder
     * whose id equals the given one; for parent "5" and id "12" that is one browse of "5" followed
     * by a linear search for "12".
     */
    public static Folder getFolder(Token token,String parent,String id) throws APIException,IOException{
    	List<Folder> folders = getFolderList(token, parent); 
    	for( Folder f : folders )
    		if( id.equals(f.getId()))
    			return f;
    	// A missing entry gives null and not an exception, so callers must check for null; API or
    	// I/O failures still throw.
    	return null;
    }

    public static List<Folder> getFolderList(Token token,long parentid) throws APIException,IOException{
    	return getFolderList(token, String.valueOf(parentid));
    }
    
    /**
     * Sends a browse request with only the folder id set and keeps only the folder part of the
     * reply; the file part is dropped.
     */
    public static List<Folder> getFolderList(Token token,String parentid) throws APIException,IOException{
		FolderBrowseRequest req = new FolderBrowseRequest();
		req.setFolderid(parentid);
		FolderBrowseResponse rsp = folderBrowse(token,req);
		// The parent id passed in, not one taken from the reply, is stored in every Folder that is
		// built.
		return toFolderList(parentid, rsp.getFolders());
    }

    public static File getFile(Token token,long parent,long id) throws APIException,IOException{
    	return getFile(token, String.valueOf(parent), String.valueOf(id));
    }

    public static File getFile(Token token,String parent,long id) throws APIException,IOException{
    	return getFile(token, parent, String.valueOf(id));
    }
    
    /**
     * Browses the parent and returns the first File whose id equals the given id, or null when
     * none matches, in the same way as getFolder.
     */
    public static File getFile(Token token,String parent,String id) throws APIException,IOException{
    	List<File> files = getFileList(token, parent); 
    	for( File f : files )
    		if( id.equals(f.getId()))
    			return f;
    	return null;
    }
    
    public static List<File> getFileList(Token token,long folderid) throws APIException,IOException{
    	return getFileList(token, String.valueOf(folderid));
    }
    
    /**
     * Browses the folder with no file extension filter and keeps only the file part of the reply.
     */
    public static List<File> getFileList(Token token,String folderid) throws APIException,IOException{
		FolderBrowseRequest req = new FolderBrowseRequest();
		req.setFolderid(folderid);
		FolderBrowseResponse rsp = folderBrowse(token,req);
		// The arguments are in the opposite order from toFolderList, bases first and parent id
		// second.
		return toFileList(rsp.getFiles(), folderid);
    }
    
    /**
     * Unlike the other methods here this is an instance method, so it needs a FileRelayAPI object;
     * it returns only the backup folder id from the response.
     */
    public long initBackup(Token token,String display,boolean createNew) throws APIException,IOException{
        InitBackupRequest req = new InitBackupRequest();
        req.setBase64display(Base64.encodeToBase64String(display));
        // The boolean is sent as an integer flag, 1 for true and 0 for false.
        if( createNew )
        	req.setCreatenew(1);
        else
        	req.setCreatenew(0);
        InitBackupResponse rsp = initBackup(token, req);
        // The static overload has already thrown on a non-zero status, so reaching this line means
        // the call succeeded.
        return rsp.getId();
    }
    
    /**
     * Posts to /folder/initbackup/ on the inforelay host, refreshes the token from the reply and
     * throws on a non-zero status.
     */
    public static InitBackupResponse  initBackup(Token token,InitBackupRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/initbackup/");
        InitBackupResponseStaxUtil.InitBackupResponseStaxResponse staxrsp = new InitBackupResponseStaxUtil.InitBackupResponseStaxResponse();
        client.process(new InitBackupRequestStaxUtil.InitBackupRequestStaxRequest(req), staxrsp);
        InitBackupResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Each folderBrowse overload builds a request with the folder id, plus an extension filter in
     * the ext variants, and funnels into folderBrowse(Token, FolderBrowseRequest).
     */
    public static FolderBrowseResponse folderBrowse(Token token,long folderid) throws APIException,IOException{
        FolderBrowseRequest req = new FolderBrowseRequest();
        req.setFolderid(String.valueOf(folderid));
        return folderBrowse(token, req);
    }
    
    public static FolderBrowseResponse folderBrowse(Token token,String folderid) throws APIException,IOException{
        FolderBrowseRequest req = new FolderBrowseRequest();
        req.setFolderid(folderid);
        return folderBrowse(token, req);
    }
    
    /**
     * Adds a file extension filter to the browse; the id is converted with String.valueOf, so 7 is
     * sent as "7".
     */
    public static FolderBrowseResponse folderBrowse(Token token,long folderid,String ext) throws APIException,IOException{
        FolderBrowseRequest req = new FolderBrowseRequest();
        req.setFolderid(String.valueOf(folderid));
        req.setFileext(ext);
        return folderBrowse(token, req);
    }
    
    public static FolderBrowseResponse folderBrowse(Token token,String folderid,String ext) throws APIException,IOException{
        FolderBrowseRequest req = new FolderBrowseRequest();
        req.setFolderid(folderid);
        req.setFileext(ext);
        return folderBrowse(token, req);
    }
    
    /**
     * Picks the inforelay /folder/browse/ endpoint and delegates, which lets callers that already
     * hold a client use the three-argument overload directly.
     */
    public static FolderBrowseResponse folderBrowse(Token token,FolderBrowseRequest req) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/browse/");
        System.out.println(" folderBrowse --> "+token.getInforelay());
        return folderBrowse(client, token, req);
    }
    
    /**
     * Uses whatever client it is given, so the caller decides the endpoint; the token is copied
     * into the request first and refreshed from the reply before the status check.
     */
    public static FolderBrowseResponse folderBrowse(HttpClienlet client,Token token,FolderBrowseRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        FolderBrowseResponseStaxUtil.FolderBrowseResponseStaxResponse staxrsp = new FolderBrowseResponseStaxUtil.FolderBrowseResponseStaxResponse();
        client.process(new FolderBrowseRequestStaxUtil.FolderBrowseRequestStaxRequest(req), staxrsp);
        FolderBrowseResponse rsp = staxrsp.getResponse();
        // The refreshed token is shared state: the same Token object is then used by the next call
        // made with it.
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * The folder id is converted with String.valueOf on a boxed Long, so a null folderid is sent
     * as the text "null" and not rejected here; type and pageno are passed through as given.
     */
    public static SimplifyFolderBrowseResponse browseFolder(Token token,Long folderid,String type,Integer pageno) throws APIException,IOException{
       SimplifyFolderBrowseRequest req = new SimplifyFolderBrowseRequest();
       req.setType(type);
       req.setPageno(pageno);
       // The id is stored as a string, like the ids in the other browse requests.
       req.setFolderid(String.valueOf(folderid));
       return browseFolder(token, req);
   }
    
    /**
     * Uses the /inforelay/browsefolder/ path on the token's inforelay host, which is a different
     * endpoint from folderBrowse.
     */
    public static SimplifyFolderBrowseResponse browseFolder(Token token,SimplifyFolderBrowseRequest req) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/inforelay/browsefolder/");
        return browseFolder(client, token, req);
    }

    /**
     * Same load-token, process, update-token, check-status sequence as folderBrowse, with the
     * simplified request and response types.
     */
    public static SimplifyFolderBrowseResponse browseFolder(HttpClienlet client,Token token,SimplifyFolderBrowseRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        SimplifyFolderBrowseResponseStaxUtil.SimplifyFolderBrowseResponseStaxResponse staxrsp = new SimplifyFolderBrowseResponseStaxUtil.SimplifyFolderBrowseResponseStaxResponse();
        client.process(new SimplifyFolderBrowseRequestStaxUtil.SimplifyFolderBrowseRequestStaxRequest(req), staxrsp);
        SimplifyFolderBrowseResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }

    /**
     * Creates a folder with no attribute and returns the new folder id.
     */
    public static long folderCreate(Token token,long parent,String display) throws APIException,IOException{
        return folderCreate(token, parent, display, null);
    }

    /**
     * Encodes the display name, sets the parent and, only when attribute is non-null, the
     * attribute, then sends the request and returns the new id from the response.
     */
    public static long folderCreate(Token token,long parent,String display,String attribute) throws APIException,IOException{
        FolderCreateRequest req = new FolderCreateRequest();
        req.loadToken(token);
        // display.getBytes() uses the platform default charset, so the bytes encoded here follow
        // that charset.
        req.setBase64display(Base64.encodeToString(display.getBytes()));
        req.setParent(parent);
        if( attribute != null )
        	req.setAttribute(attribute);
        FolderCreateResponse rsp = folderCreate(token, req);
        // When execution reaches this check, the inner folderCreate has already checked the status
        // and thrown on any non-zero value.
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        // Copies the scrip from the reply onto the token after the inner call has already passed
        // the reply to updateToken.
        token.setScrip(rsp.getScrip());
        return rsp.getId();
    }

    public static FolderCreateResponse folderCreate(Token token,FolderCreateRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/create/");
        FolderCreateResponseStaxUtil.FolderCreateResponseStaxResponse staxrsp = new FolderCreateResponseStaxUtil.FolderCreateResponseStaxResponse();
        client.process(new FolderCreateRequestStaxUtil.FolderCreateRequestStaxRequest(req), staxrsp);
        FolderCreateResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Renames a folder through the shared rename helper and returns the status, which is always 0
     * on return because non-zero statuses throw.
     */
    public static int folderRename(Token token,long id,String display) throws APIException,IOException{
        RenameRequest req = new RenameRequest();
        req.setId(id);
        req.setBase64display(Base64.encodeToString(display.getBytes()));
        // The path argument selects folder versus file rename; the same RenameRequest type serves
        // both.
        return rename("/folder/rename/", token, req).getStatus();
    }

    public static RenameResponse folderRename(Token token,RenameRequest req) throws APIException,IOException{
        return rename("/folder/rename/", token, req);
    }

    /**
     * Moves folder id under newparentid and returns the status, which is 0 whenever the call
     * returns normally.
     */
    public static int folderMove(Token token,long newparentid,long id) throws APIException,IOException{
        FolderMoveRequest req = new FolderMoveRequest();
        req.setId(String.valueOf(id));
        req.setParent(newparentid);
        return folderMove(token, req).getStatus();
    }

    /**
     * Posts to /folder/move/ on the inforelay host, refreshes the token and throws on a non-zero
     * status.
     */
    public static FolderMoveResponse  folderMove(Token token,FolderMoveRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/move/");
        FolderMoveResponseStaxUtil.FolderMoveResponseStaxResponse staxrsp = new FolderMoveResponseStaxUtil.FolderMoveResponseStaxResponse();
        client.process(new FolderMoveRequestStaxUtil.FolderMoveRequestStaxRequest(req), staxrsp);
        FolderMoveResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }

    /**
     * Removes a single folder by sending its id as a one-element id string, for example 8 becomes
     * "8".
     */
    public static int folderRemove(Token token,long id) throws APIException,IOException{
        FolderRemoveRequest req = new FolderRemoveRequest();
        req.setId(String.valueOf(id));
        return folderRemove(token, "/folder/remove/", req).getStatus();
    }

    /**
     * Joins the ids with commas in list order, so [3, 7, 9] is sent as "3,7,9". The list must hold
     * at least one id: with an empty list sb stays null and sb.toString() throws
     * NullPointerException before any request is sent.
     */
    public static int folderRemove(Token token,LinkedList<Long> ids) throws APIException,IOException{
        FolderRemoveRequest req = new FolderRemoveRequest();
        StringBuilder sb = null;
        // The first element creates the builder and each later one appends a comma before its
        // value, so there is no leading or trailing comma.
        for( int i = 0 ; i < ids.size() ; i++ ){
        	if( i == 0 )
        		sb = new StringBuilder(String.valueOf(ids.get(i)));
        	else
        		sb.append(",").append(String.valueOf(ids.get(i)));
        }
        // A single FolderRemoveRequest carries all ids, so the server gets one call however many
        // folders are listed.
        req.setId(sb.toString());
        return folderRemove(token, "/folder/remove/", req).getStatus();
    }
    
    /**
     * Wraps the single id in a list so that single and multiple removals share one code path.
     */
    public static int fileRemove(Token token,long id) throws APIException,IOException{
        LinkedList<Long> ids = new LinkedList<Long>();
        ids.add(id);
        return fileRemove(token, ids);
	}
    
    /**
     * Builds the same comma-joined id string as folderRemove, for example [4, 10] becomes "4,10",
     * and posts it to /file/remove/; an empty list throws NullPointerException at sb.toString().
     */
    public static int fileRemove(Token token,LinkedList<Long> ids) throws APIException,IOException{
        FileRemoveRequest req = new FileRemoveRequest();
        StringBuilder sb = null;
        for( int i = 0 ; i < ids.size() ; i++ ){
        	if( i == 0 )
        		sb = new StringBuilder(String.valueOf(ids.get(i)));
        	else
        		sb.append(",").append(String.valueOf(ids.get(i)));
        }
        req.setId(sb.toString());
        // The returned status is 0 whenever this line completes, because the helper throws on any
        // other value.
        return fileRemove(token, "/file/remove/", req).getStatus();
    }

    
    /**
     * Private sender shared by the folder removal overloads; the path is passed in and appended to
     * the token's inforelay host.
     */
    private static FolderRemoveResponse folderRemove(Token token,String URI,FolderRemoveRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+URI);
        FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxResponse staxrsp = new FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxResponse();
        client.process(new FolderRemoveRequestStaxUtil.FolderRemoveRequestStaxRequest(req), staxrsp);
        FolderRemoveResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Sends the file removal request, but its reply is read with the folder removal response
     * adapter and returned as a FolderRemoveResponse.
     */
    private static FolderRemoveResponse fileRemove(Token token,String URI,FileRemoveRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+URI);
        // The file request and the folder response adapter are paired in the process call below.
        FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxResponse staxrsp = new FolderRemoveResponseStaxUtil.FolderRemoveResponseStaxResponse();
        client.process(new FileRemoveRequestStaxUtil.FileRemoveRequestStaxRequest(req), staxrsp);
        FolderRemoveResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
   
    /**
     * Renames a file through the shared rename helper on /file/rename/ and returns the status.
     */
    public static int fileRename(Token token,long id,String display) throws APIException,IOException{
        RenameRequest req = new RenameRequest();
        req.setId(id);
        req.setBase64display(Base64.encodeToString(display.getBytes()));
        return rename("/file/rename/", token, req).getStatus();
    }

    public static RenameResponse fileRename(Token token,RenameRequest req) throws APIException,IOException{
        return rename("/file/rename/", token, req);
    }
    
    /**
     * Moves a file to newparentid; the id is sent as a string and the parent as a long, the same
     * shapes as in folderMove.
     */
    public static int fileMove(Token token,long newparentid,long id) throws APIException,IOException{
        FileMoveRequest req = new FileMoveRequest();
        req.setId(String.valueOf(id));
        req.setParent(newparentid);
        return fileMove(token, req).getStatus();
    }

    /**
     * Posts to /file/move/ on the inforelay host and follows the standard load, process, update,
     * check sequence.
     */
    public static FileMoveResponse  fileMove(Token token,FileMoveRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/file/move/");
        FileMoveResponseStaxUtil.FileMoveResponseStaxResponse staxrsp = new FileMoveResponseStaxUtil.FileMoveResponseStaxResponse();
        client.process(new FileMoveRequestStaxUtil.FileMoveRequestStaxRequest(req), staxrsp);
        FileMoveResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Allocation goes to the token's filerelay host, not the inforelay host used for folder
     * metadata, and uses getHttpsClienlet.
     */
    public static FileAllocateResponse fileAllocate(Token token,FileAllocateRequest req) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getFilerelay()+"/file/allocate/");
        return fileAllocate(client, token, req);
    }

    /**
     * Same endpoint and request as fileAllocate, but the client comes from getHttpClienlet instead
     * of getHttpsClienlet.
     */
    public static FileAllocateResponse fileClearAllocate(Token token,FileAllocateRequest req) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpClienlet(token.getFilerelay()+"/file/allocate/");
        return fileAllocate(client, token, req);
    }
    
    /**
     * Shared allocate sender; its returned response supplies the transid that sendTrunk and
     * sendFastTrunk copy into each trunk request.
     */
    private static FileAllocateResponse fileAllocate(HttpClienlet client,Token token,FileAllocateRequest req) throws APIException,IOException{
    	req.loadToken(token);
        // Allocation requests and replies are logged at info level, not trace, so they show up
        // under the default logging setup where the other calls stay silent.
        log.info(req);
        FileAllocateResponseStaxUtil.FileAllocateResponseStaxResponse staxrsp = new FileAllocateResponseStaxUtil.FileAllocateResponseStaxResponse();
        client.process(new FileAllocateRequestStaxUtil.FileAllocateRequestStaxRequest(req), staxrsp);
        FileAllocateResponse rsp = staxrsp.getResponse();
        log.info(rsp);
        rsp.updateToken(token);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }

    
    /**
     * Uses getHttpClienlet on the token's filerelay host with the /file/assemblebackupfile/ path;
     * there is no getHttpsClienlet variant of this call in this class.
     */
    public static AssembleBackupFileResponse assembleClearBackupFile(Token token,AssembleBackupFileRequest req) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpClienlet(token.getFilerelay()+"/file/assemblebackupfile/");
        return assembleBackupFile(client, token, req);
    }
    
    /**
     * Copies the token into the request, sends it, refreshes the token from the reply and throws
     * on a non-zero status.
     */
    private static AssembleBackupFileResponse assembleBackupFile(HttpClienlet client,Token token,AssembleBackupFileRequest req) throws APIException,IOException{
    	req.loadToken(token);
        log.trace(req);
    	AssembleBackupFileResponseStaxUtil.AssembleBackupFileResponseStaxResponse staxrsp = new AssembleBackupFileResponseStaxUtil.AssembleBackupFileResponseStaxResponse();
        client.process(new AssembleBackupFileRequestStaxUtil.AssembleBackupFileRequestStaxRequest(req), staxrsp);
        AssembleBackupFileResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Shared by folder and file rename; the URI argument is appended to the inforelay host, for
     * example "/folder/rename/" or "/file/rename/".
     */
    private static RenameResponse rename(String URI,Token token,RenameRequest req) throws APIException,IOException{
        req.loadToken(token);
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+URI);
        RenameResponseStaxUtil.RenameResponseStaxResponse staxrsp = new RenameResponseStaxUtil.RenameResponseStaxResponse();
        client.process(new RenameRequestStaxUtil.RenameRequestStaxRequest(req), staxrsp);
        RenameResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 )
            throw new APIException(rsp.getStatus());
        return rsp;
    }
    
    /**
     * Wraps each FolderBase in a Folder tagged with parentid, keeping the server's order; an empty
     * input gives an empty list.
     */
    private static List<Folder> toFolderList(String parentid,List<FolderBase> bases ){
        List<Folder> folders = new LinkedList<Folder>();
        for( FolderBase base : bases )
            folders.add(new Folder(base,parentid));
        return folders;
    }
    
    /**
     * Wraps each FileBase in a File tagged with parentid, in the order the server returned them.
     */
    private static List<File> toFileList(List<FileBase> bases,String parentid){
        List<File> files = new LinkedList<File>();
        for( FileBase base : bases )
            files.add(new File(base,parentid));
        return files;
    }
    
    /**
     * Builds an empty usage request, fills only the token fields and posts it to
     * /folder/getbackupusage/ on the inforelay host.
     */
    public static GetBackupUsageResponse getBackupUsage(Token token) throws APIException,IOException{
		GetBackupUsageRequest req = new GetBackupUsageRequest();
		req.loadToken(token);
		log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getbackupusage/");
		GetBackupUsageResponseStaxUtil.GetBackupUsageResponseStaxResponse staxrsp = new GetBackupUsageResponseStaxUtil.GetBackupUsageResponseStaxResponse();
		client.process(new GetBackupUsageRequestStaxUtil.GetBackupUsageRequestStaxRequest(req), staxrsp);
		GetBackupUsageResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Same call as the one-argument overload but lets the caller pre-fill the request; token
     * fields are still loaded over it.
     */
    public static GetBackupUsageResponse getBackupUsage(Token token,GetBackupUsageRequest req) throws APIException,IOException{
    	req.loadToken(token);
    	log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/folder/getbackupusage/");
		GetBackupUsageResponseStaxUtil.GetBackupUsageResponseStaxResponse staxrsp = new GetBackupUsageResponseStaxUtil.GetBackupUsageResponseStaxResponse();
		client.process(new GetBackupUsageRequestStaxUtil.GetBackupUsageRequestStaxRequest(req), staxrsp);
		GetBackupUsageResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Shared trunk sender: copies the allocation handle's transid into the request so the server
     * can tie this chunk to the earlier allocate call, then posts to the filerelay host at the
     * given path.
     */
    private static FileTrunkResponse sendTrunk(Token token,FileAllocateResponse handle,FileTrunkRequest req,String url) throws APIException,IOException{
        req.loadToken(token);
        // The transid must come from a successful fileAllocate; the request itself does not carry
        // it until this line sets it.
        req.setTransid(handle.getTransid());
        log.trace(req);
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getFilerelay()+url);
        FileTrunkResponseStaxUtil.FileTrunkResponseStaxResponse staxrsp = new FileTrunkResponseStaxUtil.FileTrunkResponseStaxResponse();
        client.process(new FileTrunkRequestStaxUtil.FileTrunkRequestStaxRequest(req), staxrsp);
        FileTrunkResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
		log.info(rsp);
        // On failure the exception text gathers the server message, the client URL and both
        // request and response as text, for example "Message:..., URL:..., Request:...,
        // Response:...".
        if( rsp.getStatus() != 0 ){
        	StringBuilder sbMsg = new StringBuilder();
        	sbMsg.append("Message:").append(rsp.getMessage());
        	sbMsg.append(", URL:").append(client.getURL());
        	sbMsg.append(", Request:").append(req.toString());
        	sbMsg.append(", Response:").append(rsp.toString());
            throw new APIException(rsp.getStatus(),sbMsg.toString());
        }
        return rsp;
    }
    
    /**
     * Public entry point for sending a chunk over the /file/trunk/ path with a getHttpsClienlet
     * client.
     */
    public static FileTrunkResponse sendTrunk(Token token,FileAllocateResponse handle,FileTrunkRequest req) throws APIException,IOException{
    	return sendTrunk(token,handle,req,"/file/trunk/");
    }

    /**
     * Repeats the sendTrunk sequence on /file/fasttrunk/, using getHttpClienlet instead of
     * getHttpsClienlet and logging the reply at trace instead of info.
     */
    public static FileTrunkResponse sendFastTrunk(Token token,FileAllocateResponse handle,FileTrunkRequest req) throws APIException,IOException{
    	req.loadToken(token);
        req.setTransid(handle.getTransid());
        log.trace(req);
        // The client is built for the token's filerelay host, the same host fileAllocate uses.
        HttpClienlet client = HttpClienletManager.getHttpClienlet(token.getFilerelay()+"/file/fasttrunk/");
        FileTrunkResponseStaxUtil.FileTrunkResponseStaxResponse staxrsp = new FileTrunkResponseStaxUtil.FileTrunkResponseStaxResponse();
        client.process(new FileTrunkRequestStaxUtil.FileTrunkRequestStaxRequest(req), staxrsp);
        FileTrunkResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
		log.trace(rsp);
        if( rsp.getStatus() != 0 ){
        	StringBuilder sbMsg = new StringBuilder();
        	sbMsg.append("Message:").append(rsp.getMessage());
        	sbMsg.append(", URL:").append(client.getURL());
        	sbMsg.append(", Request:").append(req.toString());
        	sbMsg.append(", Response:").append(rsp.toString());
            throw new APIException(rsp.getStatus(),sbMsg.toString());
        }
		return rsp;
    }
    
    /**
     * Returns a new UploadOutputStream for the given parent and display name; what is written to
     * it, and when, is left to the caller.
     */
    public static UploadOutputStream getUploadOutputStream(Token token,String parent,String display) throws APIException, IOException{
    	return new UploadOutputStream(token,parent,display);
    }
    
    public static UploadOutputStream getUploadOutputStream(Token token,long parent,String display) throws APIException, IOException{
    	return new UploadOutputStream(token,String.valueOf(parent),display);
    }
    
    /**
     * Converts the numeric parent to a string and delegates to the String overload.
     */
    public static long uploadFile(Token token,long parent,String display,InputStream in) throws APIException,IOException{
    	return uploadFile(token, String.valueOf(parent), display, in);
    }

    /**
     * Streams the whole InputStream into a new upload stream and returns the id reported by that
     * stream.
     */
    public static long uploadFile(Token token,String parent,String display,InputStream in) throws APIException,IOException{
    	UploadOutputStream out = new UploadOutputStream(token,parent,display);
    	// Copies until the input is exhausted; the input is closed by this method afterwards, even
    	// though the caller opened it.
    	IOUtils.copyIO(in, out);
    	in.close();
    	out.flush();
    	out.close();
		// The file id is read only after flush and close, so the steps above must stay in this
		// order.
		return out.getFileId();
    }
    
    public static long uploadFile(Token token,long parent,String display,long fileid,InputStream in) throws APIException,IOException{
    	return uploadFile(token, String.valueOf(parent), display,fileid, in);
    }

    /**
     * Same as the upload above, but passes an existing fileid to the UploadOutputStream
     * constructor.
     */
    public static long uploadFile(Token token,String parent,String display,long fileid,InputStream in) throws APIException,IOException{
    	UploadOutputStream out = new UploadOutputStream(token,parent,display,fileid);
    	IOUtils.copyIO(in, out);
    	in.close();
    	out.flush();
    	out.close();
		return out.getFileId();
    }
    
	/**
	 * Returns a stream over length bytes of fileid starting at offset; no request is made here,
	 * only the DownloadInputStream is constructed.
	 */
	public static InputStream downloadFile(Token token,long fileid,long offset,int length){
		return new DownloadInputStream(token, fileid, offset, length);
	}

	public static InputStream downloadFile(Token token,long fileid,int length){
		return new DownloadInputStream(token, fileid, length);
	}

	public static InputStream downloadFile(Token token,long fileid){
		return new DownloadInputStream(token, fileid);
	}
    
    /**
     * Reads one block of a file from /file/bufferdownload/ on the filerelay host with a
     * getHttpsClienlet client.
     */
    public static BufferDownloadResponse readTrunk(Token token,long fileid,long offset,int length) throws APIException,IOException{
        HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getFilerelay()+"/file/bufferdownload/");
        return readTrunk(client, token, fileid, offset, length);
    }
    
    /**
     * Defaults to the buffered path by passing false for isFastDownload.
     */
    public static BufferDownloadResponse readClearTrunk(Token token,long fileid,long offset,int length) throws APIException,IOException{
    	return readClearTrunk(token, fileid, offset, length,false);
    }
    
    /**
     * Chooses /file/fastdownload/ when isFastDownload is true and /file/bufferdownload/ otherwise,
     * then reads with a getHttpClienlet client on the filerelay host.
     */
    public static BufferDownloadResponse readClearTrunk(Token token,long fileid,long offset,int length,boolean isFastDownload) throws APIException,IOException{
    	String url = null;
    	if( isFastDownload )
    		url = "/file/fastdownload/";
    	else
    		url = "/file/bufferdownload/";
        HttpClienlet client = HttpClienletManager.getHttpClienlet(token.getFilerelay()+url);
        return readTrunk(client, token, fileid, offset, length);
    }
    
    /**
     * Same path choice as the overload above, but forwards the caller's transid into the download
     * request.
     */
    public static BufferDownloadResponse readClearTrunk(Token token,long fileid,long offset,int length,String transid,boolean isFastDownload) throws APIException,IOException{
    	String url = null;
    	if( isFastDownload )
    		url = "/file/fastdownload/";
    	else
    		url = "/file/bufferdownload/";
        HttpClienlet client = HttpClienletManager.getHttpClienlet(token.getFilerelay()+url);
        return readTrunk(client, token, fileid, offset, length,transid);
    }
    
    /**
     * Forwards an empty transid to the six-argument reader.
     */
    private static BufferDownloadResponse readTrunk(HttpClienlet client,Token token,long fileid,long offset,int length) throws APIException,IOException{
    	return readTrunk(client,token,fileid,offset,length,"");
    }
    
    /**
     * Builds a download request for length bytes at offset of fileid, with the given transid,
     * sends it through the given client and refreshes the token from the reply.
     */
    private static BufferDownloadResponse readTrunk(HttpClienlet client,Token token,long fileid,long offset,int length,String transid) throws APIException,IOException{
        BufferDownloadRequest req = new BufferDownloadRequest();
        req.loadToken(token);
        req.setFileid(fileid);
        req.setBoff(offset);
        req.setBlen(length);
        req.setTransid(transid);
        log.trace(req);
        BufferDownloadResponseStaxUtil.BufferDownloadResponseStaxResponse staxrsp = new BufferDownloadResponseStaxUtil.BufferDownloadResponseStaxResponse();
        client.process(new BufferDownloadRequestStaxUtil.BufferDownloadRequestStaxRequest(req), staxrsp);
        BufferDownloadResponse rsp = staxrsp.getResponse();
        rsp.updateToken(token);
        log.trace(rsp);
        if( rsp.getStatus() != 0 ){
        	StringBuilder sbMsg = new StringBuilder();
        	sbMsg.append("Message:").append(rsp.getMessage());
        	sbMsg.append(", URL:").append(client.getURL());
        	sbMsg.append(", Request:").append(req.toString());
        	sbMsg.append(", Response:").append(rsp.toString());
            throw new APIException(rsp.getStatus(),sbMsg.toString());
        }
        return rsp;
    }
    
    /**
     * Asks for a share code for a folder or file, sending type.toInt() (0 or 1) as the entry type,
     * and returns only the URI string from the reply.
     */
    public static String getSharecode(Token token,ShareType type,long id) throws APIException,IOException{
    	GetSharecodeRequest req = new GetSharecodeRequest();
    	req.loadToken(token);
    	// The integer comes from the ShareType overrides, so TYPE_FILE is sent as 1.
    	req.setEntrytype(type.toInt());
    	req.setEntryid(id);
        log.trace(req);
		HttpClienlet client = HttpClienletManager.getHttpsClienlet(token.getInforelay()+"/fsentry/getsharecode/");
		GetSharecodeResponseStaxUtil.GetSharecodeResponseStaxResponse staxrsp = new GetSharecodeResponseStaxUtil.GetSharecodeResponseStaxResponse();
		client.process(new GetSharecodeRequestStaxUtil.GetSharecodeRequestStaxRequest(req), staxrsp);
		GetSharecodeResponse rsp = staxrsp.getResponse();
		rsp.updateToken(token);
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		// Callers get only the URI; other reply fields are dropped once the status check passes.
		return rsp.getUri();
    }
    
    /**
     * Takes a pre-filled request and an explicit host, uses getEncryptHttpClienlet, and does not
     * load or update any token.
     */
    public static String getSharecode(GetSharecodeRequest req,String host) throws APIException,IOException{
    	log.trace(req);
		// This is the only share-code path that uses getEncryptHttpClienlet; the token-based
		// overload uses getHttpsClienlet.
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/fsentry/getsharecode/");
		GetSharecodeResponseStaxUtil.GetSharecodeResponseStaxResponse staxrsp = new GetSharecodeResponseStaxUtil.GetSharecodeResponseStaxResponse();
		client.process(new GetSharecodeRequestStaxUtil.GetSharecodeRequestStaxRequest(req), staxrsp);
		GetSharecodeResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp.getUri();
    }
    
    /**
     * Internal allocate on an explicit host through getHttpClienlet; no token is involved and
     * errors carry only the status code.
     */
    public static FileAllocateInternalResponse fileAllocateInternal(String host,FileAllocateInternalRequest req) throws IOException, APIException{
		log.trace(req);
    	FileAllocateInternalResponseStaxUtil.FileAllocateInternalResponseStaxResponse staxrsp = new FileAllocateInternalResponseStaxUtil.FileAllocateInternalResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/file/allocateinternal/");
    	client.process(new FileAllocateInternalRequestStaxUtil.FileAllocateInternalRequestStaxRequest(req), staxrsp);
    	FileAllocateInternalResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
    /**
     * Fills account, userid, parent and the Base64-encoded display name, sends through the
     * host-based overload and returns only the new folder id.
     */
    public static long folderCreateInternal(String host,long account,String userid,long parent,String display) throws IOException, APIException{
    	FolderCreateInternalRequest req = new FolderCreateInternalRequest();
    	req.setAccount(account);
    	req.setUserid(userid);
    	req.setParent(parent);
    	req.setBase64display(Base64.encodeToBase64String(display));
    	return folderCreateInternal(host,req).getId();
    }

    
	/**
	 * Sends an internal chunk to host + "/file/trunkinternal/"; unlike sendTrunk, no transid is
	 * copied in and errors carry only the status.
	 */
	public static FileTrunkInternalResponse sendTrunkInternal(String host,FileTrunkInternalRequest req) throws IOException, APIException{
		log.trace(req);
		FileTrunkInternalResponseStaxUtil.FileTrunkInternalResponseStaxResponse staxrsp = new FileTrunkInternalResponseStaxUtil.FileTrunkInternalResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/file/trunkinternal/");
		client.process(new FileTrunkInternalRequestStaxUtil.FileTrunkInternalRequestStaxRequest(req), staxrsp);
		FileTrunkInternalResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	
    /**
     * Posts to host + "/folder/createinternal/" with getHttpClienlet and returns the response once
     * the status is 0.
     */
    public static FolderCreateInternalResponse folderCreateInternal(String host,FolderCreateInternalRequest req) throws IOException, APIException{
    	log.trace(req);
    	FolderCreateInternalResponseStaxUtil.FolderCreateInternalResponseStaxResponse staxrsp = new FolderCreateInternalResponseStaxUtil.FolderCreateInternalResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/folder/createinternal/");
    	client.process(new FolderCreateInternalRequestStaxUtil.FolderCreateInternalRequestStaxRequest(req), staxrsp);
    	FolderCreateInternalResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }

    
	/**
	 * Internal block read from host + "/file/downloadinternal/"; the caller fills the whole
	 * request, including offsets.
	 */
	public static BufferDownloadInternalResponse readTrunkInternal(String host,BufferDownloadInternalRequest req) throws IOException, APIException{
		log.trace(req);
		BufferDownloadInternalResponseStaxUtil.BufferDownloadInternalResponseStaxResponse staxrsp = new BufferDownloadInternalResponseStaxUtil.BufferDownloadInternalResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getHttpClienlet(host+"/file/downloadinternal/");
		client.process(new BufferDownloadInternalRequestStaxUtil.BufferDownloadInternalRequestStaxRequest(req), staxrsp);
		BufferDownloadInternalResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
	}
	
	/**
	 * Builds an entry info request from the token, an id and a folder flag, and sends it to the
	 * given host.
	 */
	public static GetEntryInfoResponse getEntryInfo(String host,Token token,long id,boolean isFolder) throws IOException, APIException{
		GetEntryInfoRequest req = new GetEntryInfoRequest();
		req.loadToken(token);
		req.setIsfolder(isFolder);
		req.setEntryid(id);
		return getEntryInfo(host,req);
	}
	
    /**
     * Sends to host + "/fsentry/getentryinfo/" with getHttpsClienlet; the token used to build the
     * request is not updated from the reply.
     */
    public static GetEntryInfoResponse getEntryInfo(String host,GetEntryInfoRequest req) throws IOException, APIException{
    	log.trace(req);
    	GetEntryInfoResponseStaxUtil.GetEntryInfoResponseStaxResponse staxrsp = new GetEntryInfoResponseStaxUtil.GetEntryInfoResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/fsentry/getentryinfo/");
    	client.process(new GetEntryInfoRequestStaxUtil.GetEntryInfoRequestStaxRequest(req), staxrsp);
    	GetEntryInfoResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
	/**
	 * Builds a share entry request with an integer entry type and a string entry id, then sends it
	 * to the given host.
	 */
	public static SetShareEntryResponse setShareEntry(String host,Token token,int entrytype,String entryid) throws IOException, APIException{
		SetShareEntryRequest req = new SetShareEntryRequest();
		req.loadToken(token);
		req.setEntrytype(entrytype);
		req.setEntryid(entryid);
		return setShareEntry(host,req);
	}
    
    /**
     * Posts to host + "/app/setshareentry/"; a non-zero status throws APIException carrying only
     * the status code.
     */
    public static SetShareEntryResponse setShareEntry(String host,SetShareEntryRequest req) throws IOException, APIException{
    	log.trace(req);
    	SetShareEntryResponseStaxUtil.SetShareEntryResponseStaxResponse staxrsp = new SetShareEntryResponseStaxUtil.SetShareEntryResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/app/setshareentry/");
    	client.process(new SetShareEntryRequestStaxUtil.SetShareEntryRequestStaxRequest(req), staxrsp);
    	SetShareEntryResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
	/**
	 * Like setShareEntry but takes the entry id as a long, and posts to /app/deleteshareentry/ on
	 * the given host.
	 */
	public static DeleteShareEntryResponse deleteShareEntry(String host,Token token,int entrytype,long entryid) throws IOException, APIException{
		DeleteShareEntryRequest req = new DeleteShareEntryRequest();
		req.loadToken(token);
		req.setEntrytype(entrytype);
		req.setEntryid(entryid);
		return deleteShareEntry(host,req);
	}
    
    /**
     * Sends a pre-filled delete request with getHttpsClienlet and no token update.
     */
    public static DeleteShareEntryResponse deleteShareEntry(String host,DeleteShareEntryRequest req) throws IOException, APIException{
    	log.trace(req);
    	DeleteShareEntryResponseStaxUtil.DeleteShareEntryResponseStaxResponse staxrsp = new DeleteShareEntryResponseStaxUtil.DeleteShareEntryResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getHttpsClienlet(host+"/app/deleteshareentry/");
    	client.process(new DeleteShareEntryRequestStaxUtil.DeleteShareEntryRequestStaxRequest(req), staxrsp);
    	DeleteShareEntryResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
	/**
	 * Builds a request carrying the token fields and the raw folder name, then sends it to the
	 * given host.
	 */
	public static GetPersonalSystemFolderResponse getPersonalSystemFolder(String host,Token token,String rawFolderName) throws IOException, APIException{
		GetPersonalSystemFolderRequest req = new GetPersonalSystemFolderRequest();
		req.loadToken(token);
		req.setRawfoldername(rawFolderName);
		return getPersonalSystemFolder(host,req);
	}
    
    /**
     * Uses getEncryptHttpClienlet on host + "/folder/getpersonalsystemfolder/"; the token is not
     * refreshed from the reply.
     */
    public static GetPersonalSystemFolderResponse getPersonalSystemFolder(String host,GetPersonalSystemFolderRequest req) throws IOException, APIException{
    	log.trace(req);
    	GetPersonalSystemFolderResponseStaxUtil.GetPersonalSystemFolderResponseStaxResponse staxrsp = new GetPersonalSystemFolderResponseStaxUtil.GetPersonalSystemFolderResponseStaxResponse();
    	HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/folder/getpersonalsystemfolder/");
    	client.process(new GetPersonalSystemFolderRequestStaxUtil.GetPersonalSystemFolderRequestStaxRequest(req), staxrsp);
    	GetPersonalSystemFolderResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
    	return rsp;
    }
    
    /**
     * Each of the remaining host-based calls follows the same short sequence: log the request,
     * build a getEncryptHttpClienlet client for host plus path, process, log the reply and throw
     * on a non-zero status.
     */
    public static FileClearRecycleBinResponse fileClearRecycleBin(String host,FileClearRecycleBinRequest req) throws APIException,IOException{
    	log.trace(req);
		FileClearRecycleBinResponseStaxUtil.FileClearRecycleBinResponseStaxResponse staxrsp = new FileClearRecycleBinResponseStaxUtil.FileClearRecycleBinResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/file/clearrecyclebin/");
		client.process(new FileClearRecycleBinRequestStaxUtil.FileClearRecycleBinRequestStaxRequest(req), staxrsp);
		FileClearRecycleBinResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Folder counterpart of fileClearRecycleBin, posting to /folder/clearrecyclebin/ on the given
     * host.
     */
    public static FolderClearRecycleBinResponse folderClearRecycleBin(String host,FolderClearRecycleBinRequest req) throws APIException,IOException{
    	log.trace(req);
		FolderClearRecycleBinResponseStaxUtil.FolderClearRecycleBinResponseStaxResponse staxrsp = new FolderClearRecycleBinResponseStaxUtil.FolderClearRecycleBinResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/folder/clearrecyclebin/");
		client.process(new FolderClearRecycleBinRequestStaxUtil.FolderClearRecycleBinRequestStaxRequest(req), staxrsp);
		FolderClearRecycleBinResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Posts a pre-filled request to host + "/fsentry/setadvancedsharecode/" and returns the full
     * response.
     */
    public static SetAdvancedShareCodeResponse setAdvancedShareCode(String host,SetAdvancedShareCodeRequest req) throws APIException,IOException{
		log.trace(req);
		SetAdvancedShareCodeResponseStaxUtil.SetAdvancedShareCodeResponseStaxResponse staxrsp = new SetAdvancedShareCodeResponseStaxUtil.SetAdvancedShareCodeResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/fsentry/setadvancedsharecode/");
		client.process(new SetAdvancedShareCodeRequestStaxUtil.SetAdvancedShareCodeRequestStaxRequest(req), staxrsp);
		SetAdvancedShareCodeResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Posts to host + "/fsentry/setacl/"; the caller's request is sent exactly as given, since no
     * token fields are loaded here.
     */
    public static SetACLResponse setACL(String host,SetACLRequest req) throws APIException,IOException{
		log.trace(req);
		SetACLResponseStaxUtil.SetACLResponseStaxResponse staxrsp = new SetACLResponseStaxUtil.SetACLResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/fsentry/setacl/");
		client.process(new SetACLRequestStaxUtil.SetACLRequestStaxRequest(req), staxrsp);
		SetACLResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Reads an ACL from host + "/fsentry/getacl/" and returns the parsed response once the status
     * is 0.
     */
    public static GetACLResponse getACL(String host,GetACLRequest req) throws APIException,IOException{
		log.trace(req);
		GetACLResponseStaxUtil.GetACLResponseStaxResponse staxrsp = new GetACLResponseStaxUtil.GetACLResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/fsentry/getacl/");
		client.process(new GetACLRequestStaxUtil.GetACLRequestStaxRequest(req), staxrsp);
		GetACLResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }
    
    /**
     * Posts to host + "/groupawareentry/listaclfromothers/" and returns the list response.
     */
    public static ListACLFromOthersResponse listACLFromOthers(String host,ListACLFromOthersRequest req) throws APIException,IOException{
		log.trace(req);
		ListACLFromOthersResponseStaxUtil.ListACLFromOthersResponseStaxResponse staxrsp = new ListACLFromOthersResponseStaxUtil.ListACLFromOthersResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/groupawareentry/listaclfromothers/");
		client.process(new ListACLFromOthersRequestStaxUtil.ListACLFromOthersRequestStaxRequest(req), staxrsp);
		ListACLFromOthersResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    /**
     * Overload of listACLFromOthers chosen by its ListACLToOthersRequest argument; it posts to
     * /groupawareentry/listacltoothers/ and returns a ListACLToOthersResponse.
     */
    public static ListACLToOthersResponse listACLFromOthers(String host,ListACLToOthersRequest req) throws APIException,IOException{
		log.trace(req);
		ListACLToOthersResponseStaxUtil.ListACLToOthersResponseStaxResponse staxrsp = new ListACLToOthersResponseStaxUtil.ListACLToOthersResponseStaxResponse();
		HttpClienlet client = HttpClienletManager.getEncryptHttpClienlet(host+"/groupawareentry/listacltoothers/");
		client.process(new ListACLToOthersRequestStaxUtil.ListACLToOthersRequestStaxRequest(req), staxrsp);
		ListACLToOthersResponse rsp = staxrsp.getResponse();
		log.trace(rsp);
		if( rsp.getStatus() != 0 )
			throw new APIException(rsp.getStatus());
		return rsp;
    }

    
}
