/*
 * Converts a BrokerHostRequest to and from a brokerhost XML element that holds an optional time
 * child, using StAX. readFromXMLEvent pulls events up to the closing brokerhost tag and builds the
 * request. writeToXMLStream and writeToXMLEvent emit the same layout through the cursor API and
 * the event API. The nested classes connect these routines to the HTTP layer: one parses an
 * incoming request and keeps the model for getModel, and the other wraps a request so it is
 * serialised when sent.
 */
package com.zallenor.api.authenticationbroker;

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
import javax.xml.stream.events.XMLEvent;

public class BrokerHostRequestStaxUtil implements XMLStreamConstants{
   /**
    * Consumes events until the brokerhost end tag or the end of input, so the caller's reader is
    * left just past that tag. Only the single event right after a time start tag is examined. An
    * empty time element puts its end tag there instead of characters, so time stays null. Elements
    * other than time are skipped without being read.
    */
   public static BrokerHostRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
       String _temptime = null;
	   while(xmler.hasNext()){
	       XMLEvent e = xmler.nextEvent();
	       if(e.getEventType() == START_ELEMENT){
	           String name = e.asStartElement().getName().getLocalPart();
	           if("time".equals(name) && xmler.hasNext()){
	               XMLEvent next = xmler.nextEvent();
	               if(next.isCharacters())_temptime = next.asCharacters().getData();
	           }
	       }else if(e.getEventType() == END_ELEMENT) {
	           String name = e.asEndElement().getName().getLocalPart();
	           if("brokerhost".equals(name))break;
	       }
	   }
       BrokerHostRequest result = new BrokerHostRequest(_temptime);
       return result;
    }
    /**
     * Writes the XML declaration and closes the document itself. A null time leaves out the time
     * element rather than writing it empty, and readFromXMLEvent turns that absence back into
     * null.
     */
    public static void writeToXMLStream(BrokerHostRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("brokerhost");
        if(model.getTime() != null){
            xmlsw.writeStartElement("time");
            xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Produces the same element layout through the event API, passing the time value to
     * StaxUtils.writeElementAndContent unconverted.
     */
    public static void writeToXMLEvent(BrokerHostRequest data, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("brokerhost"));
         if(data.getTime() != null) StaxUtils.writeElementAndContent(xmlew, "time", data.getTime());
        xmlew.add(StaxUtils.createEndElement("brokerhost"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * model stays null until readXMLEvent has run.
     */
    public static class BrokerHostRequestStaxModel implements StaxRequestModel {
    	private BrokerHostRequest model;
        @Override public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = BrokerHostRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public BrokerHostRequest getModel(){
            return this.model;
        }
        
    }
    public static class BrokerHostRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        BrokerHostRequest req;
    	public BrokerHostRequestStaxRequest(BrokerHostRequest req) { this.req = req; }
        @Override public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
        	BrokerHostRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			BrokerHostRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
    }
}
