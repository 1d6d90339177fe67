/*
 * Converts LoginResponse to and from XML whose root element is login, with one child element per
 * field named after that field. readFromXMLEvent pulls events from a StAX reader and collects
 * values into locals before building the object, while writeToXMLStream and writeToXMLEvent emit
 * the same layout through the cursor and event writer APIs. LoginResponseStaxModel adapts an
 * object for writing through either API, and LoginResponseStaxResponse keeps the result of a read.
 * Status is always written and string fields only when non-null, so a null string reads back as
 * null.
 */
package com.brireria.client.asus_aae;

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

public class LoginResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * Wraps one LoginResponse for code that expects StaxResponseModel or StaxEventResponseModel;
	 * both write methods delegate to the static writers below, so each call writes a whole
	 * document. The wrapped object must not be null, because the writers call its getters at once.
	 */
	public static class LoginResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
		
		private LoginResponse model=null;
		
		public LoginResponseStaxModel(LoginResponse model)
		{
				this.model = model;
		}
		
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			writeToXMLStream(model, xmlsw);
		}
	 	public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
				writeToXMLEvent(model, xmlew);
		}
	}
	
	/**
	 * rsp stays null until readFromXMLEvent has run, so getResponse before that returns null; each
	 * later read replaces the earlier result.
	 */
	public static class LoginResponseStaxResponse extends HttpClienletStaxResponse {
		LoginResponse rsp;
		
		public LoginResponseStaxResponse() {
			super();
		}
		
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = LoginResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public LoginResponse getResponse() {
			return rsp;
		}
	}
	
	/**
	 * These locals hold what is returned for elements that never appear: 0 for status and null for
	 * every string.
	 */
	public static LoginResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus=0;
		String _tempusersvclevel=null;
		String _tempcusid=null;
		String _tempuserticket=null;
		String _tempusernickname=null;
		String _tempuserlastname=null;
		String _tempdeviceid=null;
		String _tempdeviceticket=null;
		String _temprelayinfo=null;
		String _tempstuninfo=null;
		String _tempturninfo=null;
		String _tempdeviceticketexpiretime=null;
		String _temptime=null;
		// Reads until an end element named login or until the reader runs out of events; names are
		// matched by local part only, at any depth, and elements with other names are passed over.
		while (xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			// Each recognized start element consumes exactly one more event and keeps it only if
			// it is text. An empty element such as <cusid/> yields an end element instead, so that
			// field stays null. If the same element appears twice, the later value wins; element
			// order does not matter.
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext check keeps a start tag that ends the stream from calling nextEvent
				// on an exhausted reader.
				if("status".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException, which is not an
						// XMLStreamException, when the text is not a plain decimal int: "200"
						// gives 200, while " 200" or "abc" throws.
						_tempstatus=Integer.parseInt(next.asCharacters().getData());
					}
					continue;
				}if("usersvclevel".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempusersvclevel=next.asCharacters().getData();
					}
					continue;
				}if("cusid".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempcusid=next.asCharacters().getData();
					}
					continue;
				}if("userticket".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserticket=next.asCharacters().getData();
					}
					continue;
				}if("usernickname".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempusernickname=next.asCharacters().getData();
					}
					continue;
				}if("userlastname".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempuserlastname=next.asCharacters().getData();
					}
					continue;
				}if("deviceid".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceid=next.asCharacters().getData();
					}
					continue;
				}if("deviceticket".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticket=next.asCharacters().getData();
					}
					continue;
				}if("relayinfo".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temprelayinfo=next.asCharacters().getData();
					}
					continue;
				}if("stuninfo".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstuninfo=next.asCharacters().getData();
					}
					continue;
				}if("turninfo".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempturninfo=next.asCharacters().getData();
					}
					continue;
				}if("deviceticketexpiretime".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempdeviceticketexpiretime=next.asCharacters().getData();
					}
					continue;
				}if("time".equals(name)&& xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_temptime=next.asCharacters().getData();
					}
					continue;
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				if("login".equals(name)) {
					break;
				}
			}
		}
		// The object is built only after the loop, so a read that ends early still returns an
		// object holding whatever was found, with defaults for the rest.
		LoginResponse model = new LoginResponse();
		model.setStatus(_tempstatus);
		model.setUsersvclevel(_tempusersvclevel);
		model.setCusid(_tempcusid);
		model.setUserticket(_tempuserticket);
		model.setUsernickname(_tempusernickname);
		model.setUserlastname(_tempuserlastname);
		model.setDeviceid(_tempdeviceid);
		model.setDeviceticket(_tempdeviceticket);
		model.setRelayinfo(_temprelayinfo);
		model.setStuninfo(_tempstuninfo);
		model.setTurninfo(_tempturninfo);
		model.setDeviceticketexpiretime(_tempdeviceticketexpiretime);
		model.setTime(_temptime);
		return model;
	}

	public static void writeToXMLStream(LoginResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		// Writes the XML declaration itself, with encoding utf-8 and version 1.0, before the login
		// element, so the output is a complete document rather than a fragment.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("login");
		xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		// Null string fields are left out instead of being written empty; the reader then sees no
		// element and leaves the field null, so null comes back as null.
		if (model.getUsersvclevel()!=null) {
			xmlsw.writeStartElement("usersvclevel");
				xmlsw.writeCharacters(APIUtils.toString(model.getUsersvclevel()));
			xmlsw.writeEndElement();
		}
		if (model.getCusid()!=null) {
			xmlsw.writeStartElement("cusid");
				xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
			xmlsw.writeEndElement();
		}
		if (model.getUserticket()!=null) {
			xmlsw.writeStartElement("userticket");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserticket()));
			xmlsw.writeEndElement();
		}
		if (model.getUsernickname()!=null) {
			xmlsw.writeStartElement("usernickname");
				xmlsw.writeCharacters(APIUtils.toString(model.getUsernickname()));
			xmlsw.writeEndElement();
		}
		if (model.getUserlastname()!=null) {
			xmlsw.writeStartElement("userlastname");
				xmlsw.writeCharacters(APIUtils.toString(model.getUserlastname()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceid()!=null) {
			xmlsw.writeStartElement("deviceid");
				xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticket()!=null) {
			xmlsw.writeStartElement("deviceticket");
				xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
			xmlsw.writeEndElement();
		}
		if (model.getRelayinfo()!=null) {
			xmlsw.writeStartElement("relayinfo");
				xmlsw.writeCharacters(APIUtils.toString(model.getRelayinfo()));
			xmlsw.writeEndElement();
		}
		if (model.getStuninfo()!=null) {
			xmlsw.writeStartElement("stuninfo");
				xmlsw.writeCharacters(APIUtils.toString(model.getStuninfo()));
			xmlsw.writeEndElement();
		}
		if (model.getTurninfo()!=null) {
			xmlsw.writeStartElement("turninfo");
				xmlsw.writeCharacters(APIUtils.toString(model.getTurninfo()));
			xmlsw.writeEndElement();
		}
		if (model.getDeviceticketexpiretime()!=null) {
			xmlsw.writeStartElement("deviceticketexpiretime");
				xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticketexpiretime()));
			xmlsw.writeEndElement();
		}
		if (model.getTime()!=null) {
			xmlsw.writeStartElement("time");
				xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		// Closes login; writeEndDocument then finishes the document.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Produces the same element order and layout as writeToXMLStream through event objects made by
	 * StaxUtils, again writing status unconditionally and each string only when non-null.
	 */
	public static void writeToXMLEvent(LoginResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("login"));
			StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		if (model.getUsersvclevel()!=null)
			StaxUtils.writeElementAndContent(xmlew,"usersvclevel",model.getUsersvclevel());
		if (model.getCusid()!=null)
			StaxUtils.writeElementAndContent(xmlew,"cusid",model.getCusid());
		if (model.getUserticket()!=null)
			StaxUtils.writeElementAndContent(xmlew,"userticket",model.getUserticket());
		if (model.getUsernickname()!=null)
			StaxUtils.writeElementAndContent(xmlew,"usernickname",model.getUsernickname());
		if (model.getUserlastname()!=null)
			StaxUtils.writeElementAndContent(xmlew,"userlastname",model.getUserlastname());
		if (model.getDeviceid()!=null)
			StaxUtils.writeElementAndContent(xmlew,"deviceid",model.getDeviceid());
		if (model.getDeviceticket()!=null)
			StaxUtils.writeElementAndContent(xmlew,"deviceticket",model.getDeviceticket());
		if (model.getRelayinfo()!=null)
			StaxUtils.writeElementAndContent(xmlew,"relayinfo",model.getRelayinfo());
		if (model.getStuninfo()!=null)
			StaxUtils.writeElementAndContent(xmlew,"stuninfo",model.getStuninfo());
		if (model.getTurninfo()!=null)
			StaxUtils.writeElementAndContent(xmlew,"turninfo",model.getTurninfo());
		if (model.getDeviceticketexpiretime()!=null)
			StaxUtils.writeElementAndContent(xmlew,"deviceticketexpiretime",model.getDeviceticketexpiretime());
		if (model.getTime()!=null)
			StaxUtils.writeElementAndContent(xmlew,"time",model.getTime());
		// The end element is named explicitly here, so it must match the login start element above
		// and the name the reader stops on.
		xmlew.add(StaxUtils.createEndElement("login"));
		xmlew.add(StaxUtils.createEndDocument());
	}

}
