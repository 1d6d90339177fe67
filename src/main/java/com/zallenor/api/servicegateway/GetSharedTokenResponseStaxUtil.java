/*
 * Converts a GetSharedTokenResponse to and from XML whose root element is named aaa. The root
 * holds a status element followed by one element per non-null string field. The static reader and
 * the two static writers carry the element names and their order. The nested model class passes a
 * response to the writers, and the nested response class keeps what the reader returns. Renaming
 * the root or any child element means changing the reader and both writers together, or output
 * from one will no longer parse in the other.
 */
package com.zallenor.api.servicegateway;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamReader;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetSharedTokenResponseStaxUtil implements XMLStreamConstants {
    
    /**
     * Write-only wrapper: the same response can be written through the stream API or the event
     * API, and both calls read it without changing it.
     */
    public static class GetSharedTokenResponseStaxModel implements StaxResponseModel, StaxEventResponseModel{
        
       private GetSharedTokenResponse model;

        public GetSharedTokenResponseStaxModel(GetSharedTokenResponse model) {
            this.model = model;
        }

        @Override
        public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            GetSharedTokenResponseStaxUtil.writeToXMLStream(model, xmlsw);
        }

        @Override
        public void writeXMLEvent(XMLEventWriter xmlsw) throws XMLStreamException {
            GetSharedTokenResponseStaxUtil.writeToXMLEvent(model, xmlsw);
        }
    }

   
    /**
     * Read side used by the HTTP client: readFromXMLEvent fills rsp, and getResponse returns null
     * before that call.
     */
    public static class GetSharedTokenResponseStaxResponse extends HttpClienletStaxResponse{
        
        GetSharedTokenResponse rsp;
        
        @Override
        public void readFromXMLEvent(XMLEventReader xmler) throws  XMLStreamException {
            rsp = GetSharedTokenResponseStaxUtil.readFromXMLEvent(xmler);
        }
        
        public GetSharedTokenResponse getResponse(){
            return rsp;
        }
    }

    /**
     * Reads events until the closing aaa tag or the end of input. For each known start tag it
     * stores the text of the first characters event that follows, and it skips any other element.
     * Each field keeps its default when its element is missing: status 0 and null for every
     * string. For example, <aaa><status>1</status><token>t</token></aaa> gives status 1, token t
     * and null for the other nine strings.
     */
    public static GetSharedTokenResponse readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        String _temptoken =  null;
        String _tempuserid =  null;
        String _tempinforelay =  null;
        String _tempfilerelay =  null;
        String _temprssrelay =  null;
        String _tempcontentrelay =  null;
        String _tempwebrelay =  null;
        String _tempmediarelay =  null;
        String _tempsearchserver =  null;
        String _tempjobrelay =  null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            // Only start tags with a known local name are acted on, and namespaces are ignored
            // because only getLocalPart is compared. If a name repeats, the later element's text
            // overwrites the earlier one.
            if (e.getEventType() == XMLStreamReader.START_ELEMENT) {
                String name = e.asStartElement().getName().getLocalPart();
                // Each branch checks hasNext before calling nextEvent, so a start tag at the very
                // end of the input leaves the field unchanged instead of failing.
                if("status".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    // An empty element such as <token/> is followed by its end tag, not
                    // characters, so the field keeps its default of null instead of becoming an
                    // empty string.
                    if (next.isCharacters()) {
                        // Status text that is not a whole number makes Integer.parseInt throw
                        // NumberFormatException out of this method, and the fields read so far are
                        // lost.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }else if("token".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temptoken =  next.asCharacters().getData();
                    }
                }else if("userid".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempuserid =  next.asCharacters().getData();
                    }
                }else if("inforelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempinforelay =  next.asCharacters().getData();
                    }
                }else if("filerelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempfilerelay =  next.asCharacters().getData();
                    }
                }else if("rssrelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _temprssrelay =  next.asCharacters().getData();
                    }
                }else if("contentrelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempcontentrelay =  next.asCharacters().getData();
                    }
                }else if("webrelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempwebrelay =  next.asCharacters().getData();
                    }
                }else if("mediarelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempmediarelay =  next.asCharacters().getData();
                    }
                }else if("searchserver".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempsearchserver =  next.asCharacters().getData();
                    }
                }else if("jobrelay".equals(name) && xmler.hasNext()){
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempjobrelay =  next.asCharacters().getData();
                    }
                }

            } else if (e.getEventType() == XMLStreamReader.END_ELEMENT) {
                // Only the end of the root aaa stops the loop. End tags of the child elements are
                // passed over, and without a closing aaa the loop runs until the reader has no
                // more events.
                if("aaa".equals(e.asEndElement().getName().getLocalPart())){
                    break;
                }
            }
        }
        // The positions here must match the constructor's parameter order. A swap between two
        // strings would still compile and silently store values in the wrong fields.
        return new GetSharedTokenResponse(_tempstatus , _temptoken , _tempuserid , _tempinforelay , _tempfilerelay , _temprssrelay
                    , _tempcontentrelay , _tempwebrelay , _tempmediarelay , _tempsearchserver , _tempjobrelay);
    }
    
    /**
     * Writes a whole document: the declaration, the aaa root, status and then each non-null string
     * in a fixed order, and finally closes the root and the document. The caller must pass a fresh
     * writer positioned before any other output, because writeStartDocument comes first.
     */
    public static void writeToXMLStream(GetSharedTokenResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("aaa");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();

        // A null field writes no element, and the reader maps that absence back to null. An empty
        // string is written as an element with no text, which the reader also turns into null.
        if(model.getToken()!=null){
            xmlsw.writeStartElement("token");
            xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
            xmlsw.writeEndElement();
        }
        if(model.getUserid()!=null){
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if(model.getInforelay()!=null){
            xmlsw.writeStartElement("inforelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getInforelay()));
            xmlsw.writeEndElement();
        }
        if(model.getFilerelay()!=null){
            xmlsw.writeStartElement("filerelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getFilerelay()));
            xmlsw.writeEndElement();
        }
        if(model.getRssrelay()!=null){
            xmlsw.writeStartElement("rssrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getRssrelay()));
            xmlsw.writeEndElement();
        }
        if(model.getContentrelay()!=null){
            xmlsw.writeStartElement("contentrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getContentrelay()));
            xmlsw.writeEndElement();
        }
        if(model.getWebrelay()!=null){
            xmlsw.writeStartElement("webrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getWebrelay()));
            xmlsw.writeEndElement();
        }
        if(model.getMediarelay()!=null){
            xmlsw.writeStartElement("mediarelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getMediarelay()));
            xmlsw.writeEndElement();
        }
        if(model.getSearchserver()!=null){
            xmlsw.writeStartElement("searchserver");
            xmlsw.writeCharacters(APIUtils.toString(model.getSearchserver()));
            xmlsw.writeEndElement();
        }
        if(model.getJobrelay()!=null){
            xmlsw.writeStartElement("jobrelay");
            xmlsw.writeCharacters(APIUtils.toString(model.getJobrelay()));
            xmlsw.writeEndElement();
        }

        // Closes the aaa root before ending the document. Leaving it out would leave the root open
        // in the output.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    
    /**
     * Event-API counterpart of writeToXMLStream. It writes the same root, the same children and
     * the same skip rule for null fields, so either writer's output parses the same way.
     */
    public static void writeToXMLEvent(GetSharedTokenResponse model, XMLEventWriter xmlsw) throws XMLStreamException {
        xmlsw.add(StaxUtils.createStartDocument());
        xmlsw.add(StaxUtils.createStartElement("aaa"));
        // Status is written even when it is 0, so the reader always finds a status element in
        // output from either writer.
        StaxUtils.writeElementAndContent(xmlsw, "status", model.getStatus());

        if(model.getToken()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "token", model.getToken());
        }
        if(model.getUserid()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "userid", model.getUserid());
        }
        if(model.getInforelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "inforelay", model.getInforelay());
        }
        if(model.getFilerelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "filerelay", model.getFilerelay());
        }
        if(model.getRssrelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "rssrelay", model.getRssrelay());
        }
        if(model.getContentrelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "contentrelay", model.getContentrelay());
        }
        if(model.getWebrelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "webrelay", model.getWebrelay());
        }
        if(model.getMediarelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "mediarelay", model.getMediarelay());
        }
        if(model.getSearchserver()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "searchserver", model.getSearchserver());
        }
        if(model.getJobrelay()!=null){
            StaxUtils.writeElementAndContent(xmlsw, "jobrelay", model.getJobrelay());
        }

        // Ends the root with a matching aaa end element, which is the tag readFromXMLEvent waits
        // for to stop reading.
        xmlsw.add(StaxUtils.createEndElement("aaa"));
        xmlsw.add(StaxUtils.createEndDocument());
    }
}
