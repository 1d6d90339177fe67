/*
 * Converts a login-history response to and from XML under a getloginhistory root, holding a status
 * element followed by any number of loginhistory entries. Reading collects the status and hands
 * each entry to LoginHistoryStaxUtil, and both writers emit status first and then each entry in
 * list order through the same helper. The nested classes wrap these static methods for the client
 * side, which reads a response, and for the serving side, which writes one.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetLoginHistoryResponseStaxUtil implements XMLStreamConstants {
  /**
   * The returned list is never null, even when no entry arrives, unlike a freshly constructed
   * response whose list is null; repeated status elements leave the last value, and reading ends
   * at the closing getloginhistory tag or when the reader runs out.
   */
  public static GetLoginHistoryResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    ArrayList<LoginHistory> _temploginhistory = new ArrayList<>();
    XMLEvent e;
    String name;
    XMLEvent next;
    while (xmler.hasNext()) {
      e = xmler.nextEvent();
      switch (e.getEventType()) {
      case 1: 
        name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              // The text must be a plain decimal integer; anything else, including surrounding
              // whitespace, makes parseInt throw NumberFormatException, which propagates out of
              // this method.
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
          }
        } else if ("loginhistory".equals(name)) {
          if (xmler.hasNext()) {
            // The reader is passed on positioned just past the loginhistory start tag, and the
            // parsed entry is appended, so entries keep their document order.
            _temploginhistory.add(LoginHistoryStaxUtil.readFromXMLEvent(xmler));
          }
        } 
        break;
      case 2: 
        if ("getloginhistory".equals(e.asEndElement().getName().getLocalPart())) {
          return new GetLoginHistoryResponse(_tempstatus, _temploginhistory);
        }
        break;
      }
    }
    return new GetLoginHistoryResponse(_tempstatus, _temploginhistory);
  }
  
  public static void writeToXMLStream(GetLoginHistoryResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getloginhistory");
    xmlsw.writeStartElement("status");
    // Status is a primitive and is always written, so a response whose status was never set still
    // sends status 0.
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    // A null list writes no entries and reads back as an empty list; a list of two entries writes
    // status followed by the two entries in list order.
    if (model.getLoginhistory() != null) {
      for (LoginHistory refmodel : model.getLoginhistory()) {
        LoginHistoryStaxUtil.writeToXMLStream(refmodel, xmlsw);
      }
    }
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(GetLoginHistoryResponse model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getloginhistory"));
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    if (model.getLoginhistory() != null) {
      for (LoginHistory refmodel : model.getLoginhistory()) {
        LoginHistoryStaxUtil.writeToXMLEvent(refmodel, xmlew);
      }
    }
    xmlew.add(StaxUtils.createEndElement("getloginhistory"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class GetLoginHistoryResponseStaxResponse extends HttpClienletStaxResponse {
    GetLoginHistoryResponse rsp;
    
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = GetLoginHistoryResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetLoginHistoryResponse getResponse() {
      return this.rsp;
    }
  }
  
  public static class GetLoginHistoryResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private GetLoginHistoryResponse model;
    
    public GetLoginHistoryResponseStaxModel(GetLoginHistoryResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      GetLoginHistoryResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetLoginHistoryResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }
}
