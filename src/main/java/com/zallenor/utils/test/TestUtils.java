/*
 * Compares two streams, or two readers, one unit at a time, and never closes them.
 */
package com.zallenor.utils.test;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class TestUtils {
	public static boolean contentEquals(InputStream in1,InputStream in2)throws IOException {
		int i,j;
		while(true){
			i=in1.read();
			j=in2.read();
			if(i!=j){
				return false;
			}else if (i<0||j<0){
				return true;
			}
		}
	}
	
	public static boolean contentEquals(Reader in1,Reader in2)throws IOException {
		int i,j;
		while(true){
			i=in1.read();
			j=in2.read();
			if(i!=j){
				return false;
			}else if (i<0||j<0){
				return true;
			}
		}
	}
}
