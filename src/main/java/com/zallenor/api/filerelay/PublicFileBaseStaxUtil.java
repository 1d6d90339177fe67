/*
 * Converts PublicFileBase objects to and from a "file" XML element using StAX. readFromXMLEvent
 * pulls events from a reader, fills one local per known child element, and builds the object when
 * the closing "file" tag arrives. The two writers emit the same children in the same order: one
 * through a cursor XMLStreamWriter and one through an event XMLEventWriter. Null fields are left
 * out on writing and come back as null on reading. The raw "attribute" XML and the nested
 * "metadata" element are handed to StaxUtils and PublicMetaDataStaxUtil instead of being read as
 * plain text.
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

public class PublicFileBaseStaxUtil implements XMLStreamConstants {

/**
 * Reads from wherever the reader currently stands, so the caller may already have consumed the
 * opening "file" tag. It stops at the first closing "file" tag and leaves any later events unread.
 */
public static PublicFileBase readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
String id = null;
String status = null;
String base64display = null;
String attribute = null;
Boolean issharing = null;
Boolean isencrypted = null;
Long size = null;
Boolean isowner = null;
Boolean isbackup = null;
Boolean isorigdeleted = null;
Integer isinfected = null;
Boolean ispublic = null;
String headversion = null;
String createdtime = null;
String markid = null;
PublicMetaData metadata = null;
Boolean isgroupaware = null;
	XMLEvent e;
	while(xmler.hasNext()){
		e=xmler.nextEvent();
		switch(e.getEventType()){
		case XMLEvent.START_ELEMENT:
		// Only the local name is compared, so namespace prefixes are ignored. A matching name
		// nested inside any unknown child element is also picked up.
		String name=e.asStartElement().getName().getLocalPart();
		if("id".equals(name)&&xmler.hasNext()){
		  // The single event after the start tag is taken as the value. For an empty element such
		  // as <id/> that event is the end tag, so the field stays null. If the parser splits the
		  // text, only the first characters event is kept.
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) id=next.asCharacters().getData();
		  // The continue restarts the while loop, so the break after this chain is reached only by
		  // an unrecognised start tag.
		  continue;
		}
		if("status".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) status=next.asCharacters().getData();
		  continue;
		}
		if("display".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) base64display=next.asCharacters().getData();
		  continue;
		}
		if("attribute".equals(name)&&xmler.hasNext()){
		  // The whole attribute element, begun by e, is handed to StaxUtils together with the
		  // reader and kept as a string. The writers later parse that string and copy its events,
		  // so it travels as raw XML.
		  attribute=StaxUtils.readToString(xmler,e);
		  continue;
		}
		if("issharing".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  // StringUtils.toBoolean decides how the text maps to a Boolean; every flag below uses
		  // the same call.
		  if(next.isCharacters()) issharing=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("isencrypted".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isencrypted=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("size".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  // Long.parseLong throws NumberFormatException on non-numeric or padded text, which
		  // aborts the whole read. Integer.parseInt under isinfected behaves the same way.
		  if(next.isCharacters()) size=Long.parseLong(next.asCharacters().getData());
		  continue;
		}
		if("isowner".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isowner=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("isbackup".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isbackup=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("isorigdeleted".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isorigdeleted=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("isinfected".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isinfected=Integer.parseInt(next.asCharacters().getData());
		  continue;
		}
		if("ispublic".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) ispublic=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		if("headversion".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) headversion=next.asCharacters().getData();
		  continue;
		}
		if("createdtime".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) createdtime=next.asCharacters().getData();
		  continue;
		}
		if("markid".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) markid=next.asCharacters().getData();
		  continue;
		}
		if("metadata".equals(name)&&xmler.hasNext()){
		  // The reader is passed on after the metadata start tag has been consumed. Reading here
		  // resumes at whatever event that helper leaves next.
		  metadata=PublicMetaDataStaxUtil.readFromXMLEvent(xmler);
		  continue;
		}
		if("isgroupaware".equals(name)&&xmler.hasNext()){
		  XMLEvent next = xmler.nextEvent();
		  if(next.isCharacters()) isgroupaware=StringUtils.toBoolean(next.asCharacters().getData());
		  continue;
		}
		// Unknown start elements are skipped, but the loop still visits their children.
		break;
		case XMLEvent.END_ELEMENT:
		String endElementName=e.asEndElement().getName().getLocalPart();
		// Only a "file" end tag finishes the object. Other end tags fall through to default and
		// are ignored.
		if("file".equals(endElementName)) return new PublicFileBase(id,status,base64display,attribute,issharing,isencrypted,size,isowner,isbackup,isorigdeleted,isinfected,ispublic,headversion,createdtime,markid,metadata,isgroupaware);
		default:
		break;
		}
	}
	// If the stream ends before a closing "file" tag, the values gathered so far are still
	// returned instead of raising an error.
	return new PublicFileBase(id,status,base64display,attribute,issharing,isencrypted,size,isowner,isbackup,isorigdeleted,isinfected,ispublic,headversion,createdtime,markid,metadata,isgroupaware);
}
/**
 * Writes the model as a "file" element, skipping every null field.
 */
