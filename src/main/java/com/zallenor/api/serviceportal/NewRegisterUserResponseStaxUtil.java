/*
 * Converts NewRegisterUserResponse to and from XML whose root element is newregisteruser, the same
 * root name the request uses. readFromXMLEvent fills the bean from status and txid child elements,
 * and the two writers produce that layout through a cursor writer or an event writer. The
 * StaxModel nested class wraps a bean so it can be written out as a reply, and the StaxResponse
 * nested class reads a reply body and keeps the result for getResponse.
 */
package com.zallenor.api.serviceportal;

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

public class NewRegisterUserResponseStaxUtil implements XMLStreamConstants {


    /**
     * Uses the same scan as the request reader: each known element takes the one text event after
     * its start tag, other elements are passed over, and reading stops at the newregisteruser end
     * tag. For example, <newregisteruser><status>1</status><txid>t9</txid></newregisteruser> gives
     * status 1 and txid "t9"; with no status element the status stays 0.
     */
    public static NewRegisterUserResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        //temps
        int _tempstatus =  0;
        String _temptxid =  null;


        for(; xmler.hasNext();){
            XMLEvent e = xmler.nextEvent();
            int eventtype = e.getEventType();
            if(eventtype == START_ELEMENT){
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            // Text that Integer.parseInt rejects, including surrounding
                            // whitespace, throws NumberFormatException out of this method, and no
                            // bean is returned.
                            _tempstatus = Integer.parseInt(data);
                        }
                    }
                }else if("txid".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _temptxid = data;
                        }
                    }
                }
            }else if(eventtype == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                if("newregisteruser".equals(name)){
                    break;
                }
            }
        }

        return new NewRegisterUserResponse(_tempstatus,
          _temptxid);
    }
    /**
     * status is always written, even when 0; txid is written only when non-null, so a null txid
     * reads back as null.
     */
    public static void writeToXMLStream(NewRegisterUserResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("newregisteruser");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if(model.getTxid() != null){
            xmlsw.writeStartElement("txid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(NewRegisterUserResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("newregisteruser"));
        StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
        if(model.getTxid() != null){
            StaxUtils.writeElementAndContent(xmlew,"txid",model.getTxid());
        }
        xmlew.add(StaxUtils.createEndElement("newregisteruser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    //response model
    public static class NewRegisterUserResponseStaxModel implements StaxResponseModel ,StaxEventResponseModel {
        private NewRegisterUserResponse model;

        /**
         * Keeps the reference it is given, so each write call serialises the bean's state at the
         * time of that call.
         */
        public NewRegisterUserResponseStaxModel(NewRegisterUserResponse model){
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewRegisterUserResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewRegisterUserResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }

    //response
    public static class NewRegisterUserResponseStaxResponse extends HttpClienletStaxResponse {
        /**
         * Stays null until readFromXMLEvent runs, so getResponse returns null before a body has
         * been read.
         */
        NewRegisterUserResponse rsp;
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = NewRegisterUserResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public NewRegisterUserResponse getResponse(){
            return rsp;
        }
    }
}
