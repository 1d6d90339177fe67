/*
 * Relative request paths for the file relay operations, grouped by their first segment: find,
 * folder, file, fsentry, groupawareentry, app and inforelay. Every value starts and ends with a
 * slash, so callers can append it to a base address or compare it with an incoming path as a whole
 * string.
 */
package com.zallenor.api.filerelay;

public interface FileRelayURI {
  /**
   * URI_PROPFIND and URI_FIND_PROPFIND hold the same string, so a router cannot tell them apart by
   * value. Fields in an interface are public, static and final even without these modifiers.
   */
  public static final String URI_PROPFIND = "/find/propfind/";
  public static final String URI_FIND_PROPFIND = "/find/propfind/";
  public static final String URI_FOLDER_INITBACKUP = "/folder/initbackup/";
  public static final String URI_FOLDER_BROWSE = "/folder/browse/";
  public static final String URI_FOLDER_CREATE = "/folder/create/";
  public static final String URI_FOLDER_RENAME = "/folder/rename/";
  public static final String URI_FOLDER_MOVE = "/folder/move/";
  public static final String URI_FOLDER_REMOVE = "/folder/remove/";
  public static final String URI_FOLDER_UPDATEATTR = "/folder/updateattribute/";
  public static final String URI_FOLDER_GETBACKUPUSAGE = "/folder/getbackupusage/";
  public static final String URI_GET_PERSONAL_SYSTEM_FOLDER = "/folder/getpersonalsystemfolder/";
  /**
   * The file and folder clear-recycle-bin paths share their last segment and differ only in the
   * first segment.
   */
  public static final String URI_FILE_CLEAR_RECYCLE_BIN = "/file/clearrecyclebin/";
  public static final String URI_FOLDER_CLEAR_RECYCLE_BIN = "/folder/clearrecyclebin/";
  
  public static final String URI_SET_ADVANCED_SHARE_CODE = "/fsentry/setadvancedsharecode/";
  public static final String URI_GET_INFO_BY_SHARE_CODE = "/fsentry/getinfobysharecode/";
  public static final String URI_SET_ACL = "/fsentry/setacl/";
  public static final String URI_GET_ACL = "/fsentry/getacl/";
  /**
   * The two ACL listing paths are the only ones under groupawareentry.
   */
  public static final String URI_LIST_ACL_FROM_OTHERS = "/groupawareentry/listaclfromothers/";
  public static final String URI_LIST_ACL_TO_OTHERS = "/groupawareentry/listacltoothers/";

  public static final String URI_FILE_ALLOCATE = "/file/allocate/";
  public static final String URI_FILE_TRUNK = "/file/trunk/";
  public static final String URI_FILE_RENAME = "/file/rename/";
  public static final String URI_FILE_REMOVE = "/file/remove/";
  public static final String URI_FILE_MOVE = "/file/move/";
  public static final String URI_FILE_BUFFERDOWNLOAD = "/file/bufferdownload/";
  public static final String URI_FILE_UPDATEATTR = "/file/updateattribute/";
  public static final String URI_FILE_ASSEMBLEBACKUPFILE = "/file/assemblebackupfile/";
  public static final String URI_FILE_FASTTRUNK = "/file/fasttrunk/";
  public static final String URI_FILE_FASTDOWNLOAD = "/file/fastdownload/";
  public static final String URI_FILE_TRUNKINTERNAL = "/file/trunkinternal/";
  public static final String URI_FILE_ALLOCATEINTERNAL = "/file/allocateinternal/";
  /**
   * The value is /file/downloadinternal/, without the word buffer that appears in the constant
   * name, so search by value when tracing which constant serves a path.
   */
  public static final String URI_FILE_BUFFERDOWNLOADINTERNAL = "/file/downloadinternal/";
  public static final String URI_FOLDER_CREATEINTERNAL = "/folder/createinternal/";
  public static final String URI_GETSHARECODE = "/fsentry/getsharecode/";
  public static final String URI_SUMFILESIZE = "/fsentry/sumfilesize/";
  public static final String URI_GETENTRYINFO = "/fsentry/getentryinfo/";
  /**
   * The two share-entry paths are the only ones under the app prefix.
   */
  public static final String URI_SETSHAREENTRY = "/app/setshareentry/";
  public static final String URI_DELETESHAREENTRY = "/app/deleteshareentry/";
  public static final String URI_SETCHANGESEQ = "/folder/setchangeseq/";
  public static final String URI_GETCHANGESEQ = "/folder/getchangeseq/";
  

  /**
   * This is the only path under the inforelay prefix.
   */
  public static final String URI_BROWSE_FOLDER = "/inforelay/browsefolder/";
}
