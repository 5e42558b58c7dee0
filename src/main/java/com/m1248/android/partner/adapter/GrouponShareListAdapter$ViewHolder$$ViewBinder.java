/*
 * Looks up the six views of a share-list cell by id in the source and stores them in the matching
 * ViewHolder fields, then returns an unbinder that nulls those same fields. findRequiredView fails
 * with the quoted field description if an id is absent. castView converts each view to the field's
 * declared type. The returned unbinder can be used only once.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class GrouponShareListAdapter$ViewHolder$$ViewBinder<T extends GrouponShareListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    // createUnbinder is protected, so a subclass can supply its own InnerUnbinder subtype that
    // clears extra fields.
    GrouponShareListAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = finder.castView(view, R.id.iv_image, "field 'image'");
    view = finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = finder.castView(view, R.id.tv_title, "field 'title'");
    view = finder.findRequiredView(source, R.id.tv_award, "field 'award'");
    target.award = finder.castView(view, R.id.tv_award, "field 'award'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = finder.castView(view, R.id.tv_price, "field 'price'");
    // tv_create_groupon is stored without castView because the create field is declared as a plain
    // View, so any view type with that id fits.
    view = finder.findRequiredView(source, R.id.tv_create_groupon, "field 'create'");
    target.create = view;
    view = finder.findRequiredView(source, R.id.tv_groupon_count, "field 'grouponCount'");
    target.grouponCount = finder.castView(view, R.id.tv_groupon_count, "field 'grouponCount'");
    return unbinder;
  }

  protected GrouponShareListAdapter$ViewHolder$$ViewBinder.InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends GrouponShareListAdapter.ViewHolder> implements Unbinder {
    /**
     * The holder whose fields get cleared; it is set to null after unbinding, which marks this
     * unbinder as spent.
     */
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // The target is nulled after the first unbind, so a repeat call throws here instead of
      // touching the holder again.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    /**
     * Clears exactly the six fields that bind assigned, so the holder keeps no view references
     * afterwards.
     */
    protected void unbind(T target) {
      target.image = null;
      target.title = null;
      target.award = null;
      target.price = null;
      target.create = null;
      target.grouponCount = null;
    }
  }
}
