// Stand-in for Hawk's builder (com.orhanobut.hawk): the settings are accepted; storage is always
// the app's SharedPreferences and nothing is encrypted.
package com.orhanobut.hawk;

import android.content.Context;

public class HawkBuilder {

    public enum EncryptionMethod {
        HIGHEST
    }

    /**
     * The kind of storage the caller asks for; it is accepted and not used.
     */
    public static class Storage {
    }

    private final Context mContext;

    HawkBuilder(Context context) {
        mContext = context;
    }

    public static Storage newSqliteStorage(Context context) {
        return new Storage();
    }

    public HawkBuilder setPassword(String password) {
        return this;
    }

    public HawkBuilder setEncryptionMethod(EncryptionMethod method) {
        return this;
    }

    public HawkBuilder setStorage(Storage storage) {
        return this;
    }

    public HawkBuilder setLogLevel(LogLevel logLevel) {
        return this;
    }

    public void build() {
        Hawk.open(mContext);
    }
}
