/*
 * Copies and moves files under a configurable overwrite policy, and finds files in a directory
 * tree by name filters. copyFile writes into a temporary sibling of the destination.
 * resolveTempFile then renames that file into place, or puts it beside the destination, according
 * to the CopyConfig overwrite mode. moveFile tries a plain rename first and falls back to
 * copy-then-delete. findFiles walks the tree with a queue, and the filter classes and anonymous
 * filters decide which plain files are kept. Path helpers normalise separators, compute relative
 * paths and pick unused sibling names.
 */
package com.zallenor.utils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.StringTokenizer;

/** <p>Define the static methods for copy or move file.</p> */
public final class FileUtils {

	/**
	 * Overwrite modes read by verifyFile and resolveTempFile. Any value other than OFF,
	 * RENAME_OLD, RENAME_NEW or NEWER that reaches resolveTempFile, including OVERWRITE_ALL,
	 * deletes the existing destination.
	 */
	public final static int OVERWRITE_OFF = 0;
	public final static int OVERWRITE_RENAME_OLD = 1;
	public final static int OVERWRITE_RENAME_NEW = 2;
	public final static int OVERWRITE_NEWER = 3;
	public final static int OVERWRITE_ALL = 4;

	public final static boolean DIR_NOT_COPY = false;
	public final static boolean DIR_COPY = true;

	public final static boolean DATE_NOT_CHANGED = false;
	public final static boolean DATE_CHANGED = true;

	/**
	 * Shared instance whose setters do nothing, so it always means OVERWRITE_OFF with the
	 * modification date left as the copy's own.
	 */
	public final static CopyConfig DEFAULT_COPY_CONFIG = new DefaultCopyConfig();

	/**
	 * Mutable settings; each setter returns this so calls can be chained.
	 */
	public static class CopyConfig {
		/**
		 * Defaults: 0 is OVERWRITE_OFF.
		 */
		private int _overwrite = 0;
		private boolean _copy_dir = true;
		/**
		 * When false, resolveTempFile gives the destination the source's modification time.
		 */
		private boolean _modify_date = true;

		public int getOverwrite() {
			return _overwrite;
		}

		public boolean getCopyDir() {
			return _copy_dir;
		}

		public boolean getModifyDate() {
			return _modify_date;
		}

		public CopyConfig setOverwrite(int overwrite) {
			_overwrite = overwrite;
			return this;
		}

		public CopyConfig setCopyDir(boolean copy_dir) {
			_copy_dir = copy_dir;
			return this;
		}

		public CopyConfig setModifyDate(boolean modify_date) {
			_modify_date = modify_date;
			return this;
		}
	}

	/**
	 * The setters ignore their argument, so the shared DEFAULT_COPY_CONFIG cannot be changed by
	 * any caller.
	 */
	private final static class DefaultCopyConfig extends CopyConfig {

		@Override
		public CopyConfig setOverwrite(int overwrite) {
			return this;
		}

		@Override
		public CopyConfig setCopyDir(boolean copy_dir) {
			return this;
		}

		@Override
		public CopyConfig setModifyDate(boolean modify_date) {
			return this;
		}

	}

	private final static DummyFilter _dummy_filter = new DummyFilter();

	private final static class DummyFilter implements FileFilter {

		public boolean accept(File pathname) {
			return true;
		}
	}

	public static Collection<File> findFiles(File dir) {
		return findFiles(dir, _dummy_filter);
	}

	/**
	 * name is compared as a path tail. For example, "conf/app.xml" matches any file whose name is
	 * app.xml, ignoring case, and whose lower-cased absolute path ends with conf/app.xml in the
	 * local separator form.
	 */
	public static Collection<File> findFilesMatchs(File dir, final String name) {
		return findFiles(dir, new FilePathFilter(name) {
			public boolean accept(File file) {
				return _name.equalsIgnoreCase(file.getName()) &&
							file.getAbsolutePath().toLowerCase().endsWith(_path);
			}
		});
	}

