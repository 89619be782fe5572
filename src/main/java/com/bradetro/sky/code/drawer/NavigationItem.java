/*
 * Holds the data for one navigation drawer row: a title, an icon resource and a counter that
 * starts as "0" and hidden. NavigationAdapter reads these values each time it binds a row.
 */
package com.bradetro.sky.code.drawer;

public class NavigationItem {
    private String title;
    private String count = "0";
    private boolean counterVisible = false;
    private int iconRes;

    /**
     * Leaves title null and iconRes 0 until set; there are no setters for either.
     */
    public NavigationItem() {
    }

    public NavigationItem(String title, int iconRes) {
        this.title = title;
        this.iconRes = iconRes;
    }

    public String getTitle() {
        return title;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setCounterVisible(boolean counterVisible) {
        this.counterVisible = counterVisible;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getCount() {
        return count;
    }

    public boolean isCounterVisible() {
        return counterVisible;
    }
}
