/*
 * Sets up process-wide services as the app process starts: multidex class loading in
 * attachBaseContext, then, in onCreate, the file downloader, a crash handler for release builds,
 * the static application reference and the default Realm database. The static context field and
 * getAppContext return null until onCreate has run, so other code must not read them earlier.
 */
package cn.edu.pellazo.ai_teacher;

import android.content.Context;
import android.support.multidex.MultiDex;
import android.support.multidex.MultiDexApplication;

import cn.edu.pellazo.ai_teacher.entity.PareEntity;
import cn.edu.pellazo.ai_teacher.utils.Constants;
import cn.edu.pellazo.ai_teacher.utils.CrashHandler;

import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.connection.FileDownloadUrlConnection;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import java.util.List;
import java.util.Map;

public class AiTeacherApplication extends MultiDexApplication {
    public static Context context;
    private static AiTeacherApplication mApplication;

    public static Map<String, String> mMapMethod;
    public static Map<String, String> mMapLike;

    public static List<PareEntity> mPareList;


    @Override
    public void onCreate() {
        super.onCreate();

        context = this;

        // 下载器初始化
        FileDownloader.setupOnApplicationOnCreate(this)
                .connectionCreator(new FileDownloadUrlConnection.Creator(new FileDownloadUrlConnection.Configuration()
                        .connectTimeout(15_000) // set connection timeout.
                        .readTimeout(15_000) // set read timeout.
                ))
                .commit();


        // release 包中捕获未处理的异常
        if (BuildConfig.BUILD_TYPE.equals("release")) {
            // Installed only when BUILD_TYPE is exactly "release". Other build types keep the
            // platform's default handling of uncaught exceptions.
            CrashHandler catchHandler = CrashHandler.getInstance();
            catchHandler.init(getApplicationContext());
        }

        // Until this line runs, getAppContext returns null.
        init();

        initRealm();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // attachBaseContext runs before onCreate, so the secondary dex files are installed before
        // onCreate loads classes that may live in them.
        MultiDex.install(this);
    }

    private void init() {
        mApplication = this;
    }

    /**
     * Application对象
     *
     * @return
     */
    public static Context getAppContext() {
        // Returns the same object as the static context field, through mApplication. It is null
        // before onCreate reaches init.
        return mApplication;
    }

    /**
     * 初始化Realm
     */
    private void initRealm() {
        // 初始化
        Realm.init(this.getApplicationContext());
        // 配置
        RealmConfiguration configuration = new RealmConfiguration.Builder()
                .name("ai_teacher.realm")
                .schemaVersion(Constants.REALM_VERSION) //数据库版本
                .deleteRealmIfMigrationNeeded()
                .build();
        // With deleteRealmIfMigrationNeeded, a schema change deletes the local ai_teacher.realm
        // file and its data instead of migrating it. Constants.REALM_VERSION is the version stored
        // with that file.
        Realm.setDefaultConfiguration(configuration);
    }
}
