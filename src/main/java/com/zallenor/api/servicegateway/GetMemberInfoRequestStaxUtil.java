/*
 * Converts a member-info request to and from XML under a getmemberinfo root with optional userid
 * and time child elements. readFromXMLEvent walks StAX events to rebuild the request, and the two
 * writers emit the same layout through either a stream writer or an event writer, skipping any
 * null field. The nested request class feeds a request object to the writers when a client sends
 * it, and the nested model class fills itself from a reader on the receiving side.
 */
package com.zallenor.api.servicegateway;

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

public class GetMemberInfoRequestStaxUtil implements XMLStreamConstants {
  /**
   * Elements are matched by local name alone and may come in any order; if a child repeats, the
   * later text overwrites the earlier, and a missing child leaves its field null.
   */
  public static GetMemberInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempuserid = null;
    String _temptime = null;
    XMLEvent e;
    String name;
    XMLEvent next;
    while (xmler.hasNext()) {
      e = xmler.nextEvent();
      switch (e.getEventType()) {
      // Event type 1 is START_ELEMENT.
      case 1: 
        name = e.asStartElement().getName().getLocalPart();
        if ("userid".equals(name)) {
          if (xmler.hasNext()) {
            // Only the one event after the start tag is taken as the value; a self-closed userid
            // yields an end event, so the id stays null.
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempuserid = next.asCharacters().getData();
            }
          }
        }
        else if ("time".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              _temptime = next.asCharacters().getData();
            }
          }
        }
        break;
      // Event type 2 is END_ELEMENT; returning on the closing root tag stops reading so any later
      // events stay in the reader.
      case 2: 
        if ("getmemberinfo".equals(e.asEndElement().getName().getLocalPart())) {
          return new GetMemberInfoRequest(_tempuserid, _temptime);
        }
        break;
      }
    }
    // Reached only if the stream ends without a closing getmemberinfo tag.
    return new GetMemberInfoRequest(_tempuserid, _temptime);
  }
  
  public static void writeToXMLStream(GetMemberInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getmemberinfo");
    // For example, userid "u1" with a null time writes a getmemberinfo root holding only userid
    // u1, and reading that back gives time null again.
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if (model.getTime() != null) {
      xmlsw.writeStartElement("time");
      xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(GetMemberInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getmemberinfo"));
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if (model.getTime() != null) {
      StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
    }
    xmlew.add(StaxUtils.createEndElement("getmemberinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class GetMemberInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    GetMemberInfoRequest req;
    
    public GetMemberInfoRequestStaxRequest(GetMemberInfoRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      GetMemberInfoRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetMemberInfoRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
  
  public static class GetMemberInfoRequestStaxModel implements StaxRequestModel
  {
    private GetMemberInfoRequest model;
    
    public void readXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.model = GetMemberInfoRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetMemberInfoRequest getModel() {
      return this.model;
    }
  }
}
