package com.brireria.utils;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.LinkOption;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.nio.file.attribute.AclEntry;
import java.nio.file.attribute.AclFileAttributeView;
import java.nio.file.attribute.PosixFileAttributeView;
import java.nio.file.attribute.PosixFilePermission;
import java.nio.file.attribute.UserPrincipal;
import java.util.Set;

import org.apache.commons.lang.StringUtils;

/**
 * Path normalisation for paths that arrive with mixed '/' and '\\' separators, and a check of a
 * file's sole owner.
 */
public class ACFileUtils {

	/**
	 * The platform is decided once, from the file separator.
	 */
	private static final boolean WINDOWS = File.separatorChar == '\\';

	/**
	 * Same as normalizePath(path, true, false).
	 */
	public static String normalizeAbsolutePathNoEndSeparator(String path) {
		return normalizePath(path, true, false);
	}

	/**
	 * Any run of '/' and '\\' becomes one File.separator. On Unix an absolute path starts with
	 * the separator; on Windows a path that starts with a drive ("x:") keeps it first, with the
	 * separators before it dropped, and no separator is added to a relative one. endSeparator
	 * adds one trailing separator.
	 */
	public static String normalizePath(String path, boolean absolute, boolean endSeparator) {
		if (path == null) {
			return null;
		}
		// StringUtils.split drops empty tokens, so runs of separators and any leading or trailing
		// ones disappear: "//a\\\\b/" gives ["a", "b"].
		String[] parts = StringUtils.split(path, "/\\");
		// Remembered here because split loses the leading separator.
		boolean leadingSeparator = path.length() > 0 && (path.charAt(0) == '/' || path.charAt(0) == '\\');
		StringBuilder sb = new StringBuilder(path.length() + 2);
		if (WINDOWS) {
			// A first part of two characters ending in ':' counts as a drive, e.g. "\\C:\\x"
			// becomes "C:\x". On Windows only the input's own leading separator decides; absolute
			// is not consulted.
			boolean drive = parts.length > 0 && parts[0].length() == 2 && parts[0].charAt(1) == ':';
			if (leadingSeparator && !drive) {
				sb.append(File.separatorChar);
			}
		} else if (absolute || leadingSeparator) {
			sb.append(File.separatorChar);
		}
		for (int i = 0; i < parts.length; i++) {
			if (i > 0) {
				sb.append(File.separatorChar);
			}
			sb.append(parts[i]);
		}
		// E.g. "a//b\\" on Unix with absolute and endSeparator becomes "/a/b/". A path with no
		// parts gives a single separator.
		if (endSeparator && (sb.length() == 0 || sb.charAt(sb.length() - 1) != File.separatorChar)) {
			sb.append(File.separatorChar);
		}
		return sb.toString();
	}

	/**
	 * Returns the name of the file's owner when nobody else has any access to it: on POSIX file
	 * systems no group or other permission bit may be set, on ACL file systems every ACL entry must
	 * name the owner. Otherwise, or when the file cannot be read, throws IOException.
	 */
	public static String getFileExclusiveOwner(String path) throws IOException {
		Path p = Paths.get(path);
		// Directories and missing paths are refused.
		if (!Files.isRegularFile(p)) {
			throw new IOException("not a file:" + path);
		}
		UserPrincipal owner = Files.getOwner(p, LinkOption.NOFOLLOW_LINKS);
		PosixFileAttributeView posix = Files.getFileAttributeView(p, PosixFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
		// When POSIX attributes are available they decide alone, and the ACL is not read.
		if (posix != null) {
			Set<PosixFilePermission> perms = posix.readAttributes().permissions();
			for (PosixFilePermission perm : perms) {
				// Only owner bits may be set: modes 600 and 700 pass, 640 fails.
				if (perm != PosixFilePermission.OWNER_READ && perm != PosixFilePermission.OWNER_WRITE
						&& perm != PosixFilePermission.OWNER_EXECUTE) {
					throw new IOException("file is not exclusively owned by " + owner.getName() + ": " + path + " " + perms);
				}
			}
			return owner.getName();
		}
		AclFileAttributeView acl = Files.getFileAttributeView(p, AclFileAttributeView.class, LinkOption.NOFOLLOW_LINKS);
		if (acl != null) {
			// Every entry must name the owner, deny entries included. An empty ACL passes.
			for (AclEntry entry : acl.getAcl()) {
				if (!entry.principal().equals(owner)) {
					throw new IOException("file is not exclusively owned by " + owner.getName() + ": " + path + " " + entry);
				}
			}
		}
		return owner.getName();
	}
}
