/*
 * Converts a SerializableAccountInfo to and from an accountinfo XML element with StAX.
 * readFromXMLEvent pulls events and copies the text of ten known child elements into locals. It
 * builds the object once the accountinfo end tag arrives. The two writers emit the same children
 * in the same order, one through a cursor XMLStreamWriter and one through an XMLEventWriter. All
 * three methods are static and keep no state, so the caller owns the reader or writer and where it
 * stands. A null string field or credentialstate is left out on write, and an absent element stays
 * at its default on read.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SerializableAccountInfoStaxUtil implements XMLStreamConstants {
    
    /**
     * Reads from wherever the reader stands without checking for an accountinfo start tag, and
     * stops after the first accountinfo end tag or when events run out. Elements match on local
     * name only, so namespaces are ignored. Example: for
     * <accountinfo><account>42</account><email/></accountinfo> the account becomes 42, and email
     * stays null because the event after <email> is its end tag. The loop then breaks at
     * </accountinfo>.
     */
    public static SerializableAccountInfo readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        try {
            // Defaults used when an element is missing or empty: zero for the numeric fields, null
            // for the strings and credentialstate.
            long _tempaccount = 0;
            String _tempemail = null;
            int _tempregyear = 0;
            String _templanguage = null;
            String _tempactivateddate = null;
            // Integer rather than int, so an absent credentialstate reaches the constructor as
            // null instead of zero.
            Integer _tempcredentialstate = null;
            int _tempusedbackuppc = 0;
            long _tempusedcapacity = 0;
            long _tempfreecapacity = 0;
            int _tempisemailconfirmed = 0;
    
            while(xmler.hasNext()) {
                XMLEvent e = xmler.nextEvent();
                if (e.getEventType() == XMLEvent.START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();
                    // The hasNext check keeps nextEvent from throwing NoSuchElementException when
                    // a start tag is the last event.
                    if ("account".equals(name) && xmler.hasNext()) {
                        // Consumes the one event after the start tag. If it is text it becomes the
                        // value; otherwise, as with the end tag of an empty element, the default
                        // stays.
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong does not trim, so non-numeric text or text with
                            // surrounding whitespace throws NumberFormatException out of this
                            // method.
                            _tempaccount = Long.parseLong(next.asCharacters().getData());
                        }
                    } else if ("email".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempemail = next.asCharacters().getData();
                        }
                    } else if ("regyear".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempregyear = Integer.parseInt(next.asCharacters().getData());
                        }
                    } else if ("language".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templanguage = next.asCharacters().getData();
                        }
                    } else if ("activateddate".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempactivateddate = next.asCharacters().getData();
                        }
                    } else if ("credentialstate".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempcredentialstate = Integer.parseInt(next.asCharacters().getData());
                        }
                    } else if ("usedbackuppc".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempusedbackuppc = Integer.parseInt(next.asCharacters().getData());
                        }
                    } else if ("usedcapacity".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempusedcapacity = Long.parseLong(next.asCharacters().getData());
                        }
                    } else if ("freecapacity".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempfreecapacity = Long.parseLong(next.asCharacters().getData());
                        }
                    } else if ("isemailconfirmed".equals(name) && xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempisemailconfirmed = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                } else if (e.getEventType() == XMLEvent.END_ELEMENT) {
                    // Only the accountinfo end tag stops the loop; the end tags of the child
                    // elements are passed over.
                    if ("accountinfo".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }
    
            // Arguments must follow the constructor's parameter order; several neighbours share a
            // type, so a swap would still compile.
            return new SerializableAccountInfo(_tempaccount,
                                                _tempemail,
                                                _tempregyear,
                                                _templanguage,
                                                _tempactivateddate,
                                                _tempcredentialstate,
                                                _tempusedbackuppc,
                                                _tempusedcapacity,
                                                _tempfreecapacity,
                                                _tempisemailconfirmed
                                                );
        } finally {
        
        }
    }
    
    /**
     * Children are always written in a fixed order. account, regyear, usedbackuppc, usedcapacity,
     * freecapacity and isemailconfirmed appear every time, and the other four only when non-null.
     * writeCharacters escapes markup characters in the text.
     */
    public static void writeToXMLStream(SerializableAccountInfo model, XMLStreamWriter xmlsw) throws XMLStreamException {
        try {
            
            // No document start is written, so the element can sit inside a larger document the
            // caller already has open on this writer.
            xmlsw.writeStartElement("accountinfo");
            
            xmlsw.writeStartElement("account");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
            xmlsw.writeEndElement();
            
            if (model.getEmail() != null) {
                xmlsw.writeStartElement("email");
                xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
                xmlsw.writeEndElement();
            }
            
            xmlsw.writeStartElement("regyear");
            xmlsw.writeCharacters(APIUtils.toString(model.getRegyear()));
            xmlsw.writeEndElement();
            
            if (model.getLanguage() != null) {
                xmlsw.writeStartElement("language");
                xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
                xmlsw.writeEndElement();
            }
            
            if (model.getActivateddate() != null) {
                xmlsw.writeStartElement("activateddate");
                xmlsw.writeCharacters(APIUtils.toString(model.getActivateddate()));
                xmlsw.writeEndElement();
            }
            
            if (model.getCredentialstate() != null) {
                xmlsw.writeStartElement("credentialstate");
                xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
                xmlsw.writeEndElement();
            }
            
            xmlsw.writeStartElement("usedbackuppc");
            xmlsw.writeCharacters(APIUtils.toString(model.getUsedbackuppc()));
            xmlsw.writeEndElement();
            
            xmlsw.writeStartElement("usedcapacity");
            xmlsw.writeCharacters(APIUtils.toString(model.getUsedcapacity()));
            xmlsw.writeEndElement();
            
            xmlsw.writeStartElement("freecapacity");
            xmlsw.writeCharacters(APIUtils.toString(model.getFreecapacity()));
            xmlsw.writeEndElement();
            
            xmlsw.writeStartElement("isemailconfirmed");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
            xmlsw.writeEndElement();
            
            // Closes accountinfo; it must balance the start above or every later element lands at
            // the wrong depth.
            xmlsw.writeEndElement();
            
        } finally {
            // Flushing in finally pushes out what was written even when a write throws.
            xmlsw.flush();
        }
    }
    
    /**
     * Same order and the same null checks as writeToXMLStream, but each value is passed with its
     * element name to StaxUtils.writeElementAndContent instead of being written by hand.
     */
    public static void writeToXMLEvent(SerializableAccountInfo model, XMLEventWriter xmlew) throws XMLStreamException {
        try {
            
            xmlew.add(StaxUtils.createStartElement("accountinfo"));
            
            StaxUtils.writeElementAndContent(xmlew, "account", model.getAccount());
            
            if (model.getEmail() != null) {
                StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
            }
            
            StaxUtils.writeElementAndContent(xmlew, "regyear", model.getRegyear());
            
            if (model.getLanguage() != null) {
                StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
            }
            
            if (model.getActivateddate() != null) {
                StaxUtils.writeElementAndContent(xmlew, "activateddate", model.getActivateddate());
            }
            
            if (model.getCredentialstate() != null) {
                StaxUtils.writeElementAndContent(xmlew, "credentialstate", model.getCredentialstate());
            }
            
            StaxUtils.writeElementAndContent(xmlew, "usedbackuppc", model.getUsedbackuppc());
            
            StaxUtils.writeElementAndContent(xmlew, "usedcapacity", model.getUsedcapacity());
            
            StaxUtils.writeElementAndContent(xmlew, "freecapacity", model.getFreecapacity());
            
            StaxUtils.writeElementAndContent(xmlew, "isemailconfirmed", model.getIsemailconfirmed());
            
            // Must name the same element as the start event added above.
            xmlew.add(StaxUtils.createEndElement("accountinfo"));
            
        } finally {
            xmlew.flush();
        }
    }
}
