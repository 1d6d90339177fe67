/*
 * Converts a SetGroupACLRequest to and from the XML body of a setacl request using the StAX API.
 * Reading walks the event stream and keeps the text of each known child element of setacl, then
 * builds the request in one constructor call; writing emits each non-null property as a child
 * element, in a fixed order, under a setacl root. Group ACL entries are delegated in both
 * directions to GroupACLEntryStaxUtil on the same reader or writer. Two nested classes adapt these
 * static methods to the HTTP client's request interfaces and to the StaxRequestModel reading
 * interface.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.Characters;
import javax.xml.stream.events.XMLEvent;

/**
* SetGroupACLRequest Object 的轉換真正Method. 在這裡將依需求將物件轉換真正動作公開出來.
*/ 
public class SetGroupACLRequestStaxUtil implements XMLStreamConstants {

/**
* 從 XMLEventReader 將 SetGroupACLRequest 物件內容還原出來.
* <pre>將以XMLEventReader來解析XML資料來源之特性, 以事件類型來判斷要解析的XML的事件與開始或結束, 以得到XML資料內容.
* 當遇到Tag標籤的開始(STARTELEMENT)與結束(ENDELEMENT), 並區分出是那一個Tag標籤之後,
* 將會把內容從XML資料來源中, 讀取回來設定到相對應的物件屬性上.
* <pre><b>Example:</b>
* XMLInputFactory f = XMLInputFactory.newInstance ();
* XMLEventReader xmlr = f.createXMLEventReader( inputStream );
* SetGroupACLRequest model = SetGroupACLRequestStaxUtil.readFromXMLEvent( xmlr );</pre>
* @param xmler The source XMLEventReader.
* @return SetGroupACLRequest The result of the parsing.
* @exception XMLStreamException if something went wrong
*/
public static SetGroupACLRequest readFromXMLEvent( XMLEventReader xmler ) throws XMLStreamException {
	// Every value starts as null except scrip, so an element missing from the XML leaves null in
	// the built request, while a missing scrip yields "system.new".
	String _temptoken = null;
	String _tempscrip = "system.new";
	String _tempuserid = null;
	Integer _tempisfolder = null;
	Long _tempentryid = null;
	Integer _tempclearshare = null;
	Integer _tempclearpassword = null;
	Integer _tempclearvalidityduration = null;
	Integer _tempreleasequotalimit = null;
	String _temppassword = null;
	Long _tempvalidityduration = null;
	Integer _tempisgroupaware = null;
	// Starts as an empty list rather than null, so the request always receives a non-null list,
	// even when the XML holds no groupacl element.
	ArrayList<GroupACLEntry> _tempgroupacls = new ArrayList<GroupACLEntry>();
	String _tempnonmemberprivilege = null;
	Long _tempfolderquota = null;
	String _tempclientset = null;
	Integer _tempbulletin = null;
	// Reads events until the closing setacl tag or the end of the stream; events before the first
	// recognised start tag, and unknown elements, are passed over.
	while (xmler.hasNext()) {
		XMLEvent e = xmler.nextEvent ();
		if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
			String name = e.asStartElement().getName().getLocalPart();
			// For each text element the event right after the start tag is taken; only when it is
			// character data is its text kept. For an empty element such as <token/> the next
			// event is the end tag, which is consumed and the default stays. Only that single
			// character event is read, so text the reader splits into several events keeps just
			// its first part.
			if ("token".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_temptoken = ce.getData();
				}
			} else if ("scrip".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempscrip = ce.getData();
				}
			} else if ("userid".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempuserid = ce.getData();
				}
			} else if ("isfolder".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					// Integer.parseInt accepts only a plain optionally signed decimal, so "1"
					// gives 1 but " 1" or "yes" throws NumberFormatException, which leaves this
					// method unchecked rather than as an XMLStreamException.
					_tempisfolder = Integer.parseInt(ce.getData());
				}
			} else if ("entryid".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					// Long.parseLong follows the same rule as the integer fields, with the wider
					// long range.
					_tempentryid = Long.parseLong(ce.getData());
				}
			} else if ("clearshare".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempclearshare = Integer.parseInt(ce.getData());
				}
			} else if ("clearpassword".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempclearpassword = Integer.parseInt(ce.getData());
				}
			} else if ("clearvalidityduration".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempclearvalidityduration = Integer.parseInt(ce.getData());
				}
			} else if ("releasequotalimit".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempreleasequotalimit = Integer.parseInt(ce.getData());
				}
			} else if ("password".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_temppassword = ce.getData();
				}
			} else if ("validityduration".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempvalidityduration = Long.parseLong(ce.getData());
				}
			} else if ("isgroupaware".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempisgroupaware = Integer.parseInt(ce.getData());
				}
			} else if ("groupacl".equals( name ) && xmler.hasNext()) {
				// The nested reader consumes the entry's events from the shared reader, so this
				// loop never sees them. Each groupacl start tag adds exactly one entry, kept in
				// document order.
				_tempgroupacls.add( GroupACLEntryStaxUtil.readFromXMLEvent( xmler ) );
			} else if ("nonmemberprivilege".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempnonmemberprivilege = ce.getData();
				}
			} else if ("folderquota".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempfolderquota = Long.parseLong(ce.getData());
				}
			} else if ("clientset".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempclientset = ce.getData();
				}
			} else if ("bulletin".equals( name ) && xmler.hasNext()) {
				XMLEvent next = xmler.nextEvent();
				if (next.isCharacters ()) {
					Characters ce = next.asCharacters ();
					_tempbulletin = Integer.parseInt(ce.getData());
				}
			} 
		} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
			String name = e.asEndElement ().getName ().getLocalPart ();
			// Stopping at the root's end tag leaves any later events in the reader for the caller.
			if ("setacl".equals( name ))
				break;
		}
	}
	// Arguments are positional and must stay in the constructor's parameter order; several share
	// the types Integer, Long or String, so a swap would still compile.
	SetGroupACLRequest model = new SetGroupACLRequest( _temptoken, _tempscrip, _tempuserid, _tempisfolder, _tempentryid, _tempclearshare, _tempclearpassword, _tempclearvalidityduration, _tempreleasequotalimit, _temppassword, _tempvalidityduration, _tempisgroupaware, _tempgroupacls, _tempnonmemberprivilege, _tempfolderquota, _tempclientset, _tempbulletin );
	return model;
} // End of SetGroupACLRequestStaxUtil.readFromXMLEvent( xmler ).
	
