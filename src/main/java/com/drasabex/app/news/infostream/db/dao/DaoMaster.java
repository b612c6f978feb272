/*
 * Holds the schema version and the table list of the database, and hands out DaoSessions that
 * share its registered DAO configs, while OpenHelper creates the tables on a first open. A new
 * entity DAO must be added to createAllTables, dropAllTables and the constructor's registration
 * together.
 */
package com.drasabex.app.news.infostream.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/** Master of favorite.db (schema version 1): creates the tables and opens sessions. */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this makes the open helper call onUpgrade on existing databases, and MyOpenHelper
     * then rebuilds the tables empty.
     */
    public static final int SCHEMA_VERSION = 1;

    public static void createAllTables(Database db, boolean ifNotExists) {
        FavoriteDao.createTable(db, ifNotExists);
    }

    public static void dropAllTables(Database db, boolean ifExists) {
        FavoriteDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        registerDaoClass(FavoriteDao.class);
    }

    public DaoSession newSession() {
        // Session scope caches entities per session, so two loads of the same row return one
        // object.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /** Creates the schema when the database is first opened. */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            // false: a first open has no tables, so a plain CREATE is expected to succeed.
            createAllTables(db, false);
        }
    }
}
