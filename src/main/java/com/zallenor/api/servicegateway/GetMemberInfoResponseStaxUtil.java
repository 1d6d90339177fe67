/*
 * Converts a member-info response to and from XML under a getmemberinfo root with status, account,
 * email, usedcapacity and freecapacity child elements. readFromXMLEvent collects each child's text
 * into locals and builds the response once the root closes, converting numbers with parseInt or
 * parseLong. Both writers emit the children in that same order, always writing the three int
 * fields and writing account and email only when they are not null. The nested classes wrap the
 * static methods for a client that reads a response and for a server that writes one.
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

public class GetMemberInfoResponseStaxUtil implements XMLStreamConstants {
  /**
   * Locals start at the same defaults as the response fields, so a missing int child reads as 0
   * and a missing account or email as null; repeated children keep the last value.
   */
  public static GetMemberInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    Long _tempaccount = null;
    String _tempemail = null;
    int _tempusedcapacity = 0;
    int _tempfreecapacity = 0;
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
              // Numeric text must parse exactly; text such as "12a", or padded with whitespace,
              // throws NumberFormatException out of this method, so no partial response is
              // returned.
              _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
          }
        }
        else if ("account".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              // parseLong accepts the full long range, for example 9000000000, which parseInt
              // would reject; the result is boxed into the Long local.
              _tempaccount = Long.parseLong(next.asCharacters().getData());
            }
          }
        }
        else if ("email".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempemail = next.asCharacters().getData();
            }
          }
        }
        else if ("usedcapacity".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              // Capacities go through parseInt, so a value above 2147483647 throws rather than
              // wrapping around.
              _tempusedcapacity = Integer.parseInt(next.asCharacters().getData());
            }
          }
        }
        else if ("freecapacity".equals(name)) {
          if (xmler.hasNext()) {
            next = xmler.nextEvent();
            if (next.isCharacters()) {
              _tempfreecapacity = Integer.parseInt(next.asCharacters().getData());
            }
          }
        }
        break;
      case 2: 
        // Matching the root end tag by local name returns before any trailing events are consumed.
        if ("getmemberinfo".equals(e.asEndElement().getName().getLocalPart())) {
          return new GetMemberInfoResponse(_tempstatus, _tempaccount, _tempemail, _tempusedcapacity, _tempfreecapacity);
        }
        break;
      }
    }
    return new GetMemberInfoResponse(_tempstatus, _tempaccount, _tempemail, _tempusedcapacity, _tempfreecapacity);
  }
  
  public static void writeToXMLStream(GetMemberInfoResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
  {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getmemberinfo");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
    xmlsw.writeEndElement();
    // For example, status 0, a null account, email "x", usedcapacity 10 and freecapacity 90 write
    // status 0, email x, usedcapacity 10 and freecapacity 90 with no account element, and reading
    // that back restores the account as null.
    if (model.getAccount() != null) {
      xmlsw.writeStartElement("account");
      xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
      xmlsw.writeEndElement();
    }
    if (model.getEmail() != null) {
      xmlsw.writeStartElement("email");
      xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeStartElement("usedcapacity");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getUsedcapacity())));
    xmlsw.writeEndElement();
    xmlsw.writeStartElement("freecapacity");
    xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getFreecapacity())));
    xmlsw.writeEndElement();
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(GetMemberInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException
  {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getmemberinfo"));
    // The int fields are boxed for StaxUtils.writeElementAndContent and are always written,
    // matching the stream writer's layout element for element.
    StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
    if (model.getAccount() != null) {
      StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
    }
    if (model.getEmail() != null) {
      StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
    }
    StaxUtils.writeElementAndContent(xmlew, "usedcapacity", Integer.valueOf(model.getUsedcapacity()));
    StaxUtils.writeElementAndContent(xmlew, "freecapacity", Integer.valueOf(model.getFreecapacity()));
    xmlew.add(StaxUtils.createEndElement("getmemberinfo"));
    xmlew.add(StaxUtils.createEndDocument());
  }
  
  public static class GetMemberInfoResponseStaxResponse extends HttpClienletStaxResponse {
    GetMemberInfoResponse rsp;
    
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      this.rsp = GetMemberInfoResponseStaxUtil.readFromXMLEvent(xmler);
    }
    
    public GetMemberInfoResponse getResponse() {
      return this.rsp;
    }
  }
  
  public static class GetMemberInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    private GetMemberInfoResponse model;
    
    public GetMemberInfoResponseStaxModel(GetMemberInfoResponse model) {
      this.model = model;
    }
    
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
    {
      GetMemberInfoResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
    }
    
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetMemberInfoResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
    }
  }
}
