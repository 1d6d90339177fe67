/*
 * Converts UpdateAccountInfoRequest to and from an updateaccountinfo element with the children
 * userid, newuserid, newemail and lang. readFromXMLEvent pulls events until that element closes.
 * writeToXMLStream and writeToXMLEvent emit the same document through the cursor and event StAX
 * APIs, and both skip null fields. The nested request class wraps a model so it can be used where
 * an HttpClienletStaxRequest is expected. The nested model class fills a model from a reader and
 * returns it through getModel.
 */
package com.zallenor.api.servicegateway;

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
 * UpdateAccountInfoRequestStaxUtil.
 */
public class UpdateAccountInfoRequestStaxUtil implements XMLStreamConstants {
    /** Convert xml to model. **/
    public static UpdateAccountInfoRequest readFromXMLEvent(final XMLEventReader xmler)
        throws XMLStreamException {
        // A field stays null when its element is missing or has no text, which mirrors what the
        // writers omit.
        String _tmp_userid = null;
        String _tmp_newuserid = null;
        String _tmp_newemail = null;
        String _tmp_lang = null;
        
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            // Only start and end elements are acted on. Whitespace, comments and other events
            // between elements fall through and are skipped.
            if(e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // The single event right after the start tag is taken as the value. An empty
                // element such as <userid/> yields an end event there, so the field stays null. If
                // the text arrives split across several character events, only the first piece is
                // kept.
                if("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) _tmp_userid = next.asCharacters().getData();
                }
                else if("newuserid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) _tmp_newuserid = next.asCharacters().getData();
                }
                else if("newemail".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) _tmp_newemail = next.asCharacters().getData();
                }
                else if("lang".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) _tmp_lang = next.asCharacters().getData();
                }
            }
            else if(e.getEventType() == END_ELEMENT) {
                // Stops at the closing root tag, which leaves the reader just past it. Names are
                // matched by local part only, so a namespace prefix does not matter. If the tag
                // never arrives, the loop reads to the end of the stream and returns whatever it
                // found.
                if("updateaccountinfo".equals(e.asEndElement().getName().getLocalPart())) break;
            }
        }
        return new UpdateAccountInfoRequest(_tmp_userid, _tmp_newuserid, _tmp_newemail, _tmp_lang);
    }
    /** Convert model to xmlstream. **/
    public static void writeToXMLStream(final UpdateAccountInfoRequest model
        , final XMLStreamWriter xmlsw) throws XMLStreamException {
        // Produces a whole document: the XML declaration, then one updateaccountinfo root with its
        // children in the fixed order userid, newuserid, newemail, lang.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updateaccountinfo");

        {
            // A null value is left out entirely rather than written as an empty element, so
            // readFromXMLEvent gives null back for it.
            if(model.getUserid() != null) {
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
        }
        {
            if(model.getNewuserid() != null) {
                xmlsw.writeStartElement("newuserid");
                xmlsw.writeCharacters(APIUtils.toString(model.getNewuserid()));
                xmlsw.writeEndElement();
            }
        }
        {
            if(model.getNewemail() != null) {
                xmlsw.writeStartElement("newemail");
                xmlsw.writeCharacters(APIUtils.toString(model.getNewemail()));
                xmlsw.writeEndElement();
            }
        }
        {
            if(model.getLang() != null) {
                xmlsw.writeStartElement("lang");
                xmlsw.writeCharacters(APIUtils.toString(model.getLang()));
                xmlsw.writeEndElement();
            }
        }
        xmlsw.writeEndElement(); // </updateaccountinfo>

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final UpdateAccountInfoRequest model
        , final XMLEventWriter xmlew) throws XMLStreamException {
        // Builds the same structure as writeToXMLStream, but as event objects for writers that
        // accept events.
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("updateaccountinfo"));

        {
            if(model.getUserid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            }
        }
        {
            if(model.getNewuserid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "newuserid", model.getNewuserid());
            }
        }
        {
            if(model.getNewemail() != null) {
                StaxUtils.writeElementAndContent(xmlew, "newemail", model.getNewemail());
            }
        }
        {
            if(model.getLang() != null) {
                StaxUtils.writeElementAndContent(xmlew, "lang", model.getLang());
            }
        }
        xmlew.add(StaxUtils.createEndElement("updateaccountinfo"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Both overrides delegate to the static writers, so the XML is identical whichever writer the
     * caller supplies.
     */
    public static class UpdateAccountInfoRequestStaxRequest
        extends HttpClienletStaxRequest 
        implements HttpClienletStaxEventRequest {
        UpdateAccountInfoRequest req;

        public UpdateAccountInfoRequestStaxRequest(final UpdateAccountInfoRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(final XMLStreamWriter xmlsw)
            throws XMLStreamException {
                UpdateAccountInfoRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(final XMLEventWriter xmlew)
            throws XMLStreamException {
                UpdateAccountInfoRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Holds the result of the last readXMLEvent call, so getModel returns null until a read has
     * run.
     */
    public static class UpdateAccountInfoRequestStaxModel implements StaxRequestModel {
        private UpdateAccountInfoRequest model;

        @Override
        public void readXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {
            model = UpdateAccountInfoRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateAccountInfoRequest getModel() {
            return model;
        }
    }

}
