/*
 * Converts a ManufactureMemberListResponse to and from a listmanufacturemember XML document
 * holding status, total and one accountinfo element per entry. readFromXMLEvent parses the two
 * integers and passes each accountinfo element to AccountInfoModelStaxUtil, appending the results
 * to the list in document order. The two writers emit status, then total, then each entry through
 * the same AccountInfoModelStaxUtil. The nested StaxResponse fills its response from a reader, and
 * the nested StaxModel wraps a finished response for output.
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

public class ManufactureMemberListResponseStaxUtil implements XMLStreamConstants{
    public static ManufactureMemberListResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException{
        int _tempstatus = 0;
        int _temptotal = 0;
        // Starting with an empty list means the returned response never holds a null list, even
        // when no accountinfo element appears.
        ArrayList<AccountInfoModel> _tempmanufacturememberinfo = new ArrayList<>();
        XMLEvent e;
        while (xmler.hasNext()) {
            e = xmler.nextEvent();
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        // Non-numeric status or total text throws NumberFormatException out of
                        // this method.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                       }
                } else if ("total".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {   
                        _temptotal = Integer.parseInt(next.asCharacters().getData());
                       }
                } else if ("accountinfo".equals(name) && xmler.hasNext()) {
                    // The reader has already moved past the accountinfo start tag when it is
                    // handed over. This loop then continues with whatever events that call left
                    // unread.
                    _tempmanufacturememberinfo.add(AccountInfoModelStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == XMLStreamConstants.END_ELEMENT && "listmanufacturemember".equals(e.asEndElement().getName().getLocalPart())) {
                // Only the closing listmanufacturemember tag ends the loop.
                break;
            }
        }
        return new ManufactureMemberListResponse(_tempstatus, _temptotal, _tempmanufacturememberinfo);
    }
    
    public static void writeToXMLStream(ManufactureMemberListResponse model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("listmanufacturemember");
        xmlsw.writeStartElement(("status"));
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement(("total"));
        xmlsw.writeCharacters(APIUtils.toString(model.getTotal()));
        xmlsw.writeEndElement();
        // A null list and an empty list both produce no entries. Reading either one back gives an
        // empty list, so a null list does not survive a round trip.
        if (model.getManufacturememberinfo() != null) {
            // Each entry is written into the same writer, nested inside listmanufacturemember
            // after status and total.
            for (com.zallenor.api.authenticationbroker.AccountInfoModel refmodel : model.getManufacturememberinfo()) {
                AccountInfoModelStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    public static void writeToXMLEvent(ManufactureMemberListResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listmanufacturemember"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "total", model.getTotal());
        if (model.getManufacturememberinfo() != null) {
            for (com.zallenor.api.authenticationbroker.AccountInfoModel refmodel : model.getManufacturememberinfo()) {
                AccountInfoModelStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("listmanufacturemember"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * rsp stays null until readFromXMLEvent has run.
     */
    public static class ManufactureMemberListResponseStaxResponse extends HttpClienletStaxResponse {
        ManufactureMemberListResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = ManufactureMemberListResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ManufactureMemberListResponse getResponse() {
            return this.rsp;
        }
    }
    
    /**
     * Wraps a finished response; both writer methods emit status, then total, then the entries.
     */
    public static class ManufactureMemberListResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        
        private ManufactureMemberListResponse model;

        public ManufactureMemberListResponseStaxModel(ManufactureMemberListResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter out) throws XMLStreamException {
            ManufactureMemberListResponseStaxUtil.writeToXMLStream(model, out);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ManufactureMemberListResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    
}
