/*
 * Serializes and parses a SetTeamDetailResponse as XML, with a single status child under a
 * setteamdetail root, the same root name the request format uses. The reader scans until that root
 * closes and leaves status at 0 if no status text is found. Both writers always emit status,
 * including a zero. Two nested adapters wrap the static methods: one fills a response from a
 * reader, the other holds a response for either writer form.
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

public class SetTeamDetailResponseStaxUtil implements XMLStreamConstants {
	
	/**
	 * rsp stays null until readFromXMLEvent has run on this adapter.
	 */
	public static class SetTeamDetailResponseStaxResponse extends HttpClienletStaxResponse {
		SetTeamDetailResponse rsp;
		
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp=SetTeamDetailResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public SetTeamDetailResponse getResponse() {
            return rsp;
        }
	}
	
	/**
	 * The model is supplied at construction. Both write methods call getStatus on it, so it must
	 * be non-null.
	 */
	public static class SetTeamDetailResponseStaxModel implements StaxResponseModel,StaxEventResponseModel {
	    private SetTeamDetailResponse model;
	    
	    public SetTeamDetailResponseStaxModel(SetTeamDetailResponse model) {
	        this.model = model;
	    }
	    
	    @Override
	    public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	        SetTeamDetailResponseStaxUtil.writeToXMLStream(model,xmlsw);
	    }
	    
	    @Override
	    public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
	        SetTeamDetailResponseStaxUtil.writeToXMLEvent(model,xmlew);
	    }
	}
	
	/**
	 * Follows the same scan as the request reader. A status element anywhere before the
	 * setteamdetail end tag is taken, namespace is ignored, and a repeated status keeps the last
	 * value.
	 */
	public static SetTeamDetailResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    int _tempstatus=0;
	    
	    while(xmler.hasNext()) {
	        XMLEvent e=xmler.nextEvent();
	        if (e.getEventType()==START_ELEMENT) {
	            String name=e.asStartElement().getName().getLocalPart();
	            // The hasNext guard keeps nextEvent from running past the end of the stream. An
	            // empty status element leaves the value at 0.
	            if("status".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    // Non-integer text such as ok makes Integer.parseInt throw
	                    // NumberFormatException.
	                    _tempstatus=Integer.parseInt(e.asCharacters().getData());
	                }
	            }
	        } else if (e.getEventType()==END_ELEMENT) {
	            String name=e.asEndElement().getName().getLocalPart();
	            // Stops at the first closing setteamdetail, leaving any later events unread.
	            if("setteamdetail".equals(name)) {
	                break;
	            }
	        }
	    }
	    return new SetTeamDetailResponse( _tempstatus );
	}
	
	/**
	 * Writes the declaration, the root and one status element; status is always present because it
	 * is a primitive int.
	 */
	public static void writeToXMLStream(SetTeamDetailResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
	    xmlsw.writeStartDocument("utf-8","1.0");
	    xmlsw.writeStartElement("setteamdetail");
	        xmlsw.writeStartElement("status");
	        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
	        xmlsw.writeEndElement();
	        
	    xmlsw.writeEndElement();
	    xmlsw.writeEndDocument();
	}
	
    /**
     * Event-form twin of writeToXMLStream; it must be kept in step with it when the format
     * changes.
     */
    public static void writeToXMLEvent(SetTeamDetailResponse model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setteamdetail"));
            StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
            
        xmlew.add(StaxUtils.createEndElement("setteamdetail"));
        xmlew.add(StaxUtils.createEndDocument());
    }

}
