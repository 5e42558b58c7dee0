/*
 * Sets up app-wide services when the process starts and keeps the signed-in session in static
 * helpers. onCreate builds the Dagger component, starts Fresco, and opens an encrypted Hawk store
 * on SQLite. It then sets up the cache database and registers the callback that UpdateAgent uses
 * to check for updates. The static helpers read and write the token, user, partner, last account,
 * apply status, tip flag and close-order reasons through Hawk, so they depend on onCreate having
 * run first. The current user is also held in a static field. signOut clears the session and then
 * broadcasts; signOutByServer adds the sign-in screen when a token was held.
 */
package com.m1248.android.partner;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.m1248.android.partner.activity.SignInActivity;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetCheckUpdateResultResponse;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.cache.CacheManager;
import com.m1248.android.partner.content.DBHelper;
import com.m1248.android.partner.dagger.AppComponent;
import com.m1248.android.partner.dagger.AppModule;
import com.m1248.android.partner.dagger.DaggerAppComponent;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.update.UpdateAgent;
import com.m1248.android.partner.update.UpdateRequestCallback;
import com.m1248.android.partner.update.UpdateResponse;
import com.orhanobut.hawk.Hawk;
import com.orhanobut.hawk.HawkBuilder;
import com.orhanobut.hawk.LogLevel;
import com.midatia.common.api.RetrofitUtils;
import com.midatia.common.base.BaseLceActivity;
import com.midatia.common.kit.app.BaseApplication;
import com.midatia.common.kit.utils.TDevice;
import com.midatia.common.kit.utils.TLog;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Response;

public class Application extends BaseApplication {

    private static final String TAG = "PartnerApp";

    private static final String KEY_ACCESS_TOKEN = "key_token";
    private static final String KEY_LAST_ACCOUNT = "key_last_user";
    private static final String KEY_ORDER_REASONS = "KEY_ORDER_REASONS";

    private static final String KEY_APPLY_STATUS = "key_apply_status";

    private static final String KEY_TIP_ARMY = "KEY_TIP_ARMY_";

    private static final String KEY_USER_INFO = "key_user";
    private static final String KEY_USER_PARTNER = "key_partner";

    private AppComponent mAppComponent;

    /**
     * Casts the base class's context() to this class, so it throws ClassCastException unless that
     * context is this Application.
     */
    public static Application instance() {
        return (Application)context();
    }

    public static Application instance(Context context) {
        return (Application)context.getApplicationContext();
    }

