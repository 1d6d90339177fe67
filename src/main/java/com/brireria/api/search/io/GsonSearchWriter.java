/*
 * Serializes a Search to JSON in the shape GsonSearchReader reads back:
 * {"search":{"condition":[...],"paging":{...}}}. The overloaded writeJson methods call one another
 * by clause type. Each element of a condition array is an object with one key: "operator", "term",
 * "range" or a nested "condition". write emits one complete document and, when autoClose is set,
 * closes the JsonWriter, so that writer cannot then take another Search.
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
import com.zallenor.utils.IOUtils;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.charset.Charset;

public class GsonSearchWriter implements SearchWriter {

	private JsonWriter out;
	private boolean autoClose;

	/**
	 * Byte streams are encoded as UTF-8 unless an encoding is named, and constructors without the
	 * flag close the writer after write.
	 */
	public GsonSearchWriter(OutputStream out) {
		this(new JsonWriter(new OutputStreamWriter(out,
				Charset.forName("utf-8"))), true);
	}

	public GsonSearchWriter(OutputStream out, boolean autoClose) {
		this(new JsonWriter(new OutputStreamWriter(out,
				Charset.forName("utf-8"))), autoClose);
	}

	public GsonSearchWriter(OutputStream out, String encoding) {
		this(new JsonWriter(new OutputStreamWriter(out,
				Charset.forName(encoding))), true);
	}

	public GsonSearchWriter(OutputStream out, String encoding, boolean autoClose) {
		this(new JsonWriter(new OutputStreamWriter(out,
				Charset.forName(encoding))), autoClose);
	}

	public GsonSearchWriter(Writer out) {
		this(new JsonWriter(out), true);
	}

	public GsonSearchWriter(Writer out, boolean autoClose) {
		this(new JsonWriter(out), autoClose);
	}

	public GsonSearchWriter(JsonWriter out) {
		this(out, true);
	}

	public GsonSearchWriter(JsonWriter out, boolean autoClose) {
		this.out = out;
		this.autoClose = autoClose;
	}

	public void write(Search search) throws IOException {
		writeJson(search, out);
		if(autoClose) {
			close();
		}
	}

	public void flush() throws IOException {
		out.flush();
	}

	public void close() throws IOException {
		out.close();
	}

	private static void writeJson(Search search, JsonWriter out)
			throws IOException {
		out.beginObject();
		out.name("search");
		out.beginObject();
		// The condition is written unconditionally, so getCondition must not return null. Paging
		// is omitted when it is null.
		writeJson(search.getCondition(), out);
		out.flush();
		if (search.getPaging() != null) {
			writeJson(search.getPaging(), out);
		}
		out.endObject();
		out.endObject();
	}

	/**
	 * Builds its own unindented JsonWriter over a StringWriter and passes it to
	 * IOUtils.closeQuitely before reading the buffer.
	 */
	static String toJsonString(Search search) throws IOException {
		return GsonSearchWriter.toJsonString(search, false);
	}

	private static String toJsonString(Search search, boolean indent)
			throws IOException {
		StringWriter sw = new StringWriter();
		JsonWriter out = new JsonWriter(sw);
		if (indent) {
			out.setIndent("\t");
		}
		writeJson(search, out);
		IOUtils.closeQuitely(out);
		return sw.toString();
	}

	private static void writeJson(Paging paging, JsonWriter out)
			throws IOException {
		out.name("paging");
		out.beginObject();
		// offset and length are always written, and sorting only when the list is non-empty. Each
		// direction goes through toString, so it must be non-null.
		out.name("offset").value(paging.getOffset());
		out.name("length").value(paging.getLength());
		if (!paging.getSortingList().isEmpty()) {
			out.name("sorting");
			out.beginArray();
			for (Sorting s : paging.getSortingList()) {
				out.beginObject();
				out.name("field").value(s.getField());
				out.name("direction").value(s.getDirection().toString());
				out.endObject();
			}
			out.endArray();
		}
		out.endObject();
	}

	private static void writeJson(Range range, JsonWriter out)
			throws IOException {
		out.beginObject();
		out.name("range");
		out.beginObject();
		// An open lower end is left out as a pair, and its comparator must be non-null whenever
		// the bound is set. The upper end works the same way, with the comparator written before
		// its bound.
		if (range.getLowerbound() != null) {
			out.name("lowerbound").value(range.getLowerbound());
			out.name("lowercomparator").value(
					range.getLowerComparator().toString());
		}
		out.name("field").value(range.getField());
		if (range.getUpperbound() != null) {
			out.name("uppercomparator").value(
					range.getUpperComparator().toString());
			out.name("upperbound").value(range.getUpperbound());
		}
		out.endObject();
		out.endObject();
	}

	private static void writeJson(Term term, JsonWriter out) throws IOException {
		out.beginObject();
		out.name("term");
		out.beginObject();
		out.name("field").value(term.getField());
		out.name("comparator").value(term.getComparator().toString());
		out.name("value").value(term.getValue());
		out.endObject();
		out.endObject();
	}

	private static void writeJson(Operator operator, JsonWriter out)
			throws IOException {
		out.beginObject();
		out.name("operator").value(operator.toString());
		out.endObject();
	}

	private static void writeJson(Condition condition, JsonWriter out)
			throws IOException {
		// A nested condition is wrapped in its own object so that it reads back as
		// {"condition":[...]}. Clause types without a case write nothing.
		out.name("condition");
		out.beginArray();
		for (Clause c : condition.getClauseList()) {
			Clause.ClauseType type = c.getClauseType();
			switch (type) {
			case CONDITION:
				out.beginObject();
				writeJson((Condition) c, out);
				out.endObject();
				break;
			case OPERATOR:
				writeJson((Operator) c, out);
				break;
			case TERM:
				writeJson((Term) c, out);
				break;
			case RANGE:
				writeJson((Range) c, out);
				break;
			default:
			}
		}
		out.endArray();
	}
}
