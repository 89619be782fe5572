/*
 * Holds table names, column names, projection arrays and CREATE TABLE statements for the SQLite
 * store. ArticleStore passes these arrays as query projections, and several of its readers index
 * the cursor by position, so the order inside an array matters as much as its contents. The static
 * block registers Article and ArticleDetail, and no other table, with their column array and
 * primary key.
 */
package com.bradetro.sky.code.common.database;

import java.util.HashMap;
import java.util.Map;

public class TableSchema {

	static final String TABLE_ARTICLE = "Article";
	static final String TABLE_ARTICLE_DETAIL = "ArticleDetail";
	static final String TABLE_CATEGORY = "Category";
	static final String TABLE_NOTE = "UserNote";
	static final String TABLE_COLLECTION = "UserCollection";
	
	static final String ID_KEY = "id";
	static final String TITLE_KEY = "Title";
	static final String SUMMARY_KEY = "Summary";
	static final String MODULE_ID_KEY = "ModuleId";
	static final String CATEGORY_ID_KEY = "CategoryId";
	static final String CHILD_CATEGORY_ID_KEY = "ChildCategoryId";
	static final String HIT_NUM_KEY = "HitNum";
	static final String AUTHOR_KEY = "Author";
	static final String AUTHOR_ID_KEY = "AuthorId";
	static final String IS_SELF = "IsSelf";
	static final String KEYWORDS_KEY = "Keywords";
	static final String CREATE_DATE_KEY = "CreateDate";
	static final String COMMENT_COUNT_KEY = "CommentCount";
	static final String SORT_ORDER_KEY = "SortOrder";
	static final String USER_ID = "UserId";
	static final String STATUS = "Status";
	static final String KEYWORD_TYPE_KEY = "KeywordType";
	static final String ARTICLE_ID_KEY = "ArticleId";
	static final String CONTENT = "Content";
	static final String IS_READ = "IsRead";
	static final String IS_RECOMMEND = "IsRecommend";

	public static final String[] articleIdColumns = {ARTICLE_ID_KEY};

	/**
	 * The lowercase name matches the Category table's column; SQLite treats column names without
	 * regard to case.
	 */
	public static final String[] categoryIdColumns = {"categoryId"};

	public static final String[] articleColumns = {ARTICLE_ID_KEY, TITLE_KEY, SUMMARY_KEY,
			MODULE_ID_KEY, CATEGORY_ID_KEY, CHILD_CATEGORY_ID_KEY, KEYWORD_TYPE_KEY, HIT_NUM_KEY, CREATE_DATE_KEY,
			AUTHOR_KEY, KEYWORDS_KEY, COMMENT_COUNT_KEY, AUTHOR_ID_KEY, SORT_ORDER_KEY,
			STATUS, IS_SELF, IS_RECOMMEND
	};

	/**
	 * The same as articleColumns with IsRead added at the end. Readers that need the read state
	 * use this array.
	 */
	public static final String[] articleWithReadColumns = {ARTICLE_ID_KEY, TITLE_KEY, SUMMARY_KEY,
			MODULE_ID_KEY, CATEGORY_ID_KEY, CHILD_CATEGORY_ID_KEY, KEYWORD_TYPE_KEY, HIT_NUM_KEY, CREATE_DATE_KEY,
			AUTHOR_KEY, KEYWORDS_KEY, COMMENT_COUNT_KEY, AUTHOR_ID_KEY, SORT_ORDER_KEY,
			STATUS, IS_SELF, IS_RECOMMEND, IS_READ
	};

	public static final String[] articleDetailColumns = {ARTICLE_ID_KEY, CONTENT};
	
	public static final String[] categoryColumns = {"categoryId", "categoryName", "parentId",
			"orderId", "status", "description"};

	public static final String[] noteIdColumns = {"id", "userId"};

	/**
	 * These names double as Note field names, which saveNote reads by reflection. getNotes reads
	 * positions 0 to 3 and 5, so the order must be kept.
	 */
	public static final String[] noteColumns = {"id", "content",
			"tag", "createDate", "status", "userId"};

