/*
 * Converts a GetRegistrationStateRequest to and from XML of the form
 * <getregistrationstate><email>text</email></getregistrationstate>. The reader builds the request
 * from events; the stream and event writers produce the same shape and drop the email element when
 * it is null. The nested model gives a request read from an event reader. The nested request class
 * sends a stored request through either writer.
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

/** 
 * StaxUtil for GetRegistrationStateRequest 
 * 
 */ 
public class GetRegistrationStateRequestStaxUtil implements XMLStreamConstants { 
  /**
   * Reads until the input ends or the getregistrationstate end tag appears. The email is the data
   * of the characters event straight after <email>, taken as is with no trimming. An empty
   * <email></email> is followed directly by its end tag, so the result stays null. If several
   * email elements appear, the last one wins.
   */
  public static GetRegistrationStateRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
    String _tempemail = null; 
    while (xmler.hasNext()) { 
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == XMLEvent.START_ELEMENT) { 
        String name = e.asStartElement().getName().getLocalPart(); 
        if ("email".equals(name) && xmler.hasNext()) { 
          XMLEvent next = xmler.nextEvent(); 
          if (next.isCharacters()) { 
            _tempemail = next.asCharacters().getData();
          }
        }
      } else if (e.getEventType() == XMLEvent.END_ELEMENT) { 
        // Only the local name is compared, so the email end tag does not end the loop.
        if ("getregistrationstate".equals(e.asEndElement().getName() 
            .getLocalPart())) { 
          break; 
        } 
      } 
    }
    return new GetRegistrationStateRequest(_tempemail); 
  } //public static GetRegistrationStateRequest readFromXMLEvent(XMLEventReader xmler 
  
  public static void writeToXMLStream(GetRegistrationStateRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
    xmlsw.writeStartDocument("utf-8", "1.0"); 
    xmlsw.writeStartElement("getregistrationstate"); 
    // Leaving out the element for a null email makes a round trip give null again. Writing an
    // empty element would also read back as null.
    if (model.getEmail() != null) {
      xmlsw.writeStartElement( "email"); 
      xmlsw.writeCharacters(APIUtils.toString(model.getEmail())); 
      xmlsw.writeEndElement(); 
    } 
    xmlsw.writeEndElement(); 
    xmlsw.writeEndDocument(); 
  } //public static void writeToXMLStream(GetRegistrationStateRequest model, 
  
  public static void writeToXMLEvent(GetRegistrationStateRequest model,XMLEventWriter xmlew) throws XMLStreamException { 
    xmlew.add(StaxUtils.createStartDocument()); 
    xmlew.add(StaxUtils.createStartElement("getregistrationstate")); 
    // Same null rule as the stream writer, so both outputs stay equal.
    if (model.getEmail() != null) {
      StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
    }
    xmlew.add(StaxUtils.createEndElement("getregistrationstate")); 
    xmlew.add(StaxUtils.createEndDocument()); 
  } //public static void writeToXMLEvent(GetRegistrationStateRequest model,
 
  /**
   * The model field stays null until readXMLEvent has been called.
   */
  public static class GetRegistrationStateRequestStaxModel implements StaxRequestModel { 
    private GetRegistrationStateRequest model; 
    @Override 
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
      model = GetRegistrationStateRequestStaxUtil.readFromXMLEvent(xmler); 
    } 
    public GetRegistrationStateRequest getModel() {
      return model;
    } 
  } 
  /**
   * Holds the request given at construction and serialises it through whichever writer the caller
   * invokes.
   */
  public static class GetRegistrationStateRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest { 
    GetRegistrationStateRequest req; 
    public GetRegistrationStateRequestStaxRequest(GetRegistrationStateRequest req) { 
      this.req = req; 
    } 
    @Override 
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
{ 
GetRegistrationStateRequestStaxUtil.writeToXMLStream(req, xmlsw); 
}

@Override public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
{ 
    GetRegistrationStateRequestStaxUtil.writeToXMLEvent(req, xmlew); 
}

} } // class GetRegistrationStateRequestStaxUtil
