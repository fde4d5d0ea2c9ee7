/*
 * One category row: id, name and parent id, all text.
 */
package model;

/**
 * One row of the series categories table.
 */
public class Category {
    public String categoryId;
    public String categoryName;
    public String parentId;
}
