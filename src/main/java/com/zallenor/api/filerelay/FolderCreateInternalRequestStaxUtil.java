/*
 * Converts FolderCreateInternalRequest to and from XML rooted at a create element, using StAX.
 * readFromXMLEvent walks events up to </create>, matches child elements by local name and takes
 * the event right after each start tag as that field's text. writeToXMLStream emits the same
 * element names and skips null strings. The attribute element is the exception: reading copies its
 * inner markup out as a string, and writing hands that string to a HackedXMLStreamWriter instead
 * of writeCharacters. The two nested adapters connect these methods to the HTTP API types, one for
 * reading and one for writing.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderCreateInternalRequestStaxUtil implements XMLStreamConstants {
	/**
	 * model stays null until readXMLEvent has run once on a reader positioned at or before the
	 * create element.
	 */
	public static class FolderCreateInternalRequestStaxModel implements StaxRequestModel {
		private FolderCreateInternalRequest model;
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = readFromXMLEvent(xmler);
		}
		public FolderCreateInternalRequest getModel() {
			return this.model;
		}
	}
	/**
	 * Keeps the request until the HTTP layer asks for the body. The writer it is given must be a
	 * HackedXMLStreamWriter whenever the request has a non-null attribute.
	 */
	public static class FolderCreateInternalRequestStaxRequest extends HttpClienletStaxRequest {
		FolderCreateInternalRequest req;
		public FolderCreateInternalRequestStaxRequest(FolderCreateInternalRequest req) {
			this.req = req;
		}
		public void sendToXMLStream(XMLStreamWriter xmlsw)	throws XMLStreamException {
			FolderCreateInternalRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}
	}
	
	/**
	 * Reading consumes events from the caller's reader and stops just after </create>, or at end
	 * of input if that tag never appears. Note that the XML element named display fills the
	 * base64display field.
	 */
	public static FolderCreateInternalRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		long _tempaccount = 0;
		String _tempuserid = null;
		long _tempparent = 0;
		boolean _tempisencrypt = false;
		String _tempbase64display = null;
		String _tempattribute = null;
		boolean _tempissharing = false;
		XMLEvent xmle = null;
		while (xmler.hasNext()) {
			xmle = xmler.nextEvent();
			if (xmle.getEventType() == START_ELEMENT) {
				String name = xmle.asStartElement().getName().getLocalPart();
				if ("account".equals(name) && xmler.hasNext()) {
					// Only the single event after the start tag is used. For an empty element such
					// as <account/>, that event is the end element, so the default 0 stays.
					XMLEvent next = xmler.nextEvent();
					// Long.parseLong throws NumberFormatException on non-numeric text. Surrounding
					// spaces also fail, so " 5" throws while "5" gives 5. The exception is not
					// caught here.
					if (next.isCharacters())
						_tempaccount = Long.parseLong(next.asCharacters().getData());
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuserid = next.asCharacters().getData();
				} else if ("parent".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempparent = Long.parseLong(next.asCharacters().getData());
				} else if ("isencrypt".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
				} else if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempbase64display = next.asCharacters().getData();
				} else if ("attribute".equals(name) && xmler.hasNext()) {
					// Re-serializes every event inside the attribute element into a string. The
					// events are wrapped in a synthetic _hackroot_ element so the event writer
					// always has a single enclosing element.
					StringWriter sw = new StringWriter();
					XMLEventFactory xmlef = XMLEventFactory.newInstance();
					XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
					xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
					while(xmler.hasNext()) {
						xmle = xmler.nextEvent();
						// The matching </attribute> event is consumed here but not written. It
						// therefore never appears in the result, and the outer loop resumes with
						// the event after it.
						if (xmle.getEventType() == END_ELEMENT && "attribute".equals(xmle.asEndElement().getName().getLocalPart()))
							break;
						xmlew.add(xmle);
					}
					xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
					xmlew.flush();
					StringBuffer sb = sw.getBuffer();
					int end = sb.indexOf("</_hackroot_>");
					// The offset 12 is the length of "<_hackroot_>", and end is where
					// "</_hackroot_>" starts. For example, "<_hackroot_><a x="1"/></_hackroot_>"
					// yields "<a x="1"/>".
					_tempattribute = sw.toString().trim().substring(12, end);
				} else if ("issharing".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
				} 
			} else if (xmle.getEventType() == END_ELEMENT && "create".equals(xmle.asEndElement().getName().getLocalPart())) {
				// End tags other than </create> are ignored. Breaking here leaves the reader
				// positioned just past the root.
				break;
			}
		}
		return new FolderCreateInternalRequest(_tempaccount, _tempuserid, _tempparent, _tempisencrypt, _tempbase64display, _tempattribute, _tempissharing);
	}

	/**
	 * Writes a whole document, including the XML declaration, so the writer passed in must be
	 * fresh. Account, parent and both flags are always written. Null userid, base64display and
	 * attribute values are left out, and the reader maps their absence back to null.
	 */
	public static void writeToXMLStream(FolderCreateInternalRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("create"); // root element name
			xmlsw.writeStartElement("account");
			xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
			xmlsw.writeEndElement();
			if (model.getUserid() != null) {
				xmlsw.writeStartElement("userid");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();
			}
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
			xmlsw.writeStartElement("isencrypt");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
			xmlsw.writeEndElement();
			if (model.getBase64display() != null) {
				xmlsw.writeStartElement("display");
				xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
				xmlsw.writeEndElement();
			}
			if (model.getAttribute() != null) {
				xmlsw.writeStartElement("attribute");
				// An empty writeCharacters closes the pending <attribute start tag, so output
				// written straight after it lands inside the element. The two flushes bracket the
				// direct write so the writer's buffered output and that text keep their order.
				xmlsw.writeCharacters("");
				xmlsw.flush();
				// The cast throws ClassCastException unless the caller's writer is a
				// HackedXMLStreamWriter. The attribute is trimmed before it is written.
				try {
					((HackedXMLStreamWriter) xmlsw).__writeHackingString(model.getAttribute().trim());
				} catch (IOException e) {
					// An IOException from the direct write is rewrapped so the method keeps its
					// XMLStreamException-only signature.
					throw new XMLStreamException(e);
				}
				xmlsw.flush();
				xmlsw.writeEndElement();
			}
			xmlsw.writeStartElement("issharing");
			xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
			xmlsw.writeEndElement();
		xmlsw.writeEndElement(); // root element name
		xmlsw.writeEndDocument();
	}
}
