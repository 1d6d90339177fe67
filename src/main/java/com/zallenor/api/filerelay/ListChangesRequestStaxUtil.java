/*
 * Converts a ListChangesRequest to and from a listchanges XML document with StAX. readFromXMLEvent
 * pulls events until the closing listchanges tag and builds the request from the child elements it
 * recognises. writeToXMLStream and writeToXMLEvent produce the same element layout, one through a
 * stream writer and one through an event writer. The two nested classes adapt these static methods
 * to the HTTP client request interface for sending and to the request model interface for
 * receiving, so both sides use the same element names.
 */
package com.zallenor.api.filerelay;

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

public class ListChangesRequestStaxUtil implements XMLStreamConstants{
    /**
     * Matches child elements by local name only, so namespace prefixes are ignored and unknown
     * elements are passed over event by event. For a known element, only the event right after the
     * start tag is taken as its value. An empty element such as <token/> yields an end event
     * there, so the default stays in place. Text that is not a valid number makes parseLong or
     * parseInt throw NumberFormatException, which reaches the caller.
     */
    public static ListChangesRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
        String _temptoken = null;
        String _tempuserid = null;
        Long _tempfolderlastchangedmillis = null;
        Long _tempfilelastchangedmillis = null;
        // Stays 0 when no maxcount element is read, while the Long fields stay null.
        int _tempmaxcount = 0;
        XMLEvent e;
        while(xmler.hasNext()) {
            e=xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("token".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                } else if("userid".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                } else if("folderlastchangedmillis".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempfolderlastchangedmillis = Long.parseLong(next.asCharacters().getData());
                    }
                } else if("filelastchangedmillis".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempfilelastchangedmillis = Long.parseLong(next.asCharacters().getData());
                    }
                } else if("maxcount".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempmaxcount = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Stops at the end of listchanges and leaves any later events for the caller. If
                // the stream runs out first, the loop ends on hasNext and the request is built
                // from whatever was read.
                if ("listchanges".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ListChangesRequest(_temptoken,_tempuserid,_tempfolderlastchangedmillis,_tempfilelastchangedmillis,_tempmaxcount);
    }
    
    /**
     * Writes a whole document, declaration included, rather than a fragment. Null token, userid
     * and millisecond fields are left out, which the reader turns back into null.
     */
    public static void writeToXMLStream(ListChangesRequest model, XMLStreamWriter xmlsw) throws XMLStreamException{
        xmlsw.writeStartDocument("utf-8","1.0"); 
        xmlsw.writeStartElement("listchanges");
        if ( model.getToken() != null ) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if ( model.getUserid() != null ) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if ( model.getFolderlastchangedmillis() != null ) {
            xmlsw.writeStartElement("folderlastchangedmillis");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderlastchangedmillis()));
            xmlsw.writeEndElement();
        }
        if ( model.getFilelastchangedmillis() != null ) {
            xmlsw.writeStartElement("filelastchangedmillis");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilelastchangedmillis()));
            xmlsw.writeEndElement();
        }
        // maxcount is a primitive and is always written, so a value of 0 appears as an element and
        // reads back the same as an absent one.
        xmlsw.writeStartElement("maxcount");
        xmlsw.writeCharacters(APIUtils.toString(model.getMaxcount()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement(); 
        xmlsw.writeEndDocument();
    }
    
    /**
     * Emits the same element sequence as writeToXMLStream, so both writers must change together
     * when an element is added or reordered.
     */
    public static void writeToXMLEvent(ListChangesRequest model, XMLEventWriter xmlew) throws XMLStreamException{
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listchanges"));
        if ( model.getToken() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
        }
        if ( model.getUserid() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if ( model.getFolderlastchangedmillis() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"folderlastchangedmillis",model.getFolderlastchangedmillis());
        }
        if ( model.getFilelastchangedmillis() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"filelastchangedmillis",model.getFilelastchangedmillis());
        }
        StaxUtils.writeElementAndContent(xmlew,"maxcount",model.getMaxcount());
        xmlew.add(StaxUtils.createEndElement("listchanges"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * Keeps a reference to the request, not a copy, and forwards both serialisation callbacks to
     * the static writers.
     */
    public static class ListChangesRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        ListChangesRequest req;
        public ListChangesRequestStaxRequest(ListChangesRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListChangesRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListChangesRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }
    
    /**
     * getModel returns null until readXMLEvent has run, and each later call replaces the model.
     */
    public static class ListChangesRequestStaxModel implements StaxRequestModel{
        private ListChangesRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = ListChangesRequestStaxUtil.readFromXMLEvent(xmler);
        }
 
        public ListChangesRequest getModel(){
            return model;
        }
    }
}
