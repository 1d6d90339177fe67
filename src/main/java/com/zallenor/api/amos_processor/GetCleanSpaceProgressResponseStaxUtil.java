/*
 * Bridges GetCleanSpaceProgressResponse to the StAX request/response framework, with a client side
 * and a server side. readFromXMLEvent parses the getcleanspaceprogress document into a new
 * response. writeToXMLStream and writeToXMLEvent emit the same document through a cursor writer or
 * an event writer. The client adapter stores the parsed result when the framework calls
 * readFromXMLEvent and hands it out through getResponse afterwards. The server adapter wraps a
 * ready response and writes it when the framework asks.
 */
package com.zallenor.api.amos_processor;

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

/**
* GetCleanSpaceProgressResponse 的工具類別.
* 提供 Client 端與 Server 端所需要的工具.
*/
public class GetCleanSpaceProgressResponseStaxUtil
        implements XMLStreamConstants {
    /**
     * Parses the same way as the helper's event loader: status and progress default to 0, are
     * parsed with Integer.parseInt, and reading stops at the getcleanspaceprogress end tag.
     */
    public static GetCleanSpaceProgressResponse readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        int _tempstatus = 0;
        int _tempprogress = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            // Compares raw event type constants instead of calling isStartElement; the outcome is
            // the same.
            if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();

                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        _tempstatus = Integer
                                .parseInt(next.asCharacters().getData());
                    }
                    continue;
                }

                if ("progress".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        _tempprogress = Integer
                                .parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                continue;
            }

            if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
                if ("getcleanspaceprogress".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
                continue;
            }
        }

        return new GetCleanSpaceProgressResponse(_tempstatus, _tempprogress);
    }

    public static void writeToXMLStream(GetCleanSpaceProgressResponse model,
                                        XMLStreamWriter xmlsw)
            throws XMLStreamException {
        // Only the encoding label in the declaration is "utf-8"; the actual bytes depend on how
        // the caller created xmlsw.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("getcleanspaceprogress");

        xmlsw.writeStartElement("status");
        // The int is boxed so it can be passed to APIUtils.toString.
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getStatus())));
        xmlsw.writeEndElement();

        xmlsw.writeStartElement("progress");
        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getProgress())));
        xmlsw.writeEndElement();

        // Each writeEndElement closes the most recently opened element, so this one closes the
        // root after status and progress are already closed.
        xmlsw.writeEndElement();
        // Nothing is flushed here, unlike in the helper; flushing and closing are left to whoever
        // owns xmlsw.
        xmlsw.writeEndDocument();
    }

    /**
     * Produces the same document as writeToXMLStream through events; it also does not flush.
     */
    public static void writeToXMLEvent(GetCleanSpaceProgressResponse model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getcleanspaceprogress"));

        StaxUtils.writeElementAndContent(xmlew, "status", Integer.valueOf(model.getStatus()));
        StaxUtils.writeElementAndContent(xmlew, "progress", Integer.valueOf(model.getProgress()));

        xmlew.add(StaxUtils.createEndElement("getcleanspaceprogress"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
    * Get GetCleanSpaceProgressResponseStaxResponse in client model from XMLEventReader.
    */
    public static class GetCleanSpaceProgressResponseStaxResponse
            extends HttpClienletStaxResponse {
        /**
         * Stays null until the framework calls readFromXMLEvent.
         */
        GetCleanSpaceProgressResponse rsp;

        /**
        * 繼承 HttpClienletStaxResponse 所需要的方法
        */
        @Override
        public void readFromXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            rsp = GetCleanSpaceProgressResponseStaxUtil.readFromXMLEvent(xmler);
        }

        /**
        * Get GetCleanSpaceProgressResponse stax response.
        * 
        * @return - the GetCleanSpaceProgressResponse.
        */
        public GetCleanSpaceProgressResponse getResponse() {
            // Returns null when called before a response has been read.
            return rsp;
        }
    }

    /**
    * Get GetCleanSpaceProgressResponseStaxModel in server model.
    */
    public static class GetCleanSpaceProgressResponseStaxModel
            implements StaxResponseModel, StaxEventResponseModel {
        /**
         * Set only in the constructor; a null model makes both write methods throw when they call
         * model.getStatus().
         */
        private GetCleanSpaceProgressResponse model;

        /**
         * The given instance is stored by reference, so changes made to it before writing appear
         * in the output.
         */
        public GetCleanSpaceProgressResponseStaxModel(GetCleanSpaceProgressResponse model) {
            this.model = model;
        }

        /**
        * StaxResponseModel 所需要的方法
        */
        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw)
                throws XMLStreamException {
            GetCleanSpaceProgressResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        /**
        * StaxEventResponseModel 所需要的方法
        */
        @Override
        public void writeXMLEvent(XMLEventWriter xmlew)
                throws XMLStreamException {
            GetCleanSpaceProgressResponseStaxUtil.writeToXMLEvent(model, xmlew);
        }
    }
}
