/*
 * Prints the metadata that ACMetadataReader reads from sample audio, video and image files at
 * fixed absolute paths. Nothing is asserted, so a run passes unless reading throws.
 */
package com.zallenor.utils.test;

import com.brireria.utils.metadata.ACMetadataReader;
import com.brireria.utils.metadata.MetadataReadingException;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;

import junit.framework.TestCase;

public class TestACMetadataReader extends TestCase {
	
	public static String FILE_AUDIO_MP3   = "/Volumes/Spam/metadata/a/id3tc.mp3";
	public static String FILE_VIDEO_XVID  = "/Volumes/Spam/metadata/v/xvid.avi";
	public static String FILE_IMAGE_JPEG  = "/Volumes/Spam/metadata/i/jpg.jpg";
	public static String FILE_IMAGE_EXIF  = "/Volumes/Spam/metadata/i/exif.jpg";
	
	public void testACMetadataReader() throws IOException, MetadataReadingException {
		System.out.println(
			ACMetadataReader.readMetadata(FILE_AUDIO_MP3));
		System.out.println(
			ACMetadataReader.readMetadata(FILE_VIDEO_XVID));
		System.out.println(
			ACMetadataReader.readMetadata(FILE_IMAGE_JPEG));
		System.out.println(
			ACMetadataReader.readMetadata(FILE_IMAGE_EXIF));
		
	}
	
	public static void main(String... args){
		System.out.println("INIT");
		// A directory passed as the first argument replaces the default.
		File dir = new File("/Volumes/Spam/metadata/asus");
		if(args.length > 0)
			dir = new File(args[0]);
		
		// Names starting with a dot are skipped. If dir is not a directory, listFiles returns null
		// and the loop throws NullPointerException.
		for(File f : dir.listFiles(new FilenameFilter(){

			@Override
			public boolean accept(File dir, String name) {
				return !name.startsWith(".");
			}
		
		})){
			// Each file's failure is caught and printed, so one unreadable file does not stop the
			// rest.
			try {
				
				System.out.println("=====================>name:"+f+"<=============================");
				System.out.println(
					ACMetadataReader.readMetadata(f.getAbsolutePath()));
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		System.out.println("FINI");
	}
}
