/*
 * Converts a FriendACLUpdateRequest to and from XML rooted at friendacl_update, with one child
 * each for cusid, deviceid and deviceticket and one repeated allowed_cusid child per list entry.
 * The two nested classes adapt the static methods to the HTTP API's request-model interfaces: the
 * model class parses incoming events and holds the result, and the request class wraps an outgoing
 * object and hands it to one of the two writers. Both writers emit the same element order and skip
 * null values, so those fields read back as null.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

public class FriendACLUpdateRequestStaxUtil implements javax.xml.stream.XMLStreamConstants {

	public static class FriendACLUpdateRequestStaxModel implements com.zallenor.http.api.StaxRequestModel{
			/**
			 * Stays null until readXMLEvent has run, so getModel must be called after it.
			 */
			private FriendACLUpdateRequest model = null;

			public void readXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			    model = FriendACLUpdateRequestStaxUtil.readFromXMLEvent(xmler);
			}

			public FriendACLUpdateRequest getModel(){
				return model;
			}
	}

	public static class FriendACLUpdateRequestStaxRequest extends com.zallenor.http.api.client.HttpClienletStaxRequest implements com.zallenor.http.api.client.HttpClienletStaxEventRequest{
			/**
			 * Must be non-null when either writer runs, since both call its getters directly.
			 */
			FriendACLUpdateRequest req;
			public FriendACLUpdateRequestStaxRequest(FriendACLUpdateRequest req){
				this.req = req;
			}
			public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
				FriendACLUpdateRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
			}

			public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
				FriendACLUpdateRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
			}
	}

	/**
	 * Reads until the closing friendacl_update tag or the end of the stream, passing over elements
	 * with other names. For a known start tag it takes only the very next event, and only if that
	 * event is character data. An empty element such as <cusid/> yields an end event instead, so
	 * that field stays null. A repeated single-valued tag overwrites the earlier value: two cusid
	 * elements leave the second one.
	 */
	public static FriendACLUpdateRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		String _tempcusid = null;
		String _tempdeviceid = null;
		String _tempdeviceticket = null;
		// Starts empty rather than null, so a request without allowed_cusid elements reads back
		// with an empty list; each element found is appended in document order.
		java.util.ArrayList<String> _tempallowedCusid = new java.util.ArrayList<String>();
		while(xmler.hasNext()){
		    javax.xml.stream.events.XMLEvent e = xmler.nextEvent();

			if(e.getEventType() == START_ELEMENT) {
			    String name = e.asStartElement().getName().getLocalPart();

			    if("cusid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempcusid = next.asCharacters().getData();
					}
			    } else if("deviceid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempdeviceid = next.asCharacters().getData();
					}
			    } else if("deviceticket".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempdeviceticket = next.asCharacters().getData();
					}
			    } else if("allowed_cusid".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _tempallowedCusid.add(next.asCharacters().getData());
					}
			    }
			} else if(e.getEventType() == END_ELEMENT){
			   if("friendacl_update".equals(e.asEndElement().getName().getLocalPart())){
			      break;
			   }
			}
		  }
		return new FriendACLUpdateRequest(_tempcusid,_tempdeviceid,_tempdeviceticket,_tempallowedCusid);

	}

	public static void writeToXMLStream(FriendACLUpdateRequest model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		// Writes the XML declaration with utf-8 encoding and version 1.0 before the root element,
		// so this output stands as a whole document by itself.
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("friendacl_update");
		if(model.getCusid() != null){
		  xmlsw.writeStartElement("cusid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getCusid()));
		  xmlsw.writeEndElement();
		}
		if(model.getDeviceid() != null){
		  xmlsw.writeStartElement("deviceid");
		  xmlsw.writeCharacters(APIUtils.toString(model.getDeviceid()));
		  xmlsw.writeEndElement();
		}
		if(model.getDeviceticket() != null){
		  xmlsw.writeStartElement("deviceticket");
		  xmlsw.writeCharacters(APIUtils.toString(model.getDeviceticket()));
		  xmlsw.writeEndElement();
		}
		// A null list and an empty list both produce no allowed_cusid elements; for ["a","b"] two
		// sibling elements are written in list order.
		if(model.getAllowedCusid() != null){
		  for(String value:model.getAllowedCusid()){
		  	  xmlsw.writeStartElement("allowed_cusid");
		  	  xmlsw.writeCharacters(APIUtils.toString(value));
		  	  xmlsw.writeEndElement();
		  }
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-based twin of writeToXMLStream with the same element names and order; StaxUtils builds
	 * each child element and its text.
	 */
	public static void writeToXMLEvent(FriendACLUpdateRequest model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("friendacl_update"));
		if(model.getCusid() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "cusid", model.getCusid());
		}
		if(model.getDeviceid() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "deviceid", model.getDeviceid());
		}
		if(model.getDeviceticket() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "deviceticket", model.getDeviceticket());
		}
		if(model.getAllowedCusid() != null){
		  for(String value:model.getAllowedCusid()){
  		  	StaxUtils.writeElementAndContent(xmlew, "allowed_cusid", value);
		  }
		}
		xmlew.add(StaxUtils.createEndElement("friendacl_update"));
		xmlew.add(StaxUtils.createEndDocument());
	}



}
