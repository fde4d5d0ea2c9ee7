/*
 * SQLite helper with one table of locks at fixed schema version 1, each row tying a category id
 * and type to a profile id. getLockStatus counts rows matching all three values, so a lock for one
 * profile never affects another, and duplicate rows still read "yes".
 */
package database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The categories locked for each profile, a row a lock.
 */
public class ParentalControlDb extends SQLiteOpenHelper {

    public ParentalControlDb(Context context) {
        super(context, "parental_control.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE parental_locks (category_id TEXT, type TEXT, profile_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one schema version so far
    }

    /**
     * "yes" when the category of that type is locked for the profile, else "no".
     */
    public String getLockStatus(String categoryId, String type, String profileId) {
        long locks = DatabaseUtils.queryNumEntries(getReadableDatabase(), "parental_locks", "category_id=? AND type=? AND profile_id=?", new String[]{categoryId, type, profileId});
        return locks > 0 ? "yes" : "no";
    }
}
