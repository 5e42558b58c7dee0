package com.m1248.android.partner;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.google.gson.Gson;
import com.m1248.android.partner.model.User;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Every layout of the app inflates in a themed activity: a screen that cannot open for want of a
 * resource, an attribute or a view class fails here, listed with its cause.
 */
@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {

    @Test
    public void everyLayoutInflates() throws Exception {
        // ArmyHeaderView reads the signed-in user's avatar while it is built.
        Application.setCurrentUser(new Gson().fromJson("{}", User.class));
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class);
        controller.get().setTheme(R.style.AppTheme);
        AppCompatActivity activity = controller.setup().get();
        LayoutInflater inflater = LayoutInflater.from(activity);

        // R.layout also holds the libraries' layouts; the app's own are the files in res/layout.
        String[] files = new File("src/main/res/layout").list();
        assertTrue("no layouts found", files != null && files.length > 0);
        Arrays.sort(files);
        List<String> failures = new ArrayList<>();
        for (String file : files) {
            String name = file.substring(0, file.length() - ".xml".length());
            int id = R.layout.class.getField(name).getInt(null);
            try {
                inflater.inflate(id, new FrameLayout(activity), true);
            } catch (Throwable t) {
                Throwable cause = t;
                while (cause.getCause() != null) {
                    cause = cause.getCause();
                }
                StringWriter trace = new StringWriter();
                cause.printStackTrace(new PrintWriter(trace));
                failures.add(name + ": " + cause + "\n" + trace.toString().split("\n", 3)[1]);
            }
        }
        if (!failures.isEmpty()) {
            fail(failures.size() + " of " + files.length + " layouts do not inflate:\n"
                    + String.join("\n", failures));
        }
    }
}
