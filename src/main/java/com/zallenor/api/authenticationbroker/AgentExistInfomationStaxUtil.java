/*
 * Reads and writes AgentExistInfomation as an existlist element. It has one event-based reader and
 * two writers, one for each StAX writer style. Both writers emit agentid only when it is non-null
 * and always emit isowner.
 */
package com.zallenor.api.authenticationbroker;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AgentExistInfomationStaxUtil implements XMLStreamConstants  {
	
	/**
	 * Takes the text that directly follows an agentid or isowner start tag; for example,
	 * <isowner>1</isowner> gives 1. A missing or empty element keeps its default, and non-numeric
	 * isowner text makes Integer.parseInt throw NumberFormatException.
	 */
	public static AgentExistInfomation readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		//Default Values
		String _tempagentid = null;
		int _tempisowner = 0;
		
		while (xmler.hasNext()) {
		        XMLEvent e = xmler.nextEvent();
				if (e.getEventType() == START_ELEMENT) {
						String name = e.asStartElement().getName().getLocalPart();
						if ("agentid".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempagentid = next.asCharacters().getData();
								continue;
						}
						if ("isowner".equals(name) && xmler.hasNext()) {
								XMLEvent next = xmler.nextEvent();
								if(next.isCharacters())
									_tempisowner = Integer.parseInt(next.asCharacters().getData());
								continue;
						}
						
				} else if (e.getEventType() == END_ELEMENT) {
						// Each model is written inside its own existlist element, so one call
						// reads a single entry and stops after consuming that entry's end tag.
						if("existlist".equals(e.asEndElement().getName().getLocalPart()))
						break;
				}
		}	
				
		return new AgentExistInfomation(_tempagentid, _tempisowner);
	}
	
	public static void writeToXMLStream(AgentExistInfomation model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartElement("existlist");
		
		
			if(model.getAgentid() != null) {
				xmlsw.writeStartElement("agentid");
				xmlsw.writeCharacters(APIUtils.toString(model.getAgentid()));
				xmlsw.writeEndElement();
			}
		
				xmlsw.writeStartElement("isowner");
				xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
				xmlsw.writeEndElement();
			
		
		xmlsw.writeEndElement();
	}

    /**
     * Produces the same elements as writeToXMLStream, but through the StaxUtils event helpers, and
     * does not flush the writer.
     */
    public static void writeToXMLEvent(AgentExistInfomation model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartElement("existlist"));
		
		
			if(model.getAgentid() != null)
				StaxUtils.writeElementAndContent(xmlew, "agentid", model.getAgentid());
		
			StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
		
		
		xmlew.add(StaxUtils.createEndElement("existlist"));
    }
	
}
