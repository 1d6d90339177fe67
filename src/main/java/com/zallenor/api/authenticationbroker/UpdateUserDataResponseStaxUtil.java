/*
 * Converts UpdateUserDataResponse to and from XML rooted at updateuserdata, the same root name
 * that the request format uses. The reader collects the status until the root closes. Both writers
 * always emit status, since it is a primitive and cannot be null. The nested response wrapper lets
 * the HTTP client parse a reply body into a bean, and the nested model lets the serving side write
 * a bean through either writer.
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

public class UpdateUserDataResponseStaxUtil implements XMLStreamConstants {

  /**
   * Reads status from the text right after a status start tag: <status>2</status> yields 2, and an
   * absent or empty status element yields 0. Non-numeric or out-of-int-range text makes
   * Integer.parseInt throw NumberFormatException, which leaves this method.
   */
  public static UpdateUserDataResponse readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
    int _tempstatus = 0;

    while(xmler.hasNext()) {
      XMLEvent e=xmler.nextEvent();
      if(e.getEventType()==START_ELEMENT) {
        String name=e.asStartElement().getName().getLocalPart();
        if("status".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
      } else if(e.getEventType()==END_ELEMENT) {
        String name=e.asEndElement().getName().getLocalPart();
        if("updateuserdata".equals(name)) break;
      }
    }

    return new UpdateUserDataResponse(
      _tempstatus 
    );
  }

  /**
   * Always writes status, so a status of 0 still appears as <status>0</status>. The XML
   * declaration is included, so this must start a fresh document.
   */
  public static void writeToXMLStream(UpdateUserDataResponse model, XMLStreamWriter xmlsw)throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");

    xmlsw.writeStartElement("updateuserdata");

    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(UpdateUserDataResponse model, XMLEventWriter xmlew)throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    xmlew.add(StaxUtils.createStartElement("updateuserdata"));

    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

    xmlew.add(StaxUtils.createEndElement("updateuserdata"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class UpdateUserDataResponseStaxResponse extends HttpClienletStaxResponse {
    UpdateUserDataResponse rsp;
    /**
     * The call is qualified because this override shares the name readFromXMLEvent, which would
     * otherwise hide the outer static method. rsp stays null until this runs.
     */
    @Override public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = UpdateUserDataResponseStaxUtil.readFromXMLEvent(xmler);
    }
    public UpdateUserDataResponse getResponse(){return rsp;}
  }

  public static class UpdateUserDataResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
    private UpdateUserDataResponse model;
    public UpdateUserDataResponseStaxModel(UpdateUserDataResponse model) {
      this.model=model;
    }
    @Override public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      writeToXMLStream(model, xmlsw);
    }
    @Override public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      writeToXMLEvent(model, xmlew);
    }
  }
}
