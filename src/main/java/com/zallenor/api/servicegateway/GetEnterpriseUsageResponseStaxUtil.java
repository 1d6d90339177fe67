/*
 * Converts GetEnterpriseUsageResponse objects to and from XML under a getenterpriseusage root,
 * with one status element and zero or more user elements whose content UserStaxUtil handles.
 * readFromXMLEvent pulls events from a StAX event reader to build a response. writeToXMLStream and
 * writeToXMLEvent emit the same element layout, one through a cursor writer and one through an
 * event writer. The two nested classes connect these methods to the http.api response hooks: one
 * stores a parsed response, the other wraps a response so it can be written.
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

public class GetEnterpriseUsageResponseStaxUtil implements XMLStreamConstants {
    /**
     * Reads events until the getenterpriseusage end tag or the end of input, matching child
     * elements by local name only, so namespaces are ignored and unknown elements are skipped. A
     * missing status leaves 0, and when there are no user elements the result holds an empty list,
     * never null.
     */
    public static GetEnterpriseUsageResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        ArrayList<User> _tempuser = new ArrayList<User>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // Only the event right after the status start tag is used; if it is not text, as
                // with an empty element, status stays 0. Text that is not a plain integer, such as
                // " 7" with a leading space, makes Integer.parseInt throw NumberFormatException.
                if ("status".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();

                        if (next.isCharacters()) {
                            _tempstatus = Integer.parseInt(next.asCharacters().getData());
                        }
                    }
                }
                else if ("user".equals(name)) {
                    if (xmler.hasNext()) {
                        // The reader is handed over just past the user start tag, so UserStaxUtil
                        // parses that element from the shared stream and this loop resumes
                        // wherever it stops.
                        _tempuser.add(UserStaxUtil.readFromXMLEvent(xmler));
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT) {
                if ("getenterpriseusage".equals(e.asEndElement().getName().getLocalPart())) {
                    // Stopping at the root end tag leaves any later events in the reader for the
                    // caller.
                    break;
                }
            }
        }

        return new GetEnterpriseUsageResponse(_tempstatus,_tempuser);
    }
    
    /**
     * Writes a complete document. Status is always written because it is an int, while users are
     * written only when the list is non-null, so a null list and an empty list give the same XML
     * and both read back as an empty list.
     */
    public static void writeToXMLStream(GetEnterpriseUsageResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getenterpriseusage");

        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getUser() != null) {
            for (User refmodel:model.getUser()) {
                UserStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
        
    }
    
    /**
     * Event-writer counterpart of writeToXMLStream with the same element order; StaxUtils builds
     * the document, element and status events.
     */
    public static void writeToXMLEvent(GetEnterpriseUsageResponse model,XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getenterpriseusage"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if (model.getUser() != null) {
            for (User refmodel:model.getUser()) {
                UserStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("getenterpriseusage"));
        xmlew.add(StaxUtils.createEndDocument());
    }
            
public static class GetEnterpriseUsageResponseStaxResponse extends HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent has run, so getResponse returns null before any response has
         * been parsed.
         */
        GetEnterpriseUsageResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = GetEnterpriseUsageResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public GetEnterpriseUsageResponse getResponse() {
            return rsp;
        }
        
    }
    
    public static class GetEnterpriseUsageResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {

        /**
         * Holds the caller's response by reference, so changes made to it before writing show up
         * in the output.
         */
        private GetEnterpriseUsageResponse model;

        public GetEnterpriseUsageResponseStaxModel(GetEnterpriseUsageResponse model) {
            this.model = model;
        }
        
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetEnterpriseUsageResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            GetEnterpriseUsageResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
        
    }

}
