package net.obmevia.dao.common;

import java.sql.SQLException;

import net.obmevia.dao.omnistore.BrowseType2FileExtensionDAO;
import net.obmevia.dao.omnistore.Clientset2SIDDAO;
import net.obmevia.dao.omnistore.LocaleTableDAO;
import net.obmevia.dao.omnistore.MimeTypeDAO;
import net.obmevia.dao.omnistore.PseudoFolderDAO;
import net.obmevia.dao.omnistore.ServerURLDAO;

import org.apache.log4j.Logger;

/**
 * Fills the lookup caches of the omnistore DAOs. cacheSource lists the caches to load, separated
 * by commas: mimetype, pseudofolder, locale, serverurl, browsetype, clientset2sid. A blank list
 * loads none; an unknown name is logged and skipped.
 */
public class CacheLoader {
	private static Logger logger = Logger.getLogger(CacheLoader.class);

	public static void load(String cacheSource) throws SQLException {
		// A null list loads none, the same as a blank one.
		if (cacheSource == null) {
			return;
		}
		// Caches load in list order. A name listed twice loads twice. An SQLException stops the
		// remaining names.
		for (String name : cacheSource.split(",")) {
			// Case and spaces are ignored, so " MimeType , locale" loads mimetype and locale.
			name = name.trim().toLowerCase();
			// Empty entries from ",," or a trailing comma are skipped.
			if (name.length() == 0) {
				continue;
			}
			logger.info("load cache " + name);
			if ("mimetype".equals(name)) {
				MimeTypeDAO.getInstance().cacheAll();
			} else if ("pseudofolder".equals(name)) {
				PseudoFolderDAO.getInstance().cacheAll();
			} else if ("locale".equals(name)) {
				LocaleTableDAO.getInstance().cacheAll();
			} else if ("serverurl".equals(name)) {
				ServerURLDAO.getInstance().cacheAll();
			} else if ("browsetype".equals(name)) {
				BrowseType2FileExtensionDAO.getInstance().cacheAll();
			} else if ("clientset2sid".equals(name)) {
				Clientset2SIDDAO.getInstance().cacheAll();
			} else {
				logger.warn("unknown cache " + name);
			}
		}
	}
}
