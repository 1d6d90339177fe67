/*
 * Converts an UpdatePackageResponse, whose only content is an integer status, to and from XML with
 * an updatepackage root and one status child. readFromXMLEvent pulls events until that root closes
 * and then builds the response. The stream writer and the event writer emit the same document. The
 * nested StaxModel wraps a response for writing, and the nested StaxResponse keeps the parsed
 * result for getResponse.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UpdatePackageResponseStaxUtil implements XMLStreamConstants{

	/**
	 * Parsing starts at the reader's current position and skips any element other than status. If
	 * status appears twice, the last value wins. If input ends before the updatepackage end tag,
	 * the loop stops and returns the status found so far, or 0.
	 */
	public static UpdatePackageResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		//define temp var
		int _tempstatus = 0;

		//parser loop
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamReader.START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				XMLEvent next = null;
				if("status".equals(name) && xmler.hasNext()){
					// The event right after the status start tag is its text. For an empty status
					// element it is the end tag instead, so the status stays 0. Text that is not
					// an integer makes parseInt throw NumberFormatException.
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
			}else if(e.getEventType() == XMLStreamReader.END_ELEMENT){
				// Breaking here leaves any events after the root end tag unread for the caller.
				if("updatepackage".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}//end parser loop

		//return temp data
		return new UpdatePackageResponse(_tempstatus);

	}//end readFromXMLEvent

	public static void writeToXMLStream(UpdatePackageResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a whole document: an XML declaration with encoding utf-8 and version 1.0, then
		// updatepackage with a single status child.
		xmlsw.writeStartDocument("utf-8","1.0");
				xmlsw.writeStartElement("updatepackage");
						xmlsw.writeStartElement("status");
						xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
						xmlsw.writeEndElement();
				xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}//end writeToXMLStream

	public static void writeToXMLEvent(UpdatePackageResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
			// Builds the same document from events; the end element name must match this start
			// element.
			xmlew.add(StaxUtils.createStartElement("updatepackage"));
					StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
			xmlew.add(StaxUtils.createEndElement("updatepackage"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Holds the response by reference, so the status written is the one present when a write
	 * method runs.
	 */
	public static class UpdatePackageResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private UpdatePackageResponse model;

		public UpdatePackageResponseStaxModel(UpdatePackageResponse model){
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdatePackageResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}//end writeXMLStream

		public void writeXMLEvent(XMLEventWriter xmlew)	throws XMLStreamException {
			UpdatePackageResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}//end class UpdatePackageResponseStaxModel

	public static class UpdatePackageResponseStaxResponse extends HttpClienletStaxResponse {

		UpdatePackageResponse rsp;		

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// rsp stays null until this runs, so getResponse returns null before a response has
			// been read.
			rsp = UpdatePackageResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public UpdatePackageResponse getResponse(){
			return rsp;
		}//end getResponse

	}

}//end class UpdatePackageResponseStaxUtil
