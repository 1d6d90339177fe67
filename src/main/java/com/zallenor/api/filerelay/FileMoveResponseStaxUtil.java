/*
 * Converts FileMoveResponse to and from a "move" XML document, using the same root element name as
 * the move request. The reader collects status, scrip and message until the closing move tag; the
 * stream and event writers produce identical element sequences. Status is always written, while
 * scrip and message appear only when non-null, so a null field reads back as null. The nested
 * classes adapt this for the client side, which stores a parsed response, and for the model side,
 * which writes a response it was given.
 */
package com.zallenor.api.filerelay;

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

public class FileMoveResponseStaxUtil implements XMLStreamConstants {

  /**
   * Each recognized start tag takes only the next event as its text. Defaults are status 0 and
   * null strings when an element is missing or empty.
   */
  public static FileMoveResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int status = 0;
    String scrip = null;
    String message = null;
    
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // "200" becomes 200. Text that is empty of digits, non-numeric, padded with
            // whitespace, or outside the int range throws NumberFormatException.
            status = Integer.parseInt(next.asCharacters().getData());
          }
        }
        else if ("scrip".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            scrip = next.asCharacters().getData();
          }
        }
        else if ("message".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            message = next.asCharacters().getData();
          }
        }
      }
      else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
        String name= e.asEndElement().getName().getLocalPart();
        // Only the first </move> ends the read; if none appears, reading runs to the end of the
        // stream.
        if ("move".equals(name)) {
          break;
        }
      }
    } // end while
    
    return new FileMoveResponse(status,scrip,message);
  }

  /**
   * Status is a primitive int and is always written, so a status of 0 appears as
   * <status>0</status>.
   */
  public static void writeToXMLStream(FileMoveResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("move");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    
    if (model.getScrip()!=null) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    
    if (model.getMessage()!=null) {
      xmlsw.writeStartElement("message");
      xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
      xmlsw.writeEndElement();
    }
    
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(FileMoveResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("move"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    
    if (model.getScrip()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
    }
    
    if (model.getMessage()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
    }
    
    xmlew.add(StaxUtils.createEndElement("move"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  /**
   * rsp is null until readFromXMLEvent has been called; getResponse returns whatever the latest
   * read produced.
   */
  public static class FileMoveResponseStaxResponse extends HttpClienletStaxResponse {
    FileMoveResponse rsp;
    
    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = FileMoveResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public FileMoveResponse getResponse() {
      return rsp;
    }
  }

  /**
   * Wraps the response passed to the constructor. Both write methods delegate to the matching
   * static writer, so the output is the same whichever writer type the caller uses.
   */
  public static class FileMoveResponseStaxModel 
      implements StaxResponseModel,StaxEventResponseModel {
    private FileMoveResponse model;
    
    public FileMoveResponseStaxModel(FileMoveResponse model) {
      this.model = model;
    }
    
    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      FileMoveResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      FileMoveResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
