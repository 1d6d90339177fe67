/*
 * Saves a file row and its metadata in one transaction. For status 0 it first calls
 * deleteExcludeByDisplay with the file's id, parent and display. It then updates the file and
 * updates or inserts the metadata, committing only if every step succeeds.
 */
package com.zallenor.dao.omnistore;

import com.zallenor.dao.omnistore.model.BaseUserFileMetadataModelDAO;
import com.zallenor.dao.omnistore.model.UserFileMetadataModel;
import com.zallenor.dao.omnistore.model.UserFileModel;
import com.zallenor.http.api.APIException;
import com.zallenor.utils.DBUtils;
import com.zallenor.utils.jdbc.ConnectionFactory;

import java.sql.Connection;
import java.sql.SQLException;

public class FileMetadataBO {

	static BaseUserFileMetadataModelDAO metadatadao = BaseUserFileMetadataModelDAO.getInstance();
	static UserFileModelDAO filedao = UserFileModelDAO.getInstance();

	public static void updateMetadataAndStatus(UserFileMetadataModel metadata,
			UserFileModel file) throws SQLException, APIException {

		Connection conn = null;
		try {
			conn = ConnectionFactory.getInstance().getConnection();
			conn.setAutoCommit(false);

			if (file.getStatus() == 0) {
				// delete duplicate fned
				filedao.deleteExcludeByDisplay(conn, file.getFileId(), file.getParent(), file.getDisplay());
			}

			// A zero update count means no file row matched. The work so far is rolled back before
			// throwing, because the catch below handles only SQLException.
			if (0 == filedao.update(conn, file)) {
				DBUtils.rollback(conn);
				throw new APIException(219,
						"File not found. fileid:" + file.getFileId());
			}

			// Acts as an upsert: the insert runs only when the update touched no row.
			if (metadatadao.update(conn, metadata) <= 0) {
				metadatadao.insert(conn, metadata);
			}
			conn.commit();
		} catch (SQLException e) {
			DBUtils.rollback(conn);
			throw e;
		} finally {
			DBUtils.close(conn);
		}
	}
}
