/*
 * Converts an IsVenderExistRequest to and from XML rooted at an isvenderexist element with one
 * optional userid child. readFromXMLEvent pulls events until the closing root tag and builds a new
 * request. The writers emit the same shape through a stream writer or an event writer.
 * IsVenderExistRequestStaxRequest wraps a request so a client can send it.
 * IsVenderExistRequestStaxModel reads a request from incoming events and keeps it for getModel.
 */
package com.zallenor.api.projectspace;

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

public class IsVenderExistRequestStaxUtil implements XMLStreamConstants
{

    /**
     * Matches elements by local name only and stops at the first isvenderexist end tag or at the
     * end of input. Without a userid element, the returned request holds null.
     */
    public static IsVenderExistRequest readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException
    {
        XMLEvent e;
        String name;

        String _tempuserid = null;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();

            if(e.getEventType() == START_ELEMENT)
            {
                name = e.asStartElement().getName().getLocalPart();

                // Only the one event after the start tag is read: <userid>u1</userid> gives "u1".
                // An empty element yields an end event, so the id stays null.
                if("userid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _tempuserid = next.asCharacters().getData();
                    }
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("isvenderexist".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new IsVenderExistRequest(_tempuserid  );
    }

    public static void writeToXMLStream(IsVenderExistRequest model, XMLStreamWriter xmlsw)  throws XMLStreamException
    {
        // Emits a complete document with its declaration, so it must begin the writer's output.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isvenderexist");
        // A null id writes no userid element, which the reader maps back to null.
        if(model.getUserid()!=null)
        {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same omission of a null id.
     */
    public static void writeToXMLEvent(IsVenderExistRequest model, XMLEventWriter xmlew)  throws XMLStreamException
    {
           xmlew.add( StaxUtils.createStartDocument() );
            xmlew.add( StaxUtils.createStartElement("isvenderexist") );

           if(model.getUserid()!=null)
           {
                StaxUtils.writeElementAndContent(xmlew,"userid", model.getUserid());
           }

           xmlew.add( StaxUtils.createEndElement("isvenderexist") );
            xmlew.add( StaxUtils.createEndDocument() );
    }

    public static class IsVenderExistRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        /**
         * Set once by the constructor and written on every send call.
         */
        IsVenderExistRequest req;

        public IsVenderExistRequestStaxRequest(IsVenderExistRequest req)
        {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            IsVenderExistRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew)  throws XMLStreamException
        {
            IsVenderExistRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class IsVenderExistRequestStaxModel implements StaxRequestModel
    {
        /**
         * Null until readXMLEvent has run. Each later call replaces it.
         */
        private IsVenderExistRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            model = IsVenderExistRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public IsVenderExistRequest getModel()
        {
            return model;
        }
    }
}
