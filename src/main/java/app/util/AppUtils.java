/*
 * Static helpers grouped by concern: slice utilities for a list builder, series loaders that turn
 * SQLite rows into string maps for display, a blocking HTTP GET reader, a future unwrapper, debug
 * logging, edge-effect calls chosen by API level, focus-search geometry on Rects, lenient string
 * formatting, a hash mixer and request-metadata mappers. The two series-list loaders share one
 * flow: open SeriesDatabase and ParentalControlDb, collect Series objects, drop those whose
 * category reports a lock of "yes" when the parental-control preference check passes, copy the
 * rest into HashMaps keyed by column name, then close the databases. The focus helpers build on
 * each other: findNextFocusRect calls isOverlappingInDirection and getDistanceInDirection, and all
 * of them accept only the four View.FOCUS_ direction constants and throw IllegalArgumentException
 * for anything else. No state is kept between calls apart from what the databases and preferences
 * hold.
 */
package app.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Rect;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.widget.EdgeEffect;

import checks.NullChecks;

import client.AdRequestInfo;
import client.ClientSettings;
import client.RequestExtra;

import collections.BuilderList;

import com.google.android.gms.internal.ads.Gk;
import com.google.android.gms.internal.ads.S6_2;
import com.google.android.gms.internal.ads.Zc;
import com.google.android.gms.internal.ads.bq;
import com.google.android.gms.internal.measurement.s2_2;
import com.google.common.base.Preconditions;
import com.nathnetwork.djskyiptv.util.Config;

import concurrent.ResultFuture;

import database.CategoryFilterDb;
import database.ParentalControlDb;
import database.SeriesDatabase;

import edge.EdgeEffectApi31;
import edge.EdgeEffectLegacy;

import maps.MapUtils;

import model.Category;
import model.Series;

import prefs.AppPreferences;

import support.CommonUtils;

import tasks.ReportTask;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Declared abstract and holding only static methods; every call works from its arguments plus the
 * databases, preferences and settings it reads.
 */
public abstract class AppUtils {

    // region Collection and Slice Stuff
    public static final boolean subarrayEquals(Object[] array, int offset, int length, List list) {
        // Compares the slice array[offset, offset+length) with list element by element through
        // NullChecks.areEqual, and a length that differs from list.size() fails at once. For array
        // {a, b, c}, offset 1, length 2 and list [b, c] the result is true, while list [b] gives
        // false. The caller must keep offset+length within the array.
        if (length != list.size()) {
            return false;
        }
        for (int i = 0; i < length; i++) {
            if (!NullChecks.areEqual(array[offset + i], list.get(i))) {
                return false;
            }
        }
        return true;
    }

    public static final void fillWithNull(int fromIndex, int toIndex, Object[] array) {
        NullChecks.checkParameterNotNull("<this>", array);
        // Clears array[fromIndex, toIndex) in place so the references there can be collected; when
        // fromIndex >= toIndex the loop does nothing, and an index past the array end throws
        // ArrayIndexOutOfBoundsException.
        while (fromIndex < toIndex) {
            array[fromIndex] = null;
            fromIndex++;
        }
    }

