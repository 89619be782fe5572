/*
 * Turns JSON array strings into lists of ListQuery, Article, Note and ArticleInfo models, one
 * model per array element. Every parser reads required keys with getInt, getLong or getString,
 * appends each filled model, and catches JSONException by printing the stack trace. A missing key
 * or malformed text therefore ends parsing early. The parser then returns only the elements read
 * before the failure, or an empty list.
 */
package com.bradetro.sky.code.common.util;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.model.ListQuery;
import com.bradetro.sky.code.note.Note;

public class JsonParser {

	public static List<ListQuery> parseCategories(int moduleId,
			int categoryId, String jsonResult) {
		// The list is created before parsing, so a failure still returns a non-null list.
		List<ListQuery> contents = new ArrayList<ListQuery>();
		try {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				
				// Every entry inherits the caller's moduleId and categoryId.
				ListQuery query = new ListQuery(moduleId, categoryId);

				// Each array element is expected to be a JSON object.
				JSONObject item = (JSONObject) array.opt(i);
				// An entry's own categoryId is its childCategoryId, the child category its list shows.
				query.setChildCategoryId(item.getInt("categoryId"));
				query.setCategory(item.getString("categoryName"));
				query.setParentId(item.getInt("parentId"));
				query.setOrderId(item.getInt("orderId"));

				contents.add(query);
			}
		} catch (JSONException e) {
			// Example: if the third element lacks orderId, only the first two queries are
			// returned.
			e.printStackTrace();
		}

		return contents;
	}

	public static List<Article> parseArticles(String jsonResult) {
		List<Article> contents = new ArrayList<Article>();
		try {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				Article article = new Article();
				JSONObject item = (JSONObject) array.opt(i);
				// ArticleId is read as a long. The other fields except IsSelf are kept as strings,
				// even counts such as HitNum.
				article.setArticleId(item.getLong("ArticleId"));
				article.setImageUrl(item.getString("logo"));
				article.setTitle(item.getString("Title"));
				// Keys are case-sensitive; IsSelf lands in hot.
				article.setHitNum(item.getString("HitNum"));
				article.setCommentCount(item.getString("CommentCount"));
				article.setSummary(item.getString("Summary"));
				article.setCreateDate(item.getString("CreateDate"));
				article.setHot(item.getInt("IsSelf") );
				
				contents.add(article);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	
	
	/**
	 * Each element must have all five keys read below, or parsing stops at that element.
	 */
	public static List<Note> parseNotes(String jsonResult, String key) {
		List<Note> contents = new ArrayList<Note>();
		try {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				Note note = new Note();
				JSONObject item = (JSONObject) array.opt(i);
				
				note.setId(item.getInt("id"));
				note.setContent(item.getString("content"));
				note.setTag(item.getString("tag"));
				note.setCreateTime(item.getString("createDate"));
				// userId is read as a string, unlike id.
				note.setUserId(item.getString("userId"));
				
				contents.add(note);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	/**
	 * Builds one ArticleInfo per comment entry, and all six of its fields are read as strings.
	 */
	public static List<ArticleInfo> parseComments(String jsonResult) {
		List<ArticleInfo> contents = new ArrayList<ArticleInfo>();
		try {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				ArticleInfo articleInfo = new ArticleInfo();
				JSONObject item = (JSONObject) array.opt(i);
				// UserEmail lands in author.
				articleInfo.setPublisher(item.getString("UserId"));
				articleInfo.setUserIcon(item.getString("UserIcon"));
				articleInfo.setUserName(item.getString("UserName"));
				articleInfo.setAuthor(item.getString("UserEmail"));
				articleInfo.setMessage(item.getString("Message")); 
				articleInfo.setDate(item.getString("CommentTime"));
				
				contents.add(articleInfo);
 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	
	/**
	 * Reads only ArticleId, Title and CreateDate, leaving the other Article fields at their
	 * defaults.
	 */
	public static List<Article> parseArticleSummaries(String jsonResult) {
		List<Article> contents = new ArrayList<Article>();
		try {
			JSONArray array = new JSONArray(jsonResult);
			for (int i = 0; i < array.length(); i++) {
				Article article = new Article();
				JSONObject item = (JSONObject) array.opt(i);
				article.setArticleId(item.getLong("ArticleId"));
				article.setTitle(item.getString("Title")); 
				article.setCreateDate(item.getString("CreateDate"));
				
				contents.add(article);
 
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}

		return contents;
	}
	
}
