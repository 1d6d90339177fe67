/*
 * Converts a file-size summary between its object form and a sumfilesize XML document using StAX.
 * readFromXMLEvent pulls events until the closing sumfilesize tag and builds a SumFileSizeResponse
 * from the status, scrip, filecount, foldercount and size child elements. writeToXMLStream and
 * writeToXMLEvent emit those same elements in the same order, one through a cursor writer and one
 * through an event writer. The two nested classes only delegate to these static methods: one
 * receives a parsed response on the client side, and one writes a given response as a model.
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

public class SumFileSizeResponseStaxUtil implements XMLStreamConstants
  {

    /**
     * Reading starts wherever the reader currently stands. Child elements are matched by local
     * name alone, so namespace and depth are ignored, the order does not matter and a repeated
     * element overwrites the earlier value. For example, a sumfilesize document holding only
     * status 0 and size 1024 yields status 0, scrip null, both counts 0 and size 1024.
     */
    public static SumFileSizeResponse readFromXMLEvent
      (XMLEventReader xmler) throws XMLStreamException
      {
        // These defaults are what the result carries for any element that never appears.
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
               // Each branch consumes exactly one more event and uses it only if it is text. An
               // empty status element therefore hands over its own closing tag here, and the
               // default stays. The continue then skips the remaining name tests.
               if ("status".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	// Integer.parseInt throws NumberFormatException for text that is not a plain
                  	// decimal integer, including text with surrounding whitespace, and the
                  	// exception propagates to the caller.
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
             // Size is the last test, so this branch needs no continue.
             if ("size".equals(name) && xmler.hasNext())
                  {
                  	XMLEvent next = xmler.nextEvent();
                  	if (next.isCharacters())
                    	_tempsize = Long.parseLong(next.asCharacters().getData());
                  }
             } 
           else if ((e.getEventType() == XMLStreamConstants.END_ELEMENT) && "sumfilesize".equals(e.asEndElement().getName().getLocalPart()))
             {
               // Stopping at the closing root tag leaves the reader just past it; without the
               // break the loop would go on consuming whatever follows. If the stream ends first,
               // the values read so far are returned.
               break;
             }
         }
       return new SumFileSizeResponse(_tempstatus, _tempscrip, _tempfilecount, _tempfoldercount, _tempsize);
      }

    /**
     * Status and the three counts are always written, but scrip only when it is non-null. Because
     * the reader maps an absent scrip back to null, a null scrip survives a write and read round
     * trip.
     */
    public static void writeToXMLStream
      (SumFileSizeResponse model, XMLStreamWriter xmlsw) throws XMLStreamException
      {
        xmlsw.writeStartDocument("utf-8", "1.0");
        xmlsw.writeStartElement("sumfilesize");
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
     * Emits the same element sequence as writeToXMLStream, including the null check on scrip, so
     * both writers describe a given model the same way.
     */
    public static void writeToXMLEvent(SumFileSizeResponse model, XMLEventWriter xmlew) throws XMLStreamException
      {
        xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("sumfilesize"));
        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        if(model.getScrip()!=null)
          StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
        StaxUtils.writeElementAndContent(xmlew, "filecount", model.getFilecount());
        StaxUtils.writeElementAndContent(xmlew, "foldercount", model.getFoldercount());
        StaxUtils.writeElementAndContent(xmlew, "size", model.getSize());
        xmlew.add(StaxUtils.createEndElement("sumfilesize"));
        xmlew.add(StaxUtils.createEndDocument());
      }


    /**
     * rsp stays null until readFromXMLEvent has stored a parsed response, so getResponse is only
     * meaningful after that call.
     */
    public static class SumFileSizeResponseStaxResponse extends HttpClienletStaxResponse
      {
        SumFileSizeResponse rsp;
      	@Override public void readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException
      	  {
            rsp = SumFileSizeResponseStaxUtil.readFromXMLEvent(xmler);
      	  }
        public SumFileSizeResponse getResponse()
          {
            return rsp;
          }
      }
    /**
     * Holds one response fixed at construction and serializes it on demand in whichever StAX
     * writer style is called.
     */
    public static class SumFileSizeResponseStaxModel implements StaxResponseModel, StaxEventResponseModel
      {
      	private SumFileSizeResponse model;
      	public SumFileSizeResponseStaxModel(SumFileSizeResponse model)
      	  {
      	  	this.model = model;
      	  }
      	@Override public void writeXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException
      	  {
      	  	SumFileSizeResponseStaxUtil.writeToXMLStream(model, xmlsw);
      	  }
        @Override public void writeXMLEvent(XMLEventWriter xmlew) throws XMLStreamException
          {
            SumFileSizeResponseStaxUtil.writeToXMLEvent(model, xmlew);
          }
      }
  }
