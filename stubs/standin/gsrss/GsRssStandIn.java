/*
 * Stand-in for the gsrss content relay (the remote service GsRssAPI calls through token.getRssrelay(): /rss/*),
 * which is not part of this code base. The catalog (contents in presentations and subcategories, per locale and
 * region) is given at start, one argument per content: contentid:presentationid:subcategoryid:title:locale:region[:plays];
 * plays are counted per content and recorded per user. Each request is read through its gsrss request
 * model; as gsrss has no reply models (GsRssAPI hands the reply XML back as text), replies are written as
 * <root><status/>...</root>. Unknown ids are refused with status 225, and the user calls (playrequest, mycontents)
 * need the x-token header of a token issued here (status 2 otherwise).
 *
 * Run: mvn -q compile exec:exec -Dexec.executable=java "-Dexec.args=-cp %classpath standin.gsrss.GsRssStandIn 18840 [contentid:presentationid:subcategoryid:title:locale:region[:plays] ...] [userid ...]"
 *   (HTTP 18840, HTTPS 18841)
 */
package standin.gsrss;

import com.zallenor.api.gsrss.*;
import com.zallenor.api.servicegateway.Token;
import com.zallenor.http.api.APIException;
import com.zallenor.http.api.StaxResponseModel;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import javax.xml.stream.XMLStreamException;
import javax.xml.stream.XMLStreamWriter;

import standin.StandInServer;

public class GsRssStandIn extends StandInServer {
	static final int OK = 0;
	static final int BAD_TOKEN = APIException.AUTHENTICATION_FAIL;
	static final int NO_SUCH = APIException.ILLEGAL_ARGUMENT;
	/** How many contents of a subcategory featurelist names. */
	static final int FEATURED = 3;

	static class Content {
		long id;
		long presentationid;
		long subcategoryid;
		String title;
		String locale;
		String region;
		int plays;
	}

	private interface Body {
		void write(XMLStreamWriter w) throws XMLStreamException;
	}

	private final Map<Long, Content> contents = new LinkedHashMap<Long, Content>();
	private final Map<String, String> tokens = new LinkedHashMap<String, String>();
	private final Map<String, Set<Long>> played = new LinkedHashMap<String, Set<Long>>();

	/** Listens on port; each argument contentid:presentationid:subcategoryid:title:locale:region[:plays] adds a content. */
	public static GsRssStandIn start(int port, String... contents) throws IOException {
		GsRssStandIn s = new GsRssStandIn();
		s.listen(port);
		for (String content : contents) {
			String[] c = content.split(":", 7);
			s.addContent(Long.parseLong(c[0]), Long.parseLong(c[1]), Long.parseLong(c[2]), c[3], c[4], c[5], c.length > 6 ? Integer.parseInt(c[6]) : 0);
		}
		return s;
	}

	public static void main(String[] args) throws Exception {
		// further arguments are contents (with ':') and user ids to issue tokens for
		List<String> contents = new ArrayList<String>();
		List<String> users = new ArrayList<String>();
		for (int i = 1; i < args.length; i++) {
			(args[i].contains(":") ? contents : users).add(args[i]);
		}
		GsRssStandIn s = start(portArg(args), contents.toArray(new String[0]));
		System.out.println("gsrss stand-in: " + s.getHttpHost() + " " + s.getHttpsHost() + ", " + s.contents.size() + " contents");
		for (String user : users) {
			System.out.println("user " + user + " token " + s.issueToken(user).getToken());
		}
		// keep serving until the process is stopped
		Thread.currentThread().join();
	}

	private GsRssStandIn() {
		super("gsrss");
		on("/rss/presentationgroup/", this::presentationGroup);
		on("/rss/presentationcontents/", this::presentationContents);
		on("/rss/tablist/", this::tabList);
		on("/rss/indexcontents/", this::indexContents);
		on("/rss/completeindexcontents/", this::completeIndexContents);
		on("/rss/featurelist/", this::featureList);
		on("/rss/getcontent/", this::getContent);
		on("/rss/advertisement/", this::advertisement);
		on("/rss/playrequest/", this::playRequest);
		on("/rss/mycontents/", this::myContents);
	}

