/*
 * Opens the database through greenDAO's helper; on a schema upgrade every saved favorite is
 * discarded.
 */
package com.drasabex.app.news.infostream.db;

import android.content.Context;

import com.drasabex.app.news.infostream.db.dao.DaoMaster;

import org.greenrobot.greendao.database.Database;

/** Opens favorite.db; an upgrade rebuilds the tables. */
public class MyOpenHelper extends DaoMaster.OpenHelper {
    public MyOpenHelper(Context context, String name) {
        super(context, name);
    }

    @Override
    public void onUpgrade(Database db, int oldVersion, int newVersion) {
        // IF EXISTS keeps a missing table from failing the upgrade before onCreate rebuilds it.
        DaoMaster.dropAllTables(db, true);
        onCreate(db);
    }
}
