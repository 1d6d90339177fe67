/*
 * Converts an InitAttachableAreaResponse to and from XML with root element initattachablearea and
 * two numeric children, status and attachableareaid. The reader parses their text with
 * Integer.parseInt and Long.parseLong. Both writers always emit both children, because the fields
 * are primitives and have no null case. Nested classes bind these static methods to the
 * server-side response-model interfaces and to the HTTP client response type.
 */
package com.zallenor.api.serviceportal;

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

public class InitAttachableAreaResponseStaxUtil implements javax.xml.stream.XMLStreamConstants
{
	
  /**
   * A child that is absent leaves its temp at 0, so a missing status and an explicit 0 give the
   * same result.
   */
  public static InitAttachableAreaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    InitAttachableAreaResponse model;
    // Temps
    
    int _tempstatus = 0;
    
    long _tempattachableareaid = 0L;
    
    
    XMLEvent e;
    String name;
    
    // Start Parsing
    readloop:
    while(xmler.hasNext()) {
      e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        
        name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            // The text must be a plain decimal int: content such as " 7" or "abc" makes parseInt
            // throw NumberFormatException, which is unchecked and leaves this method uncaught.
            _tempstatus = Integer.parseInt(e.asCharacters().getData());
          }
        } else if ("attachableareaid".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            // The same rule applies here with the full long range, so 9999999999 parses even
            // though it would overflow an int.
            _tempattachableareaid = Long.parseLong(e.asCharacters().getData());
          }
        }
        
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
        // The response uses the same root name as the request, so the loop ends at the same
        // closing tag.
        if ("initattachablearea".equals(e.asEndElement().getName().getLocalPart()))
          break readloop;
      }
    }
    // Data Parsed , Build up Model
    
    model = new InitAttachableAreaResponse(
                   _tempstatus,
                   _tempattachableareaid
              );
    
    return model;
  }
  
  // Write model as an XML stream
  @SuppressWarnings("unchecked")
  public static void writeToXMLStream(InitAttachableAreaResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("initattachablearea");
    
    // Written unconditionally, so status 0 still produces <status>0</status>.
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    
    xmlsw.writeStartElement("attachableareaid");
    xmlsw.writeCharacters(APIUtils.toString(model.getAttachableareaid()));
    xmlsw.writeEndElement();
    
    xmlsw.writeEndElement();
    
    xmlsw.writeEndDocument();
  
  }
  
  // Write model as XML events
  @SuppressWarnings("unchecked")
  public static void writeToXMLEvent(InitAttachableAreaResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("initattachablearea"));
    
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    
    StaxUtils.writeElementAndContent(xmlew, "attachableareaid", model.getAttachableareaid());
    
    xmlew.add(StaxUtils.createEndElement("initattachablearea"));
    xmlew.add(StaxUtils.createEndDocument());
  
  }
  
  /**
   * Server-side adapter that holds the response passed at construction and writes it through
   * whichever writer the caller supplies.
   */
  public static class InitAttachableAreaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private InitAttachableAreaResponse model;
    
    public InitAttachableAreaResponseStaxModel(InitAttachableAreaResponse model) {
      this.model = model;
    }
    
    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      InitAttachableAreaResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }
    
    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      InitAttachableAreaResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
  
  public static class InitAttachableAreaResponseStaxResponse extends HttpClienletStaxResponse {
    InitAttachableAreaResponse rsp;
    
    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = InitAttachableAreaResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * Null until readFromXMLEvent has run.
     */
    public InitAttachableAreaResponse getResponse() {
      return rsp;
    }
  }
}
