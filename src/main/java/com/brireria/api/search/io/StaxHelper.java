/*
 * Serializes a Search to an XML string by running StaxSearchWriter over a StringWriter. One shared
 * instance is exposed through getInstance, and XML stream errors reach the caller.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Search;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLStreamException;

public class StaxHelper {

	private static StaxHelper _instance = new StaxHelper();
	
	public static StaxHelper getInstance() {
		return _instance;
	}
	
	public String toXMLString(Search search) throws XMLStreamException, IOException {
		StringWriter sw = new StringWriter();
		StaxSearchWriter ssw = new StaxSearchWriter(sw);
		ssw.write(search);
		return sw.toString();
	}
}
