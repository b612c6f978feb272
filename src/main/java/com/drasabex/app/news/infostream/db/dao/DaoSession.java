/*
 * Builds one FavoriteDao per session from the master's shared config and gives it its own identity
 * scope.
 */
package com.drasabex.app.news.infostream.db.dao;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

import java.util.Map;

import favorite.Favorite;

/** The DAOs of one favorite.db connection. */
public class DaoSession extends AbstractDaoSession {

    private final DaoConfig favoriteDaoConfig;
    private final FavoriteDao favoriteDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // The clone keeps this session's identity scope out of the map that the master and other
        // sessions share.
        favoriteDaoConfig = daoConfigMap.get(FavoriteDao.class).clone();
        favoriteDaoConfig.initIdentityScope(type);
        favoriteDao = new FavoriteDao(favoriteDaoConfig, this);
        // Registering by entity class lets the session's generic methods find FavoriteDao for
        // Favorite objects.
        registerDao(Favorite.class, favoriteDao);
    }

    public FavoriteDao getFavoriteDao() {
        return favoriteDao;
    }
}
