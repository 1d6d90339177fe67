/*
 * Converts a GetGroupACLRequest to and from XML whose root element is getacl, with one element for
 * each of the six string fields. readFromXMLEvent builds a request from StAX events.
 * writeToXMLStream and writeToXMLEvent emit the same layout through a stream writer or an event
 * writer. Two nested adapters connect these methods to the HTTP layer. The sending one wraps a
 * request for either writer. The receiving one parses an incoming request and holds it for later
 * retrieval.
 */
package com.zallenor.api.filerelay;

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

/**
 * Implementing XMLStreamConstants gives unqualified access to START_ELEMENT and END_ELEMENT.
 */
public class GetGroupACLRequestStaxUtil implements XMLStreamConstants {


  /**
   * Loops over events until the getacl end tag or the end of input. Each recognised start tag is
   * followed by one event read as its text. Unrecognised elements are passed over.
   */
  public static GetGroupACLRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _temptoken = null;
    // Starts from "system.new", the same default GetGroupACLRequest gives its scrip field, so a
    // request without a scrip element reads back with that value instead of null.
    String _tempscrip = "system.new";
    String _tempuserid = null;
    String _tempisfolder = null;
    String _tempentryid = null;
    String _tempclientset = null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("token".equals(name)) {
          if (xmler.hasNext()) {
            // The consumed event is the end tag when the element is empty, as in <token/>, and
            // then the field keeps its null default.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Every field is kept as raw text with no parsing, so no input value can cause a
              // number-format failure here.
              _temptoken = next.asCharacters().getData();               
            } 
          }
        } else if ("scrip".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempscrip = next.asCharacters().getData();               
            } 
          }
        } else if ("userid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempuserid = next.asCharacters().getData();               
            } 
          }
        } else if ("isfolder".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempisfolder = next.asCharacters().getData();               
            } 
          }
        } else if ("entryid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempentryid = next.asCharacters().getData();               
            } 
          }
        } else if ("clientset".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempclientset = next.asCharacters().getData();               
            } 
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        // Child end tags do not match this name, so only the root getacl closing tag exits the
        // loop.
        if ("getacl".equals(e.asEndElement().getName().getLocalPart())) {
          break;
        }
      }
    }
    // Field order here must match the GetGroupACLRequest constructor parameters: token, scrip,
    // userid, isfolder, entryid, clientset.
    return new GetGroupACLRequest(_temptoken,_tempscrip,_tempuserid,_tempisfolder,_tempentryid,_tempclientset);
  }  
  
  /**
   * Writes a full document with declaration and end into xmlsw. Each child is emitted only when
   * its value is non-null.
   */
  public static void writeToXMLStream(GetGroupACLRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getacl");
    if (model.getToken() != null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    }
    // A scrip set to null is omitted here. Reading that output back yields "system.new", not null,
    // so this round trip does not preserve a null scrip.
    if (model.getScrip() != null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if (model.getIsfolder() != null) {
      xmlsw.writeStartElement("isfolder");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
      xmlsw.writeEndElement();
    }
    if (model.getEntryid() != null) {
      xmlsw.writeStartElement("entryid");
      xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
      xmlsw.writeEndElement();
    }
    if (model.getClientset() != null) {
      xmlsw.writeStartElement("clientset");
      xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  /**
   * Same element order and null checks as writeToXMLStream, but built from events for an
   * XMLEventWriter.
   */
  public static void writeToXMLEvent(GetGroupACLRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getacl"));
    if (model.getToken() != null) {
      StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
    }
    if (model.getScrip() != null) {
      StaxUtils.writeElementAndContent(xmlew,"scrip",model.getScrip());
    }
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
    }
    if (model.getIsfolder() != null) {
      StaxUtils.writeElementAndContent(xmlew,"isfolder",model.getIsfolder());
    }
    if (model.getEntryid() != null) {
      StaxUtils.writeElementAndContent(xmlew,"entryid",model.getEntryid());
    }
    if (model.getClientset() != null) {
      StaxUtils.writeElementAndContent(xmlew,"clientset",model.getClientset());
    }
    xmlew.add(StaxUtils.createEndElement("getacl"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Sending side: it serializes the held request through whichever writer the HTTP client
   * supplies.
   */
  public static class GetGroupACLRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    GetGroupACLRequest req;

    public GetGroupACLRequestStaxRequest(GetGroupACLRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      GetGroupACLRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetGroupACLRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  /**
   * Receiving side: readXMLEvent parses the incoming getacl document into a GetGroupACLRequest.
   */
  public static class GetGroupACLRequestStaxModel implements StaxRequestModel {
  
    private GetGroupACLRequest model;
    
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = GetGroupACLRequestStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetGroupACLRequest getModel() {
      // Returns null until readXMLEvent has been called.
      return model;
    }
  }
}
