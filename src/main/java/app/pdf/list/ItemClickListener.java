/*
 * Handles a tap on a document row. While the adapter is in selection mode, the tap toggles the
 * item's selection and then calls c on the action mode when nothing remains selected, or i
 * otherwise. Outside selection mode, it rebuilds the PDF's location from storage roots and the
 * item's stored path, then offers the file to a PDF viewer through a FileProvider URI.
 */
package app.pdf.list;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import androidx.core.content.FileProvider;

import app.data.Document;

import com.solbevo.A1docscanner.R;

import java.io.File;

public class ItemClickListener implements View.OnClickListener {

    public final DocumentViewHolder owner;
    public final Document item;

    public ItemClickListener(DocumentViewHolder documentViewHolder, Document item) {
        this.owner = documentViewHolder;
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        if (owner.adapter.selectionEnabled) {
            owner.toggleSelection(item);
            if (owner.adapter.selectedItems.size() == 0) {
                owner.adapter.actionMode.c();
            } else {
                owner.adapter.actionMode.i();
            }
        } else {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // Lets the receiving viewer read the content URI without storage permission of its
            // own.
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            String filesDir = owner.itemView.getContext().getExternalFilesDir(null).getAbsolutePath();
            File base=null;
            // From Android Q onward the root is the shared Pictures directory; earlier releases
            // use the app-specific external files directory.
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.Q) {
                base = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + Environment.DIRECTORY_PICTURES);
            }
            else base= new File(filesDir);
            String storagePath = view.getContext().getString(R.string.base_storage_path);
            // item.path is category/file.pdf and is appended directly to base_storage_path, so
            // that string needs its own trailing separator.
            File file = new File(base, storagePath + item.path);
            // The authority must match the provider declared in the manifest, and the file must
            // lie under one of its configured paths, or getUriForFile throws.
            Uri uri = FileProvider.getUriForFile(view.getContext(), "com.solbevo.A1docscanner.provider", file);
            intent.setDataAndType(uri, "application/pdf");
            // Starts nothing when no installed app handles PDFs, which avoids
            // ActivityNotFoundException.
            if (intent.resolveActivity(view.getContext().getPackageManager()) != null) {
                view.getContext().startActivity(intent);
            }
        }
    }
}
