/*
 * Carries the adjustteammembership request across the wire. The client wraps a request in
 * AdjustTeamMembershipRequestStaxRequest, which writes it in stream or event form, and the server
 * reads it back through AdjustTeamMembershipRequestStaxModel. Both writers always put out
 * commercialid and put out every other element only when its value is not null, so an absent
 * element and a null value mean the same on both sides. The reader accepts the children in any
 * order and stops at the closing root element.
 */
package com.brireria.api.team;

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
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

/**
 * Converts AdjustTeamMembershipRequest to and from an XML document whose root element is
 * adjustteammembership.
 */
public class AdjustTeamMembershipRequestStaxUtil implements XMLStreamConstants
{
	/**
	 * Reads the request through the server model, so both sides share one parser.
	 */
	public static AdjustTeamMembershipRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
	{
		AdjustTeamMembershipRequestStaxModel model = new AdjustTeamMembershipRequestStaxModel();
		model.readXMLEvent(xmler);
		return model.getResult();
	}

	/**
	 * Null nickname, disk quota and avatar URL are left out.
	 */
	public static void writeToXMLStream(AdjustTeamMembershipRequest model, XMLStreamWriter xmlsw) throws XMLStreamException
	{
		// Example: commercialId 7, userId u and diskQuota 100 give a commercialid of 7, a userid
		// of u and a diskquota of 100 under the root, with nickname and avatarurl left out.
		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("adjustteammembership");
		xmlsw.writeStartElement("commercialid");
		xmlsw.writeCharacters(APIUtils.toString(model.getCommercialId()));
		xmlsw.writeEndElement();
		if (model.getUserId() != null) {
			xmlsw.writeStartElement("userid");
			xmlsw.writeCharacters(APIUtils.toString(model.getUserId()));
			xmlsw.writeEndElement();
		}
		if (model.getNickname() != null) {
			xmlsw.writeStartElement("nickname");
			xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
			xmlsw.writeEndElement();
		}
		if (model.getDiskQuota() != null) {
			xmlsw.writeStartElement("diskquota");
			xmlsw.writeCharacters(APIUtils.toString(model.getDiskQuota()));
			xmlsw.writeEndElement();
		}
		if (model.getAvatarUrl() != null) {
			xmlsw.writeStartElement("avatarurl");
			xmlsw.writeCharacters(APIUtils.toString(model.getAvatarUrl()));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(AdjustTeamMembershipRequest model, XMLEventWriter xmlew) throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("adjustteammembership"));
		// commercialid is a primitive long, so it is written even when it is 0.
		StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialId());
		if (model.getUserId() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserId());
		}
		if (model.getNickname() != null) {
			StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
		}
		if (model.getDiskQuota() != null) {
			StaxUtils.writeElementAndContent(xmlew, "diskquota", model.getDiskQuota());
		}
		if (model.getAvatarUrl() != null) {
			StaxUtils.writeElementAndContent(xmlew, "avatarurl", model.getAvatarUrl());
		}
		xmlew.add(StaxUtils.createEndElement("adjustteammembership"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class AdjustTeamMembershipRequestStaxModel implements StaxRequestModel
	{
		private AdjustTeamMembershipRequest result;
	
		@Override
		public final void readXMLEvent(XMLEventReader reader) throws XMLStreamException
		{
			// These defaults stand for absent elements: commercialid stays 0 and the others stay
			// null, which TeamMembership.adjust reads as leave unchanged.
			long startCommercialid=0;
			String startUserid=null;
			String startNickname=null;
			Long startDiskquota=null;
			String startAvatarurl=null;
		
			// Runs until the root closes or the reader has no more events, so a truncated document
			// still yields a result from what was read.
			while(reader.hasNext()){
				XMLEvent event = reader.nextEvent();
			
				if (event.getEventType() == XMLEvent.START_ELEMENT) {
					StartElement startElement = event.asStartElement();
					String startName = startElement.getName().getLocalPart();
					if ("commercialid".equals(startName) && reader.hasNext()) {
						// For commercialid, userid and diskquota only the event right after the
						// start tag is taken; an empty element gives an END_ELEMENT there and
						// leaves the default.
						event = reader.nextEvent();
						if(event.isCharacters()){
							// Text that is not a number throws NumberFormatException out of the
							// parser rather than XMLStreamException.
							startCommercialid = Long.parseLong(event.asCharacters().getData());
						}
					}else if("userid".equals(startName) && reader.hasNext()) {
						event = reader.nextEvent();
						if(event.isCharacters()){
							startUserid = event.asCharacters().getData();
						}
					}else if ("nickname".equals(startName) && reader.hasNext()) {
						// getElementText reads all text up to the end tag, so an empty nickname
						// element gives an empty string; unlike an absent element, that clears the
						// stored nickname.
						startNickname = reader.getElementText();
						if(startNickname==null) startNickname="";
					}else if ("diskquota".equals(startName) && reader.hasNext()) {
						event = reader.nextEvent();
						if(event.isCharacters()){
							startDiskquota = Long.parseLong(event.asCharacters().getData());
						}
					}else if ("avatarurl".equals(startName) && reader.hasNext()) {
						startAvatarurl = reader.getElementText();
						if(startAvatarurl==null) startAvatarurl="";
					}
				}else if(event.getEventType() == XMLEvent.END_ELEMENT){
					EndElement endElement = event.asEndElement();
					String endName = endElement.getName().getLocalPart();
					// Only the root's end tag stops the loop; end tags of the children are passed
					// over.
					if("adjustteammembership".equals(endName)){
						break;
					}
				}
			}
		
			result = new AdjustTeamMembershipRequest(startCommercialid,startUserid,startNickname,startDiskquota,startAvatarurl);
		}

		/**
		 * Null until readXMLEvent has run.
		 */
		public final AdjustTeamMembershipRequest getResult() {
			return this.result;
		}

	}

	/**
	 * Client-side request body: both send forms hand the wrapped request to the static writers
	 * above.
	 */
	public static class AdjustTeamMembershipRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
	{
		AdjustTeamMembershipRequest req;

		public AdjustTeamMembershipRequestStaxRequest(AdjustTeamMembershipRequest req) {
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			AdjustTeamMembershipRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			AdjustTeamMembershipRequestStaxUtil.writeToXMLEvent(req, xmlew);
		}
	}
}
