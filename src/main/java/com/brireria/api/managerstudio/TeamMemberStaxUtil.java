/*
 * Reads one member element from a StAX event stream into a TeamMember, and writes a TeamMember
 * back out as a member element, either through an XMLStreamWriter or an XMLEventWriter. The reader
 * takes the text of the userid, isadministrator, nickname and avatarurl child elements and builds
 * the object once the member end tag is reached. Both writers use the same element names and
 * order. They leave out null strings and always emit isadministrator, so what they write can be
 * read back by readFromXMLEvent.
 */
package com.brireria.api.managerstudio;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class TeamMemberStaxUtil implements XMLStreamConstants
{
    public static TeamMember readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException
    {
        TeamMember model;
        // Each value keeps its default (null, or 0 for isadministrator) when its element is absent
        // or empty.
        String _tempuserid = null;
        int _tempisadministrator = 0;
        String _tempnickname = null;
        String _tempavatarurl = null;
        // Scans until the member end tag or the end of the stream. Elements with other names are
        // ignored, so the reader may be positioned before or after the member start tag.
        while( xmler.hasNext() )
        {
            XMLEvent e = xmler.nextEvent();
            if( e.getEventType() == START_ELEMENT )
            {
                String name = e.asStartElement().getName().getLocalPart();
                if( "userid".equals( name ) && xmler.hasNext() )
                {
                    // Only the single event right after the start tag is taken. For an empty
                    // element that event is the end tag, which is consumed here and leaves the
                    // value unset.
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters() )
                    {
                        _tempuserid = next.asCharacters().getData();
                    }
                    continue;
                }
                if( "isadministrator".equals( name ) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters() )
                    {
                        // Integer.parseInt throws NumberFormatException for text such as "true" or
                        // " 1", and that exception leaves this method.
                        _tempisadministrator = Integer.parseInt( next.asCharacters().getData() );
                    }
                    continue;
                }
                if( "nickname".equals( name ) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters() )
                    {
                        _tempnickname = next.asCharacters().getData();
                    }
                    continue;
                }
                if( "avatarurl".equals( name ) && xmler.hasNext() )
                {
                    XMLEvent next = xmler.nextEvent();
                    if( next.isCharacters() )
                    {
                        _tempavatarurl = next.asCharacters().getData();
                    }
                }
            }
            else if( e.getEventType() == END_ELEMENT )
            {
                String name = e.asEndElement().getName().getLocalPart();
                // End tags of the child elements fall through here, so only the member end tag
                // stops the loop.
                if( "member".equals( name ) )
                {
                    break;
                }
            }
        }
        model = new TeamMember( _tempuserid, _tempisadministrator, _tempnickname, _tempavatarurl );
        return model;
    }

    public static void writeToXMLStream( TeamMember model, XMLStreamWriter xmlsw ) throws XMLStreamException {
        xmlsw.writeStartElement("member");
        // A null string is left out rather than written as an empty element, so it reads back as
        // null.
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }

        // The int value is always written, so the reader's 0 default only applies to input that
        // did not come from these writers.
        xmlsw.writeStartElement("isadministrator");
        xmlsw.writeCharacters(APIUtils.toString(model.getIsadministrator()));
        xmlsw.writeEndElement();

        if (model.getNickname() != null) {
            xmlsw.writeStartElement("nickname");
            xmlsw.writeCharacters(APIUtils.toString(model.getNickname()));
            xmlsw.writeEndElement();
        }

        if (model.getAvatarurl() != null) {
            xmlsw.writeStartElement("avatarurl");
            xmlsw.writeCharacters(APIUtils.toString(model.getAvatarurl()));
            xmlsw.writeEndElement();
        }

        xmlsw.writeEndElement();
    }


    public static void writeToXMLEvent(TeamMember model, XMLEventWriter xmlew)
            throws XMLStreamException
    {
        // Produces the same element order and the same null omissions as writeToXMLStream, but as
        // events.
        xmlew.add(StaxUtils.createStartElement("member"));
        if(model.getUserid() != null){
            StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
        }
        StaxUtils.writeElementAndContent(xmlew, "isadministrator", model.getIsadministrator());
        if(model.getNickname() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "nickname", model.getNickname());
        }
        if(model.getAvatarurl() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "avatarurl", model.getAvatarurl());
        }
        xmlew.add(StaxUtils.createEndElement("member"));
    }
}
