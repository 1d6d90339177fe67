/*
 * Maps a RequestServiceGatewayRequest to and from an XML document rooted at requestservicegateway,
 * with one child element per field. The nested client and os elements are handled by
 * ClientStaxUtil and OSStaxUtil. readFromXMLEvent walks StAX events, fills local defaults and
 * builds the request at the end, while writeToXMLStream and writeToXMLEvent emit the same children
 * in the same order through the two StAX writer styles. Of the nested classes, one wraps the
 * reader for incoming requests and the other wraps a request for sending through either writer.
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

public class RequestServiceGatewayRequestStaxUtil implements XMLStreamConstants {
  /**
   * Reads from the current position until the requestservicegateway end tag or the end of input.
   * Elements are matched by local name and may come in any order, and a repeated element
   * overwrites the earlier value.
   */
  public static RequestServiceGatewayRequest readFromXMLEvent(XMLEventReader xmler)
      throws XMLStreamException {
    // These defaults mirror the no-argument constructor of RequestServiceGatewayRequest, so any
    // child left out of the XML keeps its default value.
    String _tempuserid = null;
    String _temphashpwd = null;
    String _temppassword = null;
    String _tempdomain = null;
    int _tempignoredomain = 0;
    String _templanguage = null;
    // For example, a model whose service is null is written without a service element and reads
    // back with service "1". Likewise a null client or os is omitted on write and comes back as a
    // new instance.
    String _tempservice = "1";
    Client _tempclient = new Client();
    OS _tempos = new OS();
    long _temptime = 0L;
    String _tempbrand = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("userid".equals(name) && xmler.hasNext()) {
          // For each text field only the single event after the start tag is taken. If that event
          // is not character data, as with an empty element whose next event is its own end tag,
          // the field keeps its default.
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempuserid = next.asCharacters().getData();
        } else if ("hashpwd".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _temphashpwd = next.asCharacters().getData();
        } else if ("password".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _temppassword = next.asCharacters().getData();
        } else if ("domain".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempdomain = next.asCharacters().getData();
        } else if ("ignoredomain".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          // Text that is not a valid int, including text with surrounding whitespace, makes
          // parseInt throw NumberFormatException and aborts the whole read.
          if (next.isCharacters())
            _tempignoredomain = Integer.parseInt(next.asCharacters().getData());
        } else if ("language".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _templanguage = next.asCharacters().getData();
        } else if ("service".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempservice = next.asCharacters().getData();
        } else if ("client".equals(name) && xmler.hasNext()) {
          // The reader is handed over positioned just after the client start tag, and the loop
          // resumes from wherever ClientStaxUtil.readFromXMLEvent stops consuming.
          _tempclient = ClientStaxUtil.readFromXMLEvent(xmler);
        } else if ("os".equals(name) && xmler.hasNext()) {
          _tempos = OSStaxUtil.readFromXMLEvent(xmler);
        } else if ("time".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _temptime = Long.parseLong(next.asCharacters().getData());
        } else if ("brand".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters())
            _tempbrand = next.asCharacters().getData();
        }
      } else if (e.getEventType() == END_ELEMENT
          && "requestservicegateway".equals(e.asEndElement().getName().getLocalPart()))
        break;
    }
    return new RequestServiceGatewayRequest(_tempuserid, _temphashpwd, _temppassword, _tempdomain,
        _tempignoredomain, _templanguage, _tempservice, _tempclient, _tempos, _temptime, _tempbrand);
  }

  public static void writeToXMLStream(RequestServiceGatewayRequest model, XMLStreamWriter xmlsw)
      throws XMLStreamException {
    // Each call writes a complete document with its own XML declaration and end-of-document
    // marker.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("requestservicegateway");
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
    if (model.getPassword() != null) {
      xmlsw.writeStartElement("password");
      xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
      xmlsw.writeEndElement();
    }
    if (model.getDomain() != null) {
      xmlsw.writeStartElement("domain");
      xmlsw.writeCharacters(APIUtils.toString(model.getDomain()));
      xmlsw.writeEndElement();
    }
    // ignoredomain and time are primitives, so they are always written, 0 included. The string
    // fields and the nested objects are written only when non-null.
    xmlsw.writeStartElement("ignoredomain");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getIgnoredomain())));
    xmlsw.writeEndElement();
    if (model.getLanguage() != null) {
      xmlsw.writeStartElement("language");
      xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
      xmlsw.writeEndElement();
    }
    if (model.getService() != null) {
      xmlsw.writeStartElement("service");
      xmlsw.writeCharacters(APIUtils.toString(model.getService()));
      xmlsw.writeEndElement();
    }
    // The nested client element is written by ClientStaxUtil into the same writer, between service
    // and os.
    if (model.getClient() != null)
      ClientStaxUtil.writeToXMLStream(model.getClient(), xmlsw);
    if (model.getOs() != null)
      OSStaxUtil.writeToXMLStream(model.getOs(), xmlsw);
    xmlsw.writeStartElement("time");
    xmlsw.writeCharacters(APIUtils.toString(Long.valueOf(model.getTime())));
    xmlsw.writeEndElement();
    if (model.getBrand() != null) {
      xmlsw.writeStartElement("brand");
      xmlsw.writeCharacters(APIUtils.toString(model.getBrand()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(RequestServiceGatewayRequest model, XMLEventWriter xmlew)
      throws XMLStreamException {
    // Mirrors writeToXMLStream element for element, in the same order and with the same null
    // checks. A change to one writer needs the same change in the other for both paths to give the
    // same XML.
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("requestservicegateway"));
    if (model.getUserid() != null)
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    if (model.getHashpwd() != null)
      StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
    if (model.getPassword() != null)
      StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
    if (model.getDomain() != null)
      StaxUtils.writeElementAndContent(xmlew, "domain", model.getDomain());
    StaxUtils.writeElementAndContent(xmlew, "ignoredomain",
        Integer.valueOf(model.getIgnoredomain()));
    if (model.getLanguage() != null)
      StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
    if (model.getService() != null)
      StaxUtils.writeElementAndContent(xmlew, "service", model.getService());
    if (model.getClient() != null)
      ClientStaxUtil.writeToXMLEvent(model.getClient(), xmlew);
    if (model.getOs() != null)
      OSStaxUtil.writeToXMLEvent(model.getOs(), xmlew);
    StaxUtils.writeElementAndContent(xmlew, "time", Long.valueOf(model.getTime()));
    if (model.getBrand() != null)
      StaxUtils.writeElementAndContent(xmlew, "brand", model.getBrand());
    xmlew.add(StaxUtils.createEndElement("requestservicegateway"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Holds null until readXMLEvent is called, after which getModel returns the request parsed from
   * the reader.
   */
  public static class RequestServiceGatewayRequestStaxModel implements StaxRequestModel {
    private RequestServiceGatewayRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.model = RequestServiceGatewayRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RequestServiceGatewayRequest getModel() {
      return model;
    }
  }

  /**
   * Keeps the request given at construction and serialises it through writeToXMLStream or
   * writeToXMLEvent, depending on which writer the caller uses.
   */
  public static class RequestServiceGatewayRequestStaxRequest extends HttpClienletStaxRequest
      implements HttpClienletStaxEventRequest {
    RequestServiceGatewayRequest req = null;

    public RequestServiceGatewayRequestStaxRequest(RequestServiceGatewayRequest req) {
      this.req = req;
    }

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RequestServiceGatewayRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RequestServiceGatewayRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
}
