/*
 * Robolectric tests of the static response cache, run on the plain platform Application. Before
 * each test the cache is pointed at a directory under the cache dir with a database helper; the
 * test then checks that a key keeps only its latest data, that clearing one key leaves others
 * alone, and that expired data reads as null.
 */
package com.m1248.android.partner.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import com.m1248.android.partner.content.DBHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CacheManagerTest {

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        File dir = new File(context.getCacheDir(), "responses");
        CacheManager.initCacheDir(dir.getAbsolutePath(), context, new DBHelper(context, 1, "cache_db", null, null));
    }

    @Test
    public void keepsTheLatestDataOfAKeyUntilItExpiresOrIsCleared() {
        CacheManager.setCache("list", "{\"a\":1}".getBytes(), 60000, 1);
        CacheManager.setCache("list", "{\"a\":2}".getBytes(), 60000, 1);
        CacheManager.setCache("other", "x".getBytes(), 60000, 2);
        assertEquals("{\"a\":2}", CacheManager.getCacheData("list"));

        CacheManager.clearCache("list");
        assertNull(CacheManager.getCacheData("list"));
        assertEquals("x", CacheManager.getCacheData("other"));

        // A negative lifetime expires the entry at once, so reading it gives null.
        CacheManager.setCache("old", "y".getBytes(), -1, 1);
        assertNull(CacheManager.getCacheData("old"));
    }
}
