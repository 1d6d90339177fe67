/*
 * Uses the same inputs and flags as the Unix tests, but every expected path uses a backslash as
 * separator, and drive letters change how the absolute flag behaves.
 */
package com.zallenor.utils.test;

import com.brireria.utils.ACFileUtils;
import com.zallenor.utils.ThreadUtils;
import com.zallenor.utils.log.Log4JUtils;

import junit.framework.TestCase;

import org.apache.log4j.Logger;

public class TestACFileUtilsWin32 extends TestCase {

	private static final Logger log = 
			Log4JUtils.getLogger(
				ThreadUtils.getCurrentStackElement().getClassName());
	
	public void test() {
		log.info(">>>>>>>>"+
			ThreadUtils.getCurrentMethodName()+
			"<<<<<<<<");
		// The leading slashes before the drive letter a: are expected to vanish, leaving a, colon,
		// then b and c joined by backslashes.
		String orig = "//a:\\/b\\\\//c";
		String expt = "a:\\b\\c";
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
		// Each doubled backslash in the expected literal is a single backslash at run time.
		String expt = "xyz\\a\\b\\c";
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
		// A drive-letter path stays rooted at x:, with each run of mixed separators reduced to one
		// backslash.
		String orig = "x://\\y///z//a\\/b\\\\//c";
		String expt = "x:\\y\\z\\a\\b\\c";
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
		String expt = "xyz\\a\\b\\c\\";
		// The trailing flag adds a final backslash after c.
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
		// Unlike the Unix version, the absolute flag here is expected to add no leading separator
		// to a path without a drive letter.
		String orig = "xyz//a\\/b\\\\//c";
		String expt = "xyz\\a\\b\\c\\";
		String path = ACFileUtils.normalizePath(orig, true, true);
		log.info("orig:"+orig);
		log.info("expt:"+expt);
		log.info("path:"+path);
		assertEquals("normalize failed.", expt, path);
	}

}
