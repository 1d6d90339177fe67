/*
 * Converts a ReleaseLockRequest to and from a <releaselock> XML document that holds optional
 * <entry> and <sessionid> text elements. Output can go through a StAX stream writer or an event
 * writer, and input comes from an event reader. Both static writers emit the same element layout
 * and skip any null field, so reading their output back gives the same two strings, with absent
 * elements coming back as null. The two nested adapters pass a request to the HTTP client writers
 * or fill a model from an incoming event reader, and each delegates to the static methods here.
 */
package com.zallenor.api.metadata;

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

public class ReleaseLockRequestStaxUtil implements XMLStreamConstants {

  /**
   * Scans events until the closing </releaselock> tag or the end of input. Start tags are matched
   * by local name only, so namespace prefixes and nesting depth are ignored, and a repeated
   * element overwrites the earlier value.
   */
  public static ReleaseLockRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempentry = null;
    String _tempsessionid = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("entry".equals(name) && xmler.hasNext()) {
          // Only the single event right after the start tag is taken as the value; for an empty
          // <entry/> that event is the end tag, so the field stays null.
          XMLEvent next = xmler.nextEvent(); // read value
          if (next.isCharacters()) {
            _tempentry = next.asCharacters().getData();
          }
        } else if ("sessionid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent(); // read value
          if (next.isCharacters()) {
            _tempsessionid = next.asCharacters().getData();
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        if ("releaselock".equals(e.asEndElement().getName().getLocalPart())) {
          break;
        }
      }
    }
    return new ReleaseLockRequest(_tempentry, _tempsessionid);
  }

  /**
   * The model must be non-null because both getters are called unconditionally, and nothing here
   * flushes the writer, so that is left to the caller.
   */
  public static void writeToXMLStream(ReleaseLockRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("releaselock");
    if (model.getEntry() != null) {
      xmlsw.writeStartElement("entry");
      xmlsw.writeCharacters(APIUtils.toString(model.getEntry()));
      xmlsw.writeEndElement();
    }
    if (model.getSessionid() != null) {
      xmlsw.writeStartElement("sessionid");
      xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(ReleaseLockRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("releaselock"));
    if (model.getEntry() != null) {
      StaxUtils.writeElementAndContent(xmlew, "entry", model.getEntry());

    }
    if (model.getSessionid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());

    }
    xmlew.add(StaxUtils.createEndElement("releaselock"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class ReleaseLockRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

    public ReleaseLockRequestStaxRequest(ReleaseLockRequest req) {
      this.req = req;
    }
    ReleaseLockRequest req;

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      ReleaseLockRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      ReleaseLockRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  public static class ReleaseLockRequestStaxModel implements StaxRequestModel {

    private ReleaseLockRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = ReleaseLockRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public ReleaseLockRequest getModel() {
      return model;
    }

  }
}
