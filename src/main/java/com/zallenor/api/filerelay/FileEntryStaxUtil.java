/*
 * Converts a file entry between its FileEntry form and an <entry> XML element using StAX. Reading
 * walks the event stream and matches each child element by local name. It takes the single event
 * after that child's start tag as the value, and stops at </entry>; fields that are absent keep
 * their defaults. Writing emits the optional children only when they are non-null and always emits
 * the flags and size. It writes the attribute field as unescaped XML, which is why reading
 * captures that field by re-serializing its inner events rather than reading plain text.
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

public class FileEntryStaxUtil implements XMLStreamConstants {

	/**
	 * Consumes events up to and including </entry>, or to the end of the stream. An <entry> start
	 * tag matches no branch, so the reader may sit before or after it. Elements with unknown names
	 * are ignored, but their children are still scanned, so a known name nested inside one is also
	 * read.
	 */
	public static FileEntry readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {
		// Id, parent and the strings stay null when their element is absent; the flags stay false
		// and size stays 0.
		Long _tempid = null;
		Long _tempparent = null;
		String _temprawfilename = null;
		boolean _tempisbackup = false;
		boolean _tempispublic = false;
		boolean _tempisinfected = false;
		boolean _tempisprivacyrisk = false;
		long _tempsize = 0;
		boolean _tempisorigdeleted = false;
		String _tempmarks = null;
		String _tempattribute = null;
		String _tempcreatedtime = null;
		String _templastchangetime = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == XMLEvent.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();

				if ("id".equals(name) && xmler.hasNext()) {
					// For <id>5</id> the next event is the text "5", which gives 5. For an empty
					// <id/> the next event is its end tag, which is consumed and leaves the value
					// null. Non-numeric text throws NumberFormatException out of this method.
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempid = Long.parseLong(next.asCharacters().getData());
					}
				} else if ("parent".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempparent = Long.parseLong(next.asCharacters()
								.getData());
					}
				} else if ("rawfilename".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprawfilename = next.asCharacters().getData();
					}
				} else if ("isbackup".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisbackup = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("ispublic".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempispublic = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("isinfected".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisinfected = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("isprivacyrisk".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisprivacyrisk = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("size".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsize = Long.parseLong(next.asCharacters()
								.getData());
					}
				} else if ("isorigdeleted".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisorigdeleted = StringUtils.toBoolean(next
								.asCharacters().getData());
					}
				} else if ("marks".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmarks = next.asCharacters().getData();
					}
				} else if ("attribute".equals(name) && xmler.hasNext()) {

					// Re-serialize the inner XML of <attribute> under a temporary
					// root, then strip the root tags to keep it as raw text.
					StringWriter sw = new StringWriter();
					XMLEventFactory xmlef = XMLEventFactory.newInstance();
					XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
					xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
					// Copies every event, including nested elements and text, until the first end
					// element named attribute. That end tag is consumed here, so the outer loop
					// never sees it.
					while (xmler.hasNext()) {
						XMLEvent e2 = xmler.nextEvent();
						if (e2.getEventType() == XMLEvent.END_ELEMENT
								&& "attribute".equals(e2.asEndElement()
										.getName().getLocalPart()))
							break;
						else {
							xmlew.add(e2);
						}
					}
					xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
					xmlew.flush();
					// The substring starts at 12, the length of "<_hackroot_>", and ends at the
					// temporary closing tag. So <_hackroot_><a>x</a></_hackroot_> yields <a>x</a>.
					int end = sw.getBuffer().indexOf("</_hackroot_>");
					_tempattribute = sw.toString().trim().substring(12, end);
				} else if ("createdtime".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcreatedtime = next.asCharacters().getData();
					}
				} else if ("lastchangetime".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templastchangetime = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == XMLEvent.END_ELEMENT) {
				// The end tags of children follow their text, fall through here and are ignored;
				// only </entry> stops the scan.
				if ("entry".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		// Built even if </entry> never arrived, from whatever fields were found before the stream
		// ended.
		return new FileEntry(_tempid, _tempparent, _temprawfilename,
				_tempisbackup, _tempispublic, _tempisinfected,
				_tempisprivacyrisk, _tempsize, _tempisorigdeleted, _tempmarks,
				_tempattribute, _tempcreatedtime, _templastchangetime);
	}

	/**
	 * Emits one complete <entry> element on the caller's writer, which the caller owns together
	 * with any enclosing document.
	 */
	public static void writeToXMLStream(FileEntry model, XMLStreamWriter xmlsw)
			throws XMLStreamException {
		xmlsw.writeStartElement("entry");
		if (model.getId() != null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}

		if (model.getParent() != null) {
			xmlsw.writeStartElement("parent");
			xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
			xmlsw.writeEndElement();
		}

		if (model.getRawfilename() != null) {
			xmlsw.writeStartElement("rawfilename");
			xmlsw.writeCharacters(APIUtils.toString(model.getRawfilename()));
			xmlsw.writeEndElement();
		}

		// Unlike the fields above, the flags and size are written without a null check, so every
		// entry carries them.
		xmlsw.writeStartElement("isbackup");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("ispublic");
		xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("isinfected");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("isprivacyrisk");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsprivacyrisk()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("size");
		xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("isorigdeleted");
		xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
		xmlsw.writeEndElement();

		if (model.getMarks() != null) {
			xmlsw.writeStartElement("marks");
			xmlsw.writeCharacters(APIUtils.toString(model.getMarks()));
			xmlsw.writeEndElement();
		}

		// Only a HackedXMLStreamWriter can write the raw text, so any other writer fails with
		// ClassCastException when this field is non-null.
		if (model.getAttribute() != null) {
			xmlsw.writeStartElement("attribute");
			// Writing empty text makes the writer finish the pending start tag, and the flush
			// pushes it out. The raw string then lands after <attribute> instead of inside the
			// open tag.
			xmlsw.writeCharacters("");
			xmlsw.flush();
			// The attribute holds raw XML, so it is written unescaped.
			try {
				((HackedXMLStreamWriter) xmlsw).__writeHackingString(model
						.getAttribute().trim());
			} catch (IOException e) {
				// The raw write reports IOException, so it is rewrapped to keep this method's
				// XMLStreamException contract.
				throw new XMLStreamException(e);
			}
			xmlsw.flush();
			xmlsw.writeEndElement();
		}

		if (model.getCreatedtime() != null) {
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}

		if (model.getLastchangetime() != null) {
			xmlsw.writeStartElement("lastchangetime");
			xmlsw.writeCharacters(APIUtils.toString(model.getLastchangetime()));
			xmlsw.writeEndElement();
		}

		// Closes <entry>; each child block above balances its own start and end tags.
		xmlsw.writeEndElement();
	}
}
