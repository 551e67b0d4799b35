package com.solreren.workerhome.api;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.solreren.workerhome.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the local region database. On first use it creates the table REGION(id, name, parent_id)
 * and fills it from res/raw/region.csv, one "id,name,parent_id" row a line; provinces hang under
 * parent id "1", cities under their province and districts under their city.
 */
public class DbHelper extends SQLiteOpenHelper {
    private static final String DB_NAME = "region.db";
    private static final int DB_VERSION = 1;

    private final Context context;
    private SQLiteDatabase database;

    public DbHelper(Context context) {
        super(context.getApplicationContext(), DB_NAME, null, DB_VERSION);
        this.context = context.getApplicationContext();
    }

    public void open() {
        database = getWritableDatabase();
    }

    public SQLiteDatabase getDatabase() {
        return database;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS REGION (id TEXT PRIMARY KEY, name TEXT NOT NULL, parent_id TEXT NOT NULL)");
        try {
            BufferedReader reader = new BufferedReader(new InputStreamReader(
                    context.getResources().openRawResource(R.raw.region), "UTF-8"));
            try {
                String line;
                while ((line = reader.readLine()) != null) {
                    String[] row = line.trim().split(",");
                    if (row.length == 3) {
                        db.execSQL("INSERT OR IGNORE INTO REGION (id, name, parent_id) VALUES (?, ?, ?)", row);
                    }
                }
            } finally {
                reader.close();
            }
        } catch (IOException e) {
            throw new IllegalStateException("region data unreadable", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // There is one version only, so nothing is ever upgraded.
    }
}
