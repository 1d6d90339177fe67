package com.zallenor.api.io;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;

/**
 * Reads one file from a list of alternative locations, stopping after _size bytes have been
 * counted by read calls, even if the file is longer.
 */
public class DualFileInputStream extends InputStream {

    private String _location[] = null;
    private RandomAccessFile fin;
    private long _size = Long.MAX_VALUE;
    private long _count = 0;

    /**
     * construct function
     *
     * @param location source file location
     * @throws java.io.IOException
     */
    public DualFileInputStream(String location[]) throws IOException {
        setLocation(location);
    }

    public DualFileInputStream(String location[], long size) throws IOException {
        _size = size;
        setLocation(location);
    }

    /**
     * set up source file location
     * check file location is empty? exist?
     *
     * @param location source file location
     * @throws java.io.IOException
     */
    protected void setLocation(String[] location) throws IOException {
        if (location == null || location.length == 0) {
            throw new IOException("Location is empty");
        }
        _location = location;

        // Opens the first location that exists; later ones are tried only on
        // FileNotFoundException, and the last failure is rethrown.
        for (int i = 0; i < _location.length; i++) {
            try {
                fin = new RandomAccessFile(_location[i], "r");
                long realSize = fin.length();
                // The given size is replaced by the real length when it exceeds the file, or when
                // the file holds at least Integer.MAX_VALUE bytes; otherwise the smaller size
                // passed in is kept.
                if (_size != realSize) {
                    if (_size > realSize || realSize >= Integer.MAX_VALUE) {
                        _size = realSize;
                    }
                }
                break;
            } catch (FileNotFoundException e) {
                if (i >= _location.length - 1) {
                    throw e;
                }
            }
        }
    }

    /**
     * seek file
     *
     * @param pos seeking position [long]
     * @throws java.io.IOException
     */
    public void seek(long pos) throws IOException {
        fin.seek(pos);
        // The byte count tracks the absolute position, so later reads stop at _size measured from
        // the start of the file.
        _count = pos;
    }

    /**
     * skip file
     *
     * @param n skip number
     * @return skipped number if success otherwise '-1'
     * @throws java.io.IOException
     */
    public long skip(long n) throws IOException {
        long skL = -1;
        // Moves forward n bytes from the current position; when that is at or past _size nothing
        // moves and -1 is returned.
        if (_count + n < _size) {
            skL = n;
            seek(_count + n);
        }
        return skL;
    }

    /**
     * read byte array
     *
     * @param b byte array which want to read to
     * @return read length
     * @throws java.io.IOException
     */
    public int read(byte[] b) throws IOException {
        int len = b.length;
        // The read length is cut to the bytes left before _size, e.g. 100 left with a 4096-byte
        // buffer reads 100.
        if (_size - _count < b.length) {
            len = (int) (_size - _count);
        }
        if (_count < _size) {
            // The count grows by the requested length, not by what fin.read returns, so a short
            // read still moves the limit forward by len.
            _count += len;
            return fin.read(b, 0, len);
        }
        return -1;
    }

    /**
     * read single byte
     *
     * @return read result, if success return the byte value otherwise '-1'
     * @throws java.io.IOException
     */
    public int read() throws IOException {
        if (_count >= _size) {
            return -1;
        }
        _count += 1;
        return fin.read();
    }

    public void close() throws IOException {
        super.close();

        fin.close();
    }
    
    public long getFileSize() {
        return _size;
    }
}
