/*
 * Converts a LoginRequest to and from XML whose root is "login" with seven optional child
 * elements, using both StAX APIs. Reading pulls events until the end of "login", collects the
 * seven values in local temporaries, then builds one LoginRequest from them. Writing emits only
 * the non-null fields, always in the same order, through either a cursor writer or an event
 * writer. The two nested classes connect these static methods to the HTTP client: one serializes a
 * fixed request, and the other parses a reply into a stored model.
 */
package com.zallenor.api.asus.devicemanager;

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
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used unqualified in the
 * reader loop.
 */
public class LoginRequestStaxUtil implements XMLStreamConstants {

  /**
   * Wraps the LoginRequest given at construction, which must be non-null before either write
   * method runs, because both writers call its getters directly.
   */
  public static class LoginRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

    LoginRequest req = null;

    public LoginRequestStaxRequest(LoginRequest req) {
      this.req = req;
    }

    @Override
    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
      writeToXMLStream(req, xmlsw);
    }

    @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
      // The class-name qualifier is required: inside this nested class, an unqualified
      // writeToXMLEvent would resolve to this one-argument method and fail to compile.
      LoginRequestStaxUtil.writeToXMLEvent(req, xmlew);
    }
  }

  /**
   * Each readXMLEvent call replaces the stored model, and getModel returns null until the first
   * call.
   */
  public static class LoginRequestStaxModel implements StaxRequestModel {
    private LoginRequest model;

    @Override
    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
      model = readFromXMLEvent(xmler);
    }

    public LoginRequest getModel() {
      return model;
    }
  }

  /**
   * Matching uses only the local name, so namespace prefixes are ignored, and unknown elements are
   * skipped along with their content. A repeated element overwrites the earlier value, and a field
   * that never appears stays null.
   */
  public static LoginRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    String _tempuserid = null;
    String _temppasswd = null;
    String _tempdevicemd5mac = null;
    String _tempdevicename = null;
    String _tempdeviceservice = null;
    String _tempdevicetype = null;
    String _temppermission = null;
    while (xmler.hasNext()) {
      // Each matched start element consumes exactly one more event. If the element is empty, that
      // event is its end element, so the field stays null; for example,
      // "<login><userid>u1</userid><passwd/></login>" yields userid "u1" and passwd null. If the
      // reader splits text into several characters events, only the first piece is kept.
      XMLEvent e = xmler.nextEvent();
      if (e.getEventType() == START_ELEMENT) {
        String name = e.asStartElement().getName().getLocalPart();
        if ("userid".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _tempuserid = next.asCharacters().getData();
          }
        } else if ("passwd".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _temppasswd = next.asCharacters().getData();
          }
        } else if ("devicemd5mac".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _tempdevicemd5mac = next.asCharacters().getData();
          }
        } else if ("devicename".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _tempdevicename = next.asCharacters().getData();
          }
        } else if ("deviceservice".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _tempdeviceservice = next.asCharacters().getData();
          }
        } else if ("devicetype".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _tempdevicetype = next.asCharacters().getData();
          }
        } else if ("permission".equals(name)) {
          if (xmler.hasNext()) {
            XMLEvent next = xmler.nextEvent();
            if (next.isCharacters()) _temppermission = next.asCharacters().getData();
          }
        }

      } else if (e.getEventType() == END_ELEMENT) {
        // Stops at the end of the first "login" element, or at the end of the stream if none
        // appears, and leaves any later events unread in the reader.
        if ("login".equals(e.asEndElement().getName().getLocalPart())) break;
      }
    }
    return new LoginRequest(
        _tempuserid,
        _temppasswd,
        _tempdevicemd5mac,
        _tempdevicename,
        _tempdeviceservice,
        _tempdevicetype,
        _temppermission);
  }

  /**
   * Writes a complete document with a declaration, the login root and its children. A field
   * holding an empty string still produces its element with no text, whereas a null field produces
   * no element at all.
   */
  public static void writeToXMLStream(LoginRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8", "1.0");
    xmlsw.writeStartElement("login");
    if (model.getUserid() != null) {
      xmlsw.writeStartElement("userid");
      xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
      xmlsw.writeEndElement();
    }
    if (model.getPasswd() != null) {
      xmlsw.writeStartElement("passwd");
      xmlsw.writeCharacters(APIUtils.toString(model.getPasswd()));
      xmlsw.writeEndElement();
    }
    if (model.getDevicemd5mac() != null) {
      xmlsw.writeStartElement("devicemd5mac");
      xmlsw.writeCharacters(APIUtils.toString(model.getDevicemd5mac()));
      xmlsw.writeEndElement();
    }
    if (model.getDevicename() != null) {
      xmlsw.writeStartElement("devicename");
      xmlsw.writeCharacters(APIUtils.toString(model.getDevicename()));
      xmlsw.writeEndElement();
    }
    if (model.getDeviceservice() != null) {
      xmlsw.writeStartElement("deviceservice");
      xmlsw.writeCharacters(APIUtils.toString(model.getDeviceservice()));
      xmlsw.writeEndElement();
    }
    if (model.getDevicetype() != null) {
      xmlsw.writeStartElement("devicetype");
      xmlsw.writeCharacters(APIUtils.toString(model.getDevicetype()));
      xmlsw.writeEndElement();
    }
    if (model.getPermission() != null) {
      xmlsw.writeStartElement("permission");
      xmlsw.writeCharacters(APIUtils.toString(model.getPermission()));
      xmlsw.writeEndElement();
    }
    // Closes "login" before ending the document; dropping this call would leave the root element
    // open.
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }

  /**
   * Builds the same structure as the cursor writer but as events. Values go to
   * StaxUtils.writeElementAndContent unchanged rather than through APIUtils.toString, so the two
   * writers agree only as far as those helpers do.
   */
  public static void writeToXMLEvent(LoginRequest model, XMLEventWriter xmlew) throws XMLStreamException {
    xmlew.add(StaxUtils.createStartDocument());
    xmlew.add(StaxUtils.createStartElement("login"));
    if (model.getUserid() != null) {
      StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
    }
    if (model.getPasswd() != null) {
      StaxUtils.writeElementAndContent(xmlew, "passwd", model.getPasswd());
    }
    if (model.getDevicemd5mac() != null) {
      StaxUtils.writeElementAndContent(xmlew, "devicemd5mac", model.getDevicemd5mac());
    }
    if (model.getDevicename() != null) {
      StaxUtils.writeElementAndContent(xmlew, "devicename", model.getDevicename());
    }
    if (model.getDeviceservice() != null) {
      StaxUtils.writeElementAndContent(xmlew, "deviceservice", model.getDeviceservice());
    }
    if (model.getDevicetype() != null) {
      StaxUtils.writeElementAndContent(xmlew, "devicetype", model.getDevicetype());
    }
    if (model.getPermission() != null) {
      StaxUtils.writeElementAndContent(xmlew, "permission", model.getPermission());
    }
    xmlew.add(StaxUtils.createEndElement("login"));
    xmlew.add(StaxUtils.createEndDocument());
  }
}
