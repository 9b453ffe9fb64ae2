/*
 * Stores and reads Note rows in the SQLite table described by NoteTable, through one database
 * handle taken from MyDBUtil when the object is built. add turns a Note into ContentValues and
 * inserts it, and delete removes a row by key. query and queryAll read rows back into new Note
 * objects using NoteTable's fixed column indexes. Negative ids are turned away with a warning
 * before any database call.
 */
package TorviTro;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.util.Log;

import java.util.ArrayList;
import java.util.Locale;

public class NoteDao implements NoteTable {
    private final static String TAG = NoteDao.class.getSimpleName();
    /**
     * Every method uses this handle; the constructor only logs a null one and keeps it.
     */
    private SQLiteDatabase mDB;

    public NoteDao(Context context) {
        mDB = MyDBUtil.getInstance(context).getDB();

        if (mDB == null) {
            Log.e(TAG, "init SQLiteDatabase failed");
        }
    }

    public long add(Note note) {
        // Stays -1 for a null note; otherwise it holds the result of SQLiteDatabase.insert, which
        // is the new row id, or -1 if the insert fails.
        long id = -1;

        if (note == null) {
            Log.w(TAG, "Add note: note is null!");
        } else {
            // _id is left out, so SQLite assigns it as the INTEGER PRIMARY KEY.
            ContentValues values = new ContentValues();
            values.put(NoteTable.SONGSHUI, note.getSongshui());
            values.put(NoteTable.QVSHUI, note.getQvshui());
            values.put(NoteTable.NAME, note.getName());
            values.put(NoteTable.IMG, note.getImg());
            id = mDB.insert(NoteTable.TABLE_NAME, null, values);
        }
        return id;
    }

    public int delete(int id) {
        int delCount = 0;

        if (id < 0) {
            Log.w(TAG, "query note, id = " + id);
        } else {

            // The id is bound as an argument, so id 7 gives "_id=?" with "7".
            String whereClause = String.format("%s=?", NoteTable.ID);
            String[] whereArgs = new String[]{String.valueOf(id)};


            try {
                // The count of removed rows, 0 when no row has that id; on an exception it stays
                // 0.
                delCount = mDB.delete(NoteTable.TABLE_NAME, whereClause, whereArgs);
            } catch (Exception e) {
                Log.e(TAG, "delete note table error! id =" + id);
            }
        }

        return delCount;
    }


    public Note query(int id) {
        Note note = null;

        if (id < 0) {
            Log.w(TAG, "query note,id = " + id);
        } else {
            // The id is written into the selection itself, so id 7 gives _id='7'; Locale.US keeps
            // the digits ASCII.
            String selection = String.format(Locale.US, "%s='%s'",
                    NoteTable.ID, id);

            Cursor cursor = null;
            try {
                // A null column list returns all columns in table order, which the INDEX_
                // constants rely on.
                cursor = mDB.query(NoteTable.TABLE_NAME, null, selection, null, null, null, null);

                if (null != cursor && cursor.moveToFirst()) {
                    String songshui = cursor.getString(INDEX_SONGSHUI);
                    String qvshui = cursor.getString(INDEX_QVSHUI);
                    String img = cursor.getString(INDEX_IMG);
                    String name = cursor.getString(INDEX_NAME);
                    // Only the first matching row is read, and its id is not set on this Note.
                    note = new Note();
                    note.setSongshui(songshui);
                    note.setQvshui(qvshui);
                    note.setImg(img);
                    note.setName(name);
                }
            } catch (SQLiteException e) {
                Log.e(TAG, "---Query failed!" + e);

            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }

        return note;
    }


    public ArrayList<Note> queryAll() {
        ArrayList<Note> noteList = new ArrayList<Note>();
        Cursor cursor = null;

        try {
            cursor = mDB.query(NoteTable.TABLE_NAME, null, null, null, null, null, null);

            if (null != cursor && cursor.moveToFirst()) {
                do {
                    int id = cursor.getInt(INDEX_ID);
                    String songshui = cursor.getString(INDEX_SONGSHUI);
                    String qvshui = cursor.getString(INDEX_QVSHUI);
                    String img = cursor.getString(INDEX_IMG);
                    String name = cursor.getString(INDEX_NAME);
                    Note note = new Note();
                    note.setId(id);
                    note.setSongshui(songshui);
                    note.setQvshui(qvshui);
                    note.setImg(img);
                    note.setName(name);
                    noteList.add(note);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            // 出错时返回已读取的部分
            return noteList;
        } finally {
            // This still runs when the catch block returns early, so the partial list comes back
            // with the cursor closed.
            if (cursor != null)
                cursor.close();
        }

        return noteList;
    }
}
