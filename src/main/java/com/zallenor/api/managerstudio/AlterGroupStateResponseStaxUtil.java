/*
 * Converts an alter-group-state response between its model and an XML document whose root element
 * is altergroupstate, the same root name the request uses. The reader takes the integer status
 * from its child element and stops at the closing root tag. Both writers always emit status. One
 * nested class wraps a caller-supplied model so it can be written through either writer type, and
 * the other fills a model by reading an incoming stream.
 */
package com.zallenor.api.managerstudio;

//--- Java ---------------------------------------------------------------------------------------
public class AlterGroupStateResponseStaxUtil implements javax.xml.stream.XMLStreamConstants
{
 //--------------------------------------------------------------------------------------------------
    public static com.zallenor.api.managerstudio.AlterGroupStateResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
        throws javax.xml.stream.XMLStreamException
    {
        // Stays 0 when the status element is missing or empty, which cannot be told apart from a
        // status that really is 0.
        int _tempstatus = 0;
        while (xmler.hasNext()) 
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) 
            {
                String name = e.asStartElement().getName().getLocalPart();
                // Other child elements are skipped, and when status repeats, the later value wins.
                if ("status".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // Integer.parseInt throws NumberFormatException on text such as "done" or
                        // an empty-looking value made of spaces, and that exception ends the read.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT  && "altergroupstate".equals(e.asEndElement().getName().getLocalPart())) break;
        }
        // Also reached when events run out before the closing altergroupstate tag.
        return new AlterGroupStateResponse(_tempstatus);
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLStream(com.zallenor.api.managerstudio.AlterGroupStateResponse model, javax.xml.stream.XMLStreamWriter xmlsw) 
        throws javax.xml.stream.XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        // Declared with an explicit utf-8 encoding and version 1.0 just before this root element.
        xmlsw.writeStartElement("altergroupstate");

            // status is a primitive int, so this element is written unconditionally.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLEvent(com.zallenor.api.managerstudio.AlterGroupStateResponse model, javax.xml.stream.XMLEventWriter xmlew) 
        throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("altergroupstate"));

            // Writes the same single child element through the event API.
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("altergroupstate"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
    //-------------------------------------------------------------------------------------
    public static class AlterGroupStateResponseStaxModel implements com.zallenor.http.api.StaxResponseModel,com.zallenor.http.api.StaxEventResponseModel
    {
        /**
         * Given once at construction and used by both write paths.
         */
        private com.zallenor.api.managerstudio.AlterGroupStateResponse model;

        public AlterGroupStateResponseStaxModel(com.zallenor.api.managerstudio.AlterGroupStateResponse model)
        {
            this.model = model;
        }
        public void writeXMLStream(javax.xml.stream.XMLStreamWriter xmlsw)
            throws javax.xml.stream.XMLStreamException
        {
            // Cursor-writer path that delegates to the static writer.
            com.zallenor.api.managerstudio.AlterGroupStateResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }
        public void writeXMLEvent(javax.xml.stream.XMLEventWriter xmlew)
            throws javax.xml.stream.XMLStreamException
        {
            com.zallenor.api.managerstudio.AlterGroupStateResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }
    //-------------------------------------------------------------------------------------
    public static class AlterGroupStateResponseStaxResponse extends com.zallenor.http.api.client.HttpClienletStaxResponse 
    {
        /**
         * Null until readFromXMLEvent has run.
         */
        AlterGroupStateResponse rsp;

        public void readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
            throws javax.xml.stream.XMLStreamException 
        {
            // Replaces any response stored by an earlier read.
            this.rsp = AlterGroupStateResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public AlterGroupStateResponse getResponse()
        {
            // Returns null if no read has happened yet.
            return this.rsp;
        }
    }
}
