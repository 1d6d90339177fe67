/*
 * Converts a DisableCredentialResponse to and from XML rooted at disablecredential with one status
 * child. readFromXMLEvent scans events until that root closes and builds the response. The two
 * writers emit the same document with a stream writer or an event writer. The nested response
 * class stores what the reader returns, and the nested model wraps an existing response for either
 * writer. The root name is the same as the one the request uses, so the root alone does not tell a
 * request from a response.
 */
package com.zallenor.api.servicegateway;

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

public class DisableCredentialResponseStaxUtil implements XMLStreamConstants {
  /**
   * An absent or empty status leaves 0, since an empty element gives an END_ELEMENT where
   * characters would be. Only the first characters event is parsed, and non-numeric text such as
   * "ok" makes Integer.parseInt throw NumberFormatException.
   */
  public static DisableCredentialResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    while(xmler.hasNext()) {
      final XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        final String name = e.asStartElement().getName().getLocalPart();
        if("status".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
      } else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Only the local name is compared, and ending here leaves later events unread; without
        // this tag the loop runs to the end of input.
        if("disablecredential".equals(name)) {
          break;
        }
      }
    }
    return new DisableCredentialResponse(_tempstatus);
  }
  
  public static void writeToXMLStream(DisableCredentialResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("disablecredential");
    // status is a primitive int with no null case, so this element is always written.
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(DisableCredentialResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("disablecredential"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    xmlew.add(StaxUtils.createEndElement("disablecredential"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class DisableCredentialResponseStaxResponse extends HttpClienletStaxResponse {
    DisableCredentialResponse rsp;
    
    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = DisableCredentialResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * rsp stays null until readFromXMLEvent has run, so calling this first returns null.
     */
    public DisableCredentialResponse getResponse() {
      return rsp;
    }
  }
  
  public static class DisableCredentialResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private DisableCredentialResponse model;
    
    public DisableCredentialResponseStaxModel(DisableCredentialResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      DisableCredentialResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      DisableCredentialResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
