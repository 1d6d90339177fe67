/*
 * Converts a package record between StAX XML and PackageInfo objects. readFromXMLEvent walks an
 * event reader and collects thirteen child-element values into locals. It builds a PackageInfo
 * once the closing package tag or the end of the stream is reached. writeToXMLStream and
 * writeToXMLEvent emit the same package element with the same children in the same order, through
 * a cursor writer and an event writer respectively, so either output can be read back by
 * readFromXMLEvent. All methods are static and keep no state between calls.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be named below without a
 * prefix.
 */
public class PackageInfoStaxUtil implements XMLStreamConstants {

	/**
	 * Read from XMLEvent Reader
	 * 
	 * @param xmler
     * @return {@link PackageInfo}
	 * @throws XMLStreamException
	 */
	public static PackageInfo readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		// Each value starts at its default (0, null or false) and keeps it when its element is
		// absent or empty, so a package with no children yields a PackageInfo of zeros, nulls and
		// false.
		int _tempid = 0;
		String _tempdisplay = null;
		int _tempcapacity = 0;
		int _tempuploadbandwidth = 0;
		int _tempdownloadbandwidth = 0;
		int _tempupload = 0;
		int _tempdownload = 0;
		int _tempconcurrentsession = 0;
		int _tempmaxfilesize = 0;
		int _tempsharegroup = 0;
		boolean _temphasencryption = false;
		String _tempexpire = null;
		int _tempmaxbackuppc = 0;

