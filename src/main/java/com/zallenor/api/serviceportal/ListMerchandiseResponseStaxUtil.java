/*
 * Converts a ListMerchandiseResponse to and from XML with StAX: a listmerchandise root holding a
 * status number followed by any number of merchandise elements, each read or written by
 * MerchandiseStaxUtil. Reading walks events until the closing root tag, collecting the status and
 * the entries. Both writers emit the same order, status first and then the list. The nested
 * classes wrap one response so that the server-side model can write it and the client-side
 * response can read it, forwarding to the static methods.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 ListMerchandiseResponse
*/
public class ListMerchandiseResponseStaxUtil implements XMLStreamConstants {
  
  /**
   * Status defaults to 0 when absent, and the list starts empty, so a document with no merchandise
   * yields an empty list rather than null. Example: a status of 2 followed by two merchandise
   * elements gives status 2 and a list of size 2 in document order.
   */
  public static ListMerchandiseResponse readFromXMLEvent(final XMLEventReader xmler)
      throws XMLStreamException {
    int _tempstatus = 0;
    ArrayList<Merchandise> _tempmerchandise = new ArrayList<Merchandise>();
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if("status".equals(name)&&xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          // Integer.parseInt accepts only digits with an optional sign, so surrounding whitespace
          // or non-numeric text throws NumberFormatException out of this method.
          if(next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
        }
        else if("merchandise".equals(name)&&xmler.hasNext()) {
          // The reader is handed on just after the merchandise start tag, so MerchandiseStaxUtil
          // continues on the same stream and this loop resumes wherever that call stops.
          _tempmerchandise.add(MerchandiseStaxUtil.readFromXMLEvent(xmler));
        }
      }
      else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if("listmerchandise".equals(name)) break;
      }
    }
    return new ListMerchandiseResponse(
        _tempstatus
      ,  _tempmerchandise
      );
  }

  public static void writeToXMLStream(final ListMerchandiseResponse model,
      final XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("listmerchandise");
    // Status is an int and is always written, even when it is 0.
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    // A null list writes no entries and reads back as an empty list, not null.
    if(model.getMerchandise() != null) {
      for(Merchandise refmodel : model.getMerchandise()) {
        MerchandiseStaxUtil.writeToXMLStream(refmodel, xmlsw);
      }
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(final ListMerchandiseResponse model, final XMLEventWriter xmlew)
      throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("listmerchandise"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    if(model.getMerchandise() != null) {
      for(Merchandise refmodel : model.getMerchandise()) {
        MerchandiseStaxUtil.writeToXMLEvent(refmodel, xmlew);
      }
    }
    xmlew.add(StaxUtils.createEndElement("listmerchandise"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ListMerchandiseResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private ListMerchandiseResponse model;
    public ListMerchandiseResponseStaxModel(ListMerchandiseResponse model) {
      this.model = model;
    }

    public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
      ListMerchandiseResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }

    public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
      ListMerchandiseResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }

  public static class ListMerchandiseResponseStaxResponse extends HttpClienletStaxResponse {
    ListMerchandiseResponse rsp;
    public ListMerchandiseResponseStaxResponse() {
    }

    /**
     * getResponse returns null until this has run.
     */
    public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
      this.rsp = ListMerchandiseResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public ListMerchandiseResponse getResponse() { return rsp; }
  }

}
