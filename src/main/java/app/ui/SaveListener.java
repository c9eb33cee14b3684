/*
 * Dialog click handler that, when pressed, reads the typed name and the category spinner's
 * selected item and passes both to the SaveCallback, ignoring the dialog and the button index.
 */
package app.ui;

import android.content.DialogInterface;
import android.widget.EditText;
import android.widget.Spinner;

public final class SaveListener implements DialogInterface.OnClickListener {

    public final SaveCallback callback;
    public final EditText nameField;
    public final Spinner categorySpinner;

    public SaveListener(SaveCallback saveCallback, EditText nameField, Spinner categorySpinner) {
        this.callback = saveCallback;
        this.nameField = nameField;
        this.categorySpinner = categorySpinner;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        // The name goes on exactly as typed, not trimmed, so it can be empty or carry spaces.
        String name = nameField.getText().toString();
        // The category is whatever the selected item's toString gives, read at click time rather
        // than when the listener was built.
        String category = categorySpinner.getSelectedItem().toString();
        callback.onSave(name, category);
    }
}
