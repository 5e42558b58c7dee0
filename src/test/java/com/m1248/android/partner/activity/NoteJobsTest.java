/*
 * Exercises the Note tab of the main screen and the screens it leads to. Each test runs as the
 * seeded partner, with storage permissions granted beforehand. noteTab chooses the tab and waits
 * for a note with the given content. row and note scan the tab's adapter for that content, one
 * returning a newly built row view and the other the Note model. Because row builds a new view on
 * each call, checks made after an update call it again instead of reusing an older view.
 */
package com.m1248.android.partner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.model.Note;
import com.m1248.android.partner.widget.MultiImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;

/**
 * The note jobs: the list on the Note tab with its images, sharing a note's images, deleting one's
 * own note, and the image preview.
 */
@RunWith(RobolectricTestRunner.class)
public class NoteJobsTest {

    /**
     * Content of a seeded note with two images. The tests find the note by this exact text.
     */
    static final String SEED_NOTE = "今年的山核桃特别香，家里人都爱吃。";

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        // Granted up front so sharing and saving do not stop at a permission request. The
        // permission test denies them again.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** The main screen with its Note tab chosen; the tab's list once it holds the note. */
    static ListView noteTab(MainActivity main, String content) throws Exception {
        click(main, R.id.tab_note);
        // "tab_note" must match the tag the activity gives the Note fragment.
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("tab_note");
        ListView list = listOf(tab);
        TestSupport.await("the note " + content, () -> row(list, content) != null);
        return list;
    }

