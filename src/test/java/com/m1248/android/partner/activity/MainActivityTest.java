package com.m1248.android.partner.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;

import com.m1248.android.partner.R;
import com.m1248.android.partner.fragment.main.IndexFragment;
import com.m1248.android.partner.fragment.main.MeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Test
    public void tabsSwitchFragmentsAndGoMainReturnsHome() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        ShadowLooper.idleMainLooper();
        assertTrue(Tabs.shown(activity) instanceof IndexFragment);
        assertTrue(activity.findViewById(R.id.tab_index).isSelected());
        // The other tabs are made only when first chosen.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("tab_me"));

        activity.findViewById(R.id.tab_me).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(Tabs.shown(activity) instanceof MeFragment);
        assertTrue(activity.findViewById(R.id.tab_me).isSelected());
        assertFalse(activity.findViewById(R.id.tab_index).isSelected());

        controller.newIntent(new Intent(activity, MainActivity.class));
        ShadowLooper.idleMainLooper();
        assertTrue(Tabs.shown(activity) instanceof IndexFragment);
    }

    private static class Tabs {
        static Fragment shown(MainActivity activity) {
            for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
                if (fragment != null && fragment.isAdded() && !fragment.isHidden()) {
                    return fragment;
                }
            }
            return null;
        }
    }
}
