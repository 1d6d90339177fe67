/*
 * Converts ListACLFromOthersEntry to and from an entry XML element using StAX.
 * ListACLFromOthersResponseStaxUtil calls the reader after it has already consumed the entry start
 * tag; the reader collects each known child into locals and returns at the closing entry tag. The
 * two writers emit the same element through a stream writer or an event writer. Both skip null
 * object fields and always write the three flags. Neither writes a document start, because the
 * entry sits inside the response root.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

@SuppressWarnings("unused")
public class ListACLFromOthersEntryStaxUtil implements XMLStreamConstants {

	/**
	 * Expects the reader to be positioned just after the entry start tag, and consumes events up
	 * to and including the closing entry tag, or to the end of the stream if that tag never comes.
	 * Unknown start tags are passed over, and a repeated child overwrites the earlier value.
	 */
	public static ListACLFromOthersEntry readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            // Each local keeps its default, null or false, when its child element is absent or
            // empty, and that default goes into the returned entry.
            java.lang.String _tempuserid = null;
            java.lang.Long _tempentryid = null;
            boolean _tempisfolder = false;
            boolean _tempispasswordaccess = false;
            java.lang.String _temprawentryname = null;
            java.lang.String _tempprivilege = null;
            java.lang.Long _temprootfolderid = null;
            boolean _tempisbulletin = false;

		 XMLEvent e;
         String name = null;
         while (xmler.hasNext()) { 
           e = xmler.nextEvent();

           if (e.getEventType() == START_ELEMENT) { 
             name = e.asStartElement().getName().getLocalPart();

			// Takes the event right after the start tag and stores it only if it is text. For an
			// empty element such as <userid/>, that event is the end tag, so the value stays null
			// and the end tag is consumed here instead of in the loop.
			if ("userid".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempuserid = next.asCharacters().getData();
             } else if ("entryid".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 // Text that Long.parseLong cannot read, including digits with surrounding spaces,
                 // raises NumberFormatException, which propagates to the caller.
                 if(next.isCharacters())
                 	_tempentryid = Long.parseLong(next.asCharacters().getData());
             } else if ("isfolder".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 // The text is turned into a flag by StringUtils.toBoolean; an absent or empty
                 // element leaves the flag false.
                 if(next.isCharacters())
                 	_tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
             } else if ("ispasswordaccess".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempispasswordaccess = StringUtils.toBoolean(next.asCharacters().getData());
             } else if ("rawentryname".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_temprawentryname = next.asCharacters().getData();
             } else if ("privilege".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempprivilege = next.asCharacters().getData();
             } else if ("rootfolderid".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_temprootfolderid = Long.parseLong(next.asCharacters().getData());
             } else if ("isbulletin".equals(name) && xmler.hasNext()) {
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters())
                 	_tempisbulletin = StringUtils.toBoolean(next.asCharacters().getData());
             }
           } else if (e.getEventType() == END_ELEMENT) {
               // Only the closing entry tag ends the loop; child end tags such as the one for
               // privilege fall through and reading continues.
               name = e.asEndElement().getName().getLocalPart();
               if ("entry".equals(name)) {
                 break;
               }
           }
         }

		return new ListACLFromOthersEntry(
			_tempuserid,
			_tempentryid,
			_tempisfolder,
			_tempispasswordaccess,
			_temprawentryname,
			_tempprivilege,
			_temprootfolderid,
			_tempisbulletin
		);
	}

    /**
     * Writes one entry element without a document start, so the caller must already have an open
     * document and parent element, as the response writer does. Example: an entry with only userid
     * set and every flag false still gets isfolder, ispasswordaccess and isbulletin children next
     * to userid.
     */
    public static void writeToXMLStream(ListACLFromOthersEntry model,XMLStreamWriter xmlsw) throws XMLStreamException {
        
            xmlsw.writeStartElement("entry");
            if(model.getUserid()!=null) {
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
            if(model.getEntryid()!=null) {
                xmlsw.writeStartElement("entryid");
                xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
                xmlsw.writeEndElement();
            }
            // The flags are primitives with no null state, so they are written unconditionally.
            xmlsw.writeStartElement("isfolder");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
            xmlsw.writeEndElement();
            xmlsw.writeStartElement("ispasswordaccess");
            xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordaccess()));
            xmlsw.writeEndElement();
            if(model.getRawentryname()!=null) {
                xmlsw.writeStartElement("rawentryname");
                xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname()));
                xmlsw.writeEndElement();
            }
            if(model.getPrivilege()!=null) {
                xmlsw.writeStartElement("privilege");
                xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
                xmlsw.writeEndElement();
            }
            if(model.getRootfolderid()!=null) {
                xmlsw.writeStartElement("rootfolderid");
                xmlsw.writeCharacters(APIUtils.toString(model.getRootfolderid()));
                xmlsw.writeEndElement();
            }
            xmlsw.writeStartElement("isbulletin");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsbulletin()));
            xmlsw.writeEndElement();
            xmlsw.writeEndElement();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, using the same element names in the same order
     * with the same null checks.
     */
    public static void writeToXMLEvent(ListACLFromOthersEntry model,XMLEventWriter xmlew) throws XMLStreamException {
        
            xmlew.add(StaxUtils.createStartElement("entry"));
            if(model.getUserid()!=null)
                StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            if(model.getEntryid()!=null)
                StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
            StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
            StaxUtils.writeElementAndContent(xmlew, "ispasswordaccess", model.getIspasswordaccess());
            if(model.getRawentryname()!=null)
                StaxUtils.writeElementAndContent(xmlew, "rawentryname", model.getRawentryname());
            if(model.getPrivilege()!=null)
                StaxUtils.writeElementAndContent(xmlew, "privilege", model.getPrivilege());
            if(model.getRootfolderid()!=null)
                StaxUtils.writeElementAndContent(xmlew, "rootfolderid", model.getRootfolderid());
            StaxUtils.writeElementAndContent(xmlew, "isbulletin", model.getIsbulletin());
            xmlew.add(StaxUtils.createEndElement("entry"));
    }

    }
