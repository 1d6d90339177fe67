/*
 * Serialises a BrokerMailConfirmResponse as a brokermailconfirm element containing one status
 * child, and parses that form back. The reader scans events until the closing tag, and the two
 * writers emit the same layout through the cursor API and the event API. The nested classes adapt
 * these routines to the HTTP client, which parses a reply into rsp, and to the response-model
 * interfaces, which write a model given at construction.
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

public class BrokerMailConfirmResponseStaxUtil implements XMLStreamConstants{
   /**
    * Status defaults to 0 when no status element is found before the brokermailconfirm end tag or
    * the end of input. Only the single event after the status start tag is parsed. An empty status
    * element therefore leaves 0, while text such as "abc" makes Integer.parseInt throw
    * NumberFormatException.
    */
   public static BrokerMailConfirmResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
       int _tempstatus = 0;
	   while(xmler.hasNext()){
	       XMLEvent e = xmler.nextEvent();
	       if(e.getEventType() == START_ELEMENT){
	           String name = e.asStartElement().getName().getLocalPart();
	           if("status".equals(name) && xmler.hasNext()){
	               XMLEvent next = xmler.nextEvent();
	               if(next.isCharacters())_tempstatus = Integer.parseInt(next.asCharacters().getData());
	           }
	       }else if(e.getEventType() == END_ELEMENT) {
	           String name = e.asEndElement().getName().getLocalPart();
	           if("brokermailconfirm".equals(name))break;
	       }
	   }
       BrokerMailConfirmResponse result = new BrokerMailConfirmResponse(_tempstatus);
       return result;
    }
    /**
     * Status is always written, so a default reply of 0 still produces a status element. The
     * status is boxed first because APIUtils.toString is given an Integer here.
     */
    public static void writeToXMLStream(BrokerMailConfirmResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("brokermailconfirm");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-API counterpart that produces the same brokermailconfirm and status structure.
     */
    public static void writeToXMLEvent(BrokerMailConfirmResponse data, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("brokermailconfirm"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(data.getStatus()));
        xmlew.add(StaxUtils.createEndElement("brokermailconfirm"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp remains null until readFromXMLEvent has been called.
     */
    public static class BrokerMailConfirmResponseStaxResponse extends HttpClienletStaxResponse {
    	BrokerMailConfirmResponse rsp;
        @Override public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = BrokerMailConfirmResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public BrokerMailConfirmResponse getResponse(){
            return this.rsp;
        }
    }
    public static class BrokerMailConfirmResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private BrokerMailConfirmResponse model;
    	public BrokerMailConfirmResponseStaxModel(BrokerMailConfirmResponse model) { this.model = model; }
        @Override public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
        	BrokerMailConfirmResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			BrokerMailConfirmResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
    }
}
