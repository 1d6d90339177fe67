/*
 * Converts ObtainTokenHandmadeResponse to and from an XML document rooted at obtaintoken, using
 * the StAX event and stream APIs. readFromXMLEvent pulls events until the closing obtaintoken tag
 * and gathers each known element into a local. It hands package, teaminfo, accountinfo and
 * servicestate subtrees to their own StaxUtil readers and builds the response only at the end.
 * writeToXMLStream and writeToXMLEvent each write a whole document and skip null fields and a zero
 * teamfolderid, but they differ in element order, in ldapdomain and in how relay entries are
 * written. Two nested classes adapt these methods to the HTTP client response type and to the
 * response model interfaces.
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

/**
 * Implementing XMLStreamConstants only brings START_ELEMENT and END_ELEMENT into scope without
 * qualification.
 */
public class ObtainTokenHandmadeResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Matches elements by local name only, so namespaces are ignored, elements may come in any
	 * order, and unknown ones such as ldapdomain are passed over. For a simple element, the one
	 * event right after the start tag is taken as its value. An empty element yields an end event
	 * there instead, which fails isCharacters and leaves the default. A repeated simple element
	 * overwrites the earlier value, while relay and servicestate accumulate.
	 */
	public static ObtainTokenHandmadeResponse readFromXMLEvent(
			XMLEventReader xmler) throws XMLStreamException {
		int _tempstatus = 0;
		String _userid = null;
		String _temptoken = null;
		// Starts empty rather than null, so the built response always has a relay list, empty when
		// no relay element appears; the servicestate list works the same way.
		ArrayList<String> _temprelay = new ArrayList<String>();
		PackageInfo _temppackageinfo = null;
		String _tempmessage = null;
		String _tempsessionid = null;
		String _tempauxpasswordurl = null;
		String _temptime = null;
		String _tempteamadmin = null;
		TeamInfo _tempteaminfo = null;
		long _teamfolderid = 0;
		AccountInfoObtain _accountinfo = null;
		ArrayList<ServiceUserState> _tempservicestate = new ArrayList<ServiceUserState>();
		long _diskfreespace = 0;
		// The loop also ends when the stream runs out, so a document cut off before the
		// obtaintoken end tag still returns a partly filled response.
		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The hasNext guard skips a start tag that is the last event. parseInt throws
				// NumberFormatException for text that is not a plain decimal int, including text
				// with surrounding spaces such as " 1".
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
				} else if ("userid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_userid = next.asCharacters().getData();
				} else if ("token".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptoken = next.asCharacters().getData();
				} else if ("relay".equals(name) && xmler.hasNext()) {
					// Each relay element appends one entry, so <relay>a</relay><relay>b</relay>
					// gives the list [a, b].
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temprelay.add(next.asCharacters().getData());
				} else if ("package".equals(name) && xmler.hasNext()) {
					// The nested reader continues from the current position of the same shared
					// reader, and whatever events it consumes are never seen by this loop.
					_temppackageinfo = PackageInfoStaxUtil
							.readFromXMLEvent(xmler);
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempmessage = next.asCharacters().getData();
				} else if ("sessionid".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempsessionid = next.asCharacters().getData();
				} else if ("auxpasswordurl".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempauxpasswordurl = next.asCharacters().getData();
				} else if ("time".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_temptime = next.asCharacters().getData();
				} else if ("teamadmin".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_tempteamadmin = next.asCharacters().getData();
				} else if ("teaminfo".equals(name) && xmler.hasNext()) {
					_tempteaminfo = TeamInfoStaxUtil.readFromXMLEvent(xmler);
				} else if ("teamfolderid".equals(name) && xmler.hasNext()) {
					// parseLong throws NumberFormatException for text that is not a whole number
					// in the long range.
					XMLEvent next = xmler.nextEvent();
					_teamfolderid = Long.parseLong(next.asCharacters()
							.getData());
				} else if ("accountinfo".equals(name) && xmler.hasNext()) {
					_accountinfo = AccountInfoObtainStaxUtil
							.readFromXMLEvent(xmler);
				} else if ("servicestate".equals(name) && xmler.hasNext()) {
					// Each servicestate element appends one parsed entry, so the list keeps
					// document order.
					_tempservicestate.add(ServiceUserStateStaxUtil.readFromXMLEvent(xmler));
				} else if ("diskfreespace".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters())
						_diskfreespace = Long.parseLong(
								next.asCharacters().getData());
				}
			} else if (e.getEventType() == END_ELEMENT) {
				String name = e.asEndElement().getName().getLocalPart();
				// Only the root's end tag stops the loop; end tags of all other elements are
				// passed over.
				if ("obtaintoken".equals(name)) {
					break;
				}
			}
		}
		// Arguments follow the constructor's order: teamfolderid comes before teamadmin and
		// teaminfo, and disk free space comes before account info.
		ObtainTokenHandmadeResponse model = new ObtainTokenHandmadeResponse(
				_tempstatus, _userid, _temptoken, _temprelay, _temppackageinfo,
				_tempmessage, _tempsessionid, _tempauxpasswordurl, _temptime,
				_teamfolderid, _tempteamadmin,_tempteaminfo,_diskfreespace,_accountinfo,_tempservicestate);
		return model;
	}

	/**
	 * Writes a whole document in one pass, and writeStartDocument takes the encoding first and
	 * then the version. Status and diskfreespace are always written. userid, token, message,
	 * sessionid, auxpasswordurl and time are written only when non-null, and teamadmin likewise.
	 * ldapdomain is never written. A null relay or servicestate list writes nothing, the same as
	 * an empty one.
	 */
	public static void writeToXMLStream(ObtainTokenHandmadeResponse model, XMLStreamWriter xmlsw)throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("obtaintoken");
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
		// One relay element per entry with the text written verbatim, so readFromXMLEvent restores
		// the same list in the same order.
		if (model.getRelay() != null) {
			for (String value : model.getRelay()) {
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
		if(model.getTeamadmin()!=null){
			xmlsw.writeStartElement("teamadmin");
			xmlsw.writeCharacters(APIUtils.toString(model.getTeamadmin()));
			xmlsw.writeEndElement();
		}
		
		if (model.getTeamInfo() != null) {
			TeamInfoStaxUtil.writeToXMLStream(model.getTeamInfo(), xmlsw);
		}
		if(model.getTeamfolderid()!=0){
			xmlsw.writeStartElement("teamfolderid");
			xmlsw.writeCharacters(APIUtils.toString(model.getTeamfolderid()));
			xmlsw.writeEndElement();
		}
		if(model.getAccountinfo()!=null){
			AccountInfoObtainStaxUtil.writeToXMLStream(model.getAccountinfo(),xmlsw);
		}
		if(model.getServicestate()!=null){
			for(ServiceUserState refmodel:model.getServicestate()){
				ServiceUserStateStaxUtil.writeToXMLStream(refmodel,xmlsw);
			}
		}
		xmlsw.writeStartElement("diskfreespace");
		xmlsw.writeCharacters(APIUtils.toString(model.getDiskfreespace()));
		xmlsw.writeEndElement();
		// Closes obtaintoken, the tag at which readFromXMLEvent stops.
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Token is written before userid, and ldapdomain is written here, though readFromXMLEvent does
	 * not read it back. teamfolderid and teamadmin come before teaminfo, and relay entries may be
	 * turned into elements of other names.
	 */
	public static void writeToXMLEvent(ObtainTokenHandmadeResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("obtaintoken"));
		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getRelay() != null) {
			for (String value : model.getRelay()) {
				// Each relay entry is treated as comma-separated: field 0 becomes the element name
				// and field 2 its text. Entries with fewer than three fields are written whole as a
				// relay element.
				String ary[] = value.split(",");
				// Take "a,b,c": it gives an element named a with text c, while "a,b" gives a relay
				// element with text a,b. split drops trailing empty strings, so "a,b," yields only
				// two fields and takes the relay branch, but "a,,c" yields three and writes
				// element a with text c.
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
			StaxUtils.writeElementAndContent(xmlew, "message",
					model.getMessage());
		}
		if (model.getSessionid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "sessionid",
					model.getSessionid());
		}
		if (model.getAuxpasswordurl() != null) {
			StaxUtils.writeElementAndContent(xmlew, "auxpasswordurl",
					model.getAuxpasswordurl());
		}
		if (model.getTime() != null) {
			StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		if (model.getLdapdomain() != null) {
			StaxUtils.writeElementAndContent(xmlew, "ldapdomain",
					model.getLdapdomain());
		}
		if (model.getTeamfolderid() != 0) {
			StaxUtils.writeElementAndContent(xmlew, "teamfolderid",
					model.getTeamfolderid());
		}
		if(model.getTeamadmin()!=null){
			StaxUtils.writeElementAndContent(xmlew,"teamadmin",model.getTeamadmin());
		}
		if(model.getTeamInfo()!= null){
			TeamInfoStaxUtil.writeToXMLEvent(model.getTeamInfo(), xmlew);
		}
		if(model.getAccountinfo()!=null){
			AccountInfoObtainStaxUtil.writeToXMLEvent(model.getAccountinfo(),xmlew);
		}
		if(model.getServicestate()!=null){
			for(ServiceUserState refmodel:model.getServicestate()){
				ServiceUserStateStaxUtil.writeToXMLEvent(refmodel,xmlew);
			}
		}
		// Written even when the value is 0, matching the stream writer.
		StaxUtils.writeElementAndContent(xmlew, "diskfreespace", model.getDiskfreespace());
		xmlew.add(StaxUtils.createEndElement("obtaintoken"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class ObtainTokenHandmadeResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * Null until readFromXMLEvent runs, and each later call replaces it with a newly built
		 * response.
		 */
		ObtainTokenHandmadeResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = ObtainTokenHandmadeResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public ObtainTokenHandmadeResponse getResponse() {
			return rsp;
		}
	}

	/**
	 * Wraps one response so that a caller using either the stream or the event interface gets a
	 * complete document, XML declaration included.
	 */
	public static class ObtainTokenHandmadeResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		private ObtainTokenHandmadeResponse model;

		public ObtainTokenHandmadeResponseStaxModel(
				ObtainTokenHandmadeResponse model) {
			// Kept by reference, so changes made to the model before a write show in the output.
			this.model = model;
		}

		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			ObtainTokenHandmadeResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			ObtainTokenHandmadeResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}
}
