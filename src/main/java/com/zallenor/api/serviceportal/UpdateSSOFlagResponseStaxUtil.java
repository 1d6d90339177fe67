/*
 * Converts an UpdateSSOFlagResponse to and from XML rooted at updatessoflag, which is the same
 * root name the request uses, with status and account children. The reader parses those two values
 * by type, and the writers always emit both. The nested response type is filled by the HTTP client
 * from the reply. The nested model type wraps a finished response so the server side can write it
 * out.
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

public class UpdateSSOFlagResponseStaxUtil implements XMLStreamConstants {

    public static UpdateSSOFlagResponse readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

        // Both values default to 0 when their element is missing or empty, so a missing account
        // and an account of 0 look the same.
        int  _tempstatus = 0;
	long _tempaccount = 0;

        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // parseInt and parseLong throw NumberFormatException on non-numeric or
                // out-of-range text, for example an account above 9223372036854775807; the
                // exception leaves the reader part way through the document.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                }
                else if ("account".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempaccount = Long.parseLong(next.asCharacters().getData());
                }
            }else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Parsing ends at the updatessoflag end tag, or when the reader has no more
                // events.
                if ("updatessoflag".equals(name)) {
                    break;
                }
            }
        } 

        return new UpdateSSOFlagResponse(_tempstatus,_tempaccount);  
    }


    public static void writeToXMLStream(UpdateSSOFlagResponse model,XMLStreamWriter xmlsw)throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updatessoflag");

        // Unlike the request writer there are no null checks, because both fields are primitives;
        // status 1 with account 42 gives
        // <updatessoflag><status>1</status><account>42</account></updatessoflag>.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("account");
        xmlsw.writeCharacters(APIUtils.toString(model.getAccount()));
        xmlsw.writeEndElement();

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }


	public static void writeToXMLEvent(UpdateSSOFlagResponse model,XMLEventWriter xmlew)throws XMLStreamException{

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatessoflag"));

		 StaxUtils.writeElementAndContent(xmlew,"status", model.getStatus());
		  StaxUtils.writeElementAndContent(xmlew,"account", model.getAccount());

		xmlew.add(StaxUtils.createEndElement("updatessoflag"));
		xmlew.add(StaxUtils.createEndDocument());

	}


    /**
     * rsp is null until readFromXMLEvent has been called.
     */
    public static class UpdateSSOFlagResponseStaxResponse extends HttpClienletStaxResponse{

        UpdateSSOFlagResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

    	    rsp = UpdateSSOFlagResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateSSOFlagResponse getResponse(){ return rsp;}
    }




    /**
     * Both writers call getters on the wrapped response, so constructing this with null fails with
     * NullPointerException only when writing.
     */
    public static class UpdateSSOFlagResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{

        private UpdateSSOFlagResponse model;


        public UpdateSSOFlagResponseStaxModel(UpdateSSOFlagResponse model){
      
            this.model = model;
        }

        public void writeXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {

            UpdateSSOFlagResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew)throws XMLStreamException{

             UpdateSSOFlagResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }

    }

   
}
