/*
 * Converts a SetAdvancedShareCodeResponse to and from XML under a root element named
 * "setadvancedsharecode". readFromXMLEvent reads StAX events, gathers field values into locals,
 * and builds the model when the root closes or the input runs out. The two write methods emit the
 * same child names in the same order, one through an XMLStreamWriter and one through an
 * XMLEventWriter, and both skip null reference fields. Two nested adapters connect these static
 * methods to the HTTP client layer: one wraps a model so it can be written, and the other keeps
 * the model parsed from a reply.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

@SuppressWarnings("unused")
public class SetAdvancedShareCodeResponseStaxUtil implements XMLStreamConstants {
	
    /**
    * Reads a SetAdvancedShareCodeResponse from an XML event reader <br/>
    */
	public static SetAdvancedShareCodeResponse readFromXMLEvent(XMLEventReader xmler) throws javax.xml.stream.XMLStreamException {
		// Each local starts at a default (0, null, false or an empty list). A child element
		// missing from the input leaves its default in the model, so an absent status or
		// ispasswordneeded comes out as 0 and an absent isgroupaware comes out as false.
		int _tempstatus = 0;
		java.lang.String _tempscrip = null;
		java.lang.String _tempsharecode = null;
		int _tempispasswordneeded = 0;
		boolean _tempisgroupaware = false;
		// Repeated shareforuserid elements are appended in document order. When none appear, the
		// list stays empty rather than null.
		java.util.ArrayList<java.lang.String> _tempshareforuserid = new java.util.ArrayList<java.lang.String>();
		java.lang.String _tempexpiredtime = null;
		java.lang.Long _tempfolderquota = null;
		java.lang.String _tempclientset = null;
		java.util.ArrayList<java.lang.String> _tempinvaliduserid = new java.util.ArrayList<java.lang.String>();
		
        // The scan stops at the closing tag of "setadvancedsharecode" or when the reader has no
        // more events. Names are matched by local part only, so a namespace prefix does not
        // matter, and children with other names are passed over.
        while (xmler.hasNext()) {        	
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT ) {
				String name = e.asStartElement().getName().getLocalPart();
				// Only the one event right after the start tag is taken as text. For an empty
				// element that event is the end tag, so the field keeps its default. If the parser
				// splits the text into several character events, only the first is kept. The
				// hasNext check stops nextEvent from being called when the input ends right after
				// a start tag.
				if ("status".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Integer.parseInt throws NumberFormatException on non-numeric or padded
						// text such as " 1", and that exception ends the whole read.
						_tempstatus = Integer.parseInt(next.asCharacters().getData());						
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();						
					}
				} else if ("sharecode".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempsharecode = next.asCharacters().getData();						
					}
				} else if ("ispasswordneeded".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempispasswordneeded = Integer.parseInt(next.asCharacters().getData());						
					}
				} else if ("isgroupaware".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());						
					}
				} else if ("shareforuserid".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// Each shareforuserid element adds one entry. For example, two elements
						// with text u1 and u2 give the list [u1, u2].
						_tempshareforuserid.add(next.asCharacters().getData());						
					}
				} else if ("expiredtime".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempexpiredtime = next.asCharacters().getData();						
					}
				} else if ("folderquota".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						// folderquota is a boxed Long, so it stays null rather than 0 when absent.
						// A parse failure ends the read in the same way as for status.
						_tempfolderquota = Long.parseLong(next.asCharacters().getData());						
					}
				} else if ("clientset".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempclientset = next.asCharacters().getData();						
					}
				} else if ("invaliduserid".equals(name) && xmler.hasNext()) {                    
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempinvaliduserid.add(next.asCharacters().getData());						
					}
				} 
			} else if (e.getEventType() == END_ELEMENT ) {				
				// Only the root's closing tag stops the loop. Inner end tags such as </status>
				// fall through to the next event.
				if("setadvancedsharecode".equals(e.asEndElement().getName().getLocalPart())){
					break;
				}
			} 
		}
        
        // The model is built even if the root end tag was never seen, so truncated input gives a
        // partly filled model rather than an error.
        SetAdvancedShareCodeResponse model = 
			new SetAdvancedShareCodeResponse(_tempstatus, _tempscrip, _tempsharecode, _tempispasswordneeded, _tempisgroupaware, _tempshareforuserid, _tempexpiredtime, _tempfolderquota, _tempclientset, _tempinvaliduserid );
        return model;
	}
	
    /**
    * Writes a SetAdvancedShareCodeResponse to an XML stream writer <br/>
    */
	public static void writeToXMLStream(SetAdvancedShareCodeResponse model, XMLStreamWriter xmlsw) throws javax.xml.stream.XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("setadvancedsharecode");
		  // status, ispasswordneeded and isgroupaware are primitives, so they are always written,
		  // even at their defaults. Reference fields are written only when they are non-null.
		  xmlsw.writeStartElement("status");
		  xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
		  xmlsw.writeEndElement();
		  if (model.getScrip()!= null) {
		  xmlsw.writeStartElement("scrip");
		  xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getSharecode()!= null) {
		  xmlsw.writeStartElement("sharecode");
		  xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
		  xmlsw.writeEndElement();
		  }
		  xmlsw.writeStartElement("ispasswordneeded");
		  xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordneeded()));
		  xmlsw.writeEndElement();
		  xmlsw.writeStartElement("isgroupaware");
		  xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
		  xmlsw.writeEndElement();
		  // Each list entry becomes its own shareforuserid element. A null list and an empty list
		  // both produce no elements.
		  if (model.getShareforuserid()!= null) {
			for (java.lang.String value:model.getShareforuserid()) {
		  	xmlsw.writeStartElement("shareforuserid");
			xmlsw.writeCharacters(APIUtils.toString(value));
			xmlsw.writeEndElement();
			}
		  }
		  if (model.getExpiredtime()!= null) {
		  xmlsw.writeStartElement("expiredtime");
		  xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getFolderquota()!= null) {
		  xmlsw.writeStartElement("folderquota");
		  xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getClientset()!= null) {
		  xmlsw.writeStartElement("clientset");
		  xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
		  xmlsw.writeEndElement();
		  }
		  if (model.getInvaliduserid()!= null) {
			for (java.lang.String value:model.getInvaliduserid()) {
		  	xmlsw.writeStartElement("invaliduserid");
			xmlsw.writeCharacters(APIUtils.toString(value));
			xmlsw.writeEndElement();
			}
		  }
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
	}
	
    /**
    * Writes a SetAdvancedShareCodeResponse to an XML event writer <br/>
    */
	public static void writeToXMLEvent(SetAdvancedShareCodeResponse model, XMLEventWriter xmlew) throws javax.xml.stream.XMLStreamException {
		// Mirrors writeToXMLStream element for element and in the same order, handing each child
		// to StaxUtils.writeElementAndContent.
		xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("setadvancedsharecode"));        
		  StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
		  if (model.getScrip()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		  }
		  if (model.getSharecode()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode());
		  }
		  StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", model.getIspasswordneeded());
		  StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware());
		  if (model.getShareforuserid()!= null) {
			for (java.lang.String value:model.getShareforuserid()) {
		  	StaxUtils.writeElementAndContent(xmlew, "shareforuserid", value);
			}
		  }
		  if (model.getExpiredtime()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime());
		  }
		  if (model.getFolderquota()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota());
		  }
		  if (model.getClientset()!= null) {
		  StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset());
		  }
		  if (model.getInvaliduserid()!= null) {
			for (java.lang.String value:model.getInvaliduserid()) {
		  	StaxUtils.writeElementAndContent(xmlew, "invaliduserid", value);
			}
		  }
        xmlew.add(StaxUtils.createEndElement("setadvancedsharecode"));
        xmlew.add(StaxUtils.createEndDocument());
	}

	/**
	 * Adapter that holds a model to be serialised. Both write callbacks forward to the static
	 * writers with that model.
	 */
	public static class SetAdvancedShareCodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {

		private SetAdvancedShareCodeResponse model;
		
		public SetAdvancedShareCodeResponseStaxModel(SetAdvancedShareCodeResponse model) {
			this.model = model;
		}
		
		@Override
		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			writeToXMLStream(model, xmlsw);			
		}

		@Override
		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			writeToXMLEvent(model, xmlew);
		}
		
	}
    
	/**
	 * Client-side holder for a parsed reply. readFromXMLEvent fills rsp, and getResponse returns
	 * null until that has happened.
	 */
	public static class SetAdvancedShareCodeResponseStaxResponse extends HttpClienletStaxResponse {

		SetAdvancedShareCodeResponse rsp;
		
		public SetAdvancedShareCodeResponseStaxResponse() {
		}
		
		@Override
		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			// The class name is needed here because this class's own one-argument readFromXMLEvent
			// hides the outer static method, so an unqualified two-way call would not resolve.
			rsp = SetAdvancedShareCodeResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public SetAdvancedShareCodeResponse getResponse() {
			return rsp;
		}
		
	}
    
}
