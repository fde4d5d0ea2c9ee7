/*
 * SQLite helper for three tables: series, series categories and the series listed per profile.
 * getSeries and getProfileSeries build a query, append an ORDER BY from orderBy and hand it to
 * readSeries, which maps each row into a Series by column position. Every series read refills and
 * returns the same seriesList object, so a list returned earlier changes when the next read runs.
 */
package database;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import model.Category;
import model.Series;

import java.util.ArrayList;

/**
 * The series, their categories and the series listed for each profile. The columns of the series
 * table keep the order in which AppUtils reads them by position.
 */
public class SeriesDatabase extends SQLiteOpenHelper {

    /**
     * The last series read, cleared before each read.
     */
    public ArrayList<Series> seriesList = new ArrayList<>();

    public SeriesDatabase(Context context) {
        super(context, "series.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // SELECT * in readSeries returns these columns in this order, and readSeries reads them by
        // index 0 to 15; adding or moving a column shifts every later field.
        db.execSQL("CREATE TABLE series (num INTEGER, name TEXT, series_id TEXT, cover TEXT, plot TEXT, cast TEXT, director TEXT, genre TEXT, releaseDate TEXT, last_modified TEXT, rating TEXT, rating_5based TEXT, backdrop_path TEXT, youtube_trailer TEXT, episode_run_time TEXT, category_id TEXT)");
        db.execSQL("CREATE TABLE series_categories (category_id TEXT, category_name TEXT, parent_id TEXT)");
        db.execSQL("CREATE TABLE profile_series (profile_id TEXT, series_id TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // one schema version so far
    }

    /**
     * Categories come back in the table's stored order, since the query has no ORDER BY; an empty
     * table gives an empty list.
     */
    public ArrayList<Category> getSeriesCategories() {
        ArrayList<Category> categories = new ArrayList<>();
        // try-with-resources closes the cursor even if reading a row throws.
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT category_id, category_name, parent_id FROM series_categories", null)) {
            while (cursor.moveToNext()) {
                Category category = new Category();
                category.categoryId = cursor.getString(0);
                category.categoryName = cursor.getString(1);
                category.parentId = cursor.getString(2);
                categories.add(category);
            }
        }
        return categories;
    }

    /**
     * The number of series in the category. This database holds series alone, so type is always
     * "SERIES".
     */
    public int countSeries(String type, String categoryId) {
        return (int) DatabaseUtils.queryNumEntries(getReadableDatabase(), "series", "category_id=?", new String[]{categoryId});
    }

    /**
     * Series whose name contains search ("all" for every one), in categoryId ("0" for every
     * category).
     */
    public ArrayList<Series> getSeries(String search, String categoryId, String sort) {
        // "1" is always true, so each filter below can be appended with AND whether or not the
        // other applies; with neither, every row matches. Example: search "r" and categoryId "10"
        // give WHERE 1 AND name LIKE '%' || ? || '%' AND category_id=? with arguments r and 10.
        String where = "1";
        ArrayList<String> args = new ArrayList<>();
        if (!search.equals("all")) {
            where += " AND name LIKE '%' || ? || '%'";
            args.add(search);
        }
        if (!categoryId.equals("0")) {
            where += " AND category_id=?";
            args.add(categoryId);
        }
        return readSeries("SELECT * FROM series WHERE " + where + orderBy(sort), args.toArray(new String[0]));
    }

    public ArrayList<Series> getProfileSeries(String sort, String profileId) {
        // The subquery keeps only series listed for the profile; a series listed twice still
        // appears once, because IN only tests membership.
        return readSeries("SELECT * FROM series WHERE series_id IN (SELECT series_id FROM profile_series WHERE profile_id=?)" + orderBy(sort), new String[]{profileId});
    }

    /**
     * "A-Z" and "Z-A" sort by name; any other value, the empty string included, falls back to num.
     * A null sort throws NullPointerException at sort.equals.
     */
    private static String orderBy(String sort) {
        if (sort.equals("A-Z")) {
            return " ORDER BY name";
        }
        return sort.equals("Z-A") ? " ORDER BY name DESC" : " ORDER BY num";
    }

    private ArrayList<Series> readSeries(String sql, String[] args) {
        // Without this clear, rows from the previous read would stay ahead of the new ones.
        seriesList.clear();
        try (Cursor cursor = getReadableDatabase().rawQuery(sql, args)) {
            while (cursor.moveToNext()) {
                Series series = new Series();
                // num is an INTEGER column read with getString, so it arrives in its text form,
                // such as "3".
                series.num = cursor.getString(0);
                series.name = cursor.getString(1);
                series.seriesId = cursor.getString(2);
                series.cover = cursor.getString(3);
                series.plot = cursor.getString(4);
                series.cast = cursor.getString(5);
                series.director = cursor.getString(6);
                series.genre = cursor.getString(7);
                series.releaseDate = cursor.getString(8);
                series.lastModified = cursor.getString(9);
                series.rating = cursor.getString(10);
                series.rating5Based = cursor.getString(11);
                series.backdropPath = cursor.getString(12);
                series.youtubeTrailer = cursor.getString(13);
                series.episodeRunTime = cursor.getString(14);
                series.categoryId = cursor.getString(15);
                seriesList.add(series);
            }
        }
        return seriesList;
    }
}
