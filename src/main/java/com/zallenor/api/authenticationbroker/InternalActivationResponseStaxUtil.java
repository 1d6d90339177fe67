/*
 * Maps an InternalActivationResponse to and from XML whose root is internalactivation with one
 * status child, using StAX. readFromXMLEvent scans events into a local status and builds the
 * response at the closing root tag or the end of input. The two writers emit the same shape to a
 * cursor or an event writer. The nested model class wraps a response for writing, and the nested
 * response class parses a reply body and holds the result for getResponse.
 */
package com.zallenor.api.authenticationbroker;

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

public class InternalActivationResponseStaxUtil implements XMLStreamConstants{
        /**
         * Status defaults to 0 when no status element with text is found, so a missing element and
         * an explicit 0 look the same. The text is parsed with Integer.parseInt, so text that is
         * not a plain base-ten int, such as ok or 1 with a leading space, throws
         * NumberFormatException, which is unchecked and escapes past the declared
         * XMLStreamException.
         */
        public static InternalActivationResponse readFromXMLEvent(XMLEventReader xmler) 
		throws XMLStreamException
	{
		int _tempstatus = 0;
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
                            }
			}else if(event_type == END_ELEMENT){
				String name = xmle.asEndElement().getName().getLocalPart();
				if("internalactivation".equals(name)){
					break;
				}
			}
		}
		return new InternalActivationResponse(
					_tempstatus);
	}

	/**
	 * Status is an int, so it is always written; this response has no optional parts.
	 */
	public static void writeToXMLStream(InternalActivationResponse model,XMLStreamWriter xmlsw)
		throws XMLStreamException
	{
		xmlsw.writeStartDocument("utf-8","1.0");
		xmlsw.writeStartElement("internalactivation");
		xmlsw.writeStartElement("status");
		xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		xmlsw.writeEndElement();
		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(InternalActivationResponse model,XMLEventWriter xmlew)
		throws XMLStreamException
	{
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("internalactivation"));
		StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
		xmlew.add(StaxUtils.createEndElement("internalactivation"));
		xmlew.add(StaxUtils.createEndDocument());
	}

	public static class InternalActivationResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
		private InternalActivationResponse model;

		public InternalActivationResponseStaxModel(InternalActivationResponse model){
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			InternalActivationResponseStaxUtil.writeToXMLStream(this.model,xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException{
			InternalActivationResponseStaxUtil.writeToXMLEvent(this.model,xmlew);
		}
	}

	/**
	 * getResponse returns null until readFromXMLEvent has been called on this object.
	 */
	public static class InternalActivationResponseStaxResponse extends HttpClienletStaxResponse{
		InternalActivationResponse rsp;

		@Override
		public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
			this.rsp = InternalActivationResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public InternalActivationResponse getResponse(){
			return this.rsp;
		}
	}
}
