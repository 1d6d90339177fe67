/*
 * Converts a RegisterRequest to and from a register XML element with optional userid, hashpwd and
 * email children, using StAX. readFromXMLEvent scans events up to the register closing tag and
 * picks up the text of each known child, ignoring any other elements. The stream writer and the
 * event writer both leave out null fields, so a field that is null before writing comes back null
 * after reading. The nested request class holds a request for the HTTP client to serialize through
 * either writer. The nested model class fills itself by reading and then exposes the parsed
 * request.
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

/**
 * Utility class for Register Request
 */
public class RegisterRequestStaxUtil implements XMLStreamConstants {
  /**
   * Read from XMLEventReader to construct a <code>RegisterRequest</code> object
   */
  public static RegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Each field stays null when its element is missing or empty, which matches the writers
    // leaving null fields out.
    String _tempuserid = null;
    String _temphashpwd = null;
    String _tempemail = null;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();

      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        if ("userid".equals(name)) {
          if (xmler.hasNext()) {
            // The single event after the start tag is taken as the value. If the element is empty,
            // that event is the end tag and userid stays null. A repeated userid element
            // overwrites the earlier value, and hashpwd and email follow the same pattern.
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempuserid = next.asCharacters().getData();
            }
          }
        } else if ("hashpwd".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _temphashpwd = next.asCharacters().getData();
            }
          }
        } else if ("email".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempemail = next.asCharacters().getData();
            }
          }
        }

      } else if (e.getEventType() == END_ELEMENT) {
        // Stops at the register closing tag, so any events after this element stay in the reader.
        // If that tag never arrives, the loop runs until the reader has no more events.
        if ("register".equals(e.asEndElement().getName().getLocalPart())) {
          // end of register element
          break;
        }
    }
    }

    return new RegisterRequest(_tempuserid, _temphashpwd, _tempemail);
  }

  /**
   * Write to XMLStreamWriter to produce XML response/request based on the <code>RegisterRequest</code>
   */
  public static void writeToXMLStream(RegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");

    {
      xmlsw.writeStartElement("register");

      // A null field produces no element at all. The reader then leaves that field null, so null
      // survives a round trip.
      if (model.getUserid() != null) {
        xmlsw.writeStartElement("userid");
        xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
        xmlsw.writeEndElement();
      }

      if (model.getHashpwd() != null) {
        xmlsw.writeStartElement("hashpwd");
        xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
        xmlsw.writeEndElement();
      }

      if (model.getEmail() != null) {
        xmlsw.writeStartElement("email");
        xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
        xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
    }

    xmlsw.writeEndDocument();
  }

  /**
   * Write to XMLEventWriter to produce XML response/request based on the <code>RegisterRequest</code>
   */
  public static void writeToXMLEvent(RegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    {
      xmlew.add(StaxUtils.createStartElement("register"));

      // Applies the same null checks as writeToXMLStream, so both writers emit the same set of
      // child elements for a given request.
      if (model.getUserid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }

      if (model.getHashpwd() != null) {
        StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
      }

      if (model.getEmail() != null) {
        StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
      }

      xmlew.add(StaxUtils.createEndElement("register"));
    }

    xmlew.add(StaxUtils.createEndDocument());
  }

  // Inner RestRequestHandler class
  public static class RegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    RegisterRequest req;

    /**
     * Stores the reference it is given, so changes made to the request before it is written show
     * up in the output.
     */
    public RegisterRequestStaxRequest(RegisterRequest req) {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  // Inner RestRequestModel class
  public static class RegisterRequestStaxModel implements StaxRequestModel {
  private RegisterRequest model;

    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      // getModel returns null until this method has run against the incoming body.
      this.model = RegisterRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RegisterRequest getModel() {
      return model;
    }
  }
}
