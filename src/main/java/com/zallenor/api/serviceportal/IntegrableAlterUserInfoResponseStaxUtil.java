/*
 * Converts the alter-user-info response, which carries only an integer status, between its object
 * form and XML rooted at integrablealteruserinfo. readFromXMLEvent pulls events until that root
 * closes and builds the response. writeToXMLStream and writeToXMLEvent emit the same document
 * through the cursor and event StAX writers. The nested StaxModel wraps a response so it can be
 * written, and the nested StaxResponse reads one and holds it for getResponse.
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

public class IntegrableAlterUserInfoResponseStaxUtil
  implements XMLStreamConstants {
  

  /**
   * Elements are matched by local name only, so namespace prefixes are ignored and unknown
   * elements are skipped. If status is missing or has no text, the result keeps status 0.
   * Non-numeric text makes Integer.parseInt throw NumberFormatException, which leaves this method.
   */
  public static IntegrableAlterUserInfoResponse readFromXMLEvent(XMLEventReader xmler)
  throws XMLStreamException {
    int _tempstatus = 0;

    
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        // The text comes from the very next event, which this branch consumes; for
        // <status>3</status> that is the characters event holding 3.
        if ("status".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        if ("integrablealteruserinfo".equals(name)) {
          // Stopping at the root's end tag leaves any later events in the reader; otherwise the
          // loop runs until the reader is exhausted.
          break;
        }
      }
    }
    return new IntegrableAlterUserInfoResponse(_tempstatus);
  }

  
  public static void writeToXMLStream(IntegrableAlterUserInfoResponse model, XMLStreamWriter xmlsw)
  throws XMLStreamException {
    // Status is a primitive and has no null check, so the output always holds exactly one status
    // element.
    xmlsw.writeStartDocument("utf-8", "1.0");
    {
      xmlsw.writeStartElement("integrablealteruserinfo");
      {
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndDocument();
  }

  
  public static void writeToXMLEvent(IntegrableAlterUserInfoResponse model, XMLEventWriter xmlew)
  throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("integrablealteruserinfo"));
    {
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    }
    xmlew.add(StaxUtils.createEndElement("integrablealteruserinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  
  public static class IntegrableAlterUserInfoResponseStaxModel
  implements StaxResponseModel, StaxEventResponseModel {
    private IntegrableAlterUserInfoResponse model;

    public IntegrableAlterUserInfoResponseStaxModel(
      IntegrableAlterUserInfoResponse model) {
      this.model = model;
    }

    public void writeXMLStream(XMLStreamWriter xmlsw)
    throws XMLStreamException {
      writeToXMLStream(model, xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew)
    throws XMLStreamException {
      writeToXMLEvent(model, xmlew);
    }
  }

  
  public static class IntegrableAlterUserInfoResponseStaxResponse
  extends HttpClienletStaxResponse {
    IntegrableAlterUserInfoResponse rsp;

    /**
     * rsp stays null until this runs, so getResponse returns null before a response has been read.
     */
    public void readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException {
      rsp = IntegrableAlterUserInfoResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public IntegrableAlterUserInfoResponse getResponse() {
      return rsp;
    }
  }
}
