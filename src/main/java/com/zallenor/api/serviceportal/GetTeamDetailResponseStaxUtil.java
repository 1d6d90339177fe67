/*
 * Converts GetTeamDetailResponse to and from XML that has a root element getteamdetail with one
 * child element per field. readFromXMLEvent pulls events, collects each child's text into locals
 * and builds the object with the all-arguments constructor. writeToXMLStream and writeToXMLEvent
 * emit the same document through the cursor API and the event API of StAX, each writing a whole
 * document from declaration to end. The two nested classes adapt these static methods to the HTTP
 * client response type and to the response model interfaces. The reader, both writers and the
 * constructor's argument order must therefore change together.
 */
package com.zallenor.api.serviceportal;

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

/**
 * Implements XMLStreamConstants only so that START_ELEMENT and END_ELEMENT can be used unqualified
 * below.
 */
public class GetTeamDetailResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads from the reader's current position until the end tag getteamdetail or the end of the
	 * stream, whichever comes first. There is no depth tracking and names are matched by local
	 * part only, so a matching element at any depth or in any namespace is taken. A repeated
	 * element overwrites the earlier value, so the last one wins.
	 */
	public static GetTeamDetailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		// These locals start at the same defaults as the model fields, so an element that never
		// appears leaves zero or null in the result.
		int _tempstatus = 0;
		String _tempfirstname = null;
		String _templastname = null;
		String _tempcompanyname = null;
		String _temptelephone = null;
		int _tempcompanysizelevel = 0;
		int _tempcareercode = 0;
		String _tempreciver = null;
		String _tempaddress = null;
		String _temptitle = null;
		String _tempbusinessnumber = null;
		String _tempcomponet = null;
		String _tempestablishmentdate = null;
		String _tempmainproducts = null;
		String _tempcapitalization = null;
		String _tempfax = null;
		String _temptaxregistrationnumber = null;
		while(xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart().intern();
				// After a recognised start tag only the very next event is examined. For
				// <status>3</status> that event is the text 3 and the local becomes 3; for an
				// empty <status/> it is the end tag, which is consumed and ignored, so the value
				// keeps its default.
				if ("status".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt accepts only an optional sign and digits, so text such
						// as " 3" or "abc" throws NumberFormatException. That exception propagates
						// out of this method and no object is returned.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("firstname".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Only the single text event right after the start tag is stored; any
						// further text events for the same element are passed over by the outer
						// loop, which acts only on start and end tags.
						_tempfirstname = next.asCharacters().getData();
					}
				} else if ("lastname".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_templastname = next.asCharacters().getData();
					}
				} else if ("companyname".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcompanyname = next.asCharacters().getData();
					}
				} else if ("telephone".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptelephone = next.asCharacters().getData();
					}
				} else if ("companysizelevel".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Parsed the same way as status, with the same exception on non-numeric
						// text.
						_tempcompanysizelevel = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("careercode".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcareercode = Integer.parseInt(next.asCharacters().getData());
					}
				} else if ("reciver".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempreciver = next.asCharacters().getData();
					}
				} else if ("address".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempaddress = next.asCharacters().getData();
					}
				} else if ("title".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptitle = next.asCharacters().getData();
					}
				} else if ("businessnumber".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempbusinessnumber = next.asCharacters().getData();
					}
				} else if ("componet".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcomponet = next.asCharacters().getData();
					}
				} else if ("establishmentdate".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempestablishmentdate = next.asCharacters().getData();
					}
				} else if ("mainproducts".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmainproducts = next.asCharacters().getData();
					}
				} else if ("capitalization".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcapitalization = next.asCharacters().getData();
					}
				} else if ("fax".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempfax = next.asCharacters().getData();
					}
				} else if ("taxregistrationnumber".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptaxregistrationnumber = next.asCharacters().getData();
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart().intern();
				// The comparison is case-sensitive, so an end tag GETTEAMDETAIL would not stop the
				// read and the loop would run on to the end of the stream.
				if ("getteamdetail".equals(name)) {
					break;
				}
			}
		}
		// The result is built even when no getteamdetail element was seen at all; in that case
		// every field holds its default.
		return new GetTeamDetailResponse(_tempstatus, _tempfirstname, _templastname, _tempcompanyname, _temptelephone, _tempcompanysizelevel, _tempcareercode, _tempreciver, _tempaddress, _temptitle, _tempbusinessnumber, _tempcomponet, _tempestablishmentdate, _tempmainproducts, _tempcapitalization, _tempfax, _temptaxregistrationnumber);
	}

	/**
	 * Writes a complete document, XML declaration included, so the writer must be at the start of
	 * its output and not inside another element. Children come out in a fixed order matching the
	 * field declarations, although the reader does not depend on that order.
	 */
	public static void writeToXMLStream(GetTeamDetailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
			 // Writes the XML declaration with encoding utf-8 and version 1.0.
			 xmlsw.writeStartDocument("utf-8","1.0");
			 xmlsw.writeStartElement("getteamdetail");
				 // status, companysizelevel and careercode are written unconditionally, so a zero
				 // int still appears as an element while a null string produces none.
				 xmlsw.writeStartElement("status");
				 xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
				 xmlsw.writeEndElement();
			 // Each string field has its own null check: null omits the element, while an empty
			 // string passes this check and is still written.
			 if (model.getFirstname() != null) {
				 xmlsw.writeStartElement("firstname");
				 xmlsw.writeCharacters(APIUtils.toString(model.getFirstname()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getLastname() != null) {
				 xmlsw.writeStartElement("lastname");
				 xmlsw.writeCharacters(APIUtils.toString(model.getLastname()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getCompanyname() != null) {
				 xmlsw.writeStartElement("companyname");
				 xmlsw.writeCharacters(APIUtils.toString(model.getCompanyname()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getTelephone() != null) {
				 xmlsw.writeStartElement("telephone");
				 xmlsw.writeCharacters(APIUtils.toString(model.getTelephone()));
				 xmlsw.writeEndElement();
			 }
				 xmlsw.writeStartElement("companysizelevel");
				 xmlsw.writeCharacters(APIUtils.toString(model.getCompanysizelevel()));
				 xmlsw.writeEndElement();
				 xmlsw.writeStartElement("careercode");
				 xmlsw.writeCharacters(APIUtils.toString(model.getCareercode()));
				 xmlsw.writeEndElement();
			 if (model.getReciver() != null) {
				 xmlsw.writeStartElement("reciver");
				 xmlsw.writeCharacters(APIUtils.toString(model.getReciver()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getAddress() != null) {
				 xmlsw.writeStartElement("address");
				 xmlsw.writeCharacters(APIUtils.toString(model.getAddress()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getTitle() != null) {
				 xmlsw.writeStartElement("title");
				 xmlsw.writeCharacters(APIUtils.toString(model.getTitle()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getBusinessnumber() != null) {
				 xmlsw.writeStartElement("businessnumber");
				 xmlsw.writeCharacters(APIUtils.toString(model.getBusinessnumber()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getComponet() != null) {
				 xmlsw.writeStartElement("componet");
				 xmlsw.writeCharacters(APIUtils.toString(model.getComponet()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getEstablishmentdate() != null) {
				 xmlsw.writeStartElement("establishmentdate");
				 xmlsw.writeCharacters(APIUtils.toString(model.getEstablishmentdate()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getMainproducts() != null) {
				 xmlsw.writeStartElement("mainproducts");
				 xmlsw.writeCharacters(APIUtils.toString(model.getMainproducts()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getCapitalization() != null) {
				 xmlsw.writeStartElement("capitalization");
				 xmlsw.writeCharacters(APIUtils.toString(model.getCapitalization()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getFax() != null) {
				 xmlsw.writeStartElement("fax");
				 xmlsw.writeCharacters(APIUtils.toString(model.getFax()));
				 xmlsw.writeEndElement();
			 }
			 if (model.getTaxregistrationnumber() != null) {
				 xmlsw.writeStartElement("taxregistrationnumber");
				 xmlsw.writeCharacters(APIUtils.toString(model.getTaxregistrationnumber()));
				 xmlsw.writeEndElement();
			 }
			// Closes getteamdetail before ending the document; this method neither flushes nor
			// closes xmlsw, which stays with the caller.
			xmlsw.writeEndElement();
		 xmlsw.writeEndDocument();
	}

	/**
	 * Event-API twin of writeToXMLStream, with the same root, the same children in the same order
	 * and the same null rule, built from StaxUtils helpers. A change to one writer must be
	 * mirrored in the other.
	 */
	public static void writeToXMLEvent(GetTeamDetailResponse model, XMLEventWriter xmlew) throws XMLStreamException {
			xmlew.add(StaxUtils.createStartDocument());
			xmlew.add(StaxUtils.createStartElement("getteamdetail"));
			 // The int fields go through the same helper as the strings but with no null check, so
			 // they are always written.
			 StaxUtils.writeElementAndContent(xmlew, "status",  model.getStatus());
			 if (model.getFirstname() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "firstname",  model.getFirstname());
			 }
			 if (model.getLastname() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "lastname",  model.getLastname());
			 }
			 if (model.getCompanyname() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "companyname",  model.getCompanyname());
			 }
			 if (model.getTelephone() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "telephone",  model.getTelephone());
			 }
				 StaxUtils.writeElementAndContent(xmlew, "companysizelevel",  model.getCompanysizelevel());
				 StaxUtils.writeElementAndContent(xmlew, "careercode",  model.getCareercode());
			 if (model.getReciver() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "reciver",  model.getReciver());
			 }
			 if (model.getAddress() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "address",  model.getAddress());
			 }
			 if (model.getTitle() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "title",  model.getTitle());
			 }
			 if (model.getBusinessnumber() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "businessnumber",  model.getBusinessnumber());
			 }
			 if (model.getComponet() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "componet",  model.getComponet());
			 }
			 if (model.getEstablishmentdate() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "establishmentdate",  model.getEstablishmentdate());
			 }
			 if (model.getMainproducts() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "mainproducts",  model.getMainproducts());
			 }
			 if (model.getCapitalization() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "capitalization",  model.getCapitalization());
			 }
			 if (model.getFax() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "fax",  model.getFax());
			 }
			 if (model.getTaxregistrationnumber() != null) {
				 StaxUtils.writeElementAndContent(xmlew, "taxregistrationnumber",  model.getTaxregistrationnumber());
			 }
			// The root end event and the document end are added in this order to balance the two
			// start events at the top; like the stream writer, this does not flush or close xmlew.
			xmlew.add(StaxUtils.createEndElement("getteamdetail"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Adapter for the HTTP client response type: readFromXMLEvent stores the parsed object and
	 * getResponse returns it. getResponse gives null until a read has run, and each later read
	 * replaces the previous object.
	 */
	public static class GetTeamDetailResponseStaxResponse extends HttpClienletStaxResponse {
		GetTeamDetailResponse rsp;
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			 this.rsp = GetTeamDetailResponseStaxUtil.readFromXMLEvent(xmler);
		}
		public GetTeamDetailResponse getResponse() {
			return this.rsp;
		}
	}

	/**
	 * Wraps one model object so that either StAX output API can write it. The reference is kept
	 * rather than copied, so changes made to the model after construction show up in whatever is
	 * written later.
	 */
	public static class GetTeamDetailResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		private GetTeamDetailResponse model;
		public GetTeamDetailResponseStaxModel(GetTeamDetailResponse model) {
			 this.model = model;
		}
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			 GetTeamDetailResponseStaxUtil.writeToXMLStream(this.model,xmlsw);
		}
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			 GetTeamDetailResponseStaxUtil.writeToXMLEvent(this.model,xmlew);
		}
	}

}
