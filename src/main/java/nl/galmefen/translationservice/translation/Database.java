/*
 * Stores cultures and translations in a local SQLite database through ORMLite, in a file named
 * translation.sqlite under the app's files directory. Each public method gets a DAO from the open
 * helper on every call and catches SQLException itself, logging it and returning null, an empty
 * list or nothing, so callers never see SQL errors. The timestamp queries sort descending and take
 * the first row, giving the newest stored timestamp or null for an empty table. A version change
 * drops and recreates both tables, which discards all stored rows.
 */
package nl.galmefen.translationservice.translation;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.google.common.base.Preconditions;
import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import nl.galmefen.helper.LogHelper;
import nl.galmefen.model.Culture;
import nl.galmefen.model.Translation;

public class Database {

    private static class AppSqliteOpenHelper extends OrmLiteSqliteOpenHelper {

        private static final String DATABASE_NAME = "translation.sqlite";
        /**
         * Raising this makes onUpgrade drop every table, so all cached cultures and translations
         * are lost.
         */
        private static final int DATABASE_VERSION = 1;
        private static final Class<?>[] TABLES =
                new Class[] { Culture.class, Translation.class };

        public AppSqliteOpenHelper(Context context) {
            // Passes an absolute path under getFilesDir() as the database name, so the file lives
            // in the files directory rather than the default database directory.
            super(context, getDatabasePath(context), null,
                    DATABASE_VERSION);
        }

        private void createTables(ConnectionSource cs) {
            try {
                // Tables are created in the order Culture then Translation; an exception on the
                // first stops the loop, so the second is not created.
                for (Class<?> clazz : TABLES) {
                    TableUtils.createTable(cs, clazz);
                }
            } catch (SQLException e) {
                LogHelper.e(getClass(), "Got error during creating tables.", e);
            }
        }

        private void deleteTables(ConnectionSource cs) {
            try {
                for (Class<?> clazz : TABLES) {
                    // The ignoreErrors flag true keeps a missing table from throwing, so dropping
                    // works on a partly created schema.
                    TableUtils.dropTable(cs, clazz, true);
                }
            } catch (SQLException e) {
                LogHelper.e(getClass(), "Got exception during deleting tables.", e);
            }
        }

        @Override
        public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
            createTables(connectionSource);
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion,
                              int newVersion) {
            LogHelper.i(getClass(), "Upgrading database from " + oldVersion + " to " + newVersion);
            // Drop before create so the new schema starts from empty tables.
            deleteTables(connectionSource);
            createTables(connectionSource);
        }

        static private String getDatabasePath(Context appContext) {
            return appContext.getFilesDir() + "/" + DATABASE_NAME;
        }

    }

    private AppSqliteOpenHelper mOpenHelper;
    private Context mContext;


    public Database(Context context) {
        mOpenHelper = new AppSqliteOpenHelper(context);
        mContext = context.getApplicationContext();
    }

    private String getDatabasePath() {
        return mContext.getFilesDir() + "/" + AppSqliteOpenHelper.DATABASE_NAME;
    }

    public void saveCulture(Culture culture) {
        Dao<Culture, String> cultureDao = null;
        try {
            cultureDao = mOpenHelper.getDao(Culture.class);
            // createOrUpdate inserts a new row or updates the one with the same id, so saving the
            // same culture twice leaves one row.
            cultureDao.createOrUpdate(culture);
        } catch (SQLException e) {
            logSqlException("Got error during save culture.", e);
        }
    }

    @Nullable
    public Date getLastTranslationsTimestamp() {
        try {
            Dao<Translation, String> translationDao = mOpenHelper.getDao(Translation.class);
            QueryBuilder<Translation, String> qb = translationDao.queryBuilder();
            // Sorting descending by timestamp makes the first row the newest translation.
            qb.orderBy(Translation.FIELD_TIMESTAMP, false);
            Translation newestTranslation = qb.queryForFirst();
            // An empty table yields null, the same value returned on an SQL error.
            return newestTranslation != null ? newestTranslation.getTimestamp() : null;
        } catch (SQLException e) {
            logSqlException("Got error during get oldest timestamp.", e);
        }
        return null;
    }

    @Nullable
    public Date getLastCulturesTimestamp() {
        try {
            Dao<Culture, String> cultureDao = mOpenHelper.getDao(Culture.class);
            QueryBuilder<Culture, String> qb = cultureDao.queryBuilder();
            // The column is named by a string literal here, unlike the Translation query which
            // uses a field constant.
            qb.orderBy("Timestamp", false);
            Culture newestCulture = qb.queryForFirst();
            return newestCulture != null ? newestCulture.getTimestamp() : null;
        } catch (SQLException e) {
            logSqlException("Got error during get oldest timestamp.", e);
        }
        return null;
    }

    public void saveTranslation(Translation translation) {
        try {
            Dao<Translation, String> translationDao = mOpenHelper.getDao(Translation.class);
            translationDao.createOrUpdate(translation);
        } catch (SQLException e) {
            logSqlException("Got error during save translation.", e);
        }
    }

    @NonNull
    public List<Translation> getTranslations(@NonNull Culture aCulture) {
        try {
            // The NullPointerException from checkNotNull is not an SQLException, so it escapes
            // this method.
            Preconditions.checkNotNull(aCulture);
            Dao<Translation, String> translationDao = mOpenHelper.getDao(Translation.class);
            QueryBuilder<Translation, String> qb = translationDao.queryBuilder();
            // Filters on the culture column by the culture's id, so only that culture's rows are
            // returned.
            qb.where().eq(Translation.FIELD_CULTURE, aCulture.getId());
            return qb.query();
        } catch (SQLException e) {
            e.printStackTrace();
            // This method prints the stack trace instead of using logSqlException, and returns an
            // empty list so callers can iterate without a null check.
            return Collections.emptyList();
        }
    }

    @NonNull
    public List<Culture> getCultures() {
        try {
            Dao<Culture, String> cultureDao = mOpenHelper.getDao(Culture.class);
            return cultureDao.queryForAll();
        } catch (SQLException e) {
            logSqlException("Got error during getting cultures.", e);
        }
        return Collections.emptyList();
    }

    private void logSqlException(String message, SQLException e) {
        LogHelper.e(getClass(), message, e);
    }

    @Nullable
    public Culture getCulture(String cultureId) {
        try {
            Dao<Culture, String> cultureDao = mOpenHelper.getDao(Culture.class);
            // queryForId returns null when no row has that id, so null means either not found or
            // an SQL error.
            return cultureDao.queryForId(cultureId);
        } catch (SQLException e) {
            logSqlException("Got error during get culture by id:  " + cultureId, e);
        }
        return null;
    }

}
