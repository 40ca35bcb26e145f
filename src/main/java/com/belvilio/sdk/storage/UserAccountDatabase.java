/*
 * Stores accounts, with a password and a time string, in the "users" table through an
 * SQLiteDatabase opened by DatabaseHelper. getInstance builds a new object on each call, and that
 * object opens a writable database. Every public method runs one statement or query, then closes
 * both the database and the helper, setting them to null. An instance therefore serves exactly one
 * call, and callers fetch a new one through getInstance for each operation.
 */
package com.belvilio.sdk.storage;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UserAccountDatabase {
    private static final String TABLE_USERS = "users";



    private static final String COLUMN_ACCOUNT = "account";
    private static final String COLUMN_PWD = "pwd";
    private static final String COLUMN_TIME = "time";

    private DatabaseHelper dbHelper;

    private SQLiteDatabase database;

    /**
     * Both null checks always pass on a freshly built object, so each construction opens its own
     * helper and database.
     */
    private UserAccountDatabase(Context context) {
        if (dbHelper == null)
            dbHelper = new DatabaseHelper(context);
        if (database == null)
            database = dbHelper.getWritableDatabase();
    }


    public static UserAccountDatabase getInstance(Context context) {
        return new UserAccountDatabase(context);
    }

    private void closeDatabase() {
        if (database != null) {
            database.close();
            database = null;
        }

        if (dbHelper != null) {
            dbHelper.close();
            dbHelper = null;
        }

    }

    /**
     * Returns the new row id from insert, which is -1 when the insert fails. Duplicate accounts
     * are not checked here.
     */
    public long insertUser(String account, String pwd, String time) {
        ContentValues cv = new ContentValues();
        cv.put(COLUMN_ACCOUNT, account);
        cv.put(COLUMN_PWD, pwd);
        cv.put(COLUMN_TIME, time);
        long idx = database.insert(TABLE_USERS, null, cv);
        closeDatabase();
        return idx;
    }

    /**
     * Matches rows by account and rewrites all three columns. It returns true when at least one
     * row changed; when no row matches it returns false and inserts nothing.
     */
    public boolean updateUser(String account, String pwd, String time) {
        ContentValues values = new ContentValues();
        values.put(COLUMN_ACCOUNT, account);
        values.put(COLUMN_PWD, pwd);
        values.put(COLUMN_TIME, time);
        boolean result = database.update(TABLE_USERS, values, COLUMN_ACCOUNT
                + " = ? ", new String[]{account}) > 0;
        closeDatabase();
        return result;
    }

    /**
     * Returns the number of rows deleted, which is 0 when the account is absent.
     */
    public int deleteUser(String account) {
        int count = database.delete(TABLE_USERS, " " + COLUMN_ACCOUNT + " = ?", new String[]{account});
        closeDatabase();
        return count;
    }


    /**
     * Rows come back sorted by the time column, newest first as the column's values compare. Only
     * the account, read from column index 1, goes into each map under the key "account". The loop
     * also stops at the first row whose account is null, so later rows are left out.
     */
    public List<Map<String, String>> getAllUsers() {
        List<Map<String, String>> list = new ArrayList<Map<String, String>>();
        Cursor cursor = database.query(TABLE_USERS, null, null, null, null, null, COLUMN_TIME + " DESC");
        cursor.moveToFirst();
        while (!cursor.isAfterLast() && (cursor.getString(1) != null)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(COLUMN_ACCOUNT, cursor.getString(1));
            list.add(map);
            cursor.moveToNext();
        }
        cursor.close();
        closeDatabase();
        return list;
    }

    public String getPwd(String account) {
        Cursor cursor = database.query(TABLE_USERS, null, " " + COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);
        // Reads the password from column index 2, relying on the table's column order. Returns ""
        // when no row matches, and the first row when several share the account.
        String pwd = cursor.moveToFirst() ? cursor.getString(2) : "";
        cursor.close();
        closeDatabase();
        return pwd;
    }

    public String getTime(String account) {
        Cursor cursor = database.query(TABLE_USERS, null, " " + COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);
        // Same lookup as getPwd, but it reads column index 3 and returns "" when no row matches.
        String time = cursor.moveToFirst() ? cursor.getString(3) : "";
        cursor.close();
        closeDatabase();
        return time;
    }

    /**
     * 判断账号是否存在
     *
     * @return true if account exists
     */
    public boolean userExists(String account) {
        Cursor cursor = database.query(TABLE_USERS, null, " " + COLUMN_ACCOUNT + " = ? ", new String[]{account}, null, null, null);
        // A fresh cursor sits before its first row, and isAfterLast is true only when the query
        // returned no rows. For example, zero matches gives false and one match gives true.
        boolean result = !cursor.isAfterLast();
        cursor.close();
        closeDatabase();
        return result;
    }

}
