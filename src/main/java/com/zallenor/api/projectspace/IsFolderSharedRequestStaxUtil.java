/*
 * Converts an IsFolderSharedRequest to and from XML rooted at an isfoldershared element with one
 * optional rawfoldername child. readFromXMLEvent pulls events until the closing root tag and
 * builds a new request. The two writers produce the same shape, one through a stream writer and
 * one through an event writer. IsFolderSharedRequestStaxRequest wraps a request so a client can
 * send it through either writer. IsFolderSharedRequestStaxModel works the other way, reading a
 * request from incoming events and holding it for getModel.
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

public class IsFolderSharedRequestStaxUtil implements XMLStreamConstants
{

    /**
     * Matches elements by local name only and stops at the first isfoldershared end tag or at the
     * end of input. A missing rawfoldername gives a request whose name is null.
     */
    public static IsFolderSharedRequest readFromXMLEvent(XMLEventReader xmler)  throws XMLStreamException
    {
        XMLEvent e;
        String name;

        String _temprawfoldername = null;

        while(xmler.hasNext())
        {
            e = xmler.nextEvent();

            if(e.getEventType() == START_ELEMENT)
            {
                name = e.asStartElement().getName().getLocalPart();

                // Only the single event after the start tag is read:
                // <rawfoldername>docs</rawfoldername> gives "docs". An empty element yields an end
                // event instead of characters, so the name stays null.
                if("rawfoldername".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if(next.isCharacters())
                    {
                        _temprawfoldername = next.asCharacters().getData();
                    }
                }

            }
            else if(e.getEventType() == END_ELEMENT)
            {
                if("isfoldershared".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }

        return new IsFolderSharedRequest(_temprawfoldername  );
    }

    public static void writeToXMLStream(IsFolderSharedRequest model, XMLStreamWriter xmlsw)  throws XMLStreamException
    {
        // Emits a complete document with its declaration, so it must begin the writer's output.
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("isfoldershared");
        // A null name is omitted entirely, and the reader turns that absence back into null.
        if(model.getRawfoldername()!=null)
        {
            xmlsw.writeStartElement("rawfoldername");
            xmlsw.writeCharacters(APIUtils.toString(model.getRawfoldername()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
    }

    /**
     * Event-writer counterpart of writeToXMLStream, with the same omission of a null name.
     */
    public static void writeToXMLEvent(IsFolderSharedRequest model, XMLEventWriter xmlew)  throws XMLStreamException
    {
           xmlew.add( StaxUtils.createStartDocument() );
            xmlew.add( StaxUtils.createStartElement("isfoldershared") );

           if(model.getRawfoldername()!=null)
           {
                StaxUtils.writeElementAndContent(xmlew,"rawfoldername", model.getRawfoldername());
           }

           xmlew.add( StaxUtils.createEndElement("isfoldershared") );
            xmlew.add( StaxUtils.createEndDocument() );
    }

    public static class IsFolderSharedRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest
    {
        /**
         * Set once by the constructor and written on every send call.
         */
        IsFolderSharedRequest req;

        public IsFolderSharedRequestStaxRequest(IsFolderSharedRequest req)
        {
            this.req = req;
        }

        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
        {
            IsFolderSharedRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew)  throws XMLStreamException
        {
            IsFolderSharedRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }

    public static class IsFolderSharedRequestStaxModel implements StaxRequestModel
    {
        /**
         * Null until readXMLEvent has run. Each later call replaces it with a freshly read
         * request.
         */
        private IsFolderSharedRequest model;

        @Override
        public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException
        {
            model = IsFolderSharedRequestStaxUtil.readFromXMLEvent(xmler);
        }
        
        public IsFolderSharedRequest getModel()
        {
            return model;
        }
    }
}
