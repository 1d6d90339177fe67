/*
 * Parses an error reply body with StAX. The text of a status element becomes a ReturnCode and the
 * text of a message element becomes the message; all other elements are ignored. A later element
 * with either name overwrites the earlier value. Stream errors become a RestAPIException with
 * APIEXP_STAXEX.
 */
package com.zallenor.http.api;

import com.zallenor.utils.xml.StaxUtils;

import java.io.InputStream;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class RestAPIErrorResponse {
	private ReturnCode	ret;
	private String		message;

	public RestAPIErrorResponse(InputStream in) throws RestAPIException {
		try {
			XMLEventReader xmler = StaxUtils.createXMLEventReader(in);
			while (xmler.hasNext()) {
				XMLEvent e = xmler.nextEvent();
				if (e.isStartElement()) {
					StartElement se = e.asStartElement();
					if ("status".equals(se.getName().getLocalPart())) {
						// The event right after the start tag is taken as the code's name; an
						// element with no text fails the asCharacters conversion.
						ret = ReturnCode.valueOf(xmler.nextEvent()
								.asCharacters().getData());
					} else if ("message".equals(se.getName().getLocalPart())) {
						message = xmler.nextEvent().asCharacters().getData();
						// Strips the prefix that RestAPIException adds: the marker ")))" plus the
						// following space, hence +4. For example, "(((X - reason))) bad input"
						// becomes "bad input". Without the marker, indexOf returns -1, so the
						// first three characters are dropped.
						message = message.substring(
								message.indexOf(")))") + 4,
								message.length());
					}
				}
			}
		} catch (XMLStreamException e) {
			throw new RestAPIException(ReturnCode.APIEXP_STAXEX,
					"exception on parse error response xml", e);
		}
	}

	public ReturnCode getRet() {
		return ret;
	}

	public String getMessage() {
		return message;
	}

	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder();
		sb.append("RestAPIErrorResponse [ret=");
		sb.append(ret);
		sb.append(", message=");
		sb.append(message);
		sb.append("]");
		return sb.toString();
	}

}
