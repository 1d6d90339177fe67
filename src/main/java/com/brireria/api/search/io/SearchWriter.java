/*
 * Sink that emits a Search through write, and can be flushed and closed.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Search;

import java.io.Closeable;
import java.io.Flushable;
import java.io.IOException;

public interface SearchWriter extends Flushable, Closeable {

	public void write(Search search) throws IOException;
}
