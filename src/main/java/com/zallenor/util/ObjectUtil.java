/*
 * Saves one Java-serializable object to a file and reads it back. Errors on both paths are printed
 * and swallowed.
 */
package com.zallenor.util;

import com.zallenor.utils.IOUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class ObjectUtil<T> {

	public void keepOject(File file, T object) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		ObjectOutputStream out = null;
		FileOutputStream fos = null;
		ByteArrayInputStream is = null;
		try {

			if (file != null) {
				if (file.getParentFile() != null
						&& !file.getParentFile().exists()) {
					file.getParentFile().mkdirs();
				}
				file.createNewFile();
			}
			// The object is serialized into memory before the file is opened for writing, so a
			// serialization failure leaves the file's old contents as they were.
			out = new ObjectOutputStream(bos);
			out.writeObject(object);
			out.flush();
			out.close();
			// Opening with append false truncates the file and then writes the new bytes.
			fos = new FileOutputStream(file, false);
			is = new ByteArrayInputStream(bos.toByteArray());
			IOUtils.copyIO(is, fos);
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuitely(out);
			IOUtils.closeQuitely(is, fos);
		}

	}

	@SuppressWarnings("unchecked")
	public T readOject(File file) {
		T list = null;
		ObjectInputStream in = null;

		try {
			in = new ObjectInputStream(new FileInputStream(file));
			// The cast is unchecked; a stored object of another type fails only where the caller
			// uses it. Any read failure returns null.
			list = (T) in.readObject();
			in.close();
		} catch (Throwable e) {
			e.printStackTrace();
		} finally {
			IOUtils.closeQuitely(in);
		}
		return list;
	}

}
