/*
 * Checked exception that ACMetadataReader throws, wrapping mp3agic's unsupported-tag and
 * invalid-data exceptions, when an ID3 tag cannot be read.
 */
package com.brireria.utils.metadata;

public class MetadataReadingException extends Exception {

    public MetadataReadingException() {
    }

    public MetadataReadingException(String message, Throwable cause) {
        super(message, cause);
    }

    public MetadataReadingException(String message) {
        super(message);
    }

    public MetadataReadingException(Throwable cause) {
        super(cause);
    }


}
