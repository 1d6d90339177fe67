/*
 * Sample searches are written with the Gson and StAX writers and read back with the matching
 * readers, then compared with equals, so Search, Condition and Paging must compare by content. The
 * tests also read hand-written JSON with paging before the condition, indented XML, and truncated
 * or badly nested input, which must raise IOException.
 */
package com.brireria.api.search.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.brireria.api.search.Comparator;
import com.brireria.api.search.Condition;
import com.brireria.api.search.Direction;
import com.brireria.api.search.Paging;
import com.brireria.api.search.Range;
import com.brireria.api.search.Search;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.StringReader;

import org.junit.Test;

public class SearchRoundTripTest {

	/** ( "name" @ "report" AND ( "size" > "10" OR 1 <= "year" < 2000 ) NOT "owner" = "bob" ), offset 20, length 10, two sortings. */
	private static Search sample() {
		Condition inner = new Condition().addTerm("size", Comparator.GT, "10").addOperator("or")
				.addClause(new Range("1", Comparator.LE, "year", Comparator.LT, "2000"));
		Condition c = new Condition().addTerm("name", Comparator.CT, "report").addOperator("AND").addClause(inner)
				.addOperator("NOT").addTerm("owner", Comparator.EQ, "bob");
		Paging p = new Paging(20, 10).addSorting("name", Direction.ASCENDING).addSorting("size", Direction.DESCENDING);
		return new Search(c, p);
	}

	@Test
	public void jsonRoundTrip() throws IOException {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new GsonSearchWriter(out).write(sample());
		Search back = new GsonSearchReader(new ByteArrayInputStream(out.toByteArray())).read();
		// sample() builds a fresh, separate Search, so the check never compares an object with
		// itself.
		assertEquals(sample(), back);
		// a range open on one side, and no paging
		Search open = new Search(new Condition().addClause(new Range(null, null, "year", Comparator.LT, "2000")));
		out = new ByteArrayOutputStream();
		new GsonSearchWriter(out).write(open);
		// Only the condition is compared here; the range's lower bound and its comparator are null
		// and must survive the round trip as absent.
		assertEquals(open.getCondition(), new GsonSearchReader(new ByteArrayInputStream(out.toByteArray())).read().getCondition());
	}

	@Test
	public void jsonWithPagingFirstIsRead() throws IOException {
		// The "@" comparator in this JSON is expected to read back as Comparator.CT, and paging
		// given before the condition is still picked up.
		String json = "{\"search\":{\"paging\":{\"sorting\":[{\"field\":\"name\",\"direction\":\"ASCENDING\"}],"
				+ "\"offset\":20,\"length\":10},"
				+ "\"condition\":[{\"term\":{\"field\":\"name\",\"comparator\":\"@\",\"value\":\"report\"}}]}}";
		Search expected = new Search(new Condition().addTerm("name", Comparator.CT, "report"),
				new Paging(20, 10).addSorting("name", Direction.ASCENDING));
		assertEquals(expected, new GsonSearchReader(new StringReader(json)).read());
	}

	@Test
	public void xmlRoundTrip() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StaxSearchWriter(out).write(sample());
		Search back = new StaxSearchReader(new ByteArrayInputStream(out.toByteArray())).read();
		assertEquals(sample(), back);
	}

	@Test
	public void indentedXmlIsRead() throws Exception {
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		new StaxSearchWriter(out).write(sample());
		// Putting a newline and two spaces between every pair of adjacent tags adds
		// whitespace-only text that the reader has to skip.
		String indented = new String(out.toByteArray(), "utf-8").replace("><", ">\n  <");
		assertEquals(sample(), new StaxSearchReader(new StringReader(indented)).read());
	}

	@Test
	public void malformedInputIsAnIOException() throws Exception {
		try {
			// The JSON stops right after a field name, in the middle of an object.
			new GsonSearchReader(new StringReader("{\"search\":{\"condition\":[{\"term\":{\"field\":")).read();
			fail("truncated JSON read");
		} catch (IOException expected) {
		}
		try {
			// The field element closes, but condition closes while term is still open, so the tags
			// do not nest.
			new StaxSearchReader(new StringReader("<search><condition><term><field>a</field></condition>")).read();
			fail("malformed XML read");
		} catch (IOException expected) {
		}
	}
}
