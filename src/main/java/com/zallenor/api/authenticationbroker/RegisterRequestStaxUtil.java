/*
 * Converts RegisterRequest to and from XML whose root element is register, using StAX.
 * readFromXMLEvent builds a request from an event reader, and writeToXMLStream and writeToXMLEvent
 * produce the same layout with a cursor writer or an event writer. RegisterRequestStaxRequest
 * wraps a request so the HTTP client layer can send it. RegisterRequestStaxModel lets the
 * receiving side parse one and fetch the result afterwards. Every field is optional in both
 * directions: null fields are not written, and absent elements read back as null.
 */
package com.zallenor.api.authenticationbroker;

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

public class RegisterRequestStaxUtil implements XMLStreamConstants {


        /**
         * Consumes events until the end tag of register or the end of the stream, and always
         * returns a new request. Known elements are matched by local name alone, anywhere in the
         * tree and in any order; others are ignored, and a repeated name keeps its last value.
         * Only the one event right after each start tag is taken, and only when it is character
         * data, so <email/> leaves email null. If the reader splits a text into several events,
         * only the first part is kept.
         */
        public static RegisterRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            String _tempuserid = null;
            String _temppassword = null;
            String _templanguage = null;
            String _tempemail = null;
            String _tempgroupname = null;
            String _tempidnumber = null;
            String _temporiginalnumber = null;

            while (xmler.hasNext()) {
                XMLEvent e = xmler.nextEvent();
                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();
                    // The hasNext guard keeps nextEvent from running past the end of input;
                    // without a following event the start tag is dropped.
                    if ("userid".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempuserid = e.asCharacters().getData();
                            }
                            // The text event has already been consumed, so the loop resumes with
                            // the end tag of userid, which does not match register.
                            continue;
                    }

                    if ("password".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _temppassword = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("language".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _templanguage = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("email".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempemail = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("groupname".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempgroupname = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("idnumber".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _tempidnumber = e.asCharacters().getData();
                            }
                            continue;
                    }

                    if ("originalnumber".equals(name) && xmler.hasNext()) {
                            e = xmler.nextEvent();
                            if (e.isCharacters()) {
                                _temporiginalnumber = e.asCharacters().getData();
                            }
                    }

                } else if (e.getEventType() == END_ELEMENT) {
                    // RegisterResponseStaxUtil stops on this same root name, so register is the
                    // root of both the request and the reply.
                    if ("register".equals(e.asEndElement().getName().getLocalPart())) {
                        break;
                    }
                }
            }

            // Input with only <userid>u1</userid> and <language>en</language> gives those two
            // values and null for the other five fields.
            return new RegisterRequest(_tempuserid, _temppassword, _templanguage, _tempemail, _tempgroupname, _tempidnumber, _temporiginalnumber);
        }

        /**
         * Writes a complete document: the declaration, the register root, then each non-null field
         * as a child in a fixed order, from userid to originalnumber. A request with every field
         * null gives an empty register element. A start-document is emitted, so xmlsw must not
         * already be inside a document.
         */
        public static void writeToXMLStream(RegisterRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
        {
            // The encoding given here only appears in the declaration; the bytes are encoded by
            // whatever output xmlsw was built on.
            xmlsw.writeStartDocument("utf-8", "1.0");
            xmlsw.writeStartElement("register");

            if(model.getUserid()!=null ){
                    xmlsw.writeStartElement("userid");
                    xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                    xmlsw.writeEndElement();
            }

            if(model.getPassword()!=null ){
                    xmlsw.writeStartElement("password");
                    xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
                    xmlsw.writeEndElement();
            }

            if(model.getLanguage()!=null ){
                    xmlsw.writeStartElement("language");
                    xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
                    xmlsw.writeEndElement();
            }

            if(model.getEmail()!=null ){
                    xmlsw.writeStartElement("email");
                    xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
                    xmlsw.writeEndElement();
            }

            if(model.getGroupname()!=null ){
                    xmlsw.writeStartElement("groupname");
                    xmlsw.writeCharacters(APIUtils.toString(model.getGroupname()));
                    xmlsw.writeEndElement();
            }

            if(model.getIdnumber()!=null ){
                    xmlsw.writeStartElement("idnumber");
                    xmlsw.writeCharacters(APIUtils.toString(model.getIdnumber()));
                    xmlsw.writeEndElement();
            }

            if(model.getOriginalnumber()!=null ){
                    xmlsw.writeStartElement("originalnumber");
                    xmlsw.writeCharacters(APIUtils.toString(model.getOriginalnumber()));
                    xmlsw.writeEndElement();
            }


            xmlsw.writeEndElement();
            xmlsw.writeEndDocument();
        }

        /**
         * Uses the same fields, order and null checks as writeToXMLStream, sent as events through
         * the StaxUtils helpers. Adding a field means changing both writers and readFromXMLEvent
         * together.
         */
        public static void writeToXMLEvent(RegisterRequest model, XMLEventWriter xmlew) throws XMLStreamException
        {
            xmlew.add(StaxUtils.createStartDocument());
            xmlew.add(StaxUtils.createStartElement("register"));

            if(model.getUserid()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "userid",model.getUserid());
            }

            if(model.getPassword()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "password",model.getPassword());
            }

            if(model.getLanguage()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "language",model.getLanguage());
            }

            if(model.getEmail()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "email",model.getEmail());
            }

            if(model.getGroupname()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "groupname",model.getGroupname());
            }

            if(model.getIdnumber()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "idnumber",model.getIdnumber());
            }

            if(model.getOriginalnumber()!=null ){
	            	StaxUtils.writeElementAndContent(xmlew, "originalnumber",model.getOriginalnumber());
            }


            xmlew.add(StaxUtils.createEndElement("register"));
            xmlew.add(StaxUtils.createEndDocument());
        }

        /**
         * Outgoing adapter: holds one request as given and serializes it on whichever path the
         * client layer uses, cursor through sendToXMLStream or events through writeToXMLEvent.
         */
        public static class RegisterRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
        {
            RegisterRequest req;

            public RegisterRequestStaxRequest(RegisterRequest req)
            {
                this.req = req;
            }

            @Override
            public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
                RegisterRequestStaxUtil.writeToXMLStream(req, xmlsw);
            }

            @Override
            public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
            {
                RegisterRequestStaxUtil.writeToXMLEvent(req, xmlew);
            }
        }

        /**
         * Incoming adapter: readXMLEvent parses the body into model, and getModel returns null
         * until that call has run; each later call replaces the stored request.
         */
        public static class RegisterRequestStaxModel implements StaxRequestModel
        {
            private RegisterRequest model;

            @Override
            public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
                model = RegisterRequestStaxUtil.readFromXMLEvent(xmler);
            }

            public RegisterRequest getModel()
            {
                return model;
            }
        }

}
