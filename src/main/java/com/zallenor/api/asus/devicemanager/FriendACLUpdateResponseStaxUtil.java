/*
 * Converts a FriendACLUpdateResponse to and from XML whose root is friendacl_update, the same root
 * name the request uses. Status is always written, each UpdateDetail is delegated to
 * UpdateDetailStaxUtil in list order, and time is written only when non-null. The model class
 * wraps an outgoing response for the two writers; the response class parses an incoming stream and
 * keeps the result for getResponse.
 */
package com.zallenor.api.asus.devicemanager;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

public class FriendACLUpdateResponseStaxUtil implements javax.xml.stream.XMLStreamConstants{

	public static class FriendACLUpdateResponseStaxModel implements com.zallenor.http.api.StaxEventResponseModel, com.zallenor.http.api.StaxResponseModel{
			private FriendACLUpdateResponse model = null;
			public FriendACLUpdateResponseStaxModel(FriendACLUpdateResponse model){
				this.model = model;
			}

			public void writeXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
				FriendACLUpdateResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
			}

			public void writeXMLEvent(javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
				FriendACLUpdateResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
			}
	}

	public static class FriendACLUpdateResponseStaxResponse extends com.zallenor.http.api.client.HttpClienletStaxResponse{
			FriendACLUpdateResponse rsp;
			/**
			 * Must run before getResponse, which returns null until then.
			 */
			public void readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
			    rsp = FriendACLUpdateResponseStaxUtil.readFromXMLEvent(xmler);
			}

			public FriendACLUpdateResponse getResponse(){
				return rsp;
			}
	}

	/**
	 * Parses until the closing friendacl_update tag or the end of the stream, skipping unknown
	 * elements. Status stays 0 and time stays null when their elements are absent or empty, and
	 * the detail list starts empty, so a response without updatedetail elements has an empty list
	 * rather than null.
	 */
	public static FriendACLUpdateResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		int _tempstatus = 0;
		java.util.ArrayList<UpdateDetail> _tempupdatedetail = new java.util.ArrayList<UpdateDetail>();
		String _temptime = null;
		while(xmler.hasNext()){
		    javax.xml.stream.events.XMLEvent e = xmler.nextEvent();

			if(e.getEventType() == START_ELEMENT) {
			    String name = e.asStartElement().getName().getLocalPart();

			    if("status".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  // Integer.parseInt throws NumberFormatException for text such as "ok" or "
					  // 1". That exception is not an XMLStreamException, so it passes out of this
					  // method unchanged.
					  _tempstatus = Integer.parseInt(next.asCharacters().getData());
					}
			    } else if("updatedetail".equals(name) && xmler.hasNext()){
					// The reader is handed over just after the updatedetail start tag, so
					// UpdateDetailStaxUtil reads that element's content from there; each call
					// appends one entry.
					_tempupdatedetail.add(UpdateDetailStaxUtil.readFromXMLEvent(xmler));
			    } else if("time".equals(name) && xmler.hasNext()){
					javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
					if(next.isCharacters()){
					  _temptime = next.asCharacters().getData();
					}
			    }
			} else if(e.getEventType() == END_ELEMENT){
			   if("friendacl_update".equals(e.asEndElement().getName().getLocalPart())){
			      break;
			   }
			}
		  }
		return new FriendACLUpdateResponse(_tempstatus ,_tempupdatedetail,_temptime);

	}

	public static void writeToXMLStream(FriendACLUpdateResponse model, javax.xml.stream.XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("friendacl_update");
		  // Status is a primitive int with no null case, so it is always written, 0 included.
		  xmlsw.writeStartElement("status");
	  	  xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	  	  xmlsw.writeEndElement();
		if(model.getUpdatedetail() != null){
		  for(UpdateDetail refmodel: model.getUpdatedetail()){
 		     UpdateDetailStaxUtil.writeToXMLStream(refmodel, xmlsw);
		  }
		}
		if(model.getTime() != null){
		  xmlsw.writeStartElement("time");
		  xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
		  xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	/**
	 * Event-based twin of writeToXMLStream, keeping the same element order so both outputs parse
	 * the same way.
	 */
	public static void writeToXMLEvent(FriendACLUpdateResponse model, javax.xml.stream.XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("friendacl_update"));
  	    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		if(model.getUpdatedetail() != null){
		  for(UpdateDetail refmodel: model.getUpdatedetail()){
 		     UpdateDetailStaxUtil.writeToXMLEvent(refmodel, xmlew);
		  }
		}
		if(model.getTime() != null){
  		  StaxUtils.writeElementAndContent(xmlew, "time", model.getTime());
		}
		xmlew.add(StaxUtils.createEndElement("friendacl_update"));
		xmlew.add(StaxUtils.createEndDocument());
	}



}