	/**
	 * getCollections reads position 4 as CreateDate and 5 as UserId. addCollection never writes
	 * CategoryName, so that column keeps its default of NULL.
	 */
	public static final String[] collectionColumns = {ARTICLE_ID_KEY, TITLE_KEY,
			CATEGORY_ID_KEY, "CategoryName", CREATE_DATE_KEY, USER_ID, STATUS};

	public static final String[] collectionBriefColumns = {ARTICLE_ID_KEY, TITLE_KEY,
			 CREATE_DATE_KEY, USER_ID, STATUS};

	/**
	 * Matches the composite primary key of UserCollection.
	 */
	public static final String[] collectionKeyColumns = {ARTICLE_ID_KEY, USER_ID};

	public static final Map<String,String[]> columnsByTable = new HashMap<String, String[]>();
	public static final Map<String,String> primaryKeyByTable = new HashMap<String, String>();
	
	static {
		columnsByTable.put(TABLE_ARTICLE, articleColumns);
		columnsByTable.put(TABLE_ARTICLE_DETAIL, articleDetailColumns);
		
		primaryKeyByTable.put(TABLE_ARTICLE, ARTICLE_ID_KEY);
		primaryKeyByTable.put(TABLE_ARTICLE_DETAIL, ARTICLE_ID_KEY);
	}

	public static String createArticleTableSql() {
		// Also declares columns such as Logo, Url and CategoryName, which none of the arrays here
		// project.
		return "CREATE TABLE IF NOT EXISTS Article("
				+ "ArticleId integer primary key,"
				+ "Title nvarchar(128),"
				+ "Logo nvarchar(64),"
				+ "Url nvarchar(256),"
				+ "ModuleId integer,"
				+ "CategoryId integer,"
				+ "CategoryName nvarchar(64),"
				+ "ChildCategoryId integer,"
				+ "ChildCategoryName nvarchar(64),"
				+ "KeywordType integer,"
				+ "HitNum integer,"
				+ "CreateDate datetime,"
				+ "Author nvarchar(20),"
				+ "Keywords nvarchar(64),"
				+ "Summary nvarchar(100),"
				+ "CommentCount integer default 0,"
				+ "AuthorId nvarchar(64),"
				+ "SortOrder integer,"
				+ "Status integer,"
				+ "IsSelf integer,"
				+ "IsRecommend integer,"
				+ "IsRead integer "
				+ ")";
	}

	public static String createArticleDetailTableSql() {
		return "CREATE TABLE IF NOT EXISTS ArticleDetail("
				+ "ArticleId integer primary key,"
				+ "Content text"
				+ ")";
	}

	/**
	 * status defaults to 1 when an insert leaves it out.
	 */
	public static String createNoteTableSql() {
		return "CREATE TABLE IF NOT EXISTS UserNote("
				+ "id integer primary key,"
				+ "content nvarchar(512),"
				+ "tag nvarchar(64),"
				+ "createDate datetime,"
				+ "status integer  default 1,"
				+ "userId nvarchar(64)"
				+ ")";
	}

	public static String createCategoryTableSql() {
		return "CREATE TABLE IF NOT EXISTS Category("
				+ "categoryId integer primary key,"
				+ "categoryName nvarchar(32),"
				+ "parentId integer,"
				+ "orderId integer,"
				+ "status integer,"
				+ "description nvarchar(64)"
				+ ")";
	}

	public static String createCollectionTableSql() {
		// A user can collect each article only once because of the (ArticleId, UserId) key.
		// CategoryId falls back to 1 when no value is given.
		return "CREATE TABLE IF NOT EXISTS UserCollection ("
				+ "ArticleId integer,"
				+ "UserId nvarchar(64),"
				+ "CategoryId integer NOT NULL DEFAULT 1,"
				+ "CategoryName varchar(50) DEFAULT NULL,"
				+ "Title varchar(100) DEFAULT NULL,"
				+ "Url varchar(1024) DEFAULT NULL,"
				+ "Status integer DEFAULT 1,"
				+ "CreateDate datetime DEFAULT NULL,"
				+ "PRIMARY KEY (ArticleId,UserId)"
				+ ")";
	}
}
