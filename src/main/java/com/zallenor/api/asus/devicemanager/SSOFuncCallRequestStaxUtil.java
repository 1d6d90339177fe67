/*
 * Converts SSOFuncCallRequest beans to and from SSOFuncCall XML using StAX. readFromXMLEvent pulls
 * events from the caller's reader until the closing SSOFuncCall tag. writeToXMLStream and
 * writeToXMLEvent emit a whole document with one child element per non-null field, in the order
 * cusid, deviceid, deviceticket, apiid, parajson. SSOFuncCallRequestStaxRequest wraps a bean so an
 * HTTP client can serialize it through either writer. SSOFuncCallRequestStaxModel runs the reader
 * and keeps the result for getModel.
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

public class SSOFuncCallRequestStaxUtil implements XMLStreamConstants {
	/**
	 * Element order does not matter when reading, and an element that appears twice keeps the text
	 * of the later one. Unknown elements are passed over, because only the five known start tags
	 * are matched.
	 */
	public static SSOFuncCallRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	String			_tempcusid			=null;
	String			_tempdeviceid			=null;
	String			_tempdeviceticket			=null;
	String			_tempapiid			=null;
	String			_tempparajson			=null;

	while( xmler.hasNext()) {
		XMLEvent e=xmler.nextEvent();
		if( e.getEventType()==START_ELEMENT) {
			String name=e.asStartElement().getName().getLocalPart();
			// After a matched start tag, the very next event is taken as its text. If that event
			// is not character data, for example the end tag of an empty cusid element, the field
			// stays null. The hasNext check keeps nextEvent from being called on an exhausted
			// reader.
			if( "cusid".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempcusid=next.asCharacters().getData();
				}
			} else if( "deviceid".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempdeviceid=next.asCharacters().getData();
				}
			} else if( "deviceticket".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempdeviceticket=next.asCharacters().getData();
				}
			} else if( "apiid".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempapiid=next.asCharacters().getData();
				}
			} else if( "parajson".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempparajson=next.asCharacters().getData();
				}
			}
		} else if( e.getEventType()==END_ELEMENT && "SSOFuncCall".equals(e.asEndElement().getName().getLocalPart())) {
			break;
		}
	}

		SSOFuncCallRequest rv=new SSOFuncCallRequest(
						_tempcusid
					,	_tempdeviceid
					,	_tempdeviceticket
					,	_tempapiid
					,	_tempparajson
					);
		return rv;
	}

	public static void writeToXMLStream( SSOFuncCallRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the XML declaration, so this method produces a complete document and cannot be
		// nested inside an element that is already open.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("SSOFuncCall");

		// Each null check means a null field is omitted entirely rather than written as an empty
		// element. readFromXMLEvent then leaves the missing field null.
		if( model.getCusid()!=null) {
			xmlsw.writeStartElement("cusid");
			xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}

		if( model.getDeviceid()!=null) {
			xmlsw.writeStartElement("deviceid");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}

		if( model.getDeviceticket()!=null) {
			xmlsw.writeStartElement("deviceticket");
			xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}

		if( model.getApiid()!=null) {
			xmlsw.writeStartElement("apiid");
			xmlsw.writeCharacters(APIUtils.toString(model.getApiid()));
			xmlsw.writeEndElement();
		}

		if( model.getParajson()!=null) {
			xmlsw.writeStartElement("parajson");
			xmlsw.writeCharacters(APIUtils.toString(model.getParajson()));
			xmlsw.writeEndElement();
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Emits the same elements in the same order as writeToXMLStream, but through StaxUtils event
	 * helpers, for callers that hold an XMLEventWriter.
	 */
	public static void writeToXMLEvent(SSOFuncCallRequest model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("SSOFuncCall"));

		if( model.getCusid()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"cusid",model.getCusid());
		}

		if( model.getDeviceid()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"deviceid",model.getDeviceid());
		}

		if( model.getDeviceticket()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"deviceticket",model.getDeviceticket());
		}

		if( model.getApiid()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"apiid",model.getApiid());
		}

		if( model.getParajson()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"parajson",model.getParajson());
		}

		xmlew.add(StaxUtils.createEndElement("SSOFuncCall"));
		xmlew.add(StaxUtils.createEndDocument());	
	}

	public static class SSOFuncCallRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * The bean to send; both write methods pass it straight through.
		 */
		SSOFuncCallRequest req = null;

		public SSOFuncCallRequestStaxRequest(SSOFuncCallRequest req) {
			super();
			this.req = req;
		}
		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			SSOFuncCallRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			SSOFuncCallRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}

	}

	public static class SSOFuncCallRequestStaxModel implements StaxRequestModel {
		/**
		 * Null until readXMLEvent has run; after that, getModel returns whatever the latest call
		 * read.
		 */
		private SSOFuncCallRequest model = null;

		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = SSOFuncCallRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public SSOFuncCallRequest getModel() {return model;}
	}
}
