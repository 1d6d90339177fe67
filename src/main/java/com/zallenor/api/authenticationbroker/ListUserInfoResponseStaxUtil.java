/*
 * Converts a ListUserInfoResponse to and from a listuserinfo element. The element holds a status
 * child, one nested record per UserInfo, and zero or more invalidaccount children. The reader
 * handles status and invalidaccount itself and hands each user element to
 * UserInfoStaxUtil.readFromXMLEvent. The writers delegate each UserInfo to the matching
 * UserInfoStaxUtil writer. The nested adapters write responses on the server side and read them on
 * the client side.
 */
package com.zallenor.api.authenticationbroker;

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

public class ListUserInfoResponseStaxUtil implements XMLStreamConstants {
    /**
     * status, user and invalidaccount children may appear in any order and interleave. Status
     * defaults to 0 when absent, and both lists start empty, so the result never holds null lists.
     */
    public static ListUserInfoResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        ArrayList<UserInfo> _tempuserinfo = new ArrayList<UserInfo>();
        ArrayList<Long> _tempinvalidaccount = new ArrayList<Long>();

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Only the first character event is parsed, and text that is not an
                        // integer throws NumberFormatException.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("user".equals(name) && xmler.hasNext()) {
                    // The reader is handed over while positioned just after the user start tag,
                    // and the parsed record is appended in document order. Reading back depends on
                    // each nested entry starting with an element named user.
                    _tempuserinfo.add(UserInfoStaxUtil.readFromXMLEvent(xmler));
                } else if ("invalidaccount".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Each invalidaccount element adds one id, duplicates included; for
                        // example, two elements holding 12 give [12, 12].
                        _tempinvalidaccount.add(Long.parseLong(next.asCharacters().getData()));
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("listuserinfo".equals(name)) {
                    break; // end of node
                }
            }
        }

        return new ListUserInfoResponse(_tempstatus, _tempuserinfo, _tempinvalidaccount);
    }

    /**
     * Output order is status first, then every UserInfo, then every invalid account. A null list
     * writes nothing for that part, so it reads back as an empty list.
     */
    public static void writeToXMLStream(ListUserInfoResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listuserinfo");
        // Status is a primitive int, so this element is written unconditionally.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        if (model.getUserinfo() != null) {
            for (UserInfo refmodel : model.getUserinfo()) {
                // The nested writer receives the same stream writer, so its output lands inside
                // the open listuserinfo element.
                UserInfoStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }

        if (model.getInvalidaccount() != null) {
            for (Long value : model.getInvalidaccount()) {
                xmlsw.writeStartElement("invalidaccount");
                xmlsw.writeCharacters(APIUtils.toString(value));
                xmlsw.writeEndElement();
            }
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same structure and order as writeToXMLStream, built from events created by
     * StaxUtils.
     */
    public static void writeToXMLEvent(ListUserInfoResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listuserinfo"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

        if (model.getUserinfo() != null) {
            for (UserInfo refmodel : model.getUserinfo()) {
                UserInfoStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }

        if (model.getInvalidaccount() != null) {
            for (Long value : model.getInvalidaccount()) {
                StaxUtils.writeElementAndContent(xmlew, "invalidaccount", value);
            }
        }

        xmlew.add(StaxUtils.createEndElement("listuserinfo"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Server-side adapter: it holds the response given to its constructor and serializes it with
     * either writer.
     */
    public static class ListUserInfoResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private ListUserInfoResponse model;

        public ListUserInfoResponseStaxModel(ListUserInfoResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListUserInfoResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListUserInfoResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }

    /**
     * rsp stays null until readFromXMLEvent has run on the incoming stream.
     */
    public static class ListUserInfoResponseStaxResponse extends HttpClienletStaxResponse {
        ListUserInfoResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ListUserInfoResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public ListUserInfoResponse getResponse() {
            return rsp;
        }
    }
}
