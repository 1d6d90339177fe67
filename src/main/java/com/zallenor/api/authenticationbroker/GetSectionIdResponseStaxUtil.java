/*
 * Converts a GetSectionIdResponse to and from XML rooted at a getsectionid element. The element
 * holds a numeric status, any number of section entries and any number of invalidsectionname
 * texts. Reading walks StAX events until the closing getsectionid tag. Section entries are handed
 * to SectionInfoStaxUtil in both directions. The two writers, one cursor-based and one
 * event-based, emit the same element order, and the nested classes adapt these static methods to
 * the client response and response-model interfaces.
 */
package com.zallenor.api.authenticationbroker;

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

public class GetSectionIdResponseStaxUtil  implements XMLStreamConstants {
	
	/**
	 * Elements are matched by local name only, in any order or depth; the loop stops at the
	 * closing getsectionid tag, or at the end of the stream if that tag never comes.
	 */
	public static GetSectionIdResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Stays 0 when no status element carries text; both lists start empty, so the result never
		// holds null lists.
		int _tempstatus = 0;
		ArrayList<SectionInfo> _tempsectioninfo = new ArrayList<SectionInfo>();
		ArrayList<String> _tempinvalidsectionname = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Only the character event right after the start tag is read: an empty
						// status element leaves the value unchanged, and non-numeric text makes
						// Integer.parseInt throw NumberFormatException.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					} 
				} else
				if ("section".equals(name) && xmler.hasNext()) {
					// The reader is passed on just after the section start tag, so
					// SectionInfoStaxUtil reads that entry's content from there.
					_tempsectioninfo.add(SectionInfoStaxUtil.readFromXMLEvent(xmler));
				} else
				if ("invalidsectionname".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempinvalidsectionname.add(next.asCharacters().getData());
					} 
				}
			} else 
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("getsectionid".equals(name)) {
					break;
				}
			}
		}
		return new GetSectionIdResponse(_tempstatus,_tempsectioninfo,_tempinvalidsectionname);
	}
	
	public static void writeToXMLStream(GetSectionIdResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// The encoding argument only goes into the XML declaration; the bytes produced depend on
		// how the writer was created.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("getsectionid");
		xmlsw.writeStartElement("status");
		// Status is written unconditionally, so a model with status 0 still gives
		// <status>0</status>.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// A null list and an empty list both write nothing and read back as empty lists; e.g.
		// status 3 with invalid names a and b gives
		// <getsectionid><status>3</status><invalidsectionname>a</invalidsectionname><invalidsectionname>b</invalidsectionname></getsectionid>.
		if (model.getSectioninfo()!=null) {
			for (SectionInfo refmodel:model.getSectioninfo()) {
				SectionInfoStaxUtil.writeToXMLStream(refmodel,xmlsw);
			}
		}
		if (model.getInvalidsectionname()!=null) {
			for (String value:model.getInvalidsectionname()) {
				xmlsw.writeStartElement("invalidsectionname");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(GetSectionIdResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsectionid"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if (model.getSectioninfo()!=null) {
			for (SectionInfo refmodel:model.getSectioninfo()) {
				SectionInfoStaxUtil.writeToXMLEvent(refmodel,xmlew);
			}
		}
		if (model.getInvalidsectionname()!=null) {
			for (String value:model.getInvalidsectionname()) {
				StaxUtils.writeElementAndContent(xmlew,"invalidsectionname",value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getsectionid"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class GetSectionIdResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent has run, so getResponse returns null if called before the
		 * body is parsed.
		 */
		GetSectionIdResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetSectionIdResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetSectionIdResponse getResponse() {
			return rsp;
		}
	}

	public static class GetSectionIdResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private GetSectionIdResponse model;
		
		public GetSectionIdResponseStaxModel(GetSectionIdResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetSectionIdResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetSectionIdResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
