/*
 * Platform path and line separators, read once when the interface initializes.
 */
package com.zallenor.core;

import java.io.File;

public interface Constants {

	String FILE_SEPARATOR = File.separator;

	String LINE_SEPARATOR = System.getProperty("line.separator");

}
