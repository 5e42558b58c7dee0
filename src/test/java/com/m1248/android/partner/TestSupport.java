package com.m1248.android.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedMessageQueue;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;
import java.util.concurrent.atomic.AtomicReference;

import com.m1248.android.partner.activity.MainActivity;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.ApiServiceClient;
import com.m1248.android.partner.api.result.CreateDepositOrderResult;
import com.m1248.android.partner.api.result.SignUpResult;
import com.m1248.android.partner.base.Constants;
import com.m1248.android.partner.widget.pullnext.DragLayout;
import com.m1248.android.partner.widget.wheel.WheelView;
import com.google.gson.Gson;
import com.midatia.common.api.RetrofitUtils;
import com.midatia.common.base.ListBaseAdapter;

import butterknife.internal.DebouncingOnClickListener;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import rx.functions.Action0;
import rx.plugins.RxJavaPlugins;
import rx.plugins.RxJavaSchedulersHook;
import shopserver.ShopServer;

/**
 * What job tests share: the shop server stand-in, users, taps as a user makes them and waiting for
 * what comes after a network answer (a screen, a toast, a dialog). Robolectric also calls it before
 * each test (see META-INF/services): all tests of a JVM share one main looper and the app's static
 * state, so each test starts once what earlier tests left running has ended, without their answers.
 */
public final class TestSupport implements TestEnvironmentLifecyclePlugin {

    private static final AtomicLong sMobiles = new AtomicLong(System.currentTimeMillis() % 100000000L);

    /** A partner the stand-in's seed data holds, with pay password and balance (see shop-seed.json). */
    public static final String PARTNER_MOBILE = "13800000001";
    /** The seed's second partner, invited by the first: no pay password, no balance, no deposit. */
    public static final String OTHER_PARTNER_MOBILE = "13800000002";
    public static final String PASSWORD = "123456";

    /** Robolectric's; tests use the static members. */
    public TestSupport() {
    }

    /**
     * Before each test: waits for the calls and other work that earlier tests left running, then
     * drops what they posted to the main looper. Their answers belong to screens of finished tests
     * and would change this one's state (a 401 among them signs its user out).
     */
    @Override
    public void onSetupApplicationState() {
        if (Looper.getMainLooper() == null) {
            return; // the JVM's first test
        }
        long end = System.currentTimeMillis() + 10000;
        for (String busy = work(); busy != null; busy = work()) {
            if (System.currentTimeMillis() > end) {
                System.err.println("TestSupport: earlier tests' work still running: " + busy);
                break;
            }
        }
        Shadow.<ShadowPausedMessageQueue>extract(Looper.getMainLooper().getQueue()).reset();
        enableClicks();
    }

    /**
     * Starts the stand-in (once per JVM) and points both of the app's base URLs at it. Nobody is
     * signed in (the app keeps the user in a static field too, which outlives a test).
     */
    public static String startServer() {
        Application.setCurrentUser(null);
        ShadowChoreographer.setPaused(true);
        return ShopServer.start();
    }

