/*
 * Converts NewRegisterUserRequest to and from XML under a newregisteruser root element using StAX.
 * readFromXMLEvent pulls events up to the closing root tag and fills the bean from its child
 * elements, while writeToXMLStream and writeToXMLEvent produce the same layout through a cursor
 * writer or an event writer. Two nested adapters connect these methods to the HTTP layer: the
 * StaxModel parses an incoming body into a bean, and the StaxRequest serialises a bean it was
 * given. Both writers leave out null string fields but always emit time and immediatemode, and the
 * reader keeps its defaults for any element that is absent.
 */
package com.zallenor.api.serviceportal;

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
 * Implements XMLStreamConstants only so START_ELEMENT and END_ELEMENT can be used unqualified; the
 * class holds no state and has only static methods.
 */
public class NewRegisterUserRequestStaxUtil implements XMLStreamConstants {


    /**
     * Scans forward from the reader's current position. Each recognised child takes its value from
     * the one event right after its start tag, and only if that event is character data. An empty
     * element such as <email/> is followed directly by an end event, so email stays null. Unknown
     * elements are passed over. The loop ends at the first newregisteruser end tag or when events
     * run out, so a stream cut short still returns a bean holding whatever was read plus defaults.
     */
    public static NewRegisterUserRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        //temps
        String _templanguage =  "en_US";
        long _temptime =  0;
        String _tempprovision =  null;
        String _temphashpwd =  null;
        String _tempemail =  null;
        String _tempuserid =  null;
        String _tempisnewssubscribed =  null;
        int _tempimmediatemode =  0;


        for(; xmler.hasNext();){
            XMLEvent e = xmler.nextEvent();
            int eventtype = e.getEventType();
            // Depth is not tracked: a matching local name is accepted at any nesting level, and if
            // an element appears twice the later value overwrites the earlier one.
            if(eventtype == START_ELEMENT){
                // Only the local part is compared, so a namespace prefix or URI on the element
                // does not affect matching.
                String name = e.asStartElement().getName().getLocalPart();
                if("language".equals(name)){
                    if(xmler.hasNext()){
                        // Consuming the text event here means the outer loop next sees this
                        // element's end tag, which does not match the root name and is passed
                        // over.
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _templanguage = data;
                        }
                    }
                }else if("time".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            // Long.parseLong does no trimming: "1700" gives 1700L, but " 1700"
                            // throws NumberFormatException. That exception is unchecked and leaves
                            // this method directly, so no bean is returned.
                            _temptime = Long.parseLong(data);
                        }
                    }
                }else if("provision".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _tempprovision = data;
                        }
                    }
                }else if("hashpwd".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _temphashpwd = data;
                        }
                    }
                }else if("email".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _tempemail = data;
                        }
                    }
                }else if("userid".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _tempuserid = data;
                        }
                    }
                }else if("isnewssubscribed".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            _tempisnewssubscribed = data;
                        }
                    }
                }else if("immediatemode".equals(name)){
                    if(xmler.hasNext()){
                        XMLEvent next = xmler.nextEvent();
                        if(next.isCharacters()){
                            String data = next.asCharacters().getData();
                            // Same rule as time: "1" gives 1, and any text Integer.parseInt
                            // rejects ends the read with NumberFormatException.
                            _tempimmediatemode = Integer.parseInt(data);
                        }
                    }
                }
            }else if(eventtype == END_ELEMENT){
                String name = e.asEndElement().getName().getLocalPart();
                // Breaking here leaves the reader just past the root end tag, so events after this
                // object stay unread for the caller.
                if("newregisteruser".equals(name)){
                    break;
                }
            }
        }

        // Arguments must follow the constructor's parameter order; six of them are Strings, so
        // swapping two would still compile but put values into the wrong fields.
        return new NewRegisterUserRequest(
                _templanguage,
          _temptime,
          _tempprovision,
          _temphashpwd,
          _tempemail,
          _tempuserid,
          _tempisnewssubscribed,
          _tempimmediatemode);
    }
    /**
     * Writes a whole document: prolog, root, children, root end, document end. For a bean with
     * default language and only email "a@b" set, the output is
     * <newregisteruser><language>en_US</language><time>0</time><email>a@b</email><immediatemode>0</immediatemode></newregisteruser>.
     * The writer is neither flushed nor closed here.
     */
    public static void writeToXMLStream(NewRegisterUserRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
        // The prolog declares utf-8; the writer must be set up to encode its output the same way
        // for that declaration to be accurate.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("newregisteruser");
        if(model.getLanguage() != null){
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        }
        // No null check, since time is a primitive; immediatemode below is handled the same way.
        xmlsw.writeStartElement("time");
        xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
        xmlsw.writeEndElement();
        if(model.getProvision() != null){
            xmlsw.writeStartElement("provision");
            xmlsw.writeCharacters(APIUtils.toString(model.getProvision()));
            xmlsw.writeEndElement();
        }
        if(model.getHashpwd() != null){
            xmlsw.writeStartElement("hashpwd");
            xmlsw.writeCharacters(APIUtils.toString(model.getHashpwd()));
            xmlsw.writeEndElement();
        }
        if(model.getEmail() != null){
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        if(model.getUserid() != null){
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if(model.getIsnewssubscribed() != null){
            xmlsw.writeStartElement("isnewssubscribed");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsnewssubscribed()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("immediatemode");
        xmlsw.writeCharacters(APIUtils.toString(model.getImmediatemode()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    /**
     * Produces the same elements in the same order as writeToXMLStream, but as events; when a
     * field is added or dropped, both writers and the reader have to change together.
     */
    public static void writeToXMLEvent(NewRegisterUserRequest model, XMLEventWriter xmlew) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("newregisteruser"));
        if(model.getLanguage() != null){
            StaxUtils.writeElementAndContent(xmlew,"language",model.getLanguage());
        }
        StaxUtils.writeElementAndContent(xmlew,"time",model.getTime()	);
        if(model.getProvision() != null){
            StaxUtils.writeElementAndContent(xmlew,"provision",model.getProvision());
        }
        if(model.getHashpwd() != null){
            StaxUtils.writeElementAndContent(xmlew,"hashpwd",model.getHashpwd());
        }
        if(model.getEmail() != null){
            StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
        }
        if(model.getUserid() != null){
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if(model.getIsnewssubscribed() != null){
            StaxUtils.writeElementAndContent(xmlew,"isnewssubscribed",model.getIsnewssubscribed());
        }
        StaxUtils.writeElementAndContent(xmlew,"immediatemode",model.getImmediatemode());
        xmlew.add(StaxUtils.createEndElement("newregisteruser"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    //input model
    public static class NewRegisterUserRequestStaxModel implements StaxRequestModel {
        private NewRegisterUserRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = NewRegisterUserRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public NewRegisterUserRequest getModel(){
            return model;
        }
    }

    /**
     * Sending side: keeps the bean reference it was given, not a copy, so changes made to req
     * before sending show up in the output. Both write methods delegate to the static writers
     * above.
     */
    public static class NewRegisterUserRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        NewRegisterUserRequest req;
        public NewRegisterUserRequestStaxRequest(NewRegisterUserRequest req){
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            NewRegisterUserRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            NewRegisterUserRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }
}
