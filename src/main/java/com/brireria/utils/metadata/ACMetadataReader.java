/*
 * Builds an ACMetadata for a media file or stream by first detecting its media type from its
 * content, then choosing a reader for that type. For MP3 it reads the ID3 tag and then the audio
 * properties from the same stream. Other audio yields audio properties, video or unknown binary
 * yields audio and video properties, and anything else is passed to TikaReader. Every branch
 * except TikaReader's starts from a Content-Type entry holding the detected type.
 */
package com.brireria.utils.metadata;

import com.brireria.utils.metadata.tika.TikaReader;
import com.zallenor.utils.IOUtils;
import com.mpatric.mp3agic.InvalidDataException;
import com.mpatric.mp3agic.NoSuchTagException;
import com.mpatric.mp3agic.UnsupportedTagException;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;

import org.apache.tika.metadata.Metadata;
import org.apache.tika.mime.MediaType;
import org.apache.tika.mime.MimeTypes;

public class ACMetadataReader {
	
    /**
     * The audio/mpeg type that selects the ID3 path.
     */
    private static final MediaType MP3;

    static {
        MP3 = MediaType.audio("mpeg");
    }

    public static ACMetadata readMetadata(String path) throws IOException, MetadataReadingException {
        ACMetadata metadata = new ACMetadata();
        MediaType type = detect(path);
        // setValue guarantees a single Content-Type entry.
        metadata.setValue("Content-Type", type.toString());
        if (MP3.equals(type)) {
        	InputStream in = null;
        	try {
        		in = new FileInputStream(path);
	            // Both reads share one stream: the ID3 read consumes the header and the tag
	            // frames, so the audio read starts after the tag. A file without a tag has its
	            // audio read by path.
	            Map<String,String> id3 = MediaFileReader.readID3Tag(in);
	            copy(id3, metadata);
	            Map<String,String> audio = MediaFileReader.readAudioMetadata(in);
	            copy(audio, metadata);
            } catch (NoSuchTagException ex) {
            	copy(MediaFileReader.readAudioMetadata(path), metadata);
	    	} catch (UnsupportedTagException ex) {
	    		// Unsupported and invalid tags are wrapped with the file path.
	    		throw new MetadataReadingException("error on reading metadata on file:" + path, ex);
	    	} catch (InvalidDataException ex) {
	    		throw new MetadataReadingException("error on reading metadata on file:" + path, ex);
	    	} finally {
            	IOUtils.closeQuitely(in);
            }        	
        } else if ("audio".equals(type.getType())) {
        	Map<String,String> audio = MediaFileReader.readAudioMetadata(path);
        	copy(audio, metadata);
        } else if ("video".equals(type.getType()) || MediaType.OCTET_STREAM.equals(type)) {
            Map<String,String> audio = MediaFileReader.readAudioAndVideoMetadata(path);
            copy(audio, metadata);
        } else {
            // This result is returned as is, so the Content-Type set above is not part of it.
            return TikaReader.readMetadata(path);
		}
        return metadata;
    }
    
    private static void copy(Map<String, String> data, ACMetadata metadata) {
    	for (Map.Entry<String, String> entry : data.entrySet()) {
			metadata.addValue(entry.getKey(), entry.getValue());
		}
    }
    
    /**
     * One Metadata object is shared by both detect methods and every thread that calls them.
     */
    private static final Metadata _metadata = new Metadata();
    
    /**
     * Opens the file only to detect its type; readMetadata then opens the file again for reading.
     */
    private static MediaType detect(String path) throws IOException {
    	BufferedInputStream in = null;
    	try {
    		in = new BufferedInputStream(new FileInputStream(path));
            // Tika detection reads leading bytes and then resets, which needs the mark support the
            // BufferedInputStream wrapper provides.
            return MimeTypes.getDefaultMimeTypes().detect(in, _metadata);
    	} finally {
    		IOUtils.closeQuitely(in);
    	}    	
    }

	/**
	 * Stream form of readMetadata: the caller supplies the media type, for example from detect,
	 * and this method does not close the stream.
	 */
	public static ACMetadata readMetadata(InputStream in, MediaType type) throws IOException, MetadataReadingException {
        ACMetadata metadata = new ACMetadata();
        metadata.setValue("Content-Type", type.toString());
        if (MP3.equals(type)) {
            // The ID3 read takes the 10 header bytes even when they hold no tag; the mark lets the
            // audio read start over from the first byte then.
            in = new BufferedInputStream(in);
            in.mark(10);
            try {
	            Map<String,String> id3 = MediaFileReader.readID3Tag(in);
	            copy(id3, metadata);
	            Map<String,String> audio = MediaFileReader.readAudioMetadata(in);
	            copy(audio, metadata);
            } catch (NoSuchTagException ex) {
            	in.reset();
            	copy(MediaFileReader.readAudioMetadata(in), metadata);
	    	} catch (UnsupportedTagException ex) {
	    		// Only a stream is available here, so the message carries no path.
	    		throw new MetadataReadingException("error on reading metadata on file:", ex);
	    	} catch (InvalidDataException ex) {
	    		throw new MetadataReadingException("error on reading metadata on file:", ex);
	    	}
        } else if ("audio".equals(type.getType())) {
        	Map<String,String> audio = MediaFileReader.readAudioMetadata(in);
        	copy(audio, metadata);
        } else if ("video".equals(type.getType()) || MediaType.OCTET_STREAM.equals(type)) {
            Map<String,String> audio = MediaFileReader.readAudioAndVideoMetadata(in);
            copy(audio, metadata);
        } else {
            return TikaReader.readMetadata(in);
		}
        return metadata;

	}

	/**
	 * The stream is wrapped in a BufferedInputStream, and that wrapper is passed to closeQuitely
	 * when detection ends.
	 */
	public static MediaType detect(InputStream inputStream) throws IOException {
		BufferedInputStream in = null;
		try {
    		in = new BufferedInputStream(inputStream);
            return MimeTypes.getDefaultMimeTypes().detect(in, _metadata);
    	} finally {
    		IOUtils.closeQuitely(in);
    	}
	}
}
