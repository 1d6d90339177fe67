/*
 * Converts a set-advanced-share-code request to and from a flat XML document whose root is
 * setadvancedsharecode and whose children are the request's fields. Each field becomes one child
 * element, and the shareforuserid list becomes one repeated element per entry. Two writers produce
 * the same element names in the same order, one for a cursor-style XMLStreamWriter and one for an
 * event-style XMLEventWriter. The reader walks an event stream back into a new request object. Two
 * nested adapters connect these static methods to the HTTP client's request and model interfaces,
 * so callers can send a request or parse one without calling the methods directly.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SetAdvancedShareCodeRequestStaxUtil implements XMLStreamConstants{
    /**
     * Writes a complete document, from the declaration to the closing root tag, so the writer must
     * not already be inside an open document. Only non-null fields are written, each as a child
     * element whose text comes from APIUtils.toString, and they always appear in the fixed order
     * used below.
     */
    public static void writeToXMLStream(SetAdvancedShareCodeRequest model,XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setadvancedsharecode");
        // A null field writes no element at all rather than an empty one, so the reader later sees
        // it as absent and keeps its own default for it.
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
        if (model.getIsfolder() != null) {
            xmlsw.writeStartElement("isfolder");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
            xmlsw.writeEndElement();
        }
        if (model.getEntryid() != null) {
            xmlsw.writeStartElement("entryid");
            xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
            xmlsw.writeEndElement();
        }
        if (model.getClearshare() != null) {
            xmlsw.writeStartElement("clearshare");
            xmlsw.writeCharacters(APIUtils.toString(model.getClearshare()));
            xmlsw.writeEndElement();
        }
        if (model.getClearpassword() != null) {
            xmlsw.writeStartElement("clearpassword");
            xmlsw.writeCharacters(APIUtils.toString(model.getClearpassword()));
            xmlsw.writeEndElement();
        }
        if (model.getClearvalidityduration() != null) {
            xmlsw.writeStartElement("clearvalidityduration");
            xmlsw.writeCharacters(APIUtils.toString(model.getClearvalidityduration()));
            xmlsw.writeEndElement();
        }
        if (model.getReleasequotalimit() != null) {
            xmlsw.writeStartElement("releasequotalimit");
            xmlsw.writeCharacters(APIUtils.toString(model.getReleasequotalimit()));
            xmlsw.writeEndElement();
        }
        if (model.getPassword() != null) {
            xmlsw.writeStartElement("password");
            xmlsw.writeCharacters(APIUtils.toString(model.getPassword()));
            xmlsw.writeEndElement();
        }
        if (model.getValidityduration() != null) {
            xmlsw.writeStartElement("validityduration");
            xmlsw.writeCharacters(APIUtils.toString(model.getValidityduration()));
            xmlsw.writeEndElement();
        }
        if (model.getIsgroupaware() != null) {
            xmlsw.writeStartElement("isgroupaware");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
            xmlsw.writeEndElement();
        }
        // A null list writes nothing, and an empty list also writes nothing. A list such as
        // ["a","b"] writes two sibling shareforuserid elements in list order.
        if (model.getShareforuserid() != null) {
            for (String value:model.getShareforuserid()) {
				xmlsw.writeStartElement("shareforuserid");
				xmlsw.writeCharacters(APIUtils.toString(value));
				xmlsw.writeEndElement();
            }
        }
        if (model.getFolderquota() != null) {
            xmlsw.writeStartElement("folderquota");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));
            xmlsw.writeEndElement();
        }
        if (model.getClientset() != null) {
            xmlsw.writeStartElement("clientset");
            xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
            xmlsw.writeEndElement();
        }
                 
        // Closes the root element opened above; every child element has already been closed inside
        // its own branch.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Event-based counterpart of writeToXMLStream, with the same null checks, element names and
     * field order, so either writer yields the same element sequence for the same model.
     */
    public static void writeToXMLEvent(SetAdvancedShareCodeRequest model,XMLEventWriter xmlew) throws XMLStreamException {
         
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setadvancedsharecode"));
        if (model.getToken() != null) {
            StaxUtils.writeElementAndContent(xmlew,"token",model.getToken());
        }
        if (model.getScrip() != null) {
            StaxUtils.writeElementAndContent(xmlew,"scrip",model.getScrip());
        }
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if (model.getIsfolder() != null) {
            StaxUtils.writeElementAndContent(xmlew,"isfolder",model.getIsfolder());
        }
        if (model.getEntryid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"entryid",model.getEntryid());
        }
        if (model.getClearshare() != null) {
            StaxUtils.writeElementAndContent(xmlew,"clearshare",model.getClearshare());
        }
        if (model.getClearpassword() != null) {
            StaxUtils.writeElementAndContent(xmlew,"clearpassword",model.getClearpassword());
        }
        if (model.getClearvalidityduration() != null) {
            StaxUtils.writeElementAndContent(xmlew,"clearvalidityduration",model.getClearvalidityduration());
        }
        if (model.getReleasequotalimit() != null) {
            StaxUtils.writeElementAndContent(xmlew,"releasequotalimit",model.getReleasequotalimit());
        }
        if (model.getPassword() != null) {
            StaxUtils.writeElementAndContent(xmlew,"password",model.getPassword());
        }
        if (model.getValidityduration() != null) {
            StaxUtils.writeElementAndContent(xmlew,"validityduration",model.getValidityduration());
        }
        if (model.getIsgroupaware() != null) {
            StaxUtils.writeElementAndContent(xmlew,"isgroupaware",model.getIsgroupaware());
        }
        // As in the stream writer, each list entry becomes its own shareforuserid element.
        if (model.getShareforuserid() != null) {
            for (String value : model.getShareforuserid()) {
                StaxUtils.writeElementAndContent(xmlew,"shareforuserid",value);
            }
        }
        if (model.getFolderquota() != null) {
            StaxUtils.writeElementAndContent(xmlew,"folderquota",model.getFolderquota());
        }
        if (model.getClientset() != null) {
            StaxUtils.writeElementAndContent(xmlew,"clientset",model.getClientset());
        }
                 
        xmlew.add(StaxUtils.createEndElement("setadvancedsharecode"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    /**
     * Reads events until the end tag of the root element or the end of the stream and collects
     * field values into locals, then builds the request from them. Start tags with names not
     * listed here, including the root start tag, are skipped. For a repeated scalar element the
     * last value wins.
     */
    public static SetAdvancedShareCodeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        String _temptoken    = null;
        // scrip starts as "system.new" rather than null, so a document without a scrip element, or
        // with an empty one, still yields that value.
        String _tempscrip    = "system.new";
        String _tempuserid    = null;
        Integer _tempisfolder    = null;
        Long _tempentryid    = null;
        Integer _tempclearshare    = null;
        Integer _tempclearpassword    = null;
        Integer _tempclearvalidityduration    = null;
        Integer _tempreleasequotalimit    = null;
        String _temppassword    = null;
        Long _tempvalidityduration    = null;
        Integer _tempisgroupaware    = null;
        // The list starts empty rather than null, so the built request always holds a list, even
        // when no shareforuserid element appears.
        ArrayList<String> _tempshareforuserid    =
            new ArrayList<>();
        Long _tempfolderquota    = null;
        String _tempclientset    = null;
                     
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each known element consumes the very next event. Only when that event is text is
                // the value taken. For an empty element like <token/> the next event is the end
                // tag, so the field keeps its default.
                if ("token".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("scrip".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempscrip = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("userid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("isfolder".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Numeric fields are parsed directly from the text: <isfolder>1</isfolder>
                        // gives 1. Text with spaces or letters, such as " 1", makes
                        // Integer.parseInt throw NumberFormatException, and that exception leaves
                        // this method.
                        _tempisfolder = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("entryid".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // entryid is parsed as a long, so values beyond the int range, such as
                        // 3000000000, are accepted.
                        _tempentryid = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("clearshare".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclearshare = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("clearpassword".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclearpassword = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("clearvalidityduration".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclearvalidityduration = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("releasequotalimit".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempreleasequotalimit = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("password".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temppassword = next.asCharacters().getData();
                    }
                    continue;
                }
                if ("validityduration".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempvalidityduration = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
                if ("isgroupaware".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisgroupaware = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
					// Unlike the scalar fields, each shareforuserid occurrence is appended, so
					// three elements produce a three-entry list in document order.
					if ("shareforuserid".equals(name) && xmler.hasNext()) {
						XMLEvent next = xmler.nextEvent();
						if (next.isCharacters()) {
							_tempshareforuserid.add(next.asCharacters().getData());
						}
						continue;
					}
                if ("folderquota".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfolderquota = Long.parseLong(next.asCharacters().getData());
                    }
                    continue;
                }
                // This last branch has no continue, but nothing follows it inside the loop, so
                // control returns to the loop just as the others do.
                if ("clientset".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempclientset = next.asCharacters().getData();
                    }
                }
            } else if (e.getEventType() == 2 && "setadvancedsharecode".equals(e.asEndElement().getName().getLocalPart())) {
                // The end-event check compares the event type with 2, which is
                // XMLStreamConstants.END_ELEMENT, and matches only the root's end tag. Child end
                // tags are skipped instead, so reading stops right after the root, and any events
                // after it stay unread in the reader.
                break;
            }
        }
        // Arguments are passed in the same order the fields are declared above, which must match
        // the order of the request constructor's parameters.
        return new SetAdvancedShareCodeRequest(_temptoken ,_tempscrip ,_tempuserid ,_tempisfolder ,_tempentryid ,_tempclearshare ,_tempclearpassword ,_tempclearvalidityduration ,_tempreleasequotalimit ,_temppassword ,_tempvalidityduration ,_tempisgroupaware ,_tempshareforuserid ,_tempfolderquota ,_tempclientset  );
    }
    /**
     * Adapter that carries one request for the HTTP client and serializes it with whichever writer
     * style the client supplies.
     */
    public static class SetAdvancedShareCodeRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        SetAdvancedShareCodeRequest req;
        public SetAdvancedShareCodeRequestStaxRequest(SetAdvancedShareCodeRequest req) {
            this.req = req;
        }
        
        /**
         * Delegates to the stream writer, so the full document including its declaration is
         * written on each call.
         */
        public void sendToXMLStream(XMLStreamWriter xmlsw)throws XMLStreamException{
            SetAdvancedShareCodeRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        public void writeToXMLEvent(XMLEventWriter xmlew)throws XMLStreamException{
            SetAdvancedShareCodeRequestStaxUtil.writeToXMLEvent(req, xmlew);
        } 
    }
    /**
     * Parse-side adapter: the client feeds it an event reader, and the parsed request is then read
     * with getModel.
     */
    public static class SetAdvancedShareCodeRequestStaxModel implements StaxRequestModel {
        private SetAdvancedShareCodeRequest model;
        @Override
        public void readXMLEvent(XMLEventReader xmler)throws XMLStreamException{
            // Each call replaces the previously held model with a newly parsed one.
            model = SetAdvancedShareCodeRequestStaxUtil.readFromXMLEvent(xmler);
        }
        /**
         * Returns null until readXMLEvent has completed.
         */
        public SetAdvancedShareCodeRequest getModel(){
            return model;
        }
                
    }
    
}
