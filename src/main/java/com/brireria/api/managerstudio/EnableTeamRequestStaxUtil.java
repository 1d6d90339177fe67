/*
 * Turns EnableTeamRequest into XML and back under an enableteam root element with at most one
 * userid child. writeToXMLStream and writeToXMLEvent write userid only when it is not null.
 * readFromXMLEvent collects it and stops at the closing enableteam tag.
 * EnableTeamRequestStaxRequest wraps a request on the sending side for either writer, and
 * EnableTeamRequestStaxModel keeps the request parsed on the receiving side.
 */
package com.brireria.api.managerstudio;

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

public class EnableTeamRequestStaxUtil 
                    implements XMLStreamConstants 
{

    public static class EnableTeamRequestStaxRequest 
                        extends HttpClienletStaxRequest
                        implements HttpClienletStaxEventRequest {
        /**
         * Set only by the constructor. A null request makes both writers throw
         * NullPointerException at getUserid, after the root start element is out.
         */
        EnableTeamRequest req;
        public EnableTeamRequestStaxRequest(EnableTeamRequest req) {
            this.req = req;
        }
        @Override
        public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
            EnableTeamRequestStaxUtil.writeToXMLStream(req, xmlsw);
        }
        @Override
        public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
            EnableTeamRequestStaxUtil.writeToXMLEvent(req, xmlew);
        }
    }
    public static class EnableTeamRequestStaxModel 
        implements StaxRequestModel {
      /**
       * Null until readXMLEvent has parsed a request.
       */
      private EnableTeamRequest model;
      @Override
      public void readXMLEvent(XMLEventReader er) throws XMLStreamException {
         this.model = EnableTeamRequestStaxUtil.readFromXMLEvent(er);
      }
      public EnableTeamRequest getModel() {
         return model;
      }
    
    }
    // Reads child elements until the closing enableteam element
    public static EnableTeamRequest readFromXMLEvent(XMLEventReader xmler)
                                     throws XMLStreamException
   {
      XMLEvent e;
      String name;
      XMLEvent next;
      // Stays null when no userid element appears or when the element is empty, because then the
      // event after the start tag is not character data.
      String _tempuserid = null;
   
      while (xmler.hasNext()) {
         e = xmler.nextEvent();
         if (e.getEventType() == START_ELEMENT) {
            name = e.asStartElement().getName().getLocalPart();
            // Matched by local name alone; any other child element is skipped, and a second userid
            // replaces the first.
            if ("userid".equals(name)) {
if (xmler.hasNext()) {
   next = xmler.nextEvent();
   if (next.isCharacters())
      _tempuserid = next.asCharacters().getData();
}
            } 
         } else
         if (e.getEventType() == END_ELEMENT) {
            name = e.asEndElement().getName().getLocalPart();
            // Stops at the first end tag named enableteam. Without one, the loop runs to the end
            // of the stream and still returns a request.
            if ("enableteam".equals(name))
               break;
         }
      } // while
      return new EnableTeamRequest(_tempuserid 
                                  );
   }
   public static void writeToXMLStream(EnableTeamRequest model, XMLStreamWriter xmlsw)
                                            throws XMLStreamException
   {
      // The encoding given here only goes into the XML declaration, not into the bytes the writer
      // produces.
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("enableteam");
   
      // A null userid means an enableteam element with no children, which readFromXMLEvent reads
      // back as a null userid.
      if (model.getUserid() != null) {
xmlsw.writeStartElement("userid");
xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
xmlsw.writeEndElement();
      }
      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }
   public static void writeToXMLEvent(EnableTeamRequest model, XMLEventWriter xmlew)
                                            throws XMLStreamException
   {
      // Mirrors writeToXMLStream through StaxUtils, with the same root name and the same null
      // check, so the two must change together.
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("enableteam"));
   
      if (model.getUserid() != null) {
StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
      }
      xmlew.add(StaxUtils.createEndElement("enableteam"));
      xmlew.add(StaxUtils.createEndDocument());
   }
   
}
