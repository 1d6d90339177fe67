/*
 * Maps an EarnTokenRequest to and from XML whose root element is aaa, holding up to four optional
 * children: userid, customeruniqueid, groupname and authdomain. readFromXMLEvent collects each
 * child's text until the aaa end tag and builds the request. writeToXMLStream and writeToXMLEvent
 * write the same shape through a stream writer or an event writer and skip any null field. The
 * nested request class sends a request through either writer, and the nested model reads an
 * incoming document into a request.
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

public class EarnTokenRequestStaxUtil implements XMLStreamConstants {
  /**
   * Children may come in any order. A name seen twice keeps its later value, and one that is
   * absent or empty stays null. Each branch consumes the event after the start tag and takes only
   * a first characters event. For example, with <groupname>a</groupname> groupname becomes "a",
   * and the end tag that follows is read as a plain END_ELEMENT that is not the root.
   */
  public static EarnTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempuserid = null;
    String _tempcustomeruniqueid = null;
    String _tempgroupname = null;
    String _tempauthdomain = null;
    while(xmler.hasNext()) {
      final XMLEvent e = xmler.nextEvent();
      if(e.getEventType() == START_ELEMENT) {
        final String name = e.asStartElement().getName().getLocalPart();
        // The hasNext check stops nextEvent from being called when a start tag is the last event
        // in the input.
        if("userid".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempuserid = next.asCharacters().getData();
          }
        } else if("customeruniqueid".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempcustomeruniqueid = next.asCharacters().getData();
          }
        } else if("groupname".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempgroupname = next.asCharacters().getData();
          }
        } else if("authdomain".equals(name) && xmler.hasNext()) {
          final XMLEvent next = xmler.nextEvent();
          if(next.isCharacters()) {
            _tempauthdomain = next.asCharacters().getData();
          }
        }
      } else if(e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Only the local name is compared, so any prefix on the root is ignored; without this tag
        // the loop simply runs to the end of input.
        if("aaa".equals(name)) {
          break;
        }
      }
    }
    return new EarnTokenRequest(_tempuserid, _tempcustomeruniqueid, _tempgroupname, _tempauthdomain);
  }
  
  public static void writeToXMLStream(EarnTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("aaa");
    // Each null field is left out, and the reader turns an absent element back into null, so nulls
    // survive a round trip. Output keeps the order userid, customeruniqueid, groupname,
    // authdomain.
    if(model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if(model.getCustomeruniqueid() != null) {
      xmlsw.writeStartElement("customeruniqueid");
      xmlsw.writeCharacters(APIUtils.toString(model.getCustomeruniqueid()));
      xmlsw.writeEndElement();
    }
    if(model.getGroupname() != null) {
      xmlsw.writeStartElement("groupname");
      xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
      xmlsw.writeEndElement();
    }
    if(model.getAuthdomain() != null) {
      xmlsw.writeStartElement("authdomain");
      xmlsw.writeCharacters(APIUtils.toString(model.getAuthdomain()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(EarnTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("aaa"));
    if(model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if(model.getCustomeruniqueid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "customeruniqueid", model.getCustomeruniqueid());
    }
    if(model.getGroupname() != null) {
      StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
    }
    if(model.getAuthdomain() != null) {
      StaxUtils.writeElementAndContent(xmlew, "authdomain", model.getAuthdomain());
    }
    xmlew.add(StaxUtils.createEndElement("aaa"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class EarnTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    EarnTokenRequest req;
    
    public EarnTokenRequestStaxRequest(EarnTokenRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      EarnTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      EarnTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
  
  public static class EarnTokenRequestStaxModel implements StaxRequestModel {
    private EarnTokenRequest model;
    
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = EarnTokenRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    /**
     * model stays null until readXMLEvent has run, and each later call replaces it with a newly
     * built request.
     */
    public EarnTokenRequest getModel() {
      return model;
    }
  }
}
