/*
 * Converts an UpdateQuotaResponse, whose only content is an integer status, to and from XML with
 * an updatequota root and one status child. readFromXMLEvent reads events until that root closes
 * and then builds the response. The stream writer and the event writer produce the same document.
 * The nested StaxModel wraps a response so either writer can write it, and the nested StaxResponse
 * keeps the parsed result for getResponse.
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

public class UpdateQuotaResponseStaxUtil implements XMLStreamConstants{

	/**
	 * Other elements are skipped, and a repeated status keeps its last value. If input ends before
	 * the updatequota end tag, the status read so far, or 0, is returned.
	 */
	public static UpdateQuotaResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		//define temp var
		int _tempstatus = 0;

		//parser loop
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamReader.START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				XMLEvent next = null;
				if("status".equals(name) && xmler.hasNext()){
					// The next event is the status text. For an empty element it is the end tag,
					// so the status stays 0. Non-integer text makes parseInt throw
					// NumberFormatException.
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
				}
			}else if(e.getEventType() == XMLStreamReader.END_ELEMENT){
				if("updatequota".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}//end parser loop

		//return temp data
		return new UpdateQuotaResponse(_tempstatus);

	}//end readFromXMLEvent

	public static void writeToXMLStream(UpdateQuotaResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// For status 0 the output is a utf-8, version 1.0 declaration followed by an updatequota
		// element that holds a single status element.
		xmlsw.writeStartDocument("utf-8","1.0");
				xmlsw.writeStartElement("updatequota");
						xmlsw.writeStartElement("status");
						xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
						xmlsw.writeEndElement();
				xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}//end writeToXMLStream

	public static void writeToXMLEvent(UpdateQuotaResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("updatequota"));
					StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
			xmlew.add(StaxUtils.createEndElement("updatequota"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UpdateQuotaResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private UpdateQuotaResponse model;

		public UpdateQuotaResponseStaxModel(UpdateQuotaResponse model){
			// The response is held by reference, so the status present at write time is what gets
			// written.
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			UpdateQuotaResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}//end writeXMLStream

		public void writeXMLEvent(XMLEventWriter xmlew)	throws XMLStreamException {
			UpdateQuotaResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}//end class UpdateQuotaResponseStaxModel

	public static class UpdateQuotaResponseStaxResponse extends HttpClienletStaxResponse {

		UpdateQuotaResponse rsp;		

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// rsp stays null until a response has been read, so getResponse returns null before
			// then.
			rsp = UpdateQuotaResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public UpdateQuotaResponse getResponse(){
			return rsp;
		}//end getResponse

	}

}//end class UpdateQuotaResponseStaxUtil
