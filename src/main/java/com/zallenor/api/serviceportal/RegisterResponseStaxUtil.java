/*
 * Converts a RegisterResponse to and from a register XML element holding one status int, using
 * StAX. readFromXMLEvent scans events up to the register closing tag and parses the status text.
 * writeToXMLStream and writeToXMLEvent build the same document through the two writer APIs. The
 * nested response class keeps the parsed result for an HTTP client handler. The nested model class
 * wraps a response and delegates to either writer.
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

/**
 * Utility class for Register Response
 */
public class RegisterResponseStaxUtil implements XMLStreamConstants {
  /**
   * Read from XMLEventReader to construct a <code>RegisterResponse</code> object
   */
  public static RegisterResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Stays 0 when status is missing or empty, so such input reads the same as an explicit status
    // of 0.
    int _tempstatus = 0;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();

      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            // Uses only the event directly after the status start tag. Integer.parseInt throws
            // NumberFormatException on non-numeric text or on a value beyond the int range, which
            // ends the read.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
          }
        }

      } else if (e.getEventType() == END_ELEMENT) {
        // The root name register is also the one the request reader stops at. status is accepted
        // at any depth before this closing tag.
        if ("register".equals(e.asEndElement().getName().getLocalPart())) {
          // end of register element
          break;
        }
      }
    }

    return new RegisterResponse(_tempstatus);
  }

  /**
   * Write to XMLStreamWriter to produce XML response/request based on the <code>RegisterResponse</code>
   */
  public static void writeToXMLStream(RegisterResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // Status is a primitive int, so it is written unconditionally. For example, status 3 gives a
    // register root with one status element whose text is 3.
    xmlsw.writeStartDocument("utf-8", "1.0");

    {
      xmlsw.writeStartElement("register");

      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      xmlsw.writeEndElement();
    }

    xmlsw.writeEndDocument();
  }

  /**
   * Write to XMLEventWriter to produce XML response/request based on the <code>RegisterResponse</code>
   */
  public static void writeToXMLEvent(RegisterResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    {
      xmlew.add(StaxUtils.createStartElement("register"));

      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      xmlew.add(StaxUtils.createEndElement("register"));
    }

    xmlew.add(StaxUtils.createEndDocument());
  }

  // Inner RestReponseHandler class
  public static class RegisterResponseStaxResponse extends HttpClienletStaxResponse {
    RegisterResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      // rsp stays null until the client has passed the response body through this method.
      rsp = RegisterResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public RegisterResponse getResponse() {
      return rsp;
    }
  }

  // Inner RestReponseModel class
  public static class RegisterResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private RegisterResponse model;

    public RegisterResponseStaxModel(RegisterResponse model) {
      this.model = model;
    }

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RegisterResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RegisterResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
