/*
 * Holds the table and column names used by DBHelper's CREATE statements; implementing BaseColumns
 * supplies _ID, the autoincrement key of both tables.
 */
package tw.com.pelnenix.db;

import android.provider.BaseColumns;

/**
 * SQLITE Table Constants
 */
public class DbConstants implements BaseColumns {
	public static final String TABLE_NAME = "progtab";
	public static final String TABLE_NAME2 = "userdt";

	public static final String CHNL = "chnl";
	public static final String PROGNAME = "progname";
	public static final String PLAYDATE = "playdate";
	public static final String PDESC = "pdesc";
	public static final String CHKED = "chked";
	/**
	 * Raw SQL must use the stored name pson, because the constant's value is what reaches the
	 * schema.
	 */
	public static final String PSNO = "pson";
	public static final String MODDATE = "moddate";
	public static final String INTROFLAG = "INTROFLAG";
	public static final String HELPERFLAG = "HELPERFLAG";
	public static final String HELPER2FLAG = "HELPER2FLAG";
}
