/*
 * Reads and writes articles, categories, notes and collections in SQLite through static methods.
 * Most public methods take the shared lock, get a database from openDatabase, run one query or
 * write, and close the cursor and database before releasing the lock; countRows is the exception
 * and goes to the helper directly. openDatabase picks either the helper's private database or a
 * copy of the bundled raw resource, and records that choice in a preference flag. Query text comes
 * from small builders: buildArticleWhere for article lists, buildInClause for id lists, and
 * buildWhereClause with buildWhereArgs for the key match in insertIfAbsent.
 */
package com.bradetro.sky.code.common.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import com.bradetro.sky.code.common.account.ListQuery;
import com.bradetro.sky.code.common.model.Article;
import com.bradetro.sky.code.common.util.DeviceInfo;
import com.bradetro.sky.code.common.util.NetworkUtils;
import com.bradetro.sky.code.common.util.PrefsManager;
import com.bradetro.sky.code.common.util.ReflectionUtil;
import com.bradetro.sky.code.common.util.StringUtils;
import com.bradetro.sky.code.note.Note;
import com.bradetro.sky.code.study.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ArticleStore {

	/**
	 * Serialises all database work in this class. openDatabase can call countRows while the lock
	 * is already held, and this works because Java monitors are reentrant.
	 */
	private final static Object lock = new Object();
	/**
	 * The folder, in the app's private files, that the bundled database is copied into.
	 */
	private final static String dbDir = "codestudy";
	
	/**
	 * Created on first use and then shared. Its file name and version 1 decide when
	 * DbOpenHelper.onCreate builds the empty tables.
	 */
	private static DbOpenHelper helper;

	/**
	 * Synchronised on the class rather than on lock, so two threads can't each build a helper.
	 */
	private static synchronized DbOpenHelper getHelper(Context context) {
		if (helper == null) {
			helper = new DbOpenHelper(context, "codestudy.db", null, 1);
		}

		return helper;
	}

	/**
	 * 获取分类列表
	 * @param context
	 * @param moduleId
	 * @param categoryId
	 * @param maxCount
	 * @return
	 */
	public static List<com.bradetro.sky.code.common.model.ListQuery> getCategories(Context context, int moduleId,
			int categoryId, int maxCount) {
		List<com.bradetro.sky.code.common.model.ListQuery> list = new ArrayList<com.bradetro.sky.code.common.model.ListQuery>();
		String sql;
		String condition = "";

		// A categoryId of zero or less adds no parent filter, so every active category is
		// returned, up to maxCount.
		if(categoryId > 0) {
			condition = " AND parentId=" +  categoryId;
		}

		// The limit is placed inside the selection, because query() only adds it after WHERE. For
		// example, categoryId 5 and maxCount 10 give "status=1 AND parentId=5 Limit 10 Offset 0".
		sql = "status=1"+condition+" Limit "+maxCount+" Offset 0";

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_CATEGORY, TableSchema.categoryColumns, sql, null, null, null,
					null);
			// On an empty result, moveToFirst leaves the cursor after the last row, so the loop is
			// skipped and an empty list is returned.
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				// Each row carries the caller's moduleId and categoryId. The cursor is read by
				// position, so indexes 0 to 3 must follow the order of categoryColumns.
				com.bradetro.sky.code.common.model.ListQuery category = new com.bradetro.sky.code.common.model.ListQuery(moduleId, categoryId);
				category.setChildCategoryId(cursor.getInt(0));
				category.setCategory(cursor.getString(1));
				category.setParentId(cursor.getInt(2));
				category.setOrderId(cursor.getInt(3));

				list.add(category);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	/**
	 * 获取话题下的文章列表
	 * @param context
	 * @param query
	 * @return
	 */
	public static List<Article> getArticles(Context context,
			ListQuery query) {
		List<Article> list = new ArrayList<Article>();
		String condition = buildArticleWhere(query);

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			// The selection also carries ORDER BY and LIMIT, which buildArticleWhere appends after
			// the filters.
			Cursor cursor = db.query(TableSchema.TABLE_ARTICLE, TableSchema.articleWithReadColumns, condition, null, null, null,
					null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				Article article = new Article();
				// Columns are looked up by name, so reordering articleWithReadColumns doesn't
				// affect this loop. IsRead is present only because that array, rather than
				// articleColumns, is used.
				article.setArticleId(cursor.getLong(cursor.getColumnIndex("ArticleId")));
				article.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				article.setSummary(cursor.getString(cursor.getColumnIndex("Summary")));
				article.setModuleId(cursor.getInt(cursor.getColumnIndex("ModuleId")));
				article.setCategoryId(cursor.getInt(cursor.getColumnIndex("CategoryId")));
				article.setChildCategoryId(cursor.getInt(cursor.getColumnIndex("ChildCategoryId")));
				article.setKeywordType(cursor.getInt(cursor.getColumnIndex("KeywordType")));
				article.setHitNum(cursor.getString(cursor.getColumnIndex("HitNum")));
				article.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
				article.setAuthor(cursor.getString(cursor.getColumnIndex("Author")));
				article.setKeywords(cursor.getString(cursor.getColumnIndex("Keywords")));
				article.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
				article.setAuthorId(cursor.getString(cursor.getColumnIndex("AuthorId")));
				article.setSortOrder(cursor.getInt(cursor.getColumnIndex("SortOrder")));
				article.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
				article.setRead(cursor.getInt(cursor.getColumnIndex("IsRead")));
				article.setHot(cursor.getInt(cursor.getColumnIndex("IsSelf")));
				article.setFeatured(cursor.getInt(cursor.getColumnIndex("IsRecommend")));

				list.add(article);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	/**
	 * Filters nest: CategoryId applies only when a mode is set, and ChildCategoryId only when a
	 * category is also set. For example, mode 2, category 0 and source 9 gives just " AND
	 * ModuleId=2".
	 */
	private static String buildArticleWhere(ListQuery query) {
		String condition = "";

		if (query.getMode() > 0) {
			condition = " AND ModuleId=" + query.getMode();
			if (query.getCategory() > 0) {
				condition += " AND CategoryId=" + query.getCategory();
				if (query.getSource() > 0) {
					condition += " AND ChildCategoryId=" + query.getSource();
				}
			}
		}

		// Starting with Status=1 lets every later piece begin with AND.
		String sql = " Status=1";
		if(query.getKind() > 0) {
			sql += condition + " AND KeywordType=" + query.getKind();
		} else {
			sql += condition;
		}

		// The keyword is passed through escapeSql before it goes inside the quoted LIKE patterns,
		// and it is applied only when hasText accepts it.
		String search = StringUtils.escapeSql(query.getKeyword());
		if(StringUtils.hasText(search)) {
			sql += " AND (Title like '%" + search + "%' OR Keywords like '%" + search + "%')";
		}

		// A tag names a column to sort by. Doubling its double quotes keeps it a single quoted
		// identifier. A tag takes priority over order, and an order other than 1 or 2 adds no
		// ORDER BY.
		if(StringUtils.hasText(query.getTag())) {
			sql +=" ORDER BY \""+query.getTag().replace("\"", "\"\"")+"\" DESC";
		} else if(query.getOrder() == 1) {
			sql +=" ORDER BY CreateDate DESC";
		} else if(query.getOrder() == 2) {
			sql +=" ORDER BY HitNum DESC";
		}

		// Count takes priority over page size, and index counts from 1. For example, count 0, page
		// 20 and index 3 give "Limit 20 Offset 40".
		int limit = query.getCount() > 0 ? query.getCount() : query.getPage();
		sql +="  Limit " + limit
				+ " Offset " + (query.getIndex() - 1) * limit;

		return sql;
	}

	/**
	 * Pairs with buildWhereArgs. A column whose value is null gets no placeholder, so the number
	 * of "?" marks always equals the number of args. For example, ArticleId 12 with a null UserId
	 * gives "ArticleId=? AND UserId=null" and args ["12"].
	 */
	private static String buildWhereClause(String[] columns, ContentValues values) {
		String where = "";
		String fieldName;
		for(int i =0; i< columns.length; i++) {
			fieldName = columns[i];
			String operand = values.getAsString(fieldName) == null ? "=null" : "=?";
			if(i == 0) {
				where += fieldName + operand;
			} else {
				where += " AND " + fieldName + operand;
			}
		}
		return where;
	}

	private static String[] buildWhereArgs(String[] columns, ContentValues values) {
		List<String> args = new ArrayList<String>();
		for (String fieldName : columns) {
			String value = values.getAsString(fieldName);
			if (value != null) {
				args.add(value);
			}
		}
		return args.toArray(new String[args.size()]);
	}

	/**
	 * Adds one trimmed arg for each comma-separated part, in order, to the caller's list. For
	 * example, "3, 7" gives "id IN(?,?)" with args "3" and "7". A null ids gives "id IN()" and
	 * adds no args.
	 */
	private static String buildInClause(String column, String ids, List<String> args) {
		StringBuilder clause = new StringBuilder(column).append(" IN(");
		if (ids != null) {
			String[] parts = ids.split(",");
			for (int i = 0; i < parts.length; i++) {
				if (i > 0) {
					clause.append(",");
				}
				clause.append("?");
				args.add(parts[i].trim());
			}
		}
		return clause.append(")").toString();
	}

	/**
	 * 获取文章详情
	 * @param context
	 * @param articleId
	 * @return
	 */
	public static String getArticleContent(Context context, long articleId){
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_ARTICLE_DETAIL, TableSchema.articleDetailColumns,
					"ArticleId="+articleId, null, null, null, "");
			cursor.moveToFirst();
			String message;
			// An absent article gives an empty string instead of a cursor read.
			if (!cursor.isAfterLast()) {
				message = cursor.getString(1);// 获取第2列的值
			} else {
				message = "";
			}
			cursor.close();
			db.close();

			return message;
		}
	}

	/**
	 * Returns null when no row has this id. Otherwise it fills the article from the same named
	 * columns as getArticles.
	 */
	public static Article getArticle(Context context, long articleId) {
		Article article = null;
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_ARTICLE, TableSchema.articleWithReadColumns,
					"ArticleId="+articleId, null, null, null, null);

			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				article = new Article();
				article.setArticleId(cursor.getLong(cursor.getColumnIndex("ArticleId")));
				article.setTitle(cursor.getString(cursor.getColumnIndex("Title")));
				article.setSummary(cursor.getString(cursor.getColumnIndex("Summary")));
				article.setModuleId(cursor.getInt(cursor.getColumnIndex("ModuleId")));
				article.setCategoryId(cursor.getInt(cursor.getColumnIndex("CategoryId")));
				article.setChildCategoryId(cursor.getInt(cursor.getColumnIndex("ChildCategoryId")));
				article.setKeywordType(cursor.getInt(cursor.getColumnIndex("KeywordType")));
				article.setLevel(cursor.getInt(cursor.getColumnIndex("HitNum")));
				article.setCreateDate(cursor.getString(cursor.getColumnIndex("CreateDate")));
				article.setAuthor(cursor.getString(cursor.getColumnIndex("Author")));
				article.setKeywords(cursor.getString(cursor.getColumnIndex("Keywords")));
				article.setCommentCount(cursor.getString(cursor.getColumnIndex("CommentCount")));
				article.setAuthorId(cursor.getString(cursor.getColumnIndex("AuthorId")));
				article.setSortOrder(cursor.getInt(cursor.getColumnIndex("SortOrder")));
				article.setStatus(cursor.getInt(cursor.getColumnIndex("Status")));
				article.setRead(cursor.getInt(cursor.getColumnIndex("IsRead")));
				article.setHot(cursor.getInt(cursor.getColumnIndex("IsSelf")));
				article.setFeatured(cursor.getInt(cursor.getColumnIndex("IsRecommend")));
			}
			cursor.close();
			db.close();

		}
		return article;
	}

	public static List<Note> getNotes(Context context, String userId) {
		List<Note> list = new ArrayList<Note>();

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			// Only this user's notes, newest first; columns are read by position in noteColumns.
			Cursor cursor = db.query(TableSchema.TABLE_NOTE, TableSchema.noteColumns, "userId=?", new String[] {userId}, null, null,
					"createDate DESC");
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Note note = new Note();
				note.setId(cursor.getLong(0));
				note.setContent(cursor.getString(1));
				note.setTag(cursor.getString(2));
				note.setCreateTime(cursor.getString(3));
				// Position 4, status, is not copied into the note.
				note.setUserId(cursor.getString(5));

				list.add(note);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	/**
	 * ids is a comma-separated list of note ids. Each result map is keyed by the noteColumns
	 * names, with every value read as a string.
	 */
	public static List<Map<String, String>> getNoteMaps(Context context, String ids) {
		String userId = DeviceInfo.getUniqueId();
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		List<String> argList = new ArrayList<String>();
		String condition =  buildInClause(TableSchema.ID_KEY, ids, argList);

		// Without a device id, the notes are matched by id alone, whatever their owner.
		if(StringUtils.hasText(userId)) {
			// The ids' args were added first, so the userId arg lines up with the last
			// placeholder. The clause ends with ")", so the result reads like "id IN(?,?)AND
			// userId=?".
			condition +="AND userId=?";
			argList.add(userId);
		}
		String[] args = argList.toArray(new String[argList.size()]);

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_NOTE, TableSchema.noteColumns, condition, args, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				Map<String, String> note = new HashMap<String, String>();
				for(int index = 0; index < TableSchema.noteColumns.length; index++) {
					note.put(TableSchema.noteColumns[index], cursor.getString(index));
				}

				list.add(note);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	public static List<Article> getCollections(Context context, String userId) {
		List<Article> list = new ArrayList<Article>();

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_COLLECTION, TableSchema.collectionColumns, TableSchema.USER_ID + "=?",
					new String[] {userId}, null, null, TableSchema.CREATE_DATE_KEY+" DESC");
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {

				Article article = new Article();
				// Positions 0 and 1 are ArticleId and Title in collectionColumns.
				article.setArticleId(cursor.getLong(0));
				article.setTitle(cursor.getString(1));
				// addCollection stores the article's userId as UserId and its createDate as
				// CreateDate. Positions 4 and 5 of collectionColumns read them back into the same
				// fields, so both methods must change together.
				article.setCreateDate(cursor.getString(4));
				article.setUserId(cursor.getString(5));

				list.add(article);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	/**
	 * Works like getNoteMaps, but matches ArticleId against the comma-separated ids and filters on
	 * UserId.
	 */
	public static List<Map<String, String>> getCollectionMaps(Context context, String ids) {
		String userId = DeviceInfo.getUniqueId();
		List<Map<String, String>> list = new ArrayList<Map<String,String>>();
		List<String> argList = new ArrayList<String>();
		String condition =  buildInClause(TableSchema.ARTICLE_ID_KEY, ids, argList);

		if(StringUtils.hasText(userId)) {
			condition +="AND "+ TableSchema.USER_ID+"=?";
			argList.add(userId);
		}
		String[] args = argList.toArray(new String[argList.size()]);

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			Cursor cursor = db.query(TableSchema.TABLE_COLLECTION, TableSchema.collectionColumns, condition, args, null, null, null);
			cursor.moveToFirst();

			while (!cursor.isAfterLast()) {
				Map<String, String> collection = new HashMap<String, String>();
				for(int index = 0; index < TableSchema.collectionColumns.length; index++) {
					collection.put(TableSchema.collectionColumns[index], cursor.getString(index));
				}

				list.add(collection);
				cursor.moveToNext();
			}
			cursor.close();

			db.close();
		}

		return list;
	}

	public static boolean isCollected(Context context, long articleId,String userId) {
		boolean isCollected = false;
		// 无用户时与 "=null" 一致，永不匹配
		String userCondition = userId == null ? "=null" : "=?";
		String[] args = userId == null ? null : new String[] {userId};
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			// articleId is a long, so it is joined into the text directly. Any matching row makes
			// the result true.
			Cursor cursor = db.query(TableSchema.TABLE_COLLECTION, TableSchema.articleIdColumns, TableSchema.ARTICLE_ID_KEY+"="+articleId
					+ " And " + TableSchema.USER_ID + userCondition, args, null, null, null);

			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				isCollected = true;
			}
			cursor.close();
			db.close();

		}
		return isCollected;
	}

	/**
	 * UserCollection's primary key is (ArticleId, UserId), so adding the same pair again fails.
	 * SQLiteDatabase.insert reports that by returning -1, and this method ignores that value.
	 * Status is always stored as 1.
	 */
	public static void addCollection(Context context, Article article) {
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			ContentValues values = new ContentValues();
			values.put(TableSchema.ARTICLE_ID_KEY, article.getArticleId());
			values.put(TableSchema.TITLE_KEY, article.getTitle());
			values.put(TableSchema.USER_ID, article.getUserId());
			values.put(TableSchema.CREATE_DATE_KEY, article.getCreateDate());
			values.put(TableSchema.CATEGORY_ID_KEY, article.getCategoryId());
			values.put(TableSchema.STATUS, 1);

			db.insert(TableSchema.TABLE_COLLECTION, null, values);

			db.close();
		}
	}

	public static long queryMaxLong(Context context, String table, String column) {
		long result = 0;
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			// Table and column are joined into the SQL as given. max() over an empty table still
			// returns one row, holding NULL.
			Cursor cursor = db.rawQuery("select max("+column+") from " + table,
					null);

			cursor.moveToFirst();
			if (!cursor.isAfterLast()) {
				result = cursor.getLong(0);
			}
			cursor.close();
			db.close();
		}
		return result;
	}

	public static void markArticleRead(Context context, long articleId) {
		ContentValues values = new ContentValues();
		values.put(TableSchema.IS_READ, 1);

		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			db.update(TableSchema.TABLE_ARTICLE, values, "ArticleId=?", new String[] {String.valueOf(articleId)});
			db.close();
		}
	}

	/**
	 * Opens the helper's database directly rather than through openDatabase, because openDatabase
	 * calls this method and going through it would recurse. A null or empty condition counts every
	 * row; any other condition is inserted as raw SQL.
	 */
	public static int countRows(Context context, String table, String condition) {
		String sql = "select count(*) from " + table;
		if (StringUtils.hasText(condition)) {
			sql += " where " + condition;
		}

		synchronized (lock) {
			SQLiteDatabase db = getHelper(context).getWritableDatabase();
			Cursor cursor = db.rawQuery(sql, null);
			int count = 0;
			if (cursor.moveToFirst()) {
				count = cursor.getInt(0);
			}
			cursor.close();
			db.close();

			return count;
		}
	}

	/**
	 * 保存笔记
	 * @param context
	 * @param note
	 */
	public static void saveNote(Context context, Note note) {
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			ContentValues values = new ContentValues();

			// Each noteColumns name must match a Note field, because its value is read by
			// reflection and stored as text; a field left unset is stored as null.
			for(String fieldName : TableSchema.noteColumns) {
				Object value = ReflectionUtil.getFieldValue(note, fieldName);
				values.put(fieldName, value == null ? null : value.toString());
			}

			// Type 0 inserts a new row and type 1 updates the row with the note's id. Any other
			// type writes nothing, but the database is still closed.
			if (note.getType() == 0) {
				db.insert(TableSchema.TABLE_NOTE, null, values);
			} else if (note.getType() == 1) {
				db.update(TableSchema.TABLE_NOTE, values, "id=?", new String[] {String.valueOf(note.getId())});
			}

			db.close();
		}
	}


	/**
	 * For each row, it queries on the key columns and inserts only when nothing matches; columns
	 * serves only as the projection for that check. A null dataMaps just opens and closes the
	 * database.
	 */
	public static void insertIfAbsent(Context context, String table, String[] columns,
                                      String[] keyColumns, List<ContentValues> dataMaps) {
		synchronized (lock) {
			SQLiteDatabase db = openDatabase(context);
			if(dataMaps != null) {
				for (ContentValues map : dataMaps) {
					Cursor cursor = db.query(table, columns, buildWhereClause(keyColumns, map),
							buildWhereArgs(keyColumns, map), null, null, null);
					if (!cursor.moveToFirst()) {
						db.insert(table, null, map);
					}
					cursor.close();
				}
			}

			db.close();
		}
	}

	/**
	 * 打开数据库
	 * @param context
	 * @return
	 */
	private static SQLiteDatabase openDatabase(Context context) {
		// The flag is sticky. If it is already set, the network is ready, or the private Article
		// table has rows, the flag is stored as true and every later call uses the private
		// database, even offline. Only a first run that is offline and empty reaches the bundled
		// copy. The countRows check itself opens the helper's database, so its empty tables are
		// created at that point.
		SQLiteDatabase db;
		// 未启用动态库、无网络且本地库无文章时，使用内置数据库
		if (PrefsManager.getInstance(context).getBoolean("ReadDynamicDB", false) || NetworkUtils.isNetworkReady(context)
				|| countRows(context, TableSchema.TABLE_ARTICLE, "") > 0) {
			PrefsManager.getInstance(context).putBoolean("ReadDynamicDB", true);

			db = getHelper(context).getWritableDatabase();
		} else {
			db = openOrCopyDatabase(context);
		}

		return db;
	}

	/**
	 * 打开数据库
	 * @param context
	 * @return
	 */
	private static SQLiteDatabase openOrCopyDatabase(Context context) {
		// Copies the raw resource only when the target file is missing, so an existing copy is
		// reused as it is. Data moves in 1024-byte chunks until read returns no more bytes.
		SQLiteDatabase db;
		try {
			File dir = new File(context.getFilesDir(), dbDir);
			if (!dir.exists())
				dir.mkdir();

			String dbPath = dir.getPath() + "/codestudy.db";

			File f = new File(dbPath);
			if (!f.exists()) {
				FileOutputStream out = new FileOutputStream(dbPath);
				byte[] buffer = new byte[1024];
				int readBytes = 0;
				InputStream in = null;
				try {
					in = context.getResources().openRawResource(R.raw.codestudy);

					while ((readBytes = in.read(buffer)) > 0)
						out.write(buffer, 0, readBytes);
				} finally {
					// 复制出错时也关闭两个流
					out.close();
					if (in != null)
						in.close();
				}
			}

			// This database is opened by path rather than through the helper, so
			// DbOpenHelper.onCreate never runs on it.
			db = SQLiteDatabase.openOrCreateDatabase(dbPath, null);
		} catch (Exception e) {
			// Any failure, such as a full disk, sets the flag so later calls skip the
			// copy and use the private database.
			PrefsManager.getInstance(context).putBoolean("ReadDynamicDB", true);
			Log.e("DB_ERROR", "打开数据库失败:" + e.getMessage());

			db = getHelper(context).getWritableDatabase();
		}

		return db;
	}

}
