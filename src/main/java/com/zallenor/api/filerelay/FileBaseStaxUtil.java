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
 * 文件基类用到的元素
 * <id>21C2D6105E675E8EA5288A0EA0FDF5E6E6AE1A9E04C24CAB248A59D42C4E7506</id>
 * <status>0</status>
 * <display>DGcyAAEABAEAGgEAHA</display>
 * <attribute><attributecontent>...</attributecontent></attribute>
 * <size>17</size>
 * <version>3112204693172607085611837941524816573</version>
 * <isencrypted>false</isencrypted>
 * <isowner>true</isowner>
 * <isbackup>false</isbackup>
 * <isorigdeleted>false</isorigdeleted>
 * <isinfected>0</isinfected>
 * <ispublic>false</ispublic>
 * <headversion>None</headversion>
 * <createdtime>2014-08-27T18:31:11-07:00</createdtime>
 * <markid>00000000000000000000000000000000</markid>
 * <metadata />
 * <isgroupaware>true</isgroupaware>
 */
public class FileBaseStaxUtil implements XMLStreamConstants {

	public static FileBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException{
		// Every value starts null, so any element missing from the input becomes a null field in
		// the result.
		String _tempid = null;
		String _tempstatus = null;
		String _tempbase64display = null;
		String _tempattribute = null;
		Long _tempsize = null;
		String _tempversion = null;
		Boolean _tempisencrypted = null;
		Boolean _tempisowner = null;
		Boolean _tempisbackup = null;
		Boolean _tempisorigdeleted = null;
		Integer _tempisinfected = null;
		Boolean _tempispublic = null;
		String _tempheadversion = null;
		String _tempcreatedtime = null;
		String _tempmarkid = null;
		MetaData _tempmetadata = null;
		Boolean _tempisgroupaware = null;

		while(xmler.hasNext()){
			XMLEvent e = xmler.nextEvent();
			if(e.getEventType() == START_ELEMENT){
				String name = e.asStartElement().getName().getLocalPart();
				if("id".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempid = next.asCharacters().getData();
						}
					}
				}
				else if("status".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempstatus = next.asCharacters().getData();
						}
					}
				}
				else if("display".equals(name)){
					// The XML name display fills the base64display field.
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempbase64display = next.asCharacters().getData();
						}
					}
				}
				else if("attribute".equals(name)){
					if(xmler.hasNext()){
						// Unlike the text fields, the start event e goes to StaxUtils.readToString
						// together with the reader, and the result is kept as one string. The
						// writers put this text back where an attribute element belongs and write
						// no attribute tags of their own.
						_tempattribute = StaxUtils.readToString(xmler, e);
					}
				}
				else if("size".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							// "17" becomes 17L; non-numeric text throws NumberFormatException out
							// of this method.
							_tempsize =Long.parseLong(next.asCharacters().getData());
						}
					}
				}
				else if("version".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempversion = next.asCharacters().getData();
						}
					}
				}
				else if("isencrypted".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							// StringUtils.toBoolean converts this and the other is-flags;
							// isinfected is the one flag parsed as a number.
							_tempisencrypted = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if("isowner".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempisowner = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if("isbackup".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempisbackup = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if("isorigdeleted".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempisorigdeleted = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if("isinfected".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							// Parsed as an Integer, so "0" gives 0, and text such as "false"
							// throws NumberFormatException.
							_tempisinfected = Integer.parseInt(next.asCharacters().getData());
						}
					}
				}
				else if("ispublic".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempispublic = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
				else if("headversion".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempheadversion = next.asCharacters().getData();
						}
					}
				}
				else if("createdtime".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempcreatedtime = next.asCharacters().getData();
						}
					}
				}
				else if("markid".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempmarkid = next.asCharacters().getData();
						}
					}
				}
				else if("metadata".equals(name)){
					if(xmler.hasNext()){
						// The reader, now just past the metadata start tag, is handed to
						// MetaDataStaxUtil to read from there; the loop then goes on with whatever
						// event the reader returns next.
						_tempmetadata = MetaDataStaxUtil.readFromXMLEvent(xmler);
					}
				}
				else if("isgroupaware".equals(name)){
					if(xmler.hasNext()){
						XMLEvent next = xmler.nextEvent();
						if(next.isCharacters()){
							_tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
						}
					}
				}
			}else if(e.getEventType() == END_ELEMENT){
				// Only the closing file tag ends the loop; the end tags of children reach this
				// branch and are ignored.
				if("file".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			}
		}

		// Arguments must follow the constructor's parameter order. Swapping two of the same type,
		// such as two Strings, would still compile but put the values in the wrong fields.
		return new FileBase( _tempid , _tempstatus , _tempbase64display , _tempattribute , _tempsize , _tempversion , _tempisencrypted , _tempisowner , _tempisbackup , _tempisorigdeleted , _tempisinfected , _tempispublic , _tempheadversion , _tempcreatedtime , _tempmarkid , _tempmetadata , _tempisgroupaware );
	}

	/**
	 * Writes no document start or end, so the file element can go inside a larger document the
	 * caller opens. Each property that is not null becomes one child, in the order id, status,
	 * display, attribute, size, version, the flags, headversion, createdtime, markid, metadata,
	 * isgroupaware.
	 */
	public static void writeToXMLStream(FileBase model, XMLStreamWriter xmlsw) throws XMLStreamException{
		xmlsw.writeStartElement("file");
		if(model.getId() != null){
			xmlsw.writeStartElement("id");
			xmlsw.writeCharacters(APIUtils.toString(model.getId()));
			xmlsw.writeEndElement();
		}
		if(model.getStatus() != null){
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}
		if(model.getBase64display() != null){
			// Written under the name display, which is the name the reader matches.
			xmlsw.writeStartElement("display");
			xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
			xmlsw.writeEndElement();
		}
		if(model.getAttribute() != null){
			// The stored text is read back as XML events and copied into the output; no attribute
			// tags are written here, so the element comes from the string.
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
			StaxUtils.copyXMLEvent(xmler, xmlsw);
		}
		if(model.getSize() != null){
			xmlsw.writeStartElement("size");
			xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
			xmlsw.writeEndElement();
		}
		if(model.getVersion() != null){
			xmlsw.writeStartElement("version");
			xmlsw.writeCharacters(APIUtils.toString(model.getVersion()));
			xmlsw.writeEndElement();
		}
		if(model.getIsencrypted() != null){
			xmlsw.writeStartElement("isencrypted");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
			xmlsw.writeEndElement();
		}
		if(model.getIsowner() != null){
			xmlsw.writeStartElement("isowner");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
			xmlsw.writeEndElement();
		}
		if(model.getIsbackup() != null){
			xmlsw.writeStartElement("isbackup");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
			xmlsw.writeEndElement();
		}
		if(model.getIsorigdeleted() != null){
			xmlsw.writeStartElement("isorigdeleted");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
			xmlsw.writeEndElement();
		}
		if(model.getIsinfected() != null){
			xmlsw.writeStartElement("isinfected");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
			xmlsw.writeEndElement();
		}
		if(model.getIspublic() != null){
			xmlsw.writeStartElement("ispublic");
			xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
			xmlsw.writeEndElement();
		}
		if(model.getHeadversion() != null){
			xmlsw.writeStartElement("headversion");
			xmlsw.writeCharacters(APIUtils.toString(model.getHeadversion()));
			xmlsw.writeEndElement();
		}
		if(model.getCreatedtime() != null){
			xmlsw.writeStartElement("createdtime");
			xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
			xmlsw.writeEndElement();
		}
		if(model.getMarkid() != null){
			xmlsw.writeStartElement("markid");
			xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
			xmlsw.writeEndElement();
		}
		if(model.getMetadata() != null){
			// No metadata tag is written here; MetaDataStaxUtil writes the metadata output.
			MetaDataStaxUtil.writeToXMLStream(model.getMetadata(), xmlsw);
		}
		if(model.getIsgroupaware() != null){
			xmlsw.writeStartElement("isgroupaware");
			xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
			xmlsw.writeEndElement();
		}
		// Each child above was closed right after its text, so this end tag closes the file
		// element opened first.
		xmlsw.writeEndElement();
	}

	/**
	 * The element order here must match writeToXMLStream.
	 */
	public static void writeToXMLEvent(FileBase model, XMLEventWriter xmlew) throws XMLStreamException{
		// Uses StaxUtils event objects with the same element names as writeToXMLStream, display
		// included, and the same null skipping.
		xmlew.add(StaxUtils.createStartElement("file"));
		if(model.getId() != null){
			StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
		}
		if(model.getStatus() != null){
			StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		}
		if(model.getBase64display() != null){
			StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
		}
		if(model.getAttribute() != null){
			XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
			// As in the stream writer, the stored attribute text is parsed again and supplies its
			// own tags.
			StaxUtils.copyXMLEvent(xmler, xmlew, true);
		}
		if(model.getSize() != null){
			StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
		}
		if(model.getVersion() != null){
			StaxUtils.writeElementAndContent(xmlew, "version", model.getVersion());
		}
		if(model.getIsencrypted() != null){
			StaxUtils.writeElementAndContent(xmlew, "isencrypted", model.getIsencrypted());
		}
		if(model.getIsowner() != null){
			StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
		}
		if(model.getIsbackup() != null){
			StaxUtils.writeElementAndContent(xmlew, "isbackup", model.getIsbackup());
		}
		if(model.getIsorigdeleted() != null){
			StaxUtils.writeElementAndContent(xmlew, "isorigdeleted", model.getIsorigdeleted());
		}
		if(model.getIsinfected() != null){
			StaxUtils.writeElementAndContent(xmlew, "isinfected", model.getIsinfected());
		}
		if(model.getIspublic() != null){
			StaxUtils.writeElementAndContent(xmlew, "ispublic", model.getIspublic());
		}
		if(model.getHeadversion() != null){
			StaxUtils.writeElementAndContent(xmlew, "headversion", model.getHeadversion());
		}
		if(model.getCreatedtime() != null){
			StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
		}
		if(model.getMarkid() != null){
			StaxUtils.writeElementAndContent(xmlew, "markid", model.getMarkid());
		}
		if(model.getMetadata() != null){
			// Uses MetaDataStaxUtil's event writer, in the same position as on the stream path.
			MetaDataStaxUtil.writeToXMLEvent(model.getMetadata(), xmlew);
		}
		if(model.getIsgroupaware() != null){
			StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		}
		// Closes the file element opened first; as on the stream path, the caller handles document
		// start and end.
		xmlew.add(StaxUtils.createEndElement("file"));
	}


}
