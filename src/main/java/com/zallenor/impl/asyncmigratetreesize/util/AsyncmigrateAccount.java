/*
 * Declares an empty public class with no fields or methods.
 */
package com.zallenor.impl.asyncmigratetreesize.util;

public class AsyncmigrateAccount {
}
