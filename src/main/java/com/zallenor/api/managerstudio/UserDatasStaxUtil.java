/*
 * Converts a UserDatas to and from a userdata XML element with StAX, without writing any document
 * start or end, so the element sits inside a document the caller opens and closes.
 * readFromXMLEvent gathers child values until the userdata end tag and builds the model. Both
 * writers emit the children in a fixed order, skip null fields and always write state. On reading,
 * text becomes typed values through StringUtils.toBoolean, Integer.parseInt and Long.parseLong;
 * the stream writer turns values back into text with APIUtils.toString.
 */
package com.zallenor.api.managerstudio;

import com.zallenor.http.api.APIUtils;
import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;
import javax.xml.stream.events.XMLEvent;

public class UserDatasStaxUtil  implements XMLStreamConstants {

    /**
     * Starts wherever the reader stands and picks up matching child tags at any depth until a
     * userdata end tag. If the input runs out first, the values gathered so far are returned. A
     * missing child keeps its default: null, or 0 for state.
     */
    public static UserDatas readFromXMLEvent(XMLEventReader xmler) throws XMLStreamException {

        String  _tempuserid = null;
        Boolean  _tempisadmin = null;
        String  _tempemail = null;
        int  _tempstate = 0;
        Long  _tempuserquota = null;
        Long  _tempusedspace = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.getEventType() == START_ELEMENT) {
                String _t = e.asStartElement().getName().getLocalPart();
                if ("userid".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempuserid  = n.asCharacters().getData();
                } else if ("isadmin".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempisadmin  = StringUtils.toBoolean(n.asCharacters().getData());
                } else if ("email".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempemail  = n.asCharacters().getData();
                } else if ("state".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    // A non-numeric or whitespace-padded value throws NumberFormatException, which
                    // ends the whole read, not just this field.
                    if (n.isCharacters())
                        _tempstate  = Integer.parseInt(n.asCharacters().getData());
                } else if ("userquota".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    // Parsed as a long, so a quota beyond the int range, such as 5000000000, is
                    // kept whole. An empty element yields no characters event, so the field stays
                    // null.
                    if (n.isCharacters())
                        _tempuserquota  = Long.parseLong(n.asCharacters().getData());
                } else if ("usedspace".equals(_t) && xmler.hasNext()) {
                    XMLEvent n =  xmler.nextEvent();
                    if (n.isCharacters())
                        _tempusedspace  = Long.parseLong(n.asCharacters().getData());
                }
            } else if (e.getEventType() == END_ELEMENT) {
                String _t = e.asEndElement().getName().getLocalPart();
                // Only the userdata end tag ends the loop; end tags of children are either
                // consumed along with their text or ignored.
                if ("userdata".equals(_t))
                    break;
            }
        }
        UserDatas _r = new UserDatas(_tempuserid,
                                                            _tempisadmin,
                                                            _tempemail,
                                                            _tempstate,
                                                            _tempuserquota,
                                                            _tempusedspace);
        return _r;
    }

    /**
     * Expects a document that is already open, since it writes no declaration. Children come out
     * in the order userid, isadmin, email, state, userquota, usedspace, while the reader accepts
     * them in any order.
     */
    public static void writeToXMLStream(UserDatas model, XMLStreamWriter xmlsw) throws XMLStreamException {

        xmlsw.writeStartElement("userdata");
        if (model.getUserid() != null) {
            xmlsw.writeStartElement("userid");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserid()));
            xmlsw.writeEndElement();
        }
        if (model.getIsadmin() != null) {
            xmlsw.writeStartElement("isadmin");
            xmlsw.writeCharacters(APIUtils.toString(model.getIsadmin()));
            xmlsw.writeEndElement();
        }
        if (model.getEmail() != null) {
            xmlsw.writeStartElement("email");
            xmlsw.writeCharacters(APIUtils.toString(model.getEmail()));
            xmlsw.writeEndElement();
        }
        // State has no null check because it is a primitive, so it is always present in the
        // output.
        xmlsw.writeStartElement("state");
        xmlsw.writeCharacters(APIUtils.toString(model.getState()));
        xmlsw.writeEndElement();
        if (model.getUserquota() != null) {
            xmlsw.writeStartElement("userquota");
            xmlsw.writeCharacters(APIUtils.toString(model.getUserquota()));
            xmlsw.writeEndElement();
        }
        if (model.getUsedspace() != null) {
            xmlsw.writeStartElement("usedspace");
            xmlsw.writeCharacters(APIUtils.toString(model.getUsedspace()));
            xmlsw.writeEndElement();
        }
        xmlsw.writeEndElement();

    }

    /**
     * Same element order and null rules as writeToXMLStream, built as events through StaxUtils.
     */
    public static void writeToXMLEvent(UserDatas model, XMLEventWriter xmlew) throws XMLStreamException {

        xmlew.add(StaxUtils.createStartElement("userdata"));
        if (model.getUserid() != null) {
            StaxUtils.writeElementAndContent(xmlew,"userid",model.getUserid());
        }
        if (model.getIsadmin() != null) {
            StaxUtils.writeElementAndContent(xmlew,"isadmin",model.getIsadmin());
        }
        if (model.getEmail() != null) {
            StaxUtils.writeElementAndContent(xmlew,"email",model.getEmail());
        }
        StaxUtils.writeElementAndContent(xmlew,"state",model.getState());
        if (model.getUserquota() != null) {
            StaxUtils.writeElementAndContent(xmlew,"userquota",model.getUserquota());
        }
        if (model.getUsedspace() != null) {
            StaxUtils.writeElementAndContent(xmlew,"usedspace",model.getUsedspace());
        }
        xmlew.add(StaxUtils.createEndElement("userdata"));
    }
}
