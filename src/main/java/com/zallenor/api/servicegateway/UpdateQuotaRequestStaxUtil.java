/*
 * Converts an UpdateQuotaRequest to and from XML with an updatequota root whose children are
 * account, service, origprivilege, diffprivilege, privilegeflag and isemailconfirmed.
 * readFromXMLEvent fills local variables that start from the request class's own field defaults,
 * and builds the request once the root closes. Both writers emit the children in that fixed order.
 * UpdateQuotaRequestStaxModel is the reading side and keeps the parsed request.
 * UpdateQuotaRequestStaxRequest is the sending side and writes a given request as a stream or as
 * events.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UpdateQuotaRequestStaxUtil implements XMLStreamConstants{

	/**
	 * Each local starts at the request's default, so a document that lacks a child yields the
	 * value the no-argument constructor would give. This is what lets the writers drop
	 * origprivilege and a zero privilegeflag without losing anything. Unknown children are
	 * skipped, and a repeated child keeps its last value.
	 */
	public static UpdateQuotaRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

		//define temp var
		long _tempaccount = -1;
		int _tempservice = 1;
		String _temporigprivilege = null;
		long _tempdiffprivilege = 0L;
		char _tempprivilegeflag = 0;
		int _tempisemailconfirmed = 0;

		//parser loop
		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == XMLStreamReader.START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				XMLEvent next = null;
				if("account".equals(name) && xmler.hasNext()){
					// Each branch consumes the event after the start tag as the element's text.
					// When the element is empty that event is its end tag, so the default is kept.
					// Non-numeric text in a numeric child makes the parse call throw
					// NumberFormatException.
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempaccount = Long.parseLong(next.asCharacters().getData());
					continue;
				}else if("service".equals(name) && xmler.hasNext()){
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempservice = Integer.parseInt(next.asCharacters().getData());
					continue;
				}else if("origprivilege".equals(name) && xmler.hasNext()){
					next = xmler.nextEvent();
					if(next.isCharacters())
						_temporigprivilege = next.asCharacters().getData();
					continue;
				}else if("diffprivilege".equals(name) && xmler.hasNext()){
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempdiffprivilege = Long.parseLong(next.asCharacters().getData());
					continue;
				}else if("privilegeflag".equals(name) && xmler.hasNext()){
					// Only the first character of the text is kept, so "Y" gives 'Y' and "YES"
					// also gives 'Y'. Empty text makes charAt(0) throw
					// StringIndexOutOfBoundsException.
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempprivilegeflag = next.asCharacters().getData().charAt(0);
					continue;
				}else if("isemailconfirmed".equals(name) && xmler.hasNext()){
					next = xmler.nextEvent();
					if(next.isCharacters())
						_tempisemailconfirmed = Integer.parseInt(next.asCharacters().getData());
				}
			}else if(e.getEventType() == XMLStreamReader.END_ELEMENT){
				// The quota response documents use this same root name, so the root alone does not
				// tell a request from a response.
				if("updatequota".equals(e.asEndElement().getName().getLocalPart())) break;
			}
		}//end parser loop

		//return temp data
		return new UpdateQuotaRequest(_tempaccount, _tempservice, _temporigprivilege, _tempdiffprivilege, _tempprivilegeflag, _tempisemailconfirmed);

	}//end readFromXMLEvent

	public static void writeToXMLStream(UpdateQuotaRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes a complete document, from the utf-8, version 1.0 declaration to the root end tag.
		// A request with null origprivilege and privilegeflag '\0' produces only account, service,
		// diffprivilege and isemailconfirmed children.
		xmlsw.writeStartDocument("utf-8","1.0");
				xmlsw.writeStartElement("updatequota");
						xmlsw.writeStartElement("account");
						xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
						xmlsw.writeEndElement();
						xmlsw.writeStartElement("service");
						xmlsw.writeCharacters(APIUtils.toString(model.getService()));
						xmlsw.writeEndElement();
				// Origprivilege and a zero privilegeflag are the optional elements: each is left out
				// entirely, which the parser reads back as its default.
				if(model.getOrigprivilege()!=null){
						xmlsw.writeStartElement("origprivilege");
						xmlsw.writeCharacters(APIUtils.toString(model.getOrigprivilege()));
						xmlsw.writeEndElement();
				}	xmlsw.writeStartElement("diffprivilege");
						xmlsw.writeCharacters(APIUtils.toString(model.getDiffprivilege()));
						xmlsw.writeEndElement();
				// This compares the char with zero, which is '\0', the value that both the field
				// and the parser default to.
				if(model.getPrivilegeflag()!=0){
						xmlsw.writeStartElement("privilegeflag");
						xmlsw.writeCharacters(APIUtils.toString(model.getPrivilegeflag()));
						xmlsw.writeEndElement();
				}
						xmlsw.writeStartElement("isemailconfirmed");
						xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
						xmlsw.writeEndElement();
				xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}//end writeToXMLStream

	public static void writeToXMLEvent(UpdateQuotaRequest model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("updatequota"));
					StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
					StaxUtils.writeElementAndContent(xmlew,"service",model.getService());
			// Same omission rules as the stream writer so both output forms match.
			if(model.getOrigprivilege()!=null)
					StaxUtils.writeElementAndContent(xmlew,"origprivilege",model.getOrigprivilege());
					StaxUtils.writeElementAndContent(xmlew,"diffprivilege",model.getDiffprivilege());
			if(model.getPrivilegeflag()!=0)
					StaxUtils.writeElementAndContent(xmlew,"privilegeflag",model.getPrivilegeflag());
					StaxUtils.writeElementAndContent(xmlew,"isemailconfirmed",model.getIsemailconfirmed());
			xmlew.add(StaxUtils.createEndElement("updatequota"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class UpdateQuotaRequestStaxModel implements StaxRequestModel  {

		private UpdateQuotaRequest model;

		public UpdateQuotaRequestStaxModel(){
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			// This replaces any model read earlier. getModel returns null until this has run once.
			model =UpdateQuotaRequestStaxUtil.readFromXMLEvent(xmler);
		}//end readXMLEvent

		public UpdateQuotaRequest getModel(){
			return model;
		}//end getModel

	}//end class UpdateQuotaRequestStaxModel

	public static class UpdateQuotaRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{

		UpdateQuotaRequest req;

		public UpdateQuotaRequestStaxRequest(UpdateQuotaRequest req){
			// The request is held by reference, so changes made to it before a send method runs
			// show up in the written XML.
			this.req = req;
		}//end UpdateQuotaRequestStaxRequest

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			// Both send methods write the same elements in the same order and differ only in the
			// writer type they use.
			UpdateQuotaRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {		
			UpdateQuotaRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}//end class UpdateQuotaRequestStaxRequest

}//end class UpdateQuotaRequestStaxUtil
