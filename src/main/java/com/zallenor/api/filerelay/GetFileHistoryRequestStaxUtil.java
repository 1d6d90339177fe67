/*
 * Converts GetFileHistoryRequest to and from a getfilehistory XML document with StAX.
 * readFromXMLEvent rebuilds a request from an event stream. writeToXMLStream and writeToXMLEvent
 * emit token, scrip, userid and fileid in that order, each only when non-null. The nested
 * StaxRequest hands a request to the client layer to be written, and the nested StaxModel receives
 * one by reading.
 */
package com.zallenor.api.filerelay;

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

public class GetFileHistoryRequestStaxUtil implements XMLStreamConstants {

    /**
     * Loops until the closing getfilehistory tag or the end of input, matching start tags by local
     * name and taking the next event as the value when it is text. A tag with no text, such as
     * <userid/>, keeps the default. The writers leave out a null scrip and this reader defaults
     * scrip to "system.new", so a request written with scrip null reads back with "system.new".
     */
    public static GetFileHistoryRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {

        boolean loop = true;

        String _temptoken = null;
        // Matches the default in GetFileHistoryRequest, so an absent scrip element reads back the
        // same as a newly built request.
        String _tempscrip = "system.new";
        String _tempuserid = null;
        Long _tempfileid = null;


        {

            while (xmler.hasNext() && loop) {

                XMLEvent e = xmler.nextEvent();

                if (e.getEventType() == START_ELEMENT) {
                    String name = e.asStartElement().getName().getLocalPart();

                    if ("token".equals(name)) {


                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();

                            if (next.isCharacters()) {


                                _temptoken = next.asCharacters().getData();


                            }
                        }



                        continue;
                    }

                    if ("scrip".equals(name)) {


                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();

                            if (next.isCharacters()) {


                                _tempscrip = next.asCharacters().getData();


                            }
                        }



                        continue;
                    }

                    if ("userid".equals(name)) {


                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();

                            if (next.isCharacters()) {


                                _tempuserid = next.asCharacters().getData();


                            }
                        }



                        continue;
                    }

                    if ("fileid".equals(name)) {


                        if (xmler.hasNext()) {
                            XMLEvent next = xmler.nextEvent();

                            if (next.isCharacters()) {


                                // Long.parseLong throws NumberFormatException on text that is not
                                // a whole number within long range, such as "12a" or " 12" with a
                                // leading space, and that ends the read.
                                _tempfileid = Long.parseLong(next.asCharacters().getData());


                            }
                        }



                        continue;
                    }

                } else if (e.getEventType() == END_ELEMENT) {
                    String name = e.asEndElement().getName().getLocalPart();

                    // The closing tags of child elements also pass through here and are ignored;
                    // only the root's closing tag stops the loop.
                    if ("getfilehistory".equals(name)) {
                        loop = false;
                    }
                }
            }
        }

        return new GetFileHistoryRequest(_temptoken,_tempscrip,_tempuserid,_tempfileid);
    }

    public static void writeToXMLStream(GetFileHistoryRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {

        // Each call emits a complete document, declaration included, and every field is optional,
        // so a request with all fields null becomes an empty getfilehistory element.
        xmlsw.writeStartDocument("utf-8", "1.0");

        xmlsw.writeStartElement("getfilehistory");

        {

            if (model.getToken() != null) {

                xmlsw.writeStartElement("token");

                xmlsw.writeCharacters(APIUtils.toString(model.getToken()));

                xmlsw.writeEndElement();
            }


            if (model.getScrip() != null) {

                xmlsw.writeStartElement("scrip");

                xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));

                xmlsw.writeEndElement();
            }


            if (model.getUserid() != null) {

                xmlsw.writeStartElement("userid");

                xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));

                xmlsw.writeEndElement();
            }


            if (model.getFileid() != null) {

                xmlsw.writeStartElement("fileid");

                xmlsw.writeCharacters(APIUtils.toString(model.getFileid()));

                xmlsw.writeEndElement();
            }

        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    public static void writeToXMLEvent(GetFileHistoryRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {

        // Produces the same document as writeToXMLStream, but as StaxUtils event objects for an
        // XMLEventWriter.
        xmlew.add(StaxUtils.createStartDocument());

        xmlew.add(StaxUtils.createStartElement("getfilehistory"));

        {

            if (model.getToken() != null) {

                StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
            }


            if (model.getScrip() != null) {

                StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
            }


            if (model.getUserid() != null) {

                StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            }


            if (model.getFileid() != null) {

                StaxUtils.writeElementAndContent(xmlew, "fileid", model.getFileid());
            }

        }

        xmlew.add(StaxUtils.createEndElement("getfilehistory"));

        xmlew.add(StaxUtils.createEndDocument());

    }

    /**
     * Keeps the request by reference and serializes it when the client layer calls either write
     * method, so fields set after construction are still sent.
     */
    public static class GetFileHistoryRequestStaxRequest extends HttpClienletStaxRequest implements
            HttpClienletStaxEventRequest {

        GetFileHistoryRequest req;

        public GetFileHistoryRequestStaxRequest(GetFileHistoryRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {

            GetFileHistoryRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {

            GetFileHistoryRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
     * Receives a request by reading. getModel returns null before readXMLEvent is called, and
     * after that the most recently parsed request.
     */
    public static class GetFileHistoryRequestStaxModel implements StaxRequestModel {

        private GetFileHistoryRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            model = GetFileHistoryRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public GetFileHistoryRequest getModel() {
            return model;
        }
    }
}
