/*
 * Converts AccountInfoReq to and from an accountinfo XML element using StAX. readFromXMLEvent
 * pulls events from a reader, fills local defaults from the child elements it recognises, and
 * builds the object once the closing accountinfo tag or the end of input is reached. The two
 * writers emit the same element tree, one through a cursor-style XMLStreamWriter and one through
 * an event writer via StaxUtils. Both skip email, language, activateddate and credentialstate when
 * they are null. Neither writer emits a document start or end, so the element can be nested inside
 * whatever the caller is already writing.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class AccountInfoReqStaxUtil implements XMLStreamConstants{

    /**
     * Children may appear in any order, and unknown elements are ignored. Each recognised start
     * tag consumes the following event, which is taken as the value only if it is character data.
     * An empty element such as <email/> therefore leaves the default in place.
     */
    public static AccountInfoReq readFromXMLEvent(final XMLEventReader xmler) throws javax.xml.stream.XMLStreamException{

    	// These defaults survive when an element is absent or empty: 0 for the numeric fields and
    	// null for the strings. credentialstate is a boxed Integer so that an absent value stays
    	// null rather than becoming 0.
    	long _tempaccount=0;
    	String _tempemail=null;
    	int _tempregyear=0;
    	String _templanguage=null;
    	String _tempactivateddate=null;
    	Integer _tempcredentialstate=null;
    	int _tempusedbackuppc=0;
    	long _tempusedcapacity=0;
    	long _tempfreecapacity=0;
    	int _tempisemailconfirmed=0;
     	while (xmler.hasNext()) { 
    		XMLEvent e = xmler.nextEvent();
    		if (e.getEventType() == START_ELEMENT) {
    			
    			String name = e.asStartElement().getName().getLocalPart();
    			
    			// The hasNext check guards the extra nextEvent call. If the stream ends right
    			// after the tag, no branch matches and the loop ends.
    			if("account".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					// The text is parsed as is, so non-numeric content, or padding such as "
    					// 42", makes Long.parseLong throw NumberFormatException out of this
    					// method.
    					_tempaccount=Long.parseLong(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("email".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempemail=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("regyear".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempregyear=Integer.parseInt(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("language".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_templanguage=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("activateddate".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempactivateddate=next.asCharacters().getData();
    				}			
    			continue;
    		    }	 
    			if("credentialstate".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					// A valid value is autoboxed into the Integer; a parse failure throws
    					// rather than leaving credentialstate null.
    					_tempcredentialstate=Integer.parseInt(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("usedbackuppc".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempusedbackuppc=Integer.parseInt(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("usedcapacity".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempusedcapacity=Long.parseLong(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("freecapacity".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempfreecapacity=Long.parseLong(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    			if("isemailconfirmed".equals(name) && xmler.hasNext()) {
    		    	 XMLEvent next = xmler.nextEvent();
    				if (next.isCharacters()) {
    					_tempisemailconfirmed=Integer.parseInt(next.asCharacters().getData());
    				}			
    			continue;
    		    }	 
    		} else if (e.getEventType() == END_ELEMENT) {
    			// Only the closing accountinfo tag stops the loop; end tags of the children are
    			// passed over. The reader is left just after that tag for the caller to continue
    			// from.
    			if ("accountinfo".equals(e.asEndElement().getName().getLocalPart())) {
    				break;
    			}
    		}
    	}
		// If the input ends before the closing accountinfo tag, the object is still built from
		// whatever was read, with defaults for the rest.
		return new AccountInfoReq(_tempaccount,_tempemail,_tempregyear,_templanguage,_tempactivateddate,_tempcredentialstate,_tempusedbackuppc,_tempusedcapacity,_tempfreecapacity,_tempisemailconfirmed);
    }	
	
	public static void writeToXMLStream(AccountInfoReq model, final XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException{
	    
    	// account, regyear, usedbackuppc, usedcapacity, freecapacity and isemailconfirmed are
    	// written with no null check. For example, a model whose email, language, activateddate
    	// and credentialstate are all null yields accountinfo with exactly those six children.
    	xmlsw.writeStartElement("accountinfo");
    	
    	xmlsw.writeStartElement("account");
    	xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
    	xmlsw.writeEndElement();
    	
    	if(model.getEmail()!=null){
    	xmlsw.writeStartElement("email");
    	xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
    	xmlsw.writeEndElement();
    	}
    	
    	xmlsw.writeStartElement("regyear");
    	xmlsw.writeCharacters(APIUtils.toString(model.getRegyear()));
    	xmlsw.writeEndElement();
    	
    	if(model.getLanguage()!=null){
    	xmlsw.writeStartElement("language");
    	xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getActivateddate()!=null){
    	xmlsw.writeStartElement("activateddate");
    	xmlsw.writeCharacters(APIUtils.toString(model.getActivateddate()));
    	xmlsw.writeEndElement();
    	}
    	
    	if(model.getCredentialstate()!=null){
    	xmlsw.writeStartElement("credentialstate");
    	xmlsw.writeCharacters(APIUtils.toString(model.getCredentialstate()));
    	xmlsw.writeEndElement();
    	}
    	
    	xmlsw.writeStartElement("usedbackuppc");
    	xmlsw.writeCharacters(APIUtils.toString(model.getUsedbackuppc()));
    	xmlsw.writeEndElement();
    	
    	xmlsw.writeStartElement("usedcapacity");
    	xmlsw.writeCharacters(APIUtils.toString(model.getUsedcapacity()));
    	xmlsw.writeEndElement();
    	
    	xmlsw.writeStartElement("freecapacity");
    	xmlsw.writeCharacters(APIUtils.toString(model.getFreecapacity()));
    	xmlsw.writeEndElement();
    	
    	xmlsw.writeStartElement("isemailconfirmed");
    	xmlsw.writeCharacters(APIUtils.toString(model.getIsemailconfirmed()));
    	xmlsw.writeEndElement();
    	
    	xmlsw.writeEndElement();
	
	}

	public static void writeToXMLEvent(AccountInfoReq model, final XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException{

	    	// Keep the element names, order and null checks here in step with writeToXMLStream, so
	    	// both writer paths describe the same model the same way.
	    	xmlew.add(StaxUtils.createStartElement("accountinfo"));
	    	 
				StaxUtils.writeElementAndContent(xmlew,"account",model.getAccount());
			
	    	if(model.getEmail()!=null){
				StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
			}
			
				StaxUtils.writeElementAndContent(xmlew,"regyear",model.getRegyear());
			
	    	if(model.getLanguage()!=null){
				StaxUtils.writeElementAndContent(xmlew,"language",model.getLanguage());
			}
			
	    	if(model.getActivateddate()!=null){
				StaxUtils.writeElementAndContent(xmlew,"activateddate",model.getActivateddate());
			}
			
	    	if(model.getCredentialstate()!=null){
				StaxUtils.writeElementAndContent(xmlew,"credentialstate",model.getCredentialstate());
			}
			
				StaxUtils.writeElementAndContent(xmlew,"usedbackuppc",model.getUsedbackuppc());
			
				StaxUtils.writeElementAndContent(xmlew,"usedcapacity",model.getUsedcapacity());
			
				StaxUtils.writeElementAndContent(xmlew,"freecapacity",model.getFreecapacity());
			
				StaxUtils.writeElementAndContent(xmlew,"isemailconfirmed",model.getIsemailconfirmed());
			
	       xmlew.add(StaxUtils.createEndElement("accountinfo"));

		}
	
	
	
	
}
