/*
 * Serialises AcquireTokenRequest as a complete XML document whose root element is aaa, and reads
 * it back. Two nested adapters plug these methods into the HTTP client layer. Both writers emit
 * the document start, then one child element for each non-null field, then close aaa and the
 * document, so an all-null request becomes an empty aaa element. AcquireTokenRequestStaxRequest
 * wraps one request for sending, and AcquireTokenRequestStaxModel collects a request parsed from a
 * reader.
 */
package com.zallenor.api.servicegateway;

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

public class AcquireTokenRequestStaxUtil implements XMLStreamConstants{

    /**
     * Each recognised start tag consumes the next event and keeps its text only if it is character
     * data, so <password/> leaves password null. Unrecognised tags are skipped, and children may
     * come in any order.
     */
    public static AcquireTokenRequest readFromXMLEvent(final XMLEventReader xmler) throws javax.xml.stream.XMLStreamException{

    	String _tempuserid=null;
    	String _temppassword=null;
    	String _tempsymmetrypwd=null;
    	String _tempauxpassword=null;
    	String _temptime=null;
     	while (xmler.hasNext()) { 
    		XMLEvent e = xmler.nextEvent();
    		if (e.getEventType() == START_ELEMENT) {
    			
    			String name = e.asStartElement().getName().getLocalPart();
    			
    			if("userid".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempuserid=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("password".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_temppassword=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("symmetrypwd".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempsymmetrypwd=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("auxpassword".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempauxpassword=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("time".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_temptime=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    		} else if (e.getEventType() == END_ELEMENT) {
    			// The closing root aaa tag stops reading. If the stream ends first, the fields
    			// read so far are still returned, with null for the rest.
    			if ("aaa".equals(e.asEndElement().getName().getLocalPart())) {
    				break;
    			}
    		}
    	}
		return new AcquireTokenRequest(_tempuserid,_temppassword,_tempsymmetrypwd,_tempauxpassword,_temptime);
    }	
	
	public static void writeToXMLStream(AcquireTokenRequest model, final XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException{
	    
    	// Unlike the accountinfo writer, this writes the XML declaration itself. It must therefore
    	// be given a writer at the very start of a document, not one already inside another
    	// element.
    	xmlsw.writeStartDocument("utf-8","1.0");
    	xmlsw.writeStartElement("aaa");
    	
    	if(model.getUserid()!=null){
    	xmlsw.writeStartElement("userid");
    	xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getPassword()!=null){
    	xmlsw.writeStartElement("password");
    	xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getSymmetrypwd()!=null){
    	xmlsw.writeStartElement("symmetrypwd");
    	xmlsw.writeCharacters(APIUtils.toString(model.getSymmetrypwd()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getAuxpassword()!=null){
    	xmlsw.writeStartElement("auxpassword");
    	xmlsw.writeCharacters(APIUtils.toString(model.getAuxpassword()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getTime()!=null){
    	xmlsw.writeStartElement("time");
    	xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
    	xmlsw.writeEndElement();
    	}
    	
    	xmlsw.writeEndElement();
    	// writeEndDocument closes any elements still open; here aaa has already been closed by the
    	// line above.
    	xmlsw.writeEndDocument();
	
	}

	public static void writeToXMLEvent(AcquireTokenRequest model, final XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{
	       // This is the same sequence as writeToXMLStream expressed as events. Keep the two in
	       // step when adding or renaming a field.
	       xmlew.add(StaxUtils.createStartDocument());
	    	xmlew.add(StaxUtils.createStartElement("aaa"));
	    	 
	    	if(model.getUserid()!=null){
				StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
			}
			
	    	if(model.getPassword()!=null){
				StaxUtils.writeElementAndContent(xmlew,"password",model.getPassword());
			}
			
	    	if(model.getSymmetrypwd()!=null){
				StaxUtils.writeElementAndContent(xmlew,"symmetrypwd",model.getSymmetrypwd());
			}
			
	    	if(model.getAuxpassword()!=null){
				StaxUtils.writeElementAndContent(xmlew,"auxpassword",model.getAuxpassword());
			}
			
	    	if(model.getTime()!=null){
				StaxUtils.writeElementAndContent(xmlew,"time",model.getTime());
			}
			
	       xmlew.add(StaxUtils.createEndElement("aaa"));
	    	xmlew.add(StaxUtils.createEndDocument());

		}
	
	
	/**
	 * This adapter is handed to the HTTP client. It keeps a reference to the request it was built
	 * with and delegates both cursor and event output to the static writers above. Changes made to
	 * that request through its setters before sending therefore appear in the output.
	 */
	public static class AcquireTokenRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {

		AcquireTokenRequest req;
	
		public AcquireTokenRequestStaxRequest(AcquireTokenRequest req){
				this.req=req;
		}

		  @Override
		  public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException{
			AcquireTokenRequestStaxUtil.writeToXMLStream(req,xmlsw);
					  }

		@Override
		 public void writeToXMLEvent(final XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{
			AcquireTokenRequestStaxUtil.writeToXMLEvent(req,xmlew);
		 	}


	}
	
	/**
	 * Receives a parsed request. readXMLEvent replaces model with a new object on every call, and
	 * getModel returns null until readXMLEvent has run at least once.
	 */
	public static class AcquireTokenRequestStaxModel implements StaxRequestModel{
		private AcquireTokenRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException{
			model=AcquireTokenRequestStaxUtil.readFromXMLEvent(xmler);
		}
		
		public AcquireTokenRequest getModel(){
			return model;
		}
		
	} 
	
}
