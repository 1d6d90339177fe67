/*
 * Converts a GetPackageInfoRequest to and from XML of the form
 * <getpackageinfo><packageid>n</packageid></getpackageinfo>. The reader rebuilds the request from
 * events, and the stream and event writers produce the same shape. The nested model gives
 * server-side code a request read from an event reader. The nested request class sends a stored
 * request through either writer.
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
 * StaxUtil for GetPackageInfoRequest 
 * 
 */ 
public class GetPackageInfoRequestStaxUtil implements XMLStreamConstants { 
  /**
   * Scans until the input ends or the getpackageinfo end tag appears. The id is taken only from
   * the characters event straight after <packageid>, so an empty element leaves 0. Non-numeric
   * text throws NumberFormatException. If several packageid elements appear, the last one wins.
   */
  public static GetPackageInfoRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
    long _temppackageid = 0; 
    while (xmler.hasNext()) { 
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == XMLEvent.START_ELEMENT) { 
        String name = e.asStartElement().getName().getLocalPart(); 
        if ("packageid".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temppackageid = Long.parseLong(next.asCharacters().getData());
          }
        } 
      } else if (e.getEventType() == XMLEvent.END_ELEMENT) { 
        // Only the local name is checked, so the packageid end tag does not stop the loop.
        if ("getpackageinfo".equals(e.asEndElement().getName() 
            .getLocalPart())) { 
          break; 
        } 
      } 
    } 
    return new GetPackageInfoRequest(_temppackageid); 
  } //public static GetPackageInfoRequest readFromXMLEvent(XMLEventReader xmler 
  public static void writeToXMLStream(GetPackageInfoRequest model, XMLStreamWriter xmlsw) throws XMLStreamException { 
    // Writes a complete document with its declaration. The id is always written, even when it is
    // 0.
    xmlsw.writeStartDocument("utf-8", "1.0"); 
    xmlsw.writeStartElement("getpackageinfo"); 
    xmlsw.writeStartElement( "packageid"); 
    xmlsw.writeCharacters(APIUtils.toString(model.getPackageid())); 
    xmlsw.writeEndElement(); 
    xmlsw.writeEndElement(); 
    xmlsw.writeEndDocument(); 
  } //public static void writeToXMLStream(GetPackageInfoRequest model, 
  
  public static void writeToXMLEvent(GetPackageInfoRequest model,XMLEventWriter xmlew) throws XMLStreamException { 
    xmlew.add(StaxUtils.createStartDocument()); 
    xmlew.add(StaxUtils.createStartElement("getpackageinfo")); 
   // Writes the same packageid element as the stream writer, so both paths give equal XML content.
   StaxUtils.writeElementAndContent(xmlew, "packageid", model.getPackageid()); 
    xmlew.add(StaxUtils.createEndElement("getpackageinfo")); 
    xmlew.add(StaxUtils.createEndDocument()); 
  } //public static void writeToXMLEvent(GetPackageInfoRequest model,
 
  /**
   * The model field stays null until readXMLEvent has been called.
   */
  public static class GetPackageInfoRequestStaxModel implements StaxRequestModel { 
    private GetPackageInfoRequest model; 
    @Override 
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
      model = GetPackageInfoRequestStaxUtil.readFromXMLEvent(xmler); 
    } 
    public GetPackageInfoRequest getModel() {
      return model;
    } 
  } 
  /**
   * Holds the request passed in at construction. Each of its send methods serialises that request
   * through the matching writer.
   */
  public static class GetPackageInfoRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest { 
    GetPackageInfoRequest req; 
    public GetPackageInfoRequestStaxRequest(GetPackageInfoRequest req) { 
      this.req = req; 
    } 
    @Override 
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
{ 
GetPackageInfoRequestStaxUtil.writeToXMLStream(req, xmlsw); 
}

@Override public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
{ 
    GetPackageInfoRequestStaxUtil.writeToXMLEvent(req, xmlew); 
}

} } // class GetPackageInfoRequestStaxUtil
