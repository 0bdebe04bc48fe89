/*
 * Queries progtab on a background thread for every row whose channel equals the first argument and
 * returns one string per row, ordered by play date; rows with no matches give an empty array.
 */
package tw.com.pelnenix.asynctask;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.AsyncTask;

import tw.com.pelnenix.db.DBHelper;

/**
 * 以AsynTask 建構多個節目清單陣列
 */
public class CreatProgramList extends AsyncTask<String, Integer, String[]> {

  private SQLiteDatabase db = null;
  private DBHelper dbHelper = null;

  public CreatProgramList(Context context) {
    dbHelper = new DBHelper(context);
  }

  @Override
  protected String[] doInBackground(String... progLists) {

    db = dbHelper.getReadableDatabase();
    String queryString = "select *  from progtab where CHNL=?  ORDER BY PLAYDATE";

    // Only progLists[0] is bound, so extra arguments are ignored and a call with none throws.
    Cursor c = db.rawQuery(queryString, new String[] { progLists[0] });
    String[] progSns = new String[c.getCount()];
    int cnt = c.getCount();
    if (cnt != 0) {
      c.moveToFirst();
      for (int i = 0; i < cnt; i++) {
        // With select *, index 3 is playdate, the fourth column created by DBHelper.
        progSns[i] = c.getString(3);
        c.moveToNext();
      }
    }
    c.close();

    return progSns;
  }
}
