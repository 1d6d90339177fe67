/*
 * Converts an Entry to and from XML with StAX, using one child element per field inside an `entry`
 * element. readFromXMLEvent walks events until the closing `entry` tag, keeps each recognised
 * child's text in a local, and builds the Entry once at the end. writeToXMLStream emits the same
 * element names in a fixed order. Object fields are written only when non-null and primitive
 * fields always, so a missing element reads back as the local's starting value. The `attribute`
 * field travels as raw XML markup on both sides rather than as escaped text.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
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

public class EntryStaxUtil implements XMLStreamConstants {

	/**
	 * Stops after the end tag of `entry` or when the events run out. Unknown elements, and text
	 * that does not directly follow a known start tag, are passed over.
	 */
	static public Entry readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		java.lang.Long _tempid = null;
		java.lang.Long _tempparent = null;
		java.lang.String _temprawentryname = null;
		int _tempisfolder = 0;
		java.lang.String _tempcreatedtime = null;
		java.lang.String _tempsharingavailabletime = null;
		java.lang.String _templastchangetime = null;
		boolean _tempisbackup = false;
		boolean _tempispublic = false;
		boolean _tempisinfected = false;
		long _tempsize = 0L;
		boolean _tempisorigdeleted = false;
		java.lang.String _tempmarks = null;
		java.lang.String _tempattribute = null;
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Each simple field takes only the event right after its start tag. For an empty
				// element that event is its own end tag, which is consumed and leaves the default
				// in place. Non-numeric text in a numeric field throws NumberFormatException.
				if ("id".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("parent".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("rawentryname".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprawentryname = next.asCharacters().getData();
					}
				} else if ("isfolder".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisfolder = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("createdtime".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcreatedtime = next.asCharacters().getData();
					}
				} else if ("sharingavailabletime".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsharingavailabletime = next.asCharacters().getData();
					}
				} else if ("lastchangetime".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templastchangetime = next.asCharacters().getData();
					}
				} else if ("isbackup".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("ispublic".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("isinfected".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisinfected = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("size".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsize = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("isorigdeleted".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
					}
				} else if ("marks".equals(name)&&xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmarks = next.asCharacters().getData();
					}
				} else if ("attribute".equals(name)&&xmler.hasNext()) {
					// The children of `attribute` are copied event by event into a separate
					// writer, wrapped in a `_hackroot_` element. Nested markup therefore
					// serializes into a well-formed string instead of being read as Entry fields.
					StringWriter sw = new StringWriter();
					final XMLEventFactory xmlef = XMLEventFactory.newInstance();
					final XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
					xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
					while(xmler.hasNext()){
						XMLEvent e2 = xmler.nextEvent();
						// Stops at the first closing `attribute` tag; that end event is consumed
						// but not copied.
						if (e2.getEventType()==XMLStreamConstants.END_ELEMENT&&"attribute".equals(e2.asEndElement().getName().getLocalPart())) break;
						xmlew.add(e2);
					}
					
					xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
					xmlew.flush();
					StringBuffer sb = sw.getBuffer();
					// "<_hackroot_>" is 12 characters, so substring(12, end) keeps what lies
					// between the wrapper tags. For "<_hackroot_>x=1</_hackroot_>", end is 15 and
					// the result is "x=1".
					int end = sb.indexOf("</_hackroot_>");
					_tempattribute = sw.toString().trim().substring(12, end);
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// End tags of child elements fall through here; only `entry` ends the loop.
				if ("entry".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}
		return new Entry(_tempid,
				_tempparent,
				_temprawentryname,
				_tempisfolder,
				_tempcreatedtime,
				_tempsharingavailabletime,
				_templastchangetime,
				_tempisbackup,
				_tempispublic,
				_tempisinfected,
				_tempsize,
				_tempisorigdeleted,
				_tempmarks,
				_tempattribute);
	}

	/**
	 * Writes one `entry` element into whatever document the caller has open. If the model has an
	 * attribute, xmlsw must be a HackedXMLStreamWriter, or the cast below throws
	 * ClassCastException.
	 */
	static public void writeToXMLStream(Entry model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("entry");
		if (model.getId()!=null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if (model.getParent()!=null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}
		if (model.getRawentryname()!=null) {
			xmlsw.writeStartElement("rawentryname");
			xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname()));
			xmlsw.writeEndElement();
		}
		// isfolder, isbackup, ispublic, isinfected, size and isorigdeleted have no null check and
		// appear in every output.
		xmlsw.writeStartElement("isfolder");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
		xmlsw.writeEndElement();
		if (model.getCreatedtime()!=null) {
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}
		if (model.getSharingavailabletime()!=null) {
			xmlsw.writeStartElement("sharingavailabletime");
			xmlsw.writeCharacters(APIUtils.toString(model.getSharingavailabletime()));
			xmlsw.writeEndElement();
		}
		if (model.getLastchangetime()!=null) {
			xmlsw.writeStartElement("lastchangetime");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastchangetime()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeStartElement("isbackup");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("ispublic");
		xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("isinfected");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("size");
		xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
		xmlsw.writeEndElement();
		xmlsw.writeStartElement("isorigdeleted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
		xmlsw.writeEndElement();
		if (model.getMarks()!=null) {
			xmlsw.writeStartElement("marks");
			xmlsw.writeCharacters(APIUtils.toString(model.getMarks()));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute()!=null) {
			xmlsw.writeStartElement("attribute");
			// Writing empty text makes the writer finish the `<attribute>` start tag, and flush
			// pushes it out. The raw string written directly then lands after that tag.
			xmlsw.writeCharacters("");
			xmlsw.flush();
			// The trimmed attribute is written without escaping, which matches how
			// readFromXMLEvent captured it as serialized markup. An IOException from this raw
			// write is rethrown as XMLStreamException.
			try {
				((HackedXMLStreamWriter)xmlsw).__writeHackingString(model.getAttribute().trim());
			} catch (IOException e) {
				throw new XMLStreamException(e);
			}
			// Flushes again before the end tag so the writer's own output stays in order behind
			// the raw text.
			xmlsw.flush();
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

}
