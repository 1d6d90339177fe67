/*
 * Writes every byte to two files at once and counts the bytes written. The array constructor opens
 * the two given paths directly. The relay constructors instead ask a metadata server for a storage
 * pair, create a temporary folder grouped by date on each of the two drives, open a temporary file
 * in each, and record the final path for each. A later close(true) moves both temporary files to
 * their final paths. close(false) leaves them where they are, and removeTemporaryFiles can then
 * delete whatever the two current locations point to.
 */
package com.zallenor.api.io;

import com.zallenor.api.metadata.MetadataAPI;
import com.zallenor.api.metadata.NewFileRequest;
import com.zallenor.api.metadata.NewFileResponse;
import com.zallenor.http.api.APIException;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import org.apache.log4j.Logger;

public class DualFileOutputStream extends OutputStream {

    private static Logger log = Logger.getLogger(DualFileOutputStream.class);
    private String _relayId = null;
    /**
     * Only ever assigned at its declaration, so every NewFileRequest built here receives null.
     */
    private Integer storageType = null;
    private List<String> _metadataServer = null;
    private String _location1 = null;
    private String _location2 = null;
    /**
     * Final paths the temporary files are moved to. They stay null when the array constructor is
     * used, which makes targetFileRename skip both files.
     */
    private String _orgLocation1 = null;
    private String _orgLocation2 = null;
    /**
     * Counts each byte once, even though it is written to both files.
     */
    private long _size = 0;
    private boolean _infected;
    /**
     * Set only after both streams have closed, and after the rename when one is requested, with no
     * exception thrown.
     */
    private boolean _successful;
    private boolean _scanVirus;
    /**
     * Prefixed to every log message; with the default empty value the messages carry no prefix.
     */
    private String _uuid = "";
    /**
     * Replaced only by a non-blank tmpFolder argument, so "" or "  " still give "Temp".
     */
    private String _tmpFolder = "Temp";
    private FileOutputStream fo1;
    private FileOutputStream fo2;

    /**
     * Only the first two paths are used. Both files are opened at once, and FileOutputStream
     * creates or truncates them. No final paths are set, so the rename step on close does nothing.
     */
    public DualFileOutputStream(String[] location) throws IOException {
        if (location == null || location.length < 2) {
            throw new IOException("Location is empty or less than 2");
        }
        setLocation1(location[0]);
        setLocation2(location[1]);
    }

    public DualFileOutputStream(String relayId, List<String> server) throws IOException {
        this(relayId, server, "");
    }

    public DualFileOutputStream(String relayId, List<String> server, String tmpFolder) throws IOException {
        this(relayId, server, tmpFolder, "");
    }

    public DualFileOutputStream(String relayId, List<String> server, String tmpFolder, String uuid) throws IOException {
        this(relayId, server, tmpFolder, uuid, null);
    }

    /**
     * Stores the relay id and the server list, then allocates space and opens both temporary files
     * before returning. A null or blank prefix means the final paths get no prefix segment.
     */
    public DualFileOutputStream(String relayId, List<String> server, String tmpFolder, String uuid, String prefix) throws IOException {
        _relayId = relayId;
        _metadataServer = server;

        _uuid = uuid;

        if (tmpFolder != null && tmpFolder.trim().length() > 0) {
            _tmpFolder = tmpFolder;
        }
        setMetadataServer(server, _tmpFolder, prefix);
    }

    public void flush() throws IOException {
        if (fo1 != null) {
            fo1.flush();
        }
        if (fo2 != null) {
            fo2.flush();
        }
    }

    /**
     * The same slice goes to both files in order. If the first write throws, the second file is
     * not written and _size is unchanged.
     */
    public void write(byte b[], int off, int len) throws IOException {
        fo1.write(b, off, len);
        fo2.write(b, off, len);
        _size += len;
    }

    public void write(int b) throws IOException {
        fo1.write(b);
        fo2.write(b);
        _size += 1;
    }

    /**
     * Closing through the standard OutputStream path always moves the files to their final paths.
     */
    public void close() throws IOException {
        close(true);
    }

    /**
     * Both streams are closed before any rename, so their contents are flushed to the temporary
     * files first. If the rename throws, _successful stays false.
     */
    public void close(boolean status) throws IOException {
        fo1.close();
        fo2.close();

        if (status) {
            //-- rename file path from temp-path to real-path
            targetFileRename();
        }

        _successful = true;
    }

    public long getFileSize() {
        return _size;
    }

    /**
     * Any stream already open is closed before it is replaced, so switching paths does not leave a
     * handle behind.
     */
    private void setLocation1(String location) throws IOException {
        _location1 = location;

        if (fo1 != null) {
            fo1.close();
        }
        fo1 = new FileOutputStream(_location1);
    }

    public String getLocation1() {
        return _location1;
    }

