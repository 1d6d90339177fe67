/*
 * Converts a folder summary between the SimplifyFolder model and a `<folder>` XML element using
 * StAX. Reading pulls events until the matching `</folder>` and collects each known child's text
 * into a local variable, then builds the model in one constructor call. Two writers produce the
 * same element: one through an XMLStreamWriter and one through an XMLEventWriter with the
 * StaxUtils helpers. Neither writer emits a document start or end, so the element can be placed
 * inside a larger document. A property left null is not written, and on reading it comes back as
 * null.
 */
package com.zallenor.api.filerelay;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets the methods compare event types against START_ELEMENT and
 * END_ELEMENT without qualifying them.
 */
public class SimplifyFolderStaxUtil implements javax.xml.stream.XMLStreamConstants {
	/**
	 * Only the local part of each element name is compared, so namespace prefixes are ignored, and
	 * unknown child elements are skipped. The stream is consumed up to and including `</folder>`.
	 * If the stream ends before that, whatever was collected so far is returned.
	 */
	public static SimplifyFolder readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Every value starts as null, so a child element that is missing or empty yields a null
		// property.
		String _tempid = null;
		Long _temptreesize = null;
		Boolean _tempisgroupaware = null;
		String _temprawfoldername = null;
		Boolean _tempisbackup = null;
		Boolean _tempisorigdeleted = null;
		Boolean _tempispublic = null;
		String _tempcreatedtime = null;
		String _tempmarkid = null;
		String _tempcontributor = null;
		while (xmler.hasNext()) {
	    	XMLEvent e = xmler.nextEvent();
	        if (e.getEventType() == START_ELEMENT) {
	            String name = e.asStartElement().getName().getLocalPart();
	            if ("id".equals(name)) {
	            	// Only the single event right after the start tag is read. For an empty
	            	// `<id/>` that event is the END_ELEMENT, so the value stays null and the loop
	            	// carries on.
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempid = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("treesize".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			// Long.parseLong throws NumberFormatException for non-digit text,
	            			// including leading or trailing spaces. For example, "1024" becomes
	            			// 1024L, while " 1024" fails the whole read.
	            			_temptreesize = Long.parseLong(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("isgroupaware".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			// The text-to-Boolean conversion is delegated to
	            			// StringUtils.toBoolean, as it is for the other three flags.
	            			_tempisgroupaware = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("rawfoldername".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_temprawfoldername = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("isbackup".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempisbackup = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("isorigdeleted".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempisorigdeleted = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("ispublic".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempispublic = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
	            		}
	            	}
	            } else if ("createdtime".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempcreatedtime = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("markid".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempmarkid = next.asCharacters().getData();
	            		}
	            	}
	            } else if ("contributor".equals(name)) {
	            	if (xmler.hasNext()) {
	            		XMLEvent next = xmler.nextEvent();
	            		if (next.isCharacters()) {
	            			_tempcontributor = next.asCharacters().getData();
	            		}
	            	}
	            }
	        } else if (e.getEventType() == END_ELEMENT) {
	        	String name = e.asEndElement().getName().getLocalPart();
	        	if ("folder".equals(name)) {
	        		break;
	 			}
	 		}
		}
		// Arguments are passed by position in the same order in which the writers emit the
		// elements. Reordering either list would put values into the wrong properties.
		return new SimplifyFolder(_tempid,_temptreesize,_tempisgroupaware,_temprawfoldername,_tempisbackup,_tempisorigdeleted,_tempispublic,_tempcreatedtime,_tempmarkid,_tempcontributor);
	}
	/**
	 * Writes `<folder>`, then one child per non-null getter in a fixed order, then closes it. A
	 * model with every property null produces an empty `<folder></folder>`.
	 */
	public static void writeToXMLStream(SimplifyFolder model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("folder");
		if (model.getId()!=null) {
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}   
		if (model.getTreesize()!=null) {
			xmlsw.writeStartElement("treesize");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getTreesize()));
			xmlsw.writeEndElement();
		}   
		if (model.getIsgroupaware()!=null) {
			xmlsw.writeStartElement("isgroupaware");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIsgroupaware()));
			xmlsw.writeEndElement();
		}   
		if (model.getRawfoldername()!=null) {
			xmlsw.writeStartElement("rawfoldername");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getRawfoldername()));
			xmlsw.writeEndElement();
		}   
		if (model.getIsbackup()!=null) {
			xmlsw.writeStartElement("isbackup");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIsbackup()));
			xmlsw.writeEndElement();
		}   
		if (model.getIsorigdeleted()!=null) {
			xmlsw.writeStartElement("isorigdeleted");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIsorigdeleted()));
			xmlsw.writeEndElement();
		}   
		if (model.getIspublic()!=null) {
			xmlsw.writeStartElement("ispublic");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIspublic()));
			xmlsw.writeEndElement();
		}   
		if (model.getCreatedtime()!=null) {
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}   
		if (model.getMarkid()!=null) {
			xmlsw.writeStartElement("markid");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getMarkid()));
			xmlsw.writeEndElement();
		}   
		if (model.getContributor()!=null) {
			xmlsw.writeStartElement("contributor");
			xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getContributor()));
			xmlsw.writeEndElement();
		}   
		// Closes the `<folder>` opened at the top. Every child element has already been closed by
		// its own writeEndElement.
		xmlsw.writeEndElement();
	}
	/**
	 * Produces the same element structure as writeToXMLStream, but as events added to an
	 * XMLEventWriter.
	 */
	public static void writeToXMLEvent(SimplifyFolder model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("folder"));
		if (model.getId()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"id",model.getId());
		}   
		if (model.getTreesize()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"treesize",model.getTreesize());
		}   
		if (model.getIsgroupaware()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"isgroupaware",model.getIsgroupaware());
		}   
		if (model.getRawfoldername()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"rawfoldername",model.getRawfoldername());
		}   
		if (model.getIsbackup()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"isbackup",model.getIsbackup());
		}   
		if (model.getIsorigdeleted()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"isorigdeleted",model.getIsorigdeleted());
		}   
		if (model.getIspublic()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"ispublic",model.getIspublic());
		}   
		if (model.getCreatedtime()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"createdtime",model.getCreatedtime());
		}   
		if (model.getMarkid()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"markid",model.getMarkid());
		}   
		if (model.getContributor()!=null) {
			com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew,"contributor",model.getContributor());
		}   
		// The end element name must match "folder" from the start element. The reader stops on
		// that exact name.
		xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("folder"));
	}
}
