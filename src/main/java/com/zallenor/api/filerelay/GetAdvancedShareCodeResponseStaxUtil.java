/*
 * Converts a share-code response between its object form and XML under a getadvancedsharecode
 * root. readFromXMLEvent walks the event stream, parses integers and a boolean from text, and
 * collects repeated shareforuserid elements into a list. The two writers always emit status,
 * ispasswordneeded and isgroupaware, and emit the other fields only when they are set, all in one
 * fixed order. GetAdvancedShareCodeResponseStaxModel wraps a built response so either writer style
 * can write it, and GetAdvancedShareCodeResponseStaxResponse reads one from an event reader and
 * keeps it for getResponse.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.util.ArrayList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class GetAdvancedShareCodeResponseStaxUtil implements XMLStreamConstants {
  public static GetAdvancedShareCodeResponse readFromXMLEvent(XMLEventReader xmler)
                                                                       throws XMLStreamException {
    // Defaults used when an element is absent are 0, false or null, except the user id list, which
    // starts empty so the result never holds a null list.
    int _tempstatus = 0;
    String _tempscrip =  null;
    String _tempsharecode =  null;
    int _tempispasswordneeded = 0;
    boolean _tempisgroupaware = false;
    ArrayList<String> _tempshareforuserid = new ArrayList<String>();
    String _tempexpiredtime =  null;
    String _tempfolderquota =  null;
    String _tempclientset =  null;
    
    String name = null;
    while (xmler.hasNext()) {
      XMLEvent e = xmler.nextEvent();
      if( e.getEventType() == XMLStreamConstants.START_ELEMENT ) {
        // As in the request reader, names are compared by local part only, and just the one event
        // after each start tag is read as the value.
        name = e.asStartElement().getName().getLocalPart();
        
        // Status text must be a plain decimal integer; anything else, such as "ok" or " 1" with a
        // space, makes Integer.parseInt throw NumberFormatException, which ends the whole read.
        if( "status".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempstatus = Integer.parseInt(next.asCharacters().getData());
        } else
        if( "scrip".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempscrip = (String)next.asCharacters().getData();
        } else
        if( "sharecode".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempsharecode = (String)next.asCharacters().getData();
        } else
        if( "ispasswordneeded".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempispasswordneeded = Integer.parseInt(next.asCharacters().getData());
        } else
        if( "isgroupaware".equals(name) && xmler.hasNext() ) {
          // The conversion from text to boolean is left to StringUtils.toBoolean, so that method
          // decides which text counts as true.
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempisgroupaware = StringUtils.toBoolean(next.asCharacters().getData());
        } else
        if( "shareforuserid".equals(name) && xmler.hasNext() ) {
          // Each shareforuserid element adds one entry, so
          // <shareforuserid>u1</shareforuserid><shareforuserid>u2</shareforuserid> yields [u1, u2]
          // in document order; an empty element adds nothing.
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempshareforuserid.add((String)next.asCharacters().getData());
        } else
        if( "expiredtime".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempexpiredtime = (String)next.asCharacters().getData();
        } else
        if( "folderquota".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempfolderquota = (String)next.asCharacters().getData();
        } else
        if( "clientset".equals(name) && xmler.hasNext() ) {
          XMLEvent next = xmler.nextEvent();
          if( next.isCharacters() )
            _tempclientset = (String)next.asCharacters().getData();
        }
      } else
      if( e.getEventType() == XMLStreamConstants.END_ELEMENT ) {
        name = e.asEndElement().getName().getLocalPart();
        // Reading ends at the closing root tag; if that tag never arrives, the loop consumes the
        // reader to its end.
        if ("getadvancedsharecode".equals(name))
          break;                    
      } 
    }
    
    return new GetAdvancedShareCodeResponse(_tempstatus, _tempscrip, _tempsharecode, _tempispasswordneeded, _tempisgroupaware, _tempshareforuserid, _tempexpiredtime, _tempfolderquota, _tempclientset);
  }
  
  public static void writeToXMLStream(GetAdvancedShareCodeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException {
    xmlsw.writeStartDocument("utf-8","1.0");
    xmlsw.writeStartElement("getadvancedsharecode");
    {
      // Primitive fields have no null state, so status is always written; a response left at its
      // defaults still sends <status>0</status>.
      xmlsw.writeStartElement("status");
      xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
      xmlsw.writeEndElement();
    }
    if( model.getScrip() != null ) {
      xmlsw.writeStartElement("scrip");
      xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
      xmlsw.writeEndElement();
    }
    if( model.getSharecode() != null ) {
      xmlsw.writeStartElement("sharecode");
      xmlsw.writeCharacters(APIUtils.toString(model.getSharecode()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("ispasswordneeded");
      // The int is written as decimal text, which the reader parses back with Integer.parseInt.
      xmlsw.writeCharacters(APIUtils.toString(model.getIspasswordneeded()));
      xmlsw.writeEndElement();
    }
    {
      xmlsw.writeStartElement("isgroupaware");
      xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
      xmlsw.writeEndElement();
    }
    // A null list and an empty list both write nothing, so both read back as an empty list; each
    // entry becomes its own shareforuserid element.
    if( model.getShareforuserid() != null ) {
      for (String value : model.getShareforuserid()) {
        xmlsw.writeStartElement("shareforuserid");
        xmlsw.writeCharacters(APIUtils.toString(value));
        xmlsw.writeEndElement();
      }
    }
    if( model.getExpiredtime() != null ) {
      xmlsw.writeStartElement("expiredtime");
      xmlsw.writeCharacters(APIUtils.toString(model.getExpiredtime()));
      xmlsw.writeEndElement();
    }
    if( model.getFolderquota() != null ) {
      xmlsw.writeStartElement("folderquota");
      xmlsw.writeCharacters(APIUtils.toString(model.getFolderquota()));
      xmlsw.writeEndElement();
    }
    if( model.getClientset() != null ) {
      xmlsw.writeStartElement("clientset");
      xmlsw.writeCharacters(APIUtils.toString(model.getClientset()));
      xmlsw.writeEndElement();
    }
  
    xmlsw.writeEndElement();
    xmlsw.writeEndDocument();
  }
  
  public static void writeToXMLEvent(GetAdvancedShareCodeResponse model, XMLEventWriter xmlew) throws XMLStreamException {
    // Follows writeToXMLStream element for element and in the same order, with StaxUtils building
    // the events.
    xmlew.add( StaxUtils.createStartDocument() );
    xmlew.add( StaxUtils.createStartElement("getadvancedsharecode") );
      
    StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus()); 
    if( model.getScrip() != null )
      StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip()); 
    if( model.getSharecode() != null )
      StaxUtils.writeElementAndContent(xmlew, "sharecode", model.getSharecode()); 
    StaxUtils.writeElementAndContent(xmlew, "ispasswordneeded", model.getIspasswordneeded()); 
    StaxUtils.writeElementAndContent(xmlew, "isgroupaware", model.getIsgroupaware()); 
    if( model.getShareforuserid() != null ) {
      for (String value : model.getShareforuserid()) {
        StaxUtils.writeElementAndContent(xmlew, "shareforuserid", (String)value); 
      }
    }
    if( model.getExpiredtime() != null )
      StaxUtils.writeElementAndContent(xmlew, "expiredtime", model.getExpiredtime()); 
    if( model.getFolderquota() != null )
      StaxUtils.writeElementAndContent(xmlew, "folderquota", model.getFolderquota()); 
    if( model.getClientset() != null )
      StaxUtils.writeElementAndContent(xmlew, "clientset", model.getClientset()); 
    
    xmlew.add( StaxUtils.createEndElement("getadvancedsharecode") );
    xmlew.add( StaxUtils.createEndDocument() );
  }
  
  /**
   * Holds a ready response and serializes it through either writer when asked; the model is fixed
   * at construction and is never read from XML here.
   */
  public static class GetAdvancedShareCodeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel {
	private GetAdvancedShareCodeResponse model;
	public GetAdvancedShareCodeResponseStaxModel(GetAdvancedShareCodeResponse model) {
	  this.model = model;
	}
	@Override
	public void writeXMLStream(XMLStreamWriter xmlsw)
	    throws XMLStreamException {
	  GetAdvancedShareCodeResponseStaxUtil.writeToXMLStream(model, xmlsw);
	}
	@Override
	public void writeXMLEvent(XMLEventWriter xmlew)
	    throws XMLStreamException {
	  GetAdvancedShareCodeResponseStaxUtil.writeToXMLEvent(model, xmlew);
	}
	
  }
  /**
   * Filled by readFromXMLEvent; getResponse returns null until that has run, and each read
   * replaces the stored response.
   */
  public static class GetAdvancedShareCodeResponseStaxResponse extends HttpClienletStaxResponse {
	  GetAdvancedShareCodeResponse rsp;

	@Override
	public void readFromXMLEvent(XMLEventReader xmler)
	    throws XMLStreamException {
	  rsp = GetAdvancedShareCodeResponseStaxUtil.readFromXMLEvent(xmler);
	}
	
	public GetAdvancedShareCodeResponse getResponse() {
	  return rsp;
	}
  }
}
