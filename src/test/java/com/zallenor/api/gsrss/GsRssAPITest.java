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
		rss = GsRssStandIn.start(0);
	}

	@AfterClass
	public static void stop() {
		rss.stop();
	}

	@Test
	public void catalogCalls() throws Exception {
		long news = rss.addContent(10L, 100L, "news", "en_US", "US");
		rss.addContent(10L, 101L, "sports", "en_US", "US");
		rss.addContent(20L, 200L, "nachrichten", "de_DE", "DE");
		Token token = rss.issueToken("ann");

		String groups = GsRssAPI.PresentationGroup(token, "en_US", "US");
		assertTrue(groups, groups.contains("<presentationid>10</presentationid>"));
		assertFalse(groups, groups.contains("<presentationid>20</presentationid>"));

		String contents = GsRssAPI.PresentationContents(token, "en_US", "US", 10L);
		assertTrue(contents, contents.contains("<title>news</title>") && contents.contains("<title>sports</title>"));
		String content = GsRssAPI.GetContent(token, news, "en_US", "US");
		assertTrue(content, content.contains("<status>0</status>") && content.contains("<title>news</title>"));

		// a play needs the token, sent as x-token through the props map
		String play = GsRssAPI.PlayRequest(token, "US", news, null, new HashMap<String, String>());
		assertTrue(play, play.contains("<status>0</status>") && play.contains("<plays>1</plays>"));
		String mine = GsRssAPI.MyContents(token, "en_US", new HashMap<String, String>());
		assertTrue(mine, mine.contains("<contentid>" + news + "</contentid>"));
	}

	@Test
	public void unknownIdsAndMissingTokensAreRefused() throws Exception {
		Token token = rss.issueToken("bob");
		assertTrue(GsRssAPI.GetContent(token, 999999L, "en_US", "US").contains("<status>225</status>"));
		Token forged = rss.issueToken("bob").setToken("not-issued");
		assertTrue(GsRssAPI.MyContents(forged, "en_US", new HashMap<String, String>()).contains("<status>2</status>"));
	}
}
