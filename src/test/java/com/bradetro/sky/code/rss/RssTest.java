/*
 * Serves two fixed feeds from a local HttpServer, an RSS feed encoded in GBK and an Atom feed in
 * UTF-8, and opens RssListActivity on each through a ListQuery extra named "category". The UI test
 * walks from the group screen into a list and on to RssDetailActivity's WebView, then checks the
 * offline empty text. A second test pulls up to reload the feed and then sets `broken`, so the
 * server answers 500. The handler test parses the same XML directly with SAX and reads
 * RssChannel's private items list by reflection, and the last test checks toItemList's title
 * filter and how it maps fields. serveFeeds and stopFeeds give each test its own server.
 */
package com.bradetro.sky.code.rss;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.bradetro.sky.code.TestSupport;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.rss.parser.AtomFeedHandler;
import com.bradetro.sky.code.rss.parser.RssChannel;
import com.bradetro.sky.code.rss.parser.RssFeedHandler;
import com.bradetro.sky.code.rss.parser.RssItem;
import com.bradetro.sky.code.study.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.xml.sax.InputSource;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

import java.io.StringReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.util.List;

import javax.xml.parsers.SAXParserFactory;

/** RSS: the feed groups, a feed's items (RSS in GBK, Atom in UTF-8), an item's page; the handlers and the item filter. */
@RunWith(RobolectricTestRunner.class)
public class RssTest {

    /**
     * Holds three items: a full one whose title has an entity, one with a six-character title and
     * only a link, and one with no title at all; the list tests expect only the first to show.
     */
    private static final String RSS = "<?xml version=\"1.0\" encoding=\"GBK\"?><rss version=\"2.0\"><channel><title>业界资讯频道</title>"
            + "<item><title>国产数据库发布新版本 &amp; 工具</title><link>http://127.0.0.1/n1</link>"
            + "<description><![CDATA[<p>新版本查询更快，内存占用更低。</p>]]></description><pubDate>2015-06-01</pubDate></item>"
            + "<item><title>六个字的标题</title><link>http://127.0.0.1/n2</link></item>"
            + "<item><link>http://127.0.0.1/n3</link></item></channel></rss>";
    /**
     * Both entries have titles longer than six characters, so both are listed; only the first has
     * a summary and escaped HTML content, which lets the test see how a missing content element is
     * handled.
     */
    private static final String ATOM = "<?xml version=\"1.0\" encoding=\"utf-8\"?><feed xmlns=\"http://www.w3.org/2005/Atom\"><title>博客园</title>"
            + "<entry><id>http://127.0.0.1/e1</id><title>深入理解Java内存模型</title><summary>可见性 &amp; 有序性</summary>"
            + "<updated>2015-06-02</updated><content type=\"html\">&lt;p&gt;正文&lt;/p&gt;</content></entry>"
            + "<entry><id>http://127.0.0.1/e2</id><title>第二篇博客文章</title><updated>2015-06-03</updated></entry></feed>";

    private HttpServer feeds;
    /**
     * Volatile because the test thread writes it while the server's handler thread reads it on
     * each request.
     */
    private volatile boolean broken;
    private String base;

    @Before
    public void serveFeeds() throws Exception {
        // Port 0 lets the system choose a free port, and base is built from the port actually
        // bound once the server has started.
        feeds = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        // The bytes match each feed's declared encoding, so the app has to honour the XML
        // declaration to read the Chinese text correctly.
        serve("/rss", RSS.getBytes("GBK"));
        serve("/atom", ATOM.getBytes("UTF-8"));
        feeds.start();
        base = "http://127.0.0.1:" + feeds.getAddress().getPort();
        TestSupport.setOnline(true);
    }

    @After
    public void stopFeeds() {
        feeds.stop(0);
    }

