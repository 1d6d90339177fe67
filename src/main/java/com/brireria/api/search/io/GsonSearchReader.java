/*
 * Rebuilds a Search from JSON by walking a Gson JsonReader token by token. parseJson opens every
 * object and array it meets and looks for a "condition" array and a "paging" object at any depth,
 * so the {"search":{...}} wrapper made by GsonSearchWriter is entered without being named, and
 * other values are skipped. parseCondition, parseTerm and parseRange fill one Condition, recursing
 * for nested conditions, while parsePaging and parseSorting fill one Paging. Each helper starts
 * just before the value it handles and consumes that value, so the caller's loop resumes at the
 * next key.
 */
package com.brireria.api.search.io;

import com.brireria.api.search.Comparator;
import com.brireria.api.search.Condition;
import com.brireria.api.search.Direction;
import com.brireria.api.search.Operator;
import com.brireria.api.search.Paging;
import com.brireria.api.search.Range;
import com.brireria.api.search.Search;
import com.brireria.api.search.Term;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.Charset;

public class GsonSearchReader implements SearchReader {

	private JsonReader in;
	private boolean autoClose;

	/**
	 * Byte streams are decoded as UTF-8 unless an encoding is named, and constructors without the
	 * flag close the source after read.
	 */
	public GsonSearchReader(InputStream in) {
		this(new InputStreamReader(in, Charset.forName("utf-8")), true);
	}

	public GsonSearchReader(InputStream in, boolean autoClose) {
		this(new InputStreamReader(in, Charset.forName("utf-8")), autoClose);
	}

	public GsonSearchReader(InputStream in, String encoding) {
		this(new InputStreamReader(in, Charset.forName(encoding)), true);
	}

	public GsonSearchReader(InputStream in, String encoding, boolean autoClose) {
		this(new InputStreamReader(in, Charset.forName(encoding)), autoClose);
	}

	public GsonSearchReader(Reader in) {
		this(new JsonReader(in), true);
	}

	public GsonSearchReader(Reader in, boolean autoClose) {
		this(new JsonReader(in), autoClose);
	}

	public GsonSearchReader(JsonReader in) {
		this(in, true);
	}

	public GsonSearchReader(JsonReader in, boolean autoClose) {
		this.in = in;
		this.autoClose = autoClose;
	}

	public Search read() throws IOException {

		Search s = parseJson(in);
		if(autoClose) {
			in.close();
		}
		return s;
	}

	public void close() throws IOException {
		in.close();
	}

