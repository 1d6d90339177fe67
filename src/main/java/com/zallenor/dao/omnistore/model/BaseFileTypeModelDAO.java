/*
 * Reads and writes rows of the FileTypeTable table, where a row is keyed by a numeric FileTypeId.
 * Each operation has two forms. One borrows a connection from the shared ConnectionFactory and
 * closes it in a finally block. The other uses a connection the caller passes in and leaves it
 * open for further work. Insert, update and model-based delete let FileTypeModel run its own
 * statement on that connection. Key-based delete, selectAll and findByPrimaryKey prepare their SQL
 * here and turn each result row into a FileTypeModel.
 */
package com.zallenor.dao.omnistore.model;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.LinkedList;
import java.util.List;

public class BaseFileTypeModelDAO {

    /**
     * Created lazily by getInstance and shared by every caller after that.
     */
    private static BaseFileTypeModelDAO _instance;
    private ConnectionFactory connFactory;

    /**
     * On first use, wraps the factory from ConnectionFactory.getInstance(); later calls skip
     * creation and return the stored object.
     */
    public static BaseFileTypeModelDAO getInstance() {
        if (_instance == null) {
            ConnectionFactory connFactory = ConnectionFactory.getInstance();
            _instance = new BaseFileTypeModelDAO(connFactory);
        }
        return _instance;
    }

    protected BaseFileTypeModelDAO(ConnectionFactory connFactory) {
        this.connFactory = connFactory;
    }

    protected Connection getConnection() throws SQLException {
        return connFactory.getConnection();
    }

    /**
     * Returns the count reported by model.insert, and the borrowed connection is closed whether or
     * not the insert throws.
     */
    public int insert(FileTypeModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.insert(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * The caller keeps ownership of conn, so it stays open and uncommitted after this returns.
     */
    public int insert(Connection conn, FileTypeModel model) throws SQLException {
        return model.insert(conn);
    }

    public int update(FileTypeModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.update(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int update(Connection conn, FileTypeModel model) throws SQLException {
        return model.update(conn);
    }

    public List<FileTypeModel> selectAll() throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return selectAll(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    /**
     * Rows are read into a LinkedList in the order the driver returns them; no rows gives an empty
     * list. The statement and result set are closed here, the connection is not.
     */
    public List<FileTypeModel> selectAll(Connection conn) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("select * from FileTypeTable");
            rset = stmt.executeQuery();
            List<FileTypeModel> list = new LinkedList<FileTypeModel>();
            while (rset.next()) {
                list.add(new FileTypeModel(rset));
            }
            return list;
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }

    /**
     * Returns the number of rows removed; an id that matches nothing gives 0.
     */
    public int delete(long FileTypeId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return delete(conn, FileTypeId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, long FileTypeId) throws SQLException {
        PreparedStatement stmt = null;
        try {
            stmt = conn.prepareStatement("DELETE FROM FileTypeTable WHERE FileTypeId=?");
            int i = 1;
            // The key is a primitive long bound with setLong, so this lookup cannot receive a null
            // key the way the string-keyed DAOs can.
            stmt.setLong(i++, FileTypeId);
            return stmt.executeUpdate();
        } finally {
            DBUtils.closeQuietly(stmt);
        }
    }

    /**
     * Lets FileTypeModel build and run the delete, unlike the id-based overloads above.
     */
    public int delete(FileTypeModel model) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return model.delete(conn);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public int delete(Connection conn, FileTypeModel model) throws SQLException {
        return model.delete(conn);
    }

    public FileTypeModel findByPrimaryKey(long FileTypeId) throws SQLException {
        Connection conn = null;
        try {
            conn = getConnection();
            return findByPrimaryKey(conn, FileTypeId);
        } finally {
            DBUtils.closeQuietly(conn);
        }
    }

    public FileTypeModel findByPrimaryKey(Connection conn, long FileTypeId) throws SQLException {
        PreparedStatement stmt = null;
        ResultSet rset = null;
        try {
            stmt = conn.prepareStatement("SELECT * FROM FileTypeTable WHERE FileTypeId=?");
            int i = 1;
            stmt.setLong(i++, FileTypeId);
            rset = stmt.executeQuery();
            // A missing id gives null, not an exception; otherwise only the first row is turned
            // into a model.
            if (!rset.next()) {
                return null;
            }
            return new FileTypeModel(rset);
        } finally {
            DBUtils.closeQuietly(stmt, rset);
        }
    }
}
