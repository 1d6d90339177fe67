/*
 * Maps a Profile to and from a profile XML element with one child per non-null field. Unlike the
 * request and response utilities, it writes no document start or end, so the caller opens and
 * closes the enclosing document. readFromXMLEvent collects the seven child texts in locals and
 * builds the Profile once the closing profile tag is reached. The two writers produce the same
 * tree through the cursor and event writer APIs.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ProfileStaxUtil implements XMLStreamConstants {

    /**
     * May be started before or after the profile start tag, because that tag matches none of the
     * branches and is skipped. Reading stops right after the profile end tag is consumed, so a
     * caller walking several profiles resumes at the next event; if the stream ends first, the
     * Profile is built from whatever was seen.
     */
    public static Profile readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        Profile result = null;
        String _tempdeviceid = null;
        String _tempdevicestatus = null;
        String _tempdevicename = null;
        String _tempdeviceservice = null;
        String _tempdevicenat = null;
        String _tempdevicedesc = null;
        String _tempdeviceip = null;
        // Each child keeps the last value seen, so a repeated deviceid element overwrites the
        // earlier one; absent children leave their field null.
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("deviceid".equals(name)) {
                    // Only the event directly after the start tag is checked; if it is not
                    // character data, as with an empty element, the field stays null and that
                    // event is consumed without being matched against any name.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceid = next.asCharacters().getData();
                        }
                    }
                } else if ("devicestatus".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicestatus = next.asCharacters().getData();
                        }
                    }
                } else if ("devicename".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicename = next.asCharacters().getData();
                        }
                    }
                } else if ("deviceservice".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceservice = next.asCharacters().getData();
                        }
                    }
                } else if ("devicenat".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicenat = next.asCharacters().getData();
                        }
                    }
                } else if ("devicedesc".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdevicedesc = next.asCharacters().getData();
                        }
                    }
                } else if ("deviceip".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempdeviceip = next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // The loop ends on any element closing with the local name profile, regardless of
                // namespace.
                if ("profile".equals(name)) {
                    break;
                }
            }
        }
        result = new Profile(_tempdeviceid, _tempdevicestatus, _tempdevicename, _tempdeviceservice, _tempdevicenat, _tempdevicedesc, _tempdeviceip);
        return result;
    }

    /**
     * Null fields are skipped rather than written empty. A Profile with only deviceid and deviceip
     * set is written as a profile element with just those two children, and reading it back leaves
     * the other five fields null.
     */
    public static void writeToXMLStream(Profile model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartElement("profile");
        {
            if (model.getDeviceid() != null) {
                xmlsw.writeStartElement("deviceid");
                xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDevicestatus() != null) {
                xmlsw.writeStartElement("devicestatus");
                xmlsw.writeCharacters(APIUtils.toString(model.getDevicestatus()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDevicename() != null) {
                xmlsw.writeStartElement("devicename");
                xmlsw.writeCharacters(APIUtils.toString(model.getDevicename()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDeviceservice() != null) {
                xmlsw.writeStartElement("deviceservice");
                xmlsw.writeCharacters(APIUtils.toString(model.getDeviceservice()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDevicenat() != null) {
                xmlsw.writeStartElement("devicenat");
                xmlsw.writeCharacters(APIUtils.toString(model.getDevicenat()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDevicedesc() != null) {
                xmlsw.writeStartElement("devicedesc");
                xmlsw.writeCharacters(APIUtils.toString(model.getDevicedesc()));
                xmlsw.writeEndElement();
            }
        }
        {
            if (model.getDeviceip() != null) {
                xmlsw.writeStartElement("deviceip");
                xmlsw.writeCharacters(APIUtils.toString(model.getDeviceip()));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement();
    }

    /**
     * Uses the same element order and null checks as writeToXMLStream, writing each present child
     * through StaxUtils.writeElementAndContent.
     */
    public static void writeToXMLEvent(Profile model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartElement("profile"));
        {
            if (model.getDeviceid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
            }
        }
        {
            if (model.getDevicestatus() != null) {
                StaxUtils.writeElementAndContent(xmlew, "devicestatus", model.getDevicestatus());
            }
        }
        {
            if (model.getDevicename() != null) {
                StaxUtils.writeElementAndContent(xmlew, "devicename", model.getDevicename());
            }
        }
        {
            if (model.getDeviceservice() != null) {
                StaxUtils.writeElementAndContent(xmlew, "deviceservice", model.getDeviceservice());
            }
        }
        {
            if (model.getDevicenat() != null) {
                StaxUtils.writeElementAndContent(xmlew, "devicenat", model.getDevicenat());
            }
        }
        {
            if (model.getDevicedesc() != null) {
                StaxUtils.writeElementAndContent(xmlew, "devicedesc", model.getDevicedesc());
            }
        }
        {
            if (model.getDeviceip() != null) {
                StaxUtils.writeElementAndContent(xmlew, "deviceip", model.getDeviceip());
            }
        }
        xmlew.add(StaxUtils.createEndElement("profile"));
    }

}