	/**
	 * The three filters below are case-sensitive and test only the file name, not its directories.
	 */
	public static Collection<File> findFilesStartsWith(File dir, final String prefix) {
		return findFiles(dir, new FileFilter() {
			public boolean accept(File file) {
				return file.getName().startsWith(prefix);
			}
		});
	}

	public static Collection<File> findFilesEndsWith(File dir, final String suffix) {
		return findFiles(dir, new FileFilter() {
			public boolean accept(File file) {
				return file.getName().endsWith(suffix);
			}
		});
	}

	public static Collection<File> findFilesContents(File dir, final String substring) {
		return findFiles(dir, new FileFilter() {
			public boolean accept(File file) {
				return file.getName().indexOf(substring) >= 0;
			}
		});
	}

	/**
	 * Walks the tree under dir breadth-first and collects the files (not directories)
	 * accepted by the filter.
	 */
	@SuppressWarnings("unchecked")
	public static Collection<File> findFiles(File dir, FileFilter filter) {
		// A null or missing dir gives an empty list. If dir is a plain file, it is tested against
		// the filter itself.
		if ((dir != null) && dir.exists()) {
			LinkedList<File> files = new LinkedList<File>();
			LinkedList<File> tmps = new LinkedList<File>();
			File file = dir;
			tmps.add(file);

			while (!tmps.isEmpty()) {
				file = tmps.removeFirst();
				// Directories are queued and never passed to the filter, so a filter only ever
				// sees plain files.
				if (file.isDirectory()) {

					File[] children = file.listFiles();
					// listFiles() returns null when the directory cannot be read; such a directory
					// is skipped.
					if (children == null) continue;
					for (int i = 0; i < children.length; i++) {
						tmps.add(children[i]);
					}
				} else if (filter.accept(file)) {
					files.add(file);
				}
			}
			// The result is either the mutable LinkedList or the immutable shared EMPTY_LIST, so
			// callers must not add to it.
			if (files.isEmpty()) return Collections.EMPTY_LIST;
			return files;
		}
		return Collections.EMPTY_LIST;
	}

	public static abstract class FilePathFilter implements FileFilter {
		String _path;
		String _name;

		/**
		 * The path is lower-cased and its '/' characters become the local separator. _name is the
		 * part after the last separator, unless there is no separator or the path ends with one;
		 * then _name is the whole path. For example, "Conf/App.xml" on a '/' system gives _name
		 * "app.xml".
		 */
		public FilePathFilter(String path) {
			_path = path.toLowerCase().replace('/', File.separatorChar); 
			int idx = _path.lastIndexOf(File.separatorChar) + 1;
			if (idx > 0 && idx < _path.length())
				_name = _path.substring(idx);
			else
				_name = _path;
		}
	}

	public abstract static class MultiFilter implements FileFilter {
		/**
		 * The list starts as the shared immutable EMPTY_LIST and is swapped for an ArrayList on
		 * the first add, detected by identity.
		 */
		protected List filters = Collections.EMPTY_LIST;

		public boolean add(FileFilter filter) {
			if (filters == Collections.EMPTY_LIST) {
				filters = new ArrayList();
			}
			return filters.add(filter);
		}
	}

	public static class MultiORFilter extends MultiFilter {
		/**
		 * Short-circuits on the first accepting filter; with no filters it rejects every file.
		 */
		public boolean accept(File file) {
			Iterator it = filters.iterator();
			while (it.hasNext()) {
				FileFilter filter = (FileFilter) it.next();
				if (filter.accept(file)) return true;
			}
			return false;
		}
	}

	public static class MultiANDFilter extends MultiFilter {
		/**
		 * Short-circuits on the first rejecting filter; with no filters it accepts every file.
		 */
		public boolean accept(File file) {
			Iterator it = filters.iterator();
			while (it.hasNext()) {
				FileFilter filter = (FileFilter) it.next();
				if (!filter.accept(file)) return false;
			}
			return true;
		}
	}

