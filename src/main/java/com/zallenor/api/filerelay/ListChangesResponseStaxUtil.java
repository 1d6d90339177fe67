/*
 * Converts a ListChangesResponse to and from a listchanges XML document with StAX, using repeated
 * folder and file children. Reading walks events until the closing listchanges tag, hands each
 * folder or file start tag to the matching nested converter, and collects the results. Writing
 * emits status first, then every folder, every file, the optional millisecond values and rebuild
 * last. Two nested classes adapt these methods to the client response interface for receiving and
 * to the response model interfaces for sending.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListChangesResponseStaxUtil implements XMLStreamConstants{
    
    /**
     * Folder and file elements may repeat and are gathered in document order, while a repeated
     * simple value keeps its last occurrence. As in the request reader, only the event right after
     * a start tag is taken as the value. An empty element therefore keeps its default, and
     * unparsable numbers throw NumberFormatException.
     */
    public static ListChangesResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
        int _tempstatus = 0;
        // Both lists start empty rather than null, so a parsed response never has null lists; with
        // no folder elements the folder list is simply empty.
        ArrayList<ListChangesFolder> _tempfolder = new ArrayList<ListChangesFolder>();
        ArrayList<ListChangesFile> _tempfile = new ArrayList<ListChangesFile>();
        Long _tempfolderlastchangedmillisinthisrequest = null;
        Long _tempfilelastchangedmillisinthisrequest = null;
        boolean _temprebuild = false;
        XMLEvent e;
        while(xmler.hasNext()) {
            e=xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if("folder".equals(name) && xmler.hasNext()){
                    // The nested reader gets the event reader positioned just after the folder
                    // start tag and consumes from there. Whatever it leaves unread is seen by this
                    // loop next.
                    _tempfolder.add(ListChangesFolderStaxUtil.readFromXMLEvent(xmler));
                } else if("file".equals(name) && xmler.hasNext()){
                    _tempfile.add(ListChangesFileStaxUtil.readFromXMLEvent(xmler));
                } else if("folderlastchangedmillisinthisrequest".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempfolderlastchangedmillisinthisrequest = Long.parseLong(next.asCharacters().getData());
                    }
                } else if("filelastchangedmillisinthisrequest".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        _tempfilelastchangedmillisinthisrequest = Long.parseLong(next.asCharacters().getData());
                    }
                } else if("rebuild".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters()) {
                        // With no rebuild element the flag stays false.
                        _temprebuild = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            } else if (e.getEventType() == END_ELEMENT) {
                // Ends at the closing listchanges tag or when the stream runs out, whichever comes
                // first.
                if ("listchanges".equals(e.asEndElement().getName().getLocalPart())) {
                    break;
                }
            }
        }
        return new ListChangesResponse(_tempstatus,_tempfolder,_tempfile,_tempfolderlastchangedmillisinthisrequest,_tempfilelastchangedmillisinthisrequest,_temprebuild);
    }
    
    /**
     * Writes a whole document. Null lists and null millisecond values are left out, but status and
     * rebuild are always present, so even a default response carries both elements.
     */
    public static void writeToXMLStream(ListChangesResponse model, XMLStreamWriter xmlsw) throws XMLStreamException{
        xmlsw.writeStartDocument("utf-8","1.0"); 
        xmlsw.writeStartElement("listchanges");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if ( model.getFolder() != null ) {
            // Each folder is written by its own converter inside listchanges in list order, which
            // is the order the reader rebuilds.
            for ( ListChangesFolder refmodel : model.getFolder()) {
                ListChangesFolderStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        if ( model.getFile() != null ) {
            for ( ListChangesFile refmodel : model.getFile()) {
                ListChangesFileStaxUtil.writeToXMLStream(refmodel, xmlsw);
            }
        }
        if ( model.getFolderlastchangedmillisinthisrequest() != null ) {
            xmlsw.writeStartElement("folderlastchangedmillisinthisrequest");
            xmlsw.writeCharacters(APIUtils.toString(model.getFolderlastchangedmillisinthisrequest()));
            xmlsw.writeEndElement();
        }
        if ( model.getFilelastchangedmillisinthisrequest() != null ) {
            xmlsw.writeStartElement("filelastchangedmillisinthisrequest");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilelastchangedmillisinthisrequest()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeStartElement("rebuild");
        xmlsw.writeCharacters(APIUtils.toString(model.getRebuild()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement(); 
        xmlsw.writeEndDocument();
    }
    
    /**
     * Must emit the same sequence as writeToXMLStream, because output from either writer is read
     * back through readFromXMLEvent.
     */
    public static void writeToXMLEvent(ListChangesResponse model, XMLEventWriter xmlew) throws XMLStreamException{
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("listchanges"));
        StaxUtils.writeElementAndContent(xmlew,"status",model.getStatus());
        if ( model.getFolder() != null ) {
            for ( ListChangesFolder refmodel : model.getFolder()) {
                ListChangesFolderStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if ( model.getFile() != null ) {
            for ( ListChangesFile refmodel : model.getFile()) {
                ListChangesFileStaxUtil.writeToXMLEvent(refmodel, xmlew);
            }
        }
        if ( model.getFolderlastchangedmillisinthisrequest() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"folderlastchangedmillisinthisrequest",model.getFolderlastchangedmillisinthisrequest());
        }
        if ( model.getFilelastchangedmillisinthisrequest() != null ) {
            StaxUtils.writeElementAndContent(xmlew,"filelastchangedmillisinthisrequest",model.getFilelastchangedmillisinthisrequest());
        }
        StaxUtils.writeElementAndContent(xmlew,"rebuild",model.getRebuild());
        xmlew.add(StaxUtils.createEndElement("listchanges"));
        xmlew.add(StaxUtils.createEndDocument());
    }
    
    /**
     * rsp stays null until the client has called readFromXMLEvent, so getResponse is only
     * meaningful after that.
     */
    public static class ListChangesResponseStaxResponse extends HttpClienletStaxResponse{
        ListChangesResponse rsp;

        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
            rsp = ListChangesResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public ListChangesResponse getResponse(){
            return rsp;
        }
    }
    
    /**
     * Wraps a finished response for sending, keeping it by reference, and lets the caller choose
     * stream or event output.
     */
    public static class ListChangesResponseStaxModel implements StaxResponseModel,StaxEventResponseModel{
       private ListChangesResponse model;
       
       public ListChangesResponseStaxModel(ListChangesResponse model){
           this.model = model;
       }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            ListChangesResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            ListChangesResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }
}
