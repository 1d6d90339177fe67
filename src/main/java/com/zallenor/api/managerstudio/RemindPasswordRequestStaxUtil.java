/*
 * Converts a RemindPasswordRequest to and from XML with StAX, under a remindpassword root that
 * holds optional userid and email elements. readFromXMLEvent pulls events until the root closes
 * and builds the model. The two writers emit a whole document, one through a cursor-style
 * XMLStreamWriter and one through an XMLEventWriter, and both skip null fields so absent values
 * stay absent. The nested request class wraps a model for the HTTP client side to write out, and
 * the nested model class keeps the result of one read.
 */
package com.zallenor.api.managerstudio;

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

public class RemindPasswordRequestStaxUtil implements XMLStreamConstants {

    /**
     * Reads from wherever the reader stands, so any userid or email start tag met before the
     * closing remindpassword tag is taken, and a repeated tag overwrites the earlier value. If
     * input ends without that closing tag, the loop stops and the values gathered so far are used.
     */
    public static RemindPasswordRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        String  _tempuserid = null;
        String  _tempemail = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String _t = e.asStartElement().getName().getLocalPart();
                // Only the single event right after the start tag is taken as the value. For an
                // empty element such as <userid/> that event is the end tag, so the field stays
                // null.
                if ("userid".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempuserid  = n.asCharacters().getData();
                } else if ("email".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempemail  = n.asCharacters().getData();
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String _t = e.asEndElement().getName().getLocalPart();
                if ("remindpassword".equals(_t))
                    break;
            }
        }
        RemindPasswordRequest _r = new RemindPasswordRequest(_tempuserid,
                                                            _tempemail);
        return _r;
    }

    public static void writeToXMLStream(RemindPasswordRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {

        // Writes the XML declaration itself, so the writer must sit at the very start of the
        // output.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("remindpassword");
        // A null field produces no element at all, which the reader turns back into null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    public static void writeToXMLEvent(RemindPasswordRequest model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("remindpassword"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if (model.getEmail() != null) {
            StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
        }
        xmlew.add(StaxUtils.createEndElement("remindpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public  static class RemindPasswordRequestStaxRequest extends  HttpClienletStaxRequest
                                                        implements HttpClienletStaxEventRequest {

        /**
         * The model to send, set by the constructor and handed unchanged to either writer.
         */
        RemindPasswordRequest     req;

        public RemindPasswordRequestStaxRequest(RemindPasswordRequest req){
            this.req = req;
        }


        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            RemindPasswordRequestStaxUtil.writeToXMLStream(this.req, xmlsw);
        }

        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RemindPasswordRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
        }

    }

    public  static class RemindPasswordRequestStaxModel implements StaxRequestModel {

        private RemindPasswordRequest model;

        /**
         * Replaces any model held before; getModel returns null until this has run.
         */
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = RemindPasswordRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public RemindPasswordRequest getModel(){
            return model;
        }
    }
}
