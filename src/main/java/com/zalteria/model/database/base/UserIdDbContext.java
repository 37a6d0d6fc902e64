/*
 * Wraps an Android Context so that databases opened through it live in a per-user folder under the
 * app's files directory, named by MD5.MD5Encode of the user id. getDatabasePath builds that folder
 * and returns one of three files: an existing file, a renamed legacy file or a newly created empty
 * one. Both openOrCreateDatabase overloads open whatever file it returns.
 */
package com.zalteria.model.database.base;

import android.content.Context;
import android.content.ContextWrapper;
import android.database.DatabaseErrorHandler;
import android.database.sqlite.SQLiteDatabase;

import com.zalteria.common.encryption.MD5;

import java.io.File;
import java.io.IOException;

/**
 * 基于用户id的数据库目录
 */
public class UserIdDbContext extends ContextWrapper {
    /**
     * Read only in getDatabasePath, so the same database name maps to a different folder for each
     * id.
     */
    private String userid;

    public UserIdDbContext(Context base, String userid) {
        super(base);
        this.userid = userid;
    }

    @Override
    public File getDatabasePath(String name) {
        // Example: userid u1 and name a.db give filesDir/MD5Encode(u1)/a.db. The folder is created
        // first so the file can be made inside it.
        String dirPath = super.getApplicationContext().getFilesDir().getAbsolutePath() + "/" + MD5.MD5Encode(userid);
        String dbPath = dirPath + "/" + name;
        File dbDir = new File(dirPath);
        if (!dbDir.exists()) {
            dbDir.mkdirs();
        }
        File dbFile = new File(dbPath);

        boolean isFileCreateSuccess = false;
        if (!dbFile.exists()) {//db文件不存在
            try {
                File legacyDB = new File(dirPath + "/" + "zalteria_db");
                // An older file named zalteria_db in the same folder is renamed to whichever
                // database name is requested first, so its data is kept.
                if (legacyDB.exists()) {//旧的db存在，需要重命名
                    isFileCreateSuccess = legacyDB.renameTo(new File(dirPath, name));
                    if (isFileCreateSuccess) {
                        dbFile = new File(dbPath);
                    }
                } else {//旧的db不存在，直接创建新文件
                    isFileCreateSuccess = dbFile.createNewFile();
                }

            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {//如果文件创建过，直接返回成功
            isFileCreateSuccess = true;
        }
        // This is false when the rename or createNewFile fails or throws, and then null is
        // returned.
        if (isFileCreateSuccess) {
            return dbFile;
        } else {
            return null;
        }
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory, DatabaseErrorHandler errorHandler) {
        // mode, factory and errorHandler are not used; the file comes from getDatabasePath and is
        // opened with no cursor factory.
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

    @Override
    public SQLiteDatabase openOrCreateDatabase(String name, int mode,
                                               SQLiteDatabase.CursorFactory factory) {
        return SQLiteDatabase.openOrCreateDatabase(getDatabasePath(name), null);
    }

}
