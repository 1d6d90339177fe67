/*
 * Converts a RemailActivationSenderResponse, which carries only an int status, to and from XML
 * under a remailactivationsender root. readFromXMLEvent parses a StAX event stream into a new
 * response, while the two writers emit the same document through either a cursor or an event
 * writer. The nested classes bind these methods to the HTTP layer: one wraps a response for
 * writing, the other keeps a parsed response.
 */
package com.zallenor.api.authenticationbroker;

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

public class RemailActivationSenderResponseStaxUtil implements XMLStreamConstants {
  public static class RemailActivationSenderResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    public RemailActivationSenderResponseStaxModel(RemailActivationSenderResponse model) { this.model = model; }
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { RemailActivationSenderResponseStaxUtil.writeToXMLStream(model, xmlsw); }
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { RemailActivationSenderResponseStaxUtil.writeToXMLEvent(model, xmlew); }
    private RemailActivationSenderResponse model;
  }
  /**
   * getResponse returns null until readFromXMLEvent has been called.
   */
  public static class RemailActivationSenderResponseStaxResponse extends HttpClienletStaxResponse {
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { rsp = RemailActivationSenderResponseStaxUtil.readFromXMLEvent(xmler); }
    public RemailActivationSenderResponse getResponse() { return rsp; }
    RemailActivationSenderResponse rsp;
}
  /**
   * Stops at the remailactivationsender end tag or at the end of the stream. A missing or empty
   * status element leaves status at 0, so 0 cannot be told apart from an absent value. Text that
   * is not an integer makes Integer.parseInt throw NumberFormatException. When status elements
   * repeat, the last one wins.
   */
  public static RemailActivationSenderResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int l_status = 0;
    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_status = Integer.parseInt(xmlEvent.asCharacters().getData());
          continue;
        }
        // skip if not match
        continue;
      }
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
      {
        String name = e.asEndElement().getName().getLocalPart();
        if (!("remailactivationsender".equals(name))) continue;
        break;
      }
    }
    return new RemailActivationSenderResponse(l_status);
  }
  /**
   * status is a primitive int, so it is always written. For example, status 3 becomes
   * <remailactivationsender><status>3</status></remailactivationsender> after the utf-8
   * declaration.
   */
  public static void writeToXMLStream(RemailActivationSenderResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("remailactivationsender");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  /**
   * Event-writer version of writeToXMLStream; keep its element names in step with that method and
   * with the reader.
   */
  public static void writeToXMLEvent(RemailActivationSenderResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("remailactivationsender"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    xmlew.add(StaxUtils.createEndElement("remailactivationsender"));
    xmlew.add(StaxUtils.createEndDocument());
  }
}
