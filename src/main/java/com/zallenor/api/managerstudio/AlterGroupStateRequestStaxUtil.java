/*
 * Converts an alter-group-state request between its model and an XML document whose root element
 * is altergroupstate. The reader walks events until that closing tag and fills groupname,
 * isnameexactmatch and state from their child elements, keeping defaults for any that are missing.
 * Both writers emit groupname only when it is non-null and always emit the two integer fields. The
 * nested model class fills a request from incoming XML, and the nested request class serializes
 * one that the caller supplies.
 */
package com.zallenor.api.managerstudio;

//--- Java ---------------------------------------------------------------------------------------
public class AlterGroupStateRequestStaxUtil implements javax.xml.stream.XMLStreamConstants
{
 //--------------------------------------------------------------------------------------------------
    public static com.zallenor.api.managerstudio.AlterGroupStateRequest readFromXMLEvent(javax.xml.stream.XMLEventReader xmler) 
        throws javax.xml.stream.XMLStreamException
    {
        // The starting values match the model's field defaults, so for example an input holding
        // only <groupname>g</groupname> yields groupname g, isnameexactmatch 1 and state 0.
        String _tempgroupname = null;
        int _tempisnameexactmatch = 1;
        int _tempstate = 0;
        while (xmler.hasNext()) 
        {
            javax.xml.stream.events.XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) 
            {
                String name = e.asStartElement().getName().getLocalPart();
                // The element is matched by local name only; the single event after its start tag
                // is taken as its text, and an empty element leaves the default in place.
                if ("groupname".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        _tempgroupname = next.asCharacters().getData();
                    }
                    continue;
                }
                else if ("isnameexactmatch".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // Integer.parseInt throws NumberFormatException for text such as "true" or
                        // "yes", which ends the read; only integer text such as 0 or 1 is accepted
                        // here.
                        _tempisnameexactmatch = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
                else if ("state".equals(name) && xmler.hasNext()) 
                {
                    javax.xml.stream.events.XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) 
                    {
                        // The same parsing rule applies to state: a value outside the integer
                        // range, or text that is not a number, throws instead of falling back to
                        // the default.
                        _tempstate = Integer.parseInt(next.asCharacters().getData());
                    }
                    continue;
                }
            }
            else if (e.getEventType() == END_ELEMENT  && "altergroupstate".equals(e.asEndElement().getName().getLocalPart())) break;
        }
        // Reached either at the closing altergroupstate tag or when events run out; unrecognised
        // child elements have been ignored along the way.
        return new AlterGroupStateRequest(_tempgroupname,_tempisnameexactmatch,_tempstate);
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLStream(com.zallenor.api.managerstudio.AlterGroupStateRequest model, javax.xml.stream.XMLStreamWriter xmlsw) 
        throws javax.xml.stream.XMLStreamException
    {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("altergroupstate");

                // A null group name is left out, and the reader then restores it as null.
                if (model.getGroupname() != null)
                {
            xmlsw.writeStartElement("groupname");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getGroupname()));
            xmlsw.writeEndElement();
                }
            // Both integer fields are always written, even when they hold their defaults, so the
            // receiving side sees explicit values.
            xmlsw.writeStartElement("isnameexactmatch");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getIsnameexactmatch()));
            xmlsw.writeEndElement();
            xmlsw.writeStartElement("state");
            xmlsw.writeCharacters(com.zallenor.http.api.APIUtils.toString(model.getState()));
            xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }
    //-------------------------------------------------------------------------------------
    public static void writeToXMLEvent(com.zallenor.api.managerstudio.AlterGroupStateRequest model, javax.xml.stream.XMLEventWriter xmlew) 
        throws javax.xml.stream.XMLStreamException
    {
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartDocument());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createStartElement("altergroupstate"));

                // Same order and null rule as writeToXMLStream: groupname when present, then
                // isnameexactmatch, then state.
                if (model.getGroupname() != null)
                {
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "groupname", model.getGroupname());
                }
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "isnameexactmatch", model.getIsnameexactmatch());
            com.zallenor.utils.xml.StaxUtils.writeElementAndContent(xmlew, "state", model.getState());
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndElement("altergroupstate"));
        xmlew.add(com.zallenor.utils.xml.StaxUtils.createEndDocument());
    }
    //-------------------------------------------------------------------------------------
    public static class AlterGroupStateRequestStaxModel implements com.zallenor.http.api.StaxRequestModel
    {
        /**
         * Null until readXMLEvent has filled it.
         */
        private com.zallenor.api.managerstudio.AlterGroupStateRequest model;

        public void readXMLEvent(javax.xml.stream.XMLEventReader xmler)
            throws javax.xml.stream.XMLStreamException
        {
            // Each read replaces the previously held request.
            model = com.zallenor.api.managerstudio.AlterGroupStateRequestStaxUtil.readFromXMLEvent(xmler);
        }
        public com.zallenor.api.managerstudio.AlterGroupStateRequest getModel()
        {
            return model;
        }
    }
    //-------------------------------------------------------------------------------------
    public static class AlterGroupStateRequestStaxRequest extends com.zallenor.http.api.client.HttpClienletStaxRequest implements com.zallenor.http.api.client.HttpClienletStaxEventRequest 
    {
        com.zallenor.api.managerstudio.AlterGroupStateRequest req;

        public AlterGroupStateRequestStaxRequest(com.zallenor.api.managerstudio.AlterGroupStateRequest req)
        {
            // Keeps the caller's request object; both send paths serialize this same instance.
            this.req = req;
        }
        public void sendToXMLStream(javax.xml.stream.XMLStreamWriter xmlsw) 
            throws javax.xml.stream.XMLStreamException
        {
            // Cursor-writer path that delegates to the static writer above.
            com.zallenor.api.managerstudio.AlterGroupStateRequestStaxUtil.writeToXMLStream(req,xmlsw);
        }

        public void writeToXMLEvent(javax.xml.stream.XMLEventWriter xmlew) 
            throws javax.xml.stream.XMLStreamException
        {
            // Event-writer path; it produces the same elements as sendToXMLStream.
            com.zallenor.api.managerstudio.AlterGroupStateRequestStaxUtil.writeToXMLEvent(req,xmlew);
        }
    }
}
