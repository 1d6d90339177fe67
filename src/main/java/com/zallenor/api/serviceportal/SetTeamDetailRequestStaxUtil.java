/*
 * Converts a SetTeamDetailRequest to and from XML under a setteamdetail root element, using StAX.
 * readFromXMLEvent pulls events until the root closes, fills eighteen locals by child element
 * name, and builds the request from them. The two writers emit the same children in the same fixed
 * order. String fields are left out when null, while option, companysizelevel and careercode are
 * always written. Two nested adapters connect these static methods to the request and model
 * interfaces they implement.
 */
package com.zallenor.api.serviceportal;

import com.zallenor.http.api.APIUtils;
import com.zallenor.http.api.StaxRequestModel;
import com.zallenor.http.api.client.HttpClienletStaxEventRequest;
import com.zallenor.http.api.client.HttpClienletStaxRequest;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

/**
 * Implementing XMLStreamConstants lets the reader compare event types with START_ELEMENT and
 * END_ELEMENT unqualified.
 */
public class SetTeamDetailRequestStaxUtil implements XMLStreamConstants {
	
	/**
	 * Request-side adapter: it wraps one request and serializes it in either writer form when
	 * asked, and does no reading itself.
	 */
	public static class SetTeamDetailRequestStaxRequest extends HttpClienletStaxRequest implements HttpClienletStaxEventRequest {
		/**
		 * Set only by the constructor; it must be non-null by the time a write method runs,
		 * because the writers call getters on it directly.
		 */
		SetTeamDetailRequest req;
		public SetTeamDetailRequestStaxRequest(SetTeamDetailRequest req) {
			this.req=req;
		}

		@Override
		public void sendToXMLStream(XMLStreamWriter xmlsw) throws XMLStreamException {
			// The delegate writes the XML declaration and the root itself, so xmlsw receives a
			// whole document rather than a fragment.
			SetTeamDetailRequestStaxUtil.writeToXMLStream(req,xmlsw);
		}
		 
		@Override
		public void writeToXMLEvent(XMLEventWriter xmlew) throws XMLStreamException {
			// Same content as sendToXMLStream, built as events instead of cursor calls.
			SetTeamDetailRequestStaxUtil.writeToXMLEvent(req,xmlew);
		}
	}
	
	/**
	 * Parse-side adapter: model stays null until readXMLEvent has run, and each later call
	 * replaces it with a newly built request.
	 */
	public static class SetTeamDetailRequestStaxModel implements StaxRequestModel {
	    private SetTeamDetailRequest model;
	    
	    @Override
	    public void readXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	        model=SetTeamDetailRequestStaxUtil.readFromXMLEvent(xmler);
	    }
	
