/*
 * Converts a CreatePinResponse to and from XML rooted at a createpin element, using StAX event
 * reading and either stream or event writing. The reader pulls events until the closing createpin
 * tag or the end of input, and builds the response from the child elements it recognises. Both
 * writers emit status first, then pin, deviceticketexpiretime and time, each only when it is
 * non-null. The nested model class wraps a response so callers can ask it to write itself, and the
 * nested response class fills itself by calling the static reader.
 */
package com.zallenor.api.asus.devicemanager;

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

public class CreatePinResponseStaxUtil implements XMLStreamConstants {
    /**
     * Child elements are matched by local name at any depth, and each one takes only the event
     * right after its start tag. An empty element such as <pin/> gives an END_ELEMENT there, so
     * that field stays null. A missing status leaves 0, and non-numeric status text makes
     * Integer.parseInt throw NumberFormatException. For example,
     * <createpin><status>1</status><pin>42</pin></createpin> gives status 1, pin "42" and the
     * other two fields null.
     */
    public static CreatePinResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _temppin = null;
        String _tempdeviceticketexpiretime = null;
        String _temptime = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if("pin".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
                        _temppin = next.asCharacters().getData();
                    }
                }else if("deviceticketexpiretime".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
                        _tempdeviceticketexpiretime = next.asCharacters().getData();
                    }
                }else if("time".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()){
                        _temptime = next.asCharacters().getData();
                    }
                }
            }else if(e.getEventType() == END_ELEMENT && "createpin".equals(e.asEndElement().getName().getLocalPart())){
                break;
            }
        }
        return new CreatePinResponse(_tempstatus, _temppin, _tempdeviceticketexpiretime, _temptime);
    }
    
    /**
     * Writes a whole document from start to end, so the writer must not have content yet. Status
     * is always written, even when it is 0, so reading the output back gives the same status. Null
     * string fields are omitted, and they read back as null.
     */
    public static void writeToXMLStream(CreatePinResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("createpin");
        
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        
        if(model.getPin()!=null){
            xmlsw.writeStartElement("pin");
            xmlsw.writeCharacters(APIUtils.toString(model.getPin()));
            xmlsw.writeEndElement();
        }
        if(model.getDeviceticketexpiretime()!=null){
            xmlsw.writeStartElement("deviceticketexpiretime");
            xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticketexpiretime()));
            xmlsw.writeEndElement();
        }
        if(model.getTime()!=null){
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(CreatePinResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("createpin"));
        
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        
        if(model.getPin()!=null){
            StaxUtils.writeElementAndContent(xmlew, "pin", model.getPin());
        }
        if(model.getDeviceticketexpiretime()!=null){
            StaxUtils.writeElementAndContent(xmlew, "deviceticketexpiretime", model.getDeviceticketexpiretime());
        }
        if(model.getTime()!=null){
            StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
        }
        xmlew.add(StaxUtils.createEndElement("createpin"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * Holds one response as given, without copying it, and hands it to writeToXMLStream or
     * writeToXMLEvent on request.
     */
    public static class CreatePinResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
        private CreatePinResponse model;
        
        public CreatePinResponseStaxModel(CreatePinResponse model){
            this.model = model;
        }
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
           CreatePinResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
           CreatePinResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
    
    /**
     * rsp stays null until readFromXMLEvent has run, so getResponse must be called after reading.
     */
    public static class CreatePinResponseStaxResponse extends HttpClienletStaxResponse {
        CreatePinResponse rsp;
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = CreatePinResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public CreatePinResponse getResponse(){
            return rsp;
        }
    }
}
