/*
 * Converts RequestTokenSrcResponse objects to and from StAX XML under a root element named aaa.
 * readFromXMLEvent walks an event reader, gathers child values in locals and builds the object
 * once the loop ends. writeToXMLStream and writeToXMLEvent write the same root with a cursor
 * writer or an event writer, skipping null fields. Package and team info are handed to
 * PackageInfoStaxUtil and TeamInfoStaxUtil on the same reader or writer, so whatever those helpers
 * consume is not seen by the loop here. The two nested classes adapt these methods to
 * HttpClienletStaxResponse and to StaxResponseModel and StaxEventResponseModel.
 */
package com.zallenor.api.servicegateway;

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

public class RequestShareTokenSrcResponseStaxUtil implements XMLStreamConstants {

	/**
	 * Reads until the end tag aaa or the end of the stream, whichever comes first. Each scalar
	 * child is taken from the single event right after its start tag, and only if that event is
	 * character data; an empty element such as <token/> yields an end event instead, so the value
	 * keeps its default of null, or 0 for status. Unknown elements are passed over, and a later
	 * repeat of a scalar element overwrites the earlier value.
	 */
	public static RequestTokenSrcResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		XMLEvent e = null;
		int _tempstatus = 0;
		String _userid = null;
		String _temptoken = null;
		// Starts empty rather than null, so a response with no relay elements still yields an
		// empty list.
		ArrayList<String> _temprelay = new ArrayList<String>();
		PackageInfo _temppackageinfo = null;
		String _tempmessage = null;
		String _tempsessionid = null;
		String _tempauxpasswordurl = null;
		String _temptime = null;
		TeamInfo _tempteaminfo = null;
		String _templdapdomain = null;
		while (xmler.hasNext()) {
			e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				if ("status".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// parseInt throws NumberFormatException on text that is not a plain
							// integer, for example " 5" with a leading space, and that exception
							// propagates out of this method.
							_tempstatus = Integer.parseInt(next.asCharacters().getData());
						}
					}
				} else if ("userid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_userid = next.asCharacters().getData();
						}
					}
				} else if ("token".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temptoken = next.asCharacters().getData();
						}
					}
				} else if ("relay".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							// Every relay element is appended, so <relay>x</relay><relay>y</relay>
							// gives the list [x, y] in document order.
							_temprelay.add(next.asCharacters().getData());
						}
					}
				} else if ("package".equals(name)) {
					if (xmler.hasNext()) {
						// The nested reader carries on from just after the package start tag on
						// the same event stream.
						_temppackageinfo = PackageInfoStaxUtil.readFromXMLEvent(xmler);
					}
				} else if ("message".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempmessage = next.asCharacters().getData();
						}
					}
				} else if ("sessionid".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempsessionid = next.asCharacters().getData();
						}
					}
				} else if ("auxpasswordurl".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_tempauxpasswordurl = next.asCharacters().getData();
						}
					}
				} else if ("time".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_temptime = next.asCharacters().getData();
						}
					}
				} else if ("teaminfo".equals(name)) {
					if (xmler.hasNext()) {
						// As with package, TeamInfoStaxUtil reads on from just after the teaminfo
						// start tag.
						_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
					}
				} else if ("ldapdomain".equals(name)) {
					if (xmler.hasNext()) {
						XMLEvent next = (XMLEvent) xmler.nextEvent();
						if (next.isCharacters()) {
							_templdapdomain = next.asCharacters().getData();
						}
					}
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the end tag aaa ends the loop; other end tags, including those of the
				// children just read, are ignored.
				if ("aaa".equals(name)) {
					break;
				}
			}
		}

		// The constructor receives ten values in this fixed order; ldapdomain is not among them
		// and is applied through setLdapdomain instead.
		RequestTokenSrcResponse rsp = new RequestTokenSrcResponse(_tempstatus, _userid, _temptoken, _temprelay, _temppackageinfo, _tempmessage,
				_tempsessionid, _tempauxpasswordurl, _temptime, _tempteaminfo);
		rsp.setLdapdomain(_templdapdomain);
		return rsp;
	}

	/**
	 * Writes a whole document: the XML declaration, root aaa, then the children in a fixed order.
	 * Status is an int, so its element is always written, even when it is 0. Every other field is
	 * written only when non-null, and each relay string becomes its own relay element, unchanged.
	 */
	public static void writeToXMLStream(RequestTokenSrcResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("aaa");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		if (model.getUserid() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
			xmlsw.writeEndElement();
		}
		if (model.getToken() != null) {
			xmlsw.writeStartElement("token");
			xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
			xmlsw.writeEndElement();
		}
		if (model.getRelay() != null) {
			for(String value: model.getRelay()) {
				xmlsw.writeStartElement("relay");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
			}
		}
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLStream(model.getPackageinfo(), xmlsw);
		}
		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}
		if (model.getSessionid() != null) {
			xmlsw.writeStartElement("sessionid");
			xmlsw.writeCharacters(APIUtils.toString(model.getSessionid()));
			xmlsw.writeEndElement();
		}
		if (model.getAuxpasswordurl() != null) {
			xmlsw.writeStartElement("auxpasswordurl");
			xmlsw.writeCharacters(APIUtils.toString(model.getAuxpasswordurl()));
			xmlsw.writeEndElement();
		}
		if (model.getTime() != null) {
			xmlsw.writeStartElement("time");
			xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
			xmlsw.writeEndElement();
		}
		if (model.getTeamInfo() != null) {
			TeamInfoStaxUtil.writeToXMLStream(model.getTeamInfo(), xmlsw);
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Gives the same layout as writeToXMLStream using StaxUtils event helpers, except that relay
	 * entries are reshaped as described below and ldapdomain is added last when set.
	 */
	public static void writeToXMLEvent(RequestTokenSrcResponse model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("aaa"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getRelay() != null) {
			for(String value: model.getRelay()) {
				// Each relay entry is split on commas; the first part becomes the element name and
				// the third its text. For example "a,b,c" writes element a with text c. An entry
				// with fewer than three parts is written whole as a relay element.
				String ary[] = value.split(",");
				if (ary.length >= 3) {
					StaxUtils.writeElementAndContent(xmlew, ary[0], ary[2]);
				} else {
					StaxUtils.writeElementAndContent(xmlew, "relay", value);
				}
			}
		}
		if (model.getPackageinfo() != null) {
			PackageInfoStaxUtil.writeToXMLEvent(model.getPackageinfo(), xmlew);
		}
		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message", model.getMessage());
		}
		if (model.getSessionid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sessionid", model.getSessionid());
		}
		if (model.getAuxpasswordurl() != null) {
			StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl", model.getAuxpasswordurl());
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		if (model.getTeamInfo() != null) {
			TeamInfoStaxUtil.writeToXMLEvent(model.getTeamInfo(), xmlew);
		}
		// Only this writer emits ldapdomain; readFromXMLEvent reads it back.
		if (model.getLdapdomain() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ldapdomain", model.getLdapdomain());
		}
		
		xmlew.add(StaxUtils.createEndElement("aaa"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * rsp stays null until readFromXMLEvent has run, so getResponse returns null before then.
	 */
	public static class RequestTokenSrcResponseStaxResponse extends HttpClienletStaxResponse {
		RequestTokenSrcResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			rsp = RequestShareTokenSrcResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public RequestTokenSrcResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Holds the response by reference, so changes made to it after this wrapper is built appear in
	 * whichever output is written.
	 */
	public static class RequestTokenSrcResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private RequestTokenSrcResponse model;

		public RequestTokenSrcResponseStaxModel(RequestTokenSrcResponse model) {
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			RequestShareTokenSrcResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			RequestShareTokenSrcResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}

	}
}
