/*
 * SQLiteOpenHelper that creates the Article, ArticleDetail, Category, UserNote and UserCollection
 * tables from TableSchema when its database file is first created.
 */
package com.bradetro.sky.code.common.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbOpenHelper extends SQLiteOpenHelper {

	public DbOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory,
			int version) {
		super(context, name, factory, version);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(TableSchema.createArticleTableSql());
		db.execSQL(TableSchema.createArticleDetailTableSql());
		db.execSQL(TableSchema.createCategoryTableSql());
		db.execSQL(TableSchema.createNoteTableSql());
		db.execSQL(TableSchema.createCollectionTableSql());
	}

	/**
	 * Empty, so raising the version passed by ArticleStore leaves existing tables unchanged.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
