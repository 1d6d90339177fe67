/*
 * Converts IntegrableRegisterResponse objects to and from XML with status and account children
 * under the root integrableregister, the same root name as the register request. readFromXMLEvent
 * parses both numbers from the event stream, and writeToXMLStream and writeToXMLEvent always emit
 * both. The nested StaxModel wraps a response to be written, and the nested StaxResponse reads one
 * and exposes it through getResponse.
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

public class IntegrableRegisterResponseStaxUtil
  implements XMLStreamConstants {
  

  /**
   * Missing or empty status and account elements leave 0, so a reply without account cannot be
   * told apart from account 0. Text that is not a number, or that exceeds the int or long range,
   * makes parseInt or parseLong throw NumberFormatException, which leaves this method.
   */
  public static IntegrableRegisterResponse readFromXMLEvent(XMLEventReader xmler)
  throws XMLStreamException {
    int _tempstatus = 0;
    long _tempaccount = 0;

    
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("account".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            // Example: <account>5000000000</account> parses to 5000000000, a value that would not
            // fit an int.
            _tempaccount = Long.parseLong(next.asCharacters().getData());
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // Ends at the root's closing tag even if the reader holds more events.
        if ("integrableregister".equals(name)) {
          break;
        }
      }
    }
    return new IntegrableRegisterResponse(_tempstatus, _tempaccount);
  }

  
  /**
   * Both fields are primitives and are always written. Status 0 and account 42 give
   * <integrableregister><status>0</status><account>42</account></integrableregister> after the
   * declaration.
   */
  public static void writeToXMLStream(IntegrableRegisterResponse model, XMLStreamWriter xmlsw)
  throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    {
      xmlsw.writeStartElement("integrableregister");
      {
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        
        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndDocument();
  }

  
  public static void writeToXMLEvent(IntegrableRegisterResponse model, XMLEventWriter xmlew)
  throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("integrableregister"));
    {
      StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
      
      StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
    }
    xmlew.add(StaxUtils.createEndElement("integrableregister"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  
  public static class IntegrableRegisterResponseStaxModel
  implements StaxResponseModel, StaxEventResponseModel {
    private IntegrableRegisterResponse model;

    public IntegrableRegisterResponseStaxModel(
      IntegrableRegisterResponse model) {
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

  
  /**
   * rsp is null until readFromXMLEvent runs, and each call replaces it with a newly parsed
   * response.
   */
  public static class IntegrableRegisterResponseStaxResponse
  extends HttpClienletStaxResponse {
    IntegrableRegisterResponse rsp;

    public void readFromXMLEvent(XMLEventReader xmler)
    throws XMLStreamException {
      rsp = IntegrableRegisterResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public IntegrableRegisterResponse getResponse() {
      return rsp;
    }
  }
}