	/** Adds a content to the catalog (or replaces the one with its id). */
	public synchronized void addContent(long id, long presentationid, long subcategoryid, String title, String locale, String region, int plays) {
		Content ct = new Content();
		ct.id = id;
		ct.presentationid = presentationid;
		ct.subcategoryid = subcategoryid;
		ct.title = title;
		ct.locale = locale;
		ct.region = region;
		ct.plays = plays;
		contents.put(ct.id, ct);
	}

	/** Issues a token for the user; its rss relay is this stand-in's HTTP address. */
	public synchronized Token issueToken(String userid) {
		String t = UUID.randomUUID().toString().replace("-", "");
		tokens.put(t, userid);
		Token token = new Token();
		token.setToken(t);
		token.setUser(userid);
		token.setRssrelay(getHttpHost());
		return token;
	}

	private static boolean matches(Content ct, String locale, String region) {
		return (locale == null || locale.equals(ct.locale)) && (region == null || region.equals(ct.region));
	}

	private List<Content> select(Long presentationid, Long subcategoryid, String locale, String region) {
		List<Content> list = new ArrayList<Content>();
		for (Content ct : contents.values()) {
			if ((presentationid == null || ct.presentationid == presentationid)
					&& (subcategoryid == null || ct.subcategoryid == subcategoryid) && matches(ct, locale, region)) {
				list.add(ct);
			}
		}
		return list;
	}

	private static StaxResponseModel reply(String root, int status, Body body) {
		return w -> {
			w.writeStartDocument("utf-8", "1.0");
			w.writeStartElement(root);
			element(w, "status", status);
			if (status == OK && body != null) {
				body.write(w);
			}
			w.writeEndElement();
			w.writeEndDocument();
		};
	}

	private static void element(XMLStreamWriter w, String name, Object value) throws XMLStreamException {
		w.writeStartElement(name);
		w.writeCharacters(String.valueOf(value));
		w.writeEndElement();
	}

	private static void write(XMLStreamWriter w, Content ct) throws XMLStreamException {
		w.writeStartElement("content");
		element(w, "contentid", ct.id);
		element(w, "presentationid", ct.presentationid);
		element(w, "subcategoryid", ct.subcategoryid);
		element(w, "title", ct.title);
		element(w, "plays", ct.plays);
		w.writeEndElement();
	}

	private static Body list(List<Content> list) {
		return w -> {
			for (Content ct : list) {
				write(w, ct);
			}
		};
	}

	private synchronized Object presentationGroup(Call c) throws Exception {
		PresentationGroupRequest req = c.read(new PresentationGroupRequestStaxUtil.PresentationGroupRequestStaxModel()).getModel();
		Set<Long> ids = new LinkedHashSet<Long>();
		for (Content ct : select(null, null, req.getLocale(), req.getRegion())) {
			ids.add(ct.presentationid);
		}
		return reply("presentationgroup", OK, w -> {
			for (Long id : ids) {
				w.writeStartElement("presentation");
				element(w, "presentationid", id);
				w.writeEndElement();
			}
		});
	}

	private synchronized Object presentationContents(Call c) throws Exception {
		PresentationContentsRequest req = c.read(new PresentationContentsRequestStaxUtil.PresentationContentsRequestStaxModel()).getModel();
		List<Content> list = select(req.getPresentationid(), null, req.getLocale(), req.getRegion());
		return reply("presentationcontents", list.isEmpty() ? NO_SUCH : OK, list(list));
	}

	private synchronized Object tabList(Call c) throws Exception {
		TabListRequest req = c.read(new TabListRequestStaxUtil.TabListRequestStaxModel()).getModel();
		Set<Long> tabs = new LinkedHashSet<Long>();
		for (Content ct : select(req.getPresentationid(), null, req.getLocale(), req.getRegion())) {
			tabs.add(ct.subcategoryid);
		}
		return reply("tablist", tabs.isEmpty() ? NO_SUCH : OK, w -> {
			for (Long id : tabs) {
				w.writeStartElement("tab");
				element(w, "subcategoryid", id);
				w.writeEndElement();
			}
		});
	}

