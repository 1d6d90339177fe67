/*
 * Writes the field-less RequestMDTokenRequest as an empty <requestmdtoken> document through a StAX
 * stream writer or event writer, and produces a new request when reading. The client adapter
 * passes a stored request to these writers, and the model adapter fills itself from an incoming
 * reader.
 */
package com.zallenor.api.metadata;

import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class RequestMDTokenRequestStaxUtil implements XMLStreamConstants {

  /**
   * Consumes nothing from the reader and returns a new empty request, so the caller's reader stays
   * where it was.
   */
  public static RequestMDTokenRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    
    return new RequestMDTokenRequest();
  }

  /**
   * The request has no fields, so the model is never read; both writers emit the same prolog and
   * empty root and do not flush.
   */
  public static void writeToXMLStream(RequestMDTokenRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("requestmdtoken");
    
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(RequestMDTokenRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("requestmdtoken"));
    
    xmlew.add(StaxUtils.createEndElement("requestmdtoken"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class RequestMDTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

    public RequestMDTokenRequestStaxRequest(RequestMDTokenRequest req) {
      this.req = req;
    }
    RequestMDTokenRequest req;

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      RequestMDTokenRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      RequestMDTokenRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  public static class RequestMDTokenRequestStaxModel implements StaxRequestModel {

    /**
     * Stays null until readXMLEvent is called.
     */
    private RequestMDTokenRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = RequestMDTokenRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public RequestMDTokenRequest getModel() {
      return model;
    }

  }
}
