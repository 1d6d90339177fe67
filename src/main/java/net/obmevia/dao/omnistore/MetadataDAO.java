/*
 * Reads and writes playback metadata in a relational store: photo annotations (Daub rows with
 * matrix, colour and text), per-folder metadata and edit flags, an account's background-music
 * choices, folder copies, and share codes for plays. Each public method gets a connection from
 * ConnectionUtil, hands it to the matching ...Impl method, and closes it in a finally block; most
 * wrappers log a failure to connect, and all of them rethrow it before any SQL runs. The Impl
 * methods work only on the connection they are given and never close or commit it, so a caller can
 * pass one connection through several of them. Folder and file display names are stored as
 * Base64-encoded UTF-8 and pass through decode on the way out and getBase64Name on the way in.
 * Most writes select first and then update an existing row or insert a new one, keyed by folder,
 * file or uuid.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.codec.Base64;

import java.io.UnsupportedEncodingException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.obmevia.dao.omnistore.modal.Bgm;
import net.obmevia.dao.omnistore.modal.Daub;
import net.obmevia.dao.omnistore.modal.PlayablePhotoDesc;
import net.obmevia.dao.omnistore.modal.UserFileTable;
import net.obmevia.dao.omnistore.modal.UserFolderTable;

import org.apache.log4j.Logger;

public class MetadataDAO {

    private static Logger logger = Logger.getLogger(MetadataDAO.class);
    /**
     * File extension that every BGM query filters on, so only files whose stored extension equals
     * this value are listed.
     */
    private static String audio = "mp3";
    
    /**
     * Returns the photo's annotations as a PlayablePhotoDesc, or null when there are none; the
     * connection opened here is closed whatever the outcome.
     */
    public static PlayablePhotoDesc getPhotoMetadata(long photoid) throws java.sql.SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (GetPhotoMetadata) : " + e.getMessage());
            throw e;
        }
        try {
            return MetadataDAO.getPhotoMetadataImpl(photoid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Builds the description from an inner join of each annotation row with the photo's
     * PlayablePhotoTable row. The result is null when the join yields nothing, which also happens
     * when annotations exist but the photo has no PlayablePhotoTable row.
     */
    public static PlayablePhotoDesc getPhotoMetadataImpl(long photoid, 
			Connection conn) throws SQLException {
    	
    	PlayablePhotoDesc ppd = null;
    	Daub d = null;
    	PreparedStatement stmt = null; 
		ResultSet rset = null;
		ArrayList daubs = new ArrayList();
		long metaDataModifiedCount = 0;
		
		// Floor for the latest-modification scan, an early fixed date; a row replaces it only when
		// its timestamp is later. Only the date fields are set, so the time of day is the current
		// one.
		Calendar cal = Calendar.getInstance();
		cal.set(Calendar.YEAR, 1900);
		cal.set(Calendar.MONTH, Calendar.FEBRUARY);
		cal.set(Calendar.DAY_OF_MONTH, 1);
		Date lastModified = cal.getTime();

		try {
			stmt = conn.prepareStatement("SELECT d.*,p.MetaDataModifiedCount " +
					                    "FROM PlayablePhotoDescTable d,PlayablePhotoTable p " +
					                    "WHERE d.FileId = ? AND d.Fileid = p.FileId " +
					                    "ORDER BY d.LastModified");
			stmt.setLong(1, photoid);
			rset = stmt.executeQuery();
			
			if (rset != null) {
    		    while (rset.next()) {
    		    	d = new  Daub();
    		    	d.setObjectType(rset.getInt("objectType"));
    		    	d.setUuid(rset.getString("uuid"));
    		    	d.setMatrixElementA(rset.getBigDecimal("matrixElementA"));
    		    	d.setMatrixElementB(rset.getBigDecimal("matrixElementB"));
    		    	d.setMatrixElementC(rset.getBigDecimal("matrixElementC"));
    		    	d.setMatrixElementD(rset.getBigDecimal("matrixElementD"));
    		    	d.setMatrixElementTx(rset.getBigDecimal("matrixElementTx"));
    		    	d.setMatrixElementTy(rset.getBigDecimal("matrixElementTy"));
    		    	d.setColor(rset.getString("Color"));
    		    	d.setTextContent(rset.getString("textContent"));
    		    	d.setLastModified(rset.getTimestamp("lastModified"));
    		    	// The join is on one FileId, so every row carries the same photo-table count
    		    	// and keeping the last row's value is enough.
    		    	metaDataModifiedCount = rset.getLong("metaDataModifiedCount");
    		    	// Keeps the largest LastModified seen. Rows arrive ordered by LastModified
    		    	// ascending, so with stamps 10:00, 11:00 and 12:00 the result is the last
    		    	// row's 12:00.
    		    	if(lastModified.compareTo(d.getLastModified()) < 0) {
    		    		lastModified = d.getLastModified();
    		    	}
    		    	daubs.add(d);
    		    }
    		}
			
			// Only a non-empty result produces a description, so callers must treat null as "no
			// annotations".
			if(daubs.size() != 0) {
				ppd = new PlayablePhotoDesc();
	    		ppd.setFileId(photoid);
	    		ppd.setDaubList(daubs);
	    		ppd.setMetaDataModifiedCount(metaDataModifiedCount);
	    		ppd.setLastModified(lastModified);
			}
			
		} catch (java.sql.SQLException e) {
			logger.warn("Fetch FolderInfo Fail : "
					+ e.getMessage());
			e.printStackTrace();
			throw e;
		}
		finally {
			DBUtils.closeQuietly(stmt, rset);
		}
    	return ppd;
    }
    
    /**
     * Opens its own connection for setFolderMetadataImpl and releases it afterwards; SQL errors
     * from the Impl reach the caller.
     */
    public static void setFolderMetadata(long folderid, String metadata) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetFolderMetadata) : " + e.getMessage());
            throw e;
        }
        try {
            MetadataDAO.setFolderMetadataImpl(folderid, metadata, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Upserts the folder's metadata string: it updates the existing PlayableFolderTable row, or
     * inserts a new one that is marked editable.
     */
    public static void setFolderMetadataImpl(long folderid, String metadata , Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		// Either of the two exact values, or any value containing "p!!", is stored as SQL NULL
		// rather than as text. For example "x p!! y" is cleared, while "!a!1" is kept as written.
		if( "!a!0".equals(metadata) || "p!!a!0".equals(metadata) || metadata.indexOf("p!!") != -1) {
			metadata = null;
		}
		
		try {
			stmt = conn.prepareStatement("SELECT FolderId FROM PlayableFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();

			if (rset != null) {
				// When a row exists, only Metadata changes and IsEditable keeps its previous
				// value.
				if (rset.next()) {
					stmt = conn
					.prepareStatement("Update PlayableFolderTable SET Metadata = ? WHERE FolderId = ?");
					stmt.setString(1, metadata);
					stmt.setLong(2, folderid);
					stmt.executeUpdate();
				} else {
					stmt = conn
					.prepareStatement("INSERT INTO PlayableFolderTable ( FolderId, MetaData, IsEditable ) VALUES (?, ?, ?)");
					stmt.setLong(1, folderid);
					stmt.setString(2, metadata);
					// A newly created folder row starts editable (IsEditable 1), unlike
					// checkEditableImpl's default of 0 for a folder with no row.
					stmt.setLong(3, 1);
					stmt.executeUpdate();
				}
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set Folder Metadata Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    /**
     * Returns setPhotoMetadataImpl's 1 or 0. Only a failure to connect is thrown, because the Impl
     * catches its own SQL errors.
     */
    public static int setPhotoMetadata(PlayablePhotoDesc ppd) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetFolderMetadata) : " + e.getMessage());
            throw e;
        }
        try {
           return MetadataDAO.setPhotoMetadataImpl(ppd, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Applies each annotation in the list to PlayablePhotoDescTable, keyed by (uuid, FileId), and
     * then raises the photo's modification counter. Returns 1 when every statement ran, and 0
     * after the first SQLException, which is logged rather than thrown. A null list skips all
     * writes and still returns 1. Statements that ran before a failure are not undone here.
     */
    public static int setPhotoMetadataImpl(PlayablePhotoDesc ppd , Connection conn){

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			
			if(ppd.getDaubList() != null) {
			    List daubs = ppd.getDaubList();
			    long fileid = ppd.getFileId();
			    Daub d = null;
			    
				for(int i = 0; i < daubs.size(); i++) {
					d = (Daub)(daubs.get(i));
					// This existence check decides between delete-or-update and insert for the
					// annotation's uuid.
					stmt = conn.prepareStatement("SELECT uuid FROM PlayablePhotoDescTable WHERE uuid = ? and FileId = ?");
					stmt.setString(1, d.getUuid());
					stmt.setLong(2, fileid);
					rset = stmt.executeQuery();
					if (rset != null) {
						if (rset.next()) {
							System.out.println("uuid:"+rset.getString(1));
							// An objectType of -1 deletes the row, but only when it already
							// exists. A uuid that is not found goes to the insert branch whatever
							// its type, so it is stored with type -1.
							if(-1 == d.getObjectType()) {
								stmt = conn.prepareStatement("DELETE FROM PlayablePhotoDescTable WHERE uuid = ? and FileId = ?");
								stmt.setString(1, d.getUuid());
								stmt.setLong(2, fileid);
								stmt.executeUpdate();
							} else {
								stmt = conn
									.prepareStatement("Update PlayablePhotoDescTable SET objecttype = ?, MatrixElementA=?, MatrixElementB=?, MatrixElementC=?, MatrixElementD=?, MatrixElementTx=?, MatrixElementTy=?, Color=? , textcontent=? , LastModified=? WHERE uuid = ? and FileId = ?");
							stmt.setInt(1, d.getObjectType());
							stmt.setBigDecimal(2, d.getMatrixElementA());
							stmt.setBigDecimal(3, d.getMatrixElementB());
							stmt.setBigDecimal(4, d.getMatrixElementC());
							stmt.setBigDecimal(5, d.getMatrixElementD());
							stmt.setBigDecimal(6, d.getMatrixElementTx());
							stmt.setBigDecimal(7, d.getMatrixElementTy());
							stmt.setString(8, d.getColor());
							stmt.setString(9, d.getTextContent());
							// LastModified is taken from the server clock, not from the Daub.
							// getPhotoMetadataImpl therefore reports the time of this write.
							stmt.setTimestamp(10,
									new java.sql.Timestamp(System
											.currentTimeMillis()));
							stmt.setString(11, d.getUuid());
							stmt.setLong(12, fileid);
							stmt.executeUpdate();
							}
						} else {
							stmt = conn
							.prepareStatement("INSERT INTO PlayablePhotoDescTable ( FileId, objecttype, uuid, MatrixElementA, MatrixElementB, " +
							                  "MatrixElementC, MatrixElementD, MatrixElementTx, MatrixElementTy, Color, textcontent, LastModified)" +
							                  "VALUES(?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?, ?)");
							stmt.setLong(1, ppd.getFileId());
							stmt.setInt(2, d.getObjectType());
							stmt.setString(3, d.getUuid());
							stmt.setBigDecimal(4, d.getMatrixElementA());
							stmt.setBigDecimal(5, d.getMatrixElementB());
							stmt.setBigDecimal(6, d.getMatrixElementC());
							stmt.setBigDecimal(7, d.getMatrixElementD());
							stmt.setBigDecimal(8, d.getMatrixElementTx());
							stmt.setBigDecimal(9, d.getMatrixElementTy());
							stmt.setString(10, d.getColor());
							stmt.setString(11, d.getTextContent());
							stmt.setTimestamp(12,
									new java.sql.Timestamp(System
											.currentTimeMillis()));
							stmt.executeUpdate();
						} 
					} 
				}
				
				// Runs once after the loop, even for an empty list, so the counter rises by one
				// per call, not per annotation. A new PlayablePhotoTable row starts at 1; for
				// example, two saves on a fresh photo leave MetaDataModifiedCount at 2.
				stmt = conn.prepareStatement("SELECT Fileid FROM PlayablePhotoTable WHERE FileId = ?");
				stmt.setLong(1, fileid); 
				rset = stmt.executeQuery();
				if (rset != null) {
					if (rset.next()) {
						System.out.println("Fileid:"+rset.getString(1));
						stmt = conn
						.prepareStatement("Update PlayablePhotoTable SET MetaDataLastModified = ?, MetaDataModifiedCount=MetaDataModifiedCount+1 WHERE FileId = ?");
						stmt.setTimestamp(1,
								new java.sql.Timestamp(System.currentTimeMillis()));
						stmt.setLong(2, fileid);
						stmt.executeUpdate();
					} else {
						stmt = conn.prepareStatement("INSERT INTO PlayablePhotoTable ( FileId, MetaDataLastModified, MetaDataModifiedCount) VALUES(?, ?, ?)");
						stmt.setLong(1, fileid); 
						stmt.setTimestamp(2,
								new java.sql.Timestamp(System.currentTimeMillis()));
						stmt.setLong(3, 1);
						stmt.executeUpdate();
					}
				}
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set Folder Metadata Fail : " + e.getMessage());
			return 0;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return 1;
	}
    
    /**
     * Records musicid as a background-music choice for the account, using its own connection.
     */
    public static void setBGM(long account, long musicid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetBGM) : " + e.getMessage());
            throw e;
        }
        try {
            MetadataDAO.setBGMImpl(account, musicid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * A plain insert with no existence check, so whether a repeated pair is rejected depends on
     * the table; checkBGMImpl answers whether the pair is already stored.
     */
    public static void setBGMImpl(long account, long musicid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {

			stmt = conn.prepareStatement("INSERT INTO UserBackgroundMusicTable ( MusicFileId, Account ) VALUES (?, ?)");
			stmt.setLong(1, musicid);
			stmt.setLong(2, account);
			stmt.executeUpdate();
			
		} catch (java.sql.SQLException e) {
			logger.warn("Set BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    /**
     * Removes the account's choice of this music file, using its own connection.
     */
    public static void delBGM(long account, long musicid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (DelBGM) : " + e.getMessage());
            throw e;
        }
        try {
            MetadataDAO.delBGMImpl(account, musicid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Deletes every row for this account and music file; it raises no error when none match.
     */
    public static void delBGMImpl(long account, long musicid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {

			stmt = conn.prepareStatement("DELETE FROM UserBackgroundMusicTable WHERE MusicFileId = ? AND Account = ?");
			stmt.setLong(1, musicid);
			stmt.setLong(2, account);
			stmt.executeUpdate();
			
		} catch (java.sql.SQLException e) {
			logger.warn("Del BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    public static boolean checkBGM(long account, long musicid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetBGM) : " + e.getMessage());
            throw e;
        }
        try {
            return MetadataDAO.checkBGMImpl(account, musicid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * True when at least one row links the account to the music file, otherwise false.
     */
    public static boolean checkBGMImpl(long account, long musicid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			
			stmt = conn.prepareStatement("SELECT MusicFileId FROM UserBackgroundMusicTable WHERE MusicFileId = ? AND Account = ?");
			stmt.setLong(1, musicid);
			stmt.setLong(2, account);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					return true;
				} 
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return false;
	}
    
    /**
     * Connection wrapper for getBGMsImpl; it returns the same page of Bgm entries.
     */
    public static List getBGMs(long account, long folderid, String locale, long pagestart, long pageend, long pagesize) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetBGM) : " + e.getMessage());
            throw e;
        }
        try {
            return MetadataDAO.getBGMsImpl(account, folderid, locale, pagestart, pageend, pagesize, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Builds one combined list of Bgm entries from three queries and returns the slice from
     * pagestart to pageend, 1-based with both ends inclusive. The order is: mp3 files under the
     * locale's system music root (folder display "system"); then mp3 files directly in folderid,
     * with that folder's decoded name; then files the account chose through setBGM (folder display
     * "another", folder id left unset). If decoding a name fails, that name stays unset but the
     * entry is still added.
     */
    public static List getBGMsImpl(long account, long folderid, String locale, long pagestart, long pageend, long pagesize, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		List filelist = new ArrayList();
		
		Bgm bgm = null;
		
		try {
			stmt = conn
					.prepareStatement("SELECT uf.FileId,uf.Display,sse.realfolderid FROM UserFileTable uf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse WHERE uf.parent = sse.realfolderid AND uf.FileExtension = ? AND uf.isDeleted = 0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted IS NULL) ORDER BY uf.time DESC");
			stmt.setString(1, locale);
			stmt.setString(2, audio);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				while (rset.next()) {
					// Columns are read by position: 1 is FileId, 2 is the encoded Display, 3 is
					// the system music root's realfolderid.
					int idx = 0;
					bgm = new Bgm();
					idx++;
					bgm.setFileid(rset.getLong(idx));
					try {
						idx++;
						bgm.setDisplay(decode(rset.getString(idx)));
						bgm.setFolderdisplay("system");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					idx++;
					bgm.setFolderid(rset.getLong(idx));
					filelist.add(bgm);
				}
			}
			// Only files whose parent is exactly folderid are listed; subfolders are not searched.
			// Columns by position: 1 file id, 2 file name, 3 folder name, 4 folder id.
			stmt = conn
					.prepareStatement("SELECT fuf.FileId,fuf.Display,uft.Display,uft.FolderId FROM FindUserFile fuf, userfoldertable uft WHERE fuf.parent = uft.folderid AND fuf.FileExtension = ? and fuf.parent = ?  AND fuf.isDeleted = 0 AND fuf.isOrigDeleted = 0 ORDER BY fuf.time DESC");
			stmt.setString(1, audio);
			stmt.setLong(2, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					int idx = 0;
					bgm = new Bgm();
					idx++;
					bgm.setFileid(rset.getLong(idx));
					try {
						idx++;
						bgm.setDisplay(decode(rset.getString(idx)));
						idx++;
						bgm.setFolderdisplay(decode(rset.getString(idx)));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					idx++;
					bgm.setFolderid(rset.getLong(idx));
					filelist.add(bgm);
				}
			}
			// Requiring the same Account on both sides keeps only chosen files owned by the
			// choosing account, and deleted files are excluded.
			stmt = conn.prepareStatement("SELECT uf.Display, bgm.MusicFileId FROM UserBackgroundMusicTable bgm, FindUserFile uf WHERE uf.FileId = bgm.MusicFileId AND bgm.Account = uf.Account AND bgm.Account = ?  AND uf.isDeleted = 0 AND uf.isOrigDeleted = 0 ");
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					bgm = new Bgm();
					bgm.setFileid(rset.getLong("MusicFileId"));
					try {
						bgm.setDisplay(decode(rset.getString("Display")));
						bgm.setFolderdisplay("another");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					filelist.add(bgm);
				}
			}
			
			List list = new ArrayList();
			// Clamps the end to the list size. For example, 25 entries with pagestart 11 and
			// pageend 30 copy indices 10 to 24, which are entries 11 through 25.
			if(pageend > filelist.size()) {
				pageend = filelist.size();
			}
			for(int i = ((int) pagestart) -1; i < pageend; i++) {
				list.add(filelist.get(i));
			}
			
			return list;
		} catch (java.sql.SQLException e) {
			logger.warn("Set BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
  
    public static List getBGMList(long account, long folderid, String locale, long pagestart, long pageend, long pagesize) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (getBGMList) : " + e.getMessage());
            throw e;
        }
        try {
            return MetadataDAO.getBGMListImpl(account, folderid, locale, pagestart, pageend, pagesize, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Same three queries, ordering and paging as getBGMsImpl; a change to one has to be made in
     * both for their results to stay equal.
     */
    public static List getBGMListImpl(long account, long folderid, String locale, long pagestart, long pageend, long pagesize, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		List filelist = new ArrayList();
		
		Bgm bgm = null;
		
		try {
			stmt = conn
					.prepareStatement("SELECT uf.FileId,uf.Display,sse.realfolderid FROM UserFileTable uf, (select realfolderid from SystemSharedEntityTable where language=? and vfid='system.downloadcenter.home.musicroot') sse WHERE uf.parent = sse.realfolderid AND uf.FileExtension = ? AND uf.isDeleted = 0 AND (uf.isOrigDeleted = 0 OR uf.isOrigDeleted IS NULL) ORDER BY uf.time DESC");
			stmt.setString(1, locale);
			stmt.setString(2, audio);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				while (rset.next()) {
					int idx = 0;
					bgm = new Bgm();
					idx++;
					bgm.setFileid(rset.getLong(idx));
					try {
						idx++;
						bgm.setDisplay(decode(rset.getString(idx)));
						bgm.setFolderdisplay("system");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					idx++;
					bgm.setFolderid(rset.getLong(idx));
					filelist.add(bgm);
				}
			}
			stmt = conn
					.prepareStatement("SELECT fuf.FileId,fuf.Display,uft.Display,uft.FolderId FROM FindUserFile fuf, userfoldertable uft WHERE fuf.parent = uft.folderid AND fuf.FileExtension = ? and fuf.parent = ?  AND fuf.isDeleted = 0 AND fuf.isOrigDeleted = 0 ORDER BY fuf.time DESC");
			stmt.setString(1, audio);
			stmt.setLong(2, folderid);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					int idx = 0;
					bgm = new Bgm();
					idx++;
					bgm.setFileid(rset.getLong(idx));
					try {
						idx++;
						bgm.setDisplay(decode(rset.getString(idx)));
						idx++;
						bgm.setFolderdisplay(decode(rset.getString(idx)));
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					idx++;
					bgm.setFolderid(rset.getLong(idx));
					filelist.add(bgm);
				}
			}
			stmt = conn.prepareStatement("SELECT uf.Display, bgm.MusicFileId FROM UserBackgroundMusicTable bgm, FindUserFile uf WHERE uf.FileId = bgm.MusicFileId AND bgm.Account = uf.Account AND bgm.Account = ?  AND uf.isDeleted = 0 AND uf.isOrigDeleted = 0 ");
			stmt.setLong(1, account);
			rset = stmt.executeQuery();
			if (rset != null) {
				while (rset.next()) {
					bgm = new Bgm();
					bgm.setFileid(rset.getLong("MusicFileId"));
					try {
						bgm.setDisplay(decode(rset.getString("Display")));
						bgm.setFolderdisplay("another");
					} catch (UnsupportedEncodingException e) {
						e.printStackTrace();
					}
					filelist.add(bgm);
				}
			}
			
			List list = new ArrayList();
			if(pageend > filelist.size()) {
				pageend = filelist.size();
			}
			for(int i = ((int) pagestart) -1; i < pageend; i++) {
				list.add(filelist.get(i));
			}
			
			return list;
		} catch (java.sql.SQLException e) {
			logger.warn("Set BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    /**
     * Connection wrapper that marks the folder editable; an SQL failure is rethrown without
     * logging.
     */
    public static void setEditable(long folderid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            MetadataDAO.setEditableImpl(folderid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Upserts IsEditable = 1 for the folder. If the folder has no row, it creates one with no
     * metadata.
     */
    public static void setEditableImpl(long folderid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT IsEditable FROM PlayableFolderTable WHERE FolderId = ? ");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					stmt = conn.prepareStatement("Update PlayableFolderTable SET IsEditable = 1 WHERE FolderId = ?");
					stmt.setLong(1, folderid);
					stmt.executeUpdate();
				} else {
					stmt = conn.prepareStatement("INSERT INTO PlayableFolderTable ( IsEditable, FolderId ) VALUES (1, ?)");
					stmt.setLong(1, folderid);
					stmt.executeUpdate();
				}
			}
			
		} catch (java.sql.SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
    }
    
    /**
     * Connection wrapper that marks the folder non-editable.
     */
    public static void delEditable(long folderid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (DelBGM) : " + e.getMessage());
            throw e;
        }
        try {
            MetadataDAO.delEditableImpl(folderid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Same upsert with IsEditable = 0; a folder without a row gets one created in the non-editable
     * state.
     */
    public static void delEditableImpl(long folderid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT IsEditable FROM PlayableFolderTable WHERE FolderId = ? ");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					stmt = conn.prepareStatement("Update PlayableFolderTable SET IsEditable = 0 WHERE FolderId = ?");
					stmt.setLong(1, folderid);
					stmt.executeUpdate();
				} else {
					stmt = conn.prepareStatement("INSERT INTO PlayableFolderTable ( IsEditable, FolderId ) VALUES (0, ?)");
					stmt.setLong(1, folderid);
					stmt.executeUpdate();
				}
			}	
			
		} catch (java.sql.SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    public static int checkEditable(long folderid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            return MetadataDAO.checkEditableImpl(folderid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Returns the stored IsEditable value. A folder with no row reads as 0, the same as one
     * explicitly marked non-editable.
     */
    public static int checkEditableImpl(long folderid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT IsEditable FROM PlayableFolderTable WHERE FolderId = ? ");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					return rset.getInt("IsEditable");
				} 
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set BGM Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return 0;
	}
    
    /**
     * Connection wrapper for saveAnotherImpl; the files argument is the comma-separated id list.
     */
    public static long saveAnother(long folderid, String files, String newFolderName) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (SetFolderMetadata) : " + e.getMessage());
            throw e;
        }
        try {
            return MetadataDAO.saveAnotherImpl(folderid, files, newFolderName, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
	/**
	 * Copies a folder and chosen files into a new sibling folder. It looks up the source's owner
	 * and parent, picks a name not already used among the account's folders under that parent, and
	 * clones the folder row under that name. It then finds the new folder's id by parent and
	 * encoded name, and clones each listed file row into it. Returns the new folder id, or 0 when
	 * the new folder is not found or a stored sibling name cannot be decoded.
	 */
	public static long saveAnotherImpl(long folderid, String fileids,
			String newFolderName, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		long newfolderid = 0;
		
		try {
			
			ArrayList tokens = new ArrayList();
			// fileids is a comma-separated list such as "12,15,40"; each piece is parsed with
			// Long.parseLong when its copy is made.
			String[] ids = fileids.split(",");
			
			for (int i = 0; i < ids.length; i++) {
				tokens.add(ids[i]);
			}
			
			stmt = conn.prepareStatement("SELECT account, parent FROM UserFolderTable WHERE FolderId = ?");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			
			long parent = 0;
			long account = 0;
			// Reads the source folder's owner and parent; when no row matches, both stay 0.
			if (rset != null) {
				while(rset.next()) {
					account = rset.getLong(1);
					parent = rset.getLong(2);
				}
			}
			
			List folist = new ArrayList();
			LinkedList names = new LinkedList();
			UserFolderTable uft = null;
			// Sibling names are decoded before the clash check, because Display holds Base64 text.
			stmt = conn.prepareStatement("SELECT parent, folderid, display FROM UserFolderTable WHERE account = ? AND parent = ?");
			stmt.setLong(1, account);
			stmt.setLong(2, parent);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				while(rset.next()) {
					uft = new UserFolderTable();
					uft.setParent(rset.getString(1));
					uft.setFolderId(rset.getString(2));
					uft.setDisplay(decode(rset.getString(3)));
					names.add(decode(rset.getString(3)));
					folist.add((UserFolderTable)uft);
				}
			}
			boolean ok = true;
			// For example, siblings "Trip" and "Trip(1)" with a requested "Trip" give "Trip(2)".
			// The chosen name is then Base64-encoded to match how Display is stored.
			newFolderName = getAvailableFileName(names,newFolderName);
			String newname = "";
			newname = getBase64Name(newFolderName);
			
			if(ok) {
				// INSERT ... SELECT copies the source folder's other columns but binds parent,
				// Display and time. Parent is the source's own parent, so the copy becomes its
				// sibling.
				stmt = conn.prepareStatement("INSERT INTO UserFolderTable ( Account, parent, Display, attribute, issharing, " +
						                     "isencrypted, time, isbackupfolder, isorigdeleted, rawfoldername ) " +
						                     "SELECT Account, ?, ?, attribute, issharing, isencrypted, ?, isbackupfolder, isorigdeleted, rawfoldername " +
						                     "FROM UserFolderTable WHERE FolderId = ?");
				stmt.setLong(1, parent);
				stmt.setString(2, newname);
				stmt.setTimestamp(3,
						new java.sql.Timestamp(System
								.currentTimeMillis()));
				stmt.setLong(4, folderid);
				stmt.executeUpdate();
				
		        // The new id is found by parent and encoded name, which relies on the chosen name
		        // differing from every sibling's; the first matching row is taken.
		        stmt = conn.prepareStatement("SELECT folderid FROM UserFolderTable WHERE parent = ? AND display = ?");
				stmt.setLong(1, parent);
				stmt.setString(2, newname);
				rset = stmt.executeQuery();
				if(rset != null) {
					if(rset.next()) {
						newfolderid = rset.getLong("folderid");
					}
				}
				
				// One prepared INSERT ... SELECT is reused for every id. Each pass rebinds the new
				// folder id, a fresh time and the source file id, and every other listed column is
				// copied from the source file row.
				stmt = conn.prepareStatement("INSERT INTO UserFileTable ( Account, parent, Display, filesize, " +
						                     "location1, location2, attribute, isdeleted, isencrypted, time, totalTrunk, " +
						                     "Version, isorigdeleted, uploadIP, isinfected, lastscantime, viruspatternfileversion, " +
						                     "fileextension, rawfilename, mimetype) " +
						                     "SELECT Account, ?, Display, filesize, location1, location2, attribute, isdeleted, " +
						                     "isencrypted, ?, totalTrunk, Version, isorigdeleted, uploadIP, isinfected, lastscantime, " +
						                     "viruspatternfileversion, fileextension, rawfilename, mimetype " +
						                     "FROM UserFileTable WHERE fileid = ?");
				
				for(int i = 0 ; i < tokens.size(); i++) {
					stmt.setLong(1, newfolderid);
					stmt.setTimestamp(2,
							new java.sql.Timestamp(System
									.currentTimeMillis()));
					stmt.setLong(3, Long.parseLong((String)tokens.get(i)));
					stmt.executeUpdate();
				}
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set Folder Metadata Fail : " + e.getMessage());
			e.printStackTrace();
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return newfolderid;
	}
    
    /**
     * Connection wrapper for checkPlaySharedStatusImpl.
     */
    public static String checkPlaySharedStatus(long account, long folderid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            return MetadataDAO.checkPlaySharedStatusImpl(account, folderid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
	/**
	 * Returns the share code stored for the folder as a play, or "" when it has none. The lookup
	 * uses only the folder id; account does not enter the query.
	 */
	public static String checkPlaySharedStatusImpl(long account, long folderid,
			Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT uuid FROM UserSharedPlays WHERE PlayId = ? ");
			stmt.setLong(1, folderid);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					return rset.getString("uuid");
				} 
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set checkPlaySharedStatus Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return "";
	}
    
    /**
     * Connection wrapper for setPlaySharedImpl; it returns the folder's share code.
     */
    public static String setPlayShared(long account, long folderid, String locale) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            return MetadataDAO.setPlaySharedImpl(account, folderid, locale, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
	/**
	 * Returns the folder's share code, creating one if none exists; an account of 0 returns ""
	 * with no writes. If GetUserMediaFile's table holds an "audiolist", the first file in it is
	 * added through AddUserSharedFiles unless GetUserSharedFiles returns a non-empty string. This
	 * step runs on every call, even when a share code already exists.
	 */
	public static String setPlaySharedImpl(long account, long folderid,
			String locale, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			
			if(0 == account) {
				return "";
			}
			
			// Goes through the public checkPlaySharedStatus, which opens a separate connection
			// instead of using conn.
			String sharecode = checkPlaySharedStatus(account, folderid);
			
			Hashtable hbl = UserFileTableDAO.GetUserMediaFile(account, folderid, 1, 10, 10, locale);
			if(hbl.get("audiolist") != null) {
				List alist = (List)hbl.get("audiolist");
				UserFileTable uft = (UserFileTable)alist.get(0);
				String ifshare = UserSharedFilesDAO.GetUserSharedFiles(account, uft.getFileid());
				if(ifshare.length() == 0) {
					UserSharedFilesDAO.AddUserSharedFiles(account, uft.getFileid());
				}
			}

			
			if(sharecode.length() != 0) {
				return sharecode;
			} else {
				// A new random UUID becomes the share code that getSharedFolderIdImpl and
				// getSharedFolderNameImpl later resolve.
				String uuid = UUID.randomUUID().toString();
				stmt = conn.prepareStatement("INSERT INTO UserSharedPlays ( Account, PlayId, uuid ) VALUES (?, ?, ?)");
				stmt.setLong(1, account);
				stmt.setLong(2, folderid);
				stmt.setString(3, uuid);
				stmt.executeUpdate();
				return uuid;
			}
			
		} catch (java.sql.SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    public static void delPlayShared(long account, long folderid) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            logger.warn("Connection Fail (DelPlay) : " + e.getMessage());
            throw e;
        }
        try {
            MetadataDAO.delPlaySharedImpl(account, folderid, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
    /**
     * Deletes the account's share rows for this folder, matched by Account and PlayId.
     */
    public static void delPlaySharedImpl(long account, long folderid, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("DELETE UserSharedPlays  WHERE Account = ?  AND PlayId = ? ");
			stmt.setLong(1, account);
			stmt.setLong(2, folderid);
			stmt.executeUpdate();	
			
		} catch (java.sql.SQLException e) {
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
	}
    
    public static String getSharedFolderId(String sharecode) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            return MetadataDAO.getSharedFolderIdImpl(sharecode, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
	/**
	 * Resolves a share code to its folder id as a string; returns "" when the code is unknown.
	 */
	public static String getSharedFolderIdImpl(String sharecode, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT PlayId FROM UserSharedPlays WHERE uuid = ? ");
			stmt.setString(1, sharecode);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					return rset.getString("PlayId");
				} 
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set checkPlaySharedStatus Fail : " + e.getMessage());
			throw e;
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return "";
	}
    
    public static String getSharedFolderName(String sharecode) throws SQLException {

        Connection conn = null;
        try {
            conn = ConnectionUtil.getConnection();
        } catch (java.sql.SQLException e) {
            throw e;
        }
        try {
            return MetadataDAO.getSharedFolderNameImpl(sharecode, conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }
    
	/**
	 * Resolves a share code to the shared folder's decoded name; returns "" when the code is
	 * unknown or the name cannot be decoded.
	 */
	public static String getSharedFolderNameImpl(String sharecode, Connection conn) throws SQLException {

		PreparedStatement stmt = null;
		ResultSet rset = null;
		
		try {
			stmt = conn.prepareStatement("SELECT uft.Display FROM UserSharedPlays usp, UserFolderTable uft WHERE usp.uuid = ? AND usp.PlayId = uft.FolderId");
			stmt.setString(1, sharecode);
			rset = stmt.executeQuery();
			
			if (rset != null) {
				if (rset.next()) {
					return decode(rset.getString("Display"));
				} 
			}
		} catch (java.sql.SQLException e) {
			logger.warn("Set checkPlaySharedStatus Fail : " + e.getMessage());
			throw e;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		} finally {
			DBUtils.closeQuietly(stmt, rset);
		}
		return "";
	}

	/**
	 * Turns a stored Display value back into text: the Base64 bytes are read as UTF-8, then each
	 * ASCII apostrophe becomes U+2019, so decoded names never contain the ' character.
	 */
	private static String decode(String str) throws UnsupportedEncodingException {
		
		String s = new String(Base64.decodeFast(str), "UTF8");
		s = s.replace("'", "\u2019");
		return s;
	}
	
	/**
	 * Inverse of decode, apart from the apostrophe swap: the name's UTF-8 bytes are Base64-encoded
	 * into the form that Display columns hold.
	 */
	private static String getBase64Name(String name){
		byte[] nameBytes = null;
		String newname = "";
		try {
			nameBytes = name.getBytes("UTF-8");
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		newname = Base64.encodeToString(nameBytes );
		
		return newname;
	}

	// Returns desireName, or desireName with a "(n)" suffix when it clashes with an existing name
	private static String getAvailableFileName(LinkedList<String> existnames,String desireName){
		// A null list or name, or a name that is blank after trimming, yields null; otherwise the
		// trimmed name is used from here on.
		if (existnames == null || desireName == null)
			return null;

		desireName = desireName.trim();
		if (desireName.length() == 0)
			return null;
		boolean isExist = false;
		
		// The clash test ignores case, so "trip" clashes with an existing "Trip".
		Iterator<String> items = existnames.iterator();
		while(items.hasNext() ){
			String oldName= items.next();
			if (desireName.equalsIgnoreCase(oldName)){
				isExist = true;
				break;
			}
		}
		if (!isExist){
			return desireName;
		}
		
		String sname = null;
		String ename = null;
		
		// The suffix goes before the last dot: "song.mp3" splits into "song" and ".mp3" and yields
		// "song(n).mp3". A name without a dot gets the suffix at its end.
		int lst = desireName.lastIndexOf(".");
		
		if (lst >= 0){
			sname = desireName.substring(0, lst);
			ename = desireName.substring(lst);
		} else {
			sname = desireName;
			ename = "";
		}
		int lastN = 0;
		String pattname = fileNameToPattern(sname); 
		// For example, sname "Trip" gives ^Trip\((.+)\). This match is case-sensitive, unlike the
		// clash test, so only names spelled the same way count toward n.
		String patt = "^" + pattname + "\\((.+)\\)" + ename ;
		System.out.println(patt);
		Pattern re = Pattern.compile(patt);
		items = existnames.iterator();
		while(items.hasNext()){
			String oldName = items.next();
			int oldLen = oldName.length();
			Matcher m = re.matcher(oldName);
			if (m.matches()){
				System.out.println("matched!!");
				// Group 1 must end just before ")" plus the extension. For "Trip(3)", end(1) is 6,
				// and 6 + 0 + 1 equals the length 7.
				if (m.end(1) + ename.length() + 1 == oldLen ){
				String n = m.group(1);
					// Suffixes that are not numbers, such as "Trip(b)", match the pattern but are
					// skipped.
					if (isInteger(n)){
						lastN = Math.max(lastN, Integer.parseInt(n));
					}
				}
			}
		}

		// Uses the next number after the largest one found: existing "Trip", "Trip(1)" and
		// "Trip(3)" give "Trip(4)". If only "Trip" exists, lastN is still 0 and the result is
		// "Trip(1)".
		return sname +"("+ ++lastN + ")" + ename;
	}
	/**
	 * True for an optional single leading + or - followed only by digits, after trimming. A lone
	 * "+" or "-", an empty or blank string, and null are false; for example " 42 " and "-7" pass,
	 * while "4a" fails.
	 */
	public static boolean isInteger(String str) {    
        int begin = 0;
        if (str == null || str.trim().equals("")) {    
            return false;    
        }    
        str = str.trim();    
        
        if(str.startsWith("+") || str.startsWith("-")){
            if(str.length()==1){
                return false;
            }
            begin = 1;
        }
        for (int i = begin; i < str.length(); i++){
            if (!Character.isDigit(str.charAt(i))) {    
                return false;    
            }
        }
        return true;    
    }         
    
    /**
     * Backslash-escapes the listed regex metacharacters so the name can be embedded in a pattern;
     * for example "a(b)+" becomes a\(b\)\+.
     */
    private static String fileNameToPattern(String fn){
    	String[] escs = new String[]{"\\^","\\$","\\[","\\]","\\-","\\&","\\(","\\)","\\{","\\}","\\+"};
    	for(String esc : escs){
    		// The replacement "\\\\" + esc reads, in replacement syntax, as a literal backslash
    		// followed by the matched character, so one backslash is placed before each
    		// occurrence.
    		fn = fn.replaceAll(esc, "\\\\" + esc);
    	}
    	return fn;
    }
}
