package com.brireria.api.team;

import com.zallenor.http.api.StaxRequestModel;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class AdjustTeamMembershipRequestStaxUtil$AdjustTeamMembershipRequestStaxModel implements StaxRequestModel
{
	private AdjustTeamMembershipRequest result;
	
	@Override
	public final void parse(XMLEventReader reader) throws XMLStreamException
	{
		long startCommercialid=0;
		String startUserid=null;
		String startNickname=null;
		Long startDiskquota=null;
		String startAvatarurl=null;
		
		while(reader.hasNext()){
			XMLEvent event = reader.nextEvent();
			
			if (event.getEventType() == XMLEvent.START_ELEMENT) {
				StartElement startElement = event.asStartElement();
				String startName = startElement.getName().getLocalPart();
				if ("commercialid".equals(startName) && reader.hasNext()) {
					event = reader.nextEvent();
					if(event.isCharacters()){
						startCommercialid = Long.parseLong(event.asCharacters().getData());
					}
				}else if("userid".equals(startName) && reader.hasNext()) {
					event = reader.nextEvent();
					if(event.isCharacters()){
						startUserid = event.asCharacters().getData();
					}
				}else if ("nickname".equals(startName) && reader.hasNext()) {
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
				if("adjustteammembership".equals(endName)){
					break;
				}
			}
		}
		
		result = new AdjustTeamMembershipRequest(startCommercialid,startUserid,startNickname,startDiskquota,startAvatarurl);
	}

	public final AdjustTeamMembershipRequest getResult() {
		return this.result;
	}

}
