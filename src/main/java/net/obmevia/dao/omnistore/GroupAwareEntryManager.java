/*
 * Decides whether an account may perform an operation on a stored file or folder; the operation is
 * a bit mask of create 8, read 4, update 2 and delete 1. access loads the entry's owner,
 * contributor and sharing row with one join. It grants everything to the owner and read to entries
 * owned by a content provider. Otherwise it resolves the entry as a shared root, or walks up its
 * parent folders one query at a time until a shared folder decides. Sharing rights come from the
 * owner's mate map, where each raw privilege keeps member rights in its low four bits and
 * contributor rights in the next four. The class is a singleton, and the content-provider set is
 * filled once when the class loads.
 */
package net.obmevia.dao.omnistore;

import com.zallenor.utils.DBUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.log.ThreadLocalLogger;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.obmevia.dao.omnistore.modal.FsEntry2Mate;
import net.obmevia.dao.omnistore.modal.FsEntry2Mate.FsEntry;

/**
 * Resolves access privileges on folders and files, taking shared (group aware)
 * folders and their mates into account.
 */
public class GroupAwareEntryManager {
	public static final long OWNER_NOT_FOUND = -1;
	public static final long SYSTEM_ACCOUNT = 0;
	/**
	 * Operation and privilege bits. A request is granted only when every bit of the operation is
	 * also set in the resolved privilege, and MASK_ALLOW_ALL is all four bits together.
	 */
	public static final int MASK_CREATE = 8;
	public static final int MASK_READ = 4;
	public static final int MASK_UPDATE = 2;
	public static final int MASK_DELETE = 1;
	public static final int MASK_ALLOW_ALL = 15;
	public static final int MASK_DENY_ALL = 0;

	/**
	 * One list instance shared by every result that carries it, so callers must not modify what
	 * getAncestors returns for those results.
	 */
	private static final List<Long> EMPTY_ANCESTORS = new ArrayList<Long>();
	private static final GroupAwareEntryManager self = new GroupAwareEntryManager();

	/**
	 * Column order here and in FIND_FOLDER_OWNER must match the positional reads in
	 * dbGetDataAccess2FsEntryLightInfo. The outer join leaves CreatedTime null when the entry has
	 * no sharing row, which access takes to mean the entry is not a shared root.
	 */
	private static final String FIND_FILE_OWNER = "SELECT TOP 1 file_t.Account, file_t.ContributorAccount, da.CreatedTime, da.IsGroupAware, file_t.Parent, da.NonMemberPrivilege FROM UserFileTable file_t "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.IsFolder = 0 AND da.EntryId = file_t.FileId "
			+ "WHERE file_t.FileId = ?";
	private static final String FIND_FOLDER_OWNER = "SELECT folder_t.Account, folder_t.ContributorAccount, da.CreatedTime, da.IsGroupAware, folder_t.Parent, da.NonMemberPrivilege FROM UserFolderTable folder_t "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.IsFolder = 1 AND da.EntryId = folder_t.FolderId "
			+ "WHERE folder_t.FolderId = ?";
	/**
	 * Looks up one folder and its sharing row; traverseTree2ResolvePrivilege_Aux re-executes it
	 * with each parent id to climb the tree.
	 */
	private static final String IS_UNDER_SHARED_FOLDER = "SELECT uft.FolderId, uft.Parent, da.CreatedTime, da.IsGroupAware, da.NonMemberPrivilege FROM UserFolderTable uft "
			+ "LEFT OUTER JOIN DataAccess2FsEntry da ON da.EntryId = uft.FolderId AND da.IsFolder = 1 "
			+ "WHERE uft.FolderId = ?";
	/**
	 * Negative markers returned by resolveDirectPrivilege and compared with equals; they cannot
	 * collide with a real privilege, which ranges from 0 to 255.
	 */
	private static final Integer APPLY_OTHER_PRIVILEGE = new Integer(-1);
	private static final Integer APPLY_PUBLIC_FOLDER_PRIVILEGE = new Integer(
			-2);

