/*
 * Reads ranges of user-file rows and deletes rows flagged as deleted from UserFileTable, plus
 * ChecksumTable rows by CSID. Reads use the NOLOCK hint and build one UserFileTableModel per row.
 * The two list-based deletes switch the connection to manual commit and commit after every 50
 * batched statements, while the single-row deletes run one statement and do not call commit
 * themselves. Each UserFileTable delete also requires IsDeleted = 1, so rows not flagged are left
 * in place and report 0 affected.
 */
package com.zallenor.impl.sdfilecleaner.db;

import com.zallenor.impl.sdfilecleaner.legacy.bean.UserFileTableModel;
import com.zallenor.resource.DBObject;
import com.zallenor.utils.DBUtils;
import com.google.common.primitives.Ints;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

public class UserFileTableDAO extends DBObject {
    /**
     * Leaves obtaining a connection to DBObject's no-argument constructor.
     */
    public UserFileTableDAO() {

    }

    /**
     * Uses the caller's connection; the batch deletes change its auto-commit mode.
     */
    public UserFileTableDAO(Connection connection) {
        super(connection);
    }

    /**
     * Both bounds are inclusive; WITH(NOLOCK) reads without taking shared locks and can see
     * uncommitted rows.
     */
    private final static String GET_USERFILETABLE_NOLOCK = "SELECT [Account],[FileId],[Parent],[Display],[FileSize],[Location1],[Location2],[IsDeleted],[IsEncrypted],[Time],[TotalTrunk],[Version],[IsOrigDeleted],[UploadIP],[IsInfected],[LastScanTime],[VirusPatternFileVersion],[FileExtension],[RawFileName],[MIMEtype],[IsBackupFile],[Status],[CSID]  FROM dbo.[UserFileTable] WITH(NOLOCK) WHERE [FileId]>=? AND [FileId]<=?";

    /**
     * Example: 100 and 199 return at most 100 rows, in whatever order the server yields; an empty
     * range gives an empty list.
     */
    public List<UserFileTableModel> getUserFiles(long startfileid, long endfileid) throws Exception {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        List<UserFileTableModel> list = new ArrayList<>();
        try {
            stmt = getConnection().prepareStatement(GET_USERFILETABLE_NOLOCK);
            stmt.setLong(1, startfileid);
            stmt.setLong(2, endfileid);
            rset = stmt.executeQuery();
            while (rset.next()) {
                list.add(new UserFileTableModel(rset));
            }
            return list;
        } catch (SQLException e) {
            StringBuilder msg = new StringBuilder();
            msg.append("Fetch deleted files error:")
                    .append(e.getMessage());
            throw new SQLException(msg.toString());
        } finally {
            DBUtils.close(stmt, rset);
        }
    }

    /**
     * Shared by the batch delete by id list and removeDeletedFileRecord(long).
     */
    private static final String DELETE_FROM_USER_FILE_TABLE_WHERE_IS_DELETED_1_AND_FILE_ID = "DELETE FROM UserFileTable WHERE IsDeleted = 1 AND FileID = ? ";

    /**
     * Returns one JDBC batch result per id, in input order. Example: 120 ids run as batches of 50,
     * 50 and 20 with a commit after each, giving 120 entries; a failure in a later batch leaves
     * earlier ones committed. An empty list executes nothing and returns an empty list.
     */
    public List<Integer> removeDeletedFileRecords(List<Long> fileids) throws Exception {
        // Turned off so each commit below covers exactly one batch; it is not switched back before
        // returning.
        getConnection().setAutoCommit(false);
        List<Integer> list = new ArrayList<>();
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(DELETE_FROM_USER_FILE_TABLE_WHERE_IS_DELETED_1_AND_FILE_ID);
            long batchcount = 0l;
            for (int i = 0; i < fileids.size(); i++) {
                stmt.setLong(1, fileids.get(i));
                stmt.addBatch();
                batchcount++;
                // Flushes and commits every 50 queued deletes and resets the counter.
                if (batchcount >= 50) {
                    int[] result = stmt.executeBatch();
                    getConnection().commit();
                    list.addAll(Ints.asList(result));
                    batchcount = 0;
                }
            }
            // Executes and commits any remainder smaller than 50.
            if (batchcount > 0) {
                int[] result = stmt.executeBatch();
                getConnection().commit();
                list.addAll(Ints.asList(result));
            }
            return list;
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Shared by the batch delete by model list and the single-model delete.
     */
    private static final String DELETE_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_FILE_ID_AND_IS_DELETED_1 = "DELETE FROM UserFileTable WHERE Account = ? AND FileID = ? AND IsDeleted = 1";

    /**
     * Same batching and commit pattern as removeDeletedFileRecords, but each delete is keyed by
     * Account and FileId together.
     */
    public List<Integer> removeDeletedUserFileTableModelRecords(List<UserFileTableModel> userFileTableModels)
            throws Exception {
        getConnection().setAutoCommit(false);
        List<Integer> list = new ArrayList<>();
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(DELETE_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_FILE_ID_AND_IS_DELETED_1);
            long batchcount = 0l;
            UserFileTableModel userFileTableModel = null;
            for (int i = 0; i < userFileTableModels.size(); i++) {
                userFileTableModel = userFileTableModels.get(i);
                stmt.setLong(1, userFileTableModel.getAccount());
                stmt.setLong(2, userFileTableModel.getFileId());
                stmt.addBatch();
                batchcount++;
                if (batchcount >= 50) {
                    int[] result = stmt.executeBatch();
                    getConnection().commit();
                    list.addAll(Ints.asList(result));
                    batchcount = 0;
                }
            }
            if (batchcount > 0) {
                int[] result = stmt.executeBatch();
                getConnection().commit();
                list.addAll(Ints.asList(result));
            }
            return list;
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Deletes one flagged row matching both Account and FileId; returns false when no such row
     * exists or it is not flagged as deleted.
     */
    public boolean removeDeletedFileRecord(UserFileTableModel userFileTableModel) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(DELETE_FROM_USER_FILE_TABLE_WHERE_ACCOUNT_AND_FILE_ID_AND_IS_DELETED_1);
            stmt.setLong(1, userFileTableModel.getAccount());
            stmt.setLong(2, userFileTableModel.getFileId());
            int iAffected = stmt.executeUpdate();
            return (iAffected > 0);
        } finally {
            DBUtils.close(stmt);
        }
    }

    /**
     * Deletes one flagged row by FileId alone, returning whether any row was removed.
     */
    public boolean removeDeletedFileRecord(long fileId) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(DELETE_FROM_USER_FILE_TABLE_WHERE_IS_DELETED_1_AND_FILE_ID);
            stmt.setLong(1, fileId);
            int iAffected = stmt.executeUpdate();
            return (iAffected > 0);
        } finally {
            DBUtils.close(stmt);
        }
    }

    private static final String DELETE_FROM_CHECKSUM_TABLE_WHERE_CSID = "DELETE FROM ChecksumTable WHERE CSID = ?";

    /**
     * A null csid throws NullPointerException when unboxed for setLong; the affected row count is
     * discarded.
     */
    public void removeChecksumRecord(Long csid) throws Exception {
        PreparedStatement stmt = null;
        try {
            stmt = getConnection().prepareStatement(DELETE_FROM_CHECKSUM_TABLE_WHERE_CSID);
            stmt.setLong(1, csid);
            stmt.executeUpdate();
        } finally {
            DBUtils.close(stmt);
        }
    }
}
