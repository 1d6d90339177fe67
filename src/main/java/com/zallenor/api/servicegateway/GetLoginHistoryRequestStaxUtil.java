/*
 * Converts a login-history request, which carries at most one token, to and from XML whose root
 * element is getloginhistory. readFromXMLEvent pulls StAX events and rebuilds the request, while
 * writeToXMLStream and writeToXMLEvent emit the same element layout through a cursor writer or an
 * event writer. The two nested classes adapt these static methods to the HTTP client request
 * interface and to the receiving side's request model interface, so callers hand over a request
 * object and the matching method is invoked for them.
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

public class GetLoginHistoryRequestStaxUtil implements XMLStreamConstants {
  /**
   * Elements are matched by local name only, so namespaces play no part. The loop stops at the
   * closing getloginhistory tag or, if none arrives, when the reader runs out, returning whatever
   * token was seen; a repeated token element leaves the last value.
   */
  public static GetLoginHistoryRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _temptoken = null;
    XMLEvent e;
    String name;
    XMLEvent next;
    while (xmler.hasNext()) {
      e = xmler.nextEvent();
      switch (e.getEventType()) {
      // Event type 1 is START_ELEMENT in XMLStreamConstants.
      case 1: 
        name = e.asStartElement().getName().getLocalPart();
        if ("token".equals(name)) {
          if (xmler.hasNext()) {
            // Only the single event right after the start tag is taken as the value; an empty
            // token element yields an end event here instead, so the token stays null.
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              _temptoken = next.asCharacters().getData();
            }
          }
        }
        break;
      // Event type 2 is END_ELEMENT; returning here leaves any later events unread in the reader.
      case 2: 
        if ("getloginhistory".equals(e.asEndElement().getName().getLocalPart())) {
          return new GetLoginHistoryRequest(_temptoken);
        }
        break;
      }
    }
    return new GetLoginHistoryRequest(_temptoken);
  }
  
  public static void writeToXMLStream(GetLoginHistoryRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getloginhistory");
    // A null token omits the element entirely, giving just an empty getloginhistory root, which
    // reads back as a null token.
    if (model.getToken() != null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(GetLoginHistoryRequest model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getloginhistory"));
    if (model.getToken() != null) {
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
    }
    xmlew.add(StaxUtils.createEndElement("getloginhistory"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class GetLoginHistoryRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    GetLoginHistoryRequest req;
    
    public GetLoginHistoryRequestStaxRequest(GetLoginHistoryRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      GetLoginHistoryRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetLoginHistoryRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
  
  public static class GetLoginHistoryRequestStaxModel implements StaxRequestModel
  {
    private GetLoginHistoryRequest model;
    
    public void readXMLEvent(XMLEventReader xmler)
      throws XMLStreamException
    {
      this.model = GetLoginHistoryRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetLoginHistoryRequest getModel() {
      return this.model;
    }
  }
}
