/*
 * Converts SSOFuncCallResponse beans to and from XML whose root element is named SSOFuncCall, the
 * same name the request uses. Reading walks the caller's event reader and hands each sso_result
 * element to SSOResultStaxUtil. That method consumes events up to the element's end tag and then
 * returns control here. Writing emits the status, each list entry through SSOResultStaxUtil, then
 * the time. SSOFuncCallResponseStaxResponse exposes the reader to an HTTP client, and
 * SSOFuncCallResponseStaxModel wraps a bean for either writer.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SSOFuncCallResponseStaxUtil implements XMLStreamConstants {
	public static SSOFuncCallResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	// These defaults apply when elements are absent: status 0, an empty list rather than null, and
	// a null time.
	int			_tempstatus			=0;
	ArrayList<SSOResult>	_tempssoResult			= new ArrayList<SSOResult>();
	String			_temptime			=null;

	while( xmler.hasNext()) {
		XMLEvent e=xmler.nextEvent();
		if( e.getEventType()==START_ELEMENT) {
			String name=e.asStartElement().getName().getLocalPart();
			if( "status".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					// Text that is not a plain integer, such as ok or " 200 " with spaces, makes
					// Integer.parseInt throw NumberFormatException. That exception is unchecked
					// and leaves this method.
					_tempstatus=Integer.parseInt(next.asCharacters().getData());
				}
			} else if( "sso_result".equals(name) && xmler.hasNext()) {
				// No text event is taken here, unlike the scalar elements. The reader is passed on
				// positioned inside sso_result, and SSOResultStaxUtil reads up to and including
				// its end tag. So each repeated sso_result element adds one entry, in document
				// order.
				_tempssoResult.add(SSOResultStaxUtil.readFromXMLEvent(xmler));
			} else if( "time".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_temptime=next.asCharacters().getData();
				}
			}
		} else if( e.getEventType()==END_ELEMENT && "SSOFuncCall".equals(e.asEndElement().getName().getLocalPart())) {
			break;
		}
	}

		SSOFuncCallResponse rv=new SSOFuncCallResponse(
						_tempstatus
					,	_tempssoResult
					,	_temptime
					);
		return rv;
	}

	public static void writeToXMLStream( SSOFuncCallResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("SSOFuncCall");

		// Status is a primitive and is written unconditionally, so a response built with the
		// default constructor still carries a status element of 0.
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();

		// A null list writes no sso_result elements, and reading that output back yields an empty
		// list rather than null.
		if( model.getSsoResult()!=null) {
			for(SSOResult refmodel: model.getSsoResult()) {
			SSOResultStaxUtil.writeToXMLStream(refmodel,xmlsw);
			}
		}

		if( model.getTime()!=null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(SSOFuncCallResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("SSOFuncCall"));

		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());

		if( model.getSsoResult()!=null) {
			for(SSOResult refmodel: model.getSsoResult()) {
			SSOResultStaxUtil.writeToXMLEvent(refmodel,xmlew);
			}
		}

		if( model.getTime()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"time",model.getTime());
		}

		xmlew.add(StaxUtils.createEndElement("SSOFuncCall"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class SSOFuncCallResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has been called on this instance.
		 */
		SSOFuncCallResponse rsp = null;
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.rsp = SSOFuncCallResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public SSOFuncCallResponse getResponse() {return rsp;}

	}

	public static class SSOFuncCallResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private SSOFuncCallResponse model = null;

		public SSOFuncCallResponseStaxModel(SSOFuncCallResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SSOFuncCallResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			SSOFuncCallResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}

	}
}