    /**
     * What keeps the app busy for the next 50 ms (a worker may hand over to another), or null when
     * nothing does.
     */
    private static String work() {
        for (int i = 0; i < 5; i++) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
            String busy = busy();
            if (busy != null) {
                return busy;
            }
        }
        return null;
    }

    /**
     * Whether the app's work is under way on another thread: a network call queued or running in a
     * client RetrofitUtils keeps, an Rx action handed to a scheduler's thread, a thread just started,
     * or one running (not parked in its pool) in the app's, its libraries' or the stand-in's code.
     */
    private static String busy() {
        long now = System.currentTimeMillis();
        sRxHandedOn.values().removeIf(since -> now - since > 1000); // a timer's, or one dropped
        if (!sRxHandedOn.isEmpty()) {
            return "an Rx action";
        }
        for (Retrofit retrofit : retrofits()) {
            Dispatcher calls = ((OkHttpClient) retrofit.callFactory()).dispatcher();
            if (calls.runningCallsCount() + calls.queuedCallsCount() > 0) {
                return "a call to " + retrofit.baseUrl();
            }
        }
        for (Map.Entry<Thread, StackTraceElement[]> thread : Thread.getAllStackTraces().entrySet()) {
            Thread.State state = thread.getKey().getState();
            if (thread.getKey() == Thread.currentThread() || state != Thread.State.RUNNABLE && state != Thread.State.BLOCKED) {
                continue;
            }
            StackTraceElement[] frames = thread.getValue();
            if (frames.length <= 1 && !"system".equals(thread.getKey().getThreadGroup().getName())) {
                return thread.getKey().getName(); // started, not yet running its code
            }
            for (StackTraceElement frame : frames) {
                if (frame.getClassName().matches("(com\\.m1248|com\\.midatia|com\\.facebook|okhttp3|retrofit2|rx|shopserver)\\..*")) {
                    return thread.getKey().getName() + " at " + frame;
                }
            }
        }
        return null;
    }

    @SuppressWarnings("unchecked")
    private static List<Retrofit> retrofits() {
        try {
            Field singletons = RetrofitUtils.class.getDeclaredField("singletons");
            singletons.setAccessible(true);
            synchronized (RetrofitUtils.class) {
                return new ArrayList<>(((Map<String, Retrofit>) singletons.get(null)).values());
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Rx actions handed to a scheduler and not started yet (when they were handed on). */
    private static final Map<Action0, Long> sRxHandedOn = new ConcurrentHashMap<>();

    static {
        watchRx();
    }

    @SuppressWarnings("unchecked")
    private static void watchRx() {
        RxJavaSchedulersHook hook = new RxJavaSchedulersHook() {
            @Override
            public Action0 onSchedule(Action0 action) {
                Action0[] wrapped = new Action0[1];
                wrapped[0] = () -> {
                    sRxHandedOn.remove(wrapped[0]);
                    action.call();
                };
                sRxHandedOn.put(wrapped[0], System.currentTimeMillis());
                return wrapped[0];
            }
        };
        try {
            // registerSchedulersHook refuses once Rx has read the default hook; new workers read it again
            Field hooks = RxJavaPlugins.class.getDeclaredField("schedulersHook");
            hooks.setAccessible(true);
            ((AtomicReference<RxJavaSchedulersHook>) hooks.get(RxJavaPlugins.getInstance())).set(hook);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * ButterKnife's click listeners share one flag: a click turns it off until a runnable posted to
     * the view runs, which a test may end (or a view not yet attached may keep) before it runs.
     */
    private static void enableClicks() {
        try {
            Field enabled = DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    public static ApiService api() {
        return RetrofitUtils.createApi(Constants.getApiUrl(), ApiService.class, Constants.getApiCommonHeaders());
    }

    public static ApiServiceClient client() {
        return RetrofitUtils.createApi(Constants.getClientUrl(), ApiServiceClient.class, Constants.getApiCommonHeaders());
    }

    /**
     * Signs in through the shop's sign-in call and keeps the session as SignInPresenterImpl does,
     * for tests whose job starts with a signed-in user.
     */
    public static void signIn(String mobile, String password) throws Exception {
        SignUpResult data = api().signIn(mobile, password).execute().body().getData();
        Application.setAccessToken(data.getCurrentUser().getToken());
        Application.setCurrentUser(data.getCurrentUser());
        Application.setPartner(data.getPartner());
        Application.setApplyStatusWhenSignIn(data.getPartner());
    }

    /** Signs up a new user (not a partner) with the SMS code the stand-in sent; returns the mobile. */
    public static String signUpNewUser() throws Exception {
        String mobile = newMobile();
        api().verifySmsReg(mobile, "reg", "").execute();
        api().signUp(mobile, PASSWORD, smsCode(mobile)).execute();
        return mobile;
    }

    /** Signs up a new user and signs in, with no application to be a partner yet; returns the mobile. */
    public static String signInNewUser() throws Exception {
        String mobile = signUpNewUser();
        Application.signOut();
        Application.setApplyStatus(0);
        signIn(mobile, PASSWORD);
        return mobile;
    }

    /** A mobile number no user of the stand-in has yet. */
    public static String newMobile() {
        return String.format("139%08d", sMobiles.incrementAndGet() % 100000000L);
    }

    /** The last SMS code the stand-in sent to this mobile. */
    public static String smsCode(String mobile) {
        return ShopServer.lastSmsCode(mobile);
    }

    /** Lets a frame pass on the main looper. */
    public static void frame() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
    }

    /** Taps a view as a user does, some time after the last tap, then lets the frames after it run. */
    public static void click(View view) {
        enableClicks();
        assertTrue(view.isEnabled());
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    /** Something a test waits for. */
    public interface Condition {
        boolean holds() throws Exception;
    }

    /**
     * Runs the main looper (where Retrofit delivers answers) a frame at a time until the condition
     * holds; fails the test after 30 seconds (time for a slow machine). Frames wait for the clock,
     * so that a spinning progress bar doesn't keep the looper busy for ever.
     */
    public static void await(String what, Condition condition) throws Exception {
        ShadowChoreographer.setPaused(true);
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            frame();
            if (condition.holds()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                fail("timed out waiting for " + what);
            }
            Thread.sleep(10);
        }
    }

    /**
     * Runs the main looper until the app's work on other threads has ended and what it posted has
     * run: for checking that something does not happen.
     */
    public static void awaitIdle() throws Exception {
        await("the app's work to end", () -> work() == null && shadowOf(Looper.getMainLooper()).isIdle());
    }

    public static void awaitToast(String text) throws Exception {
        await("the toast " + text, () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The dialog shown last, once one shows. */
    public static Dialog dialog() throws Exception {
        await("a dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        return ShadowDialog.getLatestDialog();
    }

    public static AlertDialog alert() throws Exception {
        return (AlertDialog) dialog();
    }

    /** Taps the positive button of the alert shown last. */
    public static void confirm() throws Exception {
        click(alert().getButton(DialogInterface.BUTTON_POSITIVE));
    }

    /** Picks an item of the list the alert shown last offers. */
    public static void chooseItem(int which) throws Exception {
        ListView items = alert().getListView();
        items.performItemClick(items.getAdapter().getView(which, null, items), which, which);
    }

    /** The intent of the screen the given one started last, once it has started one. */
    public static Intent nextIntent(Activity from) throws Exception {
        await("a screen started from " + from.getClass().getSimpleName(), () -> shadowOf(from).peekNextStartedActivity() != null);
        return shadowOf(from).getNextStartedActivity();
    }

    public static Intent nextIntent(Activity from, Class<? extends Activity> type) throws Exception {
        Intent intent = nextIntent(from);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** The screen of this type the given one started last, once started, created and shown. */
    public static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        return Robolectric.buildActivity(type, nextIntent(from, type)).setup().get();
    }

    /** The finished screen's result goes back to the one that started it. */
    public static void back(Activity finished, Activity caller) {
        assertTrue(finished.isFinishing());
        shadowOf(caller).receiveResult(finished.getIntent(), shadowOf(finished).getResultCode(), shadowOf(finished).getResultIntent());
    }

    /** The home screen with its Me tab shown. */
    public static MainActivity meTab() throws Exception {
        return meTab(Robolectric.buildActivity(MainActivity.class).setup().get());
    }

    /** This home screen with its Me tab shown. */
    public static MainActivity meTab(MainActivity main) throws Exception {
        click(main, R.id.tab_me);
        await("the Me tab", () -> main.getSupportFragmentManager().findFragmentByTag("tab_me") != null
                && main.getSupportFragmentManager().findFragmentByTag("tab_me").getView() != null);
        return main;
    }

    /** Picks the first province, city and district in the open location dialog. */
    public static void pickFirstRegion() throws Exception {
        await("the districts", () -> ShadowDialog.getLatestDialog() != null
                && ((WheelView) ShadowDialog.getLatestDialog().findViewById(R.id.wv_district)).getViewAdapter() != null);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_done));
    }

    /** Types the pay password into the pay keyboard shown last and confirms it. */
    public static void payPassword(String password) throws Exception {
        Dialog keyboard = dialog();
        ((EditText) keyboard.findViewById(R.id.et_input)).setText(password);
        click(keyboard.findViewById(R.id.tv_ok));
    }

    /** The seeded partner, with the wholesale deposit paid once from the wallet. */
    public static void signInWithDeposit() throws Exception {
        signIn(PARTNER_MOBILE, PASSWORD);
        CreateDepositOrderResult deposit = api().createDepositOrder("").execute().body().getData();
        if (deposit != null) {
            client().payByBalance(new Gson().toJson(new String[]{deposit.getOrder().getPayOrderNumber()}),
                    PASSWORD, Application.getAccessToken(), Application.getUID()).execute();
        }
    }

    /** The fragment at this place of the screen's view pager. */
    public static Fragment page(Activity activity, int position) {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.view_pager);
        return (Fragment) pager.getAdapter().instantiateItem(pager, position);
    }

    public static ListView listOf(View root) {
        return (ListView) root.findViewById(R.id.list_view);
    }

    public static ListView listOf(Activity activity) {
        return listOf(activity.getWindow().getDecorView());
    }

    public static ListView listOf(Fragment fragment) {
        return listOf(fragment.getView());
    }

    /** The list's own adapter, inside the one that adds its headers. */
    public static ListBaseAdapter<?, ?> adapter(ListView list) {
        ListAdapter a = list.getAdapter();
        return (ListBaseAdapter<?, ?>) (a instanceof HeaderViewListAdapter ? ((HeaderViewListAdapter) a).getWrappedAdapter() : a);
    }

    /** The fragment's list adapter, once its first page has come. */
    public static ListBaseAdapter<?, ?> loaded(Fragment fragment) throws Exception {
        await("the list", () -> fragment.getView() != null && adapter(listOf(fragment)).getDataSize() > 0);
        return adapter(listOf(fragment));
    }

    /** The position of the list's row whose view shows this text, once the list has it. */
    public static int row(ListView list, int id, String shown) throws Exception {
        int[] found = {-1};
        await("a row with " + shown, () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                TextView view = (TextView) list.getAdapter().getView(i, null, list).findViewById(id);
                if (view != null && shown.equals(view.getText().toString())) {
                    found[0] = i;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Pulls the layout as a finger does, from one height to another, then lets it settle. */
    public static void pull(DragLayout drag, float fromY, float toY) {
        long now = SystemClock.uptimeMillis();
        float[] ys = {fromY, (fromY + toY) / 2, toY, toY};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < ys.length; i++) {
            MotionEvent ev = MotionEvent.obtain(now, now + i * 1000, actions[i], 100, ys[i], 0);
            drag.dispatchTouchEvent(ev);
            ev.recycle();
        }
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            drag.computeScroll();
        }
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    public static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }
}
