/*
 * Runs the home screen: it lists the stored documents from DocumentViewModel's DAO, launches
 * scanning, gallery text extraction, search, settings and sharing, and puts a confirm dialog and
 * an interstitial ad in front of leaving the app. A scan session starts in openCamera, which
 * empties the staging and temporary folders. The scanner's result comes back through
 * onActivityResult. That method either saves the page to staging and opens MultiPageActivity for
 * another round, or hands the image or the staged set to a PDF saver behind a file name dialog.
 * onCreate must run first, because it sets analytics, externalDir and interstitialAd, which every
 * later handler uses.
 */
package com.solbevo.A1docscanner;

import android.app.ActivityOptions;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.icu.text.SimpleDateFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.RemoteException;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import b.b.c.j;
import b.o.b0;
import b.o.c0;
import b.o.p;
import b.o.w;
import b.o.y;
import b.o.z;

import c.b.b.b.a.c_2;
import c.b.b.b.a.h;
import c.b.b.b.i.a.j30;
import c.b.b.b.i.a.u40;

import app.scan.ScanFileUtils;
import app.pdf.PdfSaver;
import app.pdf.TextPdfSaver;
import app.pdf.list.DocumentListAdapter;
import app.data.Document;
import app.data.DocumentViewModel;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.scanlibrary.ScanActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MainActivity extends j {
    /**
     * The activity itself, kept as a Context for the ScanFileUtils.showFileInputDialog calls in
     * onActivityResult.
     */
    public final Context context = this;
    /**
     * Shown while the observed document list is empty and hidden once it has any entry.
     */
    public LinearLayout emptyView;
    public DocumentViewModel viewModel;
    /**
     * Comes from the view model's DAO and is observed in onCreate with this activity as lifecycle
     * owner.
     */
    public LiveData<List<Document>> documents;
    public DocumentListAdapter adapter;
    /**
     * Set up in onCreate, given its listener in onBackPressed, and checked for readiness in
     * showAdOrGoHome.
     */
    public h interstitialAd;
    public c_2 adRequest;
    public FirebaseAnalytics analytics;
    /**
     * App-specific external files directory, set in onCreate. The storage, staging and scan-temp
     * folders are created and cleared under it, so openCamera relies on onCreate having set it.
     */
    public String externalDir;
    /**
     * Uris of the pages in the current multi-page session. A Uri is appended only when the scanner
     * asks to scan more, and the list is cleared when openCamera starts a new session.
     */
    public List<Uri> scannedUris = new ArrayList<>();

    /**
     * Dispatches on request code. Code 3 is a gallery pick for text extraction, and every other
     * code is read as a scanner or MultiPageActivity reply carrying savePdf, scannedResult and
     * scanMore extras. Nothing runs unless resultCode is RESULT_OK, so a cancelled pick or scan
     * leaves the screen unchanged.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        Bundle params = new Bundle();
        // Results from the scanner and the gallery
        if (resultCode == RESULT_OK) {
            // This becomes true only when MultiPageActivity's saveNow replied with savePdf.
            boolean isPdf = false;

            if (requestCode == 3) {
                //This is for Text Fetching from Image chosen from gallery
                params.putString("event", "file_found_for_text");
                analytics.logEvent("fetched_image", params);
                Uri uri = data.getData();
                String[] projection = {MediaStore.Images.Media.DATA};
                String picturePath = null;
                // The MediaStore DATA column maps the picked content Uri to a file path. If the
                // cursor is null or has no first row, picturePath stays null.
                Cursor cursor = this.getApplicationContext().getContentResolver().query(uri, projection, null, null, null);
                if (cursor != null) {
                    if (cursor.moveToFirst()) {
                        int columnIndex = cursor.getColumnIndexOrThrow(projection[0]);
                        picturePath = cursor.getString(columnIndex);
                    }
                    cursor.close();
                }
                // A path string is always passed on, so FetchTextActivity gets the literal "Not
                // found" when the lookup gives nothing.
                if (picturePath == null) {
                    picturePath = "Not found";
                }
                Log.d("Picture Path", picturePath);

                Intent fetchTextIntent = new Intent(this, FetchTextActivity.class);
                fetchTextIntent.putExtra("file_path", picturePath);
                this.startActivity(fetchTextIntent);
            } else {
                params.putString("event", "file_found_for_scan");
                analytics.logEvent("fetched_image", params);

                //returns in intent
                isPdf = data.getExtras().getBoolean("savePdf");

                // The storage folder is used by the savePdf branch, and the image branch reassigns
                // saveDir below.
                String saveDir = getApplicationContext().getString(R.string.base_storage_path);
                // The timestamp names the output file. Below API N the java.text formatter is used
                // and whitespace is stripped. HH is the 24-hour clock, so morning and evening
                // scans at the same clock time get different stamps.
                String fileTimestamp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                        new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()) :
                        new java.text.SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()).replaceAll("\\s", "");
                //BitMap is data structure of image file which store the image in memory
                if (isPdf) {
                    //Now generate PDF
                    ScanFileUtils.showFileInputDialog(context, null, null, new TextPdfSaver(this, fileTimestamp, saveDir));
                    // This is logged as soon as showFileInputDialog returns, not after the user
                    // has chosen a name.
                    Bundle params2 = new Bundle();
                    params2.putString("event", "save");
                    analytics.logEvent("pdf_saved", params2);
                } else {
                    // scannedResult is the path of the scanner's output file. It is decoded into a
                    // full-size Bitmap held in memory.
                    String fileName = data.getExtras().getString("scannedResult");
                    boolean addMoreRequested = data.getExtras().getBoolean("scanMore");
                    File file = new File(fileName);
                    Uri pic = Uri.fromFile(file);
                    Bitmap img = BitmapFactory.decodeFile(file.getAbsolutePath());
                    Log.i("Alex Mainactity 727", pic.getPath());

                    Bundle params1 = new Bundle();
                    params1.putString("select_content", "document_added");
                    analytics.logEvent("document_scanned", params1);
                    // With scanMore the page waits in the staging folder for more pages. Otherwise
                    // the storage folder receives the PDF.
                    saveDir = getApplicationContext().getString(addMoreRequested ? R.string.base_staging_path : R.string.base_storage_path);
                    // The stamp is taken again here, so it can differ from the first one if a
                    // second boundary passed between the two calls.
                    fileTimestamp = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N ?
                            new SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()) :
                            new java.text.SimpleDateFormat("dd-MM-yyyy_HH-mm-ss").format(new Date()).replaceAll("\\s", "");

                    if (addMoreRequested) {
                        params1.putString("select_content", "add_more_document");
                        analytics.logEvent("add_more", params1);

                        // The name is saveDir + "SCANNED_STG_" + stamp + ".png". The string is
                        // only logged, while saveBitmap receives the folder and the name
                        // separately. MultiPageActivity's grid lists this staging folder.
                        String outputPath = saveDir + "SCANNED_STG_" + fileTimestamp + ".png";
                        Log.i("alex", "Main Activty addmore " + outputPath);
                        try {
                            ScanFileUtils.saveBitmap(this, img, saveDir, "SCANNED_STG_" + fileTimestamp + ".png");
                            // The bitmap is recycled once written, so img must not be touched
                            // after this in the scan-more branch.
                            img.recycle();
                            Log.i("alex", "fileStream Done " + outputPath);
                            System.gc();
                        } catch (FileNotFoundException e) {
                            // A failed write is only logged. The Uri is still recorded and the
                            // multi-page screen still opens below.
                            Log.i("alex", "MainActivity 330" + e.toString());
                            e.printStackTrace();
                        }

                    } else {
                        //Now generate PDF
                        ScanFileUtils.showFileInputDialog(context, null, null, new PdfSaver(this, img, fileTimestamp, saveDir));
                    }

                    // Request code 2 brings MultiPageActivity's reply back to this method, either
                    // as another scanned page or as savePdf, which takes the TextPdfSaver branch
                    // above.
                    if (addMoreRequested) {
                        // This records the Uri of the scanner's file, not of the staged copy.
                        scannedUris.add(pic);
                        Intent intent = new Intent(this, MultiPageActivity.class);
                        intent.putExtra("selectContent", 4);
                        startActivityForResult(intent, 2);
                    }
                }
            }
        }
    }

    /**
     * Builds the screen once per creation. It makes the storage folders, binds the view model to
     * the list, and starts the ad setup. Later handlers depend on the fields set here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        RecyclerView docList = findViewById(R.id.rw);
        // Obtain the FirebaseAnalytics instance.
        analytics = FirebaseAnalytics.getInstance(this);
        // getExternalFilesDir(null) returns null when shared storage is not available, and this
        // line then throws.
        externalDir = getExternalFilesDir(null).getAbsolutePath();
        ScanFileUtils.setLightNavigationBar(docList, this);
        ScanFileUtils.requestCameraPermissions(this);
        String pdfStorageLocation = getApplicationContext().getString(R.string.base_storage_path);
        String imageStagingLocation = getApplicationContext().getString(R.string.base_staging_path);
        String imageScanTempLocation = getApplicationContext().getString(R.string.base_scantmp_path);
        // All three folders come from string resources and are ensured under externalDir on every
        // start. openCamera later empties staging and scan-temp but never storage.
        ScanFileUtils.createDirectory(pdfStorageLocation, externalDir);
        ScanFileUtils.createDirectory(imageStagingLocation, externalDir);
        ScanFileUtils.createDirectory(imageScanTempLocation, externalDir);
        emptyView = findViewById(R.id.empty_list);

        // Look up the view model in this activity's store, creating it when missing
        c0 viewModelStore = h();
        y factory = k();
        String canonicalName = DocumentViewModel.class.getCanonicalName();
        if (canonicalName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // The key joins a fixed prefix with the canonical class name, so every lookup for
        // DocumentViewModel in the same store reaches the same entry.
        String key = "androidx.lifecycle.ViewModelProvider.DefaultKey:" + canonicalName;
        w model = viewModelStore.a.get(key);
        // An existing entry of the right class is reused, and when the factory is a b0 it receives
        // b(model) with that entry.
        if (DocumentViewModel.class.isInstance(model)) {
            if (factory instanceof b0) {
                ((b0) factory).b(model);
            }
        } else {
            // Otherwise a new model is made, through c(key, class) when the factory is a z and
            // through a(class) otherwise, and stored under the key. Any value it displaces has a()
            // called on it.
            model = factory instanceof z ? ((z) factory).c(key, DocumentViewModel.class) : factory.a(DocumentViewModel.class);
            w previous = viewModelStore.a.put(key, model);
            if (previous != null) {
                previous.a();
            }
        }
        viewModel = (DocumentViewModel) model;
        // specify an adapter
        adapter = new DocumentListAdapter(viewModel);
        docList.setAdapter(adapter);
        documents = viewModel.dao.getAll();
        // LiveData delivers updates only while this activity is at least started and drops the
        // observer when it is destroyed.
        documents.observe(this, new p<List<Document>>() {
            @Override
            public void a(List<Document> documentList) {
                // An empty list shows emptyView, and any document at all hides it.
                emptyView.setVisibility(documentList.size() > 0 ? View.GONE : View.VISIBLE);
                adapter.setData(documentList);
            }
        });
        //Set LayoutManager for RecyclerView
        LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        docList.setLayoutManager(layoutManager);
        //Set Divider between the rows for Recycle View
        docList.addItemDecoration(new DividerItemDecoration(docList.getContext(), layoutManager.getOrientation()));
        //initialize Interstitial ad
        interstitialAd = new h(this);
        // The string resource goes in through c and the request through a, once per onCreate. This
        // happens well before showAdOrGoHome asks whether the ad is ready.
        interstitialAd.c(getString(R.string.onbackpressed_inertial_admob));
        adRequest = new c_2(new c_2.a_2(), null);
        interstitialAd.a(adRequest);
    }


    /**
     * The share text is the slogan, a space, then the store URL with this package name appended. A
     * chooser lets the user pick the target app.
     */
    public void shareApp(MenuItem item) {
        Bundle params2 = new Bundle();
        params2.putString("event", "share_app");
        analytics.logEvent("share", params2);

        String shareText = getString(R.string.slogan) + " "+getString(R.string.play_store_url) + getPackageName();
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.setType("text/plain");
        sendIntent.putExtra(Intent.EXTRA_SUBJECT, "Subject Here");
        sendIntent.putExtra(Intent.EXTRA_TEXT, shareText);
        sendIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(Intent.createChooser(sendIntent, "Share Text using"));
    }

    /**
     * Started for a result with request code 0, the same code goToSearch uses.
     */
    public void goToPreferences(MenuItem item) {
        Intent intent = new Intent(this, SettingsActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Logs a search event, then opens SearchableActivity with request code 0.
     */
    public void goToSearch(MenuItem item) {
        Bundle params2 = new Bundle();
        params2.putString("EVENT", "search_document");
        analytics.logEvent("search", params2);

        Intent intent = new Intent(this, SearchableActivity.class);
        startActivityForResult(intent, 0);
    }

    /**
     * Request code 3 routes the picked image to the text-fetching branch of onActivityResult.
     */
    public void gotogallery(MenuItem item) {
        Bundle params2 = new Bundle();
        params2.putString("select_content", "image_to_text");
        analytics.logEvent("image_to_text", params2);

        Intent pickPhoto = new Intent(Intent.ACTION_PICK);
        pickPhoto.setType("image/*");
        startActivityForResult(pickPhoto, 3);

    }

    /**
     * Back never finishes this activity directly. It shows a Yes/No/Rate Us dialog and sets the ad
     * listener again on every press. Yes goes through showAdOrGoHome, No only logs, and Rate Us
     * opens the store page for this package.
     */
    @Override
    public void onBackPressed() {
        Bundle params2 = new Bundle();
        params2.putString("event", "back_button");
        analytics.logEvent("onBackPressed", params2);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("Do you want to Exit?");
        builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle params = new Bundle();
                params.putString("event", "yes");
                analytics.logEvent("app_exit", params);

                // Yes either shows the ad, whose close or failure callback then calls goHome, or
                // goes home at once.
                MainActivity.this.showAdOrGoHome();
            }
        });
        builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle params = new Bundle();
                params.putString("event", "no");
                analytics.logEvent("app_exit", params);
            }
        });
        builder.setNeutralButton("Rate Us", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Bundle params = new Bundle();
                params.putString("event", "rate_us");
                analytics.logEvent("app_exit", params);

                // The store URL has this package name appended, the same way shareApp builds its
                // link.
                String url = MainActivity.this.getString(R.string.play_store_url) + MainActivity.this.getPackageName();

                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                MainActivity.this.startActivity(intent);
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
        // Track interstitial ad events
        interstitialAd.b(new c.b.b.b.a.a_2() {
            @Override
            public void a() {
                // Code to be executed when the interstitial ad is closed.
                Bundle params2 = new Bundle();
                params2.putString("admob", "ad_closed");
                analytics.logEvent("onAdClosed", params2);
                // Closing the ad completes the exit that Yes started.
                goHome();
            }

            @Override
            public void b(int errorCode) {
                // Code to be executed when an ad request fails.
                Bundle params2 = new Bundle();
                params2.putString("admob", "onAdFailedToLoad");
                analytics.logEvent("ad_failed", params2);
                // A failed ad also goes home, so the exit still completes without an ad.
                goHome();
            }

            @Override
            public void d() {
                // Code to be executed when the user has left the app.
                Bundle params2 = new Bundle();
                params2.putString("admob", "onAdLeftApplication");
                analytics.logEvent("onAdLeftApplication", params2);
            }

            @Override
            public void f() {
                // Code to be executed when an ad opens an overlay that
                // covers the screen.
                Bundle params2 = new Bundle();
                params2.putString("admob", "onAdOpened");
                analytics.logEvent("onAdOpened", params2);
            }

            @Override
            public void i() {
                // Code to be executed when the ad is clicked.
                Bundle parameters = new Bundle();
                parameters.putString("admob", "add_clicked");
                analytics.logEvent("onAdClicked", parameters);
            }

            @Override
            public void e() {
            }
        });

    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true shows the inflated menu.
        getMenuInflater().inflate(R.menu.default_menu, menu);
        return true;
    }

    /**
     * Readiness is read as interstitialAd.a.e.i3(), and a null e counts as not loaded. When it is
     * loaded, e() is called and goHome is left to the listener set in onBackPressed. Otherwise the
     * user goes home straight away.
     */
    private void showAdOrGoHome() {
        Bundle bundle = new Bundle();
        // Ask the ad service whether the interstitial is ready
        boolean loaded = false;
        u40 adManager = interstitialAd.a;
        try {
            j30 adService = adManager.e;
            if (adService != null) {
                loaded = adService.i3();
            }
        } catch (RemoteException e) {
            // The RemoteException is logged with this message, loaded stays false, and the user
            // goes home.
            c.b.b.b.c.a_2.h3("#008 Must be called on the main UI thread.", e);
        }
        if (loaded) {
            bundle.putString("EVENT", "AD_LOADED");
            analytics.logEvent("APP_SHOWING", bundle);
            interstitialAd.e();
        } else {
            bundle.putString("EVENT", "AD_NOT_LOADED");
            analytics.logEvent("APP_EXIT", bundle);
            goHome();
        }
    }

    /**
     * Starts a fresh scan session. ScanActivity is opened with request code 2 and a scene
     * transition, and its result comes back to onActivityResult.
     */
    public void openCamera(View view) {
        Bundle bundle = new Bundle();
        bundle.putString("select_content", "OPEN_CAMERA");
        analytics.logEvent("SCAN", bundle);

        // The list and both folders are cleared first so that pages left from an unfinished
        // earlier session do not show up in MultiPageActivity's grid.
        scannedUris.clear();
        String imageStagingLocation = getApplicationContext().getString(R.string.base_staging_path);//staging location
        String imageScanTempLocation = getApplicationContext().getString(R.string.base_scantmp_path);//Temprory scan location
        ScanFileUtils.clearDirectory(imageStagingLocation, externalDir);
        ScanFileUtils.clearDirectory(imageScanTempLocation, externalDir);


        Intent intent = new Intent(this, ScanActivity.class);
        intent.putExtra("selectContent", 4);
        startActivityForResult(intent, 2, ActivityOptions.makeSceneTransitionAnimation(this).toBundle());

    }

    /**
     * Brings up the home screen with ACTION_MAIN and CATEGORY_HOME. This activity is sent to the
     * back but not finished.
     */
    public void goHome() {
        Intent homeIntent = new Intent(Intent.ACTION_MAIN);
        homeIntent.addCategory(Intent.CATEGORY_HOME);
        startActivity(homeIntent);

    }


}
