// Stand-in for ActiveAndroid (not served by any registry): a small ORM over Android's SQLite with only the
// members this app calls. initialize opens the database and creates a table per registered model.
package com.activeandroid;

import android.database.sqlite.SQLiteDatabase;

public final class ActiveAndroid {
    public static final String DATABASE_NAME = "Application.db";
    private static SQLiteDatabase database;

    private ActiveAndroid() {
    }

    public static void initialize(Configuration configuration) {
        database = configuration.context.openOrCreateDatabase(DATABASE_NAME, 0, null);
        for (Class<? extends Model> modelClass : configuration.modelClasses) {
            StringBuilder sql = new StringBuilder("CREATE TABLE IF NOT EXISTS " + Model.tableName(modelClass)
                    + " (Id INTEGER PRIMARY KEY AUTOINCREMENT");
            for (java.lang.reflect.Field field : Model.columns(modelClass)) {
                sql.append(", ").append(Model.columnName(field)).append(" TEXT");
            }
            database.execSQL(sql.append(")").toString());
        }
    }

    public static SQLiteDatabase getDatabase() {
        return database;
    }

    public static void beginTransaction() {
        database.beginTransaction();
    }

    public static void setTransactionSuccessful() {
        database.setTransactionSuccessful();
    }

    public static void endTransaction() {
        database.endTransaction();
    }
}