	    /**
	     * Returns null if readXMLEvent was never called.
	     */
	    public SetTeamDetailRequest getModel() {
	        return model;
	    }
	}
	
	/**
	 * Scans forward from the reader's current position and matches children by local name only,
	 * ignoring namespace and nesting depth, so a matching element anywhere before the root closes
	 * is taken. Unknown elements are skipped. A repeated element overwrites the earlier value, so
	 * the last one wins. Reading ends at the first end tag named setteamdetail, or when the reader
	 * runs out. In either case the request is built from whatever was found, so absent children
	 * leave strings null and ints 0.
	 */
	public static SetTeamDetailRequest readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {
	    // These defaults match what the writers omit: a string the writer skipped because it was
	    // null reads back as null here.
	    String _tempuserid=null;
	    // The three int fields default to 0, the same value a missing or empty element yields.
	    int _tempoption=0;
	    String _tempfirstname=null;
	    String _templastname=null;
	    String _tempcompanyname=null;
	    String _temptelephone=null;
	    int _tempcompanysizelevel=0;
	    int _tempcareercode=0;
	    String _tempreciver=null;
	    String _tempaddress=null;
	    String _temptitle=null;
	    String _tempbusinessnumber=null;
	    String _tempcomponet=null;
	    String _tempestablishmentdate=null;
	    String _tempmainproducts=null;
	    String _tempcapitalization=null;
	    String _tempfax=null;
	    String _temptaxregistrationnumber=null;
	    
	    // The hasNext guard also ends the loop cleanly on input that never closes setteamdetail,
	    // returning a partly filled request instead of failing.
	    while(xmler.hasNext()) {
	        XMLEvent e=xmler.nextEvent();
	        if (e.getEventType()==START_ELEMENT) {
	            // getLocalPart drops any prefix, so a namespaced userid element matches the same
	            // branch as an unprefixed one.
	            String name=e.asStartElement().getName().getLocalPart();
	            // Each branch consumes exactly the one event after the start tag. The hasNext
	            // check keeps nextEvent from being called past the end of the stream. If that
	            // event is not character data, the local keeps its default. For example, an empty
	            // userid element is followed directly by its own end tag. That end tag is consumed
	            // here, and because it is not the root's, nothing else changes.
	            if("userid".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                // Only this single event's text is stored; the reader's coalescing setting
	                // decides whether an element's whole text arrives as one event.
	                if(e.isCharacters()) {
	                    _tempuserid=e.asCharacters().getData();
	                }
	            }
	            else if("option".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    // Integer.parseInt turns text such as 42 into 42. Surrounding whitespace
	                    // or non-digit text throws NumberFormatException, which is unchecked and
	                    // leaves the method without a result.
	                    _tempoption=Integer.parseInt(e.asCharacters().getData());
	                }
	            }
	            else if("firstname".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempfirstname=e.asCharacters().getData();
	                }
	            }
	            else if("lastname".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _templastname=e.asCharacters().getData();
	                }
	            }
	            else if("companyname".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempcompanyname=e.asCharacters().getData();
	                }
	            }
	            else if("telephone".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _temptelephone=e.asCharacters().getData();
	                }
	            }
	            else if("companysizelevel".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    // The same parse rule applies here; a value outside int range, such as
	                    // 3000000000, also throws NumberFormatException.
	                    _tempcompanysizelevel=Integer.parseInt(e.asCharacters().getData());
	                }
	            }
	            else if("careercode".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    // Same integer rule as option and companysizelevel.
	                    _tempcareercode=Integer.parseInt(e.asCharacters().getData());
	                }
	            }
	            else if("reciver".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempreciver=e.asCharacters().getData();
	                }
	            }
	            else if("address".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempaddress=e.asCharacters().getData();
	                }
	            }
	            else if("title".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _temptitle=e.asCharacters().getData();
	                }
	            }
	            else if("businessnumber".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempbusinessnumber=e.asCharacters().getData();
	                }
	            }
	            else if("componet".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempcomponet=e.asCharacters().getData();
	                }
	            }
	            else if("establishmentdate".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempestablishmentdate=e.asCharacters().getData();
	                }
	            }
	            else if("mainproducts".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempmainproducts=e.asCharacters().getData();
	                }
	            }
	            else if("capitalization".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempcapitalization=e.asCharacters().getData();
	                }
	            }
	            else if("fax".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _tempfax=e.asCharacters().getData();
	                }
	            }
	            else if("taxregistrationnumber".equals(name) && xmler.hasNext()) {
	                e=xmler.nextEvent();
	                if(e.isCharacters()) {
	                    _temptaxregistrationnumber=e.asCharacters().getData();
	                }
	            }
	        } else if (e.getEventType()==END_ELEMENT) {
	            String name=e.asEndElement().getName().getLocalPart();
	            if("setteamdetail".equals(name)) {
	                break;
	            }
	        }
	    }
	    // Arguments are passed by position in the order the locals are declared. A new field needs
	    // its local, its branch above, and its slot here in matching position.
	    return new SetTeamDetailRequest( _tempuserid, _tempoption, _tempfirstname, _templastname, _tempcompanyname, _temptelephone, _tempcompanysizelevel, _tempcareercode, _tempreciver, _tempaddress, _temptitle, _tempbusinessnumber, _tempcomponet, _tempestablishmentdate, _tempmainproducts, _tempcapitalization, _tempfax, _temptaxregistrationnumber );
	}
	
	/**
	 * Writes a complete document: the declaration, the setteamdetail root, the children in fixed
	 * order, then the end of the document. Each string child is guarded by a null check, while the
	 * three int children are always written, so a zero value still appears as an element.
	 */
	public static void writeToXMLStream(SetTeamDetailRequest model, XMLStreamWriter xmlsw) throws XMLStreamException {
	    // writeStartDocument takes the encoding first, then the version.
	    xmlsw.writeStartDocument("utf-8","1.0");
	    xmlsw.writeStartElement("setteamdetail");
	        // Null strings produce no element at all, which the reader turns back into null.
	        if(model.getUserid()!=null) {
	            xmlsw.writeStartElement("userid");
	            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
	            xmlsw.writeEndElement();
	        }
	        
	        // option has no null check because it is a primitive int; Integer.valueOf boxes it for
	        // APIUtils.toString.
	        xmlsw.writeStartElement("option");
	        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getOption())));
	        xmlsw.writeEndElement();
	        
	        if(model.getFirstname()!=null) {
	            xmlsw.writeStartElement("firstname");
	            xmlsw.writeCharacters(APIUtils.toString(model.getFirstname()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getLastname()!=null) {
	            xmlsw.writeStartElement("lastname");
	            xmlsw.writeCharacters(APIUtils.toString(model.getLastname()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getCompanyname()!=null) {
	            xmlsw.writeStartElement("companyname");
	            xmlsw.writeCharacters(APIUtils.toString(model.getCompanyname()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getTelephone()!=null) {
	            xmlsw.writeStartElement("telephone");
	            xmlsw.writeCharacters(APIUtils.toString(model.getTelephone()));
	            xmlsw.writeEndElement();
	        }
	        
	        // companysizelevel and careercode follow the same always-written rule as option.
	        xmlsw.writeStartElement("companysizelevel");
	        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getCompanysizelevel())));
	        xmlsw.writeEndElement();
	        
	        xmlsw.writeStartElement("careercode");
	        xmlsw.writeCharacters(APIUtils.toString(Integer.valueOf(model.getCareercode())));
	        xmlsw.writeEndElement();
	        
	        if(model.getReciver()!=null) {
	            xmlsw.writeStartElement("reciver");
	            xmlsw.writeCharacters(APIUtils.toString(model.getReciver()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getAddress()!=null) {
	            xmlsw.writeStartElement("address");
	            xmlsw.writeCharacters(APIUtils.toString(model.getAddress()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getTitle()!=null) {
	            xmlsw.writeStartElement("title");
	            xmlsw.writeCharacters(APIUtils.toString(model.getTitle()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getBusinessnumber()!=null) {
	            xmlsw.writeStartElement("businessnumber");
	            xmlsw.writeCharacters(APIUtils.toString(model.getBusinessnumber()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getComponet()!=null) {
	            xmlsw.writeStartElement("componet");
	            xmlsw.writeCharacters(APIUtils.toString(model.getComponet()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getEstablishmentdate()!=null) {
	            xmlsw.writeStartElement("establishmentdate");
	            xmlsw.writeCharacters(APIUtils.toString(model.getEstablishmentdate()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getMainproducts()!=null) {
	            xmlsw.writeStartElement("mainproducts");
	            xmlsw.writeCharacters(APIUtils.toString(model.getMainproducts()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getCapitalization()!=null) {
	            xmlsw.writeStartElement("capitalization");
	            xmlsw.writeCharacters(APIUtils.toString(model.getCapitalization()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getFax()!=null) {
	            xmlsw.writeStartElement("fax");
	            xmlsw.writeCharacters(APIUtils.toString(model.getFax()));
	            xmlsw.writeEndElement();
	        }
	        
	        if(model.getTaxregistrationnumber()!=null) {
	            xmlsw.writeStartElement("taxregistrationnumber");
	            xmlsw.writeCharacters(APIUtils.toString(model.getTaxregistrationnumber()));
	            xmlsw.writeEndElement();
	        }
	        
	    // Closes setteamdetail, the end tag the reader stops on; writeEndDocument then closes any
	    // start tags still open.
	    xmlsw.writeEndElement();
	    xmlsw.writeEndDocument();
	}
	    
	/**
	 * Event-based twin of writeToXMLStream: same root, same children, same order and same null
	 * rules, but the events come from StaxUtils and are added to xmlew. A field change has to be
	 * made in both writers to keep the two outputs alike.
	 */
	public static void writeToXMLEvent(SetTeamDetailRequest model, XMLEventWriter xmlew) throws XMLStreamException {
		// Here the encoding and version are left to StaxUtils, whereas the stream writer names
		// utf-8 and 1.0 explicitly.
		xmlew.add(StaxUtils.createStartDocument());
		xmlew.add(StaxUtils.createStartElement("setteamdetail"));
            if(model.getUserid()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "userid", model.getUserid());
            }
                    
			// The int is boxed with Integer.valueOf so it can be passed as object content; it is
			// written even when 0.
			StaxUtils.writeElementAndContent(xmlew, "option", Integer.valueOf(model.getOption()));
                    
            if(model.getFirstname()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "firstname", model.getFirstname());
            }
                    
            if(model.getLastname()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "lastname", model.getLastname());
            }
                    
            if(model.getCompanyname()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "companyname", model.getCompanyname());
            }
                    
            if(model.getTelephone()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "telephone", model.getTelephone());
            }
                    
			StaxUtils.writeElementAndContent(xmlew, "companysizelevel", Integer.valueOf(model.getCompanysizelevel()));
                    
			StaxUtils.writeElementAndContent(xmlew, "careercode", Integer.valueOf(model.getCareercode()));
                    
            if(model.getReciver()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "reciver", model.getReciver());
            }
                    
            if(model.getAddress()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "address", model.getAddress());
            }
                    
            if(model.getTitle()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "title", model.getTitle());
            }
                    
            if(model.getBusinessnumber()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "businessnumber", model.getBusinessnumber());
            }
                    
            if(model.getComponet()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "componet", model.getComponet());
            }
                    
            if(model.getEstablishmentdate()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "establishmentdate", model.getEstablishmentdate());
            }
                    
            if(model.getMainproducts()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "mainproducts", model.getMainproducts());
            }
                    
            if(model.getCapitalization()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "capitalization", model.getCapitalization());
            }
                    
            if(model.getFax()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "fax", model.getFax());
            }
                    
            if(model.getTaxregistrationnumber()!=null) {
				StaxUtils.writeElementAndContent(xmlew, "taxregistrationnumber", model.getTaxregistrationnumber());
            }
                    
		// This name must match the start element above and the name readFromXMLEvent stops on.
		xmlew.add(StaxUtils.createEndElement("setteamdetail"));
		xmlew.add(StaxUtils.createEndDocument());
	}

}