/**
* 將 SetGroupACLRequest 物件內容轉換成XML資料內容並存放到XMLStreamWriter裡.
* <pre>將以XMLStreamWriter來建構XML資料內容的特性, 依物件內容來判斷要寫入到XMLStreamWriter的哪一個屬性:
* 從指定物件model的成員屬性裡, 取出不為null者
* 成為XML元素內容 並 將之寫入到XMLStreamWriter Stream裡.</pre>
* @param model The source SetGroupACLRequest.
* @param xmlsw The target XMLStreamWriter to put/write/set the SetGroupACLRequest object.
* @exception XMLStreamException if something went wrong
*/
public static void writeToXMLStream( SetGroupACLRequest model, XMLStreamWriter xmlsw ) throws XMLStreamException {
	// Writes the XML declaration naming utf-8 and version 1.0; in StAX this only writes the
	// declaration, so the writer must have been created with a matching encoding.
	xmlsw.writeStartDocument("utf-8", "1.0");
	// The root name must equal the tag the reader stops on, or reading would run to the end of the
	// stream.
	xmlsw.writeStartElement( "setacl" );
	// Null properties are left out rather than written empty. Reading the output back restores
	// them as null, except scrip: a request with a null scrip is written without that element and
	// read back with scrip "system.new".
	if (model.getToken() != null) {
		xmlsw.writeStartElement( "token" );
		// The property value becomes element text through APIUtils.toString; the writer escapes
		// XML special characters in it.
		xmlsw.writeCharacters( APIUtils.toString( model.getToken() ) );
		xmlsw.writeEndElement();
	}
	if (model.getScrip() != null) {
		xmlsw.writeStartElement( "scrip" );
		xmlsw.writeCharacters( APIUtils.toString( model.getScrip() ) );
		xmlsw.writeEndElement();
	}
	if (model.getUserid() != null) {
		xmlsw.writeStartElement( "userid" );
		xmlsw.writeCharacters( APIUtils.toString( model.getUserid() ) );
		xmlsw.writeEndElement();
	}
	if (model.getIsfolder() != null) {
		xmlsw.writeStartElement( "isfolder" );
		xmlsw.writeCharacters( APIUtils.toString( model.getIsfolder() ) );
		xmlsw.writeEndElement();
	}
	if (model.getEntryid() != null) {
		xmlsw.writeStartElement( "entryid" );
		xmlsw.writeCharacters( APIUtils.toString( model.getEntryid() ) );
		xmlsw.writeEndElement();
	}
	if (model.getClearshare() != null) {
		xmlsw.writeStartElement( "clearshare" );
		xmlsw.writeCharacters( APIUtils.toString( model.getClearshare() ) );
		xmlsw.writeEndElement();
	}
	if (model.getClearpassword() != null) {
		xmlsw.writeStartElement( "clearpassword" );
		xmlsw.writeCharacters( APIUtils.toString( model.getClearpassword() ) );
		xmlsw.writeEndElement();
	}
	if (model.getClearvalidityduration() != null) {
		xmlsw.writeStartElement( "clearvalidityduration" );
		xmlsw.writeCharacters( APIUtils.toString( model.getClearvalidityduration() ) );
		xmlsw.writeEndElement();
	}
	if (model.getReleasequotalimit() != null) {
		xmlsw.writeStartElement( "releasequotalimit" );
		xmlsw.writeCharacters( APIUtils.toString( model.getReleasequotalimit() ) );
		xmlsw.writeEndElement();
	}
	if (model.getPassword() != null) {
		xmlsw.writeStartElement( "password" );
		xmlsw.writeCharacters( APIUtils.toString( model.getPassword() ) );
		xmlsw.writeEndElement();
	}
	if (model.getValidityduration() != null) {
		xmlsw.writeStartElement( "validityduration" );
		xmlsw.writeCharacters( APIUtils.toString( model.getValidityduration() ) );
		xmlsw.writeEndElement();
	}
	if (model.getIsgroupaware() != null) {
		xmlsw.writeStartElement( "isgroupaware" );
		xmlsw.writeCharacters( APIUtils.toString( model.getIsgroupaware() ) );
		xmlsw.writeEndElement();
	}
	// A null list and an empty list both write nothing, and either reads back as an empty list.
	// Entries are written in list order, between isgroupaware and nonmemberprivilege.
	if (model.getGroupacls()!= null) {
		for(GroupACLEntry refmodel : model.getGroupacls())
			GroupACLEntryStaxUtil.writeToXMLStream( refmodel, xmlsw);
	}
	if (model.getNonmemberprivilege() != null) {
		xmlsw.writeStartElement( "nonmemberprivilege" );
		xmlsw.writeCharacters( APIUtils.toString( model.getNonmemberprivilege() ) );
		xmlsw.writeEndElement();
	}
	if (model.getFolderquota() != null) {
		xmlsw.writeStartElement( "folderquota" );
		xmlsw.writeCharacters( APIUtils.toString( model.getFolderquota() ) );
		xmlsw.writeEndElement();
	}
	if (model.getClientset() != null) {
		xmlsw.writeStartElement( "clientset" );
		xmlsw.writeCharacters( APIUtils.toString( model.getClientset() ) );
		xmlsw.writeEndElement();
	}
	if (model.getBulletin() != null) {
		xmlsw.writeStartElement( "bulletin" );
		xmlsw.writeCharacters( APIUtils.toString( model.getBulletin() ) );
		xmlsw.writeEndElement();
	}
	// Closes the setacl root opened above; writeEndDocument then closes any elements still open.
	xmlsw.writeEndElement();
	xmlsw.writeEndDocument();
} // End of SetGroupACLRequestStaxUtil.writeToXMLStream( model, xmlsw ).


	/**
	 * Emits the same child elements, in the same order and with the same null rule, as
	 * writeToXMLStream, but as events added to an XMLEventWriter through StaxUtils helpers.
	 */
	public static void writeToXMLEvent( SetGroupACLRequest model, XMLEventWriter xmlew ) throws XMLStreamException {
		xmlew.add( StaxUtils.createStartDocument() );
		xmlew.add( StaxUtils.createStartElement("setacl") );
		if (model.getToken() != null) {
			StaxUtils.writeElementAndContent(xmlew, "token", model.getToken());
		}
		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}
		if (model.getUserid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
		}
		if (model.getIsfolder() != null) {
			StaxUtils.writeElementAndContent(xmlew, "isfolder", model.getIsfolder());
		}
		if (model.getEntryid() != null) {
			StaxUtils.writeElementAndContent(xmlew, "entryid", model.getEntryid());
		}
		if (model.getClearshare() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clearshare", model.getClearshare());
		}
		if (model.getClearpassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clearpassword", model.getClearpassword());
		}
		if (model.getClearvalidityduration() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clearvalidityduration", model.getClearvalidityduration());
		}
		if (model.getReleasequotalimit() != null) {
			StaxUtils.writeElementAndContent(xmlew, "releasequotalimit", model.getReleasequotalimit());
		}
		if (model.getPassword() != null) {
			StaxUtils.writeElementAndContent(xmlew, "password", model.getPassword());
		}
		if (model.getValidityduration() != null) {
			StaxUtils.writeElementAndContent(xmlew, "validityduration", model.getValidityduration());
		}
		if (model.getIsgroupaware() != null) {
			StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		}
		// Entries go through GroupACLEntryStaxUtil's event-writer method so the whole document is
		// built on one event writer.
		if (model.getGroupacls()!= null) {
			for(GroupACLEntry refmodel : model.getGroupacls())
				GroupACLEntryStaxUtil.writeToXMLEvent( refmodel, xmlew);
		}
		if (model.getNonmemberprivilege() != null) {
			StaxUtils.writeElementAndContent(xmlew, "nonmemberprivilege", model.getNonmemberprivilege());
		}
		if (model.getFolderquota() != null) {
			StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota());
		}
		if (model.getClientset() != null) {
			StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
		}
		if (model.getBulletin() != null) {
			StaxUtils.writeElementAndContent(xmlew, "bulletin", model.getBulletin());
		}
		// The end event must name setacl so it matches the start event added above.
		xmlew.add( StaxUtils.createEndElement("setacl") );
		xmlew.add( StaxUtils.createEndDocument() );
	} // End of SetGroupACLRequestStaxUtil.writeToXMLEvent( model, xmlew ).

	/**
	 * Wraps one request so the HTTP client can serialise it through either a stream writer or an
	 * event writer; both methods hand the stored request to the static writers of the enclosing
	 * class.
	 */
	public static class SetGroupACLRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Held as given and not checked, so a null request makes either write method throw
		 * NullPointerException on its first getter call.
		 */
		SetGroupACLRequest req;
		public SetGroupACLRequestStaxRequest(SetGroupACLRequest req) {
			this.req = req;
		}
		@Override
		public void sendToXMLStream( XMLStreamWriter xmlsw ) throws XMLStreamException {
			SetGroupACLRequestStaxUtil.writeToXMLStream(req, xmlsw);
		}

		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			SetGroupACLRequestStaxUtil.writeToXMLEvent(req, xmlew);	
		}
	}
	
	/**
	 * Receives a parsed request on the reading side: readXMLEvent parses with readFromXMLEvent and
	 * keeps the result.
	 */
	public static class SetGroupACLRequestStaxModel implements StaxRequestModel {
		private SetGroupACLRequest model;
		@Override
		public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
			model = SetGroupACLRequestStaxUtil.readFromXMLEvent( xmler );
		}
		/**
		 * Returns null until readXMLEvent has been called; each later call replaces the stored
		 * request.
		 */
		public SetGroupACLRequest getModel() { return model; }
	}

} // End of class SetGroupACLRequestStaxUtil.
