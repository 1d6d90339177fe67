/*
 * Converts a ListACLsRequest to and from a <listacls> XML document with StAX, and wraps that
 * conversion in two adapters used by the HTTP layer. The reader collects the four child values
 * until the closing </listacls>, while the two writers produce a complete document with a
 * declaration, a root element and one child for each non-null field. ListACLsRequestStaxModel
 * keeps what the reader parsed from an incoming request. ListACLsRequestStaxRequest holds an
 * outgoing request and passes it to whichever writer the sender uses.
 */
package com.zallenor.api.filerelay;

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

public class ListACLsRequestStaxUtil implements XMLStreamConstants
{
   /**
    * Can start at the very beginning of the stream, because the start-document event and the
    * <listacls> start tag do not match any child name and fall through. Each known child takes the
    * single next event as its value if that event is character data. Empty or missing elements
    * leave null, and a repeated element keeps its last value.
    */
   public static ListACLsRequest readFromXMLEvent( XMLEventReader xmler) throws XMLStreamException
   {
      String _temptoken = null;
      String _tempuserid = null;
      String _tempclientset = null;
      String _tempauthorities = null;
      while( xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();
         if( e.getEventType() == START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();
            if( "token".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _temptoken = next.asCharacters().getData();
            }
            else
            if( "userid".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempuserid = next.asCharacters().getData();
            }
            else
            if( "clientset".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempclientset = next.asCharacters().getData();
            }
            else
            if( "authorities".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempauthorities = next.asCharacters().getData();
            }
         }
         else
         if( e.getEventType() == END_ELEMENT)
         {
            // The stop tag is listacls, the same root name the response document uses.
            if( "listacls".equals( e.asEndElement().getName().getLocalPart()))
               break;
         }
      }
      return new ListACLsRequest( _temptoken, _tempuserid, _tempclientset, 
                                  _tempauthorities);
   }

   public static void writeToXMLStream( ListACLsRequest model, XMLStreamWriter xmlsw)
      throws XMLStreamException
   {
      // The arguments are encoding then version, which declares XML 1.0 with utf-8.
      xmlsw.writeStartDocument( "utf-8", "1.0");
      xmlsw.writeStartElement("listacls");
      // Null fields are omitted rather than written empty, so the reader restores them as null.
      if( model.getToken() != null)
      {
         xmlsw.writeStartElement("token");
         xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
         xmlsw.writeEndElement();
      }

      if( model.getUserid() != null)
      {
         xmlsw.writeStartElement("userid");
         xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
         xmlsw.writeEndElement();
      }

      if( model.getClientset() != null)
      {
         xmlsw.writeStartElement("clientset");
         xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
         xmlsw.writeEndElement();
      }

      if( model.getAuthorities() != null)
      {
         xmlsw.writeStartElement("authorities");
         xmlsw.writeCharacters(APIUtils.toString(model.getAuthorities()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   /**
    * Builds the same document from events, except that the document start comes from
    * StaxUtils.createStartDocument rather than from an explicit encoding and version.
    */
   public static void writeToXMLEvent( ListACLsRequest model, XMLEventWriter xmlew)
      throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("listacls"));
      if( model.getToken() != null)
         StaxUtils.writeElementAndContent( xmlew, "token", model.getToken());

      if( model.getUserid() != null)
         StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid());

      if( model.getClientset() != null)
         StaxUtils.writeElementAndContent( xmlew, "clientset", model.getClientset());

      if( model.getAuthorities() != null)
         StaxUtils.writeElementAndContent( xmlew, "authorities", model.getAuthorities());

      xmlew.add(StaxUtils.createEndElement("listacls"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /**
    * Keeps the request parsed by readXMLEvent; getModel returns null until that call, and each
    * further call replaces the stored model.
    */
   public static class ListACLsRequestStaxModel implements StaxRequestModel
   {
      private ListACLsRequest model;

      public void readXMLEvent( XMLEventReader xmler)
         throws XMLStreamException
      {
         model = ListACLsRequestStaxUtil.readFromXMLEvent(xmler);
      }

      public ListACLsRequest getModel()
      {
         return model;
      }
   }

   /**
    * Keeps a reference to the given request rather than a copy, so any change made to it before
    * sending shows up in the output.
    */
   public static class ListACLsRequestStaxRequest extends HttpClienletStaxRequest
      implements HttpClienletStaxEventRequest
   {
      ListACLsRequest req;

      public ListACLsRequestStaxRequest( ListACLsRequest req)
      {
         this.req = req;
      }

      /**
       * Both send paths write a complete document, start and end included, so the writer passed in
       * must not have started a document already.
       */
      public void sendToXMLStream( XMLStreamWriter xmlsw)
         throws XMLStreamException
      {
         ListACLsRequestStaxUtil.writeToXMLStream(req, xmlsw);
      }

      public void writeToXMLEvent( XMLEventWriter xmlew)
         throws XMLStreamException
      {
         ListACLsRequestStaxUtil.writeToXMLEvent(req, xmlew);
      }
   }

}
