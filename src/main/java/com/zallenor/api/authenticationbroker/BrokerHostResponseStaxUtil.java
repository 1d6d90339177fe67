/*
 * Serialises a BrokerHostResponse as a brokerhost element with a status child followed by one
 * nested block per broker URI entry, and parses that form back. The parser hands each brokerinfo
 * element to BrokerURIModelStaxUtil and collects the results in document order. Both writers
 * delegate each list entry in the same way. The nested classes adapt these routines to the HTTP
 * client, which reads a reply into rsp, and to the response-model interfaces, which write a model
 * supplied at construction.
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

public class BrokerHostResponseStaxUtil implements XMLStreamConstants{
   /**
    * The list starts out empty, so a parsed reply never has a null list, even when no brokerinfo
    * appears. Status stays 0 if it is missing. Status text that is not a plain integer, such as
    * "ok" or " 2" with a space, makes Integer.parseInt throw NumberFormatException rather than
    * XMLStreamException.
    */
   public static BrokerHostResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
       int _tempstatus = 0;
       ArrayList<BrokerURIModel> _tempbrokerURI = new ArrayList<BrokerURIModel>();
	   while(xmler.hasNext()){
	       XMLEvent e = xmler.nextEvent();
	       if(e.getEventType() == START_ELEMENT){
	           String name = e.asStartElement().getName().getLocalPart();
	           if("status".equals(name) && xmler.hasNext()){
	               XMLEvent next = xmler.nextEvent();
	               if(next.isCharacters())_tempstatus = Integer.parseInt(next.asCharacters().getData());
	           }else if("brokerinfo".equals(name) && xmler.hasNext()){
                    // The reader is passed on positioned just after the brokerinfo start tag, and
                    // this loop resumes from wherever BrokerURIModelStaxUtil stops reading.
                    _tempbrokerURI.add(BrokerURIModelStaxUtil.readFromXMLEvent(xmler));
	           }
	       }else if(e.getEventType() == END_ELEMENT) {
	           String name = e.asEndElement().getName().getLocalPart();
	           // End tags with other names, such as status, do not stop the scan; only the
	           // brokerhost end tag does.
	           if("brokerhost".equals(name))break;
	       }
	   }
       BrokerHostResponse result = new BrokerHostResponse(_tempstatus, _tempbrokerURI);
       return result;
    }
    /**
     * Status is always written, even when it is 0. A null list writes no entries. For example,
     * status 2 with two entries gives a status element followed by two delegated entry blocks
     * inside brokerhost.
     */
    public static void writeToXMLStream(BrokerHostResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8","1.0");
        xmlsw.writeStartElement("brokerhost");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();
        if(model.getBrokerURI() != null){
            for(BrokerURIModel refmodel : model.getBrokerURI()){
                BrokerURIModelStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    public static void writeToXMLEvent(BrokerHostResponse data, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("brokerhost"));
        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(data.getStatus()));
        if(data.getBrokerURI() != null){
            for(BrokerURIModel refmodel : data.getBrokerURI()){
                BrokerURIModelStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        xmlew.add(StaxUtils.createEndElement("brokerhost"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * rsp remains null until the client calls readFromXMLEvent.
     */
    public static class BrokerHostResponseStaxResponse extends HttpClienletStaxResponse {
    	BrokerHostResponse rsp;
        @Override public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = BrokerHostResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public BrokerHostResponse getResponse(){
            return this.rsp;
        }
    }
    public static class BrokerHostResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
        private BrokerHostResponse model;
    	public BrokerHostResponseStaxModel(BrokerHostResponse model) { this.model = model; }
        @Override public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
        	BrokerHostResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }
		@Override
		public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			BrokerHostResponseStaxUtil.writeToXMLEvent(model,xmlew);
		}
    }
}
