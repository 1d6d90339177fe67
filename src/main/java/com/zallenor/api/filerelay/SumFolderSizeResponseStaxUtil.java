/*
 * Converts a folder-size response between SumFolderSizeResponse and a sumfoldersize XML document
 * with StAX, using the same root name as the request format. readFromXMLEvent pulls events until
 * the closing sumfoldersize tag and collects status, scrip, filecount, foldercount and size.
 * writeToXMLStream and writeToXMLEvent emit those elements in that order, skipping only a null
 * scrip. The nested response class gives the HTTP client a place to parse into and read from, and
 * the nested model class writes a fixed response through either writer style.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class SumFolderSizeResponseStaxUtil implements XMLStreamConstants
  {

    /**
     * Child elements are matched by local name only, at any depth and in any order, and later
     * duplicates overwrite earlier ones; missing elements keep their defaults. For example, a
     * document containing only filecount 3 and size 2048 yields status 0, scrip null, filecount 3,
     * foldercount 0 and size 2048.
     */
    public static SumFolderSizeResponse readFromXMLEvent
      (XMLEventReader xmler) throws XMLStreamException
      {
        int _tempstatus = 0;
        String _tempscrip = null;
        long _tempfilecount = 0;
        long _tempfoldercount = 0;
        long _tempsize = 0;

       while(xmler.hasNext())
         {
           XMLEvent e = xmler.nextEvent();
           if ((e.getEventType() == XMLStreamConstants.START_ELEMENT))
             {
               String name = e.asStartElement().getName().getLocalPart();
               // Reads just the next event and uses it only if it is text, so an empty status
               // element leaves 0. The continue skips the other name tests once a match has been
               // handled.
               if ("status".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	// Integer.parseInt throws NumberFormatException for non-numeric text or text
                  	// with surrounding whitespace, and the exception propagates out of this
                  	// method.
                  	if (next.isCharacters())
                    	_tempstatus = Integer.parseInt(next.asCharacters().getData());
				   	continue;
                  }
             if ("scrip".equals(name) && xmler.hasNext()) 
			        {
			          	XMLEvent next = xmler.nextEvent();
			          	if (next.isCharacters())
			            	_tempscrip = next.asCharacters().getData();
					   	continue;
			        }
             if ("filecount".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	if (next.isCharacters())
                    	_tempfilecount = Long.parseLong(next.asCharacters().getData());
				   	continue;
                  }
             if ("foldercount".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	if (next.isCharacters())
                    	_tempfoldercount = Long.parseLong(next.asCharacters().getData());
				   	continue;
                  }
             // Size is the last test, so its branch needs no continue.
             if ("size".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	if (next.isCharacters())
                    	_tempsize = Long.parseLong(next.asCharacters().getData());
                  }
             } 
           else if ((e.getEventType() == XMLStreamConstants.END_ELEMENT) && "sumfoldersize".equals(e.asEndElement().getName().getLocalPart()))
             {
               // Breaking here leaves the reader just past the closing root tag; without it the
               // loop would keep consuming events after the response. If the stream ends first,
               // the values gathered so far are returned.
               break;
             }
         }
       return new SumFolderSizeResponse(_tempstatus, _tempscrip, _tempfilecount, _tempfoldercount, _tempsize);
      }

    /**
     * Status and the three counts are always written, but scrip only when it is non-null. The
     * reader maps an absent scrip back to null, so a write and read round trip keeps it.
     */
    public static void writeToXMLStream
      (SumFolderSizeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
      {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("sumfoldersize");
        xmlsw.writeStartElement("status");
        xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
        xmlsw.writeEndElement();
        if(model.getScrip()!=null)
          {
            xmlsw.writeStartElement("scrip");
            xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
            xmlsw.writeEndElement();
          }
        xmlsw.writeStartElement("filecount");
        xmlsw.writeCharacters(APIUtils.toString(model.getFilecount()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("foldercount");
        xmlsw.writeCharacters(APIUtils.toString(model.getFoldercount()));
        xmlsw.writeEndElement();
        xmlsw.writeStartElement("size");
        xmlsw.writeCharacters(APIUtils.toString(model.getSize()));
        xmlsw.writeEndElement();
        xmlsw.writeEndElement();
        xmlsw.writeEndDocument();
      }

    /**
     * Produces the same element sequence as writeToXMLStream, including the scrip check, through
     * the StaxUtils event helpers.
     */
    public static void writeToXMLEvent(SumFolderSizeResponse model, XMLEventWriter xmlew) throws XMLStreamException
      {
        xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("sumfoldersize"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if(model.getScrip()!=null)
          StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        StaxUtils.writeElementAndContent(xmlew, "filecount", model.getFilecount());
        StaxUtils.writeElementAndContent(xmlew, "foldercount", model.getFoldercount());
        StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
        xmlew.add(StaxUtils.createEndElement("sumfoldersize"));
        xmlew.add(StaxUtils.createEndDocument());
      }


    /**
     * rsp stays null until readFromXMLEvent has parsed a response, so getResponse must be called
     * after it.
     */
    public static class SumFolderSizeResponseStaxResponse extends HttpClienletStaxResponse
      {
        SumFolderSizeResponse rsp;
      	@Override public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
      	  {
            rsp = SumFolderSizeResponseStaxUtil.readFromXMLEvent(xmler);
      	  }
        public SumFolderSizeResponse getResponse()
          {
            return rsp;
          }
      }
    /**
     * Holds one response given at construction and serializes it on demand in either writer style.
     */
    public static class SumFolderSizeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
      {
      	private SumFolderSizeResponse model;
      	public SumFolderSizeResponseStaxModel(SumFolderSizeResponse model)
      	  {
      	  	this.model = model;
      	  }
      	@Override public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      	  {
      	  	SumFolderSizeResponseStaxUtil.writeToXMLStream(model, xmlsw);
      	  }
        @Override public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
          {
            SumFolderSizeResponseStaxUtil.writeToXMLEvent(model, xmlew);
          }
      }
  }
