/*
 * Robolectric tests of how AppUtils loads series, categories and series by name from
 * SeriesDatabase, and how the parental lock, the profile list and the category filter change those
 * results. setUp fills the tables and makes p1 the current profile; each test then reads through
 * AppUtils and compares one column of the returned row maps.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.CategoryFilterDb;
import database.ParentalControlDb;
import database.SeriesDatabase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * J2 to J4 on rows inserted here: Drama holds Alpha and Bravo, Comedy holds Charlie, News holds
 * none. Parental control reads as locked until it is set otherwise.
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesJobsTest {

    private Context context;
    private SQLiteDatabase series;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context);
        series = new SeriesDatabase(context).getWritableDatabase();
        // num gives Bravo 1, Alpha 2, Charlie 3; last_modified 9, 10 and 2 put them by recency as
        // Alpha, Bravo, Charlie.
        addSeries("1", "Bravo", "s1", "9", "10");
        addSeries("2", "Alpha", "s2", "10", "10");
        addSeries("3", "Charlie", "s3", "2", "20");
        addCategory("10", "Drama");
        addCategory("20", "Comedy");
        addCategory("30", "News");
        // p1 lists only Charlie, which the 99999 source reads.
        series.execSQL("INSERT INTO profile_series (profile_id, series_id) VALUES (?, ?)", new Object[]{"p1", "s3"});
        setPref("ORT_PROFILE_ID", "p1");
    }

    private void addSeries(String num, String name, String seriesId, String lastModified, String categoryId) {
        series.execSQL("INSERT INTO series (num, name, series_id, last_modified, category_id) VALUES (?, ?, ?, ?, ?)",
                new Object[]{num, name, seriesId, lastModified, categoryId});
    }

    private void addCategory(String id, String name) {
        series.execSQL("INSERT INTO series_categories (category_id, category_name, parent_id) VALUES (?, ?, '0')", new Object[]{id, name});
    }

    private void lock(String categoryId, String profileId) {
        // Writes to the separate parental-control database, always with type SERIES.
        new ParentalControlDb(context).getWritableDatabase().execSQL(
                "INSERT INTO parental_locks (category_id, type, profile_id) VALUES (?, 'SERIES', ?)", new Object[]{categoryId, profileId});
    }

    private void setPref(String key, String value) {
        context.getSharedPreferences("com.nathnetwork.djskyiptv", Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    private static List<String> column(ArrayList rows, String key) {
        List<String> values = new ArrayList<>();
        for (Object row : rows) {
            // Each row is a map from column name to text value.
            values.add(((HashMap<String, String>) row).get(key));
        }
        return values;
    }

    @Test
    public void loadSeriesByNameFindsTheExactNameOnly() {
        ArrayList rows = AppUtils.loadSeriesByName(context, "Alpha");
        assertEquals(List.of("s2"), column(rows, "series_id"));
        assertEquals("10", column(rows, "last_modified").get(0));
        // A prefix finds nothing: the name must match whole.
        assertTrue(AppUtils.loadSeriesByName(context, "Alph").isEmpty());
    }

    @Test
    public void lockedCategoriesAreDroppedOnlyWhileParentalControlIsLocked() {
        lock("10", "p1");
        // Only the lock for p1, the current profile, counts: Drama drops out and Comedy stays.
        lock("20", "p2");
        // Alpha is in locked Drama, so even an exact name search returns nothing.
        assertTrue(AppUtils.loadSeriesByName(context, "Alpha").isEmpty());
        assertEquals(List.of("Charlie"), column(AppUtils.loadSeriesList(context, true, "all", "", "", ""), "name"));
        assertEquals(List.of("Comedy (1)"), column(AppUtils.loadSeriesCategories(context), "category_name"));

        // Setting unlocked brings Drama's series and category back; the lock rows themselves are
        // untouched.
        setPref("ORT_PARENTAL_CONTROL_STATUS", "unlocked");
        assertEquals(1, AppUtils.loadSeriesByName(context, "Alpha").size());
        assertEquals(List.of("Drama (2)", "Comedy (1)"), column(AppUtils.loadSeriesCategories(context), "category_name"));
    }

    @Test
    public void categoriesAreCountedAndTheEmptyOneLeftOut() {
        ArrayList rows = AppUtils.loadSeriesCategories(context);
        assertEquals(List.of("Drama (2)", "Comedy (1)"), column(rows, "category_name"));
        // News has no series and is omitted; counts appear in the name while ids stay bare.
        assertEquals(List.of("10", "20"), column(rows, "category_id"));
    }

    @Test
    public void theCategoryFilterShowsOnlyItsCategoriesWhenOn() {
        new CategoryFilterDb(context, 2).getWritableDatabase().execSQL(
                "INSERT INTO category_filter (category_name, type) VALUES ('Comedy', 'SERIES')");
        // The filter row alone changes nothing; the filter applies only once filter_status is Yes,
        // and No turns it off again.
        assertEquals(2, AppUtils.loadSeriesCategories(context).size());
        setPref("filter_status", "Yes");
        assertEquals(List.of("Comedy (1)"), column(AppUtils.loadSeriesCategories(context), "category_name"));
        setPref("filter_status", "No");
        assertEquals(2, AppUtils.loadSeriesCategories(context).size());
    }

    @Test
    public void noCategoriesGiveThePlaceholderRow() {
        series.execSQL("DELETE FROM series_categories");
        ArrayList rows = AppUtils.loadSeriesCategories(context);
        assertEquals(1, rows.size());
        HashMap row = (HashMap) rows.get(0);
        assertEquals("NO SERIES FOUND! (0)", row.get("category_name"));
        // With no categories the result is one placeholder row with these fixed values rather than
        // an empty list.
        assertEquals("0000000000000", row.get("category_id"));
        assertEquals("0", row.get("parent_id"));
    }

    @Test
    public void loadSeriesListReadsEachSource() {
        // Flag true searches: names containing r are Bravo and Charlie, Z-A puts Charlie first,
        // and category 10 does not exclude Charlie from category 20.
        assertEquals(List.of("Charlie", "Bravo"),
                column(AppUtils.loadSeriesList(context, true, "r", "Z-A", "00000", "10"), "name"));
        // Source 00000 sorts newest first by last_modified as numbers, 10, 9, 2; compared as text,
        // 9 would come before 10.
        assertEquals(List.of("s2", "s1", "s3"),
                column(AppUtils.loadSeriesList(context, false, "", "", "00000", ""), "series_id"));
        // 99999 reads the current profile's list, p1 giving Charlie.
        assertEquals(List.of("Charlie"), column(AppUtils.loadSeriesList(context, false, "", "A-Z", "99999", ""), "name"));
        // Source 1 with category 10 reads Drama; A-Z gives Alpha, Bravo, while the default sort
        // follows num, Bravo 1 then Alpha 2.
        assertEquals(List.of("Alpha", "Bravo"), column(AppUtils.loadSeriesList(context, false, "", "A-Z", "1", "10"), "name"));
        assertEquals(List.of("Bravo", "Alpha"), column(AppUtils.loadSeriesList(context, false, "", "", "1", "10"), "name"));
    }
}
