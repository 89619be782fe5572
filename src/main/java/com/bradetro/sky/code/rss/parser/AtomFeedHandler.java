/*
 * SAX handler that turns an Atom feed into an RssChannel. startElement records in currentFlag
 * which field the next text belongs to, and characters writes that text to the current RssItem.
 * endElement clears the flag and, when an entry closes, adds the item to the channel. Text inside
 * content is collected in contentBuffer and stored as the item's content at the end of the entry.
 * getChannel is complete only after the parse has finished.
 */
package com.bradetro.sky.code.rss.parser;

import com.bradetro.sky.code.common.util.StringUtils;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class AtomFeedHandler extends DefaultHandler {
	RssItem currentItem;

	RssChannel channel;
	// 一个元素的文字可能分几段送来（如含实体引用时）：累积到元素结束
	String currentText = "";
	final int idFlag = 1;
	final int titleFlag = 2;
	final int summaryFlag = 3;// description
	final int updatedFlag =4;
	final int contentFlag = 9;
	int currentFlag = 0;

	public RssChannel getChannel() {
		return this.channel;
	}

	@Override
	public void characters(char[] buffer, int start, int length)
			throws SAXException {
		super.characters(buffer, start, length);
		String content = new String(buffer, start, length);
		if (currentFlag > 0)
			System.out.println("icurrentFlag:" + currentFlag + " length:"
					+ length + "  要获取的内容：" + content);
		if (!StringUtils.isEmpty(content)) {
			switch (currentFlag) {
			case idFlag:
				// currentText grows with each chunk and the joined string so far is stored, so an
				// id sent as "ab" then "cd" ends as "abcd". The id element's text becomes the
				// item's link.
				currentItem.setLink(currentText += content);
				break;
			case titleFlag:
				currentItem.setTitle(currentText += content);
				break;
			case summaryFlag:
				currentItem.setDescription(currentText += content);
				break;
			case updatedFlag:
				currentItem.setPubDate(currentText += content);
				break;
			case contentFlag:
				// Content chunks go straight to the buffer, without using currentText, so text
				// from nested child elements is joined in document order.
				contentBuffer.append(buffer, start, length);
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
		// content 的文字跨过其中的子元素，到 entry 结束为止
		if (currentFlag != contentFlag) {
			// Inside content the flag survives the end tags of nested child elements, so their
			// text keeps reaching contentBuffer until the entry closes.
			currentFlag = 0;
		}
		currentText = "";
		if ("entry".equals(localName)) {
			currentFlag = 0;
			// The buffer is trimmed and stored, then replaced with a new one so the next entry
			// starts empty.
			currentItem.setContent(this.contentBuffer.toString().trim());
			channel.addItem(currentItem);
			this.contentBuffer = new StringBuffer();
		}

	}

	private StringBuffer contentBuffer = new StringBuffer();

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
		if ("feed".equals(localName)) {
			currentFlag = 0;
		} else if ("entry".equals(localName)) {
			currentItem = new RssItem();
		} else if ("title".equals(localName)) {
			currentFlag = titleFlag;
		} else if ("summary".equals(localName)) {
			currentFlag = summaryFlag;
		} else if ("id".equals(localName)) {
			currentFlag = idFlag;
		} else if ("updated".equals(localName)) {
			currentFlag = updatedFlag;
		} else if ("content".equals(localName)) {
			currentFlag = contentFlag;
		}
	}
}
