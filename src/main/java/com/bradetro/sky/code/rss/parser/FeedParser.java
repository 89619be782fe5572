/*
 * Downloads one feed address and parses it with SAX into an RssChannel, using AtomFeedHandler when
 * feedType is 2 and RssFeedHandler otherwise. The charset name obtained for the URL decides how
 * bytes are read: GBK is decoded through a reader with that charset, and anything else goes to the
 * parser with UTF-8 declared. Parse, configuration and I/O errors propagate to the caller, and the
 * stream is closed in both branches even when parsing throws.
 */
package com.bradetro.sky.code.rss.parser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.XMLReader;

import a.a.a.a.b_2;
import a.a.a.a.d;

public class FeedParser {
	private RssFeedHandler rssHandler;
	private AtomFeedHandler atomHandler;

	public RssChannel loadFeed(int feedType, String feed) throws IOException,
			ParserConfigurationException, SAXException {
		URL url = new URL(feed);

		SAXParserFactory spf = SAXParserFactory.newInstance();
		// the handlers match localName, which a parser fills only when namespace aware
		spf.setNamespaceAware(true);

		SAXParser sp = spf.newSAXParser();

		XMLReader xr = sp.getXMLReader();
		// do not resolve external entities of downloaded feeds where the parser allows it
		try {
			xr.setFeature("http://xml.org/sax/features/external-general-entities", false);
			xr.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (SAXException ignored) {
			// feature not supported by this parser
		}

		if (feedType == 2) {
			atomHandler = new AtomFeedHandler();
			xr.setContentHandler(atomHandler);
		} else {
			rssHandler = new RssFeedHandler();
			xr.setContentHandler(rssHandler);
		}
		b_2 detector = b_2.a();
		detector.a(d.a());
		String charset = detector.a(url).name();
		System.out.println(charset);
		// In this branch the parser receives characters rather than bytes, so the encoding named
		// in the feed's XML declaration plays no part in decoding.
		if ("GBK".equals(charset)) {
			InputStream ins = url.openStream();
			InputStreamReader inr = new InputStreamReader(ins, charset);
			try {
				xr.parse(new InputSource(inr));
			} finally {
				inr.close();// 解析出错时也关闭连接
			}
			// The handler that was chosen above is the one queried, so feedType must not change
			// between setup and this return.
			if (feedType == 2) {
				return atomHandler.getChannel();
			} else
				return rssHandler.getChannel();
		} else {
			InputStream ins = url.openStream();
			InputSource input = new InputSource(ins);
			input.setEncoding("UTF-8");
			try {
				xr.parse(input);
			} finally {
				ins.close();// 解析出错时也关闭连接
			}
			if (feedType == 2) {
				return atomHandler.getChannel();
			} else
				return rssHandler.getChannel();
		}
	}
}
