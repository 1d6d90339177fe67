/*
 * Converts PresentationGroupRequest to and from a presentationgroup XML element using StAX. The
 * reader collects locale and region text until the closing presentationgroup tag. The two writers
 * produce the same document through the stream API and through the event API. Nested classes adapt
 * a request for the HTTP client's write hooks and fill a model from an incoming event reader.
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

public class PresentationGroupRequestStaxUtil implements XMLStreamConstants {
    /**
     * Child tags are matched by local name alone, ignoring namespace and depth; unknown tags are
     * skipped and a repeated tag keeps its last value. The loop ends at the closing
     * presentationgroup tag or the end of events, and anything not found stays null.
     */
    static public PresentationGroupRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _templocale = null;
        String _tempregion = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("locale".equals(name)) {
                    // Reads just the next event; for an empty element like <locale/> that event is
                    // the end tag, so the field stays null.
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
                if ("presentationgroup".equals(name)) {
                    break;
                }
            }
        }
        return new PresentationGroupRequest(_templocale,_tempregion);
    }

    static public void writeToXMLStream(PresentationGroupRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("presentationgroup");
        // Each null field is left out, so a request with neither value writes an empty
        // presentationgroup element, which reads back as two nulls.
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

    static public void writeToXMLEvent(PresentationGroupRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Same element order as writeToXMLStream, so the two writers must be kept in step.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("presentationgroup"));
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }
        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }
        xmlew.add(StaxUtils.createEndElement("presentationgroup"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Lets the HTTP client write the request by either the stream or event hook; both just
     * delegate to the static writers.
     */
    static public class PresentationGroupRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      PresentationGroupRequest req;
      public PresentationGroupRequestStaxRequest(PresentationGroupRequest req) {
        this.req = req;
      }
      @Override
      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          PresentationGroupRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
        PresentationGroupRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
    }

    /**
     * getModel returns null until readXMLEvent has run, and each read replaces the model.
     */
    static public class PresentationGroupRequestStaxModel implements StaxRequestModel {
      private PresentationGroupRequest model;

      public void readXMLEvent(XMLEventReader xmler)
              throws XMLStreamException {
        model = readFromXMLEvent(xmler);
      }

      public PresentationGroupRequest getModel() {
          return model;
      }
    }
}
