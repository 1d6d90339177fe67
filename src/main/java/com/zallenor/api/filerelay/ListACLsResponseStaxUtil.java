/*
 * Converts a ListACLsResponse to and from a <listacls> XML document made of a status element
 * followed by any number of <entry> elements, each handled by ListACLsEntryStaxUtil. The reader
 * gathers the status and the entries until </listacls>, and the two writers emit the declaration,
 * the root, the status and then every entry in list order. ListACLsResponseStaxModel writes a
 * given response on the serving side, and ListACLsResponseStaxResponse keeps the response read on
 * the client side.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;
import java.util.Iterator;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class ListACLsResponseStaxUtil implements XMLStreamConstants
{
   /**
    * The returned list is never null: with no <entry> elements it is empty, and a missing <status>
    * leaves 0. For example, status 1 followed by two entries gives status 1 and a list of two
    * items.
    */
   public static ListACLsResponse readFromXMLEvent( XMLEventReader xmler)
      throws XMLStreamException
   {
      int _tempstatus = 0;
      ArrayList<ListACLsEntry> _tempentrys = new ArrayList<ListACLsEntry>();
      while( xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();
         if( e.getEventType() == START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();
            if( "status".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempstatus = Integer.parseInt(next.asCharacters().getData());
            }
            else
            if( "entry".equals( name) && xmler.hasNext())
            {
               // The entry's start tag has already been consumed here, as
               // ListACLsEntryStaxUtil.readFromXMLEvent requires, and that reader consumes events
               // up to </entry>, so this loop resumes after the entry.
               _tempentrys.add(ListACLsEntryStaxUtil.readFromXMLEvent(xmler));
            }
         }
         else
         if( e.getEventType() == END_ELEMENT)
         {
            if( "listacls".equals( e.asEndElement().getName().getLocalPart()))
               break;
         }
      }
      return new ListACLsResponse( _tempstatus, _tempentrys);
   }

   public static void writeToXMLStream( ListACLsResponse model, XMLStreamWriter xmlsw)
      throws XMLStreamException
   {
      xmlsw.writeStartDocument("utf-8", "1.0");
      xmlsw.writeStartElement("listacls");
      // Status is always written, even when it is 0.
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();
      // A null list writes no entries, so reading the result back gives an empty list rather than
      // null.
      if( model.getEntrys() != null)
      {
         Iterator<ListACLsEntry> it = model.getEntrys().iterator();
         ListACLsEntry refmodel;
         while( it.hasNext())
         {
            refmodel = it.next();
            ListACLsEntryStaxUtil.writeToXMLStream(refmodel, xmlsw);
         }
      }

      xmlsw.writeEndElement();
      xmlsw.writeEndDocument();
   }

   public static void writeToXMLEvent( ListACLsResponse model, XMLEventWriter xmlew)
      throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartDocument());
      xmlew.add(StaxUtils.createStartElement("listacls"));
      StaxUtils.writeElementAndContent( xmlew, "status", model.getStatus());
      if( model.getEntrys() != null)
      {
         Iterator<ListACLsEntry> it = model.getEntrys().iterator();
         ListACLsEntry refmodel;
         while( it.hasNext())
         {
            refmodel = it.next();
            ListACLsEntryStaxUtil.writeToXMLEvent(refmodel, xmlew);
         }
      }

      xmlew.add(StaxUtils.createEndElement("listacls"));
      xmlew.add(StaxUtils.createEndDocument());
   }

   /**
    * Wraps an already built response so the HTTP layer can write it through either StAX API; it
    * keeps the reference and makes no copy.
    */
   public static class ListACLsResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
   {
      private ListACLsResponse model;

      public ListACLsResponseStaxModel( ListACLsResponse model)
      {
         this.model = model;
      }

      public void writeXMLStream( XMLStreamWriter xmlsw)
         throws XMLStreamException
      {
         ListACLsResponseStaxUtil.writeToXMLStream(model, xmlsw);
      }

      public void writeXMLEvent( XMLEventWriter xmlew)
         throws XMLStreamException
      {
         ListACLsResponseStaxUtil.writeToXMLEvent(model, xmlew);
      }

   }

   public static class ListACLsResponseStaxResponse extends HttpClienletStaxResponse
   {
      ListACLsResponse rsp;

      /**
       * Stores the parsed response; getResponse returns null until this method has run.
       */
      public void readFromXMLEvent( XMLEventReader xmler)
         throws XMLStreamException
      {
         rsp = ListACLsResponseStaxUtil.readFromXMLEvent(xmler);
      }

      public ListACLsResponse getResponse()
      {
         return rsp;
      }
   }

}
