/*
 * Converts a ManufactureMemberResponse to and from XML under a getmanufacturemember root, using
 * StAX. readFromXMLEvent pulls events until that root closes and builds a new response from
 * whatever child values it saw. writeToXMLStream and writeToXMLEvent emit the same child elements,
 * one through a cursor writer and one through an event writer. The two nested classes connect
 * these static methods to the HTTP layer: one wraps a model for writing, the other keeps the
 * parsed result for later retrieval. Element names in the reader and the writers must stay
 * identical for a round trip to work.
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

public class ManufactureMemberResponseStaxUtil implements XMLStreamConstants {
  /**
   * Write-side adapter that holds one response and passes it to the static writers, so the same
   * model can be serialized through either writer interface.
   */
  public static class ManufactureMemberResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
    public ManufactureMemberResponseStaxModel(ManufactureMemberResponse model) { this.model = model; }
    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException { ManufactureMemberResponseStaxUtil.writeToXMLStream(model, xmlsw); }
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException { ManufactureMemberResponseStaxUtil.writeToXMLEvent(model, xmlew); }
    private ManufactureMemberResponse model;
  }
  /**
   * Read-side adapter: readFromXMLEvent fills rsp, and getResponse returns null until that call
   * has happened.
   */
  public static class ManufactureMemberResponseStaxResponse extends HttpClienletStaxResponse {
    public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException { rsp = ManufactureMemberResponseStaxUtil.readFromXMLEvent(xmler); }
    public ManufactureMemberResponse getResponse() { return rsp; }
    ManufactureMemberResponse rsp;
}
  /**
   * Scans forward from the reader's current position and always returns a new response, never
   * null. Elements are matched by local name only, so namespace prefixes are ignored and a
   * matching name at any depth counts. A repeated element overwrites the earlier value, and start
   * tags with other names are passed over along with their text.
   */
  public static ManufactureMemberResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    // Each int defaults to 0 and each string to null when its element never appears; for example
    // <getmanufacturemember><status>1</status></getmanufacturemember> yields status 1, state 0 and
    // every string null.
    int l_status = 0;
    String l_userid = null;
    String l_language = null;
    String l_email = null;
    String l_groupname = null;
    String l_expiredtime = null;
    int l_state = 0;
    String l_sourcetype = null;
    String l_remark = null;
    while(xmler.hasNext())
    {
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.START_ELEMENT)
      {
        String name = e.asStartElement().getName().getLocalPart();
        if ("status".equals(name) && xmler.hasNext())
        {
          // Only the single event right after the start tag is read. An empty element such as
          // <status/> yields its END_ELEMENT here, so the value stays at its default.
          // Integer.parseInt throws NumberFormatException for text that is not a plain integer,
          // such as "abc" or " 1".
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_status = Integer.parseInt(xmlEvent.asCharacters().getData());
          continue;
        }
        if ("userid".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_userid = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("language".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_language = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("email".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_email = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("groupname".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_groupname = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("expiredtime".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_expiredtime = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("state".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_state = Integer.parseInt(xmlEvent.asCharacters().getData());
          continue;
        }
        if ("sourcetype".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_sourcetype = xmlEvent.asCharacters().getData();
          continue;
        }
        if ("remark".equals(name) && xmler.hasNext())
        {
          XMLEvent xmlEvent = xmler.nextEvent();
          if (xmlEvent.isCharacters()) l_remark = xmlEvent.asCharacters().getData();
          continue;
        }
        // skip if not match
        continue;
      }
      // Closing tags of children are passed over and only the root's closing tag stops the loop.
      // Running out of events also ends it, so a truncated stream still returns the values read so
      // far.
      if (e.getEventType() == javax.xml.stream.XMLStreamConstants.END_ELEMENT)
      {
        String name = e.asEndElement().getName().getLocalPart();
        if (!("getmanufacturemember".equals(name))) continue;
        break;
      }
    }
    return new ManufactureMemberResponse(l_status, l_userid, l_language, l_email, l_groupname, l_expiredtime, l_state, l_sourcetype, l_remark);
  }
  /**
   * Writes the XML declaration (utf-8, version 1.0), then the root and its children. status and
   * state are ints and are always written. Each string field is written only when non-null, so a
   * null survives a round trip as an absent element that the reader leaves null.
   */
  public static void writeToXMLStream(ManufactureMemberResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("getmanufacturemember");
    xmlsw.writeStartElement("status");
    xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
    xmlsw.writeEndElement();
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if (model.getLanguage() != null) {
      xmlsw.writeStartElement("language");
      xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
      xmlsw.writeEndElement();
    }
    if (model.getEmail() != null) {
      xmlsw.writeStartElement("email");
      xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
      xmlsw.writeEndElement();
    }
    if (model.getGroupname() != null) {
      xmlsw.writeStartElement("groupname");
      xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
      xmlsw.writeEndElement();
    }
    if (model.getExpiredtime() != null) {
      xmlsw.writeStartElement("expiredtime");
      xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
      xmlsw.writeEndElement();
    }
    xmlsw.writeStartElement("state");
    xmlsw.writeCharacters(APIUtils.toString(model.getState()));
    xmlsw.writeEndElement();
    if (model.getSourcetype() != null) {
      xmlsw.writeStartElement("sourcetype");
      xmlsw.writeCharacters(APIUtils.toString(model.getSourcetype()));
      xmlsw.writeEndElement();
    }
    if (model.getRemark() != null) {
      xmlsw.writeStartElement("remark");
      xmlsw.writeCharacters(APIUtils.toString(model.getRemark()));
      xmlsw.writeEndElement();
    }
    // Closes the root; the end calls must stay balanced with the writeStartElement calls above.
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  /**
   * Event-writer twin of writeToXMLStream with the same element names, order and null checks;
   * change both together.
   */
  public static void writeToXMLEvent(ManufactureMemberResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("getmanufacturemember"));
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
    if (model.getUserid() != null) StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    if (model.getLanguage() != null) StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
    if (model.getEmail() != null) StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
    if (model.getGroupname() != null) StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
    if (model.getExpiredtime() != null) StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
    StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
    if (model.getSourcetype() != null) StaxUtils.writeElementAndContent(xmlew, "sourcetype", model.getSourcetype());
    if (model.getRemark() != null) StaxUtils.writeElementAndContent(xmlew, "remark", model.getRemark());
    xmlew.add(StaxUtils.createEndElement("getmanufacturemember"));
    xmlew.add(StaxUtils.createEndDocument());
  }
}
