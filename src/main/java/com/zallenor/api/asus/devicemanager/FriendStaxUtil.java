/*
 * Converts a Friend to and from a friend element holding optional userid, cusid and nickname
 * children. Unlike the request and response utilities, it writes no document start or end. Its
 * output is therefore a fragment that a caller places inside a document it has already started.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

public class FriendStaxUtil implements javax.xml.stream.XMLStreamConstants {

	/**
	 * Works whether or not the caller has already consumed the friend start tag: if not, that tag
	 * matches no field and is skipped. Reading stops at the first closing friend tag, leaving the
	 * reader just after it so an outer parser can go on with the next sibling. A child that is
	 * empty or absent leaves its field null.
	 */
	public static Friend readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		String _tempuserid = null;
		String _tempcusid = null;
		String _tempnickname = null;
		while(xmler.hasNext()){
		    javax.xml.stream.events.XMLEvent e = xmler.nextEvent();

			if(e.getEventType() == START_ELEMENT) {
			    String name = e.asStartElement().getName().getLocalPart();

			    if("userid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempuserid = next.asCharacters().getData();
					}
			    } else if("cusid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempcusid = next.asCharacters().getData();
					}
			    } else if("nickname".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempnickname = next.asCharacters().getData();
					}
			    }
			} else if(e.getEventType() == END_ELEMENT){
			   if("friend".equals(e.asEndElement().getName().getLocalPart())){
			      break;
			   }
			}
		  }
		return new Friend(_tempuserid,_tempcusid,_tempnickname);

	}

	/**
	 * Null fields are omitted, so a Friend with all fields null is written as an empty friend
	 * element.
	 */
	public static void writeToXMLStream(Friend model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartElement("friend");
		if(model.getUserid() != null){
		  xmlsw.writeStartElement("userid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
		  xmlsw.writeEndElement();
		}
		if(model.getCusid() != null){
		  xmlsw.writeStartElement("cusid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
		  xmlsw.writeEndElement();
		}
		if(model.getNickname() != null){
		  xmlsw.writeStartElement("nickname");
		  xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
		  xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}

	/**
	 * Mirrors writeToXMLStream through an XMLEventWriter with the same element order.
	 */
	public static void writeToXMLEvent(Friend model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("friend"));
		if(model.getUserid() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if(model.getCusid() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if(model.getNickname() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
		}
		xmlew.add(StaxUtils.createEndElement("friend"));
	}



}
