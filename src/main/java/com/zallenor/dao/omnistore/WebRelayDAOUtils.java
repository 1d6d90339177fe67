/*
 * Fills caches by asking several DAOs to preload their data in sequence; the first SQLException
 * stops the remaining loads and propagates to the caller.
 */
package com.zallenor.dao.omnistore;

import com.brireria.dao.omnistore.PackageAttrDAO;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.ContentProviderDAO;
import net.obmevia.dao.omnistore.MimeTypeDAO;
import net.obmevia.dao.omnistore.PseudoFolderDAO;
import net.obmevia.dao.omnistore.SystemVariablesDAO;

public class WebRelayDAOUtils
{
  public static void loadCache()
    throws SQLException
  {
    MimeTypeDAO.getInstance().cacheAll();
    PseudoFolderDAO.getInstance().cacheAll();
    // Only these two named system variables are cached, not the whole table.
    SystemVariablesDAO.getInstance().cacheAll(new String[] { "virus_pattern_file_version", "UPLOAD_SINGLE_FILESIZE_ENABLE" });
    ContentProviderDAO.getInstance().getAccount();
    PackageAttrDAO.getInstance().cacheAll();
  }
}
