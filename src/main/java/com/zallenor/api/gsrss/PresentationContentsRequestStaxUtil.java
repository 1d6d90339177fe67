/*
 * Converts PresentationContentsRequest to and from a presentationcontents XML element using StAX.
 * readFromXMLEvent pulls events until the closing presentationcontents tag. The two writers each
 * emit a whole document with the same element order, one through XMLStreamWriter and one through
 * XMLEventWriter. The nested request class hands a model to the HTTP client's write hooks, and the
 * nested model class fills a model from an incoming event reader.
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

public class PresentationContentsRequestStaxUtil implements XMLStreamConstants {
    /**
     * Matches child start tags by local name only, so namespaces and nesting depth are ignored,
     * unknown elements are skipped and a repeated child overwrites the earlier value. Stops after
     * the closing presentationcontents tag or when events run out, so absent children keep 0 or
     * null.
     */
    static public PresentationContentsRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _temppresentationid = 0l;
        String _templocale = null;
        String _tempregion = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("presentationid".equals(name)) {
                    // Only the single event right after the start tag is taken; an empty element
                    // such as <presentationid/> yields an end event and keeps the default, and a
                    // consumed non-text event is not examined again.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Long.parseLong throws NumberFormatException for non-numeric or
                            // padded text, e.g. "42" gives 42 but " 42" fails.
                            _temppresentationid = Long.parseLong(next.asCharacters().getData());
                        }
                    }
                } else if ("locale".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _templocale = (String)next.asCharacters().getData();
                        }
                    }
                } else if ("region".equals(name)) {
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            _tempregion = (String)next.asCharacters().getData();
                        }
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("presentationcontents".equals(name)) {
                    break;
                }
            }
        }
        return new PresentationContentsRequest(_temppresentationid,_templocale,_tempregion);
    }

    static public void writeToXMLStream(PresentationContentsRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("presentationcontents");
        {
            xmlsw.writeStartElement("presentationid");
            xmlsw.writeCharacters(APIUtils.toString(model.getPresentationid()));
            xmlsw.writeEndElement();
        }
        // A null locale or region is left out rather than written empty, so reading the output
        // back gives null again.
        if (model.getLocale() != null) {
            xmlsw.writeStartElement("locale");
            xmlsw.writeCharacters(APIUtils.toString(model.getLocale()));
            xmlsw.writeEndElement();
        }
        if (model.getRegion() != null) {
            xmlsw.writeStartElement("region");
            xmlsw.writeCharacters(APIUtils.toString(model.getRegion()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    static public void writeToXMLEvent(PresentationContentsRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Mirrors writeToXMLStream element for element through the event API, so a new field must
        // be added to both writers.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("presentationcontents"));
        {
            StaxUtils.writeElementAndContent(xmlew, "presentationid", model.getPresentationid());
        }
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }
        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }
        xmlew.add(StaxUtils.createEndElement("presentationcontents"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one request so the HTTP client can serialize it through either its stream hook or its
     * event hook; both delegate to the static writers above.
     */
    static public class PresentationContentsRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      PresentationContentsRequest req;
      public PresentationContentsRequestStaxRequest(PresentationContentsRequest req) {
        this.req = req;
      }
      @Override
      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          PresentationContentsRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
        PresentationContentsRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
    }

    /**
     * readXMLEvent must run before getModel, which otherwise returns null; each call replaces the
     * held model.
     */
    static public class PresentationContentsRequestStaxModel implements StaxRequestModel {
      private PresentationContentsRequest model;

      public void readXMLEvent(XMLEventReader xmler)
              throws XMLStreamException {
        model = readFromXMLEvent(xmler);
      }

      public PresentationContentsRequest getModel() {
          return model;
      }
    }
}
