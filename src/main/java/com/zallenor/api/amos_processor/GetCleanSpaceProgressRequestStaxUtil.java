/*
 * Converts a GetCleanSpaceProgressRequest to and from XML with a getcleanspaceprogress root and an
 * optional drivename child, matching the format of GetCleanSpaceProgressRequestHelper.
 * readFromXMLEvent builds the request from an event reader, and writeToXMLStream and
 * writeToXMLEvent emit it through a stream writer or an event writer.
 * GetCleanSpaceProgressRequestStaxModel keeps the request read on the receiving side for getModel.
 * GetCleanSpaceProgressRequestStaxRequest holds a request to send and writes it through either
 * writer type.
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

public class GetCleanSpaceProgressRequestStaxUtil implements XMLStreamConstants {
    /**
     * Stops at the closing getcleanspaceprogress tag, leaving later events unread, or at the end
     * of input; a missing drivename gives a request whose name is null.
     */
    public static GetCleanSpaceProgressRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      String _tempdrivename = null;
      while(xmler.hasNext()) {
        XMLEvent e = xmler.nextEvent();
        if (e.getEventType() == XMLStreamConstants.START_ELEMENT){
          String name = e.asStartElement().getName().getLocalPart();
          if ("drivename".equals(name)) {
            if (xmler.hasNext()) {
              XMLEvent next = xmler.nextEvent();
              // Only this one character event is used, so for an empty <drivename/> the next event
              // is the end tag and the name stays null.
              if (next.isCharacters()) {
                _tempdrivename = next.asCharacters().getData();
              }
            }
          }
        }
        else if (e.getEventType() == XMLStreamConstants.END_ELEMENT){
          String name = e.asEndElement().getName().getLocalPart();
          if ("getcleanspaceprogress".equals(name)) {
            break;
          }
        }
      }
      return new GetCleanSpaceProgressRequest(_tempdrivename);
    }
    public static void writeToXMLStream(GetCleanSpaceProgressRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
      xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getcleanspaceprogress");
        // A null name is omitted, so the root is written with no children.
        if (model.getDrivename() != null) {
          xmlsw.writeStartElement("drivename");
          xmlsw.writeCharacters(APIUtils.toString(model.getDrivename()));
          xmlsw.writeEndElement();
        }
		xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(GetCleanSpaceProgressRequest model, XMLEventWriter xmlew) throws XMLStreamException {
      xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getcleanspaceprogress"));
        if (model.getDrivename() != null) {
          StaxUtils.writeElementAndContent(xmlew, "drivename", model.getDrivename());
        }
        xmlew.add(StaxUtils.createEndElement("getcleanspaceprogress"));
		// The event writer is not flushed here, unlike in
		// GetCleanSpaceProgressRequestHelper.saveToXMLEventWriter.
		xmlew.add(StaxUtils.createEndDocument());
    }
  public static class GetCleanSpaceProgressRequestStaxModel implements StaxRequestModel {
    private GetCleanSpaceProgressRequest model;
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = GetCleanSpaceProgressRequestStaxUtil.readFromXMLEvent(xmler);
    }
    /**
     * Holds null until readXMLEvent has run.
     */
    public GetCleanSpaceProgressRequest getModel() {
      return model;
    }
  }
  public static class GetCleanSpaceProgressRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    GetCleanSpaceProgressRequest req;
    public GetCleanSpaceProgressRequestStaxRequest(GetCleanSpaceProgressRequest req) {
      this.req = req;
    }
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      GetCleanSpaceProgressRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
    }
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetCleanSpaceProgressRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
  }
}
