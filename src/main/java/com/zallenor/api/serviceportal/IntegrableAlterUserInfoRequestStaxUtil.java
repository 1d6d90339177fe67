/*
 * Converts an IntegrableAlterUserInfoRequest to and from XML rooted at integrablealteruserinfo,
 * with an optional text child for each of its five string fields. Parsing walks the event reader
 * until that root closes and assembles the model from the children it matched. The two writers
 * produce identical layouts, one through an XMLStreamWriter and one through an XMLEventWriter, and
 * both leave out null fields. The nested classes wrap these static methods for the request-model
 * interface and the HTTP client request type.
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

public class IntegrableAlterUserInfoRequestStaxUtil implements javax.xml.stream.XMLStreamConstants{
  
  /**
   * Walks events one at a time, compares each start tag's local name with the five known children,
   * and takes the next event as the value when it is text; unmatched tags are skipped, and a
   * duplicate child keeps the last value.
   */
  public static IntegrableAlterUserInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Temps below begin null, and any child that is absent or textless leaves its field null in
    // the result.
    IntegrableAlterUserInfoRequest model;
    // Temps
    
    String    _tempauthdomain = null;
    
    String    _tempdomainuniqueid = null;
    
    String    _tempnewuserid = null;
    
    String    _tempnewemail = null;
    
    String    _tempnewlanguage = null;
    
    
    
    XMLEvent e;
    String name;
    
    // Start Parsing
    readloop:
    while(xmler.hasNext()) {
      e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        
        name = e.asStartElement().getName().getLocalPart();
        if ("authdomain".equals(name) && xmler.hasNext()) {
          // Exactly one event is consumed after the tag: <authdomain>corp</authdomain> yields
          // corp, but <authdomain/> yields its end tag, so the field stays null.
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempauthdomain = e.asCharacters().getData();
          }
        } else if ("domainuniqueid".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempdomainuniqueid = e.asCharacters().getData();
          }
        } else if ("newuserid".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempnewuserid = e.asCharacters().getData();
          }
        } else if ("newemail".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempnewemail = e.asCharacters().getData();
          }
        } else if ("newlanguage".equals(name) && xmler.hasNext()) {
          e = xmler.nextEvent();
          if (e.isCharacters()) {
            _tempnewlanguage = e.asCharacters().getData();
          }
        }
        
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
        // Parsing ends at the first closing integrablealteruserinfo tag, leaving the reader just
        // past it; if that tag never arrives, the loop runs to the end of the reader.
        if ("integrablealteruserinfo".equals(e.asEndElement().getName().getLocalPart()))
          break readloop;
      }
    }
    // Data Parsed , Build up Model
    
    model = new IntegrableAlterUserInfoRequest(
                   _tempauthdomain,
                   _tempdomainuniqueid,
                   _tempnewuserid,
                   _tempnewemail,
                   _tempnewlanguage
              );
    
    return model;
  }
  
  // Write model as an XML stream
  @SuppressWarnings("unchecked")
  public static void writeToXMLStream(IntegrableAlterUserInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // Writes a complete document, with the XML declaration and the closing of the document, around
    // the integrablealteruserinfo root.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("integrablealteruserinfo");
    
    // A null field produces no element, and a missing element reads back as null; an empty string
    // gives an element with no text, which reads back as null too.
    if (model.getAuthdomain() != null) {
      xmlsw.writeStartElement("authdomain");
      xmlsw.writeCharacters(APIUtils.toString(model.getAuthdomain()));
      xmlsw.writeEndElement();
    }
    
    if (model.getDomainuniqueid() != null) {
      xmlsw.writeStartElement("domainuniqueid");
      xmlsw.writeCharacters(APIUtils.toString(model.getDomainuniqueid()));
      xmlsw.writeEndElement();
    }
    
    if (model.getNewuserid() != null) {
      xmlsw.writeStartElement("newuserid");
      xmlsw.writeCharacters(APIUtils.toString(model.getNewuserid()));
      xmlsw.writeEndElement();
    }
    
    if (model.getNewemail() != null) {
      xmlsw.writeStartElement("newemail");
      xmlsw.writeCharacters(APIUtils.toString(model.getNewemail()));
      xmlsw.writeEndElement();
    }
    
    if (model.getNewlanguage() != null) {
      xmlsw.writeStartElement("newlanguage");
      xmlsw.writeCharacters(APIUtils.toString(model.getNewlanguage()));
      xmlsw.writeEndElement();
    }
    
    xmlsw.writeEndElement();
    
    xmlsw.writeEndDocument();
  
  }
  
  // Write model as XML events
  @SuppressWarnings("unchecked")
  public static void writeToXMLEvent(IntegrableAlterUserInfoRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    // Event-writer counterpart of writeToXMLStream, with the same element order and null checks.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("integrablealteruserinfo"));
    
    if (model.getAuthdomain() != null) {
      StaxUtils.writeElementAndContent(xmlew, "authdomain", model.getAuthdomain());
    }
    
    if (model.getDomainuniqueid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "domainuniqueid", model.getDomainuniqueid());
    }
    
    if (model.getNewuserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "newuserid", model.getNewuserid());
    }
    
    if (model.getNewemail() != null) {
      StaxUtils.writeElementAndContent(xmlew, "newemail", model.getNewemail());
    }
    
    if (model.getNewlanguage() != null) {
      StaxUtils.writeElementAndContent(xmlew, "newlanguage", model.getNewlanguage());
    }
    
    xmlew.add(StaxUtils.createEndElement("integrablealteruserinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  
  }
  
  /**
   * Receiving-side holder that parses one request in readXMLEvent and keeps it for getModel.
   */
  public static class IntegrableAlterUserInfoRequestStaxModel implements StaxRequestModel{
    private IntegrableAlterUserInfoRequest model;
    
    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = IntegrableAlterUserInfoRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * Null until readXMLEvent has been called.
     */
    public IntegrableAlterUserInfoRequest getModel() {
      return model;
    }
  }
  
  /**
   * Client-side wrapper whose two overrides serialize the held request through the matching static
   * writer.
   */
  public static class IntegrableAlterUserInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    IntegrableAlterUserInfoRequest req;
    
    public IntegrableAlterUserInfoRequestStaxRequest(IntegrableAlterUserInfoRequest req) {
      // Stored by reference and must be non-null at write time, because the writers call its
      // getters without a check.
      this.req = req;
    }
    
    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      IntegrableAlterUserInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    
    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      IntegrableAlterUserInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
    
  }
}
