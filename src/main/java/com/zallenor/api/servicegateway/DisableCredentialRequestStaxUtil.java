/*
 * Maps a DisableCredentialRequest to and from XML rooted at disablecredential with an optional
 * userid child. readFromXMLEvent builds the request from an event reader, and writeToXMLStream and
 * writeToXMLEvent produce the same document through a stream writer or an event writer. The nested
 * request class hands its request to either writer when it is sent. The nested model runs the
 * reader on an incoming document and keeps the request it builds.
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

public class DisableCredentialRequestStaxUtil implements XMLStreamConstants {
  /**
   * A userid element that is absent or empty leaves the id null, and only the first characters
   * event after its start tag is taken. The loop ends at the disablecredential end tag or at the
   * end of input, whichever comes first.
   */
  public static DisableCredentialRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempuserid = null;
    while(xmler.hasNext()) {
      final XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        final String name = e.asStartElement().getName().getLocalPart();
        // The hasNext check stops nextEvent from being called when the start tag is the last event
        // in the input.
        if("userid".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempuserid = next.asCharacters().getData();
          }
        }
      } else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if("disablecredential".equals(name)) {
          break;
        }
      }
    }
    return new DisableCredentialRequest(_tempuserid);
  }
  
  public static void writeToXMLStream(DisableCredentialRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("disablecredential");
    // A null id leaves out the userid element entirely, so reading the output back gives null
    // again.
    if(model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(DisableCredentialRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("disablecredential"));
    // This applies the same null rule as the stream writer, so the two writers produce documents
    // of the same shape.
    if(model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    xmlew.add(StaxUtils.createEndElement("disablecredential"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class DisableCredentialRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    DisableCredentialRequest req;
    
    public DisableCredentialRequestStaxRequest(DisableCredentialRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      DisableCredentialRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      DisableCredentialRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
  
  public static class DisableCredentialRequestStaxModel implements StaxRequestModel {
    private DisableCredentialRequest model;
    
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = DisableCredentialRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * model is null until readXMLEvent has run, and each later call replaces it with a newly built
     * request.
     */
    public DisableCredentialRequest getModel() {
      return model;
    }
  }
}
