/*
 * Converts a delete-file request to and from XML whose root element is deletefile, with an
 * optional location child. readFromXMLEvent pulls events until the closing deletefile tag and
 * builds the request. writeToXMLStream and writeToXMLEvent emit the same shape through a stream
 * writer or an event writer. The two nested classes adapt these static methods to the HTTP API
 * interfaces: one keeps the request read from a reader for later getModel calls, and the other
 * holds a request and writes it out when asked.
 */
package com.zallenor.api.amos_processor;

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

public class DeleteFileRequestStaxUtil implements XMLStreamConstants {
    /**
     * Elements are matched by local name only, at any depth. The loop ends at the closing
     * deletefile tag or when the reader runs out, so a missing location leaves the value null.
     */
    public static DeleteFileRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      String _templocation = null;
      while(xmler.hasNext()) {
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
          String name = e.asStartElement().getName().getLocalPart();
          if ("location".equals(name)) {
            if (xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              // Only the event right after the start tag is taken as the text; for an empty
              // <location/> that event is the end element, so the location stays null.
              if (next.isCharacters()) {
                _templocation = next.asCharacters().getData();
              }
            }
          }
        }
        else if (e.getEventType() == XMLStreamConstants.END_ELEMENT){
          String name = e.asEndElement().getName().getLocalPart();
          if ("deletefile".equals(name)) {
            break;
          }
        }
      }
      return new DeleteFileRequest(_templocation);
    }
    public static void writeToXMLStream(DeleteFileRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
      xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletefile");
        // A null location is left out rather than written as an empty element, so reading the
        // output back gives null again.
        if (model.getLocation() != null) {
          xmlsw.writeStartElement("location");
          xmlsw.writeCharacters(APIUtils.toString(model.getLocation()));
          xmlsw.writeEndElement();
        }
		xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(DeleteFileRequest model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletefile"));
        if (model.getLocation() != null) {
          StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
        }
        xmlew.add(StaxUtils.createEndElement("deletefile"));
		xmlew.add(StaxUtils.createEndDocument());
    }
  public static class DeleteFileRequestStaxModel implements StaxRequestModel {
    private DeleteFileRequest model;
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      // Until this has run, getModel returns null.
      model = DeleteFileRequestStaxUtil.readFromXMLEvent(xmler);
    }
    public DeleteFileRequest getModel() {
      return model;
    }
  }
  public static class DeleteFileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    DeleteFileRequest req;
    public DeleteFileRequestStaxRequest(DeleteFileRequest req) {
      this.req = req;
    }
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      DeleteFileRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      DeleteFileRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
}
