/*
 * Converts a GetContactListRequest to and from XML with root getcontactlist and up to six child
 * elements. Each writer emits the string fields userid, hashpwd, password and service only when
 * they are non-null. It always emits contactstatus and time, because they are primitives.
 * readFromXMLEvent collects whichever children it finds into locals that start at the same
 * defaults as the model, then builds the request in one constructor call. The nested request class
 * serves the HTTP client's send path, and the nested model class serves the receiving side's read
 * path.
 */
package com.zallenor.api.serviceportal;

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

public class GetContactListRequestStaxUtil implements XMLStreamConstants {

    /**
     * Matches children by local name and accepts them in any order. For example,
     * <getcontactlist><userid>u1</userid><time>42</time></getcontactlist> yields userid u1 and
     * time 42, with hashpwd, password and service null and contactstatus 0. Unknown elements are
     * skipped. A repeated element keeps its last value.
     */
    public static GetContactListRequest readFromXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {

        String _tempuserid = null;
        String _temphashpwd = null;
        String _temppassword = null;
        int _tempcontactstatus = 0;
        String _tempservice = null;
        long _temptime = 0;
        XMLEvent e = null;
        String name = null;
        
        while (xmler.hasNext()) {

            e = xmler.nextEvent();
            if (e.getEventType() == XMLEvent.START_ELEMENT) {

                name = e.asStartElement().getName().getLocalPart();

                // Each branch first checks hasNext so that nextEvent is not called past the end of
                // the stream. It reads a value only when the very next event is characters, so an
                // empty element such as <service/> leaves the default in place.
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if ("hashpwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temphashpwd = next.asCharacters().getData();
                    }
                } else if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                } else if ("contactstatus".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Text outside the int range, such as "2147483648", or any non-numeric
                        // text makes Integer.parseInt throw NumberFormatException, and no request
                        // is built.
                        _tempcontactstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("service".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempservice = next.asCharacters().getData();
                    }
                } else if ("time".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // time is parsed as a long, so values above the int range, such as
                        // 5000000000, are accepted; text outside the long range, or non-numeric
                        // text, throws NumberFormatException.
                        _temptime = Long.parseLong(next.asCharacters().getData());
                    }
                }

            } else if (e.getEventType() == XMLEvent.END_ELEMENT
                    && "getcontactlist".equals(e.asEndElement().getName().getLocalPart())) {

                // Stops at the closing getcontactlist tag and leaves later events in the reader.
                // Without that tag, reading continues to the end of the stream.
                break;

            }
        }
        
        return new GetContactListRequest(_tempuserid,_temphashpwd,_temppassword,_tempcontactstatus,_tempservice,_temptime);
    }

    public static void writeToXMLStream(final GetContactListRequest model,
            final XMLStreamWriter xmlsw) throws XMLStreamException {

        // Writes the children in the order userid, hashpwd, password, contactstatus, service,
        // time; the reader does not depend on that order.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getcontactlist");
        {
            if (model.getUserid() != null) {
                xmlsw.writeStartElement("userid"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getUserid())); 
                } xmlsw.writeEndElement();
            }

            if (model.getHashpwd() != null) {
                xmlsw.writeStartElement("hashpwd"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd())); 
                } xmlsw.writeEndElement();
            }

            if (model.getPassword() != null) {
                xmlsw.writeStartElement("password"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getPassword())); 
                } xmlsw.writeEndElement();
            }

            // Written unconditionally: an unset contactstatus goes out as 0, just as an unset time
            // does below.
            xmlsw.writeStartElement("contactstatus"); {
                xmlsw.writeCharacters(APIUtils.toString(model.getContactstatus())); 
            } xmlsw.writeEndElement();

            if (model.getService() != null) {
                xmlsw.writeStartElement("service"); {
                    xmlsw.writeCharacters(APIUtils.toString(model.getService())); 
                } xmlsw.writeEndElement();
            }

            xmlsw.writeStartElement("time"); {
                xmlsw.writeCharacters(APIUtils.toString(model.getTime())); 
            } xmlsw.writeEndElement();

        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final GetContactListRequest model,
            final XMLEventWriter xmlew) throws XMLStreamException {

        // Produces the same structure and the same null-skipping rules as writeToXMLStream, but as
        // events.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getcontactlist"));
        {
            if (model.getUserid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "userid", 
                        model.getUserid()); 
            }

            if (model.getHashpwd() != null) {
                StaxUtils.writeElementAndContent(xmlew, "hashpwd", 
                        model.getHashpwd()); 
            }

            if (model.getPassword() != null) {
                StaxUtils.writeElementAndContent(xmlew, "password", 
                        model.getPassword()); 
            }

            StaxUtils.writeElementAndContent(xmlew, "contactstatus", 
                    model.getContactstatus()); 

            if (model.getService() != null) {
                StaxUtils.writeElementAndContent(xmlew, "service", 
                        model.getService()); 
            }

            StaxUtils.writeElementAndContent(xmlew, "time", 
                    model.getTime()); 

        }
        xmlew.add(StaxUtils.createEndElement("getcontactlist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Client-side adapter: both send methods serialize the request passed to the constructor.
     */
    public static class GetContactListRequestStaxRequest extends HttpClienletStaxRequest 
            implements HttpClienletStaxEventRequest {

        GetContactListRequest req;

        public GetContactListRequestStaxRequest(
                GetContactListRequest req) {
            this.req = req;
        }

        public void sendToXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            GetContactListRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException {
            GetContactListRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receiving-side adapter: readXMLEvent must run before getModel, which otherwise returns null;
     * each read replaces the earlier model.
     */
    public static class GetContactListRequestStaxModel
            implements StaxRequestModel {

        private GetContactListRequest model;

        public void readXMLEvent(final XMLEventReader xmler)
                throws XMLStreamException {
            model = GetContactListRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetContactListRequest getModel() {
            return model;
        }
    }
}
