/*
 * Prints results rather than asserting them, so it passes whenever no call throws; the inserted
 * rows are chosen so each printed line shows a different case.
 */
package app.util;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import database.SeriesDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import prefs.AppPreferences;

import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * The README's example, run only by name: mvn -q test -Dtest=Example. It sets up what an app sets
 * up, fills a small series database and prints what some of the jobs return.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Rows are maps keyed by column name; only each row's name is kept.
     */
    private static List<Object> names(List<Map> rows) {
        return rows.stream().map(row -> row.get("name")).collect(Collectors.toList());
    }

    @Test
    public void run() {
        Context context = RuntimeEnvironment.getApplication();
        AppPreferences.init(context);
        // Parental control reads as locked unless set, so this keeps every category visible;
        // commit writes before the reads below.
        context.getSharedPreferences("com.nathnetwork.djskyiptv", Context.MODE_PRIVATE).edit()
                .putString("ORT_PARENTAL_CONTROL_STATUS", "unlocked").commit();

        SQLiteDatabase db = new SeriesDatabase(context).getWritableDatabase();
        // Empty has no series, so it is left out of the printed categories.
        db.execSQL("INSERT INTO series_categories (category_id, category_name, parent_id) VALUES ('1', 'Drama', '0'), ('2', 'Comedy', '0'), ('3', 'Empty', '0')");
        db.execSQL("INSERT INTO series (num, name, series_id, last_modified, category_id) VALUES "
                + "(1, 'Harbour Lights', 's1', '1700000000', '1'), (2, 'Night Shift', 's2', '1710000000', '1'), (3, 'Flatmates', 's3', '900000000', '2')");
        db.close();

        System.out.println("categories:  " + AppUtils.loadSeriesCategories(context));
        // With source 00000 the order is newest last_modified first: Night Shift, Harbour Lights,
        // Flatmates.
        System.out.println("recent:      " + names(AppUtils.loadSeriesList(context, false, "", "", "00000", "")));
        // Category 1 is Drama, so A-Z gives Harbour Lights then Night Shift.
        System.out.println("Drama, A-Z:  " + names(AppUtils.loadSeriesList(context, false, "", "A-Z", "1", "1")));
        System.out.println("by name:     " + AppUtils.loadSeriesByName(context, "Flatmates"));
        // Prints 3 of series [extra]: the spare argument is appended in brackets.
        System.out.println("format:      " + AppUtils.formatTemplate("%s of %s", 3, "series", "extra"));
        System.out.println("requester:   " + AppUtils.mapRequesterType("requester_type_4"));
    }
}
