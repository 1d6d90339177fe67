/*
 * Bridges GetFileChecksumRequest to the StAX client/server framework. readFromXMLEvent parses a
 * getfilechecksum document into a new request. writeToXMLStream and writeToXMLEvent emit that
 * document with either a cursor writer or an event writer, leaving out location when it is null.
 * The client adapter wraps a ready request and serializes it when sent. The server adapter fills
 * its model when the framework calls readXMLEvent; getModel only returns a value after that call.
 */
package com.zallenor.api.amos_processor;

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
* GetFileChecksumRequest 的工具類別.
* 提供 Client 端與 Server 端所需要的工具.
*/
public class GetFileChecksumRequestStaxUtil implements XMLStreamConstants {
    /**
     * Returns a new request each call; location stays null unless a location start tag is
     * immediately followed by text.
     */
    public static GetFileChecksumRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        String _templocation = null;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                // Checking hasNext before nextEvent avoids an exception when the input ends after
                // <location>.
                if ("location".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        _templocation = next.asCharacters().getData();
                    }
                    continue;
                }
                continue;
            }

            if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                // The root end tag ends parsing; end tags of nested elements are skipped.
                if ("getfilechecksum".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
                continue;
            }
        }

        return new GetFileChecksumRequest(_templocation);
    }

    public static void writeToXMLStream(GetFileChecksumRequest model, XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // The declaration says utf-8, but the real encoding is set when xmlsw is created; no flush
        // follows.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getfilechecksum");
        // Same null rule as the event writer below, so both output paths produce the same
        // document.
        if (model.getLocation() != null) {
            xmlsw.writeStartElement("location");
            xmlsw.writeCharacters(APIUtils.toString(model.getLocation()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-based twin of writeToXMLStream; unlike the helper's version it does not flush.
     */
    public static void writeToXMLEvent(GetFileChecksumRequest model, XMLEventWriter xmlew)
        throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getfilechecksum"));
        if (model.getLocation() != null) {
            StaxUtils.writeElementAndContent(xmlew, "location", model.getLocation());
        }
        xmlew.add(StaxUtils.createEndElement("getfilechecksum"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
    * Get GetFileChecksumRequestStaxRequest in client model.
    */
    public static class GetFileChecksumRequestStaxRequest
            extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest {
        /**
         * The request to send, fixed at construction; a null value makes both send methods throw
         * at getLocation.
         */
        GetFileChecksumRequest req;
        public GetFileChecksumRequestStaxRequest(GetFileChecksumRequest req) {
            this.req = req;
        }

        /**
        * 繼承 HttpClienletStaxRequest 所需要的方法
        */
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            // Called by the framework when the request body is written through a cursor writer.
            GetFileChecksumRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        /**
        * 繼承 HttpClienletStaxEventRequest 所需要的方法
        */
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException {
            // Called by the framework when the request body is written through an event writer.
            GetFileChecksumRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    /**
    * Get GetFileChecksumRequestStaxModel in server model from XMLEventReader.
    */
    public static class GetFileChecksumRequestStaxModel
            implements StaxRequestModel {
        /**
         * Null until readXMLEvent has run; each call replaces it with a freshly parsed request.
         */
        private GetFileChecksumRequest model;

        /**
        * 繼承 StaxRequestModel 所需要的方法
        */
        @Override
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = GetFileChecksumRequestStaxUtil.readFromXMLEvent(xmler);
        }
        /**
        * Get GetFileChecksumRequest stax request.
        * 
        * @return - the GetFileChecksumRequest.
        */
        public GetFileChecksumRequest getModel() {
            // Returns null if no request body has been read yet.
            return model;
        }
    }
}
