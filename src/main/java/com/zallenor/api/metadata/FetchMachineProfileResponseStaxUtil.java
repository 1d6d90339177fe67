/*
 * Provides the same "checklist" XML mapping as the helper, plus a second write path through
 * XMLStreamWriter, and two adapters for the HTTP framework. One adapter parses an incoming
 * response into a field, and the other wraps a model so the framework can serialize it through
 * either writer type. Unlike the helper, the write methods here do not flush, so flushing is left
 * to the caller or the framework.
 */
package com.zallenor.api.metadata;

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

public class FetchMachineProfileResponseStaxUtil implements XMLStreamConstants{
	/**
	 * Reads events up to the closing checklist element.
	 */
	public static FetchMachineProfileResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int status = 0;
		String machineid = null;
		String address = null;
		StorageElemForFetchMachineProfile storage = null;
		
		while ( xmler.hasNext() ){
			XMLEvent e = xmler.nextEvent();
			// START_ELEMENT and END_ELEMENT come from the implemented XMLStreamConstants
			// interface. These checks mean the same as isStartElement and isEndElement.
			if (e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext() ){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){
						// Only the first text event after <status> is used, and it must parse as a
						// plain integer, or NumberFormatException is thrown.
						status = Integer.parseInt(next.asCharacters().getData());
					}
				}else if ("machineid".equals(name) && xmler.hasNext() ){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){
						machineid = next.asCharacters().getData();
					}
				}else if ("address".equals(name) && xmler.hasNext() ){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()){
                        address = next.asCharacters().getData();
                    }
                }else if ("storage".equals(name) && xmler.hasNext() ){
					// The storage reader continues on the shared reader and consumes the nested
					// elements.
					storage = StorageElemForFetchMachineProfileStaxUtil.readFromXMLEvent(xmler);
				}
			}else if (e.getEventType() == END_ELEMENT && "checklist".equals(e.asEndElement().getName().getLocalPart())){
			    break;
			}
		}
		// Fields with no matching element stay at 0 or null.
		return new FetchMachineProfileResponse(status,machineid,address,storage);
	}

	/**
	 * Always declares "utf-8" and version "1.0" in the prolog, whatever encoding the
	 * XMLStreamWriter really uses. Status is always written as text through APIUtils.toString.
	 * Null machineid, address and storage are left out.
	 */
	public static void writeToXMLStream(FetchMachineProfileResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("checklist");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();//status
		if ( model.getMachineid() != null ){
			xmlsw.writeStartElement("machineid");
			xmlsw.writeCharacters(APIUtils.toString(model.getMachineid()));
			xmlsw.writeEndElement();//machineid
		}

		if ( model.getAddress() != null ){
            xmlsw.writeStartElement("address");
            xmlsw.writeCharacters(APIUtils.toString(model.getAddress()));
            xmlsw.writeEndElement();//address
        }
		// The storage writer appends its own element inside the still-open checklist element, so
		// this must come before the checklist end tag.
		if ( model.getStorage() != null ){
			StorageElemForFetchMachineProfileStaxUtil.writeToXMLStream(model.getStorage(),xmlsw);
		}
		xmlsw.writeEndElement();//checklist
		xmlsw.writeEndDocument();
	}

	/**
	 * Produces the same element structure as writeToXMLStream, through events instead of stream
	 * calls.
	 */
	public static void writeToXMLEvent(FetchMachineProfileResponse model, XMLEventWriter xmlew) throws XMLStreamException {
	    xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("checklist"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if ( model.getMachineid() != null ){
			StaxUtils.writeElementAndContent(xmlew,"machineid",model.getMachineid());
		}
		if ( model.getAddress() != null ){
            StaxUtils.writeElementAndContent(xmlew,"address",model.getAddress());
        }
		if ( model.getStorage() != null ){
			StorageElemForFetchMachineProfileStaxUtil.writeToXMLEvent(model.getStorage(),xmlew);
		}
		xmlew.add(StaxUtils.createEndElement("checklist"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Client-side adapter. The framework calls readFromXMLEvent, and getResponse returns null
	 * until that has run.
	 */
	public static class FetchMachineProfileResponseStaxResponse extends HttpClienletStaxResponse{
		FetchMachineProfileResponse rsp;
		public FetchMachineProfileResponseStaxResponse(){
		}

		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			rsp = FetchMachineProfileResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FetchMachineProfileResponse getResponse(){
			return rsp;
		}
	}
	
	/**
	 * Wraps a model built elsewhere so it can be written through either the stream interface or
	 * the event interface.
	 */
	public static class FetchMachineProfileResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private FetchMachineProfileResponse model;

		public FetchMachineProfileResponseStaxModel(FetchMachineProfileResponse model){
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			FetchMachineProfileResponseStaxUtil.writeToXMLStream(model,xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			FetchMachineProfileResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
	}
}
