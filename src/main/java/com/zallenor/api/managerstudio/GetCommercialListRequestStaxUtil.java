/*
 * Converts a commercial-list request between its user id and commercial id and a
 * `getcommerciallist` XML document. A static reader collects both values from StAX events, and two
 * static writers emit them through a stream writer or an event writer. Nested adapters connect
 * these helpers to the HTTP layer: one is filled by reading, the other wraps a request to be sent.
 */
package com.zallenor.api.managerstudio;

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

public class GetCommercialListRequestStaxUtil
  implements XMLStreamConstants
{
  /**
   * Reads until the closing `getcommerciallist` tag or the end of the stream. It keeps the text
   * that directly follows the `userid` and `commercialid` start tags and ignores every other
   * element.
   */
  public static GetCommercialListRequest readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    String _tempuserid = null;
    String _tempcommercialid = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      // Event type 1 is START_ELEMENT and 2 is END_ELEMENT in XMLStreamConstants.
      if (e.getEventType() == 1) {
        String name = e.asStartElement().getName().getLocalPart();
        // Only the next event is checked. An empty `<userid/>` therefore leaves the field null,
        // and a second `userid` element overwrites the first.
        if (("userid".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempuserid = next.asCharacters().getData();
          }
        } else if (("commercialid".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempcommercialid = next.asCharacters().getData();
          }
        }
      } else if ((e.getEventType() == 2) && 
        ("getcommerciallist".equals(e.asEndElement().getName().getLocalPart()))) {
        // Events after the closing root tag are left unread in the reader.
        break;
      }
    }
    // Fields that were absent stay null.
    return new GetCommercialListRequest(_tempuserid, _tempcommercialid);
  }

  /**
   * Emits an XML declaration and the root element, then userid and commercialid only when they are
   * not null. Round-tripping a null field therefore gives null again.
   */
  public static void writeToXMLStream(GetCommercialListRequest model, XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getcommerciallist");
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if (model.getCommercialid() != null) {
      xmlsw.writeStartElement("commercialid");
      xmlsw.writeCharacters(APIUtils.toString(model.getCommercialid()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Produces the same layout as writeToXMLStream, but through an event writer.
   */
  public static void writeToXMLEvent(GetCommercialListRequest model, XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getcommerciallist"));
    if (model.getUserid() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if (model.getCommercialid() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
    }
    xmlew.add(StaxUtils.createEndElement("getcommerciallist"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * model is null until readXMLEvent has run.
   */
  public static class GetCommercialListRequestStaxModel
    implements StaxRequestModel
  {
    private GetCommercialListRequest model;

    public void readXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.model = GetCommercialListRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public GetCommercialListRequest getModel() {
      return this.model;
    }
  }

  public static class GetCommercialListRequestStaxRequest extends HttpClienletStaxRequest
    implements HttpClienletStaxEventRequest
  {
    /**
     * Kept by reference, so edits made to the request before sending affect the output.
     */
    GetCommercialListRequest req;

    public GetCommercialListRequestStaxRequest(GetCommercialListRequest req)
    {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      GetCommercialListRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetCommercialListRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
}
