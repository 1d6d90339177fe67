/*
 * Converts an UpdateProfileRequest to and from an updateprofile XML document with StAX.
 * readFromXMLEvent collects three text fields and hands the nested profile element to
 * ProfileStaxUtil. The two writers emit the same layout through an XMLStreamWriter or an
 * XMLEventWriter, delegating the profile the same way. UpdateProfileRequestStaxRequest lets a
 * client send a request in either form, and UpdateProfileRequestStaxModel parses an incoming
 * request and keeps the result.
 */
package com.zallenor.api.asus.devicemanager;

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

public class UpdateProfileRequestStaxUtil implements XMLStreamConstants{
	/**
	 * Elements are matched by local name in any order and unknown ones are skipped; the loop ends
	 * at the closing updateprofile tag or when events run out. Text fields read only the event
	 * right after their start tag, so an empty element such as <cusid/> leaves that field null.
	 */
	public static com.zallenor.api.asus.devicemanager.UpdateProfileRequest readFromXMLEvent(final XMLEventReader xmler) throws XMLStreamException{
		java.lang.String _tempcusid = null;
		java.lang.String _tempdeviceid = null;
		java.lang.String _tempdeviceticket = null;
		com.zallenor.api.asus.devicemanager.Profile _tempprofile = null;
		
		while( xmler.hasNext() ){
			final XMLEvent e = xmler.nextEvent();
			if( e.getEventType() == START_ELEMENT ){
				String name = e.asStartElement().getName().getLocalPart();
				if( "cusid".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						_tempcusid = next.asCharacters().getData();
					}
				}else if( "deviceid".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						_tempdeviceid = next.asCharacters().getData();
					}
				}else if( "deviceticket".equals( name ) && xmler.hasNext() ){
					final XMLEvent next = xmler.nextEvent();
					if( next.isCharacters() ){
						_tempdeviceticket = next.asCharacters().getData();
					}
				}else if( "profile".equals( name ) && xmler.hasNext() ){
						// The profile start tag has already been consumed here, so
						// ProfileStaxUtil.readFromXMLEvent receives the reader positioned just
						// inside the profile element and continues on the same reader; whatever
						// events it consumes are not seen by this loop.
						_tempprofile = com.zallenor.api.asus.devicemanager.ProfileStaxUtil.readFromXMLEvent( xmler );
				}
			}else if( e.getEventType() == END_ELEMENT ){
				if( "updateprofile".equals( e.asEndElement().getName().getLocalPart() ) ){
					break;
				}
			}
		}
		return new com.zallenor.api.asus.devicemanager.UpdateProfileRequest( 
			_tempcusid ,
			_tempdeviceid ,
			_tempdeviceticket ,
			_tempprofile );
	}
	/**
	 * Every field is optional: null ones are left out entirely, so a request with only a device id
	 * produces updateprofile with a single deviceid child. The profile, when present, is written
	 * by ProfileStaxUtil after the device ticket and before the closing tag.
	 */
	public static void writeToXMLStream(final com.zallenor.api.asus.devicemanager.UpdateProfileRequest model , final XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartDocument("utf-8" , "1.0");
		xmlsw.writeStartElement("updateprofile");
		if( model.getCusid() != null ){
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters( APIUtils.toString( model.getCusid() ) );
			xmlsw.writeEndElement();
		}
		if( model.getDeviceid() != null ){
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters( APIUtils.toString( model.getDeviceid() ) );
			xmlsw.writeEndElement();
		}
		if( model.getDeviceticket() != null ){
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters( APIUtils.toString( model.getDeviceticket() ) );
			xmlsw.writeEndElement();
		}
		if( model.getProfile() != null ){
			com.zallenor.api.asus.devicemanager.ProfileStaxUtil.writeToXMLStream( model.getProfile() , xmlsw );
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	public static void writeToXMLEvent(final com.zallenor.api.asus.devicemanager.UpdateProfileRequest model , final XMLEventWriter xmlew) throws XMLStreamException{
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement( "updateprofile" ) );
		if(model.getCusid() != null ){
			StaxUtils.writeElementAndContent( xmlew , "cusid" , model.getCusid() );
		}
		if(model.getDeviceid() != null ){
			StaxUtils.writeElementAndContent( xmlew , "deviceid" , model.getDeviceid() );
		}
		if(model.getDeviceticket() != null ){
			StaxUtils.writeElementAndContent( xmlew , "deviceticket" , model.getDeviceticket() );
		}
		if(model.getProfile() != null ){
			com.zallenor.api.asus.devicemanager.ProfileStaxUtil.writeToXMLEvent( model.getProfile() , xmlew );
		}
		xmlew.add( StaxUtils.createEndElement( "updateprofile" ) );
		xmlew.add( StaxUtils.createEndDocument() );
	}
	
	/**
	 * Wraps one request so a client can serialize it with either writer; both paths produce the
	 * same element layout.
	 */
	public static class UpdateProfileRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		UpdateProfileRequest req;
		public UpdateProfileRequestStaxRequest(final UpdateProfileRequest req){
			this.req = req;
		}
		@Override
		public void sendToXMLStream( final XMLStreamWriter xmlsw ) throws XMLStreamException{
			UpdateProfileRequestStaxUtil.writeToXMLStream( req , xmlsw );
		}
		@Override
		public void writeToXMLEvent( final XMLEventWriter xmlew ) throws XMLStreamException{
			UpdateProfileRequestStaxUtil.writeToXMLEvent( req , xmlew );
		}
	}
	
	/**
	 * Takes no constructor argument; getModel returns null until readXMLEvent has parsed a
	 * request.
	 */
	public static class UpdateProfileRequestStaxModel implements StaxRequestModel{
		private UpdateProfileRequest model;
		@Override
		public void readXMLEvent( final XMLEventReader xmler ) throws XMLStreamException{
			model = UpdateProfileRequestStaxUtil.readFromXMLEvent( xmler );
		}
		public UpdateProfileRequest getModel(){
			return model;
		}
	}
}
