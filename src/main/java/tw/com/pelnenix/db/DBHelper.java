/*
 * Creates and versions the local SQLite file vlweb.db through SQLiteOpenHelper. The framework
 * calls onCreate when the database is first created and onUpgrade when the stored version is lower
 * than DATABASE_VERSION. onCreate builds progtab and userdt from the names in DbConstants, and
 * onUpgrade drops both and calls onCreate again, so no stored rows survive a version increase.
 */
package tw.com.pelnenix.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Database helper class to connectivity SQLITE Database
  */
public class DBHelper extends SQLiteOpenHelper {
	/**
	 * Raising this number makes the next open run onUpgrade, which empties both tables.
	 */
	public static final int DATABASE_VERSION = 6;
	public static final String DATABASE_NAME = "vlweb.db";
	
	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	//建立資料表
	@Override
	public void onCreate(SQLiteDatabase db) {
		StringBuilder sb = new StringBuilder();
		sb.append("CREATE TABLE " + DbConstants.TABLE_NAME + " (");
		// This column order fixes the cursor indexes seen by select *: _id 0, chnl 1, progname 2,
		// playdate 3.
		sb.append(DbConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb.append(DbConstants.CHNL + " VARCHAR(3) NOT NULL, ");
		sb.append(DbConstants.PROGNAME + " VARCHAR(100) NOT NULL, ");
		sb.append(DbConstants.PLAYDATE + " DATETIME NOT NULL, ");
		sb.append(DbConstants.PDESC + " VARCHAR(50) NOT NULL, ");
		// chked and pson fall back to 0 when an insert omits them, and moddate falls back to the
		// insert time.
		sb.append(DbConstants.CHKED + " INTEGER DEFAULT 0, ");
		sb.append(DbConstants.PSNO + " INTEGER DEFAULT 0, ");
		sb.append(DbConstants.MODDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP");
		sb.append(");");
		db.execSQL(sb.toString());

		StringBuilder sb2 = new StringBuilder();
		sb2.append("CREATE TABLE " + DbConstants.TABLE_NAME2 + " (");
		sb2.append(DbConstants._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, ");
		sb2.append(DbConstants.INTROFLAG + " VARCHAR(1) NOT NULL, ");
		sb2.append(DbConstants.HELPERFLAG + " VARCHAR(1) NOT NULL, ");
		sb2.append(DbConstants.HELPER2FLAG + " VARCHAR(1) NOT NULL, ");
		sb2.append(DbConstants.MODDATE + " DATETIME DEFAULT CURRENT_TIMESTAMP");
		sb2.append(");");

		db.execSQL(sb2.toString());
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// 只要版本號有增加就會刪除並重建資料表
		db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + DbConstants.TABLE_NAME2);
		// Reusing onCreate keeps the rebuilt schema identical to a fresh install.
		onCreate(db);
	}
}
