/*
 * Reads and writes one sso_result element for SSOResult beans as a fragment, with no document
 * start or end. In the shown code, SSOFuncCallResponseStaxUtil consumes the sso_result start tag
 * and then calls readFromXMLEvent. That method returns once it has consumed the matching end tag.
 * Both writers emit the element with one child per non-null field, in the order ResultCode,
 * ResultDesc, ResultDataType, ResultData, and rely on the caller to have opened the enclosing
 * SSOFuncCall element.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SSOResultStaxUtil implements XMLStreamConstants {
	public static SSOResult readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	String			_tempResultCode			=null;
	String			_tempResultDesc			=null;
	String			_tempResultDataType			=null;
	String			_tempResultData			=null;

	// Child elements may appear in any order; a repeated one keeps the later text, and unknown
	// elements are passed over because only start tags are matched.
	while( xmler.hasNext()) {
		XMLEvent e=xmler.nextEvent();
		if( e.getEventType()==START_ELEMENT) {
			String name=e.asStartElement().getName().getLocalPart();
			// The text comes from the single event after the start tag, so an empty element leaves
			// the field null.
			if( "ResultCode".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempResultCode=next.asCharacters().getData();
				}
			} else if( "ResultDesc".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempResultDesc=next.asCharacters().getData();
				}
			} else if( "ResultDataType".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempResultDataType=next.asCharacters().getData();
				}
			} else if( "ResultData".equals(name) && xmler.hasNext()) {
				XMLEvent next=xmler.nextEvent();
				if( next.isCharacters()) {
					_tempResultData=next.asCharacters().getData();
				}
			}
		} else if( e.getEventType()==END_ELEMENT && "sso_result".equals(e.asEndElement().getName().getLocalPart())) {
			break;
		}
	}

		SSOResult rv=new SSOResult(
						_tempResultCode
					,	_tempResultDesc
					,	_tempResultDataType
					,	_tempResultData
					);
		return rv;
	}

	public static void writeToXMLStream( SSOResult model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// No document start is written, because this element goes into a stream that the response
		// writer has already opened.
		xmlsw.writeStartElement("sso_result");

		if( model.getResultCode()!=null) {
			xmlsw.writeStartElement("ResultCode");
			xmlsw.writeCharacters(APIUtils.toString(model.getResultCode()));
			xmlsw.writeEndElement();
		}

		if( model.getResultDesc()!=null) {
			xmlsw.writeStartElement("ResultDesc");
			xmlsw.writeCharacters(APIUtils.toString(model.getResultDesc()));
			xmlsw.writeEndElement();
		}

		if( model.getResultDataType()!=null) {
			xmlsw.writeStartElement("ResultDataType");
			xmlsw.writeCharacters(APIUtils.toString(model.getResultDataType()));
			xmlsw.writeEndElement();
		}

		if( model.getResultData()!=null) {
			xmlsw.writeStartElement("ResultData");
			xmlsw.writeCharacters(APIUtils.toString(model.getResultData()));
			xmlsw.writeEndElement();
		}

		// Closes sso_result; the response writer closes SSOFuncCall afterwards.
		xmlsw.writeEndElement();
	}

	/**
	 * Emits the same structure as writeToXMLStream as StaxUtils events, ending with an explicit
	 * sso_result end element.
	 */
	public static void writeToXMLEvent(SSOResult model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("sso_result"));

		if( model.getResultCode()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"ResultCode",model.getResultCode());
		}

		if( model.getResultDesc()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"ResultDesc",model.getResultDesc());
		}

		if( model.getResultDataType()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"ResultDataType",model.getResultDataType());
		}

		if( model.getResultData()!=null) {
			StaxUtils.writeElementAndContent(xmlew,"ResultData",model.getResultData());
		}

		xmlew.add(StaxUtils.createEndElement("sso_result"));
	}

}
