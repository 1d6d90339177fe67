/*
 * Converts a DeleteSharingACLResponse to and from XML whose root element is deletesharingacl with
 * a single status child. readFromXMLEvent pulls events until that root closes and builds the
 * response from the status it saw. writeToXMLStream and writeToXMLEvent emit the same document
 * through a stream writer or an event writer. The nested response class passes an incoming reader
 * to readFromXMLEvent and keeps the result, while the nested model wraps an existing response so
 * either writer can serialize it.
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

public class DeleteSharingACLResponseStaxUtil implements XMLStreamConstants {
  /**
   * A missing or empty status element leaves the result at 0, because an empty element is followed
   * by an END_ELEMENT rather than characters. Only the first characters event after the start tag
   * is parsed, and text that is not an integer, such as "ok", makes Integer.parseInt throw
   * NumberFormatException.
   */
  public static DeleteSharingACLResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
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
        // Stopping at the root's end tag leaves any later events in the reader unread; with no
        // such tag the loop runs to the end of input.
        if("deletesharingacl".equals(name)) {
          break;
        }
      }
    }
    return new DeleteSharingACLResponse(_tempstatus);
  }
  
  public static void writeToXMLStream(DeleteSharingACLResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("deletesharingacl");
    xmlsw.writeStartElement("status");
    // The status is a primitive int, so it has no null case and this element is written every
    // time.
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(DeleteSharingACLResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("deletesharingacl"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    xmlew.add(StaxUtils.createEndElement("deletesharingacl"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class DeleteSharingACLResponseStaxResponse extends HttpClienletStaxResponse {
    DeleteSharingACLResponse rsp;
    
    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = DeleteSharingACLResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * rsp stays null until readFromXMLEvent has run, so calling this first returns null.
     */
    public DeleteSharingACLResponse getResponse() {
      return rsp;
    }
  }
  
  public static class DeleteSharingACLResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private DeleteSharingACLResponse model;
    
    public DeleteSharingACLResponseStaxModel(DeleteSharingACLResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      DeleteSharingACLResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      DeleteSharingACLResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
