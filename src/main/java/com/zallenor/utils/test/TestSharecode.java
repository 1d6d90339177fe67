/*
 * Tests the sharecode encoders: new-format encodings are decoded back and checked field by field,
 * while old-format encodings are only sampled for their last character.
 */
package com.zallenor.utils.test;

import com.brireria.sharecode.NewShortenURL;
import com.brireria.sharecode.NewURLtransfer;
import com.brireria.sharecode.ShortenURL;

import java.util.ArrayList;

import junit.framework.TestCase;

public class TestSharecode extends TestCase{

	public void testNewShortenURL() throws Exception{
		// Prints the encodings of 0 through 29 for inspection; nothing is asserted.
		for(long i=0;i<30;i++)System.out.println(i+" "+NewURLtransfer.encode(i));
		
		
		Long[] data=null,check=null;
		String encode=null;
		// Runs 1000 times, from Long.MAX_VALUE minus 1000 up to one below it.
		for(long i=9223372036854774807l;i<Long.MAX_VALUE;i++){
			// The three fields are a value near i, i divided by 10001, and i modulo 2.
			data=new Long[]{(long)(i+Math.random()*1000),i/10001,i%2};
			encode=NewShortenURL.shortenURLenc(data[0], data[1], data[2]);
			check=NewShortenURL.shortenURLdec(encode);
			System.out.println(i+" "+encode);
		 
			for(int j=0;j<3;j++) {
				// Stops at the first field that differs after decoding, with the failing i in the
				// message.
				if(data[j].longValue()!=check[j].longValue()){
					throw new Exception(" "+i);
				}
			}
			
		}
	}
	
	 
	public void testOldShortenURL() throws Exception{
		Long[] data=null;
		String encode=null;
		ArrayList<String> list=new ArrayList();
		// Runs once, with i at 1001, encoding with a last field of 1 and then 0, and printing each
		// last character the first time it is seen.
		for(long i=1001;i<1002;i++){
			data=new Long[]{(long)(i+Math.random()*1000),i,1l};
			encode=ShortenURL.shortenURLenc(String.valueOf(data[0]), String.valueOf(data[1]),String.valueOf(data[2]));
			if("".indexOf(encode.charAt((encode.length()-1)))<0&&!list.contains(String.valueOf(encode.charAt((encode.length()-1))))){
				System.out.println(encode.charAt((encode.length()-1)));
				list.add(String.valueOf(encode.charAt((encode.length()-1))));
			}
			data=new Long[]{(long)(i+Math.random()*1000),i,0l};
			encode=ShortenURL.shortenURLenc(String.valueOf(data[0]), String.valueOf(data[1]),String.valueOf(data[2]));
			if("".indexOf(encode.charAt((encode.length()-1)))<0&&!list.contains(String.valueOf(encode.charAt((encode.length()-1))))){
				System.out.println(encode.charAt((encode.length()-1)));
				list.add(String.valueOf(encode.charAt((encode.length()-1))));
			}
		}
	}
}
