/*
 * Runs Tika's auto-detecting parser over a file or a caller's stream and copies every metadata key
 * and its values into an ACMetadata, dropping keys whose names mention unknown. SAX and Tika
 * errors are wrapped in MetadataReadingException, while IOException passes through. The parse
 * context and handler are shared statics, and the handler ignores all content, so only metadata is
 * collected.
 */
package com.brireria.utils.metadata.tika;

import com.brireria.utils.metadata.ACMetadata;
import com.brireria.utils.metadata.MetadataReadingException;
import com.zallenor.utils.IOUtils;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.tika.Tika;
import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TikaReader {
	private static final ParseContext CONTEXT = new ParseContext();
	private static final DefaultHandler HANDLER = new DefaultHandler();
	public static ACMetadata readMetadata(String path) throws IOException, MetadataReadingException {
		ACMetadata metadata = new ACMetadata();
		FileInputStream in = null;
		try {
			Metadata tikamd = new Metadata();
			in = new FileInputStream(path);
			// A new Tika is created per call, and its parser picks the concrete parser from the
			// detected type.
			Parser parser = new Tika().getParser();
			parser.parse(in, HANDLER, tikamd, CONTEXT);
			
			for (String key : tikamd.names()) {
				// The filter ignores case: a key such as "Unknown Tag" lowercases to "unknown tag"
				// and is skipped with all its values.
				if (!key.toLowerCase().contains("unknown")) {
					String[] values = tikamd.getValues(key);
					metadata.addValues(key, values);
				}
			}
			
			return metadata;
		} catch (SAXException e) {
			throw new MetadataReadingException("error on reading metadata on file:" + path, e);
		} catch (TikaException e) {
			throw new MetadataReadingException("error on reading metadata on file:" + path, e);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}
	
	/**
	 * The caller owns the stream, and unlike the path overload this method does not close it.
	 */
	public static ACMetadata readMetadata(InputStream in) throws IOException, MetadataReadingException {
		ACMetadata metadata = new ACMetadata();
		try {
			Metadata tikamd = new Metadata();
			Parser parser = new Tika().getParser();
			parser.parse(in, HANDLER, tikamd, CONTEXT);
			
			for (String key : tikamd.names()) {
				if (!key.toLowerCase().contains("unknown")) {
					String[] values = tikamd.getValues(key);
					metadata.addValues(key, values);
				}
			}
			
			return metadata;
		} catch (SAXException e) {
			throw new MetadataReadingException("error on reading metadata on file:", e);
		} catch (TikaException e) {
			throw new MetadataReadingException("error on reading metadata on file:", e);
		}
	}
}