    @Test
    public void feedsListTheirItemsAndOpenThem() throws Exception {
        RssMainActivity groups = Robolectric.buildActivity(RssMainActivity.class).setup().get();
        ListView groupList = (ListView) groups.findViewById(R.id.listView);
        // The adapter holds two groups; the row at index 1 is checked, with its title compared as
        // written.
        assertEquals(2, groupList.getAdapter().getCount());
        View csdn = groupList.getChildAt(1);
        assertEquals("CSND", ((TextView) csdn.findViewById(R.id.title)).getText().toString().trim());
        GridView grid = (GridView) csdn.findViewById(R.id.gridView);
        // Tapping the first grid cell should start RssListActivity with a ListQuery whose category
        // is that cell's feed.
        grid.performItemClick(grid.getChildAt(0), 0, 0);
        Intent opened = shadowOf(groups).getNextStartedActivity();
        assertEquals(RssListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("业界资讯", ((ListQuery) opened.getSerializableExtra("category")).getCategory());

        RssListActivity rss = open(new ListQuery("业界资讯", base + "/rss"));
        // Only one of the three RSS items survives: the six-character title and the missing title
        // are filtered out.
        assertEquals(1, rss.items.size());
        assertEquals("国产数据库发布新版本 & 工具", rss.items.get(0).getTitle());
        // The CDATA description arrives with its paragraph tags, but the summary is expected as
        // plain text without them.
        assertEquals("新版本查询更快，内存占用更低。", rss.items.get(0).getSummary());
        // The RSS item has no content, so the detail page loads the item's link as a URL.
        assertEquals("http://127.0.0.1/n1", shadowOf(detail(rss)).getLastLoadedUrl());

        RssListActivity atom = open(new ListQuery("最新文章", base + "/atom", 2));
        assertEquals(2, atom.items.size());
        assertEquals("深入理解Java内存模型", atom.items.get(0).getTitle());
        // The Atom item has content, so the detail page loads generated HTML, with the title in a
        // div followed by the content, instead of a URL.
        String page = shadowOf(detail(atom)).getLastLoadDataWithBaseURL().data;
        assertTrue(page, page.contains(">深入理解Java内存模型</div><p>正文</p>"));

        TestSupport.setOnline(false);
        RssListActivity offline = Robolectric.buildActivity(RssListActivity.class,
                new Intent().putExtra("category", new ListQuery("业界资讯", base + "/rss"))).setup().get();
        // Offline, the list loads nothing and shows the network error text in place of items.
        assertEquals(offline.getString(R.string.network_error_text), ((TextView) offline.findViewById(R.id.emptyText)).getText().toString());
        assertTrue(offline.items.isEmpty());
    }

    @Test
    public void pullingUpReloadsTheFeedOnceAndAFailedLoadEndsWithAMessage() throws Exception {
        RssListActivity rss = open(new ListQuery("业界资讯", base + "/rss"));
        TestSupport.pullUp(rss.pullRefreshList);
        TestSupport.waitFor(() -> !TestSupport.refreshing(rss.pullRefreshList));
        // A reload replaces the items and does not append to them, so the count stays at 1.
        assertEquals(1, rss.items.size());
        broken = true;
        TestSupport.pullUp(rss.pullRefreshList);
        TestSupport.waitFor(() -> !TestSupport.refreshing(rss.pullRefreshList));
        // When the reload fails with a 500, the items already shown are kept and a failure toast
        // appears.
        assertEquals(1, rss.items.size());
        assertEquals("加载失败,请稍后再试!", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void handlersKeepEachItemsOwnElements() throws Exception {
        List<RssItem> rss = items(new RssFeedHandler(), RSS);
        // The handlers keep all three items, including the two the list filters out.
        assertEquals(3, rss.size());
        // text around an entity comes in several pieces, all kept
        assertEquals("国产数据库发布新版本 & 工具", rss.get(0).getTitle());
        // CDATA is kept raw, tags included; stripping the markup only happens later, for the
        // list's summary.
        assertEquals("<p>新版本查询更快，内存占用更低。</p>", rss.get(0).getDescription());
        assertEquals("2015-06-01", rss.get(0).getPubDate());
        assertEquals("http://127.0.0.1/n2", rss.get(1).getLink());
        // A missing RSS element stays null, while the missing Atom content below comes back as an
        // empty string.
        assertNull(rss.get(1).getPubDate());

        List<RssItem> atom = items(new AtomFeedHandler(), ATOM);
        assertEquals(2, atom.size());
        // For Atom, the entry's id becomes the link and its summary becomes the description.
        assertEquals("http://127.0.0.1/e1", atom.get(0).getLink());
        assertEquals("可见性 & 有序性", atom.get(0).getDescription());
        assertEquals("<p>正文</p>", atom.get(0).getContent());
        assertEquals("第二篇博客文章", atom.get(1).getTitle());
        assertEquals("2015-06-03", atom.get(1).getPubDate());
        assertEquals("", atom.get(1).getContent());
    }

    @Test
    public void channelListsTitlesLongerThanSixCharacters() {
        RssChannel channel = new RssChannel();
        // A six-character title is dropped and a seven-character one is kept, so the filter needs
        // a title longer than six characters.
        channel.addItem(item("六个字的标题"));
        channel.addItem(item("七个字的新标题"));
        List<Article> listed = channel.toItemList();
        assertEquals(1, listed.size());
        Article article = listed.get(0);
        assertEquals("七个字的新标题", article.getTitle());
        // toItemList maps link to imageUrl, description without its tags to summary, pubDate to
        // createDate and content to link.
        assertEquals("http://127.0.0.1/x", article.getImageUrl());
        assertEquals("摘要", article.getSummary());
        assertEquals("2015-06-04", article.getCreateDate());
        assertEquals("<p>正文</p>", article.getLink());
    }

    private void serve(String path, byte[] body) {
        feeds.createContext(path, exchange -> {
            // The flag is read on each request; a length of -1 sends a 500 with no body.
            if (broken) {
                exchange.sendResponseHeaders(500, -1);
                exchange.close();
                return;
            }
            // The content length is the byte count, which differs from the character count for
            // multibyte GBK and UTF-8 text.
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
    }

    /** Opens the feed's list as the category grid does, and waits for its items. */
    private RssListActivity open(ListQuery feed) throws Exception {
        RssListActivity list = Robolectric.buildActivity(RssListActivity.class, new Intent().putExtra("category", feed)).setup().get();
        // Waits until items arrive, because the feed is loaded off the main thread.
        TestSupport.waitFor(() -> !list.items.isEmpty());
        return list;
    }

    /** Taps the first item (below the pull header) and opens its page. */
    private static WebView detail(RssListActivity list) {
        list.pullRefreshList.getRefreshableView().performItemClick(null, 1, 0);
        RssDetailActivity page = Robolectric.buildActivity(RssDetailActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
        return (WebView) page.findViewById(R.id.web_app_view);
    }

    private static List<RssItem> items(DefaultHandler handler, String xml) throws Exception {
        SAXParserFactory factory = SAXParserFactory.newInstance();
        // Namespace awareness is turned on so the Atom feed, which declares a default namespace,
        // is parsed with that namespace.
        factory.setNamespaceAware(true);
        XMLReader reader = factory.newSAXParser().getXMLReader();
        reader.setContentHandler(handler);
        reader.parse(new InputSource(new StringReader(xml)));
        // The two handler types share no supertype here that exposes getChannel, so each is cast
        // on its own.
        RssChannel channel = handler instanceof RssFeedHandler ? ((RssFeedHandler) handler).getChannel() : ((AtomFeedHandler) handler).getChannel();
        // The private items list is read by reflection to see every parsed item before toItemList
        // filters them.
        java.lang.reflect.Field items = RssChannel.class.getDeclaredField("items");
        items.setAccessible(true);
        @SuppressWarnings("unchecked")
        List<RssItem> list = (List<RssItem>) items.get(channel);
        return list;
    }

    private static RssItem item(String title) {
        RssItem item = new RssItem();
        item.setTitle(title);
        item.setLink("http://127.0.0.1/x");
        // The description is wrapped in bold tags so the test can show that the summary comes out
        // as plain text.
        item.setDescription("<b>摘要</b>");
        item.setPubDate("2015-06-04");
        item.setContent("<p>正文</p>");
        return item;
    }
}
