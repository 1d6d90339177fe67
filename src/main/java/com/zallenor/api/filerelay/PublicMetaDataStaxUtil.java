/*
 * Converts PublicMetaData to and from a "metadata" XML element with StAX, and
 * PublicFolderBaseStaxUtil also uses it for the metadata child of a folder. The reader gathers
 * eight text fields until the closing metadata tag. The stream writer and the event writer emit
 * the same eight children in the same order and leave out null fields. Every value is a plain
 * string, so the reader performs no value conversion.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Holds only static helpers and no shared state; it implements the interface to get the
 * START_ELEMENT and END_ELEMENT constants.
 */
public class PublicMetaDataStaxUtil implements XMLStreamConstants{

	/**
	 * Reads children in any order until the first </metadata>, skipping unknown elements and
	 * letting a repeated element overwrite the earlier value. When the folder reader calls this
	 * method, the <metadata> start tag has already been consumed. Stopping at </metadata> returns
	 * control to that caller with the reader just past it. If the stream ends first, the fields
	 * found so far are returned and the missing ones stay null.
	 */
	public static PublicMetaData readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		String _ttag = null;
		String _tname = null;
		String _tversion = null;
		String _tdisp = null;
		String _tdesc = null;
		String _tsharelink = null;
		String _tdomain = null;
		String _tauthor = null;
		while(xmler.hasNext()){
			XMLEvent e =  xmler.nextEvent();
			if(e.getEventType()==START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				// Each field takes only the event right after its start tag. An empty element such
				// as <tag/> puts the end tag there, so the field stays null. Only local names are
				// compared, so namespaces are ignored.
				if("tag".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_ttag = next.asCharacters().getData();
				}
			} else if("name".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tname = next.asCharacters().getData();
				}
			} else if("version".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tversion = next.asCharacters().getData();
				}
			} else if("disp".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tdisp = next.asCharacters().getData();
				}
			} else if("desc".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tdesc = next.asCharacters().getData();
				}
			} else if("sharelink".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tsharelink = next.asCharacters().getData();
				}
			} else if("domain".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tdomain = next.asCharacters().getData();
				}
			} else if("author".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tauthor = next.asCharacters().getData();
				}
			}
			} else if(e.getEventType()==END_ELEMENT){
					// Only the metadata end tag stops the loop; end tags of children such as
					// </tag> fall through and reading continues.
					if("metadata".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		// The argument order has to match the PublicMetaData constructor.
		return new PublicMetaData(
			_ttag,		
			_tname,		
			_tversion,		
			_tdisp,		
			_tdesc,		
			_tsharelink,		
			_tdomain,		
			_tauthor		
		);
	}
	public static void writeToXMLStream(PublicMetaData model,XMLStreamWriter xmlsw) throws XMLStreamException{
		// Writes the wrapper element itself, so callers such as the folder writer must not add
		// their own metadata element around this output.
		xmlsw.writeStartElement("metadata");
		if (model.getTag()!=null){
			xmlsw.writeStartElement("tag");
			xmlsw.writeCharacters((APIUtils.toString(model.getTag())));
			xmlsw.writeEndElement();
		}
		if (model.getName()!=null){
			xmlsw.writeStartElement("name");
			xmlsw.writeCharacters((APIUtils.toString(model.getName())));
			xmlsw.writeEndElement();
		}
		if (model.getVersion()!=null){
			xmlsw.writeStartElement("version");
			xmlsw.writeCharacters((APIUtils.toString(model.getVersion())));
			xmlsw.writeEndElement();
		}
		if (model.getDisp()!=null){
			xmlsw.writeStartElement("disp");
			xmlsw.writeCharacters((APIUtils.toString(model.getDisp())));
			xmlsw.writeEndElement();
		}
		if (model.getDesc()!=null){
			xmlsw.writeStartElement("desc");
			xmlsw.writeCharacters((APIUtils.toString(model.getDesc())));
			xmlsw.writeEndElement();
		}
		if (model.getSharelink()!=null){
			xmlsw.writeStartElement("sharelink");
			xmlsw.writeCharacters((APIUtils.toString(model.getSharelink())));
			xmlsw.writeEndElement();
		}
		if (model.getDomain()!=null){
			xmlsw.writeStartElement("domain");
			xmlsw.writeCharacters((APIUtils.toString(model.getDomain())));
			xmlsw.writeEndElement();
		}
		if (model.getAuthor()!=null){
			xmlsw.writeStartElement("author");
			xmlsw.writeCharacters((APIUtils.toString(model.getAuthor())));
			xmlsw.writeEndElement();
		}
		xmlsw.writeEndElement();
	}
	public static void writeToXMLEvent(PublicMetaData model,XMLEventWriter xmlew) throws XMLStreamException{
		// Uses the same element names and order as writeToXMLStream, and these are also the names
		// readFromXMLEvent checks for.
		xmlew.add (StaxUtils.createStartElement("metadata"));
		if (model.getTag()!=null){
			StaxUtils.writeElementAndContent(xmlew,"tag",model.getTag());
		}
		if (model.getName()!=null){
			StaxUtils.writeElementAndContent(xmlew,"name",model.getName());
		}
		if (model.getVersion()!=null){
			StaxUtils.writeElementAndContent(xmlew,"version",model.getVersion());
		}
		if (model.getDisp()!=null){
			StaxUtils.writeElementAndContent(xmlew,"disp",model.getDisp());
		}
		if (model.getDesc()!=null){
			StaxUtils.writeElementAndContent(xmlew,"desc",model.getDesc());
		}
		if (model.getSharelink()!=null){
			StaxUtils.writeElementAndContent(xmlew,"sharelink",model.getSharelink());
		}
		if (model.getDomain()!=null){
			StaxUtils.writeElementAndContent(xmlew,"domain",model.getDomain());
		}
		if (model.getAuthor()!=null){
			StaxUtils.writeElementAndContent(xmlew,"author",model.getAuthor());
		}
		xmlew.add(StaxUtils.createEndElement("metadata"));
	}
	
}