	private GroupAwareEntryManager() {
	}

	public static GroupAwareEntryManager getInstance() {
		return self;
	}

	public GroupAwareAccessibility access(long account, long entryId,
			boolean isFolder, int operation) throws SQLException {
		Connection conn = null;
		try {
			// Opens a connection for this one call and closes it even when the check throws; use
			// the Connection overload to share one connection across several checks.
			conn = ConnectionUtil.getConnection();
			return access(account, entryId, isFolder, operation, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	public GroupAwareAccessibility access(long account, long entryId,
			boolean isFolder, int operation, Connection conn)
			throws SQLException {
		// A missing entry row yields null rather than a denial, so callers must handle a null
		// result.
		DataAccess2FsEntryLightInfo info = dbGetDataAccess2FsEntryLightInfo(
				entryId, isFolder, conn);
		if (info == null) {
			return null;
		}

		long ownerAccount = info.getAccount();
		// Is owner?
		if (account == ownerAccount) {
			return new GroupAwareAccessibility(ownerAccount, operation,
					MASK_ALLOW_ALL, EMPTY_ANCESTORS, false);
		}

		// Is content provider?
		if (isContentProvider(ownerAccount)) {
			// Entries owned by a content provider are readable by every other account, but the
			// mask still decides: delete (1) against read (4) is denied.
			return new GroupAwareAccessibility(ownerAccount, operation,
					MASK_READ, EMPTY_ANCESTORS, false);
		}
		//
		// Is contributor ?
		//
		Long contributorAccount = info.getContributorAccount();
		// A null contributor column means the entry has no contributor, so the flag is false.
		boolean isContributor = (null != contributorAccount) ? contributorAccount
				.longValue() == account : false;

		// Mate sets for all entries of the owner, keyed by entry id and folder flag; the map is
		// fetched once and passed down through the whole walk.
		Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap = FsEntry2MateDAO
				.getInstance().getMates(ownerAccount);
		// A non-null CreatedTime means the entry itself has a sharing row, that is, it is a shared
		// root.
		if (info.getCreatedTime() != null) {
			boolean isGroupAware = info.isGroupAware();
			if (isGroupAware) {
				// On a group-aware shared root, any request containing delete or update is denied
				// before mate rights are consulted; for example operation 6 (read and update)
				// fails on its update bit.
				if (1 == (operation & MASK_DELETE)) {
					return new GroupAwareAccessibility(ownerAccount, operation,
							MASK_DENY_ALL, new ArrayList<Long>(), isGroupAware);
				} else if (2 == (operation & MASK_UPDATE)) {
					return new GroupAwareAccessibility(ownerAccount, operation,
							MASK_DENY_ALL, new ArrayList<Long>(), isGroupAware);
				} else {
					// true makes resolveDirectEntryAccessibility fall back to the contributor
					// nibble when member rights do not cover the operation.
					boolean handleTopFolder = true;
					GroupAwareAccessibility result = resolveDirectEntryAccessibility(
							ownerAccount, isGroupAware, account, entryId,
							isFolder, operation, sharedEntryMap,
							new ArrayList<Long>(), isContributor,
							info.getNonMemberPrivilege(), handleTopFolder);
					return result;
				}
			} else {
				// A non-group-aware root grants only pure reads (operation 4 or 0); any other
				// operation falls through to the ancestor walk below.
				if ((operation & MASK_READ) == operation) {
					return new GroupAwareAccessibility(ownerAccount, operation,
							MASK_READ, new ArrayList<Long>(), false);
				}
			}
		}
		// Reached when the entry is not a shared root, or is a non-group-aware root asked for more
		// than read; the search starts at the parent, not at the entry.
		long parent = info.getParent();
		return traverseTree2ResolvePrivilege(ownerAccount, account, parent,
				operation, sharedEntryMap, isContributor, conn);
	}

	/**
	 * Works like the five-argument access, except that delete and update are denied on any shared
	 * root, group-aware or not. A true flag resolves the root through
	 * resolveSharedRootPrivilegeByStandardRule, which uses member rights directly and reports
	 * contributor readability separately.
	 */
	public GroupAwareAccessibility access(boolean resolveSharedRootPrivilegeByStandardRule, long account, long entryId,
											  boolean isFolder, int operation, Connection conn)
			throws SQLException {
		DataAccess2FsEntryLightInfo info = dbGetDataAccess2FsEntryLightInfo(
				entryId, isFolder, conn);
		if (info == null) {
			return null;
		}

		long ownerAccount = info.getAccount();
		// Is owner?
		if (account == ownerAccount) {
			return new GroupAwareAccessibility(ownerAccount, operation,
					MASK_ALLOW_ALL, EMPTY_ANCESTORS, false);
		}

		// Is content provider?
		if (isContentProvider(ownerAccount)) {
			return new GroupAwareAccessibility(ownerAccount, operation,
					MASK_READ, EMPTY_ANCESTORS, false);
		}
		//
		// Is contributor ?
		//
		Long contributorAccount = info.getContributorAccount();
		boolean isContributor = (null != contributorAccount) ? contributorAccount
				.longValue() == account : false;

		Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap = FsEntry2MateDAO
				.getInstance().getMates(ownerAccount);
		if (info.getCreatedTime() != null) {
			if (1 == (operation & MASK_DELETE)) {
				return new GroupAwareAccessibility(ownerAccount, operation,
						MASK_DENY_ALL, new ArrayList(), info.isGroupAware());
			} else if (2 == (operation & MASK_UPDATE)) {
				return new GroupAwareAccessibility(ownerAccount, operation,
						MASK_DENY_ALL, new ArrayList(), info.isGroupAware());
			} else {
				if (resolveSharedRootPrivilegeByStandardRule) {
					return resolveSharedRootPrivilegeByStandardRule(account, entryId, isFolder, operation, info, ownerAccount, sharedEntryMap);
				} else {
					boolean isGroupAware = info.isGroupAware();
					if (isGroupAware) {
						boolean handleTopFolder = true;
						GroupAwareAccessibility result = resolveDirectEntryAccessibility(
								ownerAccount, isGroupAware, account, entryId,
								isFolder, operation, sharedEntryMap, new ArrayList<Long>(),
								isContributor, info.getNonMemberPrivilege(),
								handleTopFolder);
						return result;
					} else {
						if ((operation & MASK_READ) == operation) {
							return new GroupAwareAccessibility(ownerAccount,
									operation, MASK_READ, new ArrayList(),
									!isGroupAware);
						}
					}
				}
			}
		}
		long parent = info.getParent();
		return traverseTree2ResolvePrivilege(ownerAccount, account, parent,
				operation, sharedEntryMap, isContributor, conn);
	}

	/**
	 * Resolves a shared root from the mate map alone, without a contributor fallback. Without a
	 * mate set it gives read for a non-group-aware root and throws for a group-aware one. A
	 * non-mate gets the stored non-member privilege, or deny all when that is null, and a mate
	 * gets the low nibble of its raw privilege.
	 */
	private GroupAwareAccessibility resolveSharedRootPrivilegeByStandardRule(long account, long entryId, boolean isFolder,
																			 int operation, DataAccess2FsEntryLightInfo info, long ownerAccount,
																			 Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) {
		Integer rawPrivilege = resolveDirectPrivilege(account, entryId,
				isFolder, sharedEntryMap);
		if (rawPrivilege.equals(APPLY_PUBLIC_FOLDER_PRIVILEGE)) {
			if (info.isGroupAware()) {
				throw new IllegalStateException(StringUtils.objcat(
						"There is no FsEntry2Mate record for GroupAware entryId(",
						entryId, "), isFolder(", isFolder, ")!"));
			} else {
				return new GroupAwareAccessibility(ownerAccount,
						operation, MASK_READ, new ArrayList(), info.isGroupAware());
			}
		} else if (rawPrivilege.equals(APPLY_OTHER_PRIVILEGE)) {
			Integer nonMemberPrivilege = info.getNonMemberPrivilege();
			int otherPrivilege = (null != nonMemberPrivilege) ? nonMemberPrivilege
					.intValue() : MASK_DENY_ALL;
			return new GroupAwareAccessibility(ownerAccount, operation,
					otherPrivilege, new ArrayList(), info.isGroupAware());
		} else {
			// For example raw 0x4C (76) gives member rights 12, which are create and read.
			int memberPrivilege = rawPrivilege.intValue() & MASK_ALLOW_ALL;
			boolean isReadableForContributor = resolveContributorIsReadable(
					account, entryId, isFolder, sharedEntryMap);
			return new GroupAwareAccessibility(ownerAccount, operation,
					memberPrivilege, new ArrayList(), info.isGroupAware(),
					isReadableForContributor);
		}
	}

	/**
	 * Tests the read bit (4) of the caller's contributor nibble, bits 4 to 7 of the raw privilege;
	 * raw 0x4C gives (76 & 240) >> 4 = 4, so the result is true. Unlike resolveDirectPrivilege, a
	 * null stored privilege here counts as not readable rather than as 255.
	 */
	private boolean resolveContributorIsReadable(long account, long entryId,
												 boolean isFolder, Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) {
		FsEntry entry = new FsEntry(entryId, isFolder);
		Set<FsEntry2Mate> mateSet = sharedEntryMap.get(entry);
		if (mateSet != null) {
			for (FsEntry2Mate fsEntry2Mate : mateSet) {
				if (fsEntry2Mate.getMateAccount() == account) {
					Integer matePrivilege = fsEntry2Mate.getPrivilege();
					if (matePrivilege != null) {
						return (((matePrivilege.intValue() & 240) >> 4) & 4) == 4;
					} else {
						return false;
					}
				}
			}
			return false;
		} else {
			return false;
		}
	}


	/**
	 * Turns a raw mate privilege into an accessibility result for a shared entry: either the
	 * requested root itself (handleTopFolder true) or the nearest shared ancestor found during the
	 * walk (false).
	 */
	private GroupAwareAccessibility resolveDirectEntryAccessibility(
			long ownerAccount, boolean isGroupAware, long account,
			long entryId, boolean isFolder, int operation,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap, List<Long> ancestors,
			boolean isContributor, Integer nonMemberPrivilege,
			boolean handleTopFolder) {
		Integer rawPrivilege = resolveDirectPrivilege(account, entryId,
				isFolder, sharedEntryMap);
		if (rawPrivilege.equals(APPLY_PUBLIC_FOLDER_PRIVILEGE)) {
			// A group-aware entry must have a mate set, so its absence raises an error, while a
			// non-group-aware entry without mates is read-only.
			if (isGroupAware) {
				throw new IllegalStateException(StringUtils.objcat(
						"There is no FsEntry2Mate record for GroupAware entryId(",
						entryId, "), isFolder(", isFolder, ")!"));
			} else {
				return new GroupAwareAccessibility(ownerAccount,
						operation, MASK_READ, ancestors, isGroupAware);
			}
		} else {
			if (isGroupAware) {
				if (sharedEntryMap.isEmpty()) {
					throw new IllegalStateException(StringUtils.objcat(
							"There is no FsEntry2Mate record for GroupAware entryId(",
							entryId, "), isFolder(", isFolder, ")!"));
				} else {
					if (rawPrivilege.equals(APPLY_OTHER_PRIVILEGE)) {
						 // Non-members get the entry's stored non-member privilege, or nothing
						 // when that column is null.
						 int otherPrivilege = (null != nonMemberPrivilege) ? nonMemberPrivilege
								 .intValue() : MASK_DENY_ALL;
						 return new GroupAwareAccessibility(ownerAccount, operation,
								 otherPrivilege, ancestors, isGroupAware);
					} else {
						 int shiftedPrivilege = MASK_DENY_ALL;
						 // Raw privilege 0x84 (132) splits into contributor rights 8 (create) and
						 // member rights 4 (read).
						 int contributorPrivilege = (rawPrivilege.intValue() & 240) >> 4;
						 int memberPrivilege = rawPrivilege.intValue() & MASK_ALLOW_ALL;
						 // On the root itself, when member rights do not cover the operation,
						 // everyone gets the contributor nibble: with raw 0x84 and operation 8,
						 // member rights 4 fail and contributor rights 8 grant create. Otherwise a
						 // contributor uses the contributor nibble and everyone else the member
						 // nibble.
						 if (handleTopFolder && (operation & memberPrivilege) != operation) {
							 shiftedPrivilege =  contributorPrivilege;
						 } else {
							 shiftedPrivilege = (isContributor ? contributorPrivilege : memberPrivilege);
						 }
						 return new GroupAwareAccessibility(ownerAccount, operation,
								 shiftedPrivilege, ancestors, isGroupAware);
					}
				}
			} else {
				return new GroupAwareAccessibility(ownerAccount,
						operation, MASK_READ, ancestors, !isGroupAware);
			}
		}
	}

	/**
	 * Returns the caller's raw mate privilege on the entry, or a negative marker:
	 * APPLY_PUBLIC_FOLDER_PRIVILEGE when the entry has no mate set at all, and
	 * APPLY_OTHER_PRIVILEGE when mates exist but the caller is not one of them. Callers must test
	 * for the markers before masking, since & MASK_ALLOW_ALL on -1 or -2 yields nonzero bits.
	 */
	private Integer resolveDirectPrivilege(long account, long entryId,
			boolean isFolder, Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) {
		// The map is keyed by FsEntry, so both the id and the folder flag must match the stored
		// key for the mate set to be found.
		FsEntry entry = new FsEntry(entryId, isFolder);
		Set<FsEntry2Mate> mateSet = sharedEntryMap.get(entry);
		if (mateSet == null) {
			return APPLY_PUBLIC_FOLDER_PRIVILEGE;
		}
		for (FsEntry2Mate fsEntry2Mate : mateSet) {
			if (fsEntry2Mate.getMateAccount() == account) {
				Integer matePrivilege = fsEntry2Mate.getPrivilege();
				// A mate with no stored privilege gets 255, full rights in both nibbles.
				Integer defaultPrivilege = new Integer(255);
				Integer privilege = (null != matePrivilege) ? matePrivilege
						: defaultPrivilege;
				return privilege;
			}
		}
		return APPLY_OTHER_PRIVILEGE;
	}

	/**
	 * Runs the folder lookup for the starting parent and hands both cursor and statement to the
	 * loop, which re-executes the same statement up the tree; the finally closes the statement
	 * only after the whole walk.
	 */
	private GroupAwareAccessibility traverseTree2ResolvePrivilege(long ownerAccount,
			long account, long parent, int operation,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap,
			boolean isContributor, Connection conn) throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(IS_UNDER_SHARED_FOLDER);
			stmt.setLong(1, parent);
			rs = stmt.executeQuery();
			return traverseTree2ResolvePrivilege_Aux(ownerAccount, account,
					operation, rs, stmt, sharedEntryMap, isContributor);
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	private GroupAwareAccessibility traverseTree2ResolvePrivilege_Aux(long ownerAccount, long account,
			int operation, ResultSet rs, PreparedStatement stmt,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap, boolean isContributor)
			throws SQLException {
		// Collects every folder visited, from the starting parent up to and including the shared
		// folder that decides the result.
		List<Long> ancestors = new ArrayList<Long>();
		// Only the first row of each result is read before the statement is re-executed with that
		// row's parent; the walk ends, denying everything, when a parent query returns no row.
		while (rs.next()) {
			int i = 0;
			long folderId = rs.getLong(++i);
			long parent = rs.getLong(++i);
			// A non-null CreatedTime marks a shared folder; getBoolean returns false when no
			// sharing row joined.
			boolean hitSharedFolder = rs.getTimestamp(++i) != null;
			boolean isGroupAware = rs.getBoolean(++i);
			Integer nomMemberPrivilege = (Integer)rs.getObject(++i);
			ancestors.add(new Long(folderId));

			if (hitSharedFolder) {
				if (isGroupAware) {
					boolean isFolder = true;
					// false means that on an ancestor the caller's contributor flag alone picks
					// between the contributor and member nibbles.
					boolean handleTopFolder = false;
					GroupAwareAccessibility result = resolveDirectEntryAccessibility(
							ownerAccount, isGroupAware, account, folderId,
							isFolder, operation, sharedEntryMap, ancestors,
							isContributor, nomMemberPrivilege, handleTopFolder);
					return result;
				} else if (MASK_READ == operation) {
					return new GroupAwareAccessibility(ownerAccount,
							operation, MASK_READ, ancestors, !isGroupAware);
				}
			}
			stmt.setLong(1, parent);
			rs = stmt.executeQuery();
		}
		return new GroupAwareAccessibility(ownerAccount, operation,
				MASK_DENY_ALL, EMPTY_ANCESTORS, false);
	}

	/**
	 * Reads owner, contributor, sharing time, group-aware flag, parent and non-member privilege in
	 * the query's column order, and returns null when the entry row is absent. The nullable
	 * columns use getObject so that SQL NULL stays null instead of becoming 0.
	 */
	private DataAccess2FsEntryLightInfo dbGetDataAccess2FsEntryLightInfo(
			long entryId, boolean isFolder, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			String sql = isFolder ? FIND_FOLDER_OWNER : FIND_FILE_OWNER;
			stmt = conn.prepareStatement(sql);
			stmt.setLong(1, entryId);
			rs = stmt.executeQuery();
			if (!rs.next()) {
				return null;
			}
			int i = 0;
			long ownerAccount = rs.getLong(++i);
			Long contributorAccount = (Long)rs.getObject(++i);
			Date createdTime = rs.getTimestamp(++i);
			boolean isGroupAware = rs.getBoolean(++i);
			long parent = rs.getLong(++i);
			Integer nonMemberPrivilege = (Integer)rs.getObject(++i);
			return new DataAccess2FsEntryLightInfo(ownerAccount, contributorAccount,
					createdTime, parent, isGroupAware, nonMemberPrivilege);
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	@SuppressWarnings("unused")
	private GroupAwareEntryInfo isUnderSharedFolder(long ownerAccount,
			long account, long folderId,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) throws SQLException {
		Connection conn = null;
		try {
			conn = ConnectionUtil.getConnection();
			return isUnderSharedFolder(ownerAccount, account, folderId,
					sharedEntryMap, conn);
		} finally {
			DBUtils.closeQuietly(conn);
		}
	}

	/**
	 * Climbs the tree the same way as traverseTree2ResolvePrivilege, but yields readable and
	 * writable flags instead of checking an operation mask.
	 */
	private GroupAwareEntryInfo isUnderSharedFolder(long ownerAccount,
			long account, long parent,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap, Connection conn)
			throws SQLException {
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement(IS_UNDER_SHARED_FOLDER);
			stmt.setLong(1, parent);
			rs = stmt.executeQuery();
			return getParentAccessRight(ownerAccount, account, rs, stmt, sharedEntryMap);
		} finally {
			DBUtils.closeQuietly(stmt, rs);
		}
	}

	/**
	 * Stops at the first shared ancestor, whether or not it is group-aware; when none is found the
	 * entry is neither readable nor writable and its ancestors are null.
	 */
	private GroupAwareEntryInfo getParentAccessRight(long ownerAccount,
			long account, ResultSet rs, PreparedStatement stmt,
			Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) throws SQLException {
		List<Long> ancestors = new ArrayList<Long>();
		while (rs.next()) {
			int i = 0;
			long folderId = rs.getLong(++i);
			long parent = rs.getLong(++i);
			boolean hitSharedFolder = rs.getTimestamp(++i) != null;
			boolean isGroupAware = rs.getBoolean(++i);

			ancestors.add(new Long(folderId));
			if (hitSharedFolder) {
				return resolveEntryAccessRight(ownerAccount, isGroupAware,
						account, folderId, true, sharedEntryMap, ancestors);
			}
			stmt.setLong(1, parent);
			rs = stmt.executeQuery();
		}

		return new GroupAwareEntryInfo(ownerAccount, false, false, null);
	}

	/** Accessibility related functions */
	@Deprecated
	private GroupAwareEntryInfo resolveEntryAccessRight(long ownerAccount,
			boolean isGroupAware, long account, long entryId,
			boolean isFolder, Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap,
			List<Long> ancestors) {
		boolean isOwner = account == ownerAccount;
		boolean passMateRule = canPassMateAccessRule(account, entryId,
				isFolder, sharedEntryMap);
		// Group-aware with an empty mate map: only the owner may read and write. Group-aware
		// otherwise: mates and the owner may. Not group-aware: everyone may read and only the
		// owner may write.
		if (isGroupAware) {
			if (sharedEntryMap.isEmpty()) {
				// Allow owner to set permission while it is not under any
				// shared folder.
				return new GroupAwareEntryInfo(ownerAccount, isOwner, isOwner,
						ancestors);
			} else {
				boolean isReadable = passMateRule || isOwner;
				boolean isWritable = passMateRule || isOwner;
				return new GroupAwareEntryInfo(ownerAccount, isReadable,
						isWritable, ancestors);
			}
		} else {
			return new GroupAwareEntryInfo(ownerAccount, true, isOwner,
					ancestors);
		}
	}

	@Deprecated
	private boolean canPassMateAccessRule(long account, long entryId,
			boolean isFolder, Map<FsEntry, Set<FsEntry2Mate>> sharedEntryMap) {
		FsEntry entry = new FsEntry(entryId, isFolder);
		Set<FsEntry2Mate> mateSet = sharedEntryMap.get(entry);
		if (mateSet == null) {
			return false;
		}
		for (FsEntry2Mate fsEntry2Mate : mateSet) {
			if (fsEntry2Mate.getMateAccount() == account) {
				return true;
			}
		}
		return false;
	}
	
	public boolean isContentProvider(long account) {
		// The set is written only by the static block below, so provider accounts added to the
		// store afterwards are not recognised.
		return theContentProvider.contains(new Long(account));
	}

	/**
	 * Holds the keys of the provider map, filled once during class initialization.
	 */
	private static HashSet<Long> theContentProvider = new HashSet<Long>();
	static {
		try {
			// This call is only used for triggering the DAO.
			ContentProviderDAO.getInstance().getAccount();
			Map<Long, Integer> allProvierMap = ContentProviderDAO.getInstance()
					.getConstant();
			Iterator<Long> it = allProvierMap.keySet().iterator();
			while (it.hasNext()) {
				final Long contentProviderAccount = it.next();
				theContentProvider.add(contentProviderAccount);
			}
		} catch (SQLException e) {
			ThreadLocalLogger.getInstance().error(e, new String[0]);
			// A failed load is logged and rethrown unchecked, so class initialization fails and
			// the class cannot be used.
			throw new RuntimeException(e);
		}
	}

	/**
	 * Result of an access check; isAccessable is fixed in the constructor from the operation and
	 * the resolved privilege.
	 */
	public static class GroupAwareAccessibility {
		private long ownerAccount;
		private int operation;
		private List<Long> ancestors;
		private boolean isAccessable;
		private boolean isGroupAware;
		private boolean isReadableForContributor;
		
		public GroupAwareAccessibility(long ownerAccount,
				int operation, int shiftedPrivilege, List<Long> ancestors,
				boolean isGroupAware) {
			this.isReadableForContributor = false;
			this.ownerAccount = ownerAccount;
			this.operation = operation;
			this.ancestors = ancestors;
			// Every operation bit must be present: operation 12 against privilege 4 gives 4, not
			// 12, so false; operation 0 is always accessible.
			this.isAccessable = (this.operation & shiftedPrivilege) == this.operation;
			this.isGroupAware = isGroupAware;
		}
		
		public GroupAwareAccessibility(long ownerAccount,
				int operation, int shiftedPrivilege, List<Long> ancestors,
				boolean isGroupAware, boolean isReadableForContributor) {
			this(ownerAccount, operation, shiftedPrivilege, ancestors, isGroupAware);
			// Set after delegating, because the delegated constructor resets the flag to false.
			this.isReadableForContributor = isReadableForContributor;
		}

		public long getOwnerAccount() {
			return ownerAccount;
		}
		
		public int getOperation() {
			return operation;
		}

		public List<Long> getAncestors() {
			return ancestors;
		}

		public boolean isAccessable() {
			return isAccessable;
		}

		public boolean isGroupAware() {
			return isGroupAware;
		}
		
		public boolean isReadableForContributor() {
			return isReadableForContributor;
		}
	}

	/**
	 * Row built by dbGetDataAccess2FsEntryLightInfo; a null createdTime means the entry has no
	 * sharing row.
	 */
	private static class DataAccess2FsEntryLightInfo {
		private long account;
		private Long contributorAccount;
		private Date createdTime;
		private long parent;
		private boolean isGroupAware;
		private Integer nonMemberPrivilege;

		/**
		 * Leaves contributorAccount and nonMemberPrivilege null.
		 */
		@Deprecated
		public DataAccess2FsEntryLightInfo(long account, Date createdTime,
				long parent, boolean isGroupAware) {
			this.account = account;
			this.createdTime = createdTime;
			this.parent = parent;
			this.isGroupAware = isGroupAware;
		}

		public DataAccess2FsEntryLightInfo(long account,
				Long contributorAccount, Date createdTime, long parent,
				boolean isGroupAware, Integer nonMemberPrivilege) {
			this.account = account;
			this.contributorAccount = contributorAccount;
			this.createdTime = createdTime;
			this.parent = parent;
			this.isGroupAware = isGroupAware;
			this.nonMemberPrivilege = nonMemberPrivilege;
		}

		public long getAccount() {
			return account;
		}

		public Long getContributorAccount() {
			return contributorAccount;
		}

		public long getParent() {
			return parent;
		}

		public Date getCreatedTime() {
			return createdTime;
		}

		public boolean isGroupAware() {
			return isGroupAware;
		}

		public Integer getNonMemberPrivilege() {
			return nonMemberPrivilege;
		}
	}
	
	
	/**
	 * Readable and writable flags produced by the older resolution path in
	 * resolveEntryAccessRight.
	 */
	@Deprecated
	public static class GroupAwareEntryInfo {
		private long account;
		private boolean isReadable;
		private boolean isWritable;
		private List<Long> ancestors;

		public GroupAwareEntryInfo(long account, boolean isReadable,
				boolean isWritable, List<Long> ancestors) {
			this.account = account;
			this.isReadable = isReadable;
			this.isWritable = isWritable;
			this.ancestors = ancestors;
		}

		public long getAccount() {
			return account;
		}

		public boolean isWritable() {
			return isWritable;
		}

		public boolean isReadable() {
			return isReadable;
		}

		public List<Long> getAncestors() {
			return ancestors;
		}
	}
}
