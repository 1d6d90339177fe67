/*
 * Converts a GroupACLEntry to and from a <groupacl> XML element using StAX. readFromXMLEvent walks
 * an event reader and fills local defaults from the child elements. It hands each <acl> child to
 * ACLEntryStaxUtil, then builds the entry once it reaches </groupacl> or the end of input. The two
 * writers emit the same child order: groupid, display, isinheritance, groupprivilege, then one
 * element per ACL entry. One writes through a cursor-style XMLStreamWriter and the other through
 * an XMLEventWriter via StaxUtils.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GroupACLEntryStaxUtil implements XMLStreamConstants {
	/**
	 * The reader may sit just before or just after the <groupacl> start tag, since that tag
	 * matches no branch here. Unknown elements are passed over, and missing ones leave null, 0 or
	 * an empty list.
	 */
	public static GroupACLEntry readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e = null;
		String _tempgroupid = null;
		String _tempdisplay = null;
		int _tempisinheritance = 0;
		String _tempgroupprivilege = null;
		ArrayList<ACLEntry> _tempacls = new ArrayList<ACLEntry>();
		XMLEvent next = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the event right after a start tag is read as the value. For an empty
				// element that event is the END_ELEMENT, so the field keeps its default.
				if ("groupid".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempgroupid = next.asCharacters().getData();
					}
				} else if ("display".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdisplay = next.asCharacters().getData();
					}
				} else if ("isinheritance".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Text that is not an integer makes Integer.parseInt throw
						// NumberFormatException, which leaves this method unwrapped.
						_tempisinheritance = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("groupprivilege".equals(name) && xmler.hasNext()) {
					next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempgroupprivilege = next.asCharacters().getData();
					}
				} else if ("acl".equals(name) && xmler.hasNext()) {
					// The reader is passed on just after the <acl> start tag, and this loop
					// resumes with whatever events that call leaves unread. Each matched <acl>
					// adds one entry to the list.
					_tempacls.add(ACLEntryStaxUtil.readFromXMLEvent(xmler));
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("groupacl".equals(name)) {
					break;
				}
			}
		}
		return new GroupACLEntry(_tempgroupid, _tempdisplay, _tempisinheritance, _tempgroupprivilege, _tempacls);
	}

	public static void writeToXMLStream(GroupACLEntry model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("groupacl");
		if (model.getGroupid() != null) {
			xmlsw.writeStartElement("groupid");
			xmlsw.writeCharacters(APIUtils.toString(model.getGroupid()));
			xmlsw.writeEndElement();
		}
		if (model.getDisplay() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}
		// isinheritance is a primitive, so it is always written. Null string fields are left out
		// and come back as null when read.
		xmlsw.writeStartElement("isinheritance");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsinheritance()));
		xmlsw.writeEndElement();
		if (model.getGroupprivilege() != null) {
			xmlsw.writeStartElement("groupprivilege");
			xmlsw.writeCharacters(APIUtils.toString(model.getGroupprivilege()));
			xmlsw.writeEndElement();
		}
		if (model.getAcls() != null) {
			for (ACLEntry refmodel : model.getAcls()) {
				ACLEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}
		xmlsw.writeEndElement();
	}

	public static void writeToXMLEvent(GroupACLEntry model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("groupacl"));
		if (model.getGroupid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "groupid", model.getGroupid());
		}
		if (model.getDisplay() != null) {
			StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
		}
		StaxUtils.writeElementAndContent(xmlew, "isinheritance", model.getIsinheritance());
		if (model.getGroupprivilege() != null) {
			StaxUtils.writeElementAndContent(xmlew, "groupprivilege", model.getGroupprivilege());
		}
		if (model.getAcls() != null) {
			for (ACLEntry refmodel : model.getAcls()) {
				ACLEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}
		xmlew.add(StaxUtils.createEndElement("groupacl"));
	}
}
