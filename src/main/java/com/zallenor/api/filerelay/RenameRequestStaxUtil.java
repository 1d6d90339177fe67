/*
 * Converts RenameRequest values to and from XML rooted at a rename element. The reader pulls
 * events until the closing rename tag and builds a request from whichever child elements it finds.
 * The two writers, one for XMLStreamWriter and one for XMLEventWriter, emit the same children in
 * the same order as a complete document. The nested classes connect these static methods to the
 * HTTP client request type and to the request model interface.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class RenameRequestStaxUtil implements XMLStreamConstants {
  /**
   * Scans until an end element named rename or the end of input. Children are matched by local
   * name only, so namespaces are ignored and a matching name at any depth is taken. Fields with no
   * element keep their starting values: id 0, the booleans false, and the strings other than scrip
   * null.
   */
  public static RenameRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _temptoken = null;

    // A reader sees this default whenever scrip is absent. So a request whose scrip is null is
    // written without a scrip element and reads back as "system.new", not null.
    String _tempscrip = "system.new";

    String _tempuserid = null;

    long _tempid = 0;

    boolean _tempisencrypt = false;

    boolean _tempissharing = false;

    String _tempbase64display = null;

    String _tempcomputerseq = null;

    boolean _tempisgroupaware = false;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("token".equals(name) && xmler.hasNext()) {
          // Consumes the event after the start tag. For an empty element such as <token/> this is
          // the end tag, which is not characters, so the value stays unchanged.
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _temptoken = next.asCharacters().getData();
          continue;
        }
        if ("scrip".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempscrip = next.asCharacters().getData();
          continue;
        }
        if ("userid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempuserid = next.asCharacters().getData();
          continue;
        }
        if ("id".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          // Long.parseLong throws NumberFormatException for text such as "12a" or text with
          // surrounding spaces, and that exception leaves this method.
          if (next.isCharacters())
            _tempid = Long.parseLong(next.asCharacters().getData());
          continue;
        }
        if ("isencrypt".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempisencrypt = StringUtils.toBoolean(next.asCharacters().getData());
          continue;
        }
        if ("issharing".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
          continue;
        }
        // The display element fills the base64display field, and both writers use the same element
        // name for it.
        if ("display".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempbase64display = next.asCharacters().getData();
          continue;
        }
        if ("computerseq".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempcomputerseq = next.asCharacters().getData();
          continue;
        }
        if ("isgroupaware".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
          continue;
        }
        // Other start elements are skipped, but the loop still visits their children, so a known
        // name nested inside them overwrites the value.
        continue;
      }
      if (e.getEventType() == END_ELEMENT) {
        // Only the rename end tag stops the scan; end tags of the other elements are passed over.
        if ("rename".equals(e.asEndElement().getName().getLocalPart()))
          break;
      }
    }
    return new RenameRequest(_temptoken, _tempscrip, _tempuserid, _tempid, _tempisencrypt, _tempissharing, _tempbase64display, _tempcomputerseq, _tempisgroupaware);
  }
  
  /**
   * Writes a whole document, including the XML declaration, so it cannot embed a rename element
   * inside another document. String fields are written only when non-null, while id and the three
   * flags are always written.
   */
  public static void writeToXMLStream(RenameRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("rename");
    if (model.getToken() != null) {
      xmlsw.writeStartElement("token");
      xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
      xmlsw.writeEndElement();
    } 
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
    // Primitives have no null state, so id and the flags appear even at their defaults; an id of 0
    // is still written and reads back as 0.
    xmlsw.writeStartElement("id");
    xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getId())));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("isencrypt");
    xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypt()));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("issharing");
    xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
    xmlsw.writeEndElement();
    if (model.getBase64display() != null) {
      xmlsw.writeStartElement("display");
      xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
      xmlsw.writeEndElement();
    } 
    if (model.getComputerseq() != null) {
      xmlsw.writeStartElement("computerseq");
      xmlsw.writeCharacters(APIUtils.toString(model.getComputerseq()));
      xmlsw.writeEndElement();
    } 
    xmlsw.writeStartElement("isgroupaware");
    xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  /**
   * Emits the same elements in the same order as writeToXMLStream, using event objects. A change
   * to the element list in one writer needs the same change in the other writer and in the reader.
   */
  public static void writeToXMLEvent(RenameRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("rename"));
    if (model.getToken() != null)
      StaxUtils.writeElementAndContent(xmlew, "token", model.getToken()); 
    if (model.getScrip() != null)
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip()); 
    if (model.getUserid() != null)
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid()); 
    StaxUtils.writeElementAndContent(xmlew, "id", Long.valueOf(model.getId()));
    StaxUtils.writeElementAndContent(xmlew, "isencrypt", Boolean.valueOf(model.getIsencrypt()));
    StaxUtils.writeElementAndContent(xmlew, "issharing", Boolean.valueOf(model.getIssharing()));
    if (model.getBase64display() != null)
      StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display()); 
    if (model.getComputerseq() != null)
      StaxUtils.writeElementAndContent(xmlew, "computerseq", model.getComputerseq()); 
    StaxUtils.writeElementAndContent(xmlew, "isgroupaware", Boolean.valueOf(model.getIsgroupaware()));
    xmlew.add(StaxUtils.createEndElement("rename"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  /**
   * Client-side wrapper that holds one request and serializes it through either the stream writer
   * or the event writer method.
   */
  public static class RenameRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    RenameRequest req;
    
    public RenameRequestStaxRequest(RenameRequest req) {
      this.req = req;
    }
    
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RenameRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RenameRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
  
  /**
   * Server-side holder: readXMLEvent parses one request into model, and getModel returns null
   * until that has run.
   */
  public static class RenameRequestStaxModel implements StaxRequestModel {
    private RenameRequest model;

    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.model = RenameRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RenameRequest getModel() {
      return this.model;
    }
  }
}
