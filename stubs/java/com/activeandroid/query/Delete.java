// Stand-in for ActiveAndroid (not served by any registry): new Delete().from(C.class).execute() empties C's table.
package com.activeandroid.query;

import com.activeandroid.ActiveAndroid;
import com.activeandroid.Model;

public class Delete {

    public From from(Class<? extends Model> modelClass) {
        return new From(modelClass);
    }

    public static class From {
        private final Class<? extends Model> modelClass;

        From(Class<? extends Model> modelClass) {
            this.modelClass = modelClass;
        }

        public void execute() {
            ActiveAndroid.getDatabase().delete(Model.tableName(modelClass), null, null);
        }
    }
}