	/**
	 * Returns false only when dest exists and the mode is OFF, or the mode is NEWER and dest is
	 * strictly newer. Equal modification times therefore allow an overwrite under NEWER.
	 */
	public static boolean verifyFile(long srcModified, File dest, CopyConfig config) {
		if (dest.exists()) {
			if (config.getOverwrite() == OVERWRITE_OFF) {
				return false;
			} else if (config.getOverwrite() == OVERWRITE_NEWER && 
					dest.lastModified() > srcModified) {
				return false;
			}
		}
		return true;
	}

	/**
	 * Make sure the parent directory of the input file exists.
	 * @param file
	 * @return true if the parent directory had to be created and was created
	 */
	public static boolean ensureParentDir(File file) {
		// Also returns false when there is no parent, when it already exists, or when mkdirs
		// fails. The callers here ignore the result, so a failure shows up when the file is
		// opened.
		File parent = file.getParentFile();
		if (parent != null && !parent.exists()) {
			return parent.mkdirs();
		}
		return false;
	}

	/**
	 * Check the input file is a root path of file system
	 * @param file the file to check
	 * @return true if the input file is a root of file system
	 */
	public static boolean isRoot(File file) {
		if (file == null) return false;
		File[] roots = File.listRoots();
		for (int i = roots.length - 1; i >= 0; --i) {
			if (file.equals(roots[i])) {
				return true;
			}
		}
		return false;
	}

	public static File createNewFile(String filename) throws IOException {
		File file = new File(filename);
		ensureParentDir(file);
		// The boolean from createNewFile is ignored, so an existing file is returned as it is.
		file.createNewFile();
		return file;
	}

