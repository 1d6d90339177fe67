/*
 * Maps an add-user request between its model object and an XML document whose root element is
 * adduser. readFromXMLEvent pulls events until the closing adduser tag and builds the model from
 * whichever child elements it met. writeToXMLStream and writeToXMLEvent emit the same element
 * layout through the cursor writer and the event writer, skipping null fields. The two nested
 * classes adapt these static methods to the HTTP layer: one fills a model from an incoming stream,
 * and the other serializes a request the caller supplies.
 */
package com.zallenor.api.managerstudio;

//--- Java ---------------------------------------------------------------------------------------
public class AddUserRequestStaxUtil implements javax.xml.stream.XMLStreamConstants
{
 //--------------------------------------------------------------------------------------------------
    public static com.zallenor.api.managerstudio.AddUserRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
        throws javax.xml.stream.XMLStreamException
    {
        // Each field starts as null, so an element that is absent or empty stays null in the built
        // request rather than becoming an empty string.
        String _tempuserid = null;
        String _temphashpwd = null;
        String _tempemail = null;
        // Boxed Integer so that a missing type element stays null and can be told apart from a
        // real value of 0; the writers use that null to omit the element.
        Integer _temptype = null;
        // isadmin defaults to false, so a request without an isadmin element is read as a
        // non-admin request.
        boolean _tempisadmin = false;
        String _tempcommercialid = null;
        String _tempteamadminuserid = null;
        // Reading stops at the closing adduser tag or when the reader runs out of events; in the
        // second case the fields found so far are still returned.
        while (xmler.hasNext()) 
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) 
            {
                // Only the local part is compared, so a namespace prefix on a child element does
                // not stop it from matching.
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard keeps the following nextEvent from running past the end of
                // input. The single event after the start tag is taken as the element's text; for
                // an empty element such as <userid/> that event is the END_ELEMENT, so the field
                // keeps its earlier value. If an element repeats, the last occurrence wins.
                if ("userid".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _tempuserid = next.asCharacters().getData();
                    }
                    // The event just consumed belongs to this element and is not checked against
                    // the loop's adduser end test, so looping straight back is enough.
                    continue;
                }
                else if ("hashpwd".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _temphashpwd = next.asCharacters().getData();
                    }
                    continue;
                }
                else if ("email".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _tempemail = next.asCharacters().getData();
                    }
                    continue;
                }
                else if ("type".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // plain decimal integer, for example "abc" or " 5" with a space, and that
                        // exception ends the whole read.
                        _temptype = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                else if ("isadmin".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // Any text inside isadmin is handed to the shared conversion helper; when
                        // the element is missing, the default described above applies.
                        _tempisadmin = com.zallenor.utils.StringUtils.toBoolean(next.asCharacters().getData());
                    }
                    continue;
                }
                else if ("commercialid".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _tempcommercialid = next.asCharacters().getData();
                    }
                    continue;
                }
                else if ("teamadminuserid".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _tempteamadminuserid = next.asCharacters().getData();
                    }
                    continue;
                }
            }
            else if (e.getEventType() == END_ELEMENT  && "adduser".equals(e.asEndElement().getName().getLocalPart())) break;
        }
        // Child elements that were not recognised have been skipped silently, so unknown tags in
        // the input do not cause a failure.
        return new AddUserRequest(_tempuserid,_temphashpwd,_tempemail,_temptype,_tempisadmin,_tempcommercialid,_tempteamadminuserid);
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLStream(com.zallenor.api.managerstudio.AddUserRequest model, javax.xml.stream.XMLStreamWriter xmlsw) 
        throws javax.xml.stream.XMLStreamException
    {
        // The XML declaration is written with an explicit utf-8 encoding and version 1.0, before
        // the root element.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("adduser");

                // Null string fields produce no element at all, and readFromXMLEvent then restores
                // them as null, so a write followed by a read keeps them null.
                if (model.getUserid() != null)
                {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
                }
                if (model.getHashpwd() != null)
                {
            xmlsw.writeStartElement("hashpwd");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getHashpwd()));
            xmlsw.writeEndElement();
                }
                if (model.getEmail() != null)
                {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
                }
                if (model.getType() != null)
                {
            xmlsw.writeStartElement("type");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getType()));
            xmlsw.writeEndElement();
                }
            // isadmin is always written because the model value is never null. The reader's
            // default of false only applies to input from other producers.
            xmlsw.writeStartElement("isadmin");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIsadmin()));
            xmlsw.writeEndElement();
                if (model.getCommercialid() != null)
                {
            xmlsw.writeStartElement("commercialid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getCommercialid()));
            xmlsw.writeEndElement();
                }
                if (model.getTeamadminuserid() != null)
                {
            xmlsw.writeStartElement("teamadminuserid");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getTeamadminuserid()));
            xmlsw.writeEndElement();
                }
        // Closes adduser; readFromXMLEvent relies on this end tag to stop reading.
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLEvent(com.zallenor.api.managerstudio.AddUserRequest model, javax.xml.stream.XMLEventWriter xmlew) 
        throws javax.xml.stream.XMLStreamException
    {
        // Produces the same element order and the same null-skipping rules as writeToXMLStream,
        // but builds event objects for an XMLEventWriter instead of calling cursor methods.
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("adduser"));

                if (model.getUserid() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
                }
                if (model.getHashpwd() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "hashpwd", model.getHashpwd());
                }
                if (model.getEmail() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "email", model.getEmail());
                }
                if (model.getType() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "type", model.getType());
                }
            // isadmin is written without a null check, matching the stream writer.
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "isadmin", model.getIsadmin());
                if (model.getCommercialid() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "commercialid", model.getCommercialid());
                }
                if (model.getTeamadminuserid() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "teamadminuserid", model.getTeamadminuserid());
                }
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("adduser"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
    //-------------------------------------------------------------------------------------
    public static class AddUserRequestStaxModel implements com.zallenor.http.api.StaxRequestModel
    {
        /**
         * Stays null until readXMLEvent has run, so getModel returns null if it is called earlier.
         */
        private com.zallenor.api.managerstudio.AddUserRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler)
            throws javax.xml.stream.XMLStreamException
        {
            // Replaces any model from an earlier read rather than merging with it.
            model = com.zallenor.api.managerstudio.AddUserRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public com.zallenor.api.managerstudio.AddUserRequest getModel()
        {
            return model;
        }
    }
    //-------------------------------------------------------------------------------------
    public static class AddUserRequestStaxRequest extends com.zallenor.http.api.client.HttpClienletStaxRequest implements com.zallenor.http.api.client.HttpClienletStaxEventRequest 
    {
        /**
         * The request to serialize, set once by the constructor; both send paths read from this
         * same instance.
         */
        com.zallenor.api.managerstudio.AddUserRequest req;

        public AddUserRequestStaxRequest(com.zallenor.api.managerstudio.AddUserRequest req)
        {
            this.req = req;
        }
        public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) 
            throws javax.xml.stream.XMLStreamException
        {
            // Cursor-writer path; the document layout comes entirely from the static writer above.
            com.zallenor.api.managerstudio.AddUserRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }

        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew) 
            throws javax.xml.stream.XMLStreamException
        {
            // Event-writer path; it yields the same elements as sendToXMLStream.
            com.zallenor.api.managerstudio.AddUserRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }
}
