// Stand-in for ActiveAndroid (not served by any registry): new Select().from(C.class).execute() reads every
// row of C's table in insertion order.
package com.activeandroid.query;

import android.database.Cursor;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

import java.util.ArrayList;
import java.util.List;

public class Select {

    public <T extends Model> From<T> from(Class<T> modelClass) {
        return new From<>(modelClass);
    }

    public static class From<T extends Model> {
        private final Class<T> modelClass;

        From(Class<T> modelClass) {
            this.modelClass = modelClass;
        }

        public List<T> execute() {
            List<T> rows = new ArrayList<>();
            // Rows are ordered by Id here; ActiveAndroid's execute adds no ORDER BY unless orderBy
            // is called.
            Cursor cursor = ActiveAndroid.getDatabase().query(Model.tableName(modelClass), null, null, null, null, null, "Id");
            try {
                while (cursor.moveToNext()) {
                    rows.add(Model.load(modelClass, cursor));
                }
            } finally {
                cursor.close();
            }
            return rows;
        }
    }
}
