/*
 * Converts a ListMerchandiseRequest to and from a listmerchandise XML document with StAX, where
 * the document holds one optional userid child. readFromXMLEvent pulls events until the closing
 * root tag. The two writers emit the same shape, one through a cursor-style XMLStreamWriter and
 * one through an XMLEventWriter. The nested classes each hold one request and forward to these
 * static methods, for reading on the model side and writing on the client side.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 ListMerchandiseRequest
*/
public class ListMerchandiseRequestStaxUtil implements XMLStreamConstants {
  
  /**
   * Tags are matched by local name only, so a userid at any depth before the closing root is
   * taken, and a later userid replaces an earlier one. Example:
   * <listmerchandise><userid>u1</userid></listmerchandise> yields userid u1, while an empty
   * <userid/> or a missing tag leaves it null.
   */
  public static ListMerchandiseRequest readFromXMLEvent(final XMLEventReader xmler)
      throws XMLStreamException {
    String _tempuserid = null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if("userid".equals(name)&&xmler.hasNext()) {
          // The event after the start tag is consumed even when it is not text; for an empty
          // element that event is the userid end tag, which the loop ignores anyway.
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) _tempuserid = next.asCharacters().getData();
        }
      }
      else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Events after the closing root stay unread on the reader; if the root never closes, the
        // loop runs to the end of the stream.
        if("listmerchandise".equals(name)) break;
      }
    }
    return new ListMerchandiseRequest(
        _tempuserid
      );
  }

  public static void writeToXMLStream(final ListMerchandiseRequest model,
      final XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("listmerchandise");
    // A null userid is left out entirely, and readFromXMLEvent then leaves the field null again.
    if(model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(final ListMerchandiseRequest model, final XMLEventWriter xmlew)
      throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("listmerchandise"));
    if(model.getUserid() != null) StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    xmlew.add(StaxUtils.createEndElement("listmerchandise"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ListMerchandiseRequestStaxModel implements StaxRequestModel {
    private ListMerchandiseRequest model;
    public ListMerchandiseRequestStaxModel() {
    }

    /**
     * getModel returns null until this has run.
     */
    public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
      this.model = ListMerchandiseRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ListMerchandiseRequest getModel() { return model; }
  }

  public static class ListMerchandiseRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    ListMerchandiseRequest req;
    public ListMerchandiseRequestStaxRequest(ListMerchandiseRequest req) {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ListMerchandiseRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ListMerchandiseRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

}
