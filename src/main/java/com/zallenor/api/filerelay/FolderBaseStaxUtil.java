/*
 * Converts a FolderBase to and from a "folder" XML element using StAX. readFromXMLEvent pulls
 * events until the closing folder tag, collects each known child into a local variable, and builds
 * the object at the end. writeToXMLStream and writeToXMLEvent write the same children in the same
 * fixed order, for a stream writer and an event writer respectively, and skip any field that is
 * null. In all three methods the nested metadata is handed to MetaDataStaxUtil, and the attribute
 * field travels as a raw XML fragment that is copied rather than written field by field.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.StringReader;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderBaseStaxUtil implements XMLStreamConstants
{
    
    /**
     * Child elements may come in any order, and unknown elements are passed over. If an element
     * appears twice, the later value replaces the earlier one. A field whose element never appears
     * stays null.
     */
    static public FolderBase readFromXMLEvent(XMLEventReader xmler)
        throws XMLStreamException
    {
        String _tempid = null;
        Long _temptreesize = null;
        String _tempbase64display = null;
        String _tempattribute = null;
        Boolean _tempisencrypted = null;
        Boolean _tempissharing = null;
        Boolean _tempisowner = null;
        Boolean _tempisbackup = null;
        Boolean _tempisorigdeleted = null;
        Boolean _tempispublic = null;
        String _tempcreatedtime = null;
        String _tempmarkid = null;
        MetaData _tempmetadata = null;
        Boolean _tempisgroupaware = null;
        
        // If the stream ends before a closing folder tag, the loop stops and the fields read so
        // far are still returned.
        while (xmler.hasNext())
        {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT)
            {
                String name = e.asStartElement().getName().getLocalPart();
                // The hasNext guard keeps nextEvent from being called at the end of the stream.
                // For an empty element such as "<id/>", the next event is the end tag, not
                // characters, so the field stays null.
                if ("id".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        // Only the single characters event right after the start tag is taken. For
                        // "<id>abc</id>" the result is "abc".
                        _tempid = next.asCharacters().getData();
                    }
                }
                else if ("treesize".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        // "1024" becomes 1024L. Text that is not a plain number, including text
                        // with spaces such as " 42", makes parseLong throw a
                        // NumberFormatException, which is not an XMLStreamException and ends the
                        // whole read.
                        _temptreesize = Long.parseLong(next.asCharacters().getData());
                    }
                }
                else if ("display".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        // The XML element name is "display", but its text goes into the
                        // base64display field; the writers use the same name, so reading and
                        // writing match.
                        _tempbase64display = next.asCharacters().getData();
                    }
                }
                else if ("attribute".equals(name) && xmler.hasNext())
                {
                    // the attribute element is kept as raw XML text
                    _tempattribute = StaxUtils.readToString(xmler, e);
                }
                else if ("isencrypted".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        // The same StringUtils.toBoolean conversion is used for every flag element
                        // below.
                        _tempisencrypted = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("issharing".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempissharing = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("isowner".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempisowner = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("isbackup".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("isorigdeleted".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("ispublic".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
                else if ("createdtime".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempcreatedtime = next.asCharacters().getData();
                    }
                }
                else if ("markid".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempmarkid = next.asCharacters().getData();
                    }
                }
                else if ("metadata".equals(name) && xmler.hasNext())
                {
                    // The reader is handed to MetaDataStaxUtil, which consumes the nested
                    // element's events itself. This loop then continues with whatever events it
                    // left unread.
                    _tempmetadata = MetaDataStaxUtil.readFromXMLEvent(xmler);
                }
                else if ("isgroupaware".equals(name) && xmler.hasNext())
                {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters())
                    {
                        _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                }
            }
            else if (e.getEventType() == END_ELEMENT)
            {
                // Only an end tag with the local name "folder" stops the loop. The end tags of
                // child elements pass through with no effect.
                if ("folder".equals(e.asEndElement().getName().getLocalPart()))
                {
                    break;
                }
            }
        }
        
        // The arguments must follow the constructor's parameter order exactly. Neighbouring
        // Boolean or String values that are swapped still compile.
        return new FolderBase(_tempid, _temptreesize, _tempbase64display, _tempattribute, _tempisencrypted, _tempissharing, _tempisowner,
            _tempisbackup, _tempisorigdeleted, _tempispublic, _tempcreatedtime, _tempmarkid, _tempmetadata, _tempisgroupaware);
    }
    
    /**
     * Writes an opening folder tag, then one child per non-null field, then the closing tag. The
     * child order matches writeToXMLEvent. model must not be null, because model.getId() is called
     * at once. The writer must be in a state where an element may start.
     */
    @SuppressWarnings({"null", "static-access"})
    static public void writeToXMLStream(FolderBase model, XMLStreamWriter xmlsw)
        throws XMLStreamException
    {
        xmlsw.writeStartElement("folder");
        // Only null is skipped. An empty id still produces an id element.
        if (model.getId() != null )
        {
            xmlsw.writeStartElement("id");
            xmlsw.writeCharacters(APIUtils.toString(model.getId()));
            xmlsw.writeEndElement();
        }
        if (model.getTreesize() != null )
        {
            xmlsw.writeStartElement("treesize");
            xmlsw.writeCharacters(APIUtils.toString(model.getTreesize()));
            xmlsw.writeEndElement();
        }
        if (model.getBase64display() != null )
        {
            // The element is named "display" here, to match what readFromXMLEvent expects.
            xmlsw.writeStartElement("display");
            xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
            xmlsw.writeEndElement();
        }
        if (model.getAttribute() != null )
        {
            // The stored attribute string is parsed again as XML, so it must be well-formed.
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
            // The element tags come from the stored text itself, not from this method. So the
            // output holds whatever element was captured when the record was read.
            StaxUtils.copyXMLEvent(xmler, xmlsw);
        }
        if (model.getIsencrypted() != null )
        {
            xmlsw.writeStartElement("isencrypted");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
            xmlsw.writeEndElement();
        }
        if (model.getIssharing() != null )
        {
            xmlsw.writeStartElement("issharing");
            xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
            xmlsw.writeEndElement();
        }
        if (model.getIsowner() != null )
        {
            xmlsw.writeStartElement("isowner");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
            xmlsw.writeEndElement();
        }
        if (model.getIsbackup() != null )
        {
            xmlsw.writeStartElement("isbackup");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
            xmlsw.writeEndElement();
        }
        if (model.getIsorigdeleted() != null )
        {
            xmlsw.writeStartElement("isorigdeleted");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
            xmlsw.writeEndElement();
        }
        if (model.getIspublic() != null )
        {
            xmlsw.writeStartElement("ispublic");
            xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
            xmlsw.writeEndElement();
        }
        if (model.getCreatedtime() != null )
        {
            xmlsw.writeStartElement("createdtime");
            xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
            xmlsw.writeEndElement();
        }
        if (model.getMarkid() != null )
        {
            xmlsw.writeStartElement("markid");
            xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
            xmlsw.writeEndElement();
        }
        if (model.getMetadata() != null )
        {
            // Metadata goes between markid and isgroupaware. Moving it would change the output
            // order and make it differ from writeToXMLEvent.
            MetaDataStaxUtil.writeToXMLStream(model.getMetadata(), xmlsw);
        }
        if (model.getIsgroupaware() != null )
        {
            xmlsw.writeStartElement("isgroupaware");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
            xmlsw.writeEndElement();
        }
        // Every child above closes its own element, so this end tag matches the opening folder
        // tag.
        xmlsw.writeEndElement();
    }
    
    /**
     * Produces the same element names, child order and null skipping as writeToXMLStream, but
     * through an XMLEventWriter.
     */
    @SuppressWarnings("static-access")
    static public void writeToXMLEvent(FolderBase model, XMLEventWriter xmlew)
        throws XMLStreamException
    {
        xmlew.add(StaxUtils.createStartElement("folder"));
        if (model.getId() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
        }
        if (model.getTreesize() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "treesize", model.getTreesize());
        }
        if (model.getBase64display() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
        }
        if (model.getAttribute() != null)
        {
            XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
            // As in the stream writer, the stored attribute text is parsed again, so it must be
            // well-formed XML. Otherwise the parse fails partway through, after the earlier
            // children have already been written.
            StaxUtils.copyXMLEvent(xmler, xmlew, true);
        }
        if (model.getIsencrypted() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "isencrypted", model.getIsencrypted());
        }
        if (model.getIssharing() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "issharing", model.getIssharing());
        }
        if (model.getIsowner() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
        }
        if (model.getIsbackup() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "isbackup", model.getIsbackup());
        }
        if (model.getIsorigdeleted() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "isorigdeleted", model.getIsorigdeleted());
        }
        if (model.getIspublic() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "ispublic", model.getIspublic());
        }
        if (model.getCreatedtime() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
        }
        if (model.getMarkid() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "markid", model.getMarkid());
        }
        if (model.getMetadata() != null)
        {
            // Placed at the same position as in writeToXMLStream, so both writers give the same
            // layout.
            MetaDataStaxUtil.writeToXMLEvent(model.getMetadata(), xmlew);
        }
        if (model.getIsgroupaware() != null)
        {
            StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
        }
        // Closes the folder element opened at the start of this method.
        xmlew.add(StaxUtils.createEndElement("folder"));
    }
}