		// Elements are matched by local name alone, at any depth and in any order; unknown
		// elements, including the opening package tag itself, fall through and are skipped.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// For a matched name the next event is consumed here. For <id>42</id> that event
				// is the text "42", parsed to 42, and the following end tag is skipped on the next
				// loop pass. Only that one Characters event is read, and non-numeric text makes
				// Integer.parseInt throw NumberFormatException out of this method.
				if ("id".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempid = Integer.parseInt(next.asCharacters()
								.getData());
                    // The continue also runs when the consumed event was not text, such as the end
                    // tag of an empty element, and that event is then dropped.
                    continue;
                }
				if ("display".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempdisplay = next.asCharacters().getData();
                    continue;
                }
				if ("capacity".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempcapacity = Integer.parseInt(next.asCharacters()
								.getData());
                    continue;
                }
				if ("uploadbandwidth".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempuploadbandwidth = Integer.parseInt(next
								.asCharacters().getData());
                    continue;
                }
				if ("downloadbandwidth".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempdownloadbandwidth = Integer.parseInt(next
								.asCharacters().getData());
                    continue;
                }
				if ("upload".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempupload = Integer.parseInt(next.asCharacters()
								.getData());
                    continue;
                }
				if ("download".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempdownload = Integer.parseInt(next.asCharacters()
								.getData());
                    continue;
                }
				if ("concurrentsession".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempconcurrentsession = Integer.parseInt(next
								.asCharacters().getData());
                    continue;
                }
				if ("maxfilesize".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmaxfilesize = Integer.parseInt(next.asCharacters()
								.getData());
                    continue;
                }
				if ("sharegroup".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempsharegroup = Integer.parseInt(next.asCharacters()
								.getData());
                    continue;
                }
				if ("hasencryption".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temphasencryption = StringUtils.toBoolean(next
								.asCharacters().getData());
                    continue;
                }
				if ("expire".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempexpire = next.asCharacters().getData();
                    continue;
                }
				if ("maxbackuppc".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmaxbackuppc = Integer.parseInt(next
								.asCharacters().getData());
                    continue;
                }
            } else
            if (e.getEventType() == END_ELEMENT) {
				// Any closing tag named package ends the read, leaving the reader just after it so
				// the caller can go on with the following events. If no such tag comes, the loop
				// runs until the reader is exhausted.
				if ("package".equals(e.asEndElement().getName()
						.getLocalPart())) {
					break;
                }
            }
		}
		// The arguments follow the PackageInfo constructor's parameter order, so adding a field
		// means changing the locals, this call and both writers together.
		return new PackageInfo(_tempid, _tempdisplay, _tempcapacity,
				_tempuploadbandwidth, _tempdownloadbandwidth, _tempupload,
				_tempdownload, _tempconcurrentsession, _tempmaxfilesize,
				_tempsharegroup, _temphasencryption, _tempexpire,
				_tempmaxbackuppc);
	}

	/**
	 * Write Model to XMLStreamWriter
	 * 
	 * @param model
	 * @param xmlsw
	 * @throws XMLStreamException
	 */
	public static void writeToXMLStream(PackageInfo model,
			XMLStreamWriter xmlsw) throws XMLStreamException {
		// No XML declaration is written, only the package element, so the output can sit inside a
		// larger document that the caller has opened.
		xmlsw.writeStartElement("package");

		// Integer fields are always written, so a value of 0 is emitted as an element rather than
		// left out.
		xmlsw.writeStartElement("id");
		xmlsw
				.writeCharacters(APIUtils.toString(Integer.valueOf(model
						.getId())));
		xmlsw.writeEndElement();

		// display and expire are the only optional children. A null value omits the element, and
		// readFromXMLEvent then leaves that field null again.
		if (model.getDisplay() != null) {
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeStartElement("capacity");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getCapacity())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("uploadbandwidth");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getUploadbandwidth())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("downloadbandwidth");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getDownloadbandwidth())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("upload");
		xmlsw
				.writeCharacters(APIUtils.toString(Integer.valueOf(model
						.getUpload())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("download");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getDownload())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("concurrentsession");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getConcurrentsession())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("maxfilesize");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getMaxfilesize())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("sharegroup");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getSharegroup())));
		xmlsw.writeEndElement();

		xmlsw.writeStartElement("hasencryption");
		xmlsw
				.writeCharacters(APIUtils.toString(model
						.getHasencryption()));
		xmlsw.writeEndElement();

		if (model.getExpire() != null) {
			xmlsw.writeStartElement("expire");
			xmlsw.writeCharacters(APIUtils.toString(model.getExpire()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeStartElement("maxbackuppc");
		xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model
				.getMaxbackuppc())));
		xmlsw.writeEndElement();

		// Closes the package element; each child was closed right after its text, so no element is
		// left open when this returns.
		xmlsw.writeEndElement();
	}

	/**
	 * Write Model to XMLEventWriter
	 * 
	 * @param model
	 * @param xmlew
	 * @throws XMLStreamException
	 */
	public static void writeToXMLEvent(PackageInfo model, XMLEventWriter xmlew)
			throws XMLStreamException {
		// Mirrors writeToXMLStream through StaxUtils helpers, keeping the same element names,
		// order and null rules; primitive values are boxed before being passed to
		// writeElementAndContent.
		xmlew.add(StaxUtils.createStartElement("package"));
		
		StaxUtils.writeElementAndContent(xmlew, "id", Integer.valueOf(model.getId()));
		
		if (model.getDisplay() != null) 
			StaxUtils.writeElementAndContent(xmlew, "display", model.getDisplay());
		
		StaxUtils.writeElementAndContent(xmlew, "capacity", Integer.valueOf(model.getCapacity()));
		StaxUtils.writeElementAndContent(xmlew, "uploadbandwidth", Integer.valueOf(model.getUploadbandwidth()));
		StaxUtils.writeElementAndContent(xmlew, "downloadbandwidth", Integer.valueOf(model.getDownloadbandwidth()));
		StaxUtils.writeElementAndContent(xmlew, "upload", Integer.valueOf(model.getUpload()));
		StaxUtils.writeElementAndContent(xmlew, "download", Integer.valueOf(model.getDownload()));
		StaxUtils.writeElementAndContent(xmlew, "concurrentsession", Integer.valueOf(model.getConcurrentsession()));
		StaxUtils.writeElementAndContent(xmlew, "maxfilesize", Integer.valueOf(model.getMaxfilesize()));
		StaxUtils.writeElementAndContent(xmlew, "sharegroup", Integer.valueOf(model.getSharegroup()));
		StaxUtils.writeElementAndContent(xmlew, "hasencryption", Boolean.valueOf(model.getHasencryption()));
		
		if (model.getExpire() != null) 
			StaxUtils.writeElementAndContent(xmlew, "expire", model.getExpire());
		StaxUtils.writeElementAndContent(xmlew, "maxbackuppc", Integer.valueOf(model.getMaxbackuppc()));
		
		// No end document is added here either, so this also produces only the package element.
		xmlew.add(StaxUtils.createEndElement("package"));
	}
}
