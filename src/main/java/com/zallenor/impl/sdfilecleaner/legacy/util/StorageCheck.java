/*
 * Turns UNC-style paths into an address and a drive letter and asks StorageCache whether each
 * drive is healthy. It returns one flag per path in order, or null for a null or empty array.
 */
package com.zallenor.impl.sdfilecleaner.legacy.util;

public class StorageCheck {
    private static final String $ = "$";
    private static final String REGEX = "\\\\";

    public static boolean[] isHealth(String[] location) {

        if (location == null || location.length == 0) {
            return null;
        }
        boolean[] bRet = new boolean[location.length];
        StorageCache sc = StorageCache.getInstance();
        String loc = null;
        String[] l = null;
        String address = null;
        String driveLetter = null;
        for (int i = 0; i < location.length; i++) {
            loc = location[i];
            // Splits on single backslashes: \\host\D$\dir gives "", "", "host", "D$", "dir", so
            // index 2 is the address and index 3 the share, whose trailing $ is dropped below.
            l = loc.split(REGEX);
            if (l == null || l.length < 4) {
                driveLetter = loc;
            } else {
                address = l[2];
                if (l[3].endsWith($)) {
                    driveLetter = l[3].substring(0, l[3].length() - 1);
                } else {
                    driveLetter = l[3];
                }
            }

            bRet[i] = sc.isHealth(address, driveLetter);
        }
        return bRet;
    }
}
