/*
 * Converts a UserList to and from a "userlist" element with one "userid" child per id. The reader
 * appends ids in document order until the end of "userlist". The two writers emit only the
 * element, with no document start or end, so it can sit inside a larger document.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserListStaxUtil implements XMLStreamConstants {

	//read one object from XMLEvent Stream.
	public static UserList readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		// Starts as an empty list, so the result is never null: a null list is written as an empty
		// userlist element and reads back as an empty list.
		ArrayList<String> _tempuserid = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String localName = e.asStartElement().getName().getLocalPart();
				// Each userid that has text adds one entry, duplicates included;
				// <userid>a</userid><userid>b</userid> gives [a, b], and an empty <userid/> adds
				// nothing.
				if ("userid".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempuserid.add(e.asCharacters().getData());
					continue;
				}

				//element not handled

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("userlist".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new UserList(_tempuserid);
	}

	public static void writeToXMLStream(UserList model, XMLStreamWriter xmlsw) 
		throws XMLStreamException {

		xmlsw.writeStartElement("userlist");
		//write simple type
		if (model.getUserid() != null) {
			for (String value : model.getUserid()) { //write simple data type
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();

	}

	public static void writeToXMLEvent(UserList model, XMLEventWriter xmlew) 
		throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("userlist"));
		//write simple type
		if (model.getUserid() != null) {
			for (String value : model.getUserid()) { //write simple data type
				StaxUtils.writeElementAndContent(xmlew, "userid", value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("userlist"));

	}

}
