/*
 * One series row, a text field for each column of the series table in the same order, filled by
 * SeriesDatabase.readSeries.
 */
package model;

/**
 * One row of the series table.
 */
public class Series {
    public String num;
    public String name;
    public String seriesId;
    public String cover;
    public String plot;
    public String cast;
    public String director;
    public String genre;
    public String releaseDate;
    public String lastModified;
    public String rating;
    public String rating5Based;
    public String backdropPath;
    public String youtubeTrailer;
    public String episodeRunTime;
    public String categoryId;
}
