/*
 * Serializes a ReleaseLockResponse to a <releaselock> document with one <status> element through a
 * StAX stream writer or event writer, and parses it back from an event reader. The parser matches
 * the one in ReleaseLockResponseHelper and stops at the closing root tag, but neither writer here
 * flushes. The server-side model wraps a response for output, and the client-side response object
 * fills itself when it is given a reader.
 */
package com.zallenor.api.metadata;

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

public class ReleaseLockResponseStaxUtil implements XMLStreamConstants {

  /**
   * A missing <status> yields 0. Otherwise the first text event after the tag is parsed with
   * Integer.parseInt, so '404' gives 404, while non-numeric or padded text throws
   * NumberFormatException.
   */
  public static ReleaseLockResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); // read value
          if (next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        if ("releaselock".equals(e.asEndElement().getName().getLocalPart())) {
          break;
        }
      }
    }
    return new ReleaseLockResponse(_tempstatus);
  }

  public static void writeToXMLStream(ReleaseLockResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("releaselock");

    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(ReleaseLockResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("releaselock"));

    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));

    xmlew.add(StaxUtils.createEndElement("releaselock"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ReleaseLockResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

    /**
     * The wrapped response must be non-null, because both writers read its status unconditionally.
     */
    public ReleaseLockResponseStaxModel(ReleaseLockResponse model) {
      this.model = model;
    }
    
    private ReleaseLockResponse model;

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ReleaseLockResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ReleaseLockResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }

  public static class ReleaseLockResponseStaxResponse extends HttpClienletStaxResponse {

    /**
     * Stays null until readFromXMLEvent has run, so getResponse must only be called after parsing.
     */
    ReleaseLockResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = ReleaseLockResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public ReleaseLockResponse getResponse() {
      return rsp;
    }
  }
}
