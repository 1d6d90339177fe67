/*
 * Converts a RemindUserIdResponse, whose only content is an integer status, to and from XML: a
 * reminduserid element holding one status element. The static reader pulls StAX events until that
 * element closes, and the two static writers emit the same shape through either a stream writer or
 * an event writer. The two nested classes only hold a RemindUserIdResponse and forward to these
 * statics, one for reading a reply and one for writing one.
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

public class RemindUserIdResponseStaxUtil implements XMLStreamConstants {
  /**
   * Consumes events from the reader's current position until the reminduserid end tag or the end
   * of input, so a reader handed over mid-document is left just past that tag. A status element
   * with no text, or no status element at all, leaves the status at 0. Non-numeric text makes
   * Integer.parseInt throw NumberFormatException. Elements are matched by local name only, so
   * namespaces are ignored.
   */
  public static RemindUserIdResponse readFromXMLEvent(XMLEventReader xmler)
      throws XMLStreamException {
    int _tempstatus = 0;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
        }
      } else if (e.getEventType() == END_ELEMENT
          && "reminduserid".equals(e.asEndElement().getName().getLocalPart()))
        break;
    }
    return new RemindUserIdResponse(_tempstatus);
  }

  public static void writeToXMLStream(RemindUserIdResponse model, XMLStreamWriter xmlsw)
      throws XMLStreamException {
    // Each call writes a whole document, declaration included; for status 3 the output is
    // reminduserid containing status with the text 3.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("reminduserid");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(RemindUserIdResponse model, XMLEventWriter xmlew)
      throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("reminduserid"));
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    xmlew.add(StaxUtils.createEndElement("reminduserid"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class RemindUserIdResponseStaxResponse extends HttpClienletStaxResponse {
    /**
     * Stays null until readFromXMLEvent has run, so getResponse returns null before a reply is
     * parsed.
     */
    RemindUserIdResponse rsp = null;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = RemindUserIdResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public RemindUserIdResponse getResponse() {
      return rsp;
    }
  }

  public static class RemindUserIdResponseStaxModel
      implements StaxResponseModel, StaxEventResponseModel {
    private RemindUserIdResponse model;

    public RemindUserIdResponseStaxModel(RemindUserIdResponse model) {
      this.model = model;
    }

    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RemindUserIdResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RemindUserIdResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }
  }
}
