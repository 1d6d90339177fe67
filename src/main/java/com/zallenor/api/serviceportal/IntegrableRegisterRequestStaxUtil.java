/*
 * Converts register requests between IntegrableRegisterRequest objects and XML rooted at
 * integrableregister, with one child element per field. The nested StaxModel fills its model
 * through readFromXMLEvent from an incoming event stream. The nested StaxRequest sends a request
 * through either writer, cursor or event. Both writers skip null fields, and the reader falls back
 * to en_US for language and null for the rest, so these defaults decide what a round trip returns.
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

public class IntegrableRegisterRequestStaxUtil
  implements XMLStreamConstants {
  

  /**
   * Local names are compared without namespaces, and elements other than the six field names are
   * ignored. Each field takes the text of the event right after its start tag, so a later
   * duplicate element overwrites an earlier one. An element with no text produces no characters
   * event and leaves the default in place.
   */
  public static IntegrableRegisterRequest readFromXMLEvent(XMLEventReader xmler)
  throws XMLStreamException {
    // Matches the default of the no-argument constructor, so a request without a language element
    // reads back as en_US. Example: writing a request whose language is null omits the element,
    // and reading that XML gives en_US, not null.
    String _templanguage = "en_US";
    String _temphashpwd = null;
    String _tempuserid = null;
    String _tempauthdomain = null;
    String _tempdomainuniqueid = null;
    String _tempdomainprivilege = null;

    
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        // The hasNext check keeps nextEvent from being called on an exhausted reader, which would
        // throw NoSuchElementException.
        if ("language".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _templanguage = next.asCharacters().getData();
          }
        } else if ("hashpwd".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temphashpwd = next.asCharacters().getData();
          }
        } else if ("userid".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempuserid = next.asCharacters().getData();
          }
        } else if ("authdomain".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempauthdomain = next.asCharacters().getData();
          }
        } else if ("domainuniqueid".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempdomainuniqueid = next.asCharacters().getData();
          }
        } else if ("domainprivilege".equals(name)&& xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempdomainprivilege = next.asCharacters().getData();
          }
        }
      } else if (e.getEventType() == END_ELEMENT) {
        String name = e.asEndElement().getName().getLocalPart();
        // End tags of the child elements fall through and the loop continues; only the root's end
        // tag stops it.
        if ("integrableregister".equals(name)) {
          break;
        }
      }
    }
    return new IntegrableRegisterRequest(_templanguage, _temphashpwd, _tempuserid, _tempauthdomain, _tempdomainuniqueid, _tempdomainprivilege);
  }

  
  /**
   * Fields are written in a fixed order, language first and domainprivilege last; the reader does
   * not depend on that order. A request with only userid u1 set and language null produces
   * <integrableregister><userid>u1</userid></integrableregister> after the XML declaration.
   */
  public static void writeToXMLStream(IntegrableRegisterRequest model, XMLStreamWriter xmlsw)
  throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    {
      xmlsw.writeStartElement("integrableregister");
      {
        
        // Skipping null fields instead of writing empty elements means the reader leaves absent
        // fields at their defaults.
        if (model.getLanguage() != null) {
          xmlsw.writeStartElement("language");
          xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
          xmlsw.writeEndElement();
        }
        
        if (model.getHashpwd() != null) {
          xmlsw.writeStartElement("hashpwd");
          xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
          xmlsw.writeEndElement();
        }
        
        if (model.getUserid() != null) {
          xmlsw.writeStartElement("userid");
          xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
          xmlsw.writeEndElement();
        }
        
        if (model.getAuthdomain() != null) {
          xmlsw.writeStartElement("authdomain");
          xmlsw.writeCharacters(APIUtils.toString(model.getAuthdomain()));
          xmlsw.writeEndElement();
        }
        
        if (model.getDomainuniqueid() != null) {
          xmlsw.writeStartElement("domainuniqueid");
          xmlsw.writeCharacters(APIUtils.toString(model.getDomainuniqueid()));
          xmlsw.writeEndElement();
        }
        
        if (model.getDomainprivilege() != null) {
          xmlsw.writeStartElement("domainprivilege");
          xmlsw.writeCharacters(APIUtils.toString(model.getDomainprivilege()));
          xmlsw.writeEndElement();
        }
      }
      xmlsw.writeEndElement();
    }
    xmlsw.writeEndDocument();
  }

  
  /**
   * Emits the same elements in the same order as writeToXMLStream, but through the StaxUtils event
   * helpers. A change to one writer needs the same change in the other for both to produce the
   * same document.
   */
  public static void writeToXMLEvent(IntegrableRegisterRequest model, XMLEventWriter xmlew)
  throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("integrableregister"));
    {
      
      if (model.getLanguage() != null) {
        StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
      }
      
      if (model.getHashpwd() != null) {
        StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
      }
      
      if (model.getUserid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }
      
      if (model.getAuthdomain() != null) {
        StaxUtils.writeElementAndContent(xmlew, "authdomain", model.getAuthdomain());
      }
      
      if (model.getDomainuniqueid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "domainuniqueid", model.getDomainuniqueid());
      }
      
      if (model.getDomainprivilege() != null) {
        StaxUtils.writeElementAndContent(xmlew, "domainprivilege", model.getDomainprivilege());
      }
    }
    xmlew.add(StaxUtils.createEndElement("integrableregister"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  
  public static class IntegrableRegisterRequestStaxModel
  implements StaxRequestModel {
    private IntegrableRegisterRequest model;

    /**
     * Replaces any earlier model; getModel returns null until this has run.
     */
    public void readXMLEvent(XMLEventReader xmler)
    throws XMLStreamException {
      this.model = IntegrableRegisterRequestStaxUtil.readFromXMLEvent(xmler);
    }

    public IntegrableRegisterRequest getModel() {
      return this.model;
    }
  }

  
  /**
   * Holds the request to send and serves both the cursor and the event writer paths. The request
   * is stored by reference, so changes made to it before sending appear in the output.
   */
  public static class IntegrableRegisterRequestStaxRequest
  extends HttpClienletStaxRequest
  implements HttpClienletStaxEventRequest {
    IntegrableRegisterRequest req;

    public IntegrableRegisterRequestStaxRequest(IntegrableRegisterRequest req) {
      this.req = req;
    }

    public void sendToXMLStream(XMLStreamWriter xmlsw)
      throws XMLStreamException {
      IntegrableRegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
    }

    public void writeToXMLEvent(XMLEventWriter xmlew)
      throws XMLStreamException {
      IntegrableRegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }
}
