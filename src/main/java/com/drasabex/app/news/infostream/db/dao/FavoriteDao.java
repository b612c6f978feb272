/*
 * Maps Favorite objects to rows of FAVORITE and back for greenDAO. One column order is shared by
 * Properties, createTable, the values array that bindValues binds and the cursor offsets that
 * readEntity reads. An insert leaves _id unbound when the id is null and writes the new row id
 * back into the entity. Reordering or adding a column must change all four places together.
 */
package com.drasabex.app.news.infostream.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

import favorite.Favorite;

/** DAO for table "FAVORITE", in the shape greenDAO generates. */
public class FavoriteDao extends AbstractDao<Favorite, Long> {

    public static final String TABLENAME = "FAVORITE";

    /** Properties of entity Favorite. */
    public static class Properties {
        /**
         * Each property's ordinal is its column index: Id is 0 and AuthorName is 10, matching
         * readEntity's offsets and the values array.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Type = new Property(1, String.class, "type", false, "TYPE");
        public final static Property Title = new Property(2, String.class, "title", false, "TITLE");
        /**
         * Column names are quoted in the SQL because DESC is an SQL keyword.
         */
        public final static Property Desc = new Property(3, String.class, "desc", false, "DESC");
        public final static Property Url = new Property(4, String.class, "url", false, "URL");
        public final static Property ImagsJson = new Property(5, String.class, "imagsJson", false, "IMAGS_JSON");
        public final static Property UpdateTime = new Property(6, String.class, "updateTime", false, "UPDATE_TIME");
        public final static Property Duration = new Property(7, int.class, "duration", false, "DURATION");
        public final static Property PlayCounts = new Property(8, int.class, "playCounts", false, "PLAY_COUNTS");
        public final static Property AuthorAvatar = new Property(9, String.class, "authorAvatar", false, "AUTHOR_AVATAR");
        public final static Property AuthorName = new Property(10, String.class, "authorName", false, "AUTHOR_NAME");
    }

    public FavoriteDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true, creating a table that already exists is a no-op instead of an
        // error.
        String constraint = ifNotExists ? "IF NOT EXISTS " : "";
        db.execSQL("CREATE TABLE " + constraint + "\"FAVORITE\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," +
                "\"TYPE\" TEXT," +
                "\"TITLE\" TEXT," +
                "\"DESC\" TEXT," +
                "\"URL\" TEXT," +
                "\"IMAGS_JSON\" TEXT," +
                "\"UPDATE_TIME\" TEXT," +
                "\"DURATION\" INTEGER NOT NULL ," +
                "\"PLAY_COUNTS\" INTEGER NOT NULL ," +
                "\"AUTHOR_AVATAR\" TEXT," +
                "\"AUTHOR_NAME\" TEXT);");
    }

    public static void dropTable(Database db, boolean ifExists) {
        db.execSQL("DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"FAVORITE\"");
    }

    @Override
    protected final void bindValues(DatabaseStatement stmt, Favorite entity) {
        // Statements are reused, so earlier bindings are cleared first; any column left unbound is
        // then NULL.
        stmt.clearBindings();
        Object[] values = values(entity);
        // SQL parameters are 1-based, so value i goes to index i + 1: the title, at array index 2,
        // binds to ?3.
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            // Strings bind as text, and Long and Integer values as longs; a null is skipped, so a
            // null id lets AUTOINCREMENT choose the key.
            if (v instanceof String) stmt.bindString(i + 1, (String) v);
            else if (v != null) stmt.bindLong(i + 1, ((Number) v).longValue());
        }
    }

    @Override
    protected final void bindValues(SQLiteStatement stmt, Favorite entity) {
        // Same binding as the DatabaseStatement overload, for greenDAO's SQLiteStatement path.
        stmt.clearBindings();
        Object[] values = values(entity);
        for (int i = 0; i < values.length; i++) {
            Object v = values[i];
            if (v instanceof String) stmt.bindString(i + 1, (String) v);
            else if (v != null) stmt.bindLong(i + 1, ((Number) v).longValue());
        }
    }

    /**
     * The order here must match Properties, from id first to authorName last; duration and
     * playCounts arrive boxed as Integer.
     */
    private static Object[] values(Favorite e) {
        return new Object[]{e.getId(), e.getType(), e.getTitle(), e.getDesc(), e.getUrl(), e.getImagsJson(),
                e.getUpdateTime(), e.getDuration(), e.getPlayCounts(), e.getAuthorAvatar(), e.getAuthorName()};
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // A NULL _id reads as null rather than 0.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public Favorite readEntity(Cursor cursor, int offset) {
        Favorite entity = new Favorite();
        // Delegates so that a fresh entity and a reused one are filled by the same code.
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, Favorite entity, int offset) {
        // offset is where this entity's columns start in the cursor, so column k is read at offset
        // + k.
        entity.setId(cursor.isNull(offset) ? null : cursor.getLong(offset));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setTitle(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setDesc(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setUrl(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setImagsJson(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setUpdateTime(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // DURATION and PLAY_COUNTS are NOT NULL ints, so they are read without a null check.
        entity.setDuration(cursor.getInt(offset + 7));
        entity.setPlayCounts(cursor.getInt(offset + 8));
        entity.setAuthorAvatar(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAuthorName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
    }

    @Override
    protected final Long updateKeyAfterInsert(Favorite entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY, which SQLite makes an alias of the rowid, so the insert's
        // rowId is the new key.
        entity.setId(rowId);
        return rowId;
    }

    @Override
    public Long getKey(Favorite entity) {
        return entity != null ? entity.getId() : null;
    }

    @Override
    public boolean hasKey(Favorite entity) {
        // A null id means the entity has not been inserted yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
}
