/*
 * Converts a SimplifyFolderBrowseRequest to and from XML whose root element is "browse", using
 * StAX. readFromXMLEvent walks events until the closing "browse" tag, keeps the text of each known
 * child element in locals, and builds the request once at the end. The two writers emit the same
 * children in the same order and skip null fields, except sortby and sortdirection, which are
 * always written. The nested request class lets the HTTP client send a request through either
 * writer, and the nested model class fills itself through the reader.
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

public class SimplifyFolderBrowseRequestStaxUtil implements XMLStreamConstants {     
     
    
    /** * Read a SimplifyFolderBrowseRequest from a StAX event reader. * * @param xmler StAX XMLEventReader * @return SimplifyFolderBrowseRequest * @exception XMLStreamException */
     public static SimplifyFolderBrowseRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {         
         SimplifyFolderBrowseRequest model = null; 
         // These are the values used when an element is missing: scrip starts as "system.new",
         // sortby as 1 and sortdirection as 0, and every other field stays null.
         String _temptoken = null;
         String _tempscrip = "system.new";
         String _templanguage = null;
         String _tempuserid = null;
         String _tempfolderid = null;
         String _temptype = null;
         Integer _temppageno = null;
         Integer _temppagesize = null;
         int _tempsortby = 1;
         int _tempsortdirection = 0;
                 
         
         // Events are consumed until the stream ends or a "browse" end tag is seen. Elements are
         // matched by local name only, so any prefix is ignored, and unrecognised elements are
         // stepped over without error.
         while (xmler.hasNext()) { 
             XMLEvent e = xmler.nextEvent();
             if(e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 
     
             // Every branch checks hasNext before taking the following event, so a start tag that
             // is the last event in the stream matches no branch and leaves the field at its
             // default.
             if("token".equals(name) && xmler.hasNext()){ 
                 // Only the single event right after the start tag is examined. An empty token
                 // element produces an end tag there, so the field keeps its default. If the text
                 // arrives as several character events, only the first is kept.
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _temptoken = next.asCharacters().getData();
                 }  
             }else if("scrip".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempscrip = next.asCharacters().getData();
                 }  
             }else if("language".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _templanguage = next.asCharacters().getData();
                 }  
             }else if("userid".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempuserid = next.asCharacters().getData();
                 }  
             }else if("folderid".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempfolderid = next.asCharacters().getData();
                 }  
             }else if("type".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _temptype = next.asCharacters().getData();
                 }  
             }else if("pageno".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 // Integer.parseInt rejects blank, padded or out-of-range text, for example " 2 "
                 // or "2147483648", with an unchecked NumberFormatException rather than an
                 // XMLStreamException.
                 _temppageno =  Integer.parseInt(next.asCharacters().getData());
                 }  
             }else if("pagesize".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _temppagesize =  Integer.parseInt(next.asCharacters().getData());
                 }  
             }else if("sortby".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 // Unlike pageno and pagesize, the result lands in a primitive int, so a missing
                 // sortby leaves 1 rather than null.
                 _tempsortby =  Integer.parseInt(next.asCharacters().getData());
                 }  
             }else if("sortdirection".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempsortdirection =  Integer.parseInt(next.asCharacters().getData());
                 }  
             } 
             }else if(e.getEventType() == END_ELEMENT) {                 
                 String name = e.asEndElement().getName().getLocalPart(); 
                 
                 // Stopping here leaves the reader just past the "browse" end tag, so a caller can
                 // keep reading events that follow the request.
                 if("browse".equals(name)) {
                     break;
                 }
                 
             }
 
         } 

         // The request is built even if no "browse" element was ever seen, so an empty stream
         // gives a request holding only the defaults above.
         model = new SimplifyFolderBrowseRequest(_temptoken, _tempscrip, _templanguage, _tempuserid, _tempfolderid, _temptype, _temppageno, _temppagesize, _tempsortby, _tempsortdirection);
                  
                  
         return model; 
     } 
    /** * Write SimplifyFolderBrowseRequest to a StAX XML Stream writer * * @param model SimplifyFolderBrowseRequest * @param xmlsw StAX XMLStreamWriter * @exception XMLStreamException */
     public static void writeToXMLStream(SimplifyFolderBrowseRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
         // Each call produces a whole document with its own XML declaration rather than a
         // fragment.
         xmlsw.writeStartDocument("utf-8", "1.0");         
             xmlsw.writeStartElement("browse"); 
        // Null fields are left out entirely, so on reading back they take the reader's defaults.
        // For example, a request whose scrip is null comes back with scrip "system.new".
        if(model.getToken() != null) {
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getLanguage() != null) {
            xmlsw.writeStartElement("language");
            xmlsw.writeCharacters(APIUtils.toString(model.getLanguage()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getFolderid() != null) {
            xmlsw.writeStartElement("folderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderid()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getType() != null) {
            xmlsw.writeStartElement("type");
            xmlsw.writeCharacters(APIUtils.toString(model.getType()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getPageno() != null) {
            xmlsw.writeStartElement("pageno");
            xmlsw.writeCharacters(APIUtils.toString(model.getPageno()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getPagesize() != null) {
            xmlsw.writeStartElement("pagesize");
            xmlsw.writeCharacters(APIUtils.toString(model.getPagesize()));
            xmlsw.writeEndElement();
        } 
            // sortby and sortdirection have no null check and are always present in the output.
            xmlsw.writeStartElement("sortby");
            xmlsw.writeCharacters(APIUtils.toString(model.getSortby())); 
            xmlsw.writeEndElement();
            xmlsw.writeStartElement("sortdirection");
            xmlsw.writeCharacters(APIUtils.toString(model.getSortdirection())); 
            xmlsw.writeEndElement();
             // Closes "browse", the end tag the reader stops on.
             xmlsw.writeEndElement(); 
        xmlsw.writeEndDocument(); 
     } 
     
    /** * Write SimplifyFolderBrowseRequest to a StAX XML Event writer * * @param model SimplifyFolderBrowseRequest * @param xmlew StAX XMLEventWriter * @exception XMLStreamException */
     public static void writeToXMLEvent(SimplifyFolderBrowseRequest model, XMLEventWriter xmlew) throws XMLStreamException {         
         // Produces the same element sequence as writeToXMLStream through the event API, so output
         // from either writer can be parsed by readFromXMLEvent.
         xmlew.add(StaxUtils.createStartDocument());         
             xmlew.add(StaxUtils.createStartElement("browse")); 
        if(model.getToken() != null) {
        StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
        } 
        
        if(model.getScrip() != null) {
        StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        } 
        
        if(model.getLanguage() != null) {
        StaxUtils.writeElementAndContent(xmlew, "language", model.getLanguage());
        } 
        
        if(model.getUserid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        } 
        
        if(model.getFolderid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "folderid", model.getFolderid());
        } 
        
        if(model.getType() != null) {
        StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
        } 
        
        if(model.getPageno() != null) {
        StaxUtils.writeElementAndContent(xmlew, "pageno", model.getPageno());
        } 
        
        if(model.getPagesize() != null) {
        StaxUtils.writeElementAndContent(xmlew, "pagesize", model.getPagesize());
        } 
        
        StaxUtils.writeElementAndContent(xmlew, "sortby", model.getSortby());
        
        StaxUtils.writeElementAndContent(xmlew, "sortdirection", model.getSortdirection());
        xmlew.add(StaxUtils.createEndElement("browse")); 
        xmlew.add(StaxUtils.createEndDocument());
       
     } 
 
    
    /**
     * Lets the HTTP client serialise a request through either a stream writer or an event writer.
     * Both paths end in the static writers above.
     */
    public static class SimplifyFolderBrowseRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
        /**
         * The request is held by reference, so changes made to it after construction but before
         * sending appear in the output.
         */
        SimplifyFolderBrowseRequest req;
        public SimplifyFolderBrowseRequestStaxRequest(SimplifyFolderBrowseRequest req) {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            SimplifyFolderBrowseRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }

        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SimplifyFolderBrowseRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
        
    }
    
    
    public static class SimplifyFolderBrowseRequestStaxModel implements StaxRequestModel {        
        /**
         * Null until readXMLEvent has run, and getModel returns that null if it is called first.
         */
        private SimplifyFolderBrowseRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.model = SimplifyFolderBrowseRequestStaxUtil.readFromXMLEvent(xmler);
        }

        public SimplifyFolderBrowseRequest getModel() {
            return this.model;
        }
        
    }
     
    
}
