/*
 * Receives a name and a category, in that order, as SaveListener passes them.
 */
package app.ui;

public interface SaveCallback {
    void onSave(String name, String category);
}
