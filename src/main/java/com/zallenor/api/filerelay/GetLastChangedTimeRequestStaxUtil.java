/*
 * Maps a last-changed-time request to and from XML under a getlastchangedtime root with optional
 * token and userid children. readFromXMLEvent scans events up to that root's end tag, and the two
 * writers emit the same shape through the cursor and event APIs. The nested request class sends a
 * given request in either form. The nested model class parses an incoming request and keeps it for
 * getModel.
 */
package com.zallenor.api.filerelay;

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

public class GetLastChangedTimeRequestStaxUtil implements XMLStreamConstants {
  /**
   * Token and userid are each taken from the text event right after their start tag; an empty or
   * missing element leaves the field null. The response reader uses the same root name, so the
   * root alone does not tell a request from a response.
   */
  public static GetLastChangedTimeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            String _temptoken=null;
            String _tempuserid=null;
    while(xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();

        if ("token".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _temptoken = next.asCharacters().getData();
            }
        } else

        if ("userid".equals(name)) {
            if(xmler.hasNext()) {
               XMLEvent next = xmler.nextEvent();
               if(next.isCharacters())
                  _tempuserid = next.asCharacters().getData();
            }
        }

      } else if (e.getEventType() == END_ELEMENT) {
            // Only the root's end tag stops the loop; the end tags of token and userid are passed
            // over.
            if("getlastchangedtime".equals(e.asEndElement().getName().getLocalPart()))
                   break;
      }
    }
    return new GetLastChangedTimeRequest(_temptoken, _tempuserid);
  }

  /**
   * Both children are optional, so a request with neither set is written as an empty
   * getlastchangedtime element inside the document.
   */
  public static void writeToXMLStream(GetLastChangedTimeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getlastchangedtime");
        if(model.getToken()!=null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if(model.getUserid()!=null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(GetLastChangedTimeRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getlastchangedtime"));
        if(model.getToken()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        }
        if(model.getUserid()!=null) {
          StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        xmlew.add(StaxUtils.createEndElement("getlastchangedtime"));
        xmlew.add(StaxUtils.createEndDocument());
  }
  /**
   * Holds the request given at construction and serializes it afresh on each call, so changes made
   * later to that same request object show up in what is written.
   */
  public static class GetLastChangedTimeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      GetLastChangedTimeRequest req;
      public GetLastChangedTimeRequestStaxRequest(GetLastChangedTimeRequest req) {
          this.req = req;
      }

      @Override
      public void sendToXMLStream(XMLStreamWriter out) throws XMLStreamException {
          GetLastChangedTimeRequestStaxUtil.writeToXMLStream(req, out);
      }

      @Override
      public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
          GetLastChangedTimeRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
  }
  /**
   * Has no constructor taking a request; getModel returns null until readXMLEvent has parsed one.
   */
  public static class GetLastChangedTimeRequestStaxModel implements StaxRequestModel {
      private GetLastChangedTimeRequest model;
      @Override
      public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
          model = readFromXMLEvent(xmler);
      }

      public GetLastChangedTimeRequest getModel() {
          return model;
      }
  }
}
