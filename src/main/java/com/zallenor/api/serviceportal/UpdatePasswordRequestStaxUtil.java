/*
 * Converts an UpdatePasswordRequest to and from XML rooted at an updatepassword element with
 * optional account and newpwd children. readFromXMLEvent pulls events until that root closes and
 * builds the request, while the two writers emit a whole document through either the stream or the
 * event API. The nested request type holds one request and hands it to the writers when the HTTP
 * client asks for the body. The nested model type fills its model from a reader and is empty until
 * readXMLEvent runs.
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

public class UpdatePasswordRequestStaxUtil implements XMLStreamConstants {

    /**
     * Children are matched by local name at any depth, and unknown elements are skipped; a
     * repeated child overwrites the earlier value.
     */
    public static UpdatePasswordRequest readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

        Long _tempaccount = null;
        String _tempnewpwd = null;

        // Stops at the updatepassword end tag or when the reader runs out, so a stream with no
        // root still returns a request whose fields are null.
        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("account".equals(name) && xmler.hasNext()) {
                    // Only the one event right after the start tag is taken as the value; for an
                    // empty element this is the end tag, so the field stays null.
                    XMLEvent next = xmler.nextEvent();
                    // Long.parseLong rejects surrounding spaces or non-digits, so text such as "
                    // 42" or "4a" throws NumberFormatException out of the reader.
                    if (next.isCharacters())
                        _tempaccount = Long.parseLong(next.asCharacters().getData());
                }
                else if ("newpwd".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempnewpwd = next.asCharacters().getData();
                }
            }else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("updatepassword".equals(name)) {
                    break;
                }
            }
        } 

        // Fields that never appeared are passed as null.
        return new UpdatePasswordRequest(_tempaccount,_tempnewpwd);  
    }


    public static void writeToXMLStream(UpdatePasswordRequest model,XMLStreamWriter xmlsw)throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updatepassword");

        // Null fields are left out rather than written empty, so account 42 with a null newpwd
        // gives <updatepassword><account>42</account></updatepassword>, which reads back as the
        // same two values.
        if(model.getAccount()!=null){

            xmlsw.writeStartElement("account");
            xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
            xmlsw.writeEndElement();
        }

        if(model.getNewpwd()!=null){

            xmlsw.writeStartElement("newpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getNewpwd()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }


	/**
	 * Writes the same element layout as writeToXMLStream, using events built by StaxUtils instead
	 * of a stream writer.
	 */
	public static void writeToXMLEvent(UpdatePasswordRequest model,XMLEventWriter xmlew)throws XMLStreamException{

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatepassword"));

		 if(model.getAccount()!=null){StaxUtils.writeElementAndContent(xmlew,"account", model.getAccount());}
		 if(model.getNewpwd()!=null){StaxUtils.writeElementAndContent(xmlew,"newpwd", model.getNewpwd());}

		xmlew.add(StaxUtils.createEndElement("updatepassword"));
		xmlew.add(StaxUtils.createEndDocument());

	}


    /**
     * Both write methods call getters on req, so a null request passed to the constructor throws
     * NullPointerException on the first write.
     */
    public static class UpdatePasswordRequestStaxRequest extends HttpClienletStaxRequest 
                                                        implements HttpClienletStaxEventRequest{

        UpdatePasswordRequest req;

        public UpdatePasswordRequestStaxRequest(UpdatePasswordRequest req){

            this.req=req;
        }

    
    	public void sendToXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {

    	    UpdatePasswordRequestStaxUtil.writeToXMLStream(req,xmlsw);

    	}

    	public void writeToXMLEvent(XMLEventWriter xmlew)throws XMLStreamException{

    		 UpdatePasswordRequestStaxUtil.writeToXMLEvent(req,xmlew);
    	}

    }


    /**
     * getModel returns null until readXMLEvent has been called, and each later call replaces the
     * model.
     */
    public static class UpdatePasswordRequestStaxModel implements StaxRequestModel{

        private UpdatePasswordRequest model;
    
        public void  readXMLEvent(XMLEventReader xmler)throws XMLStreamException {

            model=UpdatePasswordRequestStaxUtil.readFromXMLEvent(xmler) ;
        }

        
        public UpdatePasswordRequest getModel(){ return model;}
     }

   

}
