/*
 * Serializes a DeleteShareMemberRequest to and from XML rooted at deletesharemember. Reading walks
 * the events, parses a folderid text and hands each shared start tag to SharedBaseStaxUtil, which
 * goes on reading from the same event reader. Writing skips null fields and passes each list
 * entry, with the same writer, to SharedBaseStaxUtil. The nested request class wraps a request for
 * sending through either writer API, and the nested model class holds the result of reading an
 * incoming request.
 */
package com.zallenor.api.projectspace;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class DeleteShareMemberRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Returns a request whose shared list is never null; when no shared element occurs, the list
	 * is empty. For example <deletesharemember><folderid>7</folderid></deletesharemember> gives
	 * folderid 7 and an empty list. If several folderid elements are parsed, the last one wins.
	 */
	public static DeleteShareMemberRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
    	Long _tempfolderid = null;
		ArrayList<SharedBase> _tempshared = new ArrayList<SharedBase>();
		while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {           
                String name = e.asStartElement().getName().getLocalPart();
                if ("folderid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // Non-numeric or out-of-range text makes parseLong throw
                        // NumberFormatException, and a folderid element with no text leaves the id
                        // null.
                        _tempfolderid = Long.parseLong(next.asCharacters().getData());                  
                    }               
                } else if ("shared".equals(name) && xmler.hasNext()) {
                    // The shared start tag has already been consumed, so the nested reader begins
                    // inside that element, and this loop resumes with whatever events it leaves.
                    _tempshared.add(SharedBaseStaxUtil.readFromXMLEvent(xmler));
                }
            } else if (e.getEventType() == END_ELEMENT) {                            
                if ("deletesharemember".equals(e.asEndElement().getName().getLocalPart()))
                	break;
            }
        }
        return new DeleteShareMemberRequest(
        _tempfolderid
        ,_tempshared
        );		
	}
	public static void writeToXMLStream(DeleteShareMemberRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("deletesharemember");
       	// A null folder id produces no folderid element, and the reader turns that absence back
       	// into null.
       	if (model.getFolderid() != null) {
        	xmlsw.writeStartElement("folderid");
    	    xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
    	    xmlsw.writeEndElement();
   		}
    	// A null list and an empty list both write no shared elements, so reading either one back
    	// yields an empty list, not null.
    	if (model.getShared() != null) {
			for (SharedBase refmodel : model.getShared()) {
				SharedBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
   		}		
		xmlsw.writeEndElement();

		xmlsw.writeEndDocument();
	}
    
	public static void writeToXMLEvent(DeleteShareMemberRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("deletesharemember"));
       	if (model.getFolderid() != null) {
        	StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        }
    	if (model.getShared() != null) {
			for (SharedBase refmodel : model.getShared()) {
                SharedBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
  		}
        xmlew.add(StaxUtils.createEndElement("deletesharemember"));
		xmlew.add(StaxUtils.createEndDocument());        
	}

    public static class DeleteShareMemberRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        
        /**
         * Kept by reference, so any change made to the request before sending appears in the
         * output.
         */
        DeleteShareMemberRequest req;
        
        public DeleteShareMemberRequestStaxRequest(DeleteShareMemberRequest req) {
            this.req = req;
        }
        
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            DeleteShareMemberRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
    
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            DeleteShareMemberRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }       
    }

     public static class DeleteShareMemberRequestStaxModel implements StaxRequestModel {
        
        /**
         * Null until readXMLEvent has run.
         */
        private DeleteShareMemberRequest model;
        
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = DeleteShareMemberRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public DeleteShareMemberRequest getModel() {
            return model;
        }       
    }   
}
