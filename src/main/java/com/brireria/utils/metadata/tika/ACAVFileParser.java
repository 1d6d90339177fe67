/*
 * Reads metadata from audio and video streams for Tika. The stream is buffered so type detection
 * can peek at it, and the detected type is stored as the content type. MediaFileReader then reads
 * tags from the same stream and copies them into the Tika Metadata. No text content is produced,
 * since the handler only gets an empty document. The stream is closed before parse returns,
 * whether or not reading succeeds.
 */
package com.brireria.utils.metadata.tika;

import com.brireria.utils.metadata.MediaFileReader;
import com.zallenor.utils.IOUtils;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeTypes;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class ACAVFileParser implements Parser {
	/**
	 * Types this parser claims; filled once in the static block and returned unchanged for every
	 * context.
	 */
	private static final Set<MediaType> SUPPORTED_TYPES = new HashSet<MediaType>();
	
	
	static {
		SUPPORTED_TYPES.add(MediaType.audio("aac"));
		SUPPORTED_TYPES.add(MediaType.audio("x-flac"));
		SUPPORTED_TYPES.add(MediaType.audio("gsm"));
		SUPPORTED_TYPES.add(MediaType.audio("vorbis"));
		SUPPORTED_TYPES.add(MediaType.audio("x-wav"));
		SUPPORTED_TYPES.add(MediaType.audio("x-ms-wma"));
		
		SUPPORTED_TYPES.add(MediaType.video("x-msvideo")); //avi
		SUPPORTED_TYPES.add(MediaType.video("x-flv"));
		SUPPORTED_TYPES.add(MediaType.video("MKV"));
		SUPPORTED_TYPES.add(MediaType.video("MOV"));
		SUPPORTED_TYPES.add(MediaType.video("MPG"));
		SUPPORTED_TYPES.add(MediaType.application("vnd.rn-realmedia"));
		SUPPORTED_TYPES.add(MediaType.video("x-ms-wmv"));
		SUPPORTED_TYPES.add(MediaType.video("MP4"));
	}

	public Set<MediaType> getSupportedTypes(ParseContext context) {
		return SUPPORTED_TYPES;
	}

	public void parse(InputStream in, ContentHandler handler, Metadata metadata,
			ParseContext context) throws IOException, SAXException,
			TikaException {
		System.out.println(this.getClass().getName() + ".parse()");
		handler.startDocument();
		 
	    //End document
		handler.endDocument();
		// MimeTypes.detect needs a stream that supports mark and reset, and it resets after
		// peeking, so MediaFileReader reads from the first byte.
		try {
			in = new BufferedInputStream(in);
			MediaType type = MimeTypes.getDefaultMimeTypes().detect(in, metadata);
			metadata.set(Metadata.CONTENT_TYPE, type.toString());
			Map<String, String> valueAudio = MediaFileReader.readAudioAndVideoMetadata(in);
			MediaFileReader.addValuesToMetadata(valueAudio, metadata);
		}finally {
			IOUtils.closeQuitely(in);
		}
	}
}
