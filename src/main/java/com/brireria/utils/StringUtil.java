package com.brireria.utils;

import com.zallenor.utils.IOUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class StringUtil {
	/**
	 * 判断是否空字符串
	 * 
	 * @param value
	 * @return .
	 */
	public static boolean isNullString(String value) {
		return value == null || value.length() == 0;
	}

	/**
	 * 传null or空字符串时返回默认对象
	 * 
	 * @param str
	 *            .
	 * @param replace
	 *            .
	 */
	public static String replaceNullandEmpty(String str, Object replace) {
		if (str == null || "".equals(str.trim()))
			return (String) replace;
		return str;
	}

	/**
	 * 转换小写
	 * 
	 * @param value
	 *            .
	 */
	public static String tolowerCase(String value) {
		if (isNullString(value)) {
			return "";
		} else {
			return value.toLowerCase();
		}
	}

	/**
	 * 更换URL的端口号，会先移除已存在的端口号
	 * 
	 * @param url
	 * @param port
	 *            . 将修改后的url字符串返回
	 */
	public static String changeUrlPort(String url, String port) {
		if (isNullString(url))
			return url;
		int end = url.indexOf("//") + 2;
		while (end < url.length() && "/?#".indexOf(url.charAt(end)) < 0)
			end++;
		String rest = url.substring(end);
		url = url.substring(0, end);
		int index = url.lastIndexOf(':');
		// 只移除 "//" 之後的冒號，避免把 scheme 的冒號當成端口分隔
		if (index > 0 && index > url.indexOf("//") + 1)
			url = url.substring(0, index);
		StringBuilder newurl = new StringBuilder(url);
		if (!isNullString(port))
			newurl.append(':').append(port);
		newurl.append(rest);
		return newurl.toString();
	}

	/**
	 * xml to html
	 * 
	 * @param xml
	 *            .
	 */
	public static String xmltoHtml(String xml) {
		if (isNullString(xml)) {
			return "";
		} else {
			return xml.replaceAll("<", "&lt;").replaceAll(">", "&gt;").replaceAll("\r\n", "<br>")
					.replaceAll(" ", "&nbsp;");
		}
	}

	/**
	 * hex字符串转换成byte数组
	 * 
	 * @param hex
	 * @return .
	 */
	public static byte[] hexStringTobytes(String hex) {
		byte[] bts = new BigInteger(hex, 16).toByteArray();
		byte[] btstemp = new byte[(hex.length() + 1) / 2];
		int copy = Math.min(bts.length, btstemp.length);
		System.arraycopy(bts, bts.length - copy, btstemp, btstemp.length - copy, copy);
		return btstemp;
	}

	/**
	 * byte 转成hex字符串形式
	 * 
	 * @param _byte
	 * @return .
	 */
	public static String byteToHexString(byte _byte) {
		String data = Integer.toHexString(_byte);
		if (data.length() < 2) {
			return "0" + data;
		} else {
			return data.substring(data.length() - 2, data.length());
		}
	}

	/**
	 * 产生随机字符串
	 * 
	 * @param len
	 */
	public static String createRandomString(int len) {
		StringBuilder sb = new StringBuilder();
		char c = '\u0000';
		for (int i = 0; i < len; i++) {
			c = (char) ((int) (Math.random() * 10 + 48));
			sb.append(c);
		}
		return sb.toString();
	}

	/**
	 * 产生固定长度的字符串，内容是固定
	 * 
	 * @param len
	 * @param str
	 *            .
	 */
	public static String createFillString(int len, String str) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < len; i++) {
			sb.append(str);
		}
		return sb.toString();
	}

	/**
	 * 产生固定长度的字符串，内容是固定
	 * 
	 * @param len
	 * @param c
	 *            .
	 */
	public static String createFillString(int len, char c) {
		return createFillString(len, String.valueOf(c));
	}

	public static String fillNum(int len, int num) {
		String numstr = String.valueOf(Math.abs(num));
		return createFillString(len - numstr.length(), "0") + numstr;
	}

	public static String buildListSCharSequence(List<CharSequence> list, String delimiter) {
		if (list == null || list.size() == 0)
			return "";
		if (delimiter == null)
			delimiter = "";
		StringBuilder sb = new StringBuilder();
		for (CharSequence charSequence : list) {
			if (sb.length() > 0)
				sb.append(delimiter);
			sb.append(charSequence);
		}
		return sb.toString();
	}

	/**
	 * 包覆字串
	 * 
	 * @param data
	 * @param wrap
	 * @return 如果data or wrap 是null，則不變動data直接回傳 .
	 */
	public static String wrap(String data, String wrap) {
		if (data == null || wrap == null)
			return data;
		StringBuilder sb = new StringBuilder(wrap);
		sb.append(data).append(wrap);
		return sb.toString();
	}

	/**
	 * 判斷是否是整數
	 * 
	 * @param data
	 * @return .
	 */
	public static boolean isIntNumber(String data) {
		if (data == null)
			return false;
		try {
			Integer.parseInt(data);
			return true;
		} catch (Exception e) {
			return false;
		}
	}

	/**
	 * 透過亂數隨機的從data中取出字串，並使用deli接起來，建立新的字串。跑完迴圈，data沒有資料會被清除。
	 * 
	 * @param data
	 * @param deli
	 * @return .
	 */
	public static String randomBuildString(ArrayList<String> data, String deli) {
		if (data == null || data.size() == 0)
			return null;

		if (deli == null)
			deli = " ";

		StringBuilder sb = new StringBuilder();
		Random r = new Random();
		int index = -1;
		while (data.size() > 0) {
			// 隨機從list中取出一個字串並刪除，讓每個字串都不重複
			index = r.nextInt(data.size());
			sb.append(data.get(index)).append(deli);
			data.remove(index);
		}
		return sb.toString();
	}

	public static String reverse(String data) {
		if (isNullString(data))
			return data;
		char[] chars = data.toCharArray();
		int len = chars.length;
		int half = len / 2;
		char _char;
		for (int i = 0; i < half; i++) {
			_char = chars[i];
			chars[i] = chars[len - 1 - i];
			chars[len - 1 - i] = _char;
		}
		return new String(chars);
	}

	public static void main(String[] args) {
		System.out.println(reverse("測試ㄉˇ123"));
		Random r = new Random();
		 for (int i = 0; i < 100; i++) {
		 System.out.println(String.valueOf(r.nextInt(2)));
		 }
	}
	
	
	/**
	 * 將XMLinputstream的文件轉換成String
	 * @param is
	 * @return String XML file
	 * @throws IOException
	 */
	public static String convertInputStream(InputStream is) throws IOException{
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		IOUtils.copyIO(is, baos);
		baos.flush();
		IOUtils.closeQuitely(is);
		IOUtils.closeQuitely(baos);
		byte[] buf = baos.toByteArray();
		String payload = new String(buf, "utf-8");
		return payload;
    }

}
