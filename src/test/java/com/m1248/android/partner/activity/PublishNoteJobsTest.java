/*
 * Tests of note publishing: picking goods and images, handing the note to BackgroundTaskService,
 * seeing it in the note list, the checks that block publishing, and the draft that TaskDBHelper
 * keeps. Setup starts the server, signs in, grants storage permissions, clears stored tasks, and
 * registers a real service's binder so that binding the service reaches it. The png, picture and
 * inGallery helpers create real PNG files, either loose on external storage or registered in the
 * media store. follow builds the activity named by a captured intent so that its result can be
 * passed back to the starter with receiveResult, copying the system's result flow by hand. noteTab
 * and row are borrowed from NoteJobsTest.
 */
package com.m1248.android.partner.activity;

import static com.m1248.android.partner.TestSupport.awaitToast;
import static com.m1248.android.partner.TestSupport.click;
import static com.m1248.android.partner.TestSupport.dialog;
import static com.m1248.android.partner.TestSupport.listOf;
import static com.m1248.android.partner.TestSupport.type;
import static com.m1248.android.partner.activity.NoteJobsTest.noteTab;
import static com.m1248.android.partner.activity.NoteJobsTest.row;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import com.m1248.android.partner.R;
import com.m1248.android.partner.TestSupport;
import com.m1248.android.partner.activity.imageselector.MultiImageSelectorActivity;
import com.m1248.android.partner.activity.imageselector.ShowImagesActivity;
import com.m1248.android.partner.model.Goods;
import com.m1248.android.partner.service.BackgroundTaskAgent;
import com.m1248.android.partner.service.BackgroundTaskService;
import com.m1248.android.partner.service.PublishNoteTask;
import com.m1248.android.partner.service.TaskDBHelper;
import com.yalantis.ucrop.UCrop;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

import javax.imageio.ImageIO;

/**
 * Publishing a note: goods and images picked, handed to the background service, shown in the list;
 * the checks before publishing and the draft kept when the shop refuses the note.
 */
@RunWith(RobolectricTestRunner.class)
public class PublishNoteJobsTest {

    /**
     * The application of the current test, set before each test and used for the content resolver,
     * its shadow and system services.
     */
    private android.app.Application mApp;

    @Before
    public void signIn() throws Exception {
        TestSupport.startServer();
        TestSupport.signIn(TestSupport.PARTNER_MOBILE, TestSupport.PASSWORD);
        mApp = RuntimeEnvironment.getApplication();
        // Both storage permissions are granted up front so neither the image picker nor file
        // writes stop on a permission request.
        shadowOf(mApp).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        // A fresh install: no draft yet. The service is connected by the host when the app binds it.
        TaskDBHelper.instance(mApp).clearAllTask();
        // Binding BackgroundTaskService now yields the binder of a freshly created service; onBind
        // is called with null as no intent is needed.
        shadowOf(mApp).setComponentNameAndServiceForBindService(new ComponentName(mApp, BackgroundTaskService.class),
                Robolectric.buildService(BackgroundTaskService.class).create().get().onBind(null));
    }

    /**
     * Creates any missing parent directories, then writes a blank 40 by 30 RGB PNG, and returns
     * the same file so callers can chain.
     */
    private static File png(File file) throws Exception {
        file.getParentFile().mkdirs();
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", file);
        return file;
    }

