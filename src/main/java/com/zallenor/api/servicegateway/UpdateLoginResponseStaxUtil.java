/*
 * Converts UpdateLoginResponse to and from XML whose root is updatelogin, the same root name the
 * request uses, with one status child. The reader walks events until that root closes, and the two
 * writers emit the document through either a cursor writer or an event writer. The nested response
 * class receives a parsed response for the HTTP client, and the nested model class wraps an
 * existing response so it can be written out.
 */
package com.zallenor.api.servicegateway;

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

public class UpdateLoginResponseStaxUtil implements XMLStreamConstants{

  /**
   * Status stays 0 when the element is absent or empty, and non-integer text makes parseInt throw
   * NumberFormatException. For <updatelogin><status>3</status></updatelogin> the result has status
   * 3.
   */
  public static UpdateLoginResponse readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException{
    int _tempstatus = 0;

    String name = null;
    XMLEvent next = null;
    while(xmler.hasNext()){
      XMLEvent e = xmler.nextEvent();
      switch(e.getEventType()){
        case START_ELEMENT:
          name = e.asStartElement().getName().getLocalPart();
          if("status".equals(name)){
            if( xmler.hasNext()){
              next = xmler.nextEvent();
              if( next.isCharacters() ){
                _tempstatus = Integer.parseInt(next.asCharacters().getData());
              }
            }
          }
          break;
        case END_ELEMENT:
          // Returning on the root end tag stops before any later events, leaving the reader
          // positioned just after it.
          if( "updatelogin".equals(e.asEndElement().getName().getLocalPart())){
            return new UpdateLoginResponse(_tempstatus);
          }
          break;
        default:
          break;
      }
    }
    return new UpdateLoginResponse(_tempstatus);
  }

  /**
   * Status is always written, even when it is 0, since an int has no absent value.
   */
  public static void writeToXMLStream(UpdateLoginResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8","1.0");    // <?xml encoding="" version="">
    xmlsw.writeStartElement("updatelogin");    // <updatelogin>

    xmlsw.writeStartElement("status");        // <status>
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();                  // </status>
    xmlsw.writeEndElement();        // </updatelogin>
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(UpdateLoginResponse model,XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("updatelogin"));
    StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
    xmlew.add(StaxUtils.createEndElement("updatelogin"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  public static class UpdateLoginResponseStaxResponse extends HttpClienletStaxResponse{
    UpdateLoginResponse rsp;

    public UpdateLoginResponseStaxResponse() {
    }

    /**
     * rsp stays null until this runs, so getResponse must be called after parsing.
     */
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = UpdateLoginResponseStaxUtil.readFromXMLEvent(xmler);
    }

    public UpdateLoginResponse getResponse() {
      return rsp;
    }

  }

  public static class UpdateLoginResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

    private UpdateLoginResponse model;

    /**
     * Keeps the reference it is given, so later changes to that response appear in what is
     * written.
     */
    public UpdateLoginResponseStaxModel(UpdateLoginResponse model) {
        this.model = model;
    }


    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      UpdateLoginResponseStaxUtil.writeToXMLStream(model,xmlsw);
    }

    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      UpdateLoginResponseStaxUtil.writeToXMLEvent(model,xmlew);
    }
  }
}
