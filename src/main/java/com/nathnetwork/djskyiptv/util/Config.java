/*
 * A single public, mutable static string, shared by all code in the process.
 */
package com.nathnetwork.djskyiptv.util;

public class Config {

    /**
     * "no" lets the stored filter_status turn the category filter on.
     */
    public static String filterSetting = "no";
}
