/*
 * Shows a paged, cached list of notes in one of three modes chosen by the fragment arguments: one
 * partner's notes (positive id), the signed-in user's own notes, or the general feed. Local
 * broadcasts keep instances in step: a publish reloads the list, and a delete made in one instance
 * removes the note from the others. Sharing a note tied to a product goes through ShareHelper.
 * Other notes go through a multi-image share, which may first wait for storage permission; the
 * presenter then supplies the image files to sharePics. Publishing controls appear only in the
 * general feed, and only for signed-in partners with a shop.
 */
package com.m1248.android.partner.fragment.main;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.m1248.android.partner.activity.view.BottomOptionDialog;
import com.m1248.android.partner.adapter.NoteListAdapter;
import com.m1248.android.partner.api.ApiService;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.api.result.GetBaseListPageResult;
import com.m1248.android.partner.base.BaseListFragment;
import com.m1248.android.partner.cache.CacheManager;
import com.m1248.android.partner.model.Note;
import com.m1248.android.partner.model.Partner;
import com.m1248.android.partner.model.User;
import com.m1248.android.partner.mvp.note.NoteListPresenter;
import com.m1248.android.partner.mvp.note.NoteListPresenterImpl;
import com.m1248.android.partner.mvp.note.NoteListView;
import com.m1248.android.partner.service.PublishNoteTask;
import com.m1248.android.partner.service.TaskDBHelper;
import com.m1248.android.partner.utils.PartnerCheckerUtils;
import com.m1248.android.partner.widget.ShareHelper;
import com.melnykov.fab.FloatingActionButton;
import com.midatia.common.base.ListBaseAdapter;
import com.midatia.common.kit.utils.PermissionUtil;
import com.midatia.common.kit.utils.TLog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;

