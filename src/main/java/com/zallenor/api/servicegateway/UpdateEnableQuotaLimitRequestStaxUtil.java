/*
 * Converts UpdateEnableQuotaLimitRequest to and from an updateenablequotalimit element with the
 * children userid and enablequotalimit. readFromXMLEvent pulls events until that element closes,
 * keeping userid as text and parsing the limit as an int. writeToXMLStream and writeToXMLEvent
 * write the same document through the cursor and event StAX APIs. The nested request class passes
 * a model on through either writer. The nested model class parses one from a reader and exposes it
 * through getModel.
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

/**
 * UpdateEnableQuotaLimitRequestStaxUtil.
 */
public class UpdateEnableQuotaLimitRequestStaxUtil implements XMLStreamConstants {
    /** Convert xml to model. **/
    public static UpdateEnableQuotaLimitRequest readFromXMLEvent(final XMLEventReader xmler)
        throws XMLStreamException {
        String _tmp_userid = null;
        // These defaults match the model's own: userid stays null and the limit stays 0 when their
        // elements are absent or empty.
        int _tmp_enablequotalimit = 0;
        
        while(xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if(e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Only the event right after the start tag is taken as the value. An empty
                // <userid/> gives an end event there and leaves userid null.
                if("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) _tmp_userid = next.asCharacters().getData();
                }
                else if("enablequotalimit".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    // Parses plain decimal text, so "1" gives 1. Text such as "true" or " 1" makes
                    // this method throw NumberFormatException.
                    if(next.isCharacters()) _tmp_enablequotalimit = Integer.parseInt(next.asCharacters().getData());
                }
            }
            else if(e.getEventType() == END_ELEMENT) {
                // Ends at the closing root tag, matched by local name only. Without that tag, the
                // loop reads to the end of the stream.
                if("updateenablequotalimit".equals(e.asEndElement().getName().getLocalPart())) break;
            }
        }
        return new UpdateEnableQuotaLimitRequest(_tmp_userid, _tmp_enablequotalimit);
    }
    /** Convert model to xmlstream. **/
    public static void writeToXMLStream(final UpdateEnableQuotaLimitRequest model
        , final XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("updateenablequotalimit");

        {
            // userid is omitted when null. The limit below has no null state and is always
            // written.
            if(model.getUserid() != null) {
                xmlsw.writeStartElement("userid");
                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
                xmlsw.writeEndElement();
            }
        }
        {
            xmlsw.writeStartElement("enablequotalimit");
            xmlsw.writeCharacters(APIUtils.toString(model.getEnablequotalimit()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement(); // </updateenablequotalimit>

        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(final UpdateEnableQuotaLimitRequest model
        , final XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("updateenablequotalimit"));

        {
            if(model.getUserid() != null) {
                StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            }
        }
        {
            // Written unconditionally, the same as in writeToXMLStream.
            StaxUtils.writeElementAndContent(xmlew, "enablequotalimit", model.getEnablequotalimit());
        }
        xmlew.add(StaxUtils.createEndElement("updateenablequotalimit"));

        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Both overrides delegate to the static writers, so the XML is the same whichever writer is
     * supplied.
     */
    public static class UpdateEnableQuotaLimitRequestStaxRequest
        extends HttpClienletStaxRequest 
        implements HttpClienletStaxEventRequest {
        UpdateEnableQuotaLimitRequest req;

        public UpdateEnableQuotaLimitRequestStaxRequest(final UpdateEnableQuotaLimitRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(final XMLStreamWriter xmlsw)
            throws XMLStreamException {
                UpdateEnableQuotaLimitRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(final XMLEventWriter xmlew)
            throws XMLStreamException {
                UpdateEnableQuotaLimitRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class UpdateEnableQuotaLimitRequestStaxModel implements StaxRequestModel {
        /**
         * Set by readXMLEvent, so getModel returns null before the first read.
         */
        private UpdateEnableQuotaLimitRequest model;

        @Override
        public void readXMLEvent(final XMLEventReader xmler)
            throws XMLStreamException {
            model = UpdateEnableQuotaLimitRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public UpdateEnableQuotaLimitRequest getModel() {
            return model;
        }
    }

}