public static void writeToXMLStream(PublicFileBase model,XMLStreamWriter xmlsw) throws XMLStreamException{
	// Each child is written only when its value is non-null, and the reader treats an omitted
	// child the same as a null field. Value text passes through APIUtils.toString, so the spelling
	// of Booleans and numbers is set by that helper and read back through StringUtils.toBoolean
	// and the parse calls.
	xmlsw.writeStartElement("file");
	if(model.getId()!=null) {
	xmlsw.writeStartElement("id");
	// The same child order as writeToXMLEvent is kept, so both writers produce comparable
	// documents.
	xmlsw.writeCharacters(APIUtils.toString(model.getId()));
	xmlsw.writeEndElement();
	}
	// 檔案status狀態
	if(model.getStatus()!=null) {
	xmlsw.writeStartElement("status");
	xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
	xmlsw.writeEndElement();
	}
	// 文件基本資訊(base64)
	if(model.getBase64display()!=null) {
	xmlsw.writeStartElement("display");
	xmlsw.writeCharacters(APIUtils.toString(model.getBase64display()));
	xmlsw.writeEndElement();
	}
	// 屬性區(原始XML直接複製)
	if(model.getAttribute()!=null) {
	// The stored attribute string is parsed as a separate XML document and its events are replayed
	// into this writer, so it has to hold well-formed XML.
	XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
	StaxUtils.copyXMLEvent(xmler, xmlsw);
	}
	// 是否分享夾
	if(model.getIssharing()!=null) {
	xmlsw.writeStartElement("issharing");
	xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
	xmlsw.writeEndElement();
	}
	// 是否為加密格式
	if(model.getIsencrypted()!=null) {
	xmlsw.writeStartElement("isencrypted");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
	xmlsw.writeEndElement();
	}
	// 資料大小
	if(model.getSize()!=null) {
	xmlsw.writeStartElement("size");
	xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
	xmlsw.writeEndElement();
	}
	// 是否為檔案的擁有者
	if(model.getIsowner()!=null) {
	xmlsw.writeStartElement("isowner");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsowner()));
	xmlsw.writeEndElement();
	}
	// 是否為備份檔案
	if(model.getIsbackup()!=null) {
	xmlsw.writeStartElement("isbackup");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsbackup()));
	xmlsw.writeEndElement();
	}
	// 原檔案是否已經被刪除
	if(model.getIsorigdeleted()!=null) {
	xmlsw.writeStartElement("isorigdeleted");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsorigdeleted()));
	xmlsw.writeEndElement();
	}
	// 是否感染病毒
	if(model.getIsinfected()!=null) {
	xmlsw.writeStartElement("isinfected");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsinfected()));
	xmlsw.writeEndElement();
	}
	// 是否為公開檔
	if(model.getIspublic()!=null) {
	xmlsw.writeStartElement("ispublic");
	xmlsw.writeCharacters(APIUtils.toString(model.getIspublic()));
	xmlsw.writeEndElement();
	}
	// 目前檔案最新版本ID
	if(model.getHeadversion()!=null) {
	xmlsw.writeStartElement("headversion");
	xmlsw.writeCharacters(APIUtils.toString(model.getHeadversion()));
	xmlsw.writeEndElement();
	}
	// 檔案創建時間
	if(model.getCreatedtime()!=null) {
	xmlsw.writeStartElement("createdtime");
	xmlsw.writeCharacters(APIUtils.toString(model.getCreatedtime()));
	xmlsw.writeEndElement();
	}
	if(model.getMarkid()!=null) {
	xmlsw.writeStartElement("markid");
	xmlsw.writeCharacters(APIUtils.toString(model.getMarkid()));
	xmlsw.writeEndElement();
	}
	// Metadata is written by its own helper; the reader mirrors this with
	// PublicMetaDataStaxUtil.readFromXMLEvent.
	if(model.getMetadata()!=null)PublicMetaDataStaxUtil.writeToXMLStream(model.getMetadata(), xmlsw);
	// 是否為群組文件
	if(model.getIsgroupaware()!=null) {
	xmlsw.writeStartElement("isgroupaware");
	xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
	xmlsw.writeEndElement();
	}

	// Closes "file", the end tag that makes readFromXMLEvent return.
	xmlsw.writeEndElement();
}
/**
 * Event-writer counterpart of writeToXMLStream: it emits the same children in the same order, and
 * StaxUtils.writeElementAndContent builds each start, text and end event.
 */
