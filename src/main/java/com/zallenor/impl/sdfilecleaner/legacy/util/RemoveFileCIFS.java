/*
 * Deletes each given file path and reports, per path and in the same order, whether it existed,
 * its size before removal and whether the delete succeeded; a null or empty array yields null.
 */
package com.zallenor.impl.sdfilecleaner.legacy.util;

import com.zallenor.impl.sdfilecleaner.legacy.bean.RemoveSDFileRespose;

import java.io.File;

public class RemoveFileCIFS {
    public RemoveFileCIFS() {
    }
    
    public static RemoveSDFileRespose[] removeFiles(String[] location) {
        if (location == null || location.length == 0) {
            return null;
        }
        RemoveSDFileRespose[] respose = new RemoveSDFileRespose[location.length];

        String loc = null;
        boolean exists = false;
        File fi = null;
        for (int i = 0; i < location.length; i++) {
            respose[i] = new RemoveSDFileRespose();
            loc = location[i];
            respose[i].setLocation(loc);
            // Blank or whitespace-only paths are not touched and are reported as missing.
            if (loc.trim().length() > 0) {
                fi = new File(loc);
                exists = fi.exists();
                respose[i].setExists(exists);
                if (exists) {
                    // Size is read before deleting, since the file is gone afterward.
                    respose[i].setFilesize(fi.length());
                    respose[i].setDelete(fi.delete());
                }
            } else {
                respose[i].setExists(false);
            }
        }
        return respose;
    }
}
