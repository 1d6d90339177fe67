/*
 * Maps a last-changed-time response to and from XML under a getlastchangedtime root holding status
 * and two optional millisecond values. readFromXMLEvent collects child values until that root
 * closes and builds the response in one constructor call at the end. writeToXMLStream and
 * writeToXMLEvent produce the same element layout through two APIs. The nested response class lets
 * the HTTP client parse into it and fetch the result, and the nested model class wraps a response
 * so it can be written in stream or event form.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetLastChangedTimeResponseStaxUtil implements XMLStreamConstants {
    /**
     * Children may come in any order because each is matched by local name, and unrecognised ones
     * are skipped. Missing or empty elements keep status 0 or null.
     */
    public static GetLastChangedTimeResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            int _tempstatus=0;
            Long _tempfolderlastchangedmillis=null;
            Long _tempfilelastchangedmillis=null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        // Only the first event after the start tag is read, and it must be text; a value like abc
        // throws NumberFormatException out of the method.
        if ("status".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
        } else

        if ("folderlastchangedmillis".equals(name)) {
            // Long parsing handles large millisecond counts, e.g. 5000000000, which does not fit
            // in an int.
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempfolderlastchangedmillis = Long.parseLong(next.asCharacters().getData());
            }
        } else

        if ("filelastchangedmillis".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempfilelastchangedmillis = Long.parseLong(next.asCharacters().getData());
            }
        }

      } else if (e.getEventType() == END_ELEMENT) {
            // Ends the scan at the root's closing tag, so any events after it remain on the reader
            // for the caller.
            if("getlastchangedtime".equals(e.asEndElement().getName().getLocalPart()))
                   break;
      }
    }
    return new GetLastChangedTimeResponse(_tempstatus, _tempfolderlastchangedmillis, _tempfilelastchangedmillis);
  }

  /**
   * status always comes first, and each millisecond element is written only when non-null. So a
   * response with both times null writes just the status element inside the root.
   */
  public static void writeToXMLStream(GetLastChangedTimeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlastchangedtime");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if(model.getFolderlastchangedmillis()!=null) {
            xmlsw.writeStartElement("folderlastchangedmillis");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderlastchangedmillis()));
            xmlsw.writeEndElement();
        }
        if(model.getFilelastchangedmillis()!=null) {
            xmlsw.writeStartElement("filelastchangedmillis");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilelastchangedmillis()));
            xmlsw.writeEndElement();
        }
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
  }

  /**
   * Same layout and null checks as writeToXMLStream, expressed as events.
   */
  public static void writeToXMLEvent(GetLastChangedTimeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getlastchangedtime"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if(model.getFolderlastchangedmillis()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "folderlastchangedmillis", model.getFolderlastchangedmillis());
        }
        if(model.getFilelastchangedmillis()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "filelastchangedmillis", model.getFilelastchangedmillis());
        }
        xmlew.add(StaxUtils.createEndElement("getlastchangedtime"));
        xmlew.add(StaxUtils.createEndDocument());
  }
  /**
   * getResponse returns null until readFromXMLEvent runs, and each call replaces the stored
   * response.
   */
  public static class GetLastChangedTimeResponseStaxResponse extends HttpClienletStaxResponse {
      GetLastChangedTimeResponse rsp;
      @Override
      public void readFromXMLEvent(XMLEventReader in) throws XMLStreamException {
          rsp = GetLastChangedTimeResponseStaxUtil.readFromXMLEvent(in);
      }
      public GetLastChangedTimeResponse getResponse() {
          return rsp;
      }
  }
  /**
   * Writes the wrapped response each time it is asked; a null model fails with
   * NullPointerException at the first getter call in the writers.
   */
  public static class GetLastChangedTimeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
      private GetLastChangedTimeResponse model;
      public GetLastChangedTimeResponseStaxModel(GetLastChangedTimeResponse model) {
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
