/*
 * Converts an IsAgentResponse to and from XML rooted at isagent that holds a status and a sequence
 * of agent entries, using StAX. readFromXMLEvent reads the status itself and hands each existlist
 * element to AgentExistInfomationStaxUtil. It builds the response at the closing isagent tag or
 * the end of input. The writers emit status first and then pass each entry to that same helper.
 * The nested classes let the HTTP layer write a held response or parse a reply body into one.
 */
package com.zallenor.api.authenticationbroker;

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

public class IsAgentResponseStaxUtil implements XMLStreamConstants{
        /**
         * Status defaults to 0, and the list is always non-null, empty when no existlist element
         * appears. A non-numeric status text throws NumberFormatException from Integer.parseInt.
         */
        public static IsAgentResponse readFromXMLEvent(XMLEventReader xmler) 
		throws XMLStreamException
	{
		int _tempstatus = 0;
                ArrayList<AgentExistInfomation> _tempexistlist = new ArrayList<AgentExistInfomation>();
                
                int event_type = 1;
		XMLEvent xmle = null;
		while(xmler.hasNext()){
			xmle = xmler.nextEvent();
                        event_type = xmle.getEventType();
                        if (event_type == START_ELEMENT){
                            String name = xmle.asStartElement().getName().getLocalPart();
                            
                            if("status".equals(name) && xmler.hasNext()){
                                xmle = xmler.nextEvent();
                                if(xmle.isCharacters()){
                                    _tempstatus = Integer.parseInt(xmle.asCharacters().getData());
                                }
                            }else if("existlist".equals(name) && xmler.hasNext()){
                                // The reader is handed over positioned just past the existlist
                                // start tag, and the entry it returns is appended in document
                                // order. How many events it consumes is up to that helper, and
                                // this loop resumes from wherever it stops.
                                _tempexistlist.add(AgentExistInfomationStaxUtil.readFromXMLEvent(xmler));
                            }
			}else if(event_type == END_ELEMENT){
				String name = xmle.asEndElement().getName().getLocalPart();
				if("isagent".equals(name)){
					break;
				}
			}
		}
		return new IsAgentResponse(
					_tempstatus,
					_tempexistlist);
	}

	public static void writeToXMLStream(IsAgentResponse model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("isagent");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
                // Entries are written by AgentExistInfomationStaxUtil, so the element names and
                // structure of each entry come from that helper, not from this method; a null list
                // writes only the status.
                if(model.getExistlist() != null){
                    for(AgentExistInfomation refmodel:model.getExistlist())
                        AgentExistInfomationStaxUtil.writeToXMLStream(refmodel, xmlsw);
		}
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(IsAgentResponse model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("isagent"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
                if(model.getExistlist() != null){
                    for(AgentExistInfomation refmodel:model.getExistlist())
                        AgentExistInfomationStaxUtil.writeToXMLEvent(refmodel, xmlew);
		}
		xmlew.add(StaxUtils.createEndElement("isagent"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class IsAgentResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private IsAgentResponse model;

		public IsAgentResponseStaxModel(IsAgentResponse model){
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			IsAgentResponseStaxUtil.writeToXMLStream(this.model,xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			IsAgentResponseStaxUtil.writeToXMLEvent(this.model,xmlew);
		}
	}

	public static class IsAgentResponseStaxResponse extends HttpClienletStaxResponse{
		IsAgentResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			this.rsp = IsAgentResponseStaxUtil.readFromXMLEvent(xmler);
		}

		/**
		 * Null until readFromXMLEvent has been called.
		 */
		public IsAgentResponse getResponse(){
			return this.rsp;
		}
	}
}