    private void setLocation2(String location) throws IOException {
        _location2 = location;

        if (fo2 != null) {
            fo2.close();
        }
        fo2 = new FileOutputStream(_location2);
    }

    public String getLocation2() {
        return _location2;
    }

    public boolean isInfected() {
        return _infected;
    }

    public boolean isSuccessful() {
        return _successful;
    }

    public boolean isScanVirus() {
        return _scanVirus;
    }

    public void setScanVirus(boolean virus) {
        _scanVirus = virus;
    }

    public String getUuid() {
        return _uuid;
    }

    public void setUuid(String _uuid) {
        this._uuid = _uuid;
    }

    /**
     * Makes up to three attempts. A zero status sets everything up and returns. A non-zero status,
     * or an APIException from the connection, the drive check or folder creation, moves on to the
     * next attempt. On the third attempt either case becomes an IOException. An IOException raised
     * while opening the files is not caught here and ends the loop at once.
     */
    protected void setMetadataServer(List<String> server, String tmpFolder, String prefix) throws IOException {
        // check metadata server ip is empty?
        if (server == null || server.size() == 0) {
            String msg = "Metadata Server IP is empty";
            log.debug(_uuid + msg);
            throw new IOException(msg);
        }

        //-- temporary folders are grouped by GMT date (yyyyMMdd)
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd");
        dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));
        // The date is read once, so every attempt uses the same day's folder name.
        Calendar date = Calendar.getInstance(TimeZone.getTimeZone("GMT"), Locale.US);

        //-- try 3 times
        for (int i = 0; i < 3; i++) {
            try {
                //-- retrieve storage pair from Metadata Server
                log.debug(_uuid + "Retrieving StoragePair from Metadata");
                NewFileRequest nfReq = null;
                NewFileResponse nfRsp = null;
                try {
                    // An IOException from the request is wrapped as an APIException so that the
                    // retry catch below handles it like the other failures.
                    nfReq = new NewFileRequest(_relayId, storageType); // allocate new space
                    nfRsp = MetadataAPI.newFile(server, nfReq);
                } catch (IOException ie) {
                    StringBuilder msg = new StringBuilder();
                    msg.append("Connecting Metadata Server error:").append(ie.getMessage());
                    log.debug(_uuid + msg.toString());
                    throw new APIException(msg.toString(), ie);
                }

                log.debug(_uuid + "Retrieved StoragePair from Metadata OK:" + nfRsp.toString());

                if (nfRsp.getStatus() == 0) {
                    // Index 0 and 1 of both lists are used for the two drives, so locations must
                    // hold at least two entries. checkDriverExisted enforces this only for ips.
                    ArrayList<String> ips = nfRsp.getIp();
                    ArrayList<String> locations = nfRsp.getLocation();

                    //-- check driver is existed?
                    checkDriverExisted(ips);

                    //-- build temporary folder path on both drives
                    StringBuilder tmp_folder = new StringBuilder(File.separator);
                    // The path is built as separator, tmpFolder, separator, yyyyMMdd, then folder1
                    // and folder2 joined with no separator between them. For example "Temp", a
                    // date, "a" and "b" give "/Temp/" followed by the date and then "ab".
                    tmp_folder.append(tmpFolder).append(File.separator).append(dateFormat.format(date.getTime())).append(nfRsp.getFolder1()).append(nfRsp.getFolder2());
                    // The same relative folder is placed under each drive root from the response.
                    String path[] = {ips.get(0) + tmp_folder.toString(), ips.get(1) + tmp_folder.toString()};
                    for (String p : path) {
                        //-- create temporary folder
                        log.debug(_uuid + "Create Temporary Folder (" + p + ")");
                        File fi = new File(p);
                        // An existing folder is reused. Only a failed mkdirs counts as an error,
                        // and that failure is retried through the APIException catch.
                        if (!fi.exists()) {
                            if (!fi.mkdirs()) {
                                log.debug(_uuid + "Temporary folder (" + p + ") created fail");
                                throw new APIException(999, "Temporary folder (" + p + ") created fail");
                            }
                        }
                        log.debug(_uuid + "Create Temporary Folder (" + p + ") OK");
                    }

                    //-- setup file location
                    _location1 = path[0] + File.separator + nfRsp.getFileid();
                    _location2 = path[1] + File.separator + nfRsp.getFileid();

                    // With a prefix, a separator and the prefix go between the drive root and the
                    // returned location. Without one, the root and the location are joined as they
                    // are.
                    if (prefix != null && prefix.trim().length() > 0) {
                        _orgLocation1 = ips.get(0) + File.separator + prefix + locations.get(0);
                        _orgLocation2 = ips.get(1) + File.separator + prefix + locations.get(1);
                    } else {
                        _orgLocation1 = ips.get(0) + locations.get(0);
                        _orgLocation2 = ips.get(1) + locations.get(1);
                    }

                    //-- open for writing
                    setLocation1(_location1);
                    setLocation2(_location2);

                    return;
                }

                //-- throw error message
                if (i >= 2) {
                    StringBuilder sbMsg = new StringBuilder();
                    sbMsg.append("allocate new space error:");
                    sbMsg.append(" MetadataServer=").append(_metadataServer);
                    sbMsg.append(", RelayId=").append(_relayId);
                    log.debug(_uuid + sbMsg.toString());
                    throw new IOException(sbMsg.toString());
                }
            } catch (APIException e) {
                // on the last attempt throw exception
                if (i >= 2) {
                    StringBuilder sbMsg = new StringBuilder();
                    sbMsg.append("allocate new space error:");
                    sbMsg.append(" MetadataServer=").append(_metadataServer);
                    sbMsg.append(", RelayId=").append(_relayId);
                    sbMsg.append(", Message:").append(e.getMessage());
                    log.debug(_uuid + sbMsg.toString());

                    throw new IOException(sbMsg.toString());
                }
            }
        }
    }

    /**
     * Every entry must exist as a path, not just the first two. A null list or one with fewer than
     * two entries fails with code 999.
     */
    protected void checkDriverExisted(ArrayList<String> disk) throws APIException {
        log.debug(_uuid + "Check disk existence");

        if (disk == null || disk.size() < 2) {
            String msg = "Path is empty";
            log.debug(_uuid + msg);
            throw new APIException(999, msg);
        }

        for (String d : disk) {
            if (!new File(d).exists()) {
                StringBuilder msg = new StringBuilder();
                msg.append("Driver (").append(d).append(")");
                msg.append(" is not existed!");
                log.debug(_uuid + msg.toString());
                throw new APIException(999, msg.toString());
            }
        }
    }

    /**
     * Moves each temporary file whose final path is set. A missing source file, a parent folder
     * that cannot be created or a failed renameTo throws straight away, so a failure on the first
     * file leaves the second untouched. A successful move points the matching location field at
     * the final path, so the getters and removeTemporaryFiles then refer to the moved file.
     */
    public void targetFileRename() throws IOException {
        String orgLocation[] = {_orgLocation1, _orgLocation2};
        String location[] = {_location1, _location2};

        log.debug(_uuid + "Renaming destination file path from temporary folder to real folder");

        for (int i = 0; i < location.length; i++) {
            // no final path is set when the file was opened directly at its location
            if (orgLocation[i] == null) {
                continue;
            }
            File fi = new File(location[i]);

            // if file existed then rename from temporary path to real path
            if (fi.exists()) {
                File fo = new File(orgLocation[i]);

                //-- if folder not found then create
                File tmp = new File(fo.getParent());
                if (!tmp.exists()) {
                    if (!tmp.mkdirs()) {
                        log.debug(_uuid + "Creating destination folder (" + fo.getParent() + ") fail!");
                        throw new IOException("Creating destination folder (" + fo.getParent() + ") fail!");
                    }
                }

                //-- start rename
                if (fi.renameTo(fo)) {
                    // The index matches the order of the arrays above: 0 is the first file and 1
                    // the second.
                    switch (i) {
                        case 0:
                            _location1 = orgLocation[i];
                            break;
                        case 1:
                            _location2 = orgLocation[i];
                            break;
                    }
                } else {
                    //-- throw error >> rename fail
                    log.debug(_uuid + "Doing rename from " + location[i] + " to " + orgLocation[i] + " fail!");
                    throw new IOException("Doing rename from " + location[i] + " to " + orgLocation[i] + " fail!");
                }
            } else {
                //-- throw error >> source file not found
                log.debug(_uuid + "File " + location[i] + " not found!");
                throw new IOException("File " + location[i] + " not found!");
            }
        }

        log.debug(_uuid + "Renaming destination file path from temporary folder to real folder OK");
    }

    /**
     * Deletes whichever of the two current locations exist and ignores missing ones. A failed
     * delete does not stop the other file being tried. All failures are reported in one message,
     * for example "Removing location (a, b) fail!".
     */
    public void removeTemporaryFiles() throws IOException {
        StringBuilder msg = new StringBuilder();
        String location[] = {_location1, _location2};
        boolean isError = false;

        for (int i = 0; i < location.length; i++) {
            File fi = new File(location[i]);

            //-- if file exists then delete
            if (fi.exists()) {
                if (!fi.delete()) {
                    // Records that at least one delete failed, so the combined message is thrown
                    // after both files have been tried.
                    if (!isError) {
                        isError = true;
                    }

                    if (msg.length() == 0) {
                        msg.append("Removing location (").append(location[i]);
                    } else {
                        msg.append(", ").append(location[i]);
                    }
                }
            }
        }

        if (isError) {
            msg.append(") fail!");
            throw new IOException(msg.toString());
        }
    }
}