    /** The row the list shows for the note with this content, or null. */
    static View row(ListView list, String content) {
        // Scans the adapter rather than the visible children, so a note scrolled out of view is
        // still found. Passing a null convertView builds a new view that is not attached to the
        // list.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Note && content.equals(((Note) item).getContent())) {
                return list.getAdapter().getView(i, null, list);
            }
        }
        return null;
    }

    /**
     * Same scan as row, but returns the model, or null when no note has that content.
     */
    static Note note(ListView list, String content) {
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            if (item instanceof Note && content.equals(((Note) item).getContent())) {
                return (Note) item;
            }
        }
        return null;
    }

    @Test
    public void noteTabShowsNotesWithImagesAndSharesTheImages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = noteTab(main, SEED_NOTE);
        View row = row(list, SEED_NOTE);
        MultiImageView images = (MultiImageView) row.findViewById(R.id.multi_image);
        assertEquals(2, images.getChildCount());
        assertTrue(((TextView) row.findViewById(R.id.tv_product_title)).getText().toString().contains("山核桃"));
        // Read before sharing, so the count afterwards can be compared with shares + 1.
        final int shares = note(list, SEED_NOTE).getShareCount();

        // Share: the share sheet offers the note's images; they are saved and handed to WeChat.
        click(row.findViewById(R.id.tv_share));
        click(dialog().findViewById(R.id.tv_wechat_circle));
        Intent share = TestSupport.nextIntent(main);
        // The share intent names a component in the com.tencent.mm package.
        assertEquals("com.tencent.mm", share.getComponent().getPackageName());
        ArrayList<Uri> files = share.getParcelableArrayListExtra(Intent.EXTRA_STREAM);
        assertEquals(2, files.size());
        // The first picture is made the publicity image, with the QR code of the note's link.
        assertTrue(files.get(0).getPath().endsWith("note-1_qr.jpg"));
        assertTrue(files.get(1).getPath().endsWith("note-2.jpg"));
        for (Uri uri : files) {
            assertTrue(new File(uri.getPath()).isFile());
            // Each shared file must lie directly in Constants.CACHE_DIR.
            assertEquals(Constants.CACHE_DIR, new File(uri.getPath()).getParent());
        }
        // Waits for the model's count to rise by one. A fresh row is then read to check that the
        // label uses share_immediately_format with the new count.
        TestSupport.await("the share counted", () -> note(list, SEED_NOTE).getShareCount() == shares + 1);
        assertEquals(main.getString(R.string.share_immediately_format, shares + 1),
                ((TextView) row(list, SEED_NOTE).findViewById(R.id.tv_share)).getText().toString());
    }

    @Test
    public void sharingImagesWaitsForStoragePermission() throws Exception {
        // Undoes the grant from the setup step, so the share has to ask first.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = noteTab(main, SEED_NOTE);
        click(row(list, SEED_NOTE).findViewById(R.id.tv_share));
        click(dialog().findViewById(R.id.tv_wechat_circle));
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // WRITE_EXTERNAL_STORAGE must be the first permission requested.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Only the system's permission screen opens, not WeChat.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(main).getNextStartedActivity().getAction());
        // A null peek shows that nothing else was started after the permission screen.
        assertNull(shadowOf(main).peekNextStartedActivity());

        // The user allows it: the share goes on for the note that asked.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(request.requestedPermissions);
        // Reporting the result with the same request code lets the activity resume the share that
        // was waiting. There are two grants, one for each requested permission.
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});
        // The resumed share carries both of the note's images.
        assertEquals(2, TestSupport.nextIntent(main).getParcelableArrayListExtra(Intent.EXTRA_STREAM).size());
    }

    @Test
    public void myNotesDeletesOwnNoteFromEveryList() throws Exception {
        // nanoTime makes the content unique per run, so a note left by another run cannot match.
        final String content = "要删除的日记" + System.nanoTime();
        // The note is sent as a JSON string with the content and one thumbnail URL under
        // Constants.getApiUrl(). The content holds no quotes or backslashes, so it needs no
        // escaping.
        assertTrue(TestSupport.api().publishNote("{\"content\":\"" + content + "\",\"thumbnails\":\"" + Constants.getApiUrl()
                + "img/d.png\"}", Application.getAccessToken()).execute().body().is_ok());

        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        final ListView feed = noteTab(main, content);
        // The feed offers no delete; "my notes" does, for the user's own notes.
        assertEquals(View.INVISIBLE, row(feed, content).findViewById(R.id.tv_delete).getVisibility());
        click(main.getSupportFragmentManager().findFragmentByTag("tab_note").getView().findViewById(R.id.tv_my_note));
        NoteListActivity mine = TestSupport.next(main, NoteListActivity.class);
        final ListView myList = listOf(mine);
        TestSupport.await("my notes", () -> row(myList, content) != null);
        // A note with this other content must not appear among the user's own notes.
        assertNull(row(myList, "新米煮粥很香。"));

        View delete = row(myList, content).findViewById(R.id.tv_delete);
        assertEquals(View.VISIBLE, delete.getVisibility());
        click(delete);
        TestSupport.confirm();
        // Both lists must drop the note, including the feed on the main screen, with no manual
        // refresh.
        TestSupport.await("the note gone from both lists", () -> row(myList, content) == null && row(feed, content) == null);
        // Reads up to 100 notes from page 1 on the server to confirm the note is gone there too.
        assertFalse(TestSupport.api().getNoteList(1, 100, Application.getAccessToken()).toBlocking().first()
                .getData().getLoadItems().stream().anyMatch(n -> content.equals(((Note) n).getContent())));
    }

    @Test
    public void previewPagesThroughNoteImagesAndSavesOne() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = noteTab(main, SEED_NOTE);
        ViewGroup images = (ViewGroup) row(list, SEED_NOTE).findViewById(R.id.multi_image);
        // Clicking the second image opens the preview at that image, so the title reads
        // position/total, here "2/2".
        click(images.getChildAt(1));
        ImagePreviewActivity preview = TestSupport.next(main, ImagePreviewActivity.class);
        TextView title = (TextView) preview.findViewById(R.id.tv_title);
        assertEquals("2/2", title.getText().toString());
        ((android.support.v4.view.ViewPager) preview.findViewById(R.id.view_pager)).setCurrentItem(0);
        assertEquals("1/2", title.getText().toString());

        String url = note(list, SEED_NOTE).getThumbnailList().get(0);
        // The expected file is named after the URL's last path segment with its extension swapped
        // for ".jpg", inside Constants.PIC_DIR. For example, ".../note-1.png" gives "note-1.jpg".
        File saved = new File(Constants.PIC_DIR, url.substring(url.lastIndexOf('/') + 1, url.lastIndexOf('.')) + ".jpg");
        // Deleted first, so the size check below can only pass through this save.
        saved.delete();
        click(preview.findViewById(R.id.tv_save));
        // The toast must name the absolute path the image was saved to.
        TestSupport.awaitToast("图片已保存至：" + saved.getAbsolutePath());
        assertTrue(saved.length() > 0);
    }
}
