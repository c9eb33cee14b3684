/*
 * Creates the database once per process with its Document table and hands out a single DAO built
 * on first request; both getters are synchronized, so threads racing on first use still get a
 * single instance.
 */
package com.solbevo.A1docscanner.persistance;

import android.content.Context;

import b.t.k;

import app.data.DocumentDao;
import app.data.DocumentDaoImpl;

/**
 * The app's database, holding the Document table; one instance for the whole app.
 */
public class DocumentDatabase extends k {

    private static DocumentDatabase instance;
    private DocumentDao documentDao;

    private DocumentDatabase(Context context) {
        super(context, "document_database",
                "CREATE TABLE IF NOT EXISTS `Document` (`documentId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `name` TEXT, `category` TEXT, `path` TEXT, `pageCount` INTEGER NOT NULL, `scanned` TEXT)");
    }

    public static synchronized DocumentDatabase getInstance(Context context) {
        if (instance == null) {
            // The application context is kept rather than the caller's, so the long-lived instance
            // holds no activity.
            instance = new DocumentDatabase(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized DocumentDao documentDao() {
        if (documentDao == null) {
            documentDao = new DocumentDaoImpl(this);
        }
        return documentDao;
    }
}
