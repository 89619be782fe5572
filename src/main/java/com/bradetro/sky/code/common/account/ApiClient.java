/*
 * Static entry points for the app's server calls: each method builds a fresh RequestParams with an
 * action field and call-specific values, appends the endpoint's script name from endpointUrls to
 * ApiBase.base, and posts through the shared SignedHttpClient, which adds device, time and
 * signature fields. Replies arrive asynchronously through a handler chosen per call: article lists
 * go to ArticleResponseHandler, categories to CategoryResponseHandler, comments to
 * CommentResponseHandler, and the rest to StringResponseHandler as raw text. The class keeps no
 * per-call state; the client and the endpoint table are shared by all calls.
 */
package com.bradetro.sky.code.common.account;

import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.model.ArticleInfo;
import com.bradetro.sky.code.common.model.Request;
import com.bradetro.sky.code.common.util.CryptoUtils;
import com.bradetro.sky.code.note.Note;

import java.util.HashMap;
import java.util.Map;

public class ApiClient {
	/**
	 * One client serves every call; postSigned writes extra fields into the params passed in, so
	 * each method builds its own params object.
	 */
	private static final SignedHttpClient client = new SignedHttpClient();
	/**
	 * Maps each endpoint to its script file name; filled once in the static block and only read
	 * afterwards. Every ApiEndpoint value has an entry.
	 */
	private static Map<ApiEndpoint,String> endpointUrls=new HashMap<ApiEndpoint,String>();
	static{
		endpointUrls.put(ApiEndpoint.LIST, "list.php");
		endpointUrls.put(ApiEndpoint.DETAIL, "detail.php");
		endpointUrls.put(ApiEndpoint.HOT, "hot.php");
		// REC shares latest.php with LATEST; queryArticles and fetchArticles still tell them apart
		// by the action value, "rec" versus "latest".
		endpointUrls.put(ApiEndpoint.REC, "latest.php");
		endpointUrls.put(ApiEndpoint.LATEST, "latest.php");
		endpointUrls.put(ApiEndpoint.CATEGORY, "category.php");
		endpointUrls.put(ApiEndpoint.LOGIN,"login.php");
		endpointUrls.put(ApiEndpoint.REGISTER,"register.php");
		endpointUrls.put(ApiEndpoint.COMMENTADD,"commentAdd.php");
		endpointUrls.put(ApiEndpoint.COMMENTLIST,"commentList.php");
		endpointUrls.put(ApiEndpoint.COLLECTIODEL,"collectionDel.php");
		endpointUrls.put(ApiEndpoint.COLLECTIOADD,"collectionAdd.php");
		endpointUrls.put(ApiEndpoint.COLLECTIONLIST,"collectionList.php");
		endpointUrls.put(ApiEndpoint.SEARCH,"search.php");
		endpointUrls.put(ApiEndpoint.FEEDBACK,"feedback.php");
		endpointUrls.put(ApiEndpoint.PARAMETER, "parameter.php");
		endpointUrls.put(ApiEndpoint.NOTE, "note.php");
	}
	/**
	 * 获取分类菜单
	 * 
	 */
	public static void getCategories(int mode, int category, CategoryListener listener) {
		RequestParams params=new RequestParams();
		params.put("action", "category.list");
		// -1 stands for all categories: category -1 sends categoryId "ALL", while category 3 sends
		// 3.
		if(category==-1){
			params.put("categoryId", "ALL");
		}else{
			params.put("categoryId",category);
		}

		params.put("count", 12);
		String url=ApiBase.base + endpointUrls.get(ApiEndpoint.CATEGORY);
		// mode and category also go to the handler, which passes them to
		// JsonParser.parseCategories along with the reply.
		client.postSigned(url, params, new CategoryResponseHandler(listener,mode,category));
	}

	/**
	 * 搜索（关键字）
	 * 
	 */
	public static void searchArticles(int mode,int category, String keyword, ArticleListListener listener) {
		// Sends the keyword as field text with a fixed count of 50; the reply is handled as an
		// article list.
		RequestParams params=new RequestParams();
		params.put("text", keyword);
		params.put("count", 50);
		postArticles(ApiBase.base + endpointUrls.get(ApiEndpoint.SEARCH), params, listener);
	}
	/**
	 * 请求评论信息
	 * 
	 */
	public static void getComments(long id, int i, int p, CommentListListener listener) {
		RequestParams params=new RequestParams();
		params.put("action", "comment.list");
		// id names the article; i and p are forwarded unchanged, the same keys queryArticles uses
		// for ListQuery's index and page.
		params.put("id",id);
		params.put("i", i);
		params.put("p", p);

		String url =ApiBase.base + endpointUrls.get(ApiEndpoint.COMMENTLIST);
		client.postSigned(url, params, new CommentResponseHandler(listener));
	}

