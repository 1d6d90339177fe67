/*
 * Calls each GsRssAPI catalog method against GsRssStandIn, which is started with five catalog
 * entries and issues the tokens. The assertions look for XML fragments in the returned strings and
 * pass the whole response as the failure message.
 */
package com.zallenor.api.gsrss;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zallenor.api.servicegateway.Token;

import java.util.HashMap;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

import standin.gsrss.GsRssStandIn;

public class GsRssAPITest {
	private static GsRssStandIn rss;

	@BeforeClass
	public static void start() throws Exception {
		// the catalog as given on the command line: contentid:presentationid:subcategoryid:title:locale:region[:plays]
		rss = GsRssStandIn.start(0, "1:10:100:news:en_US:US:5", "2:10:100:weather:en_US:US:9", "3:10:100:traffic:en_US:US",
				"4:10:101:sports:en_US:US", "5:20:200:nachrichten:de_DE:DE");
	}

	@AfterClass
	public static void stop() {
		rss.stop();
	}

	@Test
	public void catalogCalls() throws Exception {
		Token token = rss.issueToken("ann");

		String groups = GsRssAPI.PresentationGroup(token, "en_US", "US");
		// The en_US/US grouping must list presentation 10 and must leave out presentation 20,
		// which exists only for de_DE/DE.
		assertTrue(groups, groups.contains("<presentationid>10</presentationid>"));
		assertFalse(groups, groups.contains("<presentationid>20</presentationid>"));

		String contents = GsRssAPI.PresentationContents(token, "en_US", "US", 10L);
		// Presentation 10 spans subcategories 100 and 101, so it must list news from 100 as well
		// as sports from 101.
		assertTrue(contents, contents.contains("<title>news</title>") && contents.contains("<title>sports</title>"));
		String content = GsRssAPI.GetContent(token, 1L, "en_US", "US");
		assertTrue(content, content.contains("<status>0</status>") && content.contains("<title>news</title>"));
		String page = GsRssAPI.IndexContents(token, 100L, "en_US", "US", 2, 2);
		// Subcategory 100 holds 3 entries, hence a totalcount of 3. With the last two arguments 2
		// and 2, the page must hold traffic, the third entry, and not news, the first.
		assertTrue(page, page.contains("<totalcount>3</totalcount>") && page.contains("<title>traffic</title>") && !page.contains("<title>news</title>"));

		// a play needs the token, sent as x-token through the props map
		String play = GsRssAPI.PlayRequest(token, "US", 1L, null, new HashMap<String, String>());
		// Playing content 1 takes its count from 5 to 6.
		assertTrue(play, play.contains("<status>0</status>") && play.contains("<plays>6</plays>"));
		String mine = GsRssAPI.MyContents(token, "en_US", new HashMap<String, String>());
		// The listing for the same token must include content 1, the entry played just above.
		assertTrue(mine, mine.contains("<contentid>1</contentid>"));
		String featured = GsRssAPI.FeatureList(token, 100L, "en_US", "US");
		int weather = featured.indexOf("<title>weather</title>"), news = featured.indexOf("<title>news</title>");
		// The expected order weather, news, traffic follows the play counts 9, 6 (after the play
		// above) and none. The check weather >= 0 also requires weather to be present at all.
		assertTrue(featured, 0 <= weather && weather < news && news < featured.indexOf("<title>traffic</title>"));
	}

	@Test
	public void unknownIdsAndMissingTokensAreRefused() throws Exception {
		Token token = rss.issueToken("bob");
		// An id outside the catalog must come back with status 225 instead of an exception.
		assertTrue(GsRssAPI.GetContent(token, 999999L, "en_US", "US").contains("<status>225</status>"));
		// setToken swaps in a string that was never issued, and MyContents must then answer with
		// status 2.
		Token forged = rss.issueToken("bob").setToken("not-issued");
		assertTrue(GsRssAPI.MyContents(forged, "en_US", new HashMap<String, String>()).contains("<status>2</status>"));
	}
}
