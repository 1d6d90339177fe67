/*
 * Checks that ACFileUtils collapses mixed runs of slashes and backslashes into single '/'
 * separators and applies the leading and trailing separator flags. Each test logs its method name,
 * the input, the expected path and the actual path before asserting.
 */
package com.zallenor.utils.test;

import com.brireria.utils.ACFileUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public class TestACFileUtilsUnix extends TestCase {
	
	/**
	 * The logger is named after this class, which is read from the stack while the static field is
	 * set.
	 */
	private static final Logger log = 
			Log4JUtils.getLogger(
				ThreadUtils.getCurrentStackElement().getClassName());
	
	public void test() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");
		// Each doubled backslash in the literal is one backslash at run time, so the input mixes
		// single and double backslashes with runs of slashes.
		String orig = "//a\\/b\\\\//c";
		String expt = "/a/b/c";
		String path = ACFileUtils.normalizeAbsolutePathNoEndSeparator(orig);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

	public void testRelative() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");
		String orig = "xyz//a\\/b\\\\//c";
		String expt = "xyz/a/b/c";
		// The second argument adds a leading separator and the third adds a trailing one; with
		// both false the relative form is kept.
		String path = ACFileUtils.normalizePath(orig, false, false);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

	public void testAbsolute() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");		
		String orig = "xyz//a\\/b\\\\//c";
		String expt = "/xyz/a/b/c";
		String path = ACFileUtils.normalizePath(orig, true, false);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

	public void testEndSeparator() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");		
		String orig = "xyz//a\\/b\\\\//c";
		String expt = "xyz/a/b/c/";
		String path = ACFileUtils.normalizePath(orig, false, true);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

	public void testNormalize() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");
		String orig = "xyz//a\\/b\\\\//c";
		String expt = "/xyz/a/b/c/";
		// With both flags set, the expected result is rooted and ends in a separator.
		String path = ACFileUtils.normalizePath(orig, true, true);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

}
