/*
 * Converts a ListWaitingContactRequest to and from a listwaitingcontact XML document with StAX,
 * where the document carries one optional service child. The reader scans events until the root
 * closes. The stream writer and the event writer produce the same structure. The nested model and
 * request classes each hold a single request and delegate to these static methods, the first for
 * reading and the second for sending.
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
 ListWaitingContactRequest
*/
public class ListWaitingContactRequestStaxUtil implements XMLStreamConstants {
  
  /**
   * Only the local name is compared, so a service tag at any depth inside the root is accepted,
   * and the last one seen wins. Example:
   * <listwaitingcontact><service>chat</service></listwaitingcontact> gives service chat;
   * <service/> or no tag leaves null.
   */
  public static ListWaitingContactRequest readFromXMLEvent(final XMLEventReader xmler)
      throws XMLStreamException {
    String _tempservice = null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if("service".equals(name)&&xmler.hasNext()) {
          // This takes the following event whatever it is; when the element is empty it swallows
          // the service end tag, which needs no handling.
          XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) _tempservice = next.asCharacters().getData();
        }
      }
      else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Reading stops at the root's end tag and leaves later events on the reader; without that
        // tag it runs until hasNext is false.
        if("listwaitingcontact".equals(name)) break;
      }
    }
    return new ListWaitingContactRequest(
        _tempservice
      );
  }

  public static void writeToXMLStream(final ListWaitingContactRequest model,
      final XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("listwaitingcontact");
    // Skipping a null service means the element is absent, which the reader turns back into null.
    if(model.getService() != null) {
      xmlsw.writeStartElement("service");
      xmlsw.writeCharacters(APIUtils.toString(model.getService()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(final ListWaitingContactRequest model, final XMLEventWriter xmlew)
      throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("listwaitingcontact"));
    if(model.getService() != null) StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
    xmlew.add(StaxUtils.createEndElement("listwaitingcontact"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ListWaitingContactRequestStaxModel implements StaxRequestModel {
    private ListWaitingContactRequest model;
    public ListWaitingContactRequestStaxModel() {
    }

    /**
     * Until this runs, getModel returns null.
     */
    public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
      this.model = ListWaitingContactRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ListWaitingContactRequest getModel() { return model; }
  }

  public static class ListWaitingContactRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    ListWaitingContactRequest req;
    public ListWaitingContactRequestStaxRequest(ListWaitingContactRequest req) {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ListWaitingContactRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ListWaitingContactRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

}
