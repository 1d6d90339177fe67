/*
 * Converts the txid-only request model to and from a newconfirmregistration XML element with StAX.
 * Reading walks events until that element's end tag or the end of the stream, so the reader may be
 * positioned before the element or inside it. Writing is offered twice, once through a cursor
 * XMLStreamWriter and once through an event XMLEventWriter; both wrap the element in a full
 * document and omit txid when it is null. The two nested classes adapt these static methods to the
 * HTTP client's request interface and to a request model that is filled by reading.
 */
package com.zallenor.api.serviceportal;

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

public class NewConfirmRegistrationRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Matches on local names only, so namespaces are ignored. Only the one event right after a
	 * txid start tag is taken as its text. For <txid/> that event is the end tag rather than
	 * characters, so txid stays null. If txid appears twice, the later value wins. With no txid at
	 * all, the result holds null.
	 */
	public static NewConfirmRegistrationRequest readFromXMLEvent(	XMLEventReader xmler) throws XMLStreamException {
	      String _temptxid =null;
	      while(xmler.hasNext())
	      {
	        XMLEvent e = xmler.nextEvent();
	        if(e.getEventType() == XMLStreamConstants.START_ELEMENT){
	            String name = e.asStartElement().getName().getLocalPart();
	            if("txid".equals(name)&& xmler.hasNext()) {
	              XMLEvent next = xmler.nextEvent();
	              if(next.isCharacters()) {
	                _temptxid = next.asCharacters().getData();
	            }
	          }
	        }else if(e.getEventType()== XMLStreamConstants.END_ELEMENT){
	          if("newconfirmregistration".equals(e.asEndElement().getName().getLocalPart())==true) {
	            break;
	        }
	      }
	    }
	    return new NewConfirmRegistrationRequest(_temptxid);
	}

	public static void writeToXMLStream(NewConfirmRegistrationRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
	    xmlsw.writeStartDocument("utf-8", "1.0");
	    xmlsw.writeStartElement("newconfirmregistration");
	    // A null txid skips the element entirely, so reading the output back yields null again.
	    if(model.getTxid() != null){
	      xmlsw.writeStartElement("txid");
	      xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
	      xmlsw.writeEndElement();
	    	}
	    xmlsw.writeEndElement();
	    xmlsw.writeEndDocument();
	}

	public static void writeToXMLEvent(NewConfirmRegistrationRequest model, XMLEventWriter xmlew) throws XMLStreamException {
	    xmlew.add(StaxUtils.createStartDocument());
	    xmlew.add(StaxUtils.createStartElement("newconfirmregistration"));
	    if(model.getTxid() != null) {
	      StaxUtils.writeElementAndContent(xmlew, "txid", model.getTxid());
	    }
	    xmlew.add(StaxUtils.createEndElement("newconfirmregistration"));
	    xmlew.add(StaxUtils.createEndDocument());
	}

	public static class NewConfirmRegistrationRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

	     NewConfirmRegistrationRequest req;

	    public NewConfirmRegistrationRequestStaxRequest(NewConfirmRegistrationRequest req) {
	      this.req = req;
	    }

	    @Override
	    public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
	        NewConfirmRegistrationRequestStaxUtil.writeToXMLStream(req,xmlsw);
	    }

	    @Override
	    public void writeToXMLEvent(XMLEventWriter xmlew)	throws XMLStreamException {
	        // Qualified because this one-argument method hides the outer static writeToXMLEvent,
	        // so an unqualified two-argument call would not compile.
	        NewConfirmRegistrationRequestStaxUtil.writeToXMLEvent(req, xmlew);
	    }
	}

	public static class NewConfirmRegistrationRequestStaxModel	implements StaxRequestModel {

	    /**
	     * Stays null until readXMLEvent has run, so getModel returns null before that.
	     */
	    private NewConfirmRegistrationRequest model;

	    @Override
	    public void readXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
	        model = NewConfirmRegistrationRequestStaxUtil.readFromXMLEvent(xmler);
	    }

	    public NewConfirmRegistrationRequest getModel() {
	        return model;
	    }
	}
}
