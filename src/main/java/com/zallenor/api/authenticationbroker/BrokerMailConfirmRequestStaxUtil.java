/*
 * Converts a BrokerMailConfirmRequest to and from a brokermailconfirm element that holds an
 * optional txid child. The reader scans events up to the closing brokermailconfirm tag. The two
 * writers produce the same layout through the cursor API and the event API. The nested classes
 * plug these routines into the HTTP layer, one for parsing incoming requests and one for sending
 * outgoing ones.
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

public class BrokerMailConfirmRequestStaxUtil implements XMLStreamConstants{
   /**
    * Consumes events until the brokermailconfirm end tag or the end of input. Only the event
    * immediately after a txid start tag is checked. An empty txid element yields its end tag
    * there, so txid stays null, and a txid element that never appears also leaves it null.
    */
   public static BrokerMailConfirmRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
       String _temptxid = null;
	   while(xmler.hasNext()){
	       XMLEvent e = xmler.nextEvent();
	       if(e.getEventType() == START_ELEMENT){
	           String name = e.asStartElement().getName().getLocalPart();
	           if("txid".equals(name) && xmler.hasNext()){
	               XMLEvent next = xmler.nextEvent();
	               if(next.isCharacters())_temptxid = next.asCharacters().getData();
	           }
	       }else if(e.getEventType() == END_ELEMENT) {
	           String name = e.asEndElement().getName().getLocalPart();
	           if("brokermailconfirm".equals(name))break;
	       }
	   }
       BrokerMailConfirmRequest result = new BrokerMailConfirmRequest(_temptxid);
       return result;
    }
    /**
     * A null txid leaves out the txid element entirely, and reading the result back gives null
     * again. A non-null txid is written through APIUtils.toString inside a complete document with
     * its own declaration.
     */
    public static void writeToXMLStream(BrokerMailConfirmRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("brokermailconfirm");
        if(model.getTxid() != null){
            xmlsw.writeStartElement("txid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-API form of the same document. The txid string is handed directly to
     * StaxUtils.writeElementAndContent.
     */
    public static void writeToXMLEvent(BrokerMailConfirmRequest data, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("brokermailconfirm"));
         if(data.getTxid() != null) StaxUtils.writeElementAndContent(xmlew, "txid", data.getTxid());
        xmlew.add(StaxUtils.createEndElement("brokermailconfirm"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has parsed a request.
     */
    public static class BrokerMailConfirmRequestStaxModel implements StaxRequestModel {
    	private BrokerMailConfirmRequest model;
        @Override public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = BrokerMailConfirmRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public BrokerMailConfirmRequest getModel(){
            return this.model;
        }
        
    }
    public static class BrokerMailConfirmRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        BrokerMailConfirmRequest req;
    	public BrokerMailConfirmRequestStaxRequest(BrokerMailConfirmRequest req) { this.req = req; }
        @Override public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
        	BrokerMailConfirmRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			BrokerMailConfirmRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
    }
}
