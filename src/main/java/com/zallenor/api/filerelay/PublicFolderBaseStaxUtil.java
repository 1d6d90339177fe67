/*
 * Converts PublicFolderBase objects to and from a "folder" XML element using StAX.
 * readFromXMLEvent pulls events until the closing folder tag, keeping each known child's value in
 * a local variable, and builds the object at the end. Both writers emit the same children in a
 * fixed order and skip null fields. The nested metadata element goes through
 * PublicMetaDataStaxUtil in both directions. The attribute field is kept as raw XML text, which
 * the writers parse again and copy into the output.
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

/**
 * Implements XMLStreamConstants so that event type constants such as START_ELEMENT can be used
 * without qualification; every member is static and no state is kept between calls.
 */
public class PublicFolderBaseStaxUtil implements XMLStreamConstants{

	/**
	 * Reads one folder from the reader. Child elements may come in any order, unknown ones are
	 * skipped, and a repeated element overwrites the earlier value. It does not matter whether the
	 * caller has already consumed the folder start tag, because that start event matches no branch
	 * and is skipped. The loop ends at the first folder end tag or when the stream runs out; in
	 * the second case the fields read so far are returned, and any element that never appeared
	 * leaves its field null.
	 */
	public static PublicFolderBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		// Boxed types are used so that a missing element stays null instead of defaulting to 0 or
		// false.
		String _tid = null;
		Long _ttreesize = null;
		String _tbase64display = null;
		String _tattribute = null;
		Boolean _tissharing = null;
		Boolean _tisencrypted = null;
		Boolean _tisowner = null;
		Boolean _tisbackup = null;
		Boolean _tisorigdeleted = null;
		Boolean _tispublic = null;
		String _tcreatedtime = null;
		String _tmarkid = null;
		PublicMetaData _tmetadata = null;
		Boolean _tisgroupaware = null;
		while(xmler.hasNext()){
			XMLEvent e =  xmler.nextEvent();
			if(e.getEventType()==START_ELEMENT){
				// Only the local part of the name is compared, so a namespace prefix on a child
				// element is ignored.
				String name = e.asStartElement().getName().getLocalPart();
				// Each simple field takes the single event that directly follows its start tag.
				// For an empty element such as <id/> that event is the end tag, so the field stays
				// null and the end tag is consumed here. The hasNext check stops nextEvent from
				// being called at the end of the stream.
				if("id".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tid = next.asCharacters().getData();
				}
			} else if("treesize".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					// Long.parseLong throws NumberFormatException for text that is not a plain
					// decimal long, such as "1.5" or "12 " with a trailing space; "4096" becomes
					// 4096L.
					_ttreesize = Long.parseLong(next.asCharacters().getData());
				}
			} else if("display".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tbase64display = next.asCharacters().getData();
				}
			} else if("attribute".equals(name) && xmler.hasNext()){
					// The attribute element is passed to StaxUtils.readToString together with its
					// start event, and the returned text is stored as is. Both writers parse this
					// string with an XML event reader, so it has to stay well-formed markup.
					_tattribute = StaxUtils.readToString(xmler,e);					
			} else if("issharing".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					// StringUtils.toBoolean turns the text into a Boolean; the flag elements below
					// follow the same pattern.
					_tissharing = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("isencrypted".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tisencrypted = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("isowner".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tisowner = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("isbackup".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tisbackup = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("isorigdeleted".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("ispublic".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tispublic = StringUtils.toBoolean(next.asCharacters().getData());
				}
			} else if("createdtime".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tcreatedtime = next.asCharacters().getData();
				}
			} else if("markid".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tmarkid = next.asCharacters().getData();
				}
			} else if("metadata".equals(name) && xmler.hasNext()){
					// The metadata reader consumes events up to and including </metadata>, so its
					// children never reach this loop and cannot be taken for folder fields.
					_tmetadata = PublicMetaDataStaxUtil.readFromXMLEvent(xmler);					
			} else if("isgroupaware".equals(name) && xmler.hasNext()){
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()){						
					_tisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
				}
			}
			} else if(e.getEventType()==END_ELEMENT){
					// Stopping here leaves the reader just after </folder>, so a caller reading
					// several folders in sequence can call this method again for the next one.
					if("folder".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}
		// The arguments follow the PublicFolderBase constructor order, which has to be kept in
		// step if fields are added or reordered.
		return new PublicFolderBase(
			_tid,		
			_ttreesize,		
			_tbase64display,		
			_tattribute,		
			_tissharing,		
			_tisencrypted,		
			_tisowner,		
			_tisbackup,		
			_tisorigdeleted,		
			_tispublic,		
			_tcreatedtime,		
			_tmarkid,		
			_tmetadata,		
			_tisgroupaware		
		);
	}
	/**
	 * Writes the same element names that readFromXMLEvent expects and skips null fields.
	 */
	public static void writeToXMLStream(PublicFolderBase model,XMLStreamWriter xmlsw) throws XMLStreamException{
		// The children are written in this order: id, treesize, display, attribute, the six flags,
		// createdtime, markid, metadata, isgroupaware. The reader does not rely on this order.
		xmlsw.writeStartElement("folder");
		if (model.getId()!=null){
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters((APIUtils.toString(model.getId())));
			xmlsw.writeEndElement();
		}
		if (model.getTreesize()!=null){
			xmlsw.writeStartElement("treesize");
			// The reader parses treesize with Long.parseLong, so a round trip needs this text to
			// be a plain decimal number.
			xmlsw.writeCharacters((APIUtils.toString(model.getTreesize())));
			xmlsw.writeEndElement();
		}
		if (model.getBase64display()!=null){
			// The base64display field is written under the element name display, which is the name
			// the reader's display branch matches.
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters((APIUtils.toString(model.getBase64display())));
			xmlsw.writeEndElement();
		}
		if (model.getAttribute()!=null){
			// The stored attribute text is parsed as its own XML input, and its events are copied
			// into the output at this position among the folder's children.
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
			StaxUtils.copyXMLEvent(xmler,xmlsw);
		}
		if (model.getIssharing()!=null){
			xmlsw.writeStartElement("issharing");
			xmlsw.writeCharacters((APIUtils.toString(model.getIssharing())));
			xmlsw.writeEndElement();
		}
		if (model.getIsencrypted()!=null){
			xmlsw.writeStartElement("isencrypted");
			xmlsw.writeCharacters((APIUtils.toString(model.getIsencrypted())));
			xmlsw.writeEndElement();
		}
		if (model.getIsowner()!=null){
			xmlsw.writeStartElement("isowner");
			xmlsw.writeCharacters((APIUtils.toString(model.getIsowner())));
			xmlsw.writeEndElement();
		}
		if (model.getIsbackup()!=null){
			xmlsw.writeStartElement("isbackup");
			xmlsw.writeCharacters((APIUtils.toString(model.getIsbackup())));
			xmlsw.writeEndElement();
		}
		if (model.getIsorigdeleted()!=null){
			xmlsw.writeStartElement("isorigdeleted");
			xmlsw.writeCharacters((APIUtils.toString(model.getIsorigdeleted())));
			xmlsw.writeEndElement();
		}
		if (model.getIspublic()!=null){
			xmlsw.writeStartElement("ispublic");
			xmlsw.writeCharacters((APIUtils.toString(model.getIspublic())));
			xmlsw.writeEndElement();
		}
		if (model.getCreatedtime()!=null){
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters((APIUtils.toString(model.getCreatedtime())));
			xmlsw.writeEndElement();
		}
		if (model.getMarkid()!=null){
			xmlsw.writeStartElement("markid");
			xmlsw.writeCharacters((APIUtils.toString(model.getMarkid())));
			xmlsw.writeEndElement();
		}
		if (model.getMetadata()!=null){
							// The metadata writer emits its own <metadata> wrapper, which is the
							// element the reader hands to PublicMetaDataStaxUtil.
							PublicMetaDataStaxUtil.writeToXMLStream(model.getMetadata(),xmlsw);
		}
		if (model.getIsgroupaware()!=null){
			xmlsw.writeStartElement("isgroupaware");
			xmlsw.writeCharacters((APIUtils.toString(model.getIsgroupaware())));
			xmlsw.writeEndElement();
		}
		// Closes the folder element; this is the end tag that stops the reader.
		xmlsw.writeEndElement();
	}
	/**
	 * Event-based counterpart of writeToXMLStream, with elements in the same order.
	 */
	public static void writeToXMLEvent(PublicFolderBase model,XMLEventWriter xmlew) throws XMLStreamException{
		// Start and end events are added explicitly around the children, so each call writes
		// exactly one folder element. Scalar values go through StaxUtils.writeElementAndContent
		// instead of APIUtils.toString.
		xmlew.add (StaxUtils.createStartElement("folder"));
		if (model.getId()!=null){
			StaxUtils.writeElementAndContent(xmlew,"id",model.getId());
		}
		if (model.getTreesize()!=null){
			StaxUtils.writeElementAndContent(xmlew,"treesize",model.getTreesize());
		}
		if (model.getBase64display()!=null){
			StaxUtils.writeElementAndContent(xmlew,"display",model.getBase64display());
		}
		if (model.getAttribute()!=null){	
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
			StaxUtils.copyXMLEvent(xmler,xmlew,true);
		}		
		if (model.getIssharing()!=null){
			StaxUtils.writeElementAndContent(xmlew,"issharing",model.getIssharing());
		}
		if (model.getIsencrypted()!=null){
			StaxUtils.writeElementAndContent(xmlew,"isencrypted",model.getIsencrypted());
		}
		if (model.getIsowner()!=null){
			StaxUtils.writeElementAndContent(xmlew,"isowner",model.getIsowner());
		}
		if (model.getIsbackup()!=null){
			StaxUtils.writeElementAndContent(xmlew,"isbackup",model.getIsbackup());
		}
		if (model.getIsorigdeleted()!=null){
			StaxUtils.writeElementAndContent(xmlew,"isorigdeleted",model.getIsorigdeleted());
		}
		if (model.getIspublic()!=null){
			StaxUtils.writeElementAndContent(xmlew,"ispublic",model.getIspublic());
		}
		if (model.getCreatedtime()!=null){
			StaxUtils.writeElementAndContent(xmlew,"createdtime",model.getCreatedtime());
		}
		if (model.getMarkid()!=null){
			StaxUtils.writeElementAndContent(xmlew,"markid",model.getMarkid());
		}
		if (model.getMetadata()!=null){
							PublicMetaDataStaxUtil.writeToXMLEvent(model.getMetadata(),xmlew);
		}
		if (model.getIsgroupaware()!=null){
			StaxUtils.writeElementAndContent(xmlew,"isgroupaware",model.getIsgroupaware());
		}
		xmlew.add(StaxUtils.createEndElement("folder"));
	}
	
}
