/*
 * Converts a GetEncryptionKeyResponse to and from XML whose root element is getencryptionkey,
 * using StAX event readers and writers built by StaxUtils. The stream, servlet-request and
 * servlet-response entry points only build a reader or writer and pass it to
 * loadFromXMLEventReader or saveToXMLEventWriter, where all the element handling lives.
 * Byte-stream overloads default to UTF-8, while the servlet variants use the request's reader or
 * the response's writer, so the servlet objects decide the character encoding.
 */
package com.zallenor.api.metadata;

import com.zallenor.utils.StringUtils;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.xml.stream.XMLEventReader;
import javax.xml.stream.XMLEventWriter;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.events.XMLEvent;

public class GetEncryptionKeyResponseHelper {

    public static GetEncryptionKeyResponse loadFromInputStreamWithXML(InputStream in) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");
        return loadFromXMLEventReader(xmler);
    }

    public static GetEncryptionKeyResponse loadFromInputStreamWithXML(InputStream in, String encoding) throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);
        return loadFromXMLEventReader(xmler);
    }

    public static GetEncryptionKeyResponse loadFromHttpServletRequest(HttpServletRequest req) throws XMLStreamException, IOException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());
        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(OutputStream out, GetEncryptionKeyResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(OutputStream out, String encoding, GetEncryptionKeyResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);
        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(HttpServletRequest req, HttpServletResponse rsp, GetEncryptionKeyResponse model) throws XMLStreamException, IOException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());
        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until an end tag named getencryptionkey or the end of input. For status,
     * isEncrypt and key it reads only the single event after the start tag and uses it only if it
     * is text, so an element with no text keeps the default of 0, false or null. Names match on
     * local part only, and a repeated element overwrites the earlier value.
     */
    public static GetEncryptionKeyResponse loadFromXMLEventReader(XMLEventReader xmler) throws XMLStreamException {
        int _tempstatus = 0;
        boolean _tempisEncrypt = false;
        String _tempkey = null;
        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();
            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException on text that is not a
                        // plain integer, for example "7 " with a trailing space, and that aborts
                        // the whole load.
                        _tempstatus = Integer.parseInt(next.asCharacters().getData());
                    }
                } else if ("isEncrypt".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempisEncrypt = StringUtils.toBoolean(next.asCharacters().getData());
                    }
                } else if ("key".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();
                    if (next.isCharacters()) {
                        _tempkey = next.asCharacters().getData();
                    }
                }
            } else if (e.isEndElement()) {
                String name = e.asEndElement().getName().getLocalPart();
                if ("getencryptionkey".equals(name)) {
                    break;
                }
            }
        }
        return new GetEncryptionKeyResponse(_tempstatus,_tempisEncrypt,_tempkey);
    }

        /**
         * Always emits status and isEncrypt, but skips key when it is null; loadFromXMLEventReader
         * then reads the missing key back as null. Each call writes a whole document, from
         * declaration to root end, and flushes the writer before returning.
         */
        public static void saveToXMLEventWriter(XMLEventWriter xmlew, GetEncryptionKeyResponse model) throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getencryptionkey"));

        StaxUtils.writeElementAndContent(xmlew, "status", model.getStatus());
        StaxUtils.writeElementAndContent(xmlew, "isEncrypt", model.getIsEncrypt());
        if(model.getKey() != null){
            StaxUtils.writeElementAndContent(xmlew, "key", model.getKey());
        }

        xmlew.add(StaxUtils.createEndElement("getencryptionkey"));
        xmlew.add(StaxUtils.createEndDocument());
        xmlew.flush();
    }
}
