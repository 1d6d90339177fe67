/*
 * Converts an add-user response between its model and an XML document whose root element is
 * adduser, the same root name the request uses. The reader takes the integer status from a status
 * child element, and both writers always emit that element. AddUserResponseStaxModel wraps a model
 * the caller supplies for writing out, and AddUserResponseStaxResponse fills a model by reading an
 * incoming stream.
 */
package com.zallenor.api.managerstudio;

//--- Java ---------------------------------------------------------------------------------------
public class AddUserResponseStaxUtil implements javax.xml.stream.XMLStreamConstants
{
 //--------------------------------------------------------------------------------------------------
    public static com.zallenor.api.managerstudio.AddUserResponse readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
        throws javax.xml.stream.XMLStreamException
    {
        // The default of 0 is returned when no status element is seen or when the element is
        // empty.
        int _tempstatus = 0;
        while (xmler.hasNext()) 
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) 
            {
                String name = e.asStartElement().getName().getLocalPart();
                // Any other child element is skipped without error, and if status appears twice
                // the second value replaces the first.
                if ("status".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // Text that is not a decimal integer makes Integer.parseInt throw
                        // NumberFormatException, which ends the read; for example "-1" gives -1,
                        // while "ok" throws.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT  && "adduser".equals(e.asEndElement().getName().getLocalPart())) break;
        }
        // Returns a new response even when the loop stopped because input ran out before the
        // closing adduser tag.
        return new AddUserResponse(_tempstatus);
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLStream(com.zallenor.api.managerstudio.AddUserResponse model, javax.xml.stream.XMLStreamWriter xmlsw) 
        throws javax.xml.stream.XMLStreamException
    {
        // The declaration carries an explicit utf-8 encoding and version 1.0.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("adduser");

            // status is a primitive int, so it is always written; a value of 0 is written as well,
            // and the reader cannot tell it apart from a missing element.
            xmlsw.writeStartElement("status");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getStatus()));
            xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLEvent(com.zallenor.api.managerstudio.AddUserResponse model, javax.xml.stream.XMLEventWriter xmlew) 
        throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("adduser"));

            // Emits the same single status child as the cursor writer, using event objects.
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("adduser"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
    //-------------------------------------------------------------------------------------
    public static class AddUserResponseStaxModel implements com.zallenor.http.api.StaxResponseModel,com.zallenor.http.api.StaxEventResponseModel
    {
        /**
         * Supplied once at construction and shared by both write paths.
         */
        private com.zallenor.api.managerstudio.AddUserResponse model;

        public AddUserResponseStaxModel(com.zallenor.api.managerstudio.AddUserResponse model)
        {
            this.model = model;
        }
        public void writeXMLStream(javax.xml.stream.XMLStreamWriter xmlsw)
            throws javax.xml.stream.XMLStreamException
        {
            // Cursor-writer path that delegates to the static writer.
            com.zallenor.api.managerstudio.AddUserResponseStaxUtil.writeToXMLStream(model,xmlsw);
        }
        public void writeXMLEvent(javax.xml.stream.XMLEventWriter xmlew)
            throws javax.xml.stream.XMLStreamException
        {
            com.zallenor.api.managerstudio.AddUserResponseStaxUtil.writeToXMLEvent(model,xmlew);
        }
    }
    //-------------------------------------------------------------------------------------
    public static class AddUserResponseStaxResponse extends com.zallenor.http.api.client.HttpClienletStaxResponse 
    {
        /**
         * Null until readFromXMLEvent has run.
         */
        AddUserResponse rsp;

        public void readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
            throws javax.xml.stream.XMLStreamException 
        {
            // Each call replaces the stored response with one freshly parsed from the reader.
            this.rsp = AddUserResponseStaxUtil.readFromXMLEvent(xmler);
        }
        public AddUserResponse getResponse()
        {
            // Returns whatever the most recent read produced, or null before any read.
            return this.rsp;
        }
    }
}
