/*
 * Converts a GetContactListResponse to and from XML rooted at a getcontactlist element, using
 * StAX. The reader walks events for status, contact and time, hands each contact to
 * ContactStaxUtil on the same reader, and stops at the closing getcontactlist tag. Both writers
 * emit the same order (status, then zero or more contacts, then time), so their output reads back
 * through the same reader. The nested model lets one response be written through either a stream
 * writer or an event writer. The nested response class keeps what the reader returns for
 * getResponse.
 */
package com.zallenor.api.serviceportal;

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

public class GetContactListResponseStaxUtil implements XMLStreamConstants {

  /**
   * Reads until the input ends or the getcontactlist end tag appears. Missing fields keep their
   * defaults: 0, an empty list, and 0. Status and time are taken only from the characters event
   * that comes straight after the start tag. For example, <status>3</status> gives 3, while
   * <status/> leaves 0. Text that is not a number makes parseInt or parseLong throw
   * NumberFormatException.
   */
  public static GetContactListResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    int _tempstatus = 0;
    ArrayList<Contact> _tempcontact = new ArrayList<Contact>();
    long _temptime = 0;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == XMLEvent.START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
          }
        }
        else if ("contact".equals(name) && xmler.hasNext()) {
          // The contact reader consumes events from this same reader. Each contact start tag
          // therefore adds one entry, and the entries stay in document order.
          _tempcontact.add(ContactStaxUtil.readFromXMLEvent(xmler));
        }
        else if ("time".equals(name) && xmler.hasNext()) {
          XMLEvent next = xmler.nextEvent();
          if (next.isCharacters()) {
            _temptime = Long.parseLong(next.asCharacters().getData());
          }
        }
      }
      else if (e.getEventType() == XMLEvent.END_ELEMENT) {
        // Only local names are compared, so namespaces are ignored. End tags of child elements
        // such as status or time do not match, so the loop goes on.
        if ("getcontactlist".equals(e.asEndElement().getName().getLocalPart())) {
          break;
        }
      }
    }
    return new GetContactListResponse(_tempstatus,_tempcontact,_temptime);
  }

  public static void writeToXMLStream(GetContactListResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    // Emits the XML declaration and ends the document, so the result is a whole document rather
    // than a fragment.
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getcontactlist");

    // status
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();

    // contact
    if (model.getContact() != null) {
      for (Contact refmodel : model.getContact()) {
        ContactStaxUtil.writeToXMLStream(refmodel, xmlsw);
      }
    }

    // time
    xmlsw.writeStartElement("time");
    xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
    xmlsw.writeEndElement();

    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  public static void writeToXMLEvent(GetContactListResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getcontactlist"));

    // Status and time are always written, even when they are 0. Contacts sit between them,
    // matching the stream writer.
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    if (model.getContact() != null) {
      for (Contact refmodel : model.getContact()) {
        ContactStaxUtil.writeToXMLEvent(refmodel, xmlew);
      }
    }
    StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
    xmlew.add(StaxUtils.createEndElement("getcontactlist"));
    xmlew.add(StaxUtils.createEndDocument());
  }

  /**
   * Adapter holding one response so framework code can serialise it through the stream or event
   * interface.
   */
  public static class GetContactListResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

    private GetContactListResponse model;

    public GetContactListResponseStaxModel(GetContactListResponse model) {
      this.model = model;
    }
    @Override
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      GetContactListResponseStaxUtil.writeToXMLStream(model, xmlsw);
    }

    @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      GetContactListResponseStaxUtil.writeToXMLEvent(model, xmlew);
    }

  }

  /**
   * The rsp field stays null until readFromXMLEvent has run.
   */
  public static class GetContactListResponseStaxResponse extends HttpClienletStaxResponse {
    GetContactListResponse rsp;

    @Override
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      rsp = GetContactListResponseStaxUtil.readFromXMLEvent(xmler);
    }
    public GetContactListResponse getResponse () {
      return rsp;
    } 
  }  
}
