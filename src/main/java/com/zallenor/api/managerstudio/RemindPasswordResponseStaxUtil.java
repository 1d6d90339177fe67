/*
 * Converts a RemindPasswordResponse to and from StAX XML under a remindpassword root, the same
 * root name the request uses. Status is always written because it is a primitive int, while txid
 * is written only when non-null. readFromXMLEvent reverses this, leaving status at 0 and txid at
 * null when their elements are missing. The nested response class holds the model read on the
 * client side, and the nested model class wraps a model so it can be written in either writer
 * style.
 */
package com.zallenor.api.managerstudio;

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

public class RemindPasswordResponseStaxUtil implements XMLStreamConstants {

    public static RemindPasswordResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        // Status defaults to 0, so a reply without a status element can't be told apart from one
        // carrying 0.
        int  _tempstatus = 0;
        String  _temptxid = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String _t = e.asStartElement().getName().getLocalPart();
                if ("status".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    // Integer.parseInt turns text such as "3" into 3, but surrounding whitespace
                    // or a non-number throws NumberFormatException out of the whole read.
                    if (n.isCharacters())
                        _tempstatus  = Integer.parseInt(n.asCharacters().getData());
                } else if ("txid".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _temptxid  = n.asCharacters().getData();
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String _t = e.asEndElement().getName().getLocalPart();
                // Stops at the root end tag and leaves the reader just past it for the caller.
                if ("remindpassword".equals(_t))
                    break;
            }
        }
        RemindPasswordResponse _r = new RemindPasswordResponse(_tempstatus,
                                                            _temptxid);
        return _r;
    }

    public static void writeToXMLStream(RemindPasswordResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("remindpassword");
        // Written with no null check, so even a default-constructed model yields a status element,
        // followed by no txid element.
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if (model.getTxid() != null) {
            xmlsw.writeStartElement("txid");
            xmlsw.writeCharacters(APIUtils.toString(model.getTxid()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();

    }

    public static void writeToXMLEvent(RemindPasswordResponse model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("remindpassword"));
        StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
        if (model.getTxid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"txid",model.getTxid());
        }
        xmlew.add(StaxUtils.createEndElement("remindpassword"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    public static class RemindPasswordResponseStaxResponse extends  HttpClienletStaxResponse {

        /**
         * Null until readFromXMLEvent runs; getResponse just returns it.
         */
        RemindPasswordResponse rsp;

        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = RemindPasswordResponseStaxUtil.readFromXMLEvent(xmler);

        }

        public RemindPasswordResponse getResponse(){
            return this.rsp;
        }

    }

    public static class RemindPasswordResponseStaxModel implements StaxResponseModel,
                                                                    StaxEventResponseModel{

        private RemindPasswordResponse model;

        /**
         * The model is fixed at construction and written unchanged on every call to either writer.
         */
        public RemindPasswordResponseStaxModel(RemindPasswordResponse model){
            this.model = model;
        }
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            RemindPasswordResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            RemindPasswordResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
