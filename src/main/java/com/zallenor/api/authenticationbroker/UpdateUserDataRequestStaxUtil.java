/*
 * Converts an update-user-data request between the UpdateUserDataRequest bean and XML rooted at an
 * updateuserdata element, using StAX. The static reader pulls events until that root closes. The
 * two static writers emit the same shape through either a stream writer or an event writer, and
 * both skip null fields. The nested request wrapper hands a bean to the HTTP client layer, which
 * calls one of the writers, and the nested model turns a received body into a bean through the
 * reader.
 */
package com.zallenor.api.authenticationbroker;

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

public class UpdateUserDataRequestStaxUtil implements XMLStreamConstants {

  /**
   * Scans events until the updateuserdata end tag or the end of input, matching child elements by
   * local name only, so namespaces are ignored and unknown elements are skipped. For each known
   * child only the event right after its start tag is read, and if that event is text it becomes
   * the field: <userid>u1</userid> sets userid to "u1", while an empty or missing element leaves
   * it null. A repeated element overwrites the earlier value.
   */
  public static UpdateUserDataRequest readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {
    String _tempuserid = null;
    String _temppassword = null;
    String _tempnewidnumber = null;
    String _tempneworiginalnumber = null;

    while(xmler.hasNext()) {
      XMLEvent e=xmler.nextEvent();
      if(e.getEventType()==START_ELEMENT) {
        String name=e.asStartElement().getName().getLocalPart();
        if("userid".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempuserid = next.asCharacters().getData();
          }
        } else 
        if("password".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_temppassword = next.asCharacters().getData();
          }
        } else 
        if("newidnumber".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempnewidnumber = next.asCharacters().getData();
          }
        } else 
        if("neworiginalnumber".equals(name) && xmler.hasNext()) {
          XMLEvent next=xmler.nextEvent();
          if(next.isCharacters()) {
						_tempneworiginalnumber = next.asCharacters().getData();
          }
        }
      } else if(e.getEventType()==END_ELEMENT) {
        String name=e.asEndElement().getName().getLocalPart();
        if("updateuserdata".equals(name)) break;
      }
    }

    return new UpdateUserDataRequest(
      _tempuserid, 
      _temppassword, 
      _tempnewidnumber, 
      _tempneworiginalnumber 
    );
  }

  /**
   * Writes a complete document, including the XML declaration, so the writer must be at document
   * start. Each field is emitted only when non-null, and the reader maps an absent element back to
   * null.
   */
  public static void writeToXMLStream(UpdateUserDataRequest model, XMLStreamWriter xmlsw)throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");

    xmlsw.writeStartElement("updateuserdata");

    if(model.getUserid()!=null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if(model.getPassword()!=null) {
      xmlsw.writeStartElement("password");
      xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
      xmlsw.writeEndElement();
    }
    if(model.getNewidnumber()!=null) {
      xmlsw.writeStartElement("newidnumber");
      xmlsw.writeCharacters(APIUtils.toString(model.getNewidnumber()));
      xmlsw.writeEndElement();
    }
    if(model.getNeworiginalnumber()!=null) {
      xmlsw.writeStartElement("neworiginalnumber");
      xmlsw.writeCharacters(APIUtils.toString(model.getNeworiginalnumber()));
      xmlsw.writeEndElement();
    }

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Produces the same element order and null-skipping as writeToXMLStream, so both paths yield the
   * same body.
   */
  public static void writeToXMLEvent(UpdateUserDataRequest model, XMLEventWriter xmlew)throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());

    xmlew.add(StaxUtils.createStartElement("updateuserdata"));

    if(model.getUserid()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if(model.getPassword()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
    }
    if(model.getNewidnumber()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "newidnumber", model.getNewidnumber());
    }
    if(model.getNeworiginalnumber()!=null) {
      StaxUtils.writeElementAndContent(xmlew, "neworiginalnumber", model.getNeworiginalnumber());
    }

    xmlew.add(StaxUtils.createEndElement("updateuserdata"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Holds the bean by reference and serializes it at each call of sendToXMLStream or
   * writeToXMLEvent, so changes made to the bean before that call appear in the output.
   */
  public static class UpdateUserDataRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
    UpdateUserDataRequest req;
    public UpdateUserDataRequestStaxRequest(UpdateUserDataRequest req) {
      this.req=req;
    }
    @Override public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      writeToXMLStream(req, xmlsw);
    }
    /**
     * The call is qualified with the outer class because this override has the same name, and an
     * unqualified call would resolve only to this one-argument method.
     */
    @Override public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      UpdateUserDataRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  public static class UpdateUserDataRequestStaxModel implements StaxRequestModel {
    /**
     * Null until readXMLEvent fills it; getModel returns whatever the latest read produced.
     */
    private UpdateUserDataRequest model;
    @Override public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = readFromXMLEvent(xmler);
    }
    public UpdateUserDataRequest getModel(){return model;}
  }
}
