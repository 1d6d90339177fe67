/*
 * Converts a GetSectionNameResponse to and from XML rooted at getsectionname, the same root name
 * the request uses. The root holds a status, section children and invalidsectionid texts.
 * readFromXMLEvent gathers these from StAX events and builds the response once the root closes.
 * Both writers emit status first, then sections, then invalid ids, while the reader accepts them
 * in any order. GetSectionNameResponseStaxResponse feeds the parsed body to the HTTP client, and
 * GetSectionNameResponseStaxModel writes a prepared response through either writer type.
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

public class GetSectionNameResponseStaxUtil  implements XMLStreamConstants {

	/**
	 * Matching is by local name only and stops at the first closing getsectionname tag; without
	 * one, every remaining event in the stream is consumed.
	 */
	public static GetSectionNameResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// Default kept when the status element is missing or empty; the two lists start empty, so
		// they are never null in the result.
		int _tempstatus = 0;
		ArrayList<SectionInfo> _tempsectioninfo = new ArrayList<SectionInfo>();
		ArrayList<String> _tempinvalidsectionid = new ArrayList<String>();
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Only the first character event after the start tag is parsed; text such
						// as "ok" throws NumberFormatException out of this method.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					} 
				} else
				if ("section".equals(name) && xmler.hasNext()) {
					// SectionInfoStaxUtil continues from the event right after the section start
					// tag, so that entry's content is read there.
					_tempsectioninfo.add(SectionInfoStaxUtil.readFromXMLEvent(xmler));
				} else
				if ("invalidsectionid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempinvalidsectionid.add(next.asCharacters().getData());
					} 
				}
			} else 
			if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if ("getsectionname".equals(name)) {
					break;
				}
			}
		}
		return new GetSectionNameResponse(_tempstatus,_tempsectioninfo,_tempinvalidsectionid);
	}
	
	public static void writeToXMLStream(GetSectionNameResponse model,XMLStreamWriter xmlsw) throws XMLStreamException {
		// The declared encoding only labels the output; the writer's own setup decides the actual
		// bytes.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("getsectionname");
		xmlsw.writeStartElement("status");
		// Written even when 0, so the status element is always present in the output.
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// Null and empty lists write nothing; e.g. status 1 with invalid ids x and y gives
		// <getsectionname><status>1</status><invalidsectionid>x</invalidsectionid><invalidsectionid>y</invalidsectionid></getsectionname>.
		if (model.getSectioninfo()!=null) {
			for (SectionInfo refmodel:model.getSectioninfo()) {
				SectionInfoStaxUtil.writeToXMLStream(refmodel,xmlsw);
			}
		}
		if (model.getInvalidsectionid()!=null) {
			for (String value:model.getInvalidsectionid()) {
				xmlsw.writeStartElement("invalidsectionid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	public static void writeToXMLEvent(GetSectionNameResponse model,XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("getsectionname"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if (model.getSectioninfo()!=null) {
			for (SectionInfo refmodel:model.getSectioninfo()) {
				SectionInfoStaxUtil.writeToXMLEvent(refmodel,xmlew);
			}
		}
		if (model.getInvalidsectionid()!=null) {
			for (String value:model.getInvalidsectionid()) {
				StaxUtils.writeElementAndContent(xmlew,"invalidsectionid",value);
			}
		}
		xmlew.add(StaxUtils.createEndElement("getsectionname"));
		xmlew.add(StaxUtils.createEndDocument());
	}
	
	public static class GetSectionNameResponseStaxResponse extends HttpClienletStaxResponse {
		/**
		 * Holds null until readFromXMLEvent has parsed the body.
		 */
		GetSectionNameResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = GetSectionNameResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public GetSectionNameResponse getResponse() {
			return rsp;
		}
	}

	public static class GetSectionNameResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		/**
		 * Each write call serializes this object's current state, so changes made to it after
		 * construction are reflected.
		 */
		private GetSectionNameResponse model;
		
		public GetSectionNameResponseStaxModel(GetSectionNameResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			GetSectionNameResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			GetSectionNameResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