    @Override
    public void onCreate() {

        super.onCreate();

        // Built once per process; getAppComponent returns this same instance and gives null before
        // onCreate has run.
        mAppComponent = DaggerAppComponent.builder()
                .appModule(new AppModule(this))
                .build();

        Fresco.initialize(getApplicationContext());

        // Every static getter and setter below goes through this store, so none of them may run
        // before this init.
        Hawk.init(getApplicationContext())
                .setPassword("YOUR_HAWK_PASSWORD")
                .setEncryptionMethod(HawkBuilder.EncryptionMethod.HIGHEST)
                .setStorage(HawkBuilder.newSqliteStorage(getApplicationContext()))
                .setLogLevel(LogLevel.FULL)
                .build();
        // The cache uses a database named cache_db at version 1, under Constants.CACHE_DIR.
        CacheManager.initCacheDir(Constants.CACHE_DIR, getApplicationContext(), new DBHelper(getApplicationContext(), 1, "cache_db", null, null));

        // UpdateAgent calls this callback to fetch update info. Retrofit's call.execute() blocks,
        // so the callback must run off the main thread.
        UpdateAgent.setUpdateRequestCallback(new UpdateRequestCallback() {

            @Override
            public UpdateResponse requestUpdateInfo() {
                // Each check builds a new ApiService from Constants' URL and common headers.
                ApiService apiService = RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
                Call<GetCheckUpdateResultResponse> call = apiService.checkUpdate(getPackageName(), TDevice.getVersionCode(), 10, getChannelName(getApplicationContext()));
                try {
                    TLog.log(TAG, "check update .");
                    Response<GetCheckUpdateResultResponse> resp = call.execute();
                    // There are three outcomes. A successful reply with data is converted by
                    // toUR(). A successful reply with no body or no data gives an empty
                    // UpdateResponse. An HTTP failure or IOException gives null, so callers can
                    // tell "nothing to report" from "request failed".
                    if (resp != null && resp.isSuccessful()) {
                        GetCheckUpdateResultResponse body = resp.body();
                        if (body == null || body.getData() == null) {
                            return new UpdateResponse();
                        }
                        TLog.log(TAG, "check update success.");
                        return body.getData().toUR();
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
        TLog.DEBUG = false;
    }

    /**
     * Reads UMENG_CHANNEL from the manifest meta-data. It falls back to "unknown" only when the
     * package lookup throws NameNotFoundException.
     */
    public static String getChannelName(Context ctx) {
        String channel = "unknown";
        try {
            PackageManager pm = ctx.getPackageManager();
            ApplicationInfo appInfo = pm.getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            channel = appInfo.metaData.getString("UMENG_CHANNEL");
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channel;
    }


    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    /**
     * In-memory copy of the signed-in user. setCurrentUser sets it, and getCurrentUser loads it
     * lazily from Hawk when it is null.
     */
    private static User mCurrentUser;

    /**
     * Returns 0 when no user is signed in; that 0 then also goes into the tip-flag key.
     */
    public static long getUID() {
        User u = getCurrentUser();
        return u != null ? u.getId() : 0 ;
    }

    public static void setAccessToken(String token) {
        Hawk.put(KEY_ACCESS_TOKEN, token);
    }

    public static String getAccessToken() {
        // The "" default makes hasAccessToken treat a missing token the same as an empty one.
        return Hawk.get(KEY_ACCESS_TOKEN, "");
    }

    public static boolean hasAccessToken() {
        return !TextUtils.isEmpty(getAccessToken());
    }

    /**
     * A non-null user also saves its mobile as the last account. signOut passes null here, which
     * leaves that account in place for the next sign-in.
     */
    public static void setCurrentUser(User user) {

        mCurrentUser = user;

        if (user != null) {
            setLastSignInAccount(user.getMobile());
            Hawk.put(KEY_USER_INFO, new Gson().toJson(user));
        } else {
            Hawk.put(KEY_USER_INFO, null);
        }
    }

    public static User getCurrentUser() {
        // Storage is read only while the field is null, so after a sign-out every call reads Hawk
        // again until a user is set.
        if (mCurrentUser == null) {
            String json = Hawk.get(KEY_USER_INFO, "");
            if (!TextUtils.isEmpty(json)) {
                mCurrentUser = new Gson().fromJson(json, User.class);
            }
        }
        return mCurrentUser;
    }

    public static String getLastSignInAccount() {
        return Hawk.get(KEY_LAST_ACCOUNT, null);
    }

    public static void setLastSignInAccount(String flag) {
        Hawk.put(KEY_LAST_ACCOUNT, flag);
    }

    /**
     * The partner is not cached: each call parses the stored JSON into a new object, or returns
     * null when nothing is stored.
     */
    public static Partner getPartner() {
        String json = Hawk.get(KEY_USER_PARTNER, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, Partner.class);
        }
        return null;
    }

    public static void setPartner(Partner user) {
        if (user != null) {
            Hawk.put(KEY_USER_PARTNER, new Gson().toJson(user));
        } else {
            Hawk.put(KEY_USER_PARTNER, null);
        }
    }

    /**
     * The session is cleared before the broadcasts, so receivers already see a signed-out state.
     */
    public static void signOut() {
        Application.setAccessToken(null);
        Application.setCurrentUser(null);
        Application.setPartner(null);
        //send sign out broadcast
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent("com.m1248.android.partner.logout"));
        // closes the open screens whose isNeedSignIn() is true
        context().sendBroadcast(new Intent(BaseLceActivity.INTENT_ACTION_SIGNOUT).setPackage(context().getPackageName()));
    }

    /**
     * The server refused the session (error 401). If one was held, the account was signed in
     * elsewhere: sign-in opens with the warning and the last account filled in.
     */
    public static void signOutByServer() {
        // The token must be read before signOut clears it. Only a session that held a token leads
        // to the sign-in screen, which needs FLAG_ACTIVITY_NEW_TASK because it starts from the
        // application context.
        boolean kickedOff = hasAccessToken();
        signOut();
        if (kickedOff) {
            context().startActivity(new Intent(context(), SignInActivity.class)
                    .putExtra(SignInActivity.KEY_KICKOFF, true).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Sends only a local broadcast, unlike signOut, which also sends a package-scoped system
     * broadcast.
     */
    public static void signIn() {
        LocalBroadcastManager.getInstance(context()).sendBroadcast(new Intent("com.m1248.android.partner.intent_action_login"));
    }

    public static void setApplyStatus(int status) {
        Hawk.put(KEY_APPLY_STATUS, status);
    }

    public static int getApplyStatus() {
        // Returns 0 when no status has been stored.
        return (int)Hawk.get(KEY_APPLY_STATUS, 0);
    }

    public static void setApplyStatusWhenSignIn(Partner partner) {
        // an account that is already approved at sign-in gets the approved apply status
        if (partner != null && partner.getAccountStatus() == 10) {
            setApplyStatus(20);
        }
    }

    public static boolean hasTipArmy() {
        // The key joins the prefix, UID and version code; for example, UID 15 and version code 7
        // give "KEY_TIP_ARMY_157". The flag is therefore kept per user and starts again at false
        // for each new version code.
        return (boolean)Hawk.get(KEY_TIP_ARMY + getUID() + TDevice.getVersionCode(), false);
    }

    public static void setTipArmy(boolean flag) {
        Hawk.put(KEY_TIP_ARMY + getUID() + TDevice.getVersionCode(), flag);
    }

    public static void setCloseOrderReasons(Map<String, String> rs) {
        // The map is stored as JSON text and read back by getCloseOrderReasons.
        Hawk.put(KEY_ORDER_REASONS, new Gson().toJson(rs).toString());
    }
    public static Map<String, String> getCloseOrderReasons() {
        // The TypeToken keeps the generic Map<String, String> type for Gson. A new empty HashMap
        // is returned only when the stored string is empty.
        String json = Hawk.get(KEY_ORDER_REASONS, "[]");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, new TypeToken<Map<String, String>>(){}.getType());
        }
        return new HashMap<>();
    }

}
