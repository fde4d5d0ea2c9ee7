/*
 * SQLite helper for one table of (category name, type) pairs; the caller picks the schema version,
 * and onUpgrade leaves the table untouched across versions. getFilterStatus counts matching rows
 * and answers "yes" for one or more, so duplicate rows change nothing.
 */
package database;

import android.content.Context;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The categories that the user's category filter shows, a row each.
 */
public class CategoryFilterDb extends SQLiteOpenHelper {

    public CategoryFilterDb(Context context, int version) {
        super(context, "category_filter.db", null, version);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE category_filter (category_name TEXT, type TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // the table is the same in every version
    }

    /**
     * "yes" when the filter shows the category of that type, else "no".
     */
    public String getFilterStatus(String categoryName, String type) {
        // Matches on the category's name, not its id; the values are bound as arguments, so names
        // containing quotes need no escaping.
        long shown = DatabaseUtils.queryNumEntries(getReadableDatabase(), "category_filter", "category_name=? AND type=?", new String[]{categoryName, type});
        return shown > 0 ? "yes" : "no";
    }
}
