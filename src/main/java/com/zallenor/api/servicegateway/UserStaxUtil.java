/*
 * Reads and writes a User as a "user" element with userid, account and diskusage children. The
 * reader fills whichever children it meets until the "user" end tag. The writers emit only that
 * element, with no document header, so it can be nested in another document.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserStaxUtil implements XMLStreamConstants {

	//read one object from XMLEvent Stream.
	public static User readFromXMLEvent(XMLEventReader xmler)
		throws XMLStreamException {
		// userid stays null and the longs stay 0 when their child is missing or empty, which
		// matches how the writers leave out a null userid.
		String _tempuserid = null;
		long  _tempaccount = 0L;
		long  _tempdiskusage = 0L;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String localName = e.asStartElement().getName().getLocalPart();
				if ("userid".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempuserid = e.asCharacters().getData();
					continue;
				}
				// Long.parseLong takes the text as given: "1024" gives 1024L, and anything that is
				// not a plain long, such as text with surrounding whitespace, throws
				// NumberFormatException.
				if ("account".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempaccount = Long.parseLong(e.asCharacters().getData());
					continue;
				}
				if ("diskusage".equals(localName) && xmler.hasNext()) {
					e = xmler.nextEvent();
					if (e.isCharacters())
						_tempdiskusage = Long.parseLong(e.asCharacters().getData());
					continue;
				}

				//element not handled

			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				if ("user".equals(e.asEndElement().getName().getLocalPart()))
					break;
			}
		}

		return new User(_tempuserid, _tempaccount, _tempdiskusage);
	}

	public static void writeToXMLStream(User model, XMLStreamWriter xmlsw) 
		throws XMLStreamException {

		xmlsw.writeStartElement("user");
		//write simple data type
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}

		//write simple data type
		xmlsw.writeStartElement("account");
		xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
		xmlsw.writeEndElement();

		//write simple data type
		xmlsw.writeStartElement("diskusage");
		xmlsw.writeCharacters(APIUtils.toString(model.getDiskusage()));
		xmlsw.writeEndElement();

		xmlsw.writeEndElement();

	}

	public static void writeToXMLEvent(User model, XMLEventWriter xmlew) 
		throws XMLStreamException {

		xmlew.add(StaxUtils.createStartElement("user"));
		//write simple data type
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());

		//write simple data type
		StaxUtils.writeElementAndContent(xmlew, "diskusage", model.getDiskusage());

		xmlew.add(StaxUtils.createEndElement("user"));

	}

}
