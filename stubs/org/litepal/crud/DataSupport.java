// Stand-in for LitePal's org.litepal.crud.DataSupport (LitePal is not served): one SQLite table per model
// class, made from its non-static fields; "id" is the INTEGER PRIMARY KEY AUTOINCREMENT column.
package org.litepal.crud;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import org.litepal.LitePal;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

public class DataSupport {

    private static List<Field> fields(Class<?> c) {
        List<Field> list = new ArrayList<>();
        for (Field f : c.getDeclaredFields()) {
            if (!Modifier.isStatic(f.getModifiers())) {
                f.setAccessible(true);
                list.add(f);
            }
        }
        return list;
    }

    // 按需建表
    private static SQLiteDatabase db(Class<?> c) {
        String sql = "";
        for (Field f : fields(c)) {
            Class<?> t = f.getType();
            sql += ", " + f.getName() + (f.getName().equals("id") ? " INTEGER PRIMARY KEY AUTOINCREMENT"
                    : t == String.class ? " TEXT" : t == float.class || t == double.class ? " REAL" : " INTEGER");
        }
        SQLiteDatabase db = LitePal.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + c.getSimpleName() + " (" + sql.substring(2) + ")");
        return db;
    }

    public static <T> List<T> findAll(Class<T> c) {
        List<T> list = new ArrayList<>();
        try (Cursor cursor = db(c).query(c.getSimpleName(), null, null, null, null, null, "id")) {
            while (cursor.moveToNext()) {
                T o = c.newInstance();
                for (Field f : fields(c)) {
                    int i = cursor.getColumnIndex(f.getName());
                    Class<?> t = f.getType();
                    f.set(o, t == String.class ? cursor.getString(i) : t == float.class ? (Object) cursor.getFloat(i)
                            : t == double.class ? (Object) cursor.getDouble(i) : t == int.class ? (Object) cursor.getInt(i) : cursor.getLong(i));
                }
                list.add(o);
            }
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
        return list;
    }

    public static int delete(Class<?> c, long id) {
        return db(c).delete(c.getSimpleName(), "id = ?", new String[]{"" + id});
    }

    // 新增一行，并把生成的 id 写回模型
    public boolean save() {
        try {
            long id = db(getClass()).insert(getClass().getSimpleName(), null, values());
            // A model without a declared id field fails here; LitePal gives every table an id
            // column without one.
            Field f = getClass().getDeclaredField("id");
            f.setAccessible(true);
            f.set(this, id);
            return id != -1;
        } catch (ReflectiveOperationException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Every field but id is written, nulls and zeros too, unlike LitePal's update, which leaves
     * fields holding default values untouched.
     */
    public int update(long id) {
        try {
            return db(getClass()).update(getClass().getSimpleName(), values(), "id = ?", new String[]{"" + id});
        } catch (IllegalAccessException e) {
            throw new RuntimeException(e);
        }
    }

    // 以文本传入，由列的类型（REAL/INTEGER）换算
    private ContentValues values() throws IllegalAccessException {
        ContentValues values = new ContentValues();
        for (Field f : fields(getClass())) {
            if (!f.getName().equals("id")) {
                values.put(f.getName(), f.get(this) == null ? null : f.get(this).toString());
            }
        }
        return values;
    }
}
