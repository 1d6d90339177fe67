/*
 * Converts a GetCleanSpaceProgressResponse, which carries two integers (status and progress), to
 * and from XML rooted at getcleanspaceprogress, using StAX events. Each load entry point wraps its
 * source in an event reader through StaxUtils and hands it to loadFromXMLEventReader. The source
 * is a byte stream read as UTF-8 or a given encoding, or the reader of a servlet request. Each
 * save entry point wraps its sink in an event writer and hands it to saveToXMLEventWriter, which
 * writes the whole document and flushes. All methods are static and share no state, so they can be
 * called in any order.
 */
package com.zallenor.api.amos_processor;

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

/**
 * GetCleanSpaceProgressResponse 的工具類別. 並提供 With Http/ XMLEvent 的讀取
 */
public class GetCleanSpaceProgressResponseHelper {
    /**
     * Fixes the decoding to UTF-8; use the two-argument overload when the payload uses another
     * charset.
     */
    public static GetCleanSpaceProgressResponse loadFromInputStreamWithXML(
        InputStream in)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, "UTF-8");

        return loadFromXMLEventReader(xmler);
    }

    public static GetCleanSpaceProgressResponse loadFromInputStreamWithXML(
        InputStream in,
        String encoding)
        throws XMLStreamException {
        XMLEventReader xmler = StaxUtils.createXMLEventReader(in, encoding);

        return loadFromXMLEventReader(xmler);
    }

    public static GetCleanSpaceProgressResponse loadFromHttpServletRequest(
        HttpServletRequest req) throws XMLStreamException, IOException {
        // Reads through the request's character reader, so decoding follows the character encoding
        // the servlet container applies to the request, not an explicit argument.
        XMLEventReader xmler = StaxUtils.createXMLEventReader(req.getReader());

        return loadFromXMLEventReader(xmler);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        GetCleanSpaceProgressResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, "UTF-8");

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToOutputStreamInXML(
        OutputStream out,
        String encoding,
        GetCleanSpaceProgressResponse model) throws XMLStreamException {
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(out, encoding);

        saveToXMLEventWriter(xmlew, model);
    }

    public static void saveToHttpServletResponse(
        HttpServletRequest req,
        HttpServletResponse rsp,
        GetCleanSpaceProgressResponse model)
        throws XMLStreamException, IOException {
        // Writes through the response's character writer, so the bytes sent use the response's
        // character encoding; set it before this call.
        XMLEventWriter xmlew = StaxUtils.createXMLEventWriter(rsp.getWriter());

        saveToXMLEventWriter(xmlew, model);
    }

    /**
     * Scans events until the end tag of getcleanspaceprogress or the end of the stream and returns
     * a new response. For example,
     * <getcleanspaceprogress><status>1</status><progress>40</progress></getcleanspaceprogress>
     * yields status 1 and progress 40. Element names are matched by local part only, at any depth
     * and in any namespace.
     */
    public static GetCleanSpaceProgressResponse loadFromXMLEventReader(
        XMLEventReader xmler) throws XMLStreamException {
        // Both values default to 0, which is also the result for a missing element or an empty one
        // such as <status/>.
        int _tempstatus = 0;
        int _tempprogress = 0;

        while (xmler.hasNext()) {
            XMLEvent e = xmler.nextEvent();

            if (e.isStartElement()) {
                String name = e.asStartElement().getName().getLocalPart();

                // The hasNext check keeps nextEvent from throwing when the stream ends right after
                // the start tag.
                if ("status".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        // Integer.parseInt throws NumberFormatException for text that is not a
                        // plain integer, including surrounding whitespace such as " 1 ".
                        _tempstatus =
                            Integer.parseInt(next.asCharacters().getData());
                    }

                    // The consumed text or end event is not examined again; the next pass reads
                    // the element's end tag, which is ignored.
                    continue;
                }

                if ("progress".equals(name) && xmler.hasNext()) {
                    XMLEvent next = xmler.nextEvent();

                    if (next.isCharacters()) {
                        _tempprogress =
                            Integer.parseInt(next.asCharacters().getData());
                    }

                    continue;
                }

                // Any other start element, including the root, is skipped without reading its
                // content.
                continue;
            }

            if (e.isEndElement()) {

                if ("getcleanspaceprogress"
                        .equals(e.asEndElement().getName().getLocalPart())) {

                    // Stopping at the root end tag leaves any later events unread in the reader.
                    break;
                }

                continue;
            }
        }

        return new GetCleanSpaceProgressResponse(_tempstatus, _tempprogress);
    }

    /**
     * Always writes both elements, since int values cannot be absent, in the fixed order status
     * then progress.
     */
    public static void saveToXMLEventWriter(XMLEventWriter xmlew,
                                            GetCleanSpaceProgressResponse model)
        throws XMLStreamException {
        xmlew.add(StaxUtils.createStartDocument());
        xmlew.add(StaxUtils.createStartElement("getcleanspaceprogress"));

        StaxUtils.writeElementAndContent(
            xmlew, "status", Integer.valueOf(model.getStatus()));
        StaxUtils.writeElementAndContent(
            xmlew, "progress", Integer.valueOf(model.getProgress()));

        xmlew.add(StaxUtils.createEndElement("getcleanspaceprogress"));
        xmlew.add(StaxUtils.createEndDocument());
        // Flushes so buffered output reaches the underlying stream or writer; it does not close
        // it, so the caller still owns the sink.
        xmlew.flush();
    }
}
