/*
 * Converts a GetPackageInfoResponse to and from XML rooted at getpackageinfo, the same root name
 * the request uses. The reader collects status plus one OmnistorePackageInfo per package element,
 * delegating to OmnistorePackageInfoStaxUtil on the same reader. Both writers emit status followed
 * by the package entries. The nested model serialises a response through either writer, and the
 * nested response class keeps the parsed result for getResponse.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/** 
 * StaxUtil for GetPackageInfoResponse 
 * 
 */ 
public class GetPackageInfoResponseStaxUtil implements XMLStreamConstants { 
  /**
   * Reads until the input ends or the getpackageinfo end tag appears. Status defaults to 0 and is
   * read only from the characters event straight after <status>. The list always starts empty, so
   * the result's list is never null. For example, input with two package elements and
   * <status>1</status> yields status 1 and a list of two entries in document order.
   */
  public static GetPackageInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
    int _tempstatus = 0; 
    LinkedList<OmnistorePackageInfo> _temppackagelist = new LinkedList<OmnistorePackageInfo>(); 
    while (xmler.hasNext()) { 
      XMLEvent e = xmler.nextEvent(); 
      if (e.getEventType() == XMLEvent.START_ELEMENT) { 
        String name = e.asStartElement().getName().getLocalPart(); 
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        } else if ("package".equals(name) && xmler.hasNext()) { 
          // The package parser consumes events from this same reader, and each package start tag
          // adds one entry.
          _temppackagelist.add(OmnistorePackageInfoStaxUtil.readFromXMLEvent(xmler)); 
        } 
      } else if (e.getEventType() == XMLEvent.END_ELEMENT) { 
        // Only the local name is compared, so the status end tag does not stop the loop.
        if ("getpackageinfo".equals(e.asEndElement().getName() 
            .getLocalPart())) { 
          break; 
        } 
      } 
    } 
    return new GetPackageInfoResponse(_tempstatus,_temppackagelist); 
  } //public static GetPackageInfoResponse readFromXMLEvent(XMLEventReader xmler 
  
  /**
   * Status is always written. A null or empty package list writes no package elements, and either
   * case reads back as an empty list.
   */
  public static void writeToXMLStream(GetPackageInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException { 
    xmlsw.writeStartDocument("utf-8", "1.0"); 
    xmlsw.writeStartElement("getpackageinfo"); 
    xmlsw.writeStartElement( "status"); 
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement(); 
    if (model.getPackagelist() != null) { 
      for (OmnistorePackageInfo refmodel : model.getPackagelist()) { 
        OmnistorePackageInfoStaxUtil.writeToXMLStream(refmodel, xmlsw); 
      } // for(OmnistorePackageInfo refmodel 
    } //if(model.getPackagelist() 
    xmlsw.writeEndElement(); 
    xmlsw.writeEndDocument(); 
  } //public static void writeToXMLStream(GetPackageInfoResponse model,

  /**
   * Mirrors the stream writer's element order, so both outputs parse the same way.
   */
  public static void writeToXMLEvent(GetPackageInfoResponse model,XMLEventWriter xmlew) throws XMLStreamException { 
    xmlew.add(StaxUtils.createStartDocument()); 
    xmlew.add(StaxUtils.createStartElement("getpackageinfo")); 
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus()); 
    if (model.getPackagelist() != null) { 
      for (OmnistorePackageInfo refmodel : model.getPackagelist()) {         
        OmnistorePackageInfoStaxUtil.writeToXMLEvent(refmodel, xmlew); 
      } // for(OmnistorePackageInfo refmodel 
    } //if(model.getPackagelist() 
    xmlew.add(StaxUtils.createEndElement("getpackageinfo")); 
    xmlew.add(StaxUtils.createEndDocument()); 
  } //public static void writeToXMLEvent(GetPackageInfoResponse model,

  /**
   * Wraps one response so it can be written as a stream or as events.
   */
  public static class GetPackageInfoResponseStaxModel implements StaxResponseModel,StaxEventResponseModel { 
    private GetPackageInfoResponse model; 
    public GetPackageInfoResponseStaxModel(GetPackageInfoResponse model) {
      this.model = model; 
    } 
    @Override 
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { 
      GetPackageInfoResponseStaxUtil.writeToXMLStream(model, xmlsw); 
    } 

    @Override public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
 { 
  GetPackageInfoResponseStaxUtil.writeToXMLEvent(model, xmlew); 
} 
 
}
  /**
   * The rsp field stays null until readFromXMLEvent has run.
   */
  public static class GetPackageInfoResponseStaxResponse extends HttpClienletStaxResponse { 
    GetPackageInfoResponse rsp; 
    @Override 
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { 
      rsp = GetPackageInfoResponseStaxUtil.readFromXMLEvent(xmler); 
    } 
    public GetPackageInfoResponse getResponse () {
      return rsp;
    } 
  } // public static class 
} // class GetPackageInfoResponseStaxUtil
