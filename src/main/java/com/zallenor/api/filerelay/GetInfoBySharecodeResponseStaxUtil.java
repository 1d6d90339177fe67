/*
 * Converts a share-code info response between its object form and XML under a getinfobysharecode
 * root element, in both directions. readFromXMLEvent pulls events until that root closes and
 * builds the response from whatever child elements it saw. writeToXMLStream and writeToXMLEvent
 * emit the same layout through the cursor and event writer APIs. The two nested classes plug these
 * static methods into the HTTP client layer: one reads and holds a parsed response, and the other
 * wraps a response so it can be written either way.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetInfoBySharecodeResponseStaxUtil implements XMLStreamConstants {
    /**
     * Fields are matched on local name only, so namespace prefixes are ignored and unknown
     * elements are skipped. Absent elements keep their defaults, which are 0 for status and null
     * for the rest. The loop also stops if the reader runs out of events, and then it returns what
     * it gathered so far.
     */
    public static GetInfoBySharecodeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus=0;
            Long _tempentryid=null;
            Boolean _tempentrytype=null;
            Boolean _tempisgroupaware=null;
            String _tempexpiredtime=null;
            String _tempowner=null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        // Only the event straight after the start tag is read as the value. An empty element such
        // as <status/> yields an end event instead, so the default stays. A non-numeric status
        // makes Integer.parseInt throw NumberFormatException, which propagates out of this method.
        if ("status".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
        } else

        if ("entryid".equals(name)) {
            // Long.parseLong accepts values beyond int range, e.g. 3000000000, and rejects
            // decimals like 1.5 with NumberFormatException.
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempentryid = Long.parseLong(next.asCharacters().getData());
            }
        } else

        if ("entrytype".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempentrytype = StringUtils.toBoolean(next.asCharacters().getData());
            }
        } else

        if ("isgroupaware".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
            }
        } else

        if ("expiredtime".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempexpiredtime = next.asCharacters().getData();
            }
        } else

        if ("owner".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempowner = next.asCharacters().getData();
            }
        }

      } else if (e.getEventType() == END_ELEMENT) {
            // Child end tags such as </status> fall through here. Only the closing root tag ends
            // parsing, and the reader is left just after it.
            if("getinfobysharecode".equals(e.asEndElement().getName().getLocalPart()))
                   break;
      }
    }
    return new GetInfoBySharecodeResponse(_tempstatus, _tempentryid, _tempentrytype, _tempisgroupaware, _tempexpiredtime, _tempowner);
  }

  /**
   * status is a primitive and is always written, while each other field is written only when
   * non-null. So a response with only status 3 set becomes a root holding a single status element,
   * and reading it back gives null for the others.
   */
  public static void writeToXMLStream(GetInfoBySharecodeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The declaration only names the encoding; the bytes are encoded by whatever the writer
        // was created with.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getinfobysharecode");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if(model.getEntryid()!=null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }
        if(model.getEntrytype()!=null) {
            xmlsw.writeStartElement("entrytype");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntrytype()));
            xmlsw.writeEndElement();
        }
        if(model.getIsgroupaware()!=null) {
            xmlsw.writeStartElement("isgroupaware");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
            xmlsw.writeEndElement();
        }
        if(model.getExpiredtime()!=null) {
            xmlsw.writeStartElement("expiredtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
            xmlsw.writeEndElement();
        }
        if(model.getOwner()!=null) {
            xmlsw.writeStartElement("owner");
            xmlsw.writeCharacters(APIUtils.toString(model.getOwner()));
            xmlsw.writeEndElement();
        }
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
  }

  /**
   * Produces the same element sequence as writeToXMLStream, with the same null checks, through the
   * event writer API.
   */
  public static void writeToXMLEvent(GetInfoBySharecodeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getinfobysharecode"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if(model.getEntryid()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
        }
        if(model.getEntrytype()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "entrytype", model.getEntrytype());
        }
        if(model.getIsgroupaware()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        }
        if(model.getExpiredtime()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
        }
        if(model.getOwner()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "owner", model.getOwner());
        }
        xmlew.add(StaxUtils.createEndElement("getinfobysharecode"));
        xmlew.add(StaxUtils.createEndDocument());
  }
  /**
   * getResponse returns null until readFromXMLEvent has been called, and each later call replaces
   * the stored result.
   */
  public static class GetInfoBySharecodeResponseStaxResponse extends HttpClienletStaxResponse {
      GetInfoBySharecodeResponse rsp;
      @Override
      public void readFromXMLEvent(XMLEventReader in) throws XMLStreamException {
          rsp = GetInfoBySharecodeResponseStaxUtil.readFromXMLEvent(in);
      }
      public GetInfoBySharecodeResponse getResponse() {
          return rsp;
      }
  }
  /**
   * Keeps a reference to one response and writes it on demand in stream or event form; each write
   * emits a full document with its own start and end.
   */
  public static class GetInfoBySharecodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
      private GetInfoBySharecodeResponse model;
      public GetInfoBySharecodeResponseStaxModel(GetInfoBySharecodeResponse model) {
          this.model = model;
      }
      @Override
      public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          writeToXMLStream(model, xmlsw);
      }
      @Override
      public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
          writeToXMLEvent(model, xmlew);
      }
  }
}
