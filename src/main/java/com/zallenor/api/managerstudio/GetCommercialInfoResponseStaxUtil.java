/*
 * Converts a commercial-info response between its fields and a `getcommercialinfo` XML document. A
 * static reader collects the status and four string fields from StAX events. Two static writers
 * emit the same layout through either a stream writer or an event writer. Two nested adapters
 * connect these helpers to the HTTP layer: one reads a received response, the other wraps a
 * response model so it can be written.
 */
package com.zallenor.api.managerstudio;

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

public class GetCommercialInfoResponseStaxUtil
  implements XMLStreamConstants
{
  /**
   * Scans events until the closing `getcommercialinfo` tag or the end of the stream, filling
   * status and the four string fields from the single text event that follows each matching start
   * tag. Elements it does not recognise are skipped, and a repeated element overwrites the earlier
   * value.
   */
  public static GetCommercialInfoResponse readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException
  {
    // Stays 0 if no status element is found, or if the status element has no text.
    int _tempstatus = 0;
    String _tempuserquota = null;
    String _tempmembercount = null;
    String _tempmaxusercount = null;
    String _tempregisterdate = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == 1) {
        String name = e.asStartElement().getName().getLocalPart();
        if (("status".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Integer.parseInt throws NumberFormatException, not XMLStreamException, on text such
            // as "ok" or " 1" (with its leading space), so that failure escapes this method's
            // declared throws.
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        } else if (("userquota".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempuserquota = next.asCharacters().getData();
          }
        } else if (("membercount".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmembercount = next.asCharacters().getData();
          }
        } else if (("maxusercount".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmaxusercount = next.asCharacters().getData();
          }
        } else if (("registerdate".equals(name)) && (xmler.hasNext())) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempregisterdate = next.asCharacters().getData();
          }
        }
      }
      else if ((e.getEventType() == 2) && 
        ("getcommercialinfo".equals(e.asEndElement().getName().getLocalPart()))) {
        break;
      }
    }
    // Strings that were not found stay null, and status stays 0.
    return new GetCommercialInfoResponse(_tempstatus, _tempuserquota, _tempmembercount, _tempmaxusercount, _tempregisterdate);
  }

  /**
   * Always writes status, even when it is 0, because it is a primitive. The four string fields are
   * each written only when not null, in a fixed order, between an XML declaration and the closing
   * root tag.
   */
  public static void writeToXMLStream(GetCommercialInfoResponse model, XMLStreamWriter xmlsw)
    throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getcommercialinfo");
    xmlsw.writeStartElement("status");
    // The int is boxed so it can go through APIUtils.toString like the string fields do.
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    if (model.getUserquota() != null) {
      xmlsw.writeStartElement("userquota");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserquota()));
      xmlsw.writeEndElement();
    }
    if (model.getMembercount() != null) {
      xmlsw.writeStartElement("membercount");
      xmlsw.writeCharacters(APIUtils.toString(model.getMembercount()));
      xmlsw.writeEndElement();
    }
    if (model.getMaxusercount() != null) {
      xmlsw.writeStartElement("maxusercount");
      xmlsw.writeCharacters(APIUtils.toString(model.getMaxusercount()));
      xmlsw.writeEndElement();
    }
    if (model.getRegisterdate() != null) {
      xmlsw.writeStartElement("registerdate");
      xmlsw.writeCharacters(APIUtils.toString(model.getRegisterdate()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Writes the same layout as writeToXMLStream, but through an event writer; status is again
   * always present.
   */
  public static void writeToXMLEvent(GetCommercialInfoResponse model, XMLEventWriter xmlew)
    throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getcommercialinfo"));
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    if (model.getUserquota() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "userquota", model.getUserquota());
    }
    if (model.getMembercount() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "membercount", model.getMembercount());
    }
    if (model.getMaxusercount() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "maxusercount", model.getMaxusercount());
    }
    if (model.getRegisterdate() != null)
    {
      StaxUtils.writeElementAndContent(xmlew, "registerdate", model.getRegisterdate());
    }
    xmlew.add(StaxUtils.createEndElement("getcommercialinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * rsp is null until readFromXMLEvent has been called on this instance.
   */
  public static class GetCommercialInfoResponseStaxResponse extends HttpClienletStaxResponse
  {
    GetCommercialInfoResponse rsp;

    public void readFromXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.rsp = GetCommercialInfoResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public GetCommercialInfoResponse getResponse()
    {
      return this.rsp;
    }
  }

  /**
   * Wraps an already built response so that either writer can emit it; the stored model is a
   * reference, not a copy.
   */
  public static class GetCommercialInfoResponseStaxModel
    implements StaxResponseModel, StaxEventResponseModel
  {
    private GetCommercialInfoResponse model;

    public GetCommercialInfoResponseStaxModel(GetCommercialInfoResponse model)
    {
      this.model = model;
    }

    public void writeXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException
    {
      GetCommercialInfoResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetCommercialInfoResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }
}
