/*
 * Converts an UpdateIceInfoResponse to and from XML with StAX. readFromXMLEvent pulls the status,
 * deviceticketexpiretime and time values out of an event stream until the closing updateiceinfo
 * tag. The two write methods emit the same updateiceinfo document through either a cursor-style
 * XMLStreamWriter or an XMLEventWriter. The nested response class feeds a client's event reader
 * into the parser and keeps the result, while the nested model class wraps an existing response so
 * either writer can serialize it.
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

public class UpdateIceInfoResponseStaxUtil implements XMLStreamConstants{
	/**
	 * Scans events rather than walking a fixed structure, so elements may come in any order,
	 * unknown elements are skipped, and names match on local part only, ignoring namespaces. Each
	 * field reads just the one event that follows its start tag: for an empty element such as
	 * <status/> that event is the closing tag, so the field keeps its default of 0 or null.
	 * Parsing stops at the end of updateiceinfo or when events run out, and returns whatever was
	 * gathered by then.
	 */
	public static com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException{
		int _tempstatus = 0;
		java.lang.String _tempdeviceticketexpiretime = null;
		java.lang.String _temptime = null;
		
		while( xmler.hasNext() ){
			final XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT ){
				String name = e.asStartElement().getName().getLocalPart();
				if( "status".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						// Integer.parseInt throws NumberFormatException for text such as " 5" or
						// "ok", and that exception propagates out of this method unchanged.
						_tempstatus = java.lang.Integer.parseInt(
							next.asCharacters().getData()
						);
					}
				}else if( "deviceticketexpiretime".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						_tempdeviceticketexpiretime = next.asCharacters().getData();
					}
				}else if( "time".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						_temptime = next.asCharacters().getData();
					}
				}
			}else if( e.getEventType() == END_ELEMENT ){
				if( "updateiceinfo".equals( e.asEndElement().getName().getLocalPart() ) ){
					break;
				}
			}
		}
		return new com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse( 
			_tempstatus ,
			_tempdeviceticketexpiretime ,
			_temptime );
	}
	/**
	 * status is an int and is always written, as 0 when it was never set, while the two string
	 * fields are omitted when null, so reading this output back yields null for them again.
	 */
	public static void writeToXMLStream(
		final com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse model , 
		final XMLStreamWriter xmlsw 
	) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8" , "1.0");
		xmlsw.writeStartElement( "updateiceinfo" );
		xmlsw.writeStartElement( "status" );
		xmlsw.writeCharacters( APIUtils.toString( model.getStatus() ) );
		xmlsw.writeEndElement();
		if( model.getDeviceticketexpiretime() != null ){
			xmlsw.writeStartElement( "deviceticketexpiretime" );
			xmlsw.writeCharacters( APIUtils.toString( model.getDeviceticketexpiretime() ) );
			xmlsw.writeEndElement();
		}
		if( model.getTime() != null ){
			xmlsw.writeStartElement( "time" );
			xmlsw.writeCharacters( APIUtils.toString( model.getTime() ) );
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(
		final com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse model , 
		final XMLEventWriter xmlew
	) throws XMLStreamException{
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement( "updateiceinfo" ) );
		StaxUtils.writeElementAndContent( xmlew , "status" , model.getStatus() );
		if( model.getDeviceticketexpiretime() != null ){
			StaxUtils.writeElementAndContent( xmlew , "deviceticketexpiretime" , model.getDeviceticketexpiretime() );
		}
		if( model.getTime() != null ){
			StaxUtils.writeElementAndContent( xmlew , "time" , model.getTime() );
		}
		xmlew.add( StaxUtils.createEndElement( "updateiceinfo" ) );
		xmlew.add( StaxUtils.createEndDocument() );
	}
	
	/**
	 * rsp stays null until readFromXMLEvent has been called on this instance.
	 */
	public static class UpdateIceInfoResponseStaxResponse extends HttpClienletStaxResponse{
		com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse rsp;
		
		
		@Override
		public void readFromXMLEvent( final XMLEventReader xmler ) throws XMLStreamException{
			rsp = UpdateIceInfoResponseStaxUtil.readFromXMLEvent( xmler );
		}
		public com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse getResponse(){
			return rsp;
		}
	}
	
	/**
	 * Holds the response given at construction and hands it to whichever writer the caller
	 * chooses; both writers produce the same updateiceinfo element.
	 */
	public static class UpdateIceInfoResponseStaxModel implements StaxResponseModel , StaxEventResponseModel{
		private com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse model;
		public UpdateIceInfoResponseStaxModel( final com.zallenor.api.asus.devicemanager.UpdateIceInfoResponse model ){
			this.model = model;
		}
		@Override
		public void writeXMLStream( final XMLStreamWriter xmlsw ) throws XMLStreamException{
			UpdateIceInfoResponseStaxUtil.writeToXMLStream( model , xmlsw );
		}
		@Override
		public void writeXMLEvent( final XMLEventWriter xmlew ) throws XMLStreamException{
			UpdateIceInfoResponseStaxUtil.writeToXMLEvent( model , xmlew );
		}
	}
}
