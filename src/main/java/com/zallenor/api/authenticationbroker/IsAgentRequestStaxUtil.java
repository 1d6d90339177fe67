/*
 * Converts an IsAgentRequest to and from XML rooted at isagent, with one agentid child per list
 * entry, using StAX. readFromXMLEvent gathers every agentid text into a new list in document order
 * and builds the request at the closing isagent tag or the end of input. The writers walk the list
 * in order and emit one element per id. The nested classes adapt these static methods to the HTTP
 * layer: one parses a body into a held model, the other wraps a request for writing.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class IsAgentRequestStaxUtil implements XMLStreamConstants{
        /**
         * The returned request always holds a non-null list, empty when no agentid element has
         * text. Duplicates are kept:
         * <isagent><agentid>a</agentid><agentid>a</agentid><agentid/></isagent> yields [a, a],
         * since the empty element is followed by an end event rather than characters.
         */
        public static IsAgentRequest readFromXMLEvent(XMLEventReader xmler) 
		throws XMLStreamException
	{
                ArrayList<String> _tempagentid = new ArrayList<String>();
                int event_type = 1;
		XMLEvent xmle = null;
		while(xmler.hasNext()){
			xmle = xmler.nextEvent();
                        event_type = xmle.getEventType();
                        if (event_type == START_ELEMENT){
                            String name = xmle.asStartElement().getName().getLocalPart();
                            
                            if("agentid".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempagentid.add(xmle.asCharacters().getData());
                                }
                            }
			}else if(event_type == END_ELEMENT){
				String name = xmle.asEndElement().getName().getLocalPart();
				if("isagent".equals(name)){
					break;
				}
			}
		}
		return new IsAgentRequest(
					_tempagentid);
	}

	public static void writeToXMLStream(IsAgentRequest model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("isagent");
                // A null list writes an empty isagent element, which reads back as an empty list,
                // not null.
                if(model.getAgentid() != null){
                    for(String value:model.getAgentid()){
                        xmlsw.writeStartElement("agentid");
                        xmlsw.writeCharacters(APIUtils.toString(value));
                        xmlsw.writeEndElement();
                    }
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(IsAgentRequest model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("isagent"));
                if(model.getAgentid() != null){
                    for(String value:model.getAgentid())
                        StaxUtils.writeElementAndContent(xmlew,"agentid",value);
		}
		xmlew.add(StaxUtils.createEndElement("isagent"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class IsAgentRequestStaxModel implements StaxRequestModel{
		private IsAgentRequest model;

		public IsAgentRequestStaxModel(){
		}

		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			this.model = IsAgentRequestStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Null until readXMLEvent has run.
		 */
		public IsAgentRequest getModel(){
			return this.model;
		}
	}

	/**
	 * Holds the request by reference and writes its current list at send time.
	 */
	public static class IsAgentRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest{
		IsAgentRequest req;
		public IsAgentRequestStaxRequest(IsAgentRequest req){
			this.req = req;
		}

		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			IsAgentRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
		}

		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			IsAgentRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
		}
	}
}
