/*
 * Converts an UpdatePasswordResponse to and from XML whose root is updatepassword, which is the
 * same root name the request uses. The reader scans events for a status element, and the two
 * writers emit the same document through the stream or the event API. The nested response type is
 * filled by the HTTP client from the reply. The nested model type wraps a ready response so it can
 * be written out.
 */
package com.zallenor.api.serviceportal;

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

public class UpdatePasswordResponseStaxUtil implements XMLStreamConstants {

    public static UpdatePasswordResponse readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

        // Stays 0 when no status element is found, so a reply with no status cannot be told apart
        // from one that reports 0.
        int _tempstatus = 0;

        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Integer.parseInt throws NumberFormatException for text that is not a plain int,
                // such as "ok" or a value past 2147483647.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                }
            }else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Loop ends on the updatepassword end tag, or when the reader has no more events.
                if ("updatepassword".equals(name)) {
                    break;
                }
            }
        } 

        return new UpdatePasswordResponse(_tempstatus);  
    }


    public static void writeToXMLStream(UpdatePasswordResponse model,XMLStreamWriter xmlsw)throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updatepassword");

        // Status is a primitive int and has no null case, so the element is always written; for
        // status 3 the body is <updatepassword><status>3</status></updatepassword>.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }


	public static void writeToXMLEvent(UpdatePasswordResponse model,XMLEventWriter xmlew)throws XMLStreamException{

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatepassword"));

		 StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());

		xmlew.add(StaxUtils.createEndElement("updatepassword"));
		xmlew.add(StaxUtils.createEndDocument());

	}


    /**
     * rsp stays null until readFromXMLEvent has run, so getResponse must be called after parsing.
     */
    public static class UpdatePasswordResponseStaxResponse extends HttpClienletStaxResponse{

        UpdatePasswordResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

    	    rsp = UpdatePasswordResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdatePasswordResponse getResponse(){ return rsp;}
    }




    /**
     * Both writers call getStatus on the wrapped response, so a null model passed to the
     * constructor throws NullPointerException on write.
     */
    public static class UpdatePasswordResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{

        private UpdatePasswordResponse model;


        public UpdatePasswordResponseStaxModel(UpdatePasswordResponse model){
      
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {

            UpdatePasswordResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException{

             UpdatePasswordResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }

    }

   
}
