/*
 * Converts one access-list entry between a ListACLsEntry object and an <entry> XML element: it is
 * read with a StAX event reader and written with either a StAX stream writer or a StAX event
 * writer. The reader expects the caller to have already consumed the <entry> start tag, and it
 * stops at the matching end tag, so it can run inside a larger document loop. Both writers emit
 * only the element and never a document start or end, so the caller starts and ends the document
 * around them. The two writers emit the same children in the same order and skip the same null
 * fields.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets START_ELEMENT and END_ELEMENT be used without qualification
 * in the reader.
 */
public class ListACLsEntryStaxUtil implements XMLStreamConstants
{
   /**
    * Walks events until the closing </entry> or the end of input, matching child start tags by
    * local name only, so namespace prefixes are ignored and unknown children are skipped. After a
    * known start tag it takes exactly one more event and uses it only if that event is character
    * data. An empty element such as <userid/> yields its own end tag instead, which leaves the
    * field at its default. A child that appears twice keeps the last value read.
    */
   public static ListACLsEntry readFromXMLEvent( XMLEventReader xmler) throws XMLStreamException
   {
      // Object-valued fields start as null, so an absent element stays null in the result; the
      // three flags start as false, so a missing flag reads back as false.
      String _tempuserid = null;
      Long _tempentryid = null;
      boolean _tempisfolder = false;
      String _temptime = null;
      boolean _tempispasswordaccess = false;
      String _temprawentryname = null;
      String _tempnonmemberprivilege = null;
      String _tempprivilege = null;
      Long _temprootfolderid = null;
      boolean _tempisbulletin = false;
      String _tempmarkid = null;
      String _tempalias = null;
      while( xmler.hasNext())
      {
         XMLEvent e = xmler.nextEvent();
         if( e.getEventType() == START_ELEMENT)
         {
            String name = e.asStartElement().getName().getLocalPart();
            if( "userid".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempuserid = next.asCharacters().getData();
            }
            else
            if( "entryid".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               // Long.parseLong throws NumberFormatException for text that is not a plain decimal
               // number, for example with surrounding spaces, and the exception leaves this
               // method. Text such as <entryid>42</entryid> becomes 42L.
               if( next.isCharacters())
                  _tempentryid = Long.parseLong(next.asCharacters().getData());
            }
            else
            if( "isfolder".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempisfolder = StringUtils.toBoolean(next.asCharacters().getData());
            }
            else
            if( "time".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _temptime = next.asCharacters().getData();
            }
            else
            if( "ispasswordaccess".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempispasswordaccess = StringUtils.toBoolean(next.asCharacters().getData());
            }
            else
            if( "rawentryname".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _temprawentryname = next.asCharacters().getData();
            }
            else
            if( "nonmemberprivilege".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempnonmemberprivilege = next.asCharacters().getData();
            }
            else
            if( "privilege".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempprivilege = next.asCharacters().getData();
            }
            else
            if( "rootfolderid".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               // Parsed the same way as entryid, so the same NumberFormatException applies to bad
               // text.
               if( next.isCharacters())
                  _temprootfolderid = Long.parseLong(next.asCharacters().getData());
            }
            else
            if( "isbulletin".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempisbulletin = StringUtils.toBoolean(next.asCharacters().getData());
            }
            else
            if( "markid".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempmarkid = next.asCharacters().getData();
            }
            else
            if( "alias".equals( name) && xmler.hasNext())
            {
               XMLEvent next = xmler.nextEvent();
               if( next.isCharacters())
                  _tempalias = next.asCharacters().getData();
            }
         }
         else
         if( e.getEventType() == END_ELEMENT)
         {
            // Only the end tag named entry stops the loop; the children's end tags, including the
            // one reached right after each value, just continue it. If that tag never arrives, the
            // loop runs until the reader is exhausted and returns whatever it collected.
            if( "entry".equals( e.asEndElement().getName().getLocalPart()))
               break;
         }
      }

      // Arguments are passed by position, so their order has to follow the parameter order of the
      // ListACLsEntry constructor.
      return new ListACLsEntry( _tempuserid, _tempentryid, _tempisfolder, 
                                _temptime, _tempispasswordaccess, _temprawentryname, 
                                _tempnonmemberprivilege, _tempprivilege, _temprootfolderid, 
                                _tempisbulletin, _tempmarkid, _tempalias);
   }