	/**
	 * 文章详情
	 * 
	 */
	public static void getArticleDetail(long id, StringCallback callback) {
		RequestParams params=new RequestParams();
		// The action is the enum name lowercased, so DETAIL sends "detail".
		params.put("action", ApiEndpoint.DETAIL.toString().toLowerCase());
		params.put("id", id);
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.DETAIL), params, callback);
	}

	/**
	 *评论请求
	 * 
	 */
	public static void addComment(ArticleInfo info, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "comment.add");
		// Fields come from the getters: the article id, the message text, the publisher as userId
		// and the author as email.
		params.put("id",info.getArticleId());
		params.put("msg", info.getMessage());
		params.put("userId", info.getPublisher());
		params.put("email", info.getAuthor());
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.COMMENTADD), params, callback);
	}

	/**
	 * 添加收藏
	 * 
	 */
	public static void addCollection(Article info,String userId,
                                     int type, String url, String tag, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "collection.add");
		// These keys are capitalised, unlike the lower-case keys of the other calls, and go out
		// exactly as spelled.
		params.put("ArticleId", info.getArticleId());
		params.put("Title", info.getTitle());
		params.put("UserId", userId);
		params.put("Tag", tag);
		params.put("Url", url);
		params.put("Type", type);

		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.COLLECTIOADD), params, callback);
	}

	/**
	 * 登陆
	 * 
	 */
	public static void login(Request request, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "login");
		// Credentials are added only for LoginType.Email; for any other type the request carries
		// just the action plus the fields SignedHttpClient adds.
		if(request.getLoginType().equals(LoginType.Email)){
			params.put("userEmail", request.getEmail());
			params.put("userPwd",request.getPassword() );
		}
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.LOGIN), params, callback);
	}

	/**
	 * 根据查询条件查找文章
	 * 
	 */
	public static void queryArticles(ListQuery query, ArticleListListener listener) {
		RequestParams params=new RequestParams();
		// action is set only when the query has an endpoint; its value is the endpoint name
		// lowercased, so HOT gives "hot".
		if(query.getEndpoint()!=null)
			params.put("action", query.getEndpoint().toString().toLowerCase());
		// Keys map one letter per getter: m mode, c category, s source, k kind, i index, p page, o
		// order. With ListQuery defaults a fresh query sends i=1, p=10, o=1.
		params.put("m", query.getMode());
		params.put("c", query.getCategory());
		params.put("s", query.getSource());
		params.put("k", query.getKind());
		params.put("i", query.getIndex());
		params.put("p", query.getPage());
		params.put("o", query.getOrder());
		postArticles(ApiBase.base + endpointUrls.get(query.getEndpoint()), params, listener);
	}


	/**
	 * 添加备忘录
	 *
	 */
	public static void addNote(Note note, StringCallback callback) {
		RequestParams params=new RequestParams();
		// The note calls share note.php and differ by action: "add" here, "list" in getNotes.
		params.put("action", "add");
		params.put("id",note.getId());
		params.put("content",note.getContent());
		params.put("userId",note.getUserId());
		params.put("tag",note.getTag());
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.NOTE), params, callback);
	}


	/***
	 * 获取收藏列表
	 * @param uid
	 * @param type
	 * @param i
	 * @param p
	 * @param callback
	 */
	public static void getCollections(String uid,int type,int i,int p,StringCallback callback){
		RequestParams params=new RequestParams();
		params.put("action", "collection.list");
		// The reply comes back as raw text through StringResponseHandler for the caller to parse.
		params.put("uid",uid);
		params.put("type",type);
		params.put("i", i);
		params.put("p", p);
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.COLLECTIONLIST), params, callback);
	}

	/***
	 * 获取备忘录
	 * @param userId
	 * @param i
	 * @param p
	 * @param callback
	 */
	public static void getNotes(String userId, int i, int p, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "list");
		params.put("userId",userId);
		params.put("i", i);
		params.put("p", p);
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.NOTE), params, callback);
	}

	/**
	 * 获取参数
	 *
	 * @param paramId
	 * @param callback
	 */
	public static void getParameter(String paramId, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "parameter");
		params.put("paramId", paramId);
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.PARAMETER), params, callback);
	}

    /**
     * Shared tail for article-list calls: wraps the listener so the reply is parsed into Article
     * objects and stored through JsonStringInsertTask.
     */
    private static void postArticles(String url, RequestParams params, ArticleListListener listener) {
        client.postSigned(url, params, new ArticleResponseHandler(listener));
    }

    /**
     * Shared tail for calls whose reply is handed to the caller as text, or null on failure.
     */
    private static void postString(String url, RequestParams params, StringCallback callback) {
        client.postSigned(url, params, new StringResponseHandler(callback));
    }

	public static void sendFeedback(String message, String contact, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "feedback");
		params.put("message", message);
		params.put("contact", contact);
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.FEEDBACK), params, callback);
	}

	public static void register(Request request, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "register");
		params.put("userName", request.getUserName());
		params.put("userEmail", request.getEmail());
		// The password passes through CryptoUtils.encrypt before it is sent.
		params.put("userPwd", CryptoUtils.encrypt(request.getPassword()));
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.REGISTER), params, callback);
	}

	public static void fetchArticles(ListQuery query, ArticleListListener listener) {
		RequestParams params=new RequestParams();
		// Unlike queryArticles this sends count in place of k, i, p and o; a query that never set
		// count sends 5.
		params.put("action", query.getEndpoint().toString().toLowerCase());
		params.put("m", query.getMode());
		params.put("c", query.getCategory());
		params.put("s", query.getSource());
		params.put("count", query.getCount());
		postArticles(ApiBase.base + endpointUrls.get(query.getEndpoint()), params, listener);
	}

	public static void registerThirdParty(Request request, StringCallback callback) {
		RequestParams params=new RequestParams();
		params.put("action", "register");
		params.put("userName", request.getUserName());
		params.put("userEmail", request.getEmail());
		// Third-party sign-up sends openid, userIcon and the login type's enum name, such as "QQ",
		// and no password.
		params.put("openid", request.getOpenId());
		params.put("userIcon", request.getUserIcon());
		params.put("loginType", request.getLoginType().toString());
		postString(ApiBase.base + endpointUrls.get(ApiEndpoint.REGISTER), params, callback);
	}

}
