/*
 * Converts an ActivationResponse to and from StAX XML laid out as an activation root holding a
 * status element and an optional message element. The reader walks events until the closing
 * activation tag and builds the response from what it found. The two writers emit the same layout,
 * one through the cursor API and one through the event API. The nested classes only delegate to
 * these static methods, so a layout change made here reaches both of them.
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

public class ActivationResponseStaxUtil implements XMLStreamConstants {

  /**
   * Fields missing from the input keep their defaults: status 0 and message null. Only the single
   * event right after a start tag is taken as its text, so an empty element such as <message/>
   * also keeps the default.
   */
  public static ActivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    String _tempmessage = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
        String name =  e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Integer.parseInt throws the unchecked NumberFormatException on text such as "ok" or
            // " 5", and that exception leaves this method.
            _tempstatus =  Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("message".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempmessage = next.asCharacters().getData();
          }
        }
      } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT
          && "activation".equals(e.asEndElement().getName().getLocalPart())) {
        // Stopping here leaves any later events in the reader for the caller to consume.
        break;
      }
    }
    // For example, <activation><status>3</status></activation> yields status 3 and message null.
    return new ActivationResponse(_tempstatus, _tempmessage);
  }
  
  public static void writeToXMLStream(ActivationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // A document declaration is written first, so the output is a whole document and not a
    // fragment to embed in another.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("activation");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    // A null message writes no element, and reading that output back gives null again, so the
    // round trip keeps the value.
    if (model.getMessage() != null) {
      xmlsw.writeStartElement("message");
      xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * This writes the same element order as writeToXMLStream, so either writer's output parses the
   * same way.
   */
  public static void writeToXMLEvent(ActivationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("activation"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    if (model.getMessage() != null) {
      StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
    }
    xmlew.add(StaxUtils.createEndElement("activation"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Holds one response and hands it to whichever writer the framework calls.
   */
  public static class ActivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private ActivationResponse model;

    public ActivationResponseStaxModel(ActivationResponse model) {
      this.model = model;
    }

    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ActivationResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ActivationResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }

  /**
   * rsp stays null until readFromXMLEvent has run, so getResponse must only be called after
   * parsing.
   */
  public static class ActivationResponseStaxResponse extends HttpClienletStaxResponse {
    ActivationResponse rsp;

    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = ActivationResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public ActivationResponse getResponse() { return rsp; }
  }
}
