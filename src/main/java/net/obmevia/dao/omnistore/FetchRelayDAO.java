/*
 * Builds an in-memory snapshot of usable file relays, grouped by relay type, from the relay
 * health, relay config and relay type tables. getFetchRelay first counts the health rows to size
 * its arrays. It then walks the joined rows ordered by type, filtering each row into string
 * buffers and flushing a group into temporary maps whenever the type changes, and once more after
 * the last row. The three static fields are replaced only when the walk finishes, so the getters
 * on the shared instance return the previous snapshot until a refresh succeeds. Types whose report
 * flag is 0 produce one relay array; types with flag 1 produce Idle and Occupied arrays chosen by
 * health score.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.dao.omnistore.model.RelayListModel;
import com.zallenor.utils.DBUtils;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Map;

import net.obmevia.dao.omnistore.modal.RelayHealthThresholdModel;

public class FetchRelayDAO {
	/**
	 * Shared instance returned by getInstance; its getters read static state, so every caller sees
	 * the same snapshot.
	 */
	private static FetchRelayDAO _relay = new FetchRelayDAO();
	/**
	 * Relay arrays keyed by type name, or by type plus Idle or Occupied; each row is {RelayId,
	 * MachineIp, SwitchAssigned}, and rows past the filled count are null.
	 */
	private static Map<String, String[][]> relay = new HashMap<String, String[][]>();
	/**
	 * Fill counts per group: type_Number for flag 0, typei_Number and typej_Number for flag 1,
	 * plus Max_Number across groups.
	 */
	private static Map<String, Integer> relaynumber = new HashMap<String, Integer>();
	private static ArrayList<RelayListModel> relaylist = new ArrayList<RelayListModel>();
	/**
	 * The right outer join keeps config rows that have no health row, and getInt reads their NULL
	 * Status and Score as 0. The inner join drops relays whose type has no RelayTypeConfig row.
	 * Ordering by type keeps each type's rows contiguous, which the grouping loop depends on.
	 */
	private static final String Fetch_Relay_Table = "SELECT "
			+ "rfc.IfReportStatus as IfReportStatus,"
			+ "rfc.ResponseTag as ResponseTag,"
			+ "fc.RelayId as RelayId," + "fhs.Status as Status,"
			+ "fhs.Session as Session," + "fhs.Score as Score, "
			+ "fhs.Time as Time,"  + "fc.MachineIp as MachineIp,"
			+ "fc.RelayStatus as RelayStatus,"
			+ "rfc.Type as Type," + "GETDATE() as DBTime, fc.SwitchAssigned as SwitchAssigned " +
			" FROM FileRelayHealthStatus (NOLOCK) fhs RIGHT OUTER JOIN FileRelayConfig (NOLOCK) fc" +
					" ON fhs.RelayId = fc.RelayId " +
					" inner JOIN RelayTypeConfig (NOLOCK) rfc ON rfc.type = fc.type ORDER BY fc.Type ";

	/**
	 * Only the row count is used; it sets the minimum size of every relay array, so each type's array has room for
	 * all health rows.
	 */
	private static final String Fetch_Relay_Table_Num = "SELECT * FROM FileRelayHealthStatus";

	public static FetchRelayDAO getInstance() {
		return _relay;
	}

	/**
	 * save the relay data to Map
	 * 
	 * @throws SQLException
	 */
	public static void getFetchRelay(int healthTimeDiff) throws SQLException {
		Connection conn = null;
		PreparedStatement stmt = null;
		ResultSet rset = null;
		try {
			// healthTimeDiff is in seconds; rsetnumber becomes the health-table row count and the
			// minimum height of every relay array.
			int rsetnumber = 0;

			// 取得db connection
			try {
				conn = ConnectionUtil.getConnection();
			} catch (SQLException se) {
				throw new SQLException("Get db connection fail", se);
			}

			// 取得relay 設備數量
			try {
				stmt = conn.prepareStatement(Fetch_Relay_Table_Num,
						ResultSet.TYPE_SCROLL_INSENSITIVE,
						ResultSet.CONCUR_READ_ONLY);
				rset = stmt.executeQuery();
				// last() on the scroll-insensitive result moves to the final row, whose row number
				// is the count; an empty table leaves it at 0.
				if (rset.last()) {
					rsetnumber = rset.getRow();
				}
			} catch (SQLException se) {
				throw new SQLException("Get relay number fail", se);
			} finally {
				rset.close();
				stmt.close();
			}

			if (rsetnumber == 0) {
				throw new SQLException("There's no any setting in FileRelayHealthStatus table!");
			} else {
				stmt = conn.prepareStatement(Fetch_Relay_Table);
				rset = stmt.executeQuery();

				Map<String, Integer> tmprelaynumberSet = new HashMap<String, Integer>();
				Map<String, String[][]> tmprelaySet = new HashMap<String, String[][]>();
				ArrayList<RelayListModel> tmprelaylist = new ArrayList<RelayListModel>();

				if (rset != null) {

					RelayHealthThresholdModel AboutRelay = null;
					
					int relayi = 0;
					int relayj = 0;
					int maxnumber = 0;

					Map<String, RelayHealthThresholdModel> CacheConstant = CacheConstantDAO.getInstance().getConstant();

					String tempType = "";
					
					String tempResponseTag = "";
					StringBuilder strTemp = new StringBuilder();
					StringBuilder strIdleTemp = new StringBuilder();
					StringBuilder strOccupiedTemp = new StringBuilder();
					int tempIfReportStatus = 0;
					
					int tempIsSwitchAssigned = 0;

					boolean isRelayIdNull = false;

					// Rows with a NULL type, or a report flag other than 0 or 1, fall into the
					// empty branch and are skipped entirely, so they neither start nor feed a
					// group.
					while (rset.next()) {
						
						// 排除 type為null、report status為null 的 records
						if(null == rset.getString("Type") || !(rset.getInt("IfReportStatus") == 0 || rset.getInt("IfReportStatus") == 1)){
						} else {
						
							// A type change flushes the previous group before the new type's
							// settings are captured below; the first row also lands here, since
							// tempType starts empty.
							if (!tempType.equals(rset.getString("Type"))) {
								// Flushes without storing any array. On the first row the buffers
								// are empty. A group marked by a missing RelayId or missing
								// threshold settings records only its list entry and counts, and
								// only when its buffer holds something.
								if (tempType.equals("") || isRelayIdNull) {
									if (tempIfReportStatus == 0) {
										if (strTemp.length() > 0) {
											RelayListModel rlm = new RelayListModel();
											rlm.setIfReportStatus(tempIfReportStatus);
											rlm.setRelayType(tempType);
											rlm.setResponseTag(tempResponseTag);
											
											tmprelaylist.add(rlm);
											tmprelaynumberSet.put(tempType + "_Number", relayi);
										}
									} else {
										if (strOccupiedTemp.length() > 0) {
											RelayListModel rlm = new RelayListModel();
											rlm.setIfReportStatus(tempIfReportStatus);
											rlm.setRelayType(tempType);
											rlm.setResponseTag(tempResponseTag);
											
											tmprelaylist.add(rlm);
											tmprelaynumberSet.put(tempType + "i_Number", relayi);
											tmprelaynumberSet.put(tempType + "j_Number", relayj);
										}
									}
									strTemp.delete(0, strTemp.length());
									strIdleTemp.delete(0, strIdleTemp.length());
									strOccupiedTemp.delete(0, strOccupiedTemp.length());
									isRelayIdNull = false;
								} else {
									if (tempIfReportStatus == 0) {
										RelayListModel rlm = new RelayListModel();
										rlm.setIfReportStatus(tempIfReportStatus);
										rlm.setRelayType(tempType);
										rlm.setResponseTag(tempResponseTag);
										
										tmprelaylist.add(rlm);
										// Height is at least the health row count: with 5 health
										// rows and 3 relays, rows 0 to 2 hold the id, ip and
										// switch values split from the buffer, and rows 3 and 4
										// stay null. The trailing semicolon is dropped before
										// splitting.
										String[][] RELAY = new String[Math.max(rsetnumber, relayi)][3];
										if (strTemp.length() > 0) {
											String[] ary = strTemp.toString()
													.substring(0,
															strTemp.length() - 1)
													.split(";");
											for (int i = 0; i < ary.length; i++) {
												String[] ary1 = ary[i]
														.toString().split(",");
												RELAY[i][0] = ary1[0];
												RELAY[i][1] = ary1[1];
												RELAY[i][2] = ary1[2];
											}
										}
																			
										tmprelaySet.put(tempType, RELAY);
		
										tmprelaynumberSet.put(tempType
												+ "_Number", relayi);
										strTemp.delete(0, strTemp.length());
										// Max_Number takes relayi from flag-0 groups but relayj
										// from flag-1 groups.
										if (maxnumber < relayi) {
											maxnumber = relayi;
										}
									} else {
										RelayListModel rlm = new RelayListModel();
										rlm.setIfReportStatus(tempIfReportStatus);
										rlm.setRelayType(tempType);
										rlm.setResponseTag(tempResponseTag);
										
										tmprelaylist.add(rlm);
										String[][] Idle = new String[rsetnumber][3];
										if (strIdleTemp.length() > 0) {
											String[] ary = strIdleTemp
													.toString()
													.substring(
															0,
															strIdleTemp
																	.length() - 1)
													.split(";");
											for (int i = 0; i < ary.length; i++) {
												String[] ary1 = ary[i]
														.toString().split(",");
												Idle[i][0] = ary1[0];
												Idle[i][1] = ary1[1];
												Idle[i][2] = ary1[2];
											}
										}
										String[][] Occupied = new String[rsetnumber][3];
										if (strOccupiedTemp.length() > 0) {
											String[] ary2 = strOccupiedTemp
													.toString()
													.substring(
															0,
															strOccupiedTemp
																	.length() - 1)
													.split(";");
											for (int i = 0; i < ary2.length; i++) {
												String[] ary3 = ary2[i]
														.toString().split(",");
												Occupied[i][0] = ary3[0];
												Occupied[i][1] = ary3[1];
												Occupied[i][2] = ary3[2];
											}
										}
										tmprelaySet.put(tempType + "Idle", Idle);
										tmprelaySet.put(tempType + "Occupied",
												Occupied);
										
										tmprelaynumberSet.put(tempType+ "i_Number", relayi);
										tmprelaynumberSet.put(tempType+ "j_Number", relayj);
										strIdleTemp.delete(0,strIdleTemp.length());
										strOccupiedTemp.delete(0,strOccupiedTemp.length());
										if (maxnumber < relayj) {
											maxnumber = relayj;
										}
									}
								}
								// The counters reset, and the new group's type, flag, tag and
								// switch value are captured from the current row.
								relayi = 0;
								relayj = 0;
								tempType = rset.getString("Type");
								tempIfReportStatus = rset.getInt("IfReportStatus");
								tempResponseTag = rset.getString("ResponseTag");
								tempIsSwitchAssigned =  rset.getInt("SwitchAssigned");
							}
	
							// Flag-0 types list every relay whose RelayStatus is 0, with no health
							// check; a NULL RelayId adds nothing and marks the group.
							if (rset.getInt("RelayStatus") == 0
									&& rset.getInt("IfReportStatus") == 0) {
								if(null != rset.getString("RelayId")){
									strTemp.append(rset.getString("RelayId")).append(",")
											.append(rset.getString("MachineIp")).append(",")
											.append(rset.getInt("SwitchAssigned")).append(";");
									relayi++;
								}else{
									isRelayIdNull = true;
								}
							} else if (rset.getInt("RelayStatus") == 0&& rset.getInt("Status") == 0 
									&& rset.getInt("IfReportStatus") > 0) {
	
								Calendar c = Calendar.getInstance();
								long now = 0;
								long timefromDb = 0;
								// A relay with no health time, including a config row with no
								// health row, is skipped before any test.
								if (rset.getTimestamp("Time") == null) {
									continue;
								}
								c.setTime(rset.getTimestamp("Time"));
								timefromDb = c.getTimeInMillis();
	
								// 以DB時間為準，無DB時間時改用本機時間
								if (rset.getTimestamp("dbtime") == null) {
									now = System.currentTimeMillis();
								} else {
									Calendar DB_Time = Calendar.getInstance();
									DB_Time.setTime(rset.getTimestamp("dbtime"));
									now = DB_Time.getTimeInMillis();
								}
								// Keeps only fresh reports: with healthTimeDiff 60, a row stamped
								// 45000 ms before now passes and one stamped 60000 ms before
								// fails; multiplying as a long avoids int overflow.
								if (now - timefromDb < Long.valueOf(healthTimeDiff) * 1000) {
									if (null != rset.getString("RelayId")
											&& null != CacheConstant.get(rset
													.getString("Type"))) {
										
										AboutRelay = CacheConstant.get(rset
													.getString("Type")); 
	
										// Both thresholds come from the type's cached settings and
										// are tested independently, so a score that meets both
										// adds the relay to Idle and Occupied: with marks 80 and
										// 50, score 90 goes to both, 60 only to Occupied, 40 to
										// neither.
										if (rset.getInt("Score") >= AboutRelay.getScoreHighWaterMark()) {
											strIdleTemp.append(rset.getString("RelayId")).append(",")
													.append(rset.getString("MachineIp")).append(",")
													.append(rset.getInt("SwitchAssigned")).append(";");

											relayi++;
	
										}
										if (rset.getInt("Score") >= AboutRelay.getScoreLowWaterMark()) {
											strOccupiedTemp.append(rset.getString("RelayId")).append(",")
												.append(rset.getString("MachineIp")).append(",")
												.append(rset.getInt("SwitchAssigned")).append(";");
											relayj++;
										}
	
									} else {
										isRelayIdNull = true;
									}
								}
							}
						}
					}
	
					// Flushes the last group the same way as the type-change branch, but always
					// stores its arrays, even for a marked group.
					if (tempIfReportStatus == 0) {

						RelayListModel rlm = new RelayListModel();
						rlm.setIfReportStatus(tempIfReportStatus);
						rlm.setRelayType(tempType);
						rlm.setResponseTag(tempResponseTag);
						
						tmprelaylist.add(rlm);	
						String[][] RELAY = new String[Math.max(rsetnumber, relayi)][3];
						if (strTemp.length() > 0) {
							String[] ary = strTemp
									.toString()
									.substring(0, strTemp.length() - 1)
									.split(";");
							for (int i = 0; i < ary.length; i++) {
								String[] ary1 = ary[i].toString().split(
										",");
								RELAY[i][0] = ary1[0];
								RELAY[i][1] = ary1[1];
								RELAY[i][2] = ary1[2];
							}
						}
						
						tmprelaySet.put(tempType, RELAY);

						tmprelaynumberSet.put(tempType+ "_Number", relayi);
						strTemp.delete(0, strTemp.length());
						if (maxnumber < relayi) {
							maxnumber = relayi;
						}

					} else {
						RelayListModel rlm = new RelayListModel();
						rlm.setIfReportStatus(tempIfReportStatus);
						rlm.setRelayType(tempType);
						rlm.setResponseTag(tempResponseTag);
						tmprelaylist.add(rlm);	
						String[][] Idle = new String[rsetnumber][3];
						if (strIdleTemp.length() > 0) {
							String[] ary = strIdleTemp
									.toString()
									.substring(0, strIdleTemp.length() - 1)
									.split(";");
							for (int i = 0; i < ary.length; i++) {
								String[] ary1 = ary[i].toString().split(
										",");
								Idle[i][0] = ary1[0];
								Idle[i][1] = ary1[1];
								Idle[i][2] = ary1[2];
							}
						}
						String[][] Occupied = new String[rsetnumber][3];
						if (strOccupiedTemp.length() > 0) {
							String[] ary2 = strOccupiedTemp
									.toString()
									.substring(0,
											strOccupiedTemp.length() - 1)
									.split(";");
							for (int i = 0; i < ary2.length; i++) {
								String[] ary3 = ary2[i].toString().split(
										",");
								Occupied[i][0] = ary3[0];
								Occupied[i][1] = ary3[1];
								Occupied[i][2] = ary3[2];
							}
						}
						tmprelaySet.put(tempType + "Idle", Idle);
						tmprelaySet.put(tempType + "Occupied", Occupied);
						tmprelaynumberSet.put(tempType+ "i_Number", relayi);
						tmprelaynumberSet.put(tempType+ "j_Number", relayj);
						strIdleTemp.delete(0, strIdleTemp.length());
						strOccupiedTemp.delete(0, strOccupiedTemp.length());
						if (maxnumber < relayj) {
							maxnumber = relayj;
						}
					}
					// The new maps replace the published ones only after the whole result set is
					// read, so any exception leaves the old snapshot in place.
					relay = tmprelaySet;
					relaylist = tmprelaylist;
					tmprelaynumberSet.put("Max_Number", maxnumber);
					relaynumber = tmprelaynumberSet;
				}
			}
		} catch (SQLException e) {
			// Every SQL failure, including the wrapped connection and count errors, is rethrown
			// with a DB error: prefix on its message.
			throw new SQLException("DB error:" + e.getMessage());
		} finally {
			DBUtils.close(conn, stmt, rset);
		}
	}
	
	/**
	 * Returns the current shared map itself, not a copy, so callers see whatever the latest
	 * successful refresh published.
	 */
	public Map<String, String[][]> getRelay() {
		return relay;
	}
	public Map<String, Integer> getRelaynumber() {
		return relaynumber;
	}
	public ArrayList<RelayListModel> getRelaylist() {
		return relaylist;
	}

}
