/*
 * Serializes a Search tree to XML through a StAX XMLStreamWriter. The constructors wrap an
 * OutputStream (UTF-8 unless a charset name is given) or a Writer into an XMLStreamWriter via
 * StaxUtils, or take one directly, and default autoClose to true when no flag is passed. write
 * walks the tree with the overloaded static writeXML methods: search, then its condition with
 * nested clauses chosen by ClauseType, then optional paging with its sortings. Every
 * XMLStreamException is wrapped in an IOException, so callers deal only with IOException.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Clause;
import com.brireria.api.search.Condition;
import com.brireria.api.search.Operator;
import com.brireria.api.search.Paging;
import com.brireria.api.search.Range;
import com.brireria.api.search.Search;
import com.brireria.api.search.Sorting;
import com.brireria.api.search.Term;
import com.zallenor.utils.xml.StaxUtils;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

import javax.xml.stream.XMLStreamConstants;
import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

public class StaxSearchWriter implements XMLStreamConstants, SearchWriter {

    /**
     * Target of every writeXML call; write, flush and close all act on this same writer.
     */
    private XMLStreamWriter out;
    /**
     * When true, write closes out right after one search has been written successfully; flush and
     * close can still be called directly either way.
     */
    private boolean autoClose;

    public StaxSearchWriter(OutputStream out) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(new OutputStreamWriter(out, Charset.forName("utf-8"))), true);
    }

    public StaxSearchWriter(OutputStream out, boolean autoClose) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(new OutputStreamWriter(out, Charset.forName("utf-8"))), autoClose);
    }

    /**
     * The encoding name goes to Charset.forName, so an unknown or malformed name throws an
     * unchecked exception before any XML writer is created.
     */
    public StaxSearchWriter(OutputStream out, String encoding) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(new OutputStreamWriter(out, Charset.forName(encoding))), true);
    }

    public StaxSearchWriter(OutputStream out, String encoding, boolean autoClose) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(new OutputStreamWriter(out, Charset.forName(encoding))), autoClose);
    }

    public StaxSearchWriter(Writer out) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(out), true);
    }

    public StaxSearchWriter(Writer out, boolean autoClose) throws XMLStreamException {
        this(StaxUtils.createXMLStreamWriter(out), autoClose);
    }

    public StaxSearchWriter(XMLStreamWriter out) {
        this(out, true);
    }

    public StaxSearchWriter(XMLStreamWriter out, boolean autoClose) {
        this.out = out;
        this.autoClose = autoClose;
    }

    @Override
    public void write(Search search) throws IOException {
        try {
            writeXML(search, out);
            // Reached only if serializing succeeded; on an XMLStreamException the catch runs
            // instead and the writer is left open.
            if (autoClose) {
                close();
            }
        }
        catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void flush() throws IOException {
        try {
            out.flush();
        }
        catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    @Override
    public void close() throws IOException {
        try {
            out.close();
        }
        catch (XMLStreamException e) {
            throw new IOException(e);
        }
    }

    /**
     * The condition is written unconditionally, so getCondition() must be non-null; the root
     * therefore always holds a condition element, followed by paging when present.
     */
    private static void writeXML(Search search, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("search");

        writeXML(search.getCondition(), out);

        // Paging is optional and comes after the condition, giving the order search, condition,
        // paging.
        if (search.getPaging() != null) {
            writeXML(search.getPaging(), out);
        }

        out.writeEndElement();
    }

    /**
     * Example: offset 20, length 10 and one sorting produce paging with offset 20, then length 10,
     * then one sorting element; sortings follow the list order, and an empty list leaves only
     * offset and length.
     */
    private static void writeXML(Paging paging, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("paging");

        StaxUtils.writeElementAndContent(out, "offset", Integer.valueOf(paging.getOffset()));
        StaxUtils.writeElementAndContent(out, "length", Integer.valueOf(paging.getLength()));

        for (Sorting s : paging.getSortingList()) {
            writeXML(s, out);
        }


        out.writeEndElement();
    }

    /**
     * The field is always written; direction appears only when it is non-null.
     */
    private static void writeXML(Sorting s, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("sorting");

        StaxUtils.writeElementAndContent(out, "field", s.getField());
        if (s.getDirection() != null) {
            StaxUtils.writeElementAndContent(out, "direction", s.getDirection());
        }

        out.writeEndElement();
    }

    /**
     * Clauses are written in list order as sibling elements, so for [Term, Operator, Term] the
     * condition holds term, operator, term in that order; a nested Condition recurses into a
     * nested condition element, mapping grouping to XML nesting.
     */
    private static void writeXML(Condition condition, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("condition");

        for (Clause c : condition.getClauseList()) {
            Clause.ClauseType type = c.getClauseType();
            // The cast after each case relies on the clause's type tag matching its class,
            // otherwise a ClassCastException is thrown; a ClauseType not matched by any case
            // writes nothing.
            switch (type) {
                case CONDITION: {
                    writeXML((Condition) c, out);
                    break;
                }
                case OPERATOR: {
                    writeXML((Operator) c, out);
                    break;
                }
                case TERM: {
                    writeXML((Term) c, out);
                    break;
                }
                case RANGE: {
                    writeXML((Range) c, out);
                    break;
                }
            }
        }

        out.writeEndElement();
    }

    /**
     * Each bound is written only when both its value and its comparator are non-null; with only an
     * upper bound set the output is field, upperbound, uppercomparator.
     */
    private static void writeXML(Range range, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("range");

        if (range.getLowerbound() != null && range.getLowerComparator() != null) {
            StaxUtils.writeElementAndContent(out, "lowerbound", range.getLowerbound());
            StaxUtils.writeElementAndContent(out, "lowercomparator", range.getLowerComparator());
        }

        StaxUtils.writeElementAndContent(out, "field", range.getField());

        if (range.getUpperbound() != null && range.getUpperComparator() != null) {
            StaxUtils.writeElementAndContent(out, "upperbound", range.getUpperbound());
            StaxUtils.writeElementAndContent(out, "uppercomparator", range.getUpperComparator());
        }

        out.writeEndElement();
    }

    private static void writeXML(Term term, XMLStreamWriter out) throws XMLStreamException {

        out.writeStartElement("term");

        StaxUtils.writeElementAndContent(out, "field", term.getField());
        // getComparator() must be non-null here because its toString is called.
        StaxUtils.writeElementAndContent(out, "comparator", term.getComparator().toString());
        StaxUtils.writeElementAndContent(out, "value", term.getValue());

        out.writeEndElement();
    }

    /**
     * An operator has no wrapper element: it becomes one operator element whose text is the
     * operator's toString, placed between the clauses it joins.
     */
    private static void writeXML(Operator operator, XMLStreamWriter out) throws XMLStreamException {
        StaxUtils.writeElementAndContent(out, "operator", operator.toString());
    }
}