    public static final String subarrayToString(Object[] array, int offset, int length, BuilderList owner) {
        // Formats array[offset, offset+length) as "[a, b, c]". The capacity of length*3+2 only
        // presizes the builder, which grows as needed. For elements x and null with length 2 the
        // result is "[x, null]".
        StringBuilder sb = new StringBuilder((length * 3) + 2);
        sb.append("[");
        for (int i = 0; i < length; i++) {
            if (i > 0) {
                sb.append(", ");
            }
            Object obj = array[offset + i];
            // An element that is the owner list itself prints as a fixed label rather than as its
            // own text, which would otherwise nest the list inside its own description.
            if (obj == owner) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String string = sb.toString();
        NullChecks.checkExpressionNotNull("toString(...)", string);
        return string;
    }

    public static final void checkToIndex(int fromIndex, int toIndex) {
        // Rejects only a first argument strictly greater than the second, so equal values pass and
        // (3, 3) describes an empty range. The message labels the first value as toIndex and the
        // second as size: (5, 3) yields "toIndex (5) is greater than size (3).".
        if (fromIndex > toIndex) {
            throw new IndexOutOfBoundsException("toIndex (" + fromIndex + ") is greater than size (" + toIndex + ").");
        }
    }
    // endregion

    public static ArrayList loadSeriesByName(Context context, String name) {
        // Returns one map per series whose name matches the argument exactly, with parental locks
        // applied. Rows are first collected into seriesDb.seriesList, a list held by the database
        // object and cleared here, so anything that list held before this call is lost.
        SeriesDatabase seriesDb = new SeriesDatabase(context);
        ParentalControlDb parentalDb = new ParentalControlDb(context);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        new ArrayList().clear();
        ArrayList<Series> arrayList2 = seriesDb.seriesList;
        arrayList2.clear();
        SQLiteDatabase writableDatabase = seriesDb.getWritableDatabase();
        Cursor cursor = null;
        try {
            // Matches the name exactly through a bound parameter, so quotes in name need no
            // escaping.
            cursor = writableDatabase.rawQuery("SELECT * FROM series WHERE name=?", new String[]{name});
            // Columns are read by position 0 to 15 from SELECT *, so the Series fields depend on
            // the series table keeping this column order; adding or reordering columns shifts
            // every field after the change.
            if (cursor.moveToFirst()) {
                do {
                    Series series = new Series();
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
                    arrayList2.add(series);
                } while (cursor.moveToNext());
            }
        } catch (Throwable ignored) {
            // a failed read keeps the rows loaded so far
        }
        // The cursor is closed outside the try, so it is released whether the loop finished or a
        // read threw; if rawQuery itself threw, cursor is still null and closing is skipped.
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
        for (int i = 0; i < arrayList2.size(); i++) {
            // When the parental-control preference check passes, a series is kept unless
            // ParentalControlDb reports "yes" for its category under the stored profile id, which
            // is an empty string when none is stored; otherwise every loaded series is kept. The
            // lock lookup runs once per series, not once per category.
            if (CommonUtils.prefEquals("ORT_PARENTAL_CONTROL_STATUS", "locked", "locked")) {
                if (!parentalDb.getLockStatus(arrayList2.get(i).categoryId, "SERIES", AppPreferences.getInstance().getString("ORT_PROFILE_ID", "")).equals("yes")) {
                    // These keys are what callers receive. They mix snake_case with the camel-case
                    // releaseDate, and both branches must keep the same spellings.
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("num", arrayList2.get(i).num);
                    hashMap.put("name", arrayList2.get(i).name);
                    hashMap.put("series_id", arrayList2.get(i).seriesId);
                    hashMap.put("cover", arrayList2.get(i).cover);
                    hashMap.put("plot", arrayList2.get(i).plot);
                    hashMap.put("cast", arrayList2.get(i).cast);
                    hashMap.put("director", arrayList2.get(i).director);
                    hashMap.put("genre", arrayList2.get(i).genre);
                    hashMap.put("releaseDate", arrayList2.get(i).releaseDate);
                    hashMap.put("last_modified", arrayList2.get(i).lastModified);
                    hashMap.put("rating", arrayList2.get(i).rating);
                    hashMap.put("rating_5based", arrayList2.get(i).rating5Based);
                    hashMap.put("backdrop_path", arrayList2.get(i).backdropPath);
                    hashMap.put("youtube_trailer", arrayList2.get(i).youtubeTrailer);
                    hashMap.put("episode_run_time", arrayList2.get(i).episodeRunTime);
                    hashMap.put("category_id", arrayList2.get(i).categoryId);
                    arrayList.add(hashMap);
                }
            } else {
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("num", arrayList2.get(i).num);
                hashMap2.put("name", arrayList2.get(i).name);
                hashMap2.put("series_id", arrayList2.get(i).seriesId);
                hashMap2.put("cover", arrayList2.get(i).cover);
                hashMap2.put("plot", arrayList2.get(i).plot);
                hashMap2.put("cast", arrayList2.get(i).cast);
                hashMap2.put("director", arrayList2.get(i).director);
                hashMap2.put("genre", arrayList2.get(i).genre);
                hashMap2.put("releaseDate", arrayList2.get(i).releaseDate);
                hashMap2.put("last_modified", arrayList2.get(i).lastModified);
                hashMap2.put("rating", arrayList2.get(i).rating);
                hashMap2.put("rating_5based", arrayList2.get(i).rating5Based);
                hashMap2.put("backdrop_path", arrayList2.get(i).backdropPath);
                hashMap2.put("youtube_trailer", arrayList2.get(i).youtubeTrailer);
                hashMap2.put("episode_run_time", arrayList2.get(i).episodeRunTime);
                hashMap2.put("category_id", arrayList2.get(i).categoryId);
                arrayList.add(hashMap2);
            }
        }
        // Both databases are closed before returning; the maps hold strings copied out of the
        // Series objects, so they stay usable afterwards.
        seriesDb.close();
        parentalDb.close();
        return arrayList;
    }

    public static ArrayList loadSeriesCategories(Context context) {
        // Builds the series category list: each category from getSeriesCategories that holds at
        // least one series, labelled with its count, after parental locks and an optional category
        // filter. Three databases are opened, and all three are closed before returning.
        SeriesDatabase seriesDb = new SeriesDatabase(context);
        ParentalControlDb parentalDb = new ParentalControlDb(context);
        CategoryFilterDb filterDb = new CategoryFilterDb(context, 2);
        String filterStatus = context.getSharedPreferences("com.nathnetwork.djskyiptv", Context.MODE_PRIVATE).getString("filter_status", "");
        String filterOn = "Yes";
        // Filtering is on only when Config.filterSetting is "no" and the stored filter_status is
        // none of "No", empty or "null". A missing preference reads as empty and so turns
        // filtering off. For example, filterSetting "no" with filter_status "Yes" leaves filterOn
        // at "Yes".
        if (!Config.filterSetting.equals("no") || filterStatus.equals("No") || filterStatus.equals("") || filterStatus.equals("null")) {
            filterOn = "No";
        }
        new ArrayList().clear();
        ArrayList<Category> categories = seriesDb.getSeriesCategories();
        ArrayList arrayList = new ArrayList();
        for (int i = 0; i < categories.size(); i++) {
            // countSeries runs once per category, and categories with zero series are dropped
            // before any lock or filter check, so empty categories never appear.
            int count = seriesDb.countSeries("SERIES", categories.get(i).categoryId);
            if (count >= 1) {
                // When the preference check passes, the lock check comes first and the filter
                // check second; otherwise only the filter applies. In each case a kept category
                // gets the same three-key map, and with filtering on, a category is kept only when
                // its filter status is "yes".
                if (CommonUtils.prefEquals("ORT_PARENTAL_CONTROL_STATUS", "locked", "locked")) {
                    if (!parentalDb.getLockStatus(categories.get(i).categoryId, "SERIES", AppPreferences.getInstance().getString("ORT_PROFILE_ID", "")).equals("yes")) {
                        if (filterOn.equals("Yes")) {
                            if (filterDb.getFilterStatus(categories.get(i).categoryName, "SERIES").equals("yes")) {
                                HashMap hashMap = new HashMap();
                                hashMap.put("category_id", categories.get(i).categoryId);
                                // The count is appended to the display name, so a category "Drama"
                                // holding 12 series is shown as "Drama (12)", while category_id
                                // keeps the bare id.
                                hashMap.put("category_name", categories.get(i).categoryName + " (" + String.valueOf(count) + ")");
                                hashMap.put("parent_id", categories.get(i).parentId);
                                arrayList.add(hashMap);
                            }
                        } else {
                            HashMap hashMap2 = new HashMap();
                            hashMap2.put("category_id", categories.get(i).categoryId);
                            hashMap2.put("category_name", categories.get(i).categoryName + " (" + String.valueOf(count) + ")");
                            hashMap2.put("parent_id", categories.get(i).parentId);
                            arrayList.add(hashMap2);
                        }
                    }
                } else if (filterOn.equals("Yes")) {
                    if (filterDb.getFilterStatus(categories.get(i).categoryName, "SERIES").equals("yes")) {
                        HashMap hashMap3 = new HashMap();
                        hashMap3.put("category_id", categories.get(i).categoryId);
                        hashMap3.put("category_name", categories.get(i).categoryName + " (" + String.valueOf(count) + ")");
                        hashMap3.put("parent_id", categories.get(i).parentId);
                        arrayList.add(hashMap3);
                    }
                } else {
                    HashMap hashMap4 = new HashMap();
                    hashMap4.put("category_id", categories.get(i).categoryId);
                    hashMap4.put("category_name", categories.get(i).categoryName + " (" + String.valueOf(count) + ")");
                    hashMap4.put("parent_id", categories.get(i).parentId);
                    arrayList.add(hashMap4);
                }
            }
        }
        seriesDb.close();
        parentalDb.close();
        filterDb.close();
        // The placeholder "NO SERIES FOUND! (0)" with id 0000000000000 and parent 0 is added only
        // when the database returned no categories at all. When categories exist but every one is
        // dropped by count, lock or filter, an empty list is returned instead.
        if (categories.size() != 0) {
            return arrayList;
        }
        HashMap hashMap5 = MapUtils.hashMapOf("category_id", "0000000000000", "category_name", "NO SERIES FOUND! (0)");
        hashMap5.put("parent_id", "0");
        arrayList.add(hashMap5);
        return arrayList;
    }

    public static ArrayList loadSeriesList(Context context, boolean filtered, String search, String sort, String selectedId, String categoryId) {
        // Chooses a source list of Series by the flags below, then applies the same parental-lock
        // filter and map conversion as loadSeriesByName. search is used only when filtered is
        // true, and categoryId only when selectedId is neither "00000" nor "99999".
        SeriesDatabase seriesDb = new SeriesDatabase(context);
        ParentalControlDb parentalDb = new ParentalControlDb(context);
        new CategoryFilterDb(context, 2);
        ArrayList<HashMap<String, String>> arrayList = new ArrayList<>();
        ArrayList arrayList2 = new ArrayList();
        arrayList2.clear();
        // filtered takes precedence over selectedId. Otherwise "00000" selects recent series,
        // "99999" selects the current profile's series, and any other value reads by categoryId.
        if (filtered) {
            arrayList2.clear();
            // The search path passes "0" as the category argument to getSeries, while the category
            // path below passes "all" as the search argument.
            arrayList2 = seriesDb.getSeries(search, "0", sort);
        } else {
            if (selectedId.equals("00000")) {
                arrayList2.clear();
                // This branch clears seriesDb.seriesList, fills it and then adopts it as the
                // source list, so the returned maps come from the database object's own list.
                ArrayList<Series> arrayList3 = seriesDb.seriesList;
                arrayList3.clear();
                SQLiteDatabase writableDatabase = seriesDb.getWritableDatabase();
                Cursor cursor = null;
                try {
                    // Picks the 25 rows with the largest last_modified, cast to integer so the
                    // ordering is numeric even when the column holds text; as text, "900" would
                    // sort above "1200". The sort argument is not used on this branch.
                    cursor = writableDatabase.rawQuery("SELECT * FROM series ORDER BY CAST(last_modified AS INT)  DESC LIMIT 25 ", null);
                    if (cursor.moveToFirst()) {
                        do {
                            Series series = new Series();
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
                            arrayList3.add(series);
                        } while (cursor.moveToNext());
                    }
                } catch (Throwable ignored) {
                    // a failed read keeps the rows loaded so far
                }
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
                arrayList2 = arrayList3;
            } else if (selectedId.equals("99999")) {
                arrayList2.clear();
                // Reads the series tied to the stored ORT_PROFILE_ID, an empty string when none is
                // stored, in the order given by sort.
                arrayList2 = seriesDb.getProfileSeries(sort, AppPreferences.getInstance().getString("ORT_PROFILE_ID", ""));
            } else {
                arrayList2.clear();
                arrayList2 = seriesDb.getSeries("all", categoryId, sort);
            }
        }
        // Each entry is cast to Series, so every source list must contain only Series objects.
        for (int i = 0; i < arrayList2.size(); i++) {
            if (CommonUtils.prefEquals("ORT_PARENTAL_CONTROL_STATUS", "locked", "locked")) {
                if (!parentalDb.getLockStatus(((Series) arrayList2.get(i)).categoryId, "SERIES", AppPreferences.getInstance().getString("ORT_PROFILE_ID", "")).equals("yes")) {
                    HashMap<String, String> hashMap = new HashMap<>();
                    hashMap.put("num", ((Series) arrayList2.get(i)).num);
                    hashMap.put("name", ((Series) arrayList2.get(i)).name);
                    hashMap.put("series_id", ((Series) arrayList2.get(i)).seriesId);
                    hashMap.put("cover", ((Series) arrayList2.get(i)).cover);
                    hashMap.put("plot", ((Series) arrayList2.get(i)).plot);
                    hashMap.put("cast", ((Series) arrayList2.get(i)).cast);
                    hashMap.put("director", ((Series) arrayList2.get(i)).director);
                    hashMap.put("genre", ((Series) arrayList2.get(i)).genre);
                    hashMap.put("releaseDate", ((Series) arrayList2.get(i)).releaseDate);
                    hashMap.put("last_modified", ((Series) arrayList2.get(i)).lastModified);
                    hashMap.put("rating", ((Series) arrayList2.get(i)).rating);
                    hashMap.put("rating_5based", ((Series) arrayList2.get(i)).rating5Based);
                    hashMap.put("backdrop_path", ((Series) arrayList2.get(i)).backdropPath);
                    hashMap.put("youtube_trailer", ((Series) arrayList2.get(i)).youtubeTrailer);
                    hashMap.put("episode_run_time", ((Series) arrayList2.get(i)).episodeRunTime);
                    hashMap.put("category_id", ((Series) arrayList2.get(i)).categoryId);
                    arrayList.add(hashMap);
                }
            } else {
                HashMap<String, String> hashMap2 = new HashMap<>();
                hashMap2.put("num", ((Series) arrayList2.get(i)).num);
                hashMap2.put("name", ((Series) arrayList2.get(i)).name);
                hashMap2.put("series_id", ((Series) arrayList2.get(i)).seriesId);
                hashMap2.put("cover", ((Series) arrayList2.get(i)).cover);
                hashMap2.put("plot", ((Series) arrayList2.get(i)).plot);
                hashMap2.put("cast", ((Series) arrayList2.get(i)).cast);
                hashMap2.put("director", ((Series) arrayList2.get(i)).director);
                hashMap2.put("genre", ((Series) arrayList2.get(i)).genre);
                hashMap2.put("releaseDate", ((Series) arrayList2.get(i)).releaseDate);
                hashMap2.put("last_modified", ((Series) arrayList2.get(i)).lastModified);
                hashMap2.put("rating", ((Series) arrayList2.get(i)).rating);
                hashMap2.put("rating_5based", ((Series) arrayList2.get(i)).rating5Based);
                hashMap2.put("backdrop_path", ((Series) arrayList2.get(i)).backdropPath);
                hashMap2.put("youtube_trailer", ((Series) arrayList2.get(i)).youtubeTrailer);
                hashMap2.put("episode_run_time", ((Series) arrayList2.get(i)).episodeRunTime);
                hashMap2.put("category_id", ((Series) arrayList2.get(i)).categoryId);
                arrayList.add(hashMap2);
            }
        }
        seriesDb.close();
        parentalDb.close();
        return arrayList;
    }

    /**
     * Performs a blocking GET and returns the whole body as text, or null when an IOException
     * occurs, including a malformed URL. On Android it must not run on the main thread.
     */
    public static String fetchUrlContent(String urlString) {
        HttpURLConnection httpURLConnection = null;
        BufferedReader bufferedReader = null;
        try {
            httpURLConnection = (HttpURLConnection) new URL(urlString).openConnection();
            httpURLConnection.setRequestMethod("GET");
            // Each timeout is 40,000 ms, so a caller can wait up to 40 s to connect and then up to
            // 40 s more for each stall while reading.
            httpURLConnection.setReadTimeout(40000);
            httpURLConnection.setConnectTimeout(40000);
            // Asks the server to close the connection after the response instead of keeping it
            // open for reuse.
            httpURLConnection.setRequestProperty("connection", "close");
            httpURLConnection.connect();
            // HttpURLConnection throws IOException here for HTTP error statuses such as 404, so
            // those responses end in the null return below rather than yielding an error body.
            InputStream inputStream = httpURLConnection.getInputStream();
            StringBuffer stringBuffer = new StringBuffer();
            if (inputStream == null) {
                httpURLConnection.disconnect();
                return null;
            }
            // The reader uses the platform default charset, which is UTF-8 on Android.
            bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
            while (true) {
                String readLine = bufferedReader.readLine();
                if (readLine == null) {
                    break;
                }
                // readLine strips line terminators, and each line gets "\n" back, so a body
                // "a\r\nb" returns as "a\nb\n": CRLF becomes LF, and any non-empty body ends with
                // a newline.
                stringBuffer.append(readLine + "\n");
            }
            // An empty body is only logged; the method still returns an empty string, not null.
            if (stringBuffer.length() == 0) {
                Log.d("------", "buffer.length() == 0");
            }
            String stringBuffer2 = stringBuffer.toString();
            httpURLConnection.disconnect();
            try {
                bufferedReader.close();
            } catch (IOException closeError) {
                Log.d("------", "final IOException e");
            }
            return stringBuffer2;
        } catch (IOException e) {
            Log.d("XCIPTV_TAG", "---------WebServicesAdapter IOException-----------");
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    Log.d("------", "final IOException e");
                }
            }
            return null;
        } catch (Throwable th) {
            if (httpURLConnection != null) {
                httpURLConnection.disconnect();
            }
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException closeError) {
                    Log.d("------", "final IOException e");
                }
            }
            throw th;
        }
    }

    /**
     * Returns the value of a future that must already be done; otherwise checkState throws
     * IllegalStateException, with the future filled into the %s of its message. An interrupt
     * during get is remembered and get is retried, and the thread's interrupt flag is set again
     * before returning or rethrowing, so callers still see the interrupt.
     */
    public static Object getUninterruptibly(ResultFuture future) throws ExecutionException {
        Preconditions.checkState(future.isDone(), "Future was expected to be done: %s", future);
        boolean interrupted = false;
        while (true) {
            try {
                Object result = future.get();
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                return result;
            } catch (InterruptedException e) {
                interrupted = true;
            } catch (Throwable th) {
                if (interrupted) {
                    Thread.currentThread().interrupt();
                }
                throw th;
            }
        }
    }

    public static void logDebug(String message) {
        // Messages appear only when debug logging is enabled for this tag.
        if (Log.isLoggable("FIAM.Display", Log.DEBUG)) {
            Log.d("FIAM.Display", message);
        }
    }

    /**
     * Writes through logDebug, so the text, for example "scale: 1.5" for tag "scale" and 1.5f,
     * appears only when the FIAM.Display tag is loggable at DEBUG.
     */
    public static void logFloat(float f, String tag) {
        logDebug(tag + ": " + f);
    }

    /**
     * Formats the pair as "tag: (x, y)", for example "offset: (2.0, 3.5)" for tag "offset" with
     * 2.0f and 3.5f.
     */
    public static void logFloatPair(String tag, float f, float f2) {
        logDebug(tag + ": (" + f + ", " + f2 + ")");
    }

    // region Edge Effects
    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        // EdgeEffect.getDistance exists from API 31 (S) on; older releases have no measured
        // distance, so 0 is reported there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.getDistance(edgeEffect);
        }
        return 0.0F;
    }

    /**
     * From API 31 returns the distance the effect actually consumed. On older releases the pull is
     * applied and the full requested deltaDistance is reported as consumed.
     */
    public static float onPullEdge(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement);
        }
        EdgeEffectLegacy.onPull(edgeEffect, deltaDistance, displacement);
        return deltaDistance;
    }
    // endregion

    // region Rect Handling
    public static boolean isBeyondInDirection(int direction, Rect rect1, Rect rect2) {
        // Tells whether rect2 lies further along the direction than rect1. For FOCUS_DOWN it
        // requires rect1.bottom < rect2.bottom, and either rect1.top < rect2.top or rect1.bottom
        // <= rect2.top; the other directions mirror this on their own axis. With rect1 spanning 0
        // to 100 and rect2 spanning 50 to 150, FOCUS_DOWN gives true, and swapping the two gives
        // false.
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    int top1 = rect1.top;
                    int top2 = rect2.top;
                    return (top1 < top2 || rect1.bottom <= top2) && rect1.bottom < rect2.bottom;
                }
                int left1 = rect1.left;
                int left2 = rect2.left;
                return (left1 < left2 || rect1.right <= left2) && rect1.right < rect2.right;
            }
            int bottom1 = rect1.bottom;
            int bottom2 = rect2.bottom;
            return (bottom1 > bottom2 || rect1.top >= bottom2) && rect1.top > rect2.top;
        }
        int right1 = rect1.right;
        int right2 = rect2.right;
        return (right1 > right2 || rect1.left >= right2) && rect1.left > rect2.left;
    }

    /**
     * Decides whether candidate rect2 beats rect3 when moving from rect1. It can return true only
     * if rect2 overlaps rect1 across the movement axis and rect3 does not. Then rect2 wins at once
     * if rect3 is not fully past rect1 in the direction, which for FOCUS_DOWN means rect1.bottom >
     * rect3.top.
     */
    public static boolean findNextFocusRect(int direction, Rect rect1, Rect rect2, Rect rect3) {
        boolean overlapsCandidate = isOverlappingInDirection(direction, rect1, rect2);
        boolean overlapsOther = isOverlappingInDirection(direction, rect1, rect3);
        if (!overlapsOther && overlapsCandidate) {
            if (direction != View.FOCUS_LEFT) {
                if (direction != View.FOCUS_UP) {
                    if (direction != View.FOCUS_RIGHT) {
                        if (direction != View.FOCUS_DOWN) {
                            throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                        }
                        if (rect1.bottom > rect3.top) {
                            return true;
                        }
                    } else if (rect1.right > rect3.left) {
                        return true;
                    }
                } else if (rect1.top < rect3.bottom) {
                    return true;
                }
            } else if (rect1.left < rect3.right) {
                return true;
            }
            // For FOCUS_LEFT and FOCUS_RIGHT an overlapping candidate always wins here. Up and down
            // fall through to a distance test.
            if (direction != View.FOCUS_LEFT && direction != View.FOCUS_RIGHT) {
                // distance from rect1 to the far edge of rect3
                int farEdge;
                int nearEdge;
                if (direction != View.FOCUS_LEFT) {
                    if (direction != View.FOCUS_UP) {
                        if (direction != View.FOCUS_RIGHT) {
                            if (direction != View.FOCUS_DOWN) {
                                throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                            }
                            farEdge = rect3.bottom;
                            nearEdge = rect1.bottom;
                        } else {
                            farEdge = rect3.right;
                            nearEdge = rect1.right;
                        }
                    } else {
                        farEdge = rect1.top;
                        nearEdge = rect3.top;
                    }
                } else {
                    farEdge = rect1.left;
                    nearEdge = rect3.left;
                }
                // For up and down, rect2's gap is compared with the distance to rect3's far edge,
                // floored at 1. For FOCUS_DOWN with rect1.bottom 100, rect2.top 120 and rect3
                // spanning 150 to 300, the gap of 20 is below max(1, 300 - 100) = 200, so rect2
                // wins.
                return getDistanceInDirection(direction, rect1, rect2) < Math.max(1, farEdge - nearEdge);
            }
            return true;
        }
        return false;
    }

    /**
     * Measures misalignment across the movement axis: left and right compare vertical centres, up
     * and down compare horizontal ones. With rect1 at top 0 and height 100 (centre 50) and rect2
     * at top 80 and height 40 (centre 100), FOCUS_RIGHT gives 50. Halving uses integer division,
     * so an odd size rounds a centre down.
     */
    public static int getCenterDistanceInDirection(int direction, Rect rect1, Rect rect2) {
        if (direction == View.FOCUS_LEFT || direction == View.FOCUS_RIGHT) {
            return Math.abs((rect1.top + (rect1.height() / 2)) - (rect2.top + (rect2.height() / 2)));
        }
        if (direction == View.FOCUS_UP || direction == View.FOCUS_DOWN) {
            return Math.abs((rect1.left + (rect1.width() / 2)) - (rect2.left + (rect2.width() / 2)));
        }
        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
    }

    /**
     * Gives the gap from rect1's leading edge to rect2's facing edge along the direction, clamped
     * at 0 so overlapping or reversed rects give 0. For FOCUS_RIGHT with rect1.right 100 and
     * rect2.left 130 the result is 30; with rect2.left 90 it is 0.
     */
    public static int getDistanceInDirection(int direction, Rect rect1, Rect rect2) {
        if (direction != View.FOCUS_LEFT) {
            if (direction != View.FOCUS_UP) {
                if (direction != View.FOCUS_RIGHT) {
                    if (direction != View.FOCUS_DOWN) {
                        throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
                    }
                    return Math.max(0, rect2.top - rect1.bottom);
                }
                return Math.max(0, rect2.left - rect1.right);
            }
            return Math.max(0, rect1.top - rect2.bottom);
        }
        return Math.max(0, rect1.left - rect2.right);
    }

    /**
     * Checks whether the two rects share any span across the movement axis. Up and down compare
     * horizontal extents; left and right compare vertical extents. FOCUS_LEFT reaches the vertical
     * test by skipping the switch, and FOCUS_RIGHT by its break. Touching edges count as overlap,
     * because only strict < and > reject.
     */
    public static boolean isOverlappingInDirection(int direction, Rect rect1, Rect rect2) {
        if (direction != View.FOCUS_LEFT) {
            switch (direction) {
                case View.FOCUS_UP:
                case View.FOCUS_DOWN:
                    if (rect2.right < rect1.left || rect2.left > rect1.right) {
                        return false;
                    }
                    return true;
                case View.FOCUS_RIGHT:
                    break;
                default:
                    throw new IllegalArgumentException("direction must be one of {FOCUS_UP, FOCUS_DOWN, FOCUS_LEFT, FOCUS_RIGHT}.");
            }
        }
        if (rect2.bottom < rect1.top || rect2.top > rect1.bottom) {
            return false;
        }
        return true;
    }
    // endregion

    // region Request Stuff
    public static int getRequestType(bq request) {
        // Classifies the request as 2 whenever request.r is set, whatever the other fields hold.
        // Otherwise the result depends on which of requestExtra and requestString in request.d are
        // non-null: both gives 5, extra only 3, string only 4, neither 1. request.d must be
        // non-null when r is false.
        if (request.r) {
            return 2;
        }
        AdRequestInfo info = request.d;
        RequestExtra requestExtra = info.requestExtra;
        String str = info.requestString;
        if (requestExtra != null || str != null) {
            if (requestExtra != null && str != null) {
                return 5;
            }
            if (requestExtra != null) {
                return 3;
            }
            return 4;
        }
        return 1;
    }
    // endregion

    // region String Stuff
    public static String formatTemplate(String template, Object... args) {
        // Substitutes arguments for "%s" placeholders from left to right and copies every other %
        // sequence as written. Unused placeholders stay literal, and unused arguments are appended
        // in brackets: ("a %s b %s", 1) gives "a 1 b %s", and ("x %s", 1, 2) gives "x 1 [2]". The
        // 16 characters per argument only presize the builder.
        StringBuilder sb = new StringBuilder((args.length * 16) + template.length());
        int argIndex = 0;
        int start = 0;
        while (argIndex < args.length) {
            int placeholderIndex = template.indexOf("%s", start);
            if (placeholderIndex == -1) {
                break;
            }
            sb.append(template, start, placeholderIndex);
            // Every argument goes through safeToString, so null prints as "null" and an exception
            // from an argument's toString does not abort the formatting.
            sb.append(safeToString(args[argIndex]));
            start = placeholderIndex + 2;
            argIndex++;
        }
        // The tail after the last consumed placeholder is always copied, including any "%s" left
        // unused.
        sb.append(template, start, template.length());
        if (argIndex < args.length) {
            String str2 = " [";
            while (argIndex < args.length) {
                sb.append(str2);
                sb.append(safeToString(args[argIndex]));
                str2 = ", ";
                argIndex++;
            }
            sb.append(']');
        }
        return sb.toString();
    }

    /**
     * Returns the object's toString, or "null" for null. If toString throws an Exception, it logs
     * a WARNING and returns a marker instead of throwing; Errors are not caught.
     */
    public static String safeToString(Object obj) {
        if (obj == null) {
            return "null";
        }
        try {
            return obj.toString();
        } catch (Exception e) {
            // The fallback text is built from the class name and the identity hash in hex, and
            // neither calls the object's own overridable methods, so it cannot fail the way
            // toString did.
            String name = obj.getClass().getName();
            String hexString = Integer.toHexString(System.identityHashCode(obj));
            StringBuilder sb = new StringBuilder(name.length() + 1 + hexString.length());
            String description = s2_2.l(name, "@", hexString, sb);
            Logger.getLogger("com.google.common.base.Strings").logp(Level.WARNING, "com.google.common.base.Strings", "lenientToString", "Exception during lenientFormat for ".concat(description), e);
            String name2 = e.getClass().getName();
            StringBuilder sb2 = new StringBuilder(description.length() + 8 + name2.length() + 1);
            // The returned marker reads "<" + description + " threw " + exception class name +
            // ">".
            CommonUtils.appendAll(sb2, "<", description, " threw ", name2);
            sb2.append(">");
            return sb2.toString();
        }
    }
    // endregion

    // region MURMUR_HASH_32
    public static int smearHash(int hash) {
        // Mixes a 32-bit value as the region name indicates: multiply by one constant, rotate left
        // by 15 bits, then multiply by a second constant. int multiplication wraps on overflow
        // rather than throwing, so every input gives a defined result.
        return 461845907 * Integer.rotateLeft(hash * (-862048943), 15);
    }
    // endregion

    public static void executeAsync(Gk reporter, String event, Pair... pairs) {
        // Does nothing unless the flag read from ClientSettings.instance.flags under S6_2.w6 is
        // true. Otherwise it wraps reporter, event and pairs in a ReportTask and hands that task
        // to Zc.a.execute.
        if (!((Boolean) ClientSettings.instance.flags.get(S6_2.w6)).booleanValue()) {
            return;
        }
        Zc.a.execute(new ReportTask(reporter, event, pairs, 4));
    }

    public static int getRequesterType(Bundle extras) {
        // Looks for query_info_type in a nested bundle stored under the adapter key, and reads the
        // top-level extras only when that nested bundle is absent. If the nested bundle exists but
        // lacks the key, the top level is not consulted.
        Bundle bundle = extras.getBundle("com.google.ads.mediation.admob.AdMobAdapter");
        String string = (bundle != null ? bundle : extras).getString("query_info_type");
        if (TextUtils.isEmpty(string)) {
            return 2;
        }
        // "requester_type_0" maps to 1, and "requester_type_N" for N from 1 to 8 maps to N + 2, so
        // "requester_type_3" gives 5. Empty, missing and unrecognised values all give 2, and no
        // recognised string produces 2.
        switch (string) {
            case "requester_type_0":
                return 1;
            case "requester_type_1":
                return 3;
            case "requester_type_2":
                return 4;
            case "requester_type_3":
                return 5;
            case "requester_type_4":
                return 6;
            case "requester_type_5":
                return 7;
            case "requester_type_6":
                return 8;
            case "requester_type_7":
                return 9;
            case "requester_type_8":
                return 10;
            default:
                return 2;
        }
    }

    public static String getQueryInfoType(AdRequestInfo info) {
        BaseBundle baseBundle;
        // Returns "unspecified" when info or its extras is null. Otherwise it returns
        // Bundle.getString, which yields null when the key is absent, so callers can get null.
        // Unlike getRequesterType, no nested bundle is consulted.
        return (info == null || (baseBundle = info.extras) == null) ? "unspecified" : baseBundle.getString("query_info_type");
    }

    public static String mapRequesterType(String requesterType) {
        // TextUtils.isEmpty treats null and "" alike, so both give "unspecified". A recognised
        // "requester_type_N" value loses its prefix, so "requester_type_4" becomes "4", and any
        // other text passes through unchanged.
        if (TextUtils.isEmpty(requesterType)) {
            return "unspecified";
        }
        switch (requesterType) {
            case "requester_type_0":
                return "0";
            case "requester_type_1":
                return "1";
            case "requester_type_2":
                return "2";
            case "requester_type_3":
                return "3";
            case "requester_type_4":
                return "4";
            case "requester_type_5":
                return "5";
            case "requester_type_6":
                return "6";
            case "requester_type_7":
                return "7";
            case "requester_type_8":
                return "8";
            default:
                return requesterType;
        }
    }
}
