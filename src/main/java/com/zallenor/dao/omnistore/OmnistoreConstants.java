/*
 * Two int codes that mark a file as public (0) or private (1).
 */
package com.zallenor.dao.omnistore;

public interface OmnistoreConstants {

    public static final int FILE_PUBLIC = 0;
    public static final int FILE_PRIVATE = 1;
}