   /**
    * Writes one <entry> and its children, passing each value through APIUtils.toString before
    * writeCharacters, which escapes markup characters in the text. Null object fields are left out
    * entirely, and the reader turns a missing element back into null.
    */
   public static void writeToXMLStream( ListACLsEntry model, XMLStreamWriter xmlsw)
      throws XMLStreamException
   {
      xmlsw.writeStartElement("entry");
      if( model.getUserid() != null)
      {
         xmlsw.writeStartElement("userid");
         xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
         xmlsw.writeEndElement();
      }

      if( model.getEntryid() != null)
      {
         xmlsw.writeStartElement("entryid");
         xmlsw.writeCharacters(APIUtils.toString(model.getEntryid()));
         xmlsw.writeEndElement();
      }

      // The three flags are written unconditionally, even when false, unlike the null-checked
      // fields around them.
      xmlsw.writeStartElement("isfolder");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsfolder()));
      xmlsw.writeEndElement();

      if( model.getTime() != null)
      {
         xmlsw.writeStartElement("time");
         xmlsw.writeCharacters(APIUtils.toString(model.getTime()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeStartElement("ispasswordaccess");
      xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordaccess()));
      xmlsw.writeEndElement();

      if( model.getRawentryname() != null)
      {
         xmlsw.writeStartElement("rawentryname");
         xmlsw.writeCharacters(APIUtils.toString(model.getRawentryname()));
         xmlsw.writeEndElement();
      }

      if( model.getNonmemberprivilege() != null)
      {
         xmlsw.writeStartElement("nonmemberprivilege");
         xmlsw.writeCharacters(APIUtils.toString(model.getNonmemberprivilege()));
         xmlsw.writeEndElement();
      }

      if( model.getPrivilege() != null)
      {
         xmlsw.writeStartElement("privilege");
         xmlsw.writeCharacters(APIUtils.toString(model.getPrivilege()));
         xmlsw.writeEndElement();
      }

      if( model.getRootfolderid() != null)
      {
         xmlsw.writeStartElement("rootfolderid");
         xmlsw.writeCharacters(APIUtils.toString(model.getRootfolderid()));
         xmlsw.writeEndElement();
      }

      xmlsw.writeStartElement("isbulletin");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsbulletin()));
      xmlsw.writeEndElement();

      if( model.getMarkid() != null)
      {
         xmlsw.writeStartElement("markid");
         xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
         xmlsw.writeEndElement();
      }

      if( model.getAlias() != null)
      {
         xmlsw.writeStartElement("alias");
         xmlsw.writeCharacters(APIUtils.toString(model.getAlias()));
         xmlsw.writeEndElement();
      }

      // Closes <entry>; no document end follows, matching the absence of a document start.
      xmlsw.writeEndElement();
   }

   /**
    * Event-writer counterpart of writeToXMLStream with the same elements, order and null rules;
    * formatting each value is left to StaxUtils.writeElementAndContent.
    */
   public static void writeToXMLEvent( ListACLsEntry model, XMLEventWriter xmlew)
      throws XMLStreamException
   {
      xmlew.add(StaxUtils.createStartElement("entry"));
      if( model.getUserid() != null)
         StaxUtils.writeElementAndContent( xmlew, "userid", model.getUserid());

      if( model.getEntryid() != null)
         StaxUtils.writeElementAndContent( xmlew, "entryid", model.getEntryid());

      StaxUtils.writeElementAndContent( xmlew, "isfolder", model.getIsfolder());

      if( model.getTime() != null)
         StaxUtils.writeElementAndContent( xmlew, "time", model.getTime());

      StaxUtils.writeElementAndContent( xmlew, "ispasswordaccess", model.getIspasswordaccess());

      if( model.getRawentryname() != null)
         StaxUtils.writeElementAndContent( xmlew, "rawentryname", model.getRawentryname());

      if( model.getNonmemberprivilege() != null)
         StaxUtils.writeElementAndContent( xmlew, "nonmemberprivilege", model.getNonmemberprivilege());

      if( model.getPrivilege() != null)
         StaxUtils.writeElementAndContent( xmlew, "privilege", model.getPrivilege());

      if( model.getRootfolderid() != null)
         StaxUtils.writeElementAndContent( xmlew, "rootfolderid", model.getRootfolderid());

      StaxUtils.writeElementAndContent( xmlew, "isbulletin", model.getIsbulletin());

      if( model.getMarkid() != null)
         StaxUtils.writeElementAndContent( xmlew, "markid", model.getMarkid());

      if( model.getAlias() != null)
         StaxUtils.writeElementAndContent( xmlew, "alias", model.getAlias());

      // This closing event named entry is what readFromXMLEvent looks for to stop reading one
      // entry.
      xmlew.add(StaxUtils.createEndElement("entry"));
   }


}