public class NoteFragment extends BaseListFragment<GetBaseListPageResult<Note>,
        GetBaseListResultResponse<GetBaseListPageResult<Note>>,
        NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>,
        NoteListPresenter<GetBaseListPageResult<Note>,
                GetBaseListResultResponse<GetBaseListPageResult<Note>>,
                NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>>>
        implements NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>,
        NoteListAdapter.NoteDelegate {
    /**
     * Argument keys: KEY_PID holds a long partner id, and KEY_MY a boolean selecting the user's
     * own notes.
     */
    public static final String KEY_PID = "key_pid";
    public static final String KEY_MY = "key_my";
    @BindView(R.id.action_bar)
    View mToolBar;
    @BindView(R.id.list_view)
    ListView mListView;
    @BindView(R.id.fab)
    FloatingActionButton mFab;
    @BindView(R.id.tv_my_note)
    TextView tvMyNote;
    private long mPId;
    /**
     * Set when a sign-in arrives before the view exists, and consumed once in onResume.
     */
    private boolean mNeedRefreshWhenResume;

    private static final int REQUEST_PERMISSION_4_SHARE = 2;
    /**
     * The note whose share is waiting on the storage permission result; it is cleared once its
     * images are requested.
     */
    private Note mPengdingNote;
    private boolean showMy;
    // Timestamp of the last delete broadcast sent by this instance, used to ignore our own broadcasts
    private long mSender;
    /**
     * A publish is handled like a sign-in, which reloads the list. For a delete, suppose instance
     * A deletes note 42: it stores time t in mSender and broadcasts t. A's own receiver sees
     * sender == t and skips, since the note is already gone. Instance B's mSender differs, so B
     * removes note 42.
     */
    private BroadcastReceiver mNoteReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if ("com.m1248.android.partner.INTENT_NOTE_PUBLISHED".equals(intent.getAction())) {
                onAccountSignIn();
            } else if ("com.m1248.android.partner.INTENT_DEL_NOTE".equals(intent.getAction())) {
                TLog.log("BaseListFragment", "receive:del note");
                long sender = intent.getLongExtra("key_sender", 0);
                if (sender != mSender) {
                    TLog.log("BaseListFragment", "not my broadcast.");
                    long noteId = intent.getLongExtra("key_note_id", 0);
                    handleRemoveNote(noteId);
                }
            }
        }
    };

    /**
     * Linear search for the first note with this id. If none matches, the list and cache stay as
     * they are; otherwise the cache is cleared so the removed note is not restored from it.
     */
    private void handleRemoveNote(long noteid) {
        Object removed = null;
        List<Note> data = getAdapter().getData();
        for (Object object : data) {
            Note note = (Note) object;
            if (note.getId() == noteid) {
                removed = object;
                break;
            }
        }
        if (removed != null) {
            getAdapter().removeItem(removed);
            getAdapter().notifyDataSetChanged();
            CacheManager.clearCache(getCacheKey());
        }
    }

    /**
     * A concrete subclass with fixed type arguments lets Gson resolve the nested Note type when
     * parsing cached JSON.
     */
    static class NoteResp extends GetBaseListResultResponse<GetBaseListPageResult<Note>> {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        // Without arguments, mPId stays 0 and showMy stays false, which selects the general feed.
        if (bundle != null) {
            mPId = bundle.getLong(KEY_PID);
            showMy = bundle.getBoolean(KEY_MY);
        }
        IntentFilter tokenIntentFilter = new IntentFilter("com.m1248.android.partner.INTENT_NOTE_PUBLISHED");
        tokenIntentFilter.addAction("com.m1248.android.partner.INTENT_DEL_NOTE");
        // The receiver lives from onCreate to onDestroy, longer than the view, which is why the
        // handlers check getView before touching views.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mNoteReceiver, tokenIntentFilter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mNoteReceiver);
    }

    @Override
    public String getCacheKey() {
        // Separates caches by partner, user and mode, e.g. partner 0, uid 7, own-list off gives
        // "0_new_cache_note_7_false".
        return mPId + "_new_cache_note_" + Application.getUID() + "_" + showMy;
    }

    @Override
    public GetBaseListResultResponse<GetBaseListPageResult<Note>> parseCacheData(String jsonString) {
        return new Gson().fromJson(jsonString, NoteResp.class);
    }

    @Override
    protected boolean handleAccountBroadcast() {
        return true;
    }

    @Override
    protected void onAccountSignOut() {
        super.onAccountSignOut();
        // updateUI dereferences bound views, which exist only while the view is created.
        if (getView() != null) {
            updateUI();
        }
    }

    @Override
    protected void onAccountSignIn() {
        super.onAccountSignIn();
        if (getView() == null) {
            mNeedRefreshWhenResume = true;
            return;
        }
        // The argument is whether the adapter currently holds no notes.
        refresh(getAdapter().getDataSize() <= 0);
        updateUI();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mNeedRefreshWhenResume) {
            mNeedRefreshWhenResume = false;
            refresh(getAdapter().getDataSize() <= 0);
        }
        updateUI();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_note;
    }

    @Override
    protected void initViews(View parentView) {
        super.initViews(parentView);
        updateUI();
    }

    private void updateUI() {
        // In partner or own-list mode, the header, the publish button and the my-note link are all
        // hidden, whatever the account state.
        if (mPId > 0 || showMy) {
            mToolBar.setVisibility(View.GONE);
            mFab.setVisibility(View.GONE);
            tvMyNote.setVisibility(View.GONE);
            return;
        }
        mToolBar.setVisibility(View.VISIBLE);
        // Publishing is only offered to signed-in partners that own a shop
        boolean flag = true;
        if (!Application.hasAccessToken()) {
            flag = false;
        } else {
            User currentUser = Application.getCurrentUser();
            // A missing user or a shop id of zero or less counts as having no shop.
            if (currentUser == null || currentUser.getShopId() <= 0) {
                flag = false;
            }
            Partner partner = Application.getPartner();
            if (partner == null) {
                flag = false;
            }
        }
        mFab.setVisibility(flag ? View.VISIBLE : View.GONE);
        tvMyNote.setVisibility(flag ? View.VISIBLE : View.GONE);
    }

    @OnClick(R.id.fab)
    void clickFab() {
        if (!Application.hasAccessToken()) {
            ActivityHelper.goThirdPartSignIn(getActivity());
            return;
        } else {
            // An existing latest task lets the user resume it (option 0) or open the publish
            // screen with the flag true (option 1, labelled publish_new).
            PublishNoteTask task = TaskDBHelper.instance(getActivity().getApplicationContext()).getLatestTask();
            if (task != null) {
                new BottomOptionDialog(getActivity(), getString(R.string.continue_as_draft), getString(R.string.publish_new), new BottomOptionDialog.OptionListener() {
                    @Override
                    public void onOptionClick(int idx) {
                        switch (idx) {
                            case 0:
                                ActivityHelper.goPublishNote(getActivity());
                                break;
                            case 1:
                                ActivityHelper.goPublishNote(getActivity(), true);
                                break;
                            default:
                                break;
                        }
                    }
                }).show();
            } else {
                ActivityHelper.goPublishNote(getActivity());
            }
        }
    }

    @Override
    protected ListBaseAdapter generateAdapter() {
        // The first argument is true for both the general feed and the own-list mode, since both
        // have mPId <= 0.
        return new NoteListAdapter(mPId <= 0, showMy, this);
    }

    @Override
    public NoteListPresenter<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>, NoteListView<GetBaseListPageResult<Note>, GetBaseListResultResponse<GetBaseListPageResult<Note>>>> createPresenter() {
        return new NoteListPresenterImpl();
    }

    @Override
    public Observable<GetBaseListResultResponse<GetBaseListPageResult<Note>>> getRequestObservable(ApiService api, int pageNumber, int pageSize) {
        ApiService apiService = createApiService();
        // Own-list mode is checked first, so it wins even with a partner id set: pid 5 with showMy
        // true calls getMyNoteList.
        if (showMy) {
            return apiService.getMyNoteList(pageNumber, pageSize, Application.getUID(), Application.getAccessToken());
        }
        if (mPId <= 0) {
            return apiService.getNoteList(pageNumber, pageSize, Application.getAccessToken());
        } else {
            return apiService.getNoteList(pageNumber, pageSize, mPId, Application.getAccessToken());
        }

    }

    @Override
    public void onClickProduct(final Note note) {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                ActivityHelper.goGoodsDetail(getActivity(), note.getProductId());
            }
        });
    }

    @Override
    public void onClickShare(final Note note) {
        PartnerCheckerUtils.checkPartnerAndDo(getActivity(), new PartnerCheckerUtils.OnCheckPartnerCallback() {
            @Override
            public void onPartnerCheckSuccess() {
                handleShare(note);
            }
        });
    }

    @Override
    public void onClickDelete(final Note note) {
        new AlertDialog.Builder(getActivity(), R.style.Widget_Dialog)
                .setMessage(R.string.delete_note_message)
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The outcome is handled in executeOnDeleteNoteSuccess below.
                        presenter.requestDeleteNote(note);
                    }
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    private void handleShare(final Note note) {
        // Notes without a product go straight to the multi-image share; product notes use
        // ShareHelper, which can still fall back to it through onShareNine.
        if (note.getProductId() <= 0) {
            handleNineShare(note);
        } else {
            ShareHelper shareHelper = new ShareHelper(getActivity(), note.getContent(), note.getShortUrl(),
                    note.getProductTitle(), note.getProductMainThumbnail(), new ShareHelper.OnShareCallBack() {
                @Override
                public void onShareStart() {
                }

                @Override
                public void onShareSuccess() {
                    // The share count is raised only on a successful share, not when sharing
                    // starts.
                    presenter.addShareCount(note);
                }

                @Override
                public void onShareNine() {
                    handleNineShare(note);
                }
            });
            shareHelper.setCopyUrl(note.getShortUrl());
            shareHelper.setNeedAddShareUser(false);
            shareHelper.share(true);
        }
    }

    private void handleNineShare(Note note) {
        // With no images, a toast is shown and nothing else happens.
        if (note.getThumbnails() == null || note.getThumbnailList().size() <= 0) {
            Application.showToastShort("该日记没有可以用于分享的图片哦~");
            return;
        }
        // Without write permission, the note is parked and both storage permissions are requested;
        // onRequestPermissionsResult resumes the share. Otherwise images are requested at once,
        // and the files arrive in sharePics.
        if (ActivityCompat.checkSelfPermission(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            mPengdingNote = note;
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE}, REQUEST_PERMISSION_4_SHARE);
        } else {
            presenter.requestImages(note);
        }
    }

    private static final int REQUEST_CODE_SHARE = 1;

    @Override
    public void sharePics(Note note, List<String> files) {
        try {
            ArrayList<Uri> imageUris = new ArrayList<>();
            // Each file path becomes a file Uri, keeping the order of the list.
            for (int i = 0; i < files.size(); i++) {
                imageUris.add(Uri.fromFile(new File(files.get(i))));
            }
            // The short URL is appended with no separator, so content "abc" and URL "xyz" give the
            // caption "abcxyz".
            StringBuffer buffer = new StringBuffer(note.getContent());
            if (!TextUtils.isEmpty(note.getShortUrl())) {
                buffer.append(note.getShortUrl());
            }
            // Share the images directly to the WeChat moments screen, with the text as caption
            Intent shareIntent = new Intent();
            ComponentName comp = new ComponentName(
                    "com.tencent.mm",
                    "com.tencent.mm.ui.tools.ShareToTimeLineUI");
            shareIntent.setComponent(comp);
            shareIntent.setAction(Intent.ACTION_SEND_MULTIPLE);
            shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, imageUris);
            shareIntent.setType("image/*");
            shareIntent.putExtra("Kdescription", buffer.toString());
            // If no activity matches the component, startActivityForResult throws
            // ActivityNotFoundException, so the count increase on the next line is skipped and the
            // toast below is shown.
            startActivityForResult(shareIntent, REQUEST_CODE_SHARE);
            presenter.addShareCount(note);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
            Application.showToastShort("无法分享，请检查您是否已经安装微信客户端");
        }
    }

    @Override
    public void executeOnShareAddCountSuccess(Note note) {
        // Redraws the rows so the updated share count shows.
        getAdapter().notifyDataSetChanged();
    }

    @Override
    public void executeOnDeleteNoteSuccess(Note note) {
        // Mirrors handleRemoveNote, and also refreshes when the last note is gone.
        getAdapter().removeItem(note);
        getAdapter().notifyDataSetChanged();
        CacheManager.clearCache(getCacheKey());
        if (getAdapter().getDataSize() <= 0) {
            refresh();
        }
        Intent intent = new Intent("com.m1248.android.partner.INTENT_DEL_NOTE");
        intent.putExtra("key_note_id", note.getId());
        // mSender is assigned before sending, so this instance's receiver recognizes and skips its
        // own broadcast.
        intent.putExtra("key_sender", mSender = System.currentTimeMillis());
        LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Proceeds only for the share request with both permissions granted and a parked note. On
        // denial the note stays parked until the next request replaces it.
        if (requestCode == REQUEST_PERMISSION_4_SHARE && grantResults.length == 2 && PermissionUtil.verifyPermissions(grantResults) && mPengdingNote != null) {
            presenter.requestImages(mPengdingNote);
            mPengdingNote = null;
        }
    }

    @OnClick(R.id.tv_my_note)
    void clickMy() {
        ActivityHelper.goMyNoteList(getActivity());
    }

    @Override
    public String getListEmpty() {
        return getString(R.string.tip_empty_note_list);
    }
}
