/*
 * Reads and writes an UpdateFolderAttributeRequest as an <updateattribute> XML document.
 * readFromXMLEvent maps each child element into a local and builds the request at the end. The
 * <attribute> element is captured as a string of inner markup rather than as text.
 * writeToXMLStream does the reverse and writes that string unescaped through
 * HackedXMLStreamWriter, so when attribute is non-null the writer passed in must be that type. The
 * nested StaxModel is used when parsing and the nested StaxRequest when sending.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.HackedXMLStreamWriter;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.StringWriter;

import javax.xml.stream.XMLEventFactory;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.EndElement;
import javax.xml.stream.events.StartElement;
import javax.xml.stream.events.XMLEvent;

public class UpdateFolderAttributeRequestStaxUtil implements XMLStreamConstants {

	/**
	 * Child elements may come in any order, and unknown ones are skipped. A scalar element takes
	 * only the one event right after its start tag as its value.
	 */
	public static UpdateFolderAttributeRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
		
		String _temptoken=null;
		// This default matches UpdateFolderAttributeRequest's no-arg constructor, so a missing
		// <scrip> gives the same result either way.
		String _tempscrip="system.new";
		String _tempuserid=null;
		String _tempparent=null;
		String _tempdisplay=null;
		Long _tempfolder=null;
		boolean _tempisgroupaware=false;
		boolean _tempissharing=false;
		boolean _tempisencrypted=false;
		boolean _tempisOrigdeleted=false;
		String _tempattribute=null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();
			if (e.getEventType() == START_ELEMENT) {
				StartElement se = e.asStartElement();
				String name = se.getName().getLocalPart();

				if ("token".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _temptoken=next.asCharacters().getData();
					 }
				}
				else if ("scrip".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempscrip=next.asCharacters().getData();
					 }
				}
				else if ("userid".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempuserid=next.asCharacters().getData();
					 }
				}
				else if ("parent".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempparent=next.asCharacters().getData();
					 }
				}
				else if ("display".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempdisplay=next.asCharacters().getData();
					 }
				}
				else if ("folder".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 // A missing <folder> leaves null. Text that is not a valid long, such as
						 // "12a", throws NumberFormatException out of the reader.
						 _tempfolder=Long.parseLong(next.asCharacters().getData());
					 }
				}
				else if ("isgroupaware".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempisgroupaware=StringUtils.toBoolean(next.asCharacters().getData());
					 }
				}
				else if ("issharing".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempissharing=StringUtils.toBoolean(next.asCharacters().getData());
					 }
				}
				else if ("isencrypted".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempisencrypted=StringUtils.toBoolean(next.asCharacters().getData());
					 }
				}
				else if ("isOrigdeleted".equals(name) && xmler.hasNext()) {
					 XMLEvent next = xmler.nextEvent();
					 if ( next.isCharacters() ) {
						 _tempisOrigdeleted=StringUtils.toBoolean(next.asCharacters().getData());
					 }
				}
				else if ("attribute".equals(name) && xmler.hasNext()) {
					 // Copy the raw inner XML of <attribute> under a temporary root, then strip that root
					 StringWriter sw = new StringWriter();
					 // The inner loop copies every event up to the first </attribute>, which is
					 // consumed and not copied, so a nested element also named attribute would end
					 // the copy early. For example, <attribute><a>1</a></attribute> is serialized
					 // as "<_hackroot_><a>1</a></_hackroot_>".
					 XMLEventFactory xmlef = XMLEventFactory.newInstance();
					 XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(sw);
					 xmlew.add(xmlef.createStartElement("", "", "_hackroot_"));
					 while (xmler.hasNext()) {
					 XMLEvent e2 = xmler.nextEvent();
					 if (e2.getEventType()==END_ELEMENT) {
						 EndElement ee2 = e2.asEndElement();
						 if ("attribute".equals(ee2.getName().getLocalPart())) break;
					 }
					 xmlew.add(e2);
					 }
					 xmlew.add(xmlef.createEndElement("", "", "_hackroot_"));
					 xmlew.flush();
					 StringBuffer sb = sw.getBuffer();
					 // The end index comes from the untrimmed buffer but is applied to the trimmed
					 // string. The two agree only while the output starts directly with the
					 // temporary start tag.
					 int end = sb.indexOf("</_hackroot_>");
					 // 12 is the length of "<_hackroot_>", so only the text between the temporary
					 // tags is kept, e.g. "<a>1</a>" from the example above.
					 _tempattribute=sw.toString().trim().substring(12, end);
				}
			}
			else if (e.getEventType() == END_ELEMENT) {
				EndElement ee = e.asEndElement();
				String name = ee.getName().getLocalPart();
				// Stopping at the root's end leaves any later events unread for the caller.
				if ("updateattribute".equals(name)) break; 
			}
		}
		
		return new UpdateFolderAttributeRequest(_temptoken,_tempscrip,_tempuserid,_tempparent,_tempdisplay,_tempfolder,_tempisgroupaware,_tempissharing,_tempisencrypted,_tempisOrigdeleted,_tempattribute); 
	}

	/**
	 * model stays null until readXMLEvent has run.
	 */
	public static class UpdateFolderAttributeRequestStaxModel implements StaxRequestModel {

		private UpdateFolderAttributeRequest model;
		
		@Override
		public void readXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			this.model = UpdateFolderAttributeRequestStaxUtil.readFromXMLEvent(xmler);
		}

		public UpdateFolderAttributeRequest getModel() {
			return model;
		}
	}

	/**
	 * Writes a full document, declaration included, so the writer must be fresh. Nullable fields
	 * are left out when null, which the reader maps back to null, or to "system.new" for scrip.
	 * The four flags are always written.
	 */
	public static void writeToXMLStream(UpdateFolderAttributeRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
		xmlsw.writeStartDocument("utf-8", "1.0");
			xmlsw.writeStartElement("updateattribute");
				
				if (model.getToken()!=null) {
				xmlsw.writeStartElement("token");
					xmlsw.writeCharacters(APIUtils.toString(model.getToken()));
				xmlsw.writeEndElement();}
				
				if (model.getScrip()!=null) {
				xmlsw.writeStartElement("scrip");
					xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
				xmlsw.writeEndElement();}
				
				if (model.getUserid()!=null) {
				xmlsw.writeStartElement("userid");
					xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
				xmlsw.writeEndElement();}
				
				if (model.getParent()!=null) {
				xmlsw.writeStartElement("parent");
					xmlsw.writeCharacters(APIUtils.toString(model.getParent()));
				xmlsw.writeEndElement();}
				
				if (model.getDisplay()!=null) {
				xmlsw.writeStartElement("display");
					xmlsw.writeCharacters(APIUtils.toString(model.getDisplay()));
				xmlsw.writeEndElement();}
				
				if (model.getFolder()!=null) {
				xmlsw.writeStartElement("folder");
					xmlsw.writeCharacters(APIUtils.toString(model.getFolder()));
				xmlsw.writeEndElement();}
				
				xmlsw.writeStartElement("isgroupaware");
					xmlsw.writeCharacters(APIUtils.toString(model.getIsgroupaware()));
				xmlsw.writeEndElement();
				
				xmlsw.writeStartElement("issharing");
					xmlsw.writeCharacters(APIUtils.toString(model.getIssharing()));
				xmlsw.writeEndElement();
				
				xmlsw.writeStartElement("isencrypted");
					xmlsw.writeCharacters(APIUtils.toString(model.getIsencrypted()));
				xmlsw.writeEndElement();
				
				xmlsw.writeStartElement("isOrigdeleted");
					xmlsw.writeCharacters(APIUtils.toString(model.getIsOrigdeleted()));
				xmlsw.writeEndElement();
				
				if (model.getAttribute()!=null) {
				xmlsw.writeStartElement("attribute");
					// Close the start tag, then write the attribute XML unescaped
					xmlsw.writeCharacters("");
					// The flush pushes the now-closed start tag to the output before the raw
					// write, so the attribute markup lands after ">" and not inside the tag.
					xmlsw.flush();
					// The cast throws ClassCastException for any other writer type. An IOException
					// is wrapped so that the method declares only XMLStreamException. Trimming
					// drops surrounding whitespace, matching the trim in readFromXMLEvent.
					try {
					((HackedXMLStreamWriter)xmlsw).__writeHackingString(model.getAttribute().trim());
					} catch (IOException e) {
						throw new XMLStreamException(e);
					}
					xmlsw.flush();
				xmlsw.writeEndElement();}
				
			xmlsw.writeEndElement();
		xmlsw.writeEndDocument();
	}
	
	/**
	 * Keeps the request given at construction and serializes it each time sendToXMLStream is
	 * called.
	 */
	public static class UpdateFolderAttributeRequestStaxRequest extends HttpClienletStaxRequest {

		UpdateFolderAttributeRequest req;

		public UpdateFolderAttributeRequestStaxRequest(UpdateFolderAttributeRequest req) {
			this.req = req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			UpdateFolderAttributeRequestStaxUtil.writeToXMLStream(req, xmlsw);			
		}

	}
}
