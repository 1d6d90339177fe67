/*
 * Source that yields a Search through read and is released through close.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Search;

import java.io.Closeable;
import java.io.IOException;

public interface SearchReader extends Closeable {

	public Search read() throws IOException;
}
