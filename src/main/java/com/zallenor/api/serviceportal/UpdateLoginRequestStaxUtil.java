/*
 * Converts UpdateLoginRequest to and from the XML element updatelogin using StAX. A server reads a
 * request through UpdateLoginRequestStaxModel, which calls readFromXMLEvent. A client sends one
 * through UpdateLoginRequestStaxRequest, which calls one of the two writers. Both writers emit the
 * same child order: the eight string fields, each only when non-null, then serviceint and time,
 * which are always present.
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

public class UpdateLoginRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Scans events until the updatelogin end tag or the end of the stream. For each known child
	 * start tag it takes the immediately following event when that event is character data. Any
	 * field whose element is absent or empty keeps its starting value below. The values are handed
	 * to the full constructor in declaration order, so the argument order there must match the
	 * constructor's parameters.
	 */
	public static UpdateLoginRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
        String _tempuserid = null;
        String _temphashpwd = null;
        String _temppassword = null;
        String _tempnewid = null;
        String _tempnewpwd = null;
        String _tempnewmail = null;
        String _templanguage = null;
        // The service default is "1" rather than null. A model written with a null service, so
        // that no service element is emitted, reads back as "1".
        String _tempservice = "1";
        int _tempserviceint = 1;
        long _temptime = 0L;
        
        while (xmler.hasNext()) {
            final XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                final String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempuserid = next.asCharacters().getData();
                    }
                }else if ("hashpwd".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _temphashpwd = next.asCharacters().getData();
                    }
                }else if ("password".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _temppassword = next.asCharacters().getData();
                    }
                }else if ("newid".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempnewid = next.asCharacters().getData();
                    }
                }else if ("newpwd".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempnewpwd = next.asCharacters().getData();
                    }
                }else if ("newmail".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempnewmail = next.asCharacters().getData();
                    }
                }else if ("language".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _templanguage = next.asCharacters().getData();
                    }
                }else if ("service".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _tempservice = next.asCharacters().getData();
                    }
                }else if ("serviceint".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        // parseInt and parseLong throw NumberFormatException for non-numeric text.
                        // The exception propagates to the caller instead of leaving the default.
                        _tempserviceint = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if ("time".equals(name) && xmler.hasNext()) {
                    final XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        _temptime = Long.parseLong(next.asCharacters().getData());
                    }
                }
            }else if(e.getEventType() == END_ELEMENT){
                // Ends the scan at the request root. The same local name is also used by
                // UpdateLoginResponse XML.
                if ("updatelogin".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }
            }
        }
        return new UpdateLoginRequest(_tempuserid,
	        						  _temphashpwd,
	        						  _temppassword,
	        						  _tempnewid,
	        						  _tempnewpwd,
	        						  _tempnewmail,
				        			  _templanguage,
				        			  _tempservice,
				        			  _tempserviceint,
	        						  _temptime);
    }


	/**
	 * Writes a complete document with an XML declaration. Each string field becomes an element
	 * only when it is non-null, so for example a model with just userid set yields userid,
	 * service, serviceint and time.
	 */
	public static void writeToXMLStream(final UpdateLoginRequest model, final XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("updatelogin");
		
		if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getHashpwd() != null) {
            xmlsw.writeStartElement("hashpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        if (model.getNewid() != null) {
            xmlsw.writeStartElement("newid");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewid()));
            xmlsw.writeEndElement();
        }
        if (model.getNewpwd() != null) {
            xmlsw.writeStartElement("newpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewpwd()));
            xmlsw.writeEndElement();
        }
        if (model.getNewmail() != null) {
            xmlsw.writeStartElement("newmail");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewmail()));
            xmlsw.writeEndElement();
        }
        if (model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        if (model.getService() != null) {
            xmlsw.writeStartElement("service");
            xmlsw.writeCharacters(APIUtils.toString(model.getService()));
            xmlsw.writeEndElement();
        }
        // serviceint and time are primitives with no null state, so they are always written. Unset
        // values appear as 1 and 0 respectively.
        xmlsw.writeStartElement("serviceint");
        xmlsw.writeCharacters(APIUtils.toString(model.getServiceint()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("time");
        xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
        xmlsw.writeEndElement();
		
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
    }
	
	/**
	 * Event-writer version of writeToXMLStream, using the same null checks and element order.
	 */
	public static void writeToXMLEvent(final UpdateLoginRequest model, final XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatelogin"));
		
		if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
        }
        if (model.getHashpwd() != null) {
            StaxUtils.writeElementAndContent(xmlew,"hashpwd", model.getHashpwd());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew,"password", model.getPassword());
        }
        if (model.getNewid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"newid", model.getNewid());
        }
        if (model.getNewpwd() != null) {
            StaxUtils.writeElementAndContent(xmlew,"newpwd", model.getNewpwd());
        }
        if (model.getNewmail() != null) {
            StaxUtils.writeElementAndContent(xmlew,"newmail", model.getNewmail());
        }
        if (model.getLanguage() != null) {
            StaxUtils.writeElementAndContent(xmlew,"language", model.getLanguage());
        }
        if (model.getService() != null) {
            StaxUtils.writeElementAndContent(xmlew,"service", model.getService());
        }
        StaxUtils.writeElementAndContent(xmlew,"serviceint", model.getServiceint());
        StaxUtils.writeElementAndContent(xmlew,"time", model.getTime());
		
		xmlew.add(StaxUtils.createEndElement("updatelogin"));
		xmlew.add(StaxUtils.createEndDocument());
    }
	
	
	/**
	 * Client-side request that holds one model. It serialises the model through whichever writer
	 * the HTTP client drives: the stream path via sendToXMLStream, or the event path via
	 * writeToXMLEvent.
	 */
	public static class UpdateLoginRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
        
        UpdateLoginRequest req;

        public UpdateLoginRequestStaxRequest(final UpdateLoginRequest req){
            this.req = req;
        }
        
        @Override
        public void sendToXMLStream(final XMLStreamWriter xmlsw) throws XMLStreamException{
            UpdateLoginRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
            UpdateLoginRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    
    }

	/**
	 * Server-side request model. model is null until readXMLEvent has parsed the incoming XML.
	 */
	public static class UpdateLoginRequestStaxModel implements StaxRequestModel {
        private UpdateLoginRequest model;

        @Override
        public void readXMLEvent(final XMLEventReader xmler) throws XMLStreamException {
            model = UpdateLoginRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public UpdateLoginRequest getModel(){
            return model;
        }
    }

}
