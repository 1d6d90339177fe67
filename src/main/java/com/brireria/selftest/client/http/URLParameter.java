/*
 * Builds the query suffix that HttpClient appends directly to its URL, passing '?', '=' and '&' to
 * KeyValueMap's toString.
 */
package com.brireria.selftest.client.http;

import com.brireria.constant.CommonConstants;
import com.brireria.utils.KeyValueMap;

public class URLParameter extends KeyValueMap {
	public String getRequestString() {
		return toString(String.valueOf(CommonConstants.QuestionMark),
				String.valueOf(CommonConstants.Equals), String.valueOf(CommonConstants.AND), null);
	}
}
