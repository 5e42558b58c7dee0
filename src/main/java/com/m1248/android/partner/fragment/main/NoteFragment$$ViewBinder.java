/*
 * Binds the note list fragment's four views by resource id and wires debounced clicks on the
 * floating button and the my-note text to clickFab and clickMy. The parent binder's views are
 * bound first. The unbinder keeps the two clickable views so that unbind, after the parent's
 * unbinding, can detach their listeners and null every field set here.
 */
package com.m1248.android.partner.fragment.main;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.m1248.android.partner.R;
import com.m1248.android.partner.base.BaseListFragment$$ViewBinder;
import com.melnykov.fab.FloatingActionButton;

public class NoteFragment$$ViewBinder<T extends com.m1248.android.partner.fragment.main.NoteFragment>
    extends BaseListFragment$$ViewBinder<T> {
  @Override public Unbinder bind(Finder finder, final T target, Object source) {
    // The cast holds because createUnbinder below is overridden to produce an InnerUnbinder, which
    // super.bind returns.
    NoteFragment$$ViewBinder.InnerUnbinder unbinder = (NoteFragment$$ViewBinder.InnerUnbinder) super.bind(finder, target, source);

    View view;
    // findRequiredView fails with the quoted description if the id is absent; mToolBar is a plain
    // View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.action_bar, "field 'mToolBar'");
    target.mToolBar = view;
    view = finder.findRequiredView(source, R.id.list_view, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_view, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.fab, "field 'mFab' and method 'clickFab'");
    target.mFab = finder.castView(view, R.id.fab, "field 'mFab'");
    // Kept so that unbind can clear this view's listener after target.mFab has been nulled.
    unbinder.fabView = view;
    // The debouncing listener drops a second click that arrives in quick succession, so one tap
    // triggers clickFab once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickFab();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_my_note, "field 'tvMyNote' and method 'clickMy'");
    target.tvMyNote = finder.castView(view, R.id.tv_my_note, "field 'tvMyNote'");
    unbinder.tvMyNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickMy();
      }
    });
    return unbinder;
  }

  @Override protected NoteFragment$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new NoteFragment$$ViewBinder.InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends com.m1248.android.partner.fragment.main.NoteFragment>
      extends BaseListFragment$$ViewBinder.InnerUnbinder<T> {
    View fabView;

    View tvMyNoteView;

    protected InnerUnbinder(T target) {
      super(target);
    }

    @Override protected void unbind(T target) {
      super.unbind(target);

      target.mToolBar = null;
      target.mListView = null;
      // Listeners are cleared through the stored views, not the target fields, and before those
      // fields are nulled.
      fabView.setOnClickListener(null);
      target.mFab = null;
      tvMyNoteView.setOnClickListener(null);
      target.tvMyNote = null;

    }
  }
}
