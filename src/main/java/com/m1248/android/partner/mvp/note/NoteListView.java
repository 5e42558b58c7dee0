/*
 * Declares the callbacks the note-list presenter makes into its screen: handing over downloaded
 * image paths for sharing, and reporting a counted share or a deleted note.
 */
package com.m1248.android.partner.mvp.note;

import com.m1248.android.partner.api.IPagerResult;
import com.m1248.android.partner.api.response.GetBaseListResultResponse;
import com.m1248.android.partner.base.mvp.BaseListView;
import com.m1248.android.partner.model.Note;

import java.util.List;

public interface NoteListView<RESULT extends IPagerResult, RESP extends GetBaseListResultResponse<RESULT>> extends BaseListView<RESULT, RESP> {
    void sharePics(Note note, List<String> files);

    void executeOnShareAddCountSuccess(Note note);

    void executeOnDeleteNoteSuccess(Note note);
}
