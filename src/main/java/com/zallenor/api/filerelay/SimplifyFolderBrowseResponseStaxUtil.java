/*
 * Converts a SimplifyFolderBrowseResponse to and from XML whose root element is "browse", using
 * StAX. Reading collects scalar children into locals and hands each "page", "folder" and "file"
 * element to the matching StaxUtil reader on the same event reader. It builds the response after
 * the closing "browse" tag. The writers emit status first and unconditionally, then the other
 * fields in a fixed order, with nested objects written by the same helper classes. The nested
 * classes plug these methods into the HTTP client's response reading and into a response model
 * that writes itself.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SimplifyFolderBrowseResponseStaxUtil implements XMLStreamConstants {     
     
    
    /** * Read a SimplifyFolderBrowseResponse from a StAX event reader. * * @param xmler StAX XMLEventReader * @return SimplifyFolderBrowseResponse * @exception XMLStreamException */
     public static SimplifyFolderBrowseResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {         
         SimplifyFolderBrowseResponse model = null; 
         // These are the defaults for absent elements: status is 0, the scalars are null, and the
         // two lists start empty but never null.
         int _tempstatus = 0;
         String _templogmessage = null;
         String _tempscrip = null;
         String _temprawfoldername = null;
         Long _tempparent = null;
         Long _temprootfolderid = null;
         SimplifyPage _temppage = null;
         LinkedList<SimplifyFolder> _tempfolders = new LinkedList<SimplifyFolder>();
         LinkedList<SimplifyFile> _tempfiles = new LinkedList<SimplifyFile>();
         String _tempowner = null;
                 
         
         while (xmler.hasNext()) { 
             XMLEvent e = xmler.nextEvent();
             // Any start tag this loop sees with a recognised local name is handled whatever its
             // depth, and unrecognised ones are skipped.
             if(e.getEventType() == START_ELEMENT) {
                 String name = e.asStartElement().getName().getLocalPart();
                 
     
             if("status".equals(name) && xmler.hasNext()){ 
                 // As in the other scalar branches, only the event right after the start tag is
                 // read. An empty status element leaves status at 0, and non-numeric text makes
                 // Integer.parseInt throw NumberFormatException.
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempstatus =  Integer.parseInt(next.asCharacters().getData());
                 }  
             }else if("logmessage".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _templogmessage = next.asCharacters().getData();
                 }  
             }else if("scrip".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempscrip = next.asCharacters().getData();
                 }  
             }else if("rawfoldername".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _temprawfoldername = next.asCharacters().getData();
                 }  
             }else if("parent".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 // Long.parseLong accepts values up to 9223372036854775807, and larger or
                 // non-numeric text throws an unchecked NumberFormatException.
                 _tempparent =  Long.parseLong(next.asCharacters().getData());
                 }  
             }else if("rootfolderid".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _temprootfolderid =  Long.parseLong(next.asCharacters().getData());
                 }  
             }else if("page".equals(name) && xmler.hasNext()){ 
                 // The nested reader continues from the event just after the "page" start tag on
                 // the shared reader. It sees the page's children but not its start tag, and this
                 // loop resumes with whatever event that reader leaves next.
                 _temppage = SimplifyPageStaxUtil.readFromXMLEvent(xmler);
             }else if("folder".equals(name) && xmler.hasNext()){ 
                 // Each "folder" element appends one entry in document order, so three folder
                 // elements give a three-item list. A repeated "page" element, by contrast,
                 // replaces the earlier one.
                 _tempfolders.add(SimplifyFolderStaxUtil.readFromXMLEvent(xmler));
             }else if("file".equals(name) && xmler.hasNext()){ 
                 _tempfiles.add(SimplifyFileStaxUtil.readFromXMLEvent(xmler));
             }else if("owner".equals(name) && xmler.hasNext()){ 
                 XMLEvent next = xmler.nextEvent();
                 if(next.isCharacters()) { 
                 _tempowner = next.asCharacters().getData();
                 }  
             } 
             }else if(e.getEventType() == END_ELEMENT) {                 
                 String name = e.asEndElement().getName().getLocalPart(); 
                 
                 // Stopping on the "browse" end tag leaves the reader positioned after the
                 // response for any caller that reads on.
                 if("browse".equals(name)) {
                     break;
                 }
                 
             }
 
         } 

         // The response is built even when no "browse" tag was found, in which case it carries
         // only the defaults.
         model = new SimplifyFolderBrowseResponse(_tempstatus, _templogmessage, _tempscrip, _temprawfoldername, _tempparent, _temprootfolderid, _temppage, _tempfolders, _tempfiles, _tempowner);
                  
                  
         return model; 
     } 
    /** * Write SimplifyFolderBrowseResponse to a StAX XML Stream writer * * @param model SimplifyFolderBrowseResponse * @param xmlsw StAX XMLStreamWriter * @exception XMLStreamException */
     public static void writeToXMLStream(SimplifyFolderBrowseResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
         // Writes a full document with its own XML declaration rather than a fragment.
         xmlsw.writeStartDocument("utf-8", "1.0");         
             xmlsw.writeStartElement("browse"); 
            // Status is a primitive int, so it is written with no null check and always appears
            // first.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(APIUtils.toString(model.getStatus())); 
            xmlsw.writeEndElement();
        if(model.getLogmessage() != null) {
            xmlsw.writeStartElement("logmessage");
            xmlsw.writeCharacters(APIUtils.toString(model.getLogmessage()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getScrip() != null) {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getRawfoldername() != null) {
            xmlsw.writeStartElement("rawfoldername");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfoldername()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getParent() != null) {
            xmlsw.writeStartElement("parent");
            xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getRootfolderid() != null) {
            xmlsw.writeStartElement("rootfolderid");
            xmlsw.writeCharacters(APIUtils.toString(model.getRootfolderid()));
            xmlsw.writeEndElement();
        } 
        
        if(model.getPage() != null) {
            // Delegated to SimplifyPageStaxUtil on the same writer, after the scalar fields and
            // before the folders.
            SimplifyPageStaxUtil.writeToXMLStream(model.getPage(), xmlsw);
        } 
        
        // A null list and an empty list both write nothing, and reading back always yields an
        // empty list, so the two cannot be told apart after a round trip.
        if(model.getFolders() != null) {
            for(SimplifyFolder refmodel : model.getFolders()) {
                SimplifyFolderStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        } 
        
        if(model.getFiles() != null) {
            for(SimplifyFile refmodel : model.getFiles()) {
                SimplifyFileStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        } 
        
        if(model.getOwner() != null) {
            xmlsw.writeStartElement("owner");
            xmlsw.writeCharacters(APIUtils.toString(model.getOwner()));
            xmlsw.writeEndElement();
        } 
             // Closes "browse", the end tag the reader stops on.
             xmlsw.writeEndElement(); 
        xmlsw.writeEndDocument(); 
     } 
     
    /** * Write SimplifyFolderBrowseResponse to a StAX XML Event writer * * @param model SimplifyFolderBrowseResponse * @param xmlew StAX XMLEventWriter * @exception XMLStreamException */
     public static void writeToXMLEvent(SimplifyFolderBrowseResponse model, XMLEventWriter xmlew) throws XMLStreamException {         
         xmlew.add(StaxUtils.createStartDocument());         
             xmlew.add(StaxUtils.createStartElement("browse")); 
        // Mirrors writeToXMLStream element for element through the event API, so both writers
        // produce input that readFromXMLEvent accepts.
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        
        if(model.getLogmessage() != null) {
        StaxUtils.writeElementAndContent(xmlew, "logmessage", model.getLogmessage());
        } 
        
        if(model.getScrip() != null) {
        StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        } 
        
        if(model.getRawfoldername() != null) {
        StaxUtils.writeElementAndContent(xmlew, "rawfoldername", model.getRawfoldername());
        } 
        
        if(model.getParent() != null) {
        StaxUtils.writeElementAndContent(xmlew, "parent", model.getParent());
        } 
        
        if(model.getRootfolderid() != null) {
        StaxUtils.writeElementAndContent(xmlew, "rootfolderid", model.getRootfolderid());
        } 
        
        if(model.getPage() != null) {
        SimplifyPageStaxUtil.writeToXMLEvent(model.getPage(), xmlew);
        } 
        
        if(model.getFolders() != null) {
            for(SimplifyFolder refmodel : model.getFolders()) {
                SimplifyFolderStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        } 
        
        if(model.getFiles() != null) {
            for(SimplifyFile refmodel : model.getFiles()) {
                SimplifyFileStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        } 
        
        if(model.getOwner() != null) {
        StaxUtils.writeElementAndContent(xmlew, "owner", model.getOwner());
        } 
        xmlew.add(StaxUtils.createEndElement("browse")); 
        xmlew.add(StaxUtils.createEndDocument());
       
     } 
 
    
    /**
     * Used by the HTTP client to parse a response body, and rsp stays null until readFromXMLEvent
     * has run.
     */
    public static class SimplifyFolderBrowseResponseStaxResponse extends HttpClienletStaxResponse {
        SimplifyFolderBrowseResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            this.rsp = SimplifyFolderBrowseResponseStaxUtil.readFromXMLEvent(xmler);
        }

        public SimplifyFolderBrowseResponse getResponse() {
            return this.rsp;
        }
        
    }
    
    
    /**
     * Wraps an already-built response and writes it through whichever StAX writer the caller
     * supplies.
     */
    public static class SimplifyFolderBrowseResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {        
        private SimplifyFolderBrowseResponse model;

        /**
         * The model must be non-null before either write method is called, because both writers
         * call its getters directly.
         */
        public SimplifyFolderBrowseResponseStaxModel(SimplifyFolderBrowseResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            // Delegates to the stream writer, whose output includes the XML declaration and the
            // closing "browse" tag.
            SimplifyFolderBrowseResponseStaxUtil.writeToXMLStream(this.model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            SimplifyFolderBrowseResponseStaxUtil.writeToXMLEvent(this.model, xmlew);
        }
        
    }
     
    
}
