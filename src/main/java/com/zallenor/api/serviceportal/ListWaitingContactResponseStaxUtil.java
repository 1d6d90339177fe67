/*
 * Converts a ListWaitingContactResponse to and from XML with StAX: a listwaitingcontact root with
 * a status number and a repeated inviter text element. Reading gathers the status and every
 * inviter string until the root closes. The stream and event writers both put status first and
 * then one inviter element per list entry. Of the nested classes, the model wraps a given response
 * for writing and the client response fills one by reading, both through the static methods.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 ListWaitingContactResponse
*/
public class ListWaitingContactResponseStaxUtil implements XMLStreamConstants {
  
  /**
   * Status defaults to 0 and the inviter list starts empty, so the result never holds a null list.
   * Example: status 1 with inviters a, b, a yields status 1 and the list [a, b, a], because
   * duplicates are kept in document order.
   */
  public static ListWaitingContactResponse readFromXMLEvent(final XMLEventReader xmler)
      throws XMLStreamException {
    int _tempstatus = 0;
    LinkedList<String> _tempinviter = new LinkedList<String>();
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if("status".equals(name)&&xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          // Text that is not a plain signed integer, including text with surrounding whitespace,
          // makes parseInt throw NumberFormatException, which aborts the read.
          if(next.isCharacters()) _tempstatus = Integer.parseInt(next.asCharacters().getData());
        }
        else if("inviter".equals(name)&&xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          // An empty <inviter/> is followed by its end tag rather than text, so it adds no entry.
          if(next.isCharacters()) _tempinviter.add(next.asCharacters().getData());
        }
      }
      else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Only the root's end tag ends the loop; events past it remain on the reader.
        if("listwaitingcontact".equals(name)) break;
      }
    }
    return new ListWaitingContactResponse(
        _tempstatus
      ,  _tempinviter
      );
  }

  public static void writeToXMLStream(final ListWaitingContactResponse model,
      final XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("listwaitingcontact");
    // Status is always emitted, so a value of 0 appears explicitly in the output.
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    // A null list produces no inviter elements, which read back as an empty list rather than null.
    if(model.getInviter() != null) {
      // LinkedList iterates in insertion order, so the elements come out in the same sequence the
      // reader will rebuild.
      for(String value : model.getInviter()) {
        xmlsw.writeStartElement("inviter");
        xmlsw.writeCharacters(APIUtils.toString(value));
        xmlsw.writeEndElement();
      }
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(final ListWaitingContactResponse model, final XMLEventWriter xmlew)
      throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("listwaitingcontact"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    if(model.getInviter() != null) {
      for(String value : model.getInviter()) {
        StaxUtils.writeElementAndContent(xmlew, "inviter", value);
      }
    }
    xmlew.add(StaxUtils.createEndElement("listwaitingcontact"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ListWaitingContactResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private ListWaitingContactResponse model;
    public ListWaitingContactResponseStaxModel(ListWaitingContactResponse model) {
      this.model = model;
    }

    public void writeXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException {
      ListWaitingContactResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }

    public void writeXMLEvent(final XMLEventWriter xmlew) throws XMLStreamException {
      ListWaitingContactResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }

  public static class ListWaitingContactResponseStaxResponse extends HttpClienletStaxResponse {
    ListWaitingContactResponse rsp;
    public ListWaitingContactResponseStaxResponse() {
    }

    /**
     * getResponse returns null before this call.
     */
    public void readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
      this.rsp = ListWaitingContactResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public ListWaitingContactResponse getResponse() { return rsp; }
  }

}
