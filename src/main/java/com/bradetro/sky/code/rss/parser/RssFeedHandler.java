/*
 * SAX handler that turns an RSS document into an RssChannel. startElement resets currentText and
 * sets currentFlag for the recognised item fields, and characters writes the trimmed accumulated
 * text to the matching RssItem setter. endElement clears both and adds the item to the channel
 * when an item element closes. Channel-level title, link and description text before the first
 * item lands in the placeholder item from startDocument, which is never added.
 */
package com.bradetro.sky.code.rss.parser;

import com.bradetro.sky.code.common.util.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class RssFeedHandler extends DefaultHandler {
	RssItem currentItem;
	String currentText = "";
	RssChannel channel;
	final int titleFlag = 1;
	final int linkFlag = 2;
	final int authorFlag = 3;
	final int categoryFlag = 4;
	final int pubDateFlag = 5;
	final int commentsFlag = 6;
	final int descriptionFlag = 7;
	int currentFlag = 0;

	public RssChannel getChannel() {
		return this.channel;
	}

	@Override
	public void characters(char[] buffer, int start, int length)
			throws SAXException {
		super.characters(buffer, start, length);
		// 一个元素的文字可能分几段送来（如含实体引用时）：累积到元素结束
		currentText += new String(buffer, start, length);
		// The whole accumulated text is trimmed and stored on every chunk. Chunks "A ", "&" and "
		// B" therefore leave the title as "A & B", not just the last piece.
		String content = currentText.trim();
		if (!StringUtils.isEmpty(content)) {
			switch (currentFlag) {
			case titleFlag:
				currentItem.setTitle(content);
				break;
			case linkFlag:
				currentItem.setLink(content);
				break;
			case authorFlag:
				currentItem.setAuthor(content);
				break;
			case categoryFlag:
				currentItem.setCategory(content);
				break;
			case pubDateFlag:
				currentItem.setPubDate(content);
				break;
			case commentsFlag:
				currentItem.setComments(content);
				break;
			case descriptionFlag:
				currentItem.setDescription(content);
				break;
			}
		}

	}

	@Override
	public void endDocument() throws SAXException {
		super.endDocument();
	}

	@Override
	public void endElement(String uri, String localName, String qName)
			throws SAXException {
		super.endElement(uri, localName, qName);
		// Clearing the flag on every end tag stops text between elements, such as whitespace after
		// a closing title, from overwriting the previous field.
		currentFlag = 0;
		currentText = "";
		if ("item".equals(localName)) {
			channel.addItem(currentItem);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		channel = new RssChannel();
		currentItem = new RssItem();
	}

	@Override
	public void startElement(String uri, String localName, String qName,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, qName, attributes);
		// Resetting here keeps text from before this element, including parent whitespace, out of
		// the new field.
		currentText = "";
		if ("channel".equals(localName)) {
			currentFlag = 0;
		} else if ("item".equals(localName)) {
			currentItem = new RssItem();
		} else if ("title".equals(localName)) {
			currentFlag = titleFlag;
		} else if ("description".equals(localName)) {
			currentFlag = descriptionFlag;
		} else if ("link".equals(localName)) {
			currentFlag = linkFlag;
		} else if ("pubDate".equals(localName)) {
			currentFlag = pubDateFlag;
		} else if ("category".equals(localName)) {
			currentFlag = categoryFlag;
		} else if ("author".equals(localName)) {
			currentFlag = authorFlag;
		} else if ("comments".equals(localName)) {
			currentFlag = commentsFlag;
		}
	}
}
