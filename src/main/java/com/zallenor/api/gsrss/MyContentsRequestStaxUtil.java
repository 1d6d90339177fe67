/*
 * Converts my-contents requests to and from XML with StAX. The reader looks only for a locale
 * child inside mycontents, and the two writers emit that document through a cursor writer or an
 * event writer, leaving locale out when it is null. The nested model class stores one parsed
 * result, and the nested request class passes its stored request to the static writers.
 */
package com.zallenor.api.gsrss;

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

public class MyContentsRequestStaxUtil implements XMLStreamConstants {

    public static MyContentsRequest readFromXMLEvent(XMLEventReader xmler)
            throws XMLStreamException {
        // Stays null when the document has no locale element, or when the element is empty.
        String _templocale = null;
        while (xmler.hasNext()) {
            XMLEvent e = (XMLEvent) xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // locale is the only child recognised; any other element is skipped. Its value is
                // the single event after the start tag, and for <locale/> that event is the end
                // tag, so null is kept.
                if ("locale".equals(name) && xmler.hasNext()) {
                    XMLEvent next = (XMLEvent) xmler.nextEvent();
                    if (next.isCharacters()) {
                        _templocale = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                // The loop stops at the closing mycontents tag, or earlier if the stream has no
                // more events.
                if ("mycontents".equals(name)) {
                    break;
                }
            } else {
                continue;
            }

        }
        return new MyContentsRequest(_templocale);
    }

    /**
     * With a null locale this writes a mycontents root with no children. Reading that back yields
     * a request whose locale is again null.
     */
    public static void writeToXMLStream(MyContentsRequest model,XMLStreamWriter xmlsw)
            throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("mycontents");
        if (model.getLocale() != null) {
            xmlsw.writeStartElement("locale");
            xmlsw.writeCharacters(APIUtils.toString(model.getLocale()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Mirrors writeToXMLStream with event objects built by StaxUtils.
     */
    public static void writeToXMLEvent(MyContentsRequest model, XMLEventWriter xmlew)
            throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("mycontents"));
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }        xmlew.add(StaxUtils.createEndElement("mycontents"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * getModel returns null until readXMLEvent has run, and each later read replaces the stored
     * request.
     */
    public static class MyContentsRequestStaxModel implements StaxRequestModel
    {
        private MyContentsRequest model;
        public void readXMLEvent(XMLEventReader xmler)
                throws XMLStreamException {
            model = MyContentsRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public MyContentsRequest getModel()
        {
            return model;
        }
    }
    
    /**
     * Holds the request by reference, so the XML reflects its state at write time rather than at
     * construction.
     */
    public static class MyContentsRequestStaxRequest extends HttpClienletStaxRequest
            implements HttpClienletStaxEventRequest
    {
        MyContentsRequest req;
        public MyContentsRequestStaxRequest(MyContentsRequest req)
        {
            this.req = req;
        }
        public void sendToXMLStream(XMLStreamWriter xmlsw)
            throws XMLStreamException {
            MyContentsRequestStaxUtil.writeToXMLStream(this.req,xmlsw);
        }
        public void writeToXMLEvent(XMLEventWriter xmlew)
            throws XMLStreamException {
            MyContentsRequestStaxUtil.writeToXMLEvent(this.req,xmlew);
        }

    }
}
