/*
 * Converts a RemailActivationSenderRequest to and from XML under a remailactivationsender root.
 * readFromXMLEvent rebuilds a request from a StAX event stream, and the two writers produce the
 * same one-element document through either a cursor or an event writer. The nested classes connect
 * these static methods to the HTTP layer: one parses an incoming request and keeps it, the other
 * wraps a request to be written.
 */
package com.zallenor.api.authenticationbroker;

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

public class RemailActivationSenderRequestStaxUtil implements XMLStreamConstants {
  /**
   * getModel returns null until readXMLEvent has run.
   */
  public static class RemailActivationSenderRequestStaxModel implements StaxRequestModel {
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { model = RemailActivationSenderRequestStaxUtil.readFromXMLEvent(xmler); }
    public RemailActivationSenderRequest getModel() { return model; }
    private RemailActivationSenderRequest model;
  }
  /**
   * Holds the request given at construction; both write methods delegate to the static writers of
   * this class.
   */
  public static class RemailActivationSenderRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    public RemailActivationSenderRequestStaxRequest(RemailActivationSenderRequest req) { this.req = req; }
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { RemailActivationSenderRequestStaxUtil.writeToXMLStream(req, xmlsw); }
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { RemailActivationSenderRequestStaxUtil.writeToXMLEvent(req, xmlew); }
    RemailActivationSenderRequest req;
}
  /**
   * Reads until the remailactivationsender end tag or the end of the stream, and always returns a
   * new request. A userid element is matched by local name at any depth. If it is absent or empty,
   * as in <remailactivationsender><userid/></remailactivationsender>, userid stays null. The
   * response reader uses the same root name, so this one also stops at a response's closing tag.
   */
  public static RemailActivationSenderRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String l_userid = null;
    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();
        if ("userid".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_userid = xmlEvent.asCharacters().getData();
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
    return new RemailActivationSenderRequest(l_userid);
  }
  /**
   * userid is left out entirely when null, and the reader turns that absence back into null.
   */
  public static void writeToXMLStream(RemailActivationSenderRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("remailactivationsender");
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  public static void writeToXMLEvent(RemailActivationSenderRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("remailactivationsender"));
    if (model.getUserid() != null) StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    xmlew.add(StaxUtils.createEndElement("remailactivationsender"));
    xmlew.add(StaxUtils.createEndDocument());
  }
}
