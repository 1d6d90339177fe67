/*
 * Converts a commercial-info request between its two string fields and a `getcommercialinfo` XML
 * document. One static method reads the fields back from a StAX event reader, and two static
 * methods write the same layout through either a stream writer or an event writer. Two nested
 * adapters connect these helpers to the HTTP layer's request interfaces: one is filled by reading,
 * the other wraps a request to be sent.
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

public class GetCommercialInfoRequestStaxUtil
  implements XMLStreamConstants
{
  /**
   * Reads events until the closing `getcommercialinfo` tag or the end of the stream, whichever
   * comes first, and keeps the text of any `userid` and `commercialid` elements it meets; other
   * elements are skipped.
   */
  public static GetCommercialInfoRequest readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    String _tempuserid = null;
    String _tempcommercialid = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      // Event type 1 is START_ELEMENT and 2 is END_ELEMENT in XMLStreamConstants.
      if (e.getEventType() == 1) {
        String name = e.asStartElement().getName().getLocalPart();
        // Only the one event right after the start tag is examined. For `<userid/>` that event is
        // the end tag, so the field stays null. If the element appears twice, the later value
        // wins.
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
        ("getcommercialinfo".equals(e.asEndElement().getName().getLocalPart()))) {
        // Stopping here leaves any events after the root element unread in the reader.
        break;
      }
    }
    // Any field that was absent stays null.
    return new GetCommercialInfoRequest(_tempuserid, _tempcommercialid);
  }

  /**
   * Writes an XML declaration, then the root element, then userid and commercialid in that order.
   * A null field is left out completely, which the reader turns back into null.
   */
  public static void writeToXMLStream(GetCommercialInfoRequest model, XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getcommercialinfo");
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
   * Produces the same element layout as writeToXMLStream, but through an event writer.
   */
  public static void writeToXMLEvent(GetCommercialInfoRequest model, XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getcommercialinfo"));
    if (model.getUserid() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if (model.getCommercialid() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
    }
    xmlew.add(StaxUtils.createEndElement("getcommercialinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * model stays null until readXMLEvent has been called.
   */
  public static class GetCommercialInfoRequestStaxModel
    implements StaxRequestModel
  {
    private GetCommercialInfoRequest model;

    public void readXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.model = GetCommercialInfoRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public GetCommercialInfoRequest getModel() {
      return this.model;
    }
  }

  public static class GetCommercialInfoRequestStaxRequest extends HttpClienletStaxRequest
    implements HttpClienletStaxEventRequest
  {
    /**
     * Holds a reference rather than a copy, so changes made to the request before sending show up
     * in the output.
     */
    GetCommercialInfoRequest req;

    public GetCommercialInfoRequestStaxRequest(GetCommercialInfoRequest req)
    {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      GetCommercialInfoRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetCommercialInfoRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
}
