/*
 * Converts an InitAttachableAreaRequest to and from XML whose root element is initattachablearea,
 * with one optional text child for each of its five string fields. readFromXMLEvent pulls events
 * until that root closes and builds the model from whatever children it saw. writeToXMLStream and
 * writeToXMLEvent emit the same layout through a stream writer or an event writer, skipping null
 * fields. The nested classes adapt these static methods to the request-model and HTTP client
 * request interfaces, each holding one model instance.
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

public class InitAttachableAreaRequestStaxUtil implements javax.xml.stream.XMLStreamConstants{
  
  /**
   * Scans forward event by event, matches child start tags by local name only, and takes the text
   * event that follows as the value; unknown names are passed over, and a repeated child
   * overwrites the earlier value.
   */
  public static InitAttachableAreaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Each temp below starts null and stays null when its element is missing or has no text, so
    // the built model may carry null in any field.
    InitAttachableAreaRequest model;
    // Temps
    
    String    _tempuserid = null;
    
    String    _temppasswd = null;
    
    String    _tempareaguid = null;
    
    String    _tempattachableareaname = null;
    
    String    _tempdevicemanagerhost = null;
    
    
    
    XMLEvent e;
    String name;
    
    // Start Parsing
    readloop:
    while(xmler.hasNext()) {
      e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        
        name = e.asStartElement().getName().getLocalPart();
        if ("userid".equals(name) && xmler.hasNext()) {
          // Only the one event right after the start tag is read: for <userid>abc</userid> that is
          // the text abc, while for <userid/> it is the end tag, which is consumed and leaves the
          // field null.
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempuserid = e.asCharacters().getData();
          }
        } else if ("passwd".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _temppasswd = e.asCharacters().getData();
          }
        } else if ("areaguid".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempareaguid = e.asCharacters().getData();
          }
        } else if ("attachableareaname".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempattachableareaname = e.asCharacters().getData();
          }
        } else if ("devicemanagerhost".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempdevicemanagerhost = e.asCharacters().getData();
          }
        }
        
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
        // Stops at the first closing tag named initattachablearea, leaving the reader just past
        // it; with no such tag the loop runs until the reader is exhausted.
        if ("initattachablearea".equals(e.asEndElement().getName().getLocalPart()))
          break readloop;
      }
    }
    // Data Parsed , Build up Model
    
    model = new InitAttachableAreaRequest(
                   _tempuserid,
                   _temppasswd,
                   _tempareaguid,
                   _tempattachableareaname,
                   _tempdevicemanagerhost
              );
    
    return model;
  }
  
  // Write model as an XML stream
  @SuppressWarnings("unchecked")
  public static void writeToXMLStream(InitAttachableAreaRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // Emits a whole document, from the XML declaration to its end, around the initattachablearea
    // root.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("initattachablearea");
    
    // Null fields are left out rather than written empty, and readFromXMLEvent turns a missing
    // child back into null; an empty string is written as an element with no text, which also
    // reads back as null.
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    
    if (model.getPasswd() != null) {
      xmlsw.writeStartElement("passwd");
      xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
      xmlsw.writeEndElement();
    }
    
    if (model.getAreaguid() != null) {
      xmlsw.writeStartElement("areaguid");
      xmlsw.writeCharacters(APIUtils.toString(model.getAreaguid()));
      xmlsw.writeEndElement();
    }
    
    if (model.getAttachableareaname() != null) {
      xmlsw.writeStartElement("attachableareaname");
      xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaname()));
      xmlsw.writeEndElement();
    }
    
    if (model.getDevicemanagerhost() != null) {
      xmlsw.writeStartElement("devicemanagerhost");
      xmlsw.writeCharacters(APIUtils.toString(model.getDevicemanagerhost()));
      xmlsw.writeEndElement();
    }
    
    xmlsw.writeEndElement();
    
    xmlsw.writeEndDocument();
  
  }
  
  // Write model as XML events
  @SuppressWarnings("unchecked")
  public static void writeToXMLEvent(InitAttachableAreaRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    // Produces the same element layout as writeToXMLStream, with the same per-field null checks,
    // through StaxUtils event helpers.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("initattachablearea"));
    
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    
    if (model.getPasswd() != null) {
      StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
    }
    
    if (model.getAreaguid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "areaguid", model.getAreaguid());
    }
    
    if (model.getAttachableareaname() != null) {
      StaxUtils.writeElementAndContent(xmlew, "attachableareaname", model.getAttachableareaname());
    }
    
    if (model.getDevicemanagerhost() != null) {
      StaxUtils.writeElementAndContent(xmlew, "devicemanagerhost", model.getDevicemanagerhost());
    }
    
    xmlew.add(StaxUtils.createEndElement("initattachablearea"));
    xmlew.add(StaxUtils.createEndDocument());
  
  }
  
  /**
   * Receiving side: readXMLEvent parses one request from the reader and keeps it for getModel.
   */
  public static class InitAttachableAreaRequestStaxModel implements StaxRequestModel{
    private InitAttachableAreaRequest model;
    
    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = InitAttachableAreaRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * Returns null until readXMLEvent has run.
     */
    public InitAttachableAreaRequest getModel() {
      return model;
    }
  }
  
  /**
   * Sending side: lets an HTTP client serialize the held request through either writer type, with
   * both overrides delegating to the static writers.
   */
  public static class InitAttachableAreaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    InitAttachableAreaRequest req;
    
    public InitAttachableAreaRequestStaxRequest(InitAttachableAreaRequest req) {
      // Held by reference; it must be non-null when written, because the writers call its getters
      // directly.
      this.req = req;
    }
    
    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      InitAttachableAreaRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    
    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      InitAttachableAreaRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
    
  }
}