public static void writeToXMLEvent(PublicFileBase model,XMLEventWriter xmlew) throws XMLStreamException{
	xmlew.add(StaxUtils.createStartElement("file"));
	if(model.getId()!=null) StaxUtils.writeElementAndContent(xmlew, "id", model.getId());
	// 檔案status狀態
	if(model.getStatus()!=null) StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
	// 文件基本資訊(base64)
	if(model.getBase64display()!=null) StaxUtils.writeElementAndContent(xmlew, "display", model.getBase64display());
	// 屬性區(原始XML直接複製)
	if(model.getAttribute()!=null) {
		XMLEventReader xmler = StaxUtils.createXMLEventReader(new StringReader(model.getAttribute()));
// Unlike the stream writer, this copy passes an extra true flag to StaxUtils.copyXMLEvent.
StaxUtils.copyXMLEvent(xmler, xmlew, true);
	}
	// 是否分享夾
	if(model.getIssharing()!=null) StaxUtils.writeElementAndContent(xmlew, "issharing", model.getIssharing());
	// 是否為加密格式
	if(model.getIsencrypted()!=null) StaxUtils.writeElementAndContent(xmlew, "isencrypted", model.getIsencrypted());
	// 資料大小
	if(model.getSize()!=null) StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
	// 是否為檔案的擁有者
	if(model.getIsowner()!=null) StaxUtils.writeElementAndContent(xmlew, "isowner", model.getIsowner());
	// 是否為備份檔案
	if(model.getIsbackup()!=null) StaxUtils.writeElementAndContent(xmlew, "isbackup", model.getIsbackup());
	// 原檔案是否已經被刪除
	if(model.getIsorigdeleted()!=null) StaxUtils.writeElementAndContent(xmlew, "isorigdeleted", model.getIsorigdeleted());
	// 是否感染病毒
	if(model.getIsinfected()!=null) StaxUtils.writeElementAndContent(xmlew, "isinfected", model.getIsinfected());
	// 是否為公開檔
	if(model.getIspublic()!=null) StaxUtils.writeElementAndContent(xmlew, "ispublic", model.getIspublic());
	// 目前檔案最新版本ID
	if(model.getHeadversion()!=null) StaxUtils.writeElementAndContent(xmlew, "headversion", model.getHeadversion());
	// 檔案創建時間
	if(model.getCreatedtime()!=null) StaxUtils.writeElementAndContent(xmlew, "createdtime", model.getCreatedtime());
	if(model.getMarkid()!=null) StaxUtils.writeElementAndContent(xmlew, "markid", model.getMarkid());
	if(model.getMetadata()!=null) PublicMetaDataStaxUtil.writeToXMLEvent(model.getMetadata(), xmlew);
	// 是否為群組文件
	if(model.getIsgroupaware()!=null) StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
	// Adds the closing "file" event that readFromXMLEvent waits for.
	xmlew.add(StaxUtils.createEndElement("file"));
}
}