	private static Search parseJson(JsonReader json) throws IOException {

		// Both start empty and are filled in place, so input with neither key still yields a
		// Search, with an empty Condition and a fresh Paging.
		Condition c = new Condition();
		Paging p = new Paging();

		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:
				String name = json.nextName();
				// A key is parsed only when its value has the expected token type. Otherwise the
				// value stays unread, and the next pass skips it or, for an object or array,
				// descends into it.
				if ("condition".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_ARRAY) {
					parseCondition(c, json);
				} else if ("paging".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_OBJECT) {
					parsePaging(p, json);
				}
				break;
			case BEGIN_OBJECT:
				json.beginObject();
				break;
			case BEGIN_ARRAY:
				json.beginArray();
				break;
			default:
				json.skipValue();
				break;
			}
		}

		return new Search(c, p);
	}

	private static void parsePaging(Paging paging, JsonReader json)
			throws IOException {

		json.beginObject();

		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:

				String name = json.nextName();
				// offset and length must be JSON numbers: "offset":"5" is left for the default
				// branch to skip, and the earlier value stays.
				if ("offset".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.NUMBER) {
					paging.setOffset(json.nextInt());
				} else if ("length".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.NUMBER) {
					paging.setLength(json.nextInt());
				} else if ("sorting".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_ARRAY) {
					parseSorting(paging, json);
				}

				break;
			// Values under unknown keys, whole objects and arrays included, are skipped here,
			// because this loop has no case that opens them.
			default:
				json.skipValue();
				break;
			}
		}
		json.endObject();
	}

	/**
	 * Expects the reader just before the array: the first BEGIN_ARRAY case opens it, and the
	 * endArray after the loop closes it. Each element must be an object with a single clause key,
	 * such as {"operator":"and"}. The BEGIN_OBJECT case opens that object, and the matched branch
	 * calls endObject right after its one value.
	 */
	private static void parseCondition(Condition cond, JsonReader json)
			throws IOException {
		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:

				String name = json.nextName();
				if ("operator".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					// The text is upper-cased before lookup, so "and" and "AND" resolve the same
					// way.
					cond.addClause(Operator.valueOf(json.nextString()
							.toUpperCase()));
					json.endObject();
				} else if ("term".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_OBJECT) {
					parseTerm(cond, json);
					json.endObject();
				} else if ("range".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_OBJECT) {
					parseRange(cond, json);
					json.endObject();
				} else if ("condition".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.BEGIN_ARRAY) {
					// A nested {"condition":[...]} becomes its own Condition, added here as one
					// clause after its whole array is read.
					Condition c = new Condition();
					parseCondition(c, json);
					cond.addClause(c);
					json.endObject();
				}

				break;
			case BEGIN_OBJECT:
				json.beginObject();
				break;
			case BEGIN_ARRAY:
				json.beginArray();
				break;
			default:
				json.skipValue();
				break;
			}
		}
		json.endArray();
	}

	/**
	 * Keys may come in any order. Missing or non-string values leave their part null, so "value":5
	 * yields a Term whose value is null.
	 */
	private static void parseTerm(Condition cond, JsonReader json)
			throws IOException {
		json.beginObject();
		String field = null;
		Comparator comp = null;
		String value = null;
		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:

				String name = json.nextName();
				if ("field".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					field = json.nextString();
				} else if ("comparator".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					comp = Comparator.get(json.nextString());
				} else if ("value".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					value = json.nextString();
				}
				break;
			default:
				json.skipValue();
				break;
			}
		}
		json.endObject();

		cond.addClause(new Term(field, comp, value));
	}

	/**
	 * Same pattern as parseTerm for the five parts. A lower or upper pair omitted by
	 * GsonSearchWriter for an open end stays null.
	 */
	private static void parseRange(Condition cond, JsonReader json)
			throws IOException {
		json.beginObject();
		String lowerbound = null;
		Comparator lowercomparator = null;
		String field = null;
		Comparator uppercomparator = null;
		String upperbound = null;

		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:

				String name = json.nextName();
				if ("lowerbound".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					lowerbound = json.nextString();
				} else if ("lowercomparator".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					lowercomparator = Comparator.get(json.nextString());
				} else if ("field".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					field = json.nextString();
				} else if ("uppercomparator".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					uppercomparator = Comparator.get(json.nextString());
				} else if ("upperbound".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					upperbound = json.nextString();
				}
				break;
			default:
				json.skipValue();
				break;
			}
		}
		json.endObject();

		cond.addClause(new Range(lowerbound, lowercomparator, field,
				uppercomparator, upperbound));
	}

	/**
	 * Reads one entry per call and recurses for the next. For
	 * [{"field":"a","direction":"asc"},{"field":"b"}] the first call opens the array and the first
	 * object and adds (a, ASC), the second adds (b, null), and the third sees END_ARRAY and closes
	 * the array. An empty array is opened and closed in a single call with nothing added.
	 */
	private static void parseSorting(Paging paging, JsonReader json)
			throws IOException {
		// Reset on each call so that one entry's values never carry into the next.
		String field = null;
		Direction direction = null;

		while (json.hasNext()) {

			JsonToken t = json.peek();

			switch (t) {
			case NAME:

				String name = json.nextName();
				if ("field".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					field = json.nextString();
				} else if ("direction".equals(name) && json.hasNext()
						&& json.peek() == JsonToken.STRING) {
					direction = Direction
							.valueOf(json.nextString().toUpperCase());
				}
				break;
			case BEGIN_OBJECT:
				json.beginObject();
				break;
			case BEGIN_ARRAY:
				json.beginArray();
				break;
			default:
				json.skipValue();
				break;
			}
		}

		// END_OBJECT means one entry has finished; at END_ARRAY the array is closed here, and
		// parsePaging's loop then reads any further keys.
		JsonToken t = json.peek();

		if (t == JsonToken.END_OBJECT) {
			json.endObject();
			paging.addSorting(field, direction);
			parseSorting(paging, json);
		} else if (t == JsonToken.END_ARRAY) {
			json.endArray();
		}
	}
}
