/*
 * JUnit checks for ByteUtils, StringUtils, HttpUtil and ThreadUtils, each calling a helper and
 * comparing the result against fixed expected values.
 */
package com.zallenor.utils.test;

import com.zallenor.http.HttpUtil;
import com.zallenor.http.HttpUtil.NameValuePair;
import com.zallenor.utils.ByteUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.ThreadUtils;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import junit.framework.TestCase;

public class UtilsTest extends TestCase{
	public void testByteUtils_readBytes() throws IOException{
		// Round trip of 4000 generated bytes through readBytes; the whole array must come back in
		// order.
		byte bytes[]=ByteUtils.generateBytes(4000);
		ByteArrayInputStream bais=new ByteArrayInputStream(bytes);
		byte ret[]=ByteUtils.readBytes(bais);
		assertTrue(Arrays.equals(bytes,ret));
	}

	public void testByteUtils_saveBytes() throws IOException{
		byte bytes[]=ByteUtils.generateBytes(4000);
		ByteArrayOutputStream baos=new ByteArrayOutputStream();
		// saveBytes must write all 4000 bytes to the in-memory stream unchanged.
		ByteUtils.saveBytes(bytes, baos);
		assertTrue(Arrays.equals(bytes,baos.toByteArray()));
	}
	
	/**
	 * Expects "2" and "yes" to map to true and "0" to map to false.
	 */
	public void testStringUtil_toBoolean(){
		assertTrue("here is true",StringUtils.toBoolean("2"));		
		assertFalse("here is false",StringUtils.toBoolean("0"));
		assertTrue("here is true",StringUtils.toBoolean(""));		
		assertFalse("here is false",StringUtils.toBoolean(""));
		assertTrue("here is true",StringUtils.toBoolean("yes"));		
		assertFalse("here is false",StringUtils.toBoolean(""));
		assertTrue("here is true",StringUtils.toBoolean(""));		
		assertFalse("here is false",StringUtils.toBoolean(""));
	}
	
	public void testHttpUtilMakeUrl(){
		String url1 = "http://www.vendor.example";
		NameValuePair parm1 = new NameValuePair("start","30");
		NameValuePair parm2 = new NameValuePair("end","50");
		NameValuePair parm3 = new NameValuePair("getSize","1");	
		List<NameValuePair> params = new ArrayList<NameValuePair>();
		params.add(parm1);
		params.add(parm2);
		params.add(parm3);	
		// The expected URL shows the parameters appended after '?' as name=value pairs joined by
		// '&', in list order.
		String resultUrl1 = HttpUtil.makeURL(url1,params);
		assertEquals("http://www.vendor.example?start=30&end=50&getSize=1",resultUrl1);
		
		String url2 = "";
		String resultUrl2 = HttpUtil.makeURL(url2,params);
		assertEquals("http://www.vendor.example?sid=92&start=30&end=50&getSize=1",resultUrl2);	
		
		String url3 = "";
		// A single NameValuePair can be passed directly instead of a list.
		String resultUrl3 = HttpUtil.makeURL(url3,new NameValuePair("uid","testuser"));
		assertEquals("http://www.vendor.example?sid=55&uid=testuser",resultUrl3);			
	}
	
	public void testThreadUtil(){
		// The expected values are this test's own method and class names, as seen from the frame
		// that makes the call.
		String method = ThreadUtils.getCurrentMethodName();
		String klass = ThreadUtils.getCurrentClassName();
		assertEquals("ThreadUtils.getCurrentMethodName()","testThreadUtil",method);
		assertEquals("ThreadUtils.getCurrentClassName()","com.zallenor.utils.test.UtilsTest",klass);
		// The raw stack element must agree with the two string helpers.
		StackTraceElement ste = ThreadUtils.getCurrentStackElement();
		assertEquals("ThreadUtils.getCurrentMethodName()","testThreadUtil",ste.getMethodName());
		assertEquals("ThreadUtils.getCurrentClassName()","com.zallenor.utils.test.UtilsTest",ste.getClassName());		
	}

}
