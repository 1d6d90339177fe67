/*
 * Reads MP3 metadata for Tika by reading the ID3 tag first and then the audio stream properties,
 * copying both into the Tika Metadata through MediaFileReader. A missing tag is not an error, but
 * mp3agic tag or data errors become TikaException. The handler gets only an empty document, and
 * the finally block closes the stream on every path.
 */
package com.brireria.utils.metadata.tika;

import com.brireria.utils.metadata.MediaFileReader;
import com.zallenor.utils.IOUtils;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.NoSuchTagException;
import com.mpatric.mp3agic.UnsupportedTagException;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Map;
import java.util.Set;

import org.apache.tika.exception.TikaException;
import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.parser.ParseContext;
import org.apache.tika.parser.Parser;
import org.xml.sax.ContentHandler;
import org.xml.sax.SAXException;

public class ACMP3Parser implements Parser {
	private static final Set<MediaType> SUPPORTED_TYPES = Collections.singleton(MediaType.audio("mpeg"));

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
		// The content type is fixed here rather than detected, since this parser declares only
		// audio/mpeg.
		metadata.set(Metadata.CONTENT_TYPE, "audio/mp3");
		// The ID3 read takes the 10 header bytes even when they hold no tag; the mark lets the
		// audio read start over from the first byte then.
		in = new BufferedInputStream(in);
		in.mark(10);
		try {
			Map<String, String> valueID3 = MediaFileReader.readID3Tag(in);
			MediaFileReader.addValuesToMetadata(valueID3, metadata);
			Map<String, String> valueAudio = MediaFileReader.readAudioMetadata(in);
			MediaFileReader.addValuesToMetadata(valueAudio, metadata);
		} catch (NoSuchTagException e) {
			in.reset();
			MediaFileReader.addValuesToMetadata(MediaFileReader.readAudioMetadata(in), metadata);
		} catch (UnsupportedTagException e) {
			throw new TikaException("mp3agic parse error", e);
		} catch (InvalidDataException e) {
			throw new TikaException("mp3agic parse error", e);
		} finally {
			IOUtils.closeQuitely(in);
		}
	}

}
