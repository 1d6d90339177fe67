/*
 * Null-aware helpers that move dates and Integer and Long values between Java objects and JDBC
 * statements and result sets.
 */
package net.obmevia.dao.omnistore;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

public class JdbcUtil {
	public static Timestamp toTimestamp(Date date){
		if(null == date){
			return null;
		}
		
		return new Timestamp(date.getTime());
	}
	/**
	 * Copies the timestamp's millisecond value into a new java.util.Date, so any precision finer
	 * than a millisecond is dropped; SQL NULL gives null.
	 */
	public static Date toDate(ResultSet rs, String fieldName) throws SQLException{
	    Timestamp ts = rs.getTimestamp(fieldName);
        if(null == ts){
            return null;
        }
        Date d = new Date();
        d.setTime(ts.getTime());
        return d;
	}
    /**
     * A null value is bound as a typed SQL NULL instead of 0.
     */
    public static void setInt(PreparedStatement stmt, int idx, Integer value) throws SQLException{
        if(null != value){
            stmt.setInt(idx, value);
        }else{
            stmt.setNull(idx,java.sql.Types.INTEGER);
        }
    }
    /**
     * Casts getObject directly, so it returns null for SQL NULL but throws ClassCastException when
     * the driver maps the column to any type other than Integer.
     */
    public static Integer getInt(ResultSet rs, String fieldName) throws SQLException{
        return (Integer) rs.getObject(fieldName);
    }
    public static void setLong(PreparedStatement stmt, int idx, Long value) throws SQLException{
        if(null != value){
            stmt.setLong(idx, value);
        }else{
            stmt.setNull(idx,java.sql.Types.BIGINT);
        }
    }
    /**
     * As with getInt, the driver has to return the column as a Long, as it does for a BIGINT
     * column.
     */
    public static Long getLong(ResultSet rs, String fieldName) throws SQLException{
        return (Long) rs.getObject(fieldName);
    }    
    
    // 2627: SQL Server error code for a unique constraint violation
    public static boolean isDuplicateKey(SQLException se){
        return 2627 == se.getErrorCode();
    }
}
