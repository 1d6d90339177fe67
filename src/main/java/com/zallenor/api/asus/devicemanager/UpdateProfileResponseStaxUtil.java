/*
 * Converts an UpdateProfileResponse to and from XML with StAX, using updateprofile as the root
 * element name, the same name the request converter uses. readFromXMLEvent gathers status,
 * deviceticketexpiretime and time until that root element closes. writeToXMLStream and
 * writeToXMLEvent emit the same structure through the two StAX writer styles. The nested response
 * class parses a reply into a held UpdateProfileResponse, and the nested model class serializes a
 * given one.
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

public class UpdateProfileResponseStaxUtil implements XMLStreamConstants{
	/**
	 * Matches elements by local name in any order, skipping unknown ones, and stops at the closing
	 * updateprofile tag or the end of events. Only the event right after each start tag is
	 * examined, so <time/> leaves time null and <status/> leaves status 0.
	 */
	public static com.zallenor.api.asus.devicemanager.UpdateProfileResponse readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException{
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
						// Text such as "200" becomes 200; non-numeric or padded text makes
						// Integer.parseInt throw NumberFormatException, which ends parsing.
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
				if( "updateprofile".equals( e.asEndElement().getName().getLocalPart() ) ){
					break;
				}
			}
		}
		return new com.zallenor.api.asus.devicemanager.UpdateProfileResponse( 
			_tempstatus ,
			_tempdeviceticketexpiretime ,
			_temptime );
	}
	/**
	 * status is always written, as 0 when unset; the string fields are left out when null and so
	 * read back as null.
	 */
	public static void writeToXMLStream(final com.zallenor.api.asus.devicemanager.UpdateProfileResponse model , final XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8" , "1.0");
		xmlsw.writeStartElement( "updateprofile" );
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
	public static void writeToXMLEvent(final com.zallenor.api.asus.devicemanager.UpdateProfileResponse model , final XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement( "updateprofile" ) );
		// Unlike the optional fields, status has no null check because it is a primitive int and
		// always has a value.
		StaxUtils.writeElementAndContent( xmlew , "status" , model.getStatus() );
		if( model.getDeviceticketexpiretime() != null ){
			StaxUtils.writeElementAndContent( xmlew , "deviceticketexpiretime" , model.getDeviceticketexpiretime() );
		}
		if( model.getTime() != null ){
			StaxUtils.writeElementAndContent( xmlew , "time" , model.getTime() );
		}
		xmlew.add( StaxUtils.createEndElement( "updateprofile" ) );
		xmlew.add( StaxUtils.createEndDocument() );
	}

	/**
	 * rsp remains null until readFromXMLEvent runs on this instance.
	 */
	public static class UpdateProfileResponseStaxResponse extends HttpClienletStaxResponse{
		com.zallenor.api.asus.devicemanager.UpdateProfileResponse rsp;
		
		
		@Override
		public void readFromXMLEvent( final XMLEventReader xmler ) throws XMLStreamException{
			rsp = UpdateProfileResponseStaxUtil.readFromXMLEvent( xmler );
		}
		public com.zallenor.api.asus.devicemanager.UpdateProfileResponse getResponse(){
			return rsp;
		}
	}
	
	/**
	 * Keeps the given response and serializes it on demand through whichever writer the caller
	 * supplies.
	 */
	public static class UpdateProfileResponseStaxModel implements StaxResponseModel , StaxEventResponseModel{
		private UpdateProfileResponse model;
		public UpdateProfileResponseStaxModel(final com.zallenor.api.asus.devicemanager.UpdateProfileResponse model){
			this.model = model;
		}
		@Override
		public void writeXMLStream( final XMLStreamWriter xmlsw ) throws XMLStreamException{
			UpdateProfileResponseStaxUtil.writeToXMLStream( model , xmlsw );
		}
		@Override
		public void writeXMLEvent( final XMLEventWriter xmlew ) throws XMLStreamException{
			UpdateProfileResponseStaxUtil.writeToXMLEvent( model , xmlew );
		}
	}
}
