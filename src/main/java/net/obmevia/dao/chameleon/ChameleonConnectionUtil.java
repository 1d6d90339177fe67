/*
 * Gets JDBC connections under the name proxool.chameleon by delegating to
 * DBUtils.getConnectionFromDriverManager.
 */
package net.obmevia.dao.chameleon;

import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.SQLException;

public class ChameleonConnectionUtil {
    private static final String Proxool_DB_Name = "proxool.chameleon";
    public static Connection getConnection() throws SQLException {
        return DBUtils.getConnectionFromDriverManager(Proxool_DB_Name);
    }
}