    /** A picture on the external storage that the gallery does not list (a crop's output). */
    private static File picture(String name) throws Exception {
        return png(new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), name));
    }

    /** A picture the camera took: in the media store and on the external storage. */
    private void inGallery(String name) throws Exception {
        // Inserts a media-store row for a PNG in DCIM/Camera; the size value only fills the
        // column.
        ContentValues values = new ContentValues();
        values.put(MediaStore.Images.Media.DISPLAY_NAME, name);
        values.put(MediaStore.Images.Media.MIME_TYPE, "image/png");
        values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        values.put(MediaStore.Images.Media.SIZE, 1000);
        Uri uri = mApp.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        // The store assigns the file path, so it is read back from the DATA column and the PNG is
        // written there, making row and file agree.
        try (Cursor c = mApp.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            c.moveToFirst();
            png(new File(c.getString(0)));
        }
    }

    /**
     * Builds the activity from the given intent and takes it through setup, as if the system had
     * launched it.
     */
    private static <T extends Activity> T follow(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * The floating button in the fragment tagged tab_note opens the publish screen.
     */
    private PublishNoteActivity publishFromNoteTab(MainActivity main) throws Exception {
        click(main.getSupportFragmentManager().findFragmentByTag("tab_note").getView().findViewById(R.id.fab));
        return TestSupport.next(main, PublishNoteActivity.class);
    }

    @Test
    public void publishNoteWithGoodsAndImagesShowsItInTheList() throws Exception {
        inGallery("a.png");
        inGallery("b.png");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ListView list = noteTab(main, NoteJobsTest.SEED_NOTE);
        PublishNoteActivity publish = publishFromNoteTab(main);

        // Goods from the partner's shop.
        click(publish.findViewById(R.id.tv_add_goods));
        // The goods picker is started for a result, so its request intent is captured to launch it
        // and later route its answer back.
        ShadowActivity.IntentForResult forGoods = shadowOf(publish).getNextStartedActivityForResult();
        SelectPublishGoodsActivity select = follow(SelectPublishGoodsActivity.class, forGoods.intent);
        ListView goodsList = listOf(select);
        // Waits until the first adapter item is a Goods object, not merely until the list has
        // items.
        TestSupport.await("the shop's goods", () -> goodsList.getAdapter().getCount() > 0
                && goodsList.getAdapter().getItem(0) instanceof Goods);
        Goods goods = (Goods) goodsList.getAdapter().getItem(0);
        goodsList.performItemClick(null, 0, 0);
        // The selector's result code and intent are handed back to the publish screen under the
        // original request.
        shadowOf(publish).receiveResult(forGoods.intent, shadowOf(select).getResultCode(), shadowOf(select).getResultIntent());
        assertEquals(goods.getTitle(), ((TextView) publish.findViewById(R.id.tv_goods_title)).getText().toString());

        // Two pictures ticked in the picker, looked at and confirmed in its preview.
        ViewGroup tiles = (ViewGroup) publish.findViewById(R.id.fl_image_container);
        // Before any picture is picked, the image area holds a single tile.
        assertEquals(1, tiles.getChildCount());
        click(tiles.getChildAt(0));
        ShadowActivity.IntentForResult forImages = shadowOf(publish).getNextStartedActivityForResult();
        MultiImageSelectorActivity picker = follow(MultiImageSelectorActivity.class, forImages.intent);
        GridView grid = (GridView) picker.findViewById(R.id.grid);
        // Waits for three cells in the gallery grid, two of them the pictures inserted above, then
        // ticks positions 1 and 2.
        TestSupport.await("the gallery", () -> grid.getAdapter().getCount() == 3);
        grid.performItemClick(null, 1, 1);
        grid.performItemClick(null, 2, 2);
        click(picker.findViewById(R.id.tv_preview));
        ShadowActivity.IntentForResult forPreview = shadowOf(picker).getNextStartedActivityForResult();
        ShowImagesActivity preview = follow(ShowImagesActivity.class, forPreview.intent);
        // The preview opens on the first of the two ticked pictures, hence 1/2.
        assertEquals("1/2", ((TextView) preview.findViewById(R.id.tv_title)).getText().toString());
        click(preview.findViewById(R.id.tv_right));
        // Results travel back in order: preview to picker, then picker to the publish screen.
        shadowOf(picker).receiveResult(forPreview.intent, shadowOf(preview).getResultCode(), shadowOf(preview).getResultIntent());
        shadowOf(publish).receiveResult(forImages.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
        // Three tiles: the single starting tile plus the two confirmed pictures.
        assertEquals(3, tiles.getChildCount());

        // A cropped picture comes back from UCrop; then it is removed again.
        publish.onActivityResult(UCrop.REQUEST_CROP, Activity.RESULT_OK,
                new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, Uri.fromFile(picture("c.png"))));
        assertEquals(4, tiles.getChildCount());
        // Deleting a tile asks for confirmation first; only after confirming does the count fall
        // back to 3.
        click(tiles.getChildAt(2).findViewById(R.id.ib_del));
        TestSupport.confirm();
        assertEquals(3, tiles.getChildCount());

        // nanoTime makes the text unique so the list lookup finds this note and not one from an
        // earlier run.
        String content = "新日记" + System.nanoTime();
        type(publish, R.id.et_content, content);
        click(publish.findViewById(R.id.tv_right));
        // The screen finishes at once; the upload is left to the service it starts.
        assertTrue(publish.isFinishing());
        assertEquals(BackgroundTaskService.class.getName(), shadowOf(mApp).getNextStartedService().getComponent().getClassName());
        TestSupport.await("the published note", () -> row(list, content) != null);
        View row = row(list, content);
        // The published row shows two images, the ones left after the cropped picture was removed,
        // plus the chosen goods' title.
        assertEquals(2, ((ViewGroup) row.findViewById(R.id.multi_image)).getChildCount());
        assertEquals(goods.getTitle(), ((TextView) row.findViewById(R.id.tv_product_title)).getText().toString());
        awaitToast(mApp.getString(R.string.tip_publish_note_success));
        // Success leaves no stored task, so no draft is offered afterwards.
        assertNull(TaskDBHelper.instance(mApp).getLatestTask());
    }

    @Test
    public void publishNeedsTextAndImagesAndBackKeepsADraft() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        noteTab(main, NoteJobsTest.SEED_NOTE);
        PublishNoteActivity publish = publishFromNoteTab(main);
        // With empty content, the content check fires first.
        click(publish.findViewById(R.id.tv_right));
        awaitToast(mApp.getString(R.string.tip_input_note_content));
        // Surrounding spaces still pass the content check, so the images check fires next; the
        // draft later comes back trimmed.
        type(publish, R.id.et_content, "  只有文字  ");
        click(publish.findViewById(R.id.tv_right));
        awaitToast(mApp.getString(R.string.tip_select_note_images));
        // No service was started, because publishing never got past the checks.
        assertEquals(null, shadowOf(mApp).getNextStartedService());

        // Leaving with text offers a draft, which the next publish offers to continue.
        publish.onBackPressed();
        // On leaving with text, the first dialog option keeps the text as a draft and closes the
        // screen.
        click(dialog().findViewById(R.id.btn_option_1));
        assertTrue(publish.isFinishing());
        View fab = main.getSupportFragmentManager().findFragmentByTag("tab_note").getView().findViewById(R.id.fab);
        click(fab);
        // Choosing the second option opens an empty form yet still keeps the draft, as the next
        // attempt shows.
        click(dialog().findViewById(R.id.btn_option_2));
        publish = TestSupport.next(main, PublishNoteActivity.class);
        assertEquals("", ((EditText) publish.findViewById(R.id.et_content)).getText().toString());
        click(fab);
        // The first option continues the draft, whose text comes back trimmed.
        click(dialog().findViewById(R.id.btn_option_1));
        publish = TestSupport.next(main, PublishNoteActivity.class);
        assertEquals("只有文字", ((EditText) publish.findViewById(R.id.et_content)).getText().toString());
    }

    @Test
    public void noteTheShopRefusesIsKeptAsDraft() throws Exception {
        // The task is built and run directly, without the publish screen; product 999 is one the
        // server refuses.
        PublishNoteTask task = new PublishNoteTask();
        task.setId(77);
        task.setContent("关于已下架商品的日记");
        task.setFiles(Arrays.asList(picture("d.png").getPath()));
        task.setProductId(999);
        // executeTask runs the task through the agent, the same path the service uses.
        new BackgroundTaskAgent(task).executeTask(mApp);
        awaitToast("日记发布失败:商品不存在");
        // The refused note is stored as the latest task with the same content and file list.
        PublishNoteTask draft = TaskDBHelper.instance(mApp).getLatestTask();
        assertEquals("关于已下架商品的日记", draft.getContent());
        assertEquals(task.getFiles(), draft.getFiles());
        NotificationManager notifications = (NotificationManager) mApp.getSystemService(Context.NOTIFICATION_SERVICE);
        // The failure notification uses the task id, 77, as its notification id, and its title is
        // read from the standard title extra.
        assertEquals("发布失败,已将日记存为草稿",
                shadowOf(notifications).getNotification(77).extras.getString("android.title"));

        // Another note published meanwhile leaves the draft alone; publishing the draft clears it.
        PublishNoteTask other = new PublishNoteTask();
        other.setId(78);
        other.setContent("另一篇日记");
        // A 1200 by 900 image is large enough for the upload to make a smaller copy, and its bytes
        // are kept to compare afterwards.
        File large = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "e.png");
        ImageIO.write(new BufferedImage(1200, 900, BufferedImage.TYPE_INT_RGB), "png", large);
        byte[] taken = Files.readAllBytes(large.toPath());
        other.setFiles(Arrays.asList(large.getPath()));
        new BackgroundTaskAgent(other).executeTask(mApp);
        awaitToast(mApp.getString(R.string.tip_publish_note_success));
        // Only an uploaded copy is made smaller.
        assertArrayEquals(taken, Files.readAllBytes(large.toPath()));
        // The second note's success does not clear the earlier draft.
        assertEquals("关于已下架商品的日记", TaskDBHelper.instance(mApp).getLatestTask().getContent());
        // A fresh publish screen loads the stored draft, so publishing at once sends its text and
        // file.
        PublishNoteActivity publish = Robolectric.buildActivity(PublishNoteActivity.class).setup().get();
        click(publish.findViewById(R.id.tv_right));
        // Publishing the draft removes it, leaving no latest task.
        TestSupport.await("the draft published", () -> TaskDBHelper.instance(mApp).getLatestTask() == null);
    }
}