	/**
	 * Separators of the other style are converted before canonicalising. If getCanonicalFile
	 * fails, the stack trace is printed and the original file is returned.
	 */
	public static File normalize(File file) {
		try {
			String path = file.getAbsolutePath();
			if (('/' == File.separatorChar)) {
				path = path.replace('\\', File.separatorChar);
			} else {
				path = path.replace('/', File.separatorChar);
			}
			return new File(path).getCanonicalFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	/**
	 * Example on a '/' system: context directory /a/b/c and file /a/b/d/e.txt share the prefix
	 * /a/b/, so one token, c, remains in the context. The result is ../d/e.txt. When both paths
	 * are the same directory, the result is ".".
	 */
	public static File getRelativeFile(File context, File file) {
		if (context.isFile())
			context = context.getParentFile();

		context = normalize(context);
		String contextPath = context.getPath();

		// The first characters are compared ignoring case, so paths on different Windows drives
		// return the absolute file unchanged.
		char contextRoot = Character.toLowerCase(contextPath.charAt(0));

		file = normalize(file);
		String filePath = file.getPath();

		char fileRoot = Character.toLowerCase(filePath.charAt(0));
		if (contextRoot != fileRoot) return file;

		// directories end with a separator
		if (!contextPath.endsWith(File.separator)) {
			contextPath += File.separatorChar;
		}
		if (file.isDirectory() && !filePath.endsWith(File.separator)) {
			filePath += File.separatorChar;
		}

		// separatorIndex ends at the last separator inside the common prefix of the two paths.
		int separatorIndex = 0;
		int len = Math.min(contextPath.length(), filePath.length());
		for (int i = 0; i < len; i++) {
			char c1 = contextPath.charAt(i);
			char c2 = filePath.charAt(i);
			if (c1 != c2) break;
			if (c1 == File.separatorChar) {
				separatorIndex = i;
			}
		}
		StringBuffer buf = new StringBuffer();
		StringTokenizer tokens = new StringTokenizer(contextPath.substring(separatorIndex), File.separator);
		for(int i = tokens.countTokens(); i > 0; --i) {
			// The parent steps are always written with '/', whatever the local separator is.
			buf.append("../");
		}
		buf.append(filePath.substring(separatorIndex + 1));
		if (buf.length() == 0) buf.append('.');
		return new File(buf.toString());
	}

	public static void resolveTempFile(File temp, File dest, CopyConfig config, long src_lastModifed) 
	throws IOException {
		// temp is assumed to hold the complete new content; each mode decides where it goes and
		// whether the existing dest survives.
		if (dest.exists()) {
			if (config.getOverwrite() == OVERWRITE_RENAME_OLD) {
				// RENAME_OLD keeps the existing dest under an unused ".old" name before temp takes
				// its place.
				File alt = getAltFile(dest, ".old");
				if (!dest.renameTo(alt)) {
					throw new IOException("Failed to rename file \"" + dest + "\" to \"" + alt + "\"");
				}
				if (!temp.renameTo(dest)) {
					throw new IOException("Failed to rename file \"" + temp + "\" to \"" + dest + "\"");
				}
			} else if (config.getOverwrite() == OVERWRITE_RENAME_NEW) {
				// RENAME_NEW leaves dest untouched and puts the new content beside it under an
				// unused ".new" name.
				File alt = getAltFile(dest, ".new");
				if (!temp.renameTo(alt)) {
					throw new IOException("Failed to rename file \"" + temp + "\" to \"" + alt + "\"");
				}
			} else {
				// Other modes delete dest first, because File.renameTo may not replace an existing
				// file.
				if (!dest.delete()) {
					throw new IOException("Failed to delete file \"" + dest + "\"");
				}
				if (!temp.renameTo(dest)) {
					throw new IOException("Failed to rename file \"" + temp + "\" to \"" + dest + "\"");
				}
			}
		} else if (!temp.renameTo(dest)) {
			throw new IOException("Failed to rename file \"" + temp + "\" to \"" + dest + "\"");
		}

		// This runs after the rename and applies to dest whichever mode ran.
		if (!config.getModifyDate()) {
			dest.setLastModified(src_lastModifed);
		}
	}

	/**
	 * Finds an unused sibling of file named after it plus suffix, appending a
	 * number if needed; gives up after 100 tries and returns the last candidate.
	 */
	public static File getAltFile(File file, String suffix) {
		// Trace for x.txt with ".temp": it tries x.txt.temp, then x.txt.temp1, x.txt.temp2 and so
		// on. Once idx passes 100, x.txt.temp101 is returned whether or not it exists.
		String name = file.getName() + suffix;
		String idxValue = "";
		File parent = file.getParentFile();
		int idx = 0;
		while ((file = new File(parent, name + idxValue)).exists() && idx <= 100) 
			idxValue = String.valueOf(++idx);
		return file;
	}

	public static void moveFile(File src, File dest, CopyConfig config) 
	throws IOException {
		// An existing dest that the config keeps stays as it is, and so does src.
		if (!verifyFile(src.lastModified(), dest, config))
			return;
		// The parent is created first so that the rename below can succeed for a new path.
		ensureParentDir(dest);
		// A rename is tried first when dest does not exist yet; otherwise, or if it fails, for
		// example across file systems, the file is copied and then the source is deleted.
		if (!dest.exists() && src.renameTo(dest))
			return;

		copyFile(src, dest, config);
		// The source is deleted only after copyFile returned normally; an IOException from the
		// copy leaves src in place.
		if (!src.delete()) {
			throw new IOException("Failed to delete file \"" + src + "\"");
		}
	}

	/**
	 * With the default config an existing dest is left alone and the call returns without error.
	 */
	public static void copyFile(File src, File dest) throws IOException {
		copyFile(src, dest, DEFAULT_COPY_CONFIG);
	}

	public static void copyFile(File src, File dest, CopyConfig config) 
	throws IOException {
		if (!verifyFile(src.lastModified(), dest, config))
			return;
		ensureParentDir(dest);
		// Writing to a sibling temp file means a failed copy never truncates an existing dest.
		File temp = getAltFile(dest, ".temp");
		InputStream in = null;
		OutputStream out = null;
		try {
			in = new BufferedInputStream(new FileInputStream(src));
			out = new BufferedOutputStream(new FileOutputStream(temp));
			IOUtils.copyIO(in, out);
		} finally {
			// Both streams are closed before the rename, so the temp file is flushed and released
			// first.
			IOUtils.closeQuitely(in, out);
		}
		resolveTempFile(temp, dest, config, src.lastModified());
	}

	private FileUtils() {}
}
