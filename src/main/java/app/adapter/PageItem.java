/*
 * Plain mutable record of one page entry: a title, a path and a count.
 */
package app.adapter;

public class PageItem {

    public String title, path;
    public int count;
    public PageItem(String title, String path, int count){
        this.title = title;
        this.path = path;
        this.count = count;
    }
}
