/*
 * Gives the whole app one SQLiteOpenHelper for the campus.db file, reached only through
 * getInstance because the constructor is private. The note table's schema comes from NoteTable.
 * Any version change drops that table and creates it again, so stored rows do not survive an
 * upgrade.
 */
package TorviTro;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The app's SQLite database, holding table note. One instance per application.
 */
public class MyDBUtil extends SQLiteOpenHelper {
    private static final String DB_NAME = "campus.db";
    private static final int DB_VERSION = 1;
    private static MyDBUtil instance;
    private final Context context;

    private MyDBUtil(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
        this.context = context;
    }

    public static synchronized MyDBUtil getInstance(Context context) {
        Context app = context.getApplicationContext();
        // The cached helper is compared by reference with the application context, so a different
        // application object gets a fresh helper. Because any Activity passed in is first turned
        // into its application context, the helper never keeps an Activity.
        if (instance == null || instance.context != app) {
            instance = new MyDBUtil(app);
        }
        return instance;
    }

    public SQLiteDatabase getDB() {
        // On the first call this opens the file, running onCreate or onUpgrade as the stored
        // version requires. Later calls get the same open database.
        return getWritableDatabase();
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(NoteTable.SQL_TABLE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL(NoteTable.SQL_TABLE_DROP);
        onCreate(db);
    }
}
