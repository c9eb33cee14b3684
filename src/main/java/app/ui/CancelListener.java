/*
 * Click handler that cancels its dialog whichever button index it receives.
 */
package app.ui;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnClickListener {
    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.cancel();
    }
}
