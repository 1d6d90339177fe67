/*
 * Converts FolderBrowseResponse to and from XML rooted at a browse element, using StAX.
 * readFromXMLEvent pulls events and dispatches on each start element's local name. It hands
 * parentfolder, selffolder, folder, file and page subtrees to the matching StaxUtil readers, then
 * builds the model in one constructor call. writeToXMLStream and writeToXMLEvent emit the same
 * element sequence through a stream writer or an event writer and skip null fields. The two nested
 * classes adapt these static methods to the HTTP client response interface and the response model
 * interfaces.
 */
package com.zallenor.api.filerelay;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxEventResponseModel;
import com.zallenor.http.api.StaxResponseModel;
import com.zallenor.http.api.client.HttpClienletStaxResponse;
import com.zallenor.utils.xml.StaxUtils;

import java.util.LinkedList;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class FolderBrowseResponseStaxUtil implements XMLStreamConstants {
	/**
	 * Reads until the closing browse element or the end of input, so elements may come in any
	 * order. A repeated scalar element overwrites the earlier value, while each folder or file
	 * element appends one entry.
	 */
	public static FolderBrowseResponse readFromXMLEvent(XMLEventReader xmler)
			throws XMLStreamException {

		int _tempstatus = 0;
		String _tempscrip = null;
		Parent _tempparentfolder = null;
		Self _tempselffolder = null;
		// Lists start empty rather than null, so a parsed response with no folder or file elements
		// carries empty lists.
		LinkedList<FolderBase> _tempfolders = new LinkedList<FolderBase>();
		LinkedList<FileBase> _tempfiles = new LinkedList<FileBase>();
		String _tempmessage = null;
		PageRsp _temppage = null;

		while (xmler.hasNext()) {
			XMLEvent e = xmler.nextEvent();

			if (e.getEventType() == XMLStreamConstants.START_ELEMENT) {
				String name = e.asStartElement().getName().getLocalPart();
				// The event right after the start tag is taken as the text, so status text 3 gives
				// 3. For an empty status element that event is the end tag and the value stays 0.
				// Non-numeric text makes Integer.parseInt throw NumberFormatException out of this
				// method.
				if ("status".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempstatus = Integer.parseInt(next.asCharacters()
								.getData());
					}
				} else if ("scrip".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempscrip = next.asCharacters().getData();
					}
				} else if ("parentfolder".equals(name) && xmler.hasNext()) {
					// The nested reader continues from the event after the parentfolder start tag,
					// and this loop resumes with whatever event comes after the ones that reader
					// consumed.
					_tempparentfolder = ParentStaxUtil.readFromXMLEvent(xmler);
				} else if ("selffolder".equals(name) && xmler.hasNext()) {
					_tempselffolder = SelfStaxUtil.readFromXMLEvent(xmler);
				} else if ("folder".equals(name) && xmler.hasNext()) {
					// Each folder element adds one entry in document order, so three folder
					// elements give a list of three.
					_tempfolders.add(FolderBaseStaxUtil.readFromXMLEvent(xmler));
				} else if ("file".equals(name) && xmler.hasNext()) {
					_tempfiles.add(FileBaseStaxUtil.readFromXMLEvent(xmler));
				} else if ("message".equals(name) && xmler.hasNext()) {
					XMLEvent next = xmler.nextEvent();
					if (next.isCharacters()) {
						_tempmessage = next.asCharacters().getData();
					}
				} else if ("page".equals(name) && xmler.hasNext()) {
					_temppage = PageRspStaxUtil.readFromXMLEvent(xmler);
				}
			} else if (e.getEventType() == XMLStreamConstants.END_ELEMENT) {
				// Only the browse end tag stops the loop; end tags of every other element are
				// passed over.
				if ("browse".equals(e.asEndElement().getName().getLocalPart())) {
					break;
				}
			}
		}

		FolderBrowseResponse model = new FolderBrowseResponse(_tempstatus,
				_tempscrip, _tempparentfolder, _tempselffolder, _tempfolders,
				_tempfiles, _tempmessage, _temppage);
		return model;
	}

	/**
	 * Writes a whole document: the XML declaration with utf-8 encoding, the browse root, its
	 * children in a fixed order, then the end of the document.
	 */
	public static void writeToXMLStream(FolderBrowseResponse model,
			XMLStreamWriter xmlsw) throws XMLStreamException {

		xmlsw.writeStartDocument("utf-8", "1.0");
		xmlsw.writeStartElement("browse");

		{
			// Status is written unconditionally because a primitive int has no null state, so a
			// zero status still produces a status element.
			xmlsw.writeStartElement("status");
			xmlsw.writeCharacters(APIUtils.toString(model.getStatus()));
			xmlsw.writeEndElement();
		}

		// A null field produces no element, and the reader then keeps its null default, so null
		// values survive a round trip.
		if (model.getScrip() != null) {
			xmlsw.writeStartElement("scrip");
			xmlsw.writeCharacters(APIUtils.toString(model.getScrip()));
			xmlsw.writeEndElement();
		}

		if (model.getParentfolder() != null) {
			ParentStaxUtil.writeToXMLStream(model.getParentfolder(), xmlsw);
		}

		if (model.getSelffolder() != null) {
			SelfStaxUtil.writeToXMLStream(model.getSelffolder(), xmlsw);
		}

		// A null list and an empty list both produce no folder elements, and reading the output
		// back yields an empty list in either case.
		if (model.getFolders() != null) {
			for (FolderBase refmodel : model.getFolders()) {
				FolderBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}

		if (model.getFiles() != null) {
			for (FileBase refmodel : model.getFiles()) {
				FileBaseStaxUtil.writeToXMLStream(refmodel, xmlsw);
			}
		}

		if (model.getMessage() != null) {
			xmlsw.writeStartElement("message");
			xmlsw.writeCharacters(APIUtils.toString(model.getMessage()));
			xmlsw.writeEndElement();
		}

		if (model.getPage() != null) {
			PageRspStaxUtil.writeToXMLStream(model.getPage(), xmlsw);
		}

		xmlsw.writeEndElement();
		xmlsw.writeEndDocument();

	}

	/**
	 * Produces the same element order and the same null checks as writeToXMLStream, but as events,
	 * with element and text creation going through StaxUtils.
	 */
	public static void writeToXMLEvent(FolderBrowseResponse model,
			XMLEventWriter xmlew) throws XMLStreamException {

		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("browse"));

		StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());

		if (model.getScrip() != null) {
			StaxUtils.writeElementAndContent(xmlew, "scrip", model.getScrip());
		}

		if (model.getParentfolder() != null) {
			ParentStaxUtil.writeToXMLEvent(model.getParentfolder(), xmlew);
		}

		if (model.getSelffolder() != null) {
			SelfStaxUtil.writeToXMLEvent(model.getSelffolder(), xmlew);
		}

		if (model.getFolders() != null) {
			for (FolderBase refmodel : model.getFolders()) {
				FolderBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}

		if (model.getFiles() != null) {
			for (FileBase refmodel : model.getFiles()) {
				FileBaseStaxUtil.writeToXMLEvent(refmodel, xmlew);
			}
		}

		if (model.getMessage() != null) {
			StaxUtils.writeElementAndContent(xmlew, "message",
					model.getMessage());
		}

		if (model.getPage() != null) {
			PageRspStaxUtil.writeToXMLEvent(model.getPage(), xmlew);
		}

		xmlew.add(StaxUtils.createEndElement("browse"));
		xmlew.add(StaxUtils.createEndDocument());

	}

	///////////////////////////////////////////////////////
	// implementation of StaxResponse - for HttpClienlet //
	///////////////////////////////////////////////////////

	public static class FolderBrowseResponseStaxResponse extends
			HttpClienletStaxResponse {
		/**
		 * getResponse returns null until readFromXMLEvent has completed. A parse exception leaves
		 * the earlier value in place because the assignment never happens.
		 */
		FolderBrowseResponse rsp;

		public void readFromXMLEvent(XMLEventReader xmler)
				throws XMLStreamException {
			rsp = FolderBrowseResponseStaxUtil.readFromXMLEvent(xmler);
		}

		public FolderBrowseResponse getResponse() {
			return rsp;
		}
	}

	/////////////////////////////////////////
	// implementation of StaxResponseModel //
	/////////////////////////////////////////

	public static class FolderBrowseResponseStaxModel implements
			StaxResponseModel, StaxEventResponseModel {
		/**
		 * Set once in the constructor, and both write methods serialize this same instance.
		 */
		private FolderBrowseResponse model;

		public FolderBrowseResponseStaxModel(FolderBrowseResponse model) {
			this.model = model;
		}

		public void writeXMLStream(XMLStreamWriter xmlsw)
				throws XMLStreamException {
			FolderBrowseResponseStaxUtil.writeToXMLStream(model, xmlsw);
		}

		public void writeXMLEvent(XMLEventWriter xmlew)
				throws XMLStreamException {
			FolderBrowseResponseStaxUtil.writeToXMLEvent(model, xmlew);
		}
	}

}
