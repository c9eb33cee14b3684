/*
 * Shows the pages staged during a multi-page scan as a grid, with an add-more tile first, and
 * hands the user's choice back to MainActivity. PageAdapter reads the staging folder through
 * ScanFileUtils.listFiles and reads it again whenever its data set changes, as after a delete. The
 * add-more tile starts ScanActivity, whose reply is forwarded unchanged as this activity's result.
 * saveNow returns savePdf instead. Both paths finish the activity, so MainActivity's
 * onActivityResult decides what comes next.
 */
package com.solbevo.A1docscanner;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import b.b.c.j;

import app.scan.ScanFileUtils;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.util.List;

public class MultiPageActivity extends j {

    public FirebaseAnalytics analytics;
    /**
     * Set in onCreate and set again in PageAdapter's constructor to the same directory.
     */
    public String externalDir;

    /**
     * Copies scannedResult and scanMore from ScanActivity's reply into a RESULT_OK result, then
     * finishes. resultCode is not checked. When data or its extras are null, the exception is
     * caught and logged, and this screen stays open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        try {
            Intent intent = new Intent();
            String fileName = data.getExtras().getString("scannedResult");
            boolean addMore = data.getExtras().getBoolean("scanMore");
            intent.putExtra("scannedResult", fileName);
            intent.putExtra("scanMore", addMore);
            setResult(RESULT_OK, intent);
            finish();

            System.gc();
        } catch (Exception e) {
            Log.i("Exception ", e.toString());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_multi_page);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        externalDir = getExternalFilesDir(null).getAbsolutePath();
        setTitle(getResources().getString(R.string.multi_page_title));
        final GridView gridview = findViewById(R.id.multi_page_grid);
        // The adapter's constructor reads the staging folder, so the grid opens showing every page
        // already saved there.
        gridview.setAdapter(new PageAdapter(this));
        gridview.setOnItemClickListener(new GridView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Position 0 is always the add-more tile, and page tiles start at position 1.
                if (position == 0) {
                    scanMore(v);
                } else {
                    // Open the page that the tile shows: tiles show the adapter's pages newest first
                    List<File> pages = ((PageAdapter) parent.getAdapter()).pages;
                    showImage(pages, pages.size() - position, v);
                }
            }
        });
    }

    /**
     * pos is an index into files. The file is exposed as a FileProvider content Uri with read
     * permission and sent as image/png. Nothing happens if no installed app can view it.
     */
    private void showImage(List<File> files, int pos, View v) {
        Bundle bundle = new Bundle();
        bundle.putString("event", "show_image");
        analytics.logEvent("show_image", bundle);
        Intent showImageIntent = new Intent(Intent.ACTION_VIEW);
        showImageIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        String filePath = files.get(pos).getPath();
        File f = new File(filePath);
        Uri contentUri = FileProvider.getUriForFile(v.getContext(),
                "com.solbevo.A1docscanner.provider",
                f);

        showImageIntent.setDataAndType(contentUri, "image/png");

        if (showImageIntent.resolveActivity(v.getContext().getPackageManager()) != null) {
            v.getContext().startActivity(showImageIntent);
        }
    }

    /**
     * Declared as an inner class so it can use the activity's window manager, layout inflater and
     * externalDir.
     */
    public class PageAdapter extends BaseAdapter {


        public Context context;
        public List<File> pages;

        public PageAdapter(Context context) {

            this.context = context;
            externalDir = context.getExternalFilesDir(null).getAbsolutePath();
            final String savePath = MultiPageActivity.this.getApplicationContext().getString(R.string.base_staging_path);
            pages = ScanFileUtils.listFiles(savePath, externalDir);
            // Re-listing the folder on every change means getCount and getView see a deleted file
            // as gone.
            this.registerDataSetObserver(new DataSetObserver() {
                @Override
                public void onChanged() {
                    super.onChanged();
                    pages = ScanFileUtils.listFiles(savePath, externalDir);
                }
            });
        }

        @Override
        public int getCount() {
            // The extra slot is the add-more tile, so an empty staging folder still gives a count
            // of 1.
            return pages.size() + 1;
        }

        @Override
        public Object getItem(int position) {
            // No item objects are used, because tiles read pages directly by index.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        @Override
        public View getView(final int position, final View convertView, ViewGroup parent) {

            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Worked example: a 1080 px screen gives (1080 - 100) / 3 = 326 px wide and (326 / 3)
            // * 4 = 108 * 4 = 432 px tall. Each step uses integer division.
            int usableWidth = displayMetrics.widthPixels - 100;
            int width = usableWidth / 3;
            int height = (width / 3) * 4;
            View tile;

            if (position == 0) {
                tile = getLayoutInflater().inflate(R.layout.add_more_img, null);
                tile.setLayoutParams(new GridView.LayoutParams(width, height));

            } else {
                tile = getLayoutInflater().inflate(R.layout.each_file_img, null);
                tile.setLayoutParams(new GridView.LayoutParams(width, height));
                // Delete button
                ImageView deleteIcon = tile.findViewById(R.id.each_file_delete);
                deleteIcon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // This deletes the same file the tile shows, and notifyDataSetChanged
                        // makes the observer list the folder again.
                        pages.get(pages.size() - position).delete();
                        notifyDataSetChanged();
                    }
                });

                BitmapFactory.Options options = new BitmapFactory.Options();
                // Decoding at a reduced scale keeps each thumbnail's memory small.
                options.inSampleSize = 3;
                Bitmap bitMap = BitmapFactory.decodeFile(pages.get(pages.size() - position).getAbsolutePath(), options);
                ImageView imageView = tile.findViewById(R.id.each_file_screenshot);
                imageView.setImageBitmap(bitMap);
                TextView pageno = tile.findViewById(R.id.each_pageno);
                // The label is the file index plus one. With 3 pages, position 1 shows index 2 as
                // "Page 3" and position 3 shows index 0 as "Page 1".
                pageno.setText("Page " + (pages.size() - position + 1));
            }

            return tile;
        }

    }

    /**
     * Replies with savePdf and no scannedResult, which sends MainActivity into its TextPdfSaver
     * branch.
     */
    public void saveNow(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("event", "save_pdf");
        analytics.logEvent("save_now", bundle);


        Intent intent = new Intent();
        intent.putExtra("savePdf", Boolean.TRUE);
        setResult(RESULT_OK, intent);
        finish();
    }


    /**
     * Uses request code 2, so ScanActivity's reply arrives in this activity's onActivityResult and
     * is forwarded from there.
     */
    public void scanMore(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("event", "more");
        analytics.logEvent("scan_more", bundle);

        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("selectContent", 4);
        startActivityForResult(intent, 2, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

    }
}
