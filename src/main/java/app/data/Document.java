/*
 * Mutable row object; the DAO maps each field to the Document column of the same name.
 */
package app.data;

public class Document {

    public int documentId;
    public String name;
    public String category;
    public String path;
    public int pageCount;
    public String scanned;
}
