/*
 * Converts a ReactivationResponse to and from an XML document whose root element is aaa and which
 * holds one status element, using the StAX APIs. readFromXMLEvent walks events until the aaa
 * closing tag and parses the status text as an int. writeToXMLStream and writeToXMLEvent build the
 * same document through the stream and event writers. The nested response class stores the parsed
 * object for an HTTP client handler. The nested model class wraps an existing response and hands
 * it to either writer.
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
 * Utility class for Reactivation Response
 */
public class ReactivationResponseStaxUtil implements XMLStreamConstants {
  /**
   * Read from XMLEventReader to construct a <code>ReactivationResponse</code> object
   */
  public static ReactivationResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Stays 0 when no status element with text appears before the aaa closing tag or the end of
    // the stream, so such input yields a response with status 0.
    int _tempstatus = 0;

    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();

      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            // Takes only the event right after the status start tag. For an empty status element
            // this is an end event, so the default is kept. Integer.parseInt throws
            // NumberFormatException on text such as "abc" or " 5".
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
          }
        }

      } else if (e.getEventType() == END_ELEMENT) {
        // Only the aaa closing tag stops the loop, and other end tags such as status pass through.
        // Events after this element are left unread in the reader.
        if ("aaa".equals(e.asEndElement().getName().getLocalPart())) {
          // end of aaa element
          break;
        }
      }
    }

    return new ReactivationResponse(_tempstatus);
  }

  /**
   * Write to XMLStreamWriter to produce XML response/request based on the <code>ReactivationResponse</code>
   */
  public static void writeToXMLStream(ReactivationResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // For status 7 this writes an aaa root containing one status element with text 7.
    // writeToXMLEvent emits the same structure as events.
    xmlsw.writeStartDocument("utf-8", "1.0");

    {
      xmlsw.writeStartElement("aaa");

      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();

      xmlsw.writeEndElement();
    }

    xmlsw.writeEndDocument();
  }

  /**
   * Write to XMLEventWriter to produce XML response/request based on the <code>ReactivationResponse</code>
   */
  public static void writeToXMLEvent(ReactivationResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    {
      xmlew.add(StaxUtils.createStartElement("aaa"));

      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

      xmlew.add(StaxUtils.createEndElement("aaa"));
    }

    xmlew.add(StaxUtils.createEndDocument());
  }

  // Inner RestReponseHandler class
  public static class ReactivationResponseStaxResponse extends HttpClienletStaxResponse {
    ReactivationResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      // rsp is null until the client calls this method, so getResponse gives a result only after
      // the body has been read.
      rsp = ReactivationResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public ReactivationResponse getResponse() {
      return rsp;
    }
  }

  // Inner RestReponseModel class
  public static class ReactivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private ReactivationResponse model;

    public ReactivationResponseStaxModel(ReactivationResponse model) {
      this.model = model;
    }

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ReactivationResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ReactivationResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
