/*
 * Converts an UpdateSSOFlagRequest to and from XML rooted at updatessoflag, with optional userid
 * and custid children. The reader walks events until that root closes and keeps the raw text of
 * each child. Either writer emits a whole document and omits null fields. The nested request type
 * supplies the body to the HTTP client, and the nested model type is filled from an incoming
 * reader.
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

public class UpdateSSOFlagRequestStaxUtil implements XMLStreamConstants {

    /**
     * Elements are matched by local name only, so a userid or custid nested anywhere under the
     * root is still picked up; a repeated element keeps its last value.
     */
    public static UpdateSSOFlagRequest readFromXMLEvent(XMLEventReader xmler)throws XMLStreamException {

        String _tempuserid = null;
	String _tempcustid = null;

        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(name) && xmler.hasNext()) {
                    // Only the first event after the start tag is read, and text is stored as is,
                    // with no trimming; an empty element leaves the field null.
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempuserid = next.asCharacters().getData();
                }
                else if ("custid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                        _tempcustid = next.asCharacters().getData();
                }
            }else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // Reading stops at the updatessoflag end tag; without one it runs to the end of
                // the reader.
                if ("updatessoflag".equals(name)) {
                    break;
                }
            }
        } 

        return new UpdateSSOFlagRequest(_tempuserid,_tempcustid);  
    }


    public static void writeToXMLStream(UpdateSSOFlagRequest model,XMLStreamWriter xmlsw)throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updatessoflag");

        // A null field produces no element, so reading the output back yields null for that field
        // again.
        if(model.getUserid()!=null){

            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        if(model.getCustid()!=null){

            xmlsw.writeStartElement("custid");
            xmlsw.writeCharacters(APIUtils.toString(model.getCustid()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }


	/**
	 * Same layout as writeToXMLStream, built from StaxUtils events; the document start and end are
	 * added here, so the target writer must not have begun a document.
	 */
	public static void writeToXMLEvent(UpdateSSOFlagRequest model,XMLEventWriter xmlew)throws XMLStreamException{

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("updatessoflag"));

		 if(model.getUserid()!=null){StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());}
		 if(model.getCustid()!=null){StaxUtils.writeElementAndContent(xmlew,"custid", model.getCustid());}

		xmlew.add(StaxUtils.createEndElement("updatessoflag"));
		xmlew.add(StaxUtils.createEndDocument());

	}


    /**
     * The request given to the constructor is used by both write methods, which call its getters,
     * so it must not be null.
     */
    public static class UpdateSSOFlagRequestStaxRequest extends HttpClienletStaxRequest 
                                                        implements HttpClienletStaxEventRequest{

        UpdateSSOFlagRequest req;

        public UpdateSSOFlagRequestStaxRequest(UpdateSSOFlagRequest req){

            this.req=req;
        }

    
    	public void sendToXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException {

    	    UpdateSSOFlagRequestStaxUtil.writeToXMLStream(req,xmlsw);

    	}

    	public void writeToXMLEvent(XMLEventWriter xmlew)throws XMLStreamException{

    		 UpdateSSOFlagRequestStaxUtil.writeToXMLEvent(req,xmlew);
    	}

    }


    /**
     * model is null until readXMLEvent runs.
     */
    public static class UpdateSSOFlagRequestStaxModel implements StaxRequestModel{

        private UpdateSSOFlagRequest model;
    
        public void  readXMLEvent(XMLEventReader xmler)throws XMLStreamException {

            model=UpdateSSOFlagRequestStaxUtil.readFromXMLEvent(xmler) ;
        }

        
        public UpdateSSOFlagRequest getModel(){ return model;}
     }

   

}
