/*
 * Converts TabListRequest to and from a tablist XML element using StAX. The reader gathers
 * presentationid, locale and region until the closing tablist tag. Two writers emit the same whole
 * document, one through XMLStreamWriter and one through XMLEventWriter. A nested request class
 * exposes the model to the HTTP client's write hooks, and a nested model class builds one from an
 * incoming event reader.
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

public class TabListRequestStaxUtil implements XMLStreamConstants {
    /**
     * Child tags are matched by local name only, so namespace and nesting are ignored; unknown
     * tags are skipped and a repeated tag overwrites the earlier value. Reading stops after the
     * closing tablist tag or when events run out, leaving missing children at 0 or null.
     */
    static public TabListRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        long _temppresentationid = 0l;
        String _templocale = null;
        String _tempregion = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("presentationid".equals(name)) {
                    // Takes only the one event after the start tag; an empty element gives an end
                    // event and keeps the default, and a consumed non-text event is not looked at
                    // again.
                    if (xmler.hasNext()) {
                        XMLEvent next = xmler.nextEvent();
                        if (next.isCharacters()) {
                            // Non-numeric or padded text makes Long.parseLong throw
                            // NumberFormatException, e.g. "15" gives 15 but "15 " fails.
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
                if ("tablist".equals(name)) {
                    break;
                }
            }
        }
        return new TabListRequest(_temppresentationid,_templocale,_tempregion);
    }

    static public void writeToXMLStream(TabListRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("tablist");
        {
            xmlsw.writeStartElement("presentationid");
            xmlsw.writeCharacters(APIUtils.toString(model.getPresentationid()));
            xmlsw.writeEndElement();
        }
        // Null locale or region is omitted rather than written empty, so a read of the output
        // restores null.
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

    static public void writeToXMLEvent(TabListRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        // Emits the same elements in the same order as writeToXMLStream, so both writers need the
        // same change for a new field.
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("tablist"));
        {
            StaxUtils.writeElementAndContent(xmlew, "presentationid", model.getPresentationid());
        }
        if (model.getLocale() != null) {
            StaxUtils.writeElementAndContent(xmlew, "locale", model.getLocale());
        }
        if (model.getRegion() != null) {
            StaxUtils.writeElementAndContent(xmlew, "region", model.getRegion());
        }
        xmlew.add(StaxUtils.createEndElement("tablist"));
        xmlew.add(StaxUtils.createEndDocument());
    }

    /**
     * Wraps one request so the HTTP client can write it by either its stream hook or its event
     * hook, both delegating to the static writers above.
     */
    static public class TabListRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
      TabListRequest req;
      public TabListRequestStaxRequest(TabListRequest req) {
        this.req = req;
      }
      @Override
      public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
          TabListRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }
      @Override
    public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
        TabListRequestStaxUtil.writeToXMLEvent(this.req, xmlew);
    }
    }

    /**
     * readXMLEvent must be called before getModel, which is null until then; each call replaces
     * the model.
     */
    static public class TabListRequestStaxModel implements StaxRequestModel {
      private TabListRequest model;

      public void readXMLEvent(XMLEventReader xmler)
              throws XMLStreamException {
        model = readFromXMLEvent(xmler);
      }

      public TabListRequest getModel() {
          return model;
      }
    }
}
