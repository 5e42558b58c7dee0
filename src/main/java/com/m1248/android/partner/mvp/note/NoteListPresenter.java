/*
 * Declares the note-list presenter contract. Paging comes from the base list presenter, and three
 * per-note actions are added: fetching share images, counting a share and deleting a note.
 */
package com.m1248.android.partner.mvp.note;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.base.mvp.BaseListPresenter;
import com.m1248.android.partner.base.mvp.BaseListView;
import com.m1248.android.partner.model.Note;

public interface NoteListPresenter<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>,
        V extends BaseListView<RESULT, RESP>> extends BaseListPresenter<RESULT, RESP, V> {
    void requestImages(Note note);

    void addShareCount(Note note);

    void requestDeleteNote(Note note);
}