	/** One page of a subcategory: currpageno counts from 1. */
	private synchronized Object indexContents(Call c) throws Exception {
		IndexContentsRequest req = c.read(new IndexContentsRequestStaxUtil.IndexContentsRequestStaxModel()).getModel();
		List<Content> all = select(null, req.getSubcategoryid(), req.getLocale(), req.getRegion());
		int size = req.getPagesize() > 0 ? req.getPagesize() : Math.max(all.size(), 1);
		int page = Math.max(req.getCurrpageno(), 1);
		int from = Math.min((page - 1) * size, all.size());
		List<Content> part = all.subList(from, Math.min(from + size, all.size()));
		return reply("indexcontents", all.isEmpty() ? NO_SUCH : OK, w -> {
			element(w, "totalcount", all.size());
			element(w, "currpageno", page);
			list(part).write(w);
		});
	}

	private synchronized Object completeIndexContents(Call c) throws Exception {
		CompleteIndexContentsRequest req = c.read(new CompleteIndexContentsRequestStaxUtil.CompleteIndexContentsRequestStaxModel()).getModel();
		List<Content> all = select(null, req.getSubcategoryid(), req.getLocale(), req.getRegion());
		return reply("completeindexcontents", all.isEmpty() ? NO_SUCH : OK, list(all));
	}

	/** The most played contents of a subcategory. */
	private synchronized Object featureList(Call c) throws Exception {
		FeatureListRequest req = c.read(new FeatureListRequestStaxUtil.FeatureListRequestStaxModel()).getModel();
		List<Content> all = select(null, req.getSubcategoryid(), req.getLocale(), req.getRegion());
		all.sort((a, b) -> b.plays - a.plays);
		return reply("featurelist", all.isEmpty() ? NO_SUCH : OK, list(all.subList(0, Math.min(FEATURED, all.size()))));
	}

	private synchronized Object getContent(Call c) throws Exception {
		GetContentRequest req = c.read(new GetContentRequestStaxUtil.GetContentRequestStaxModel()).getModel();
		Content ct = contents.get(req.getContentid());
		return reply("getcontent", ct == null ? NO_SUCH : OK, w -> write(w, ct));
	}

	/** Another content of the same presentation, to advertise next to the given one. */
	private synchronized Object advertisement(Call c) throws Exception {
		AdvertisementRequest req = c.read(new AdvertisementRequestStaxUtil.AdvertisementRequestStaxModel()).getModel();
		Content ct = contents.get(req.getContentid());
		List<Content> others = new ArrayList<Content>();
		if (ct != null) {
			for (Content o : select(ct.presentationid, null, req.getLocale(), req.getRegion())) {
				if (o.id != ct.id) {
					others.add(o);
				}
			}
		}
		return reply("advertisement", ct == null ? NO_SUCH : OK, list(others));
	}

	private synchronized Object playRequest(Call c) throws Exception {
		PlayRequestRequest req = c.read(new PlayRequestRequestStaxUtil.PlayRequestRequestStaxModel()).getModel();
		String user = tokens.get(String.valueOf(c.header("x-token")));
		Content ct = contents.get(req.getContentid());
		int status = user == null ? BAD_TOKEN : ct == null || (req.getRegion() != null && !req.getRegion().equals(ct.region)) ? NO_SUCH : OK;
		if (status == OK) {
			ct.plays++;
			played.computeIfAbsent(user, u -> new LinkedHashSet<Long>()).add(ct.id);
		}
		return reply("playrequest", status, w -> {
			element(w, "contentid", ct.id);
			element(w, "uri", req.getUri() != null ? req.getUri() : getHttpHost() + "/play/" + ct.id);
			element(w, "plays", ct.plays);
		});
	}

	private synchronized Object myContents(Call c) throws Exception {
		MyContentsRequest req = c.read(new MyContentsRequestStaxUtil.MyContentsRequestStaxModel()).getModel();
		String user = tokens.get(String.valueOf(c.header("x-token")));
		List<Content> mine = new ArrayList<Content>();
		if (user != null && played.containsKey(user)) {
			for (Long id : played.get(user)) {
				Content ct = contents.get(id);
				if (ct != null && matches(ct, req.getLocale(), null)) {
					mine.add(ct);
				}
			}
		}
		return reply("mycontents", user == null ? BAD_TOKEN : OK, list(mine));
	}
}
