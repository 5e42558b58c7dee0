/*
 * Wires each view field of a note list row holder to its view in the row layout, and later clears
 * those fields. bind looks up every id through the Finder, casts the view to the field's type and
 * stores it on the target, then returns an InnerUnbinder that holds that target. Calling unbind on
 * it nulls the same eleven fields and drops the target, so unbinding works once only.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.MultiImageView;

public class NoteListAdapter$ViewHolder$$ViewBinder<T extends NoteListAdapter.ViewHolder>
    implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so it already holds the target; if a required view is missing,
    // the lookup throws and bind never returns it.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // Each field takes two steps: findRequiredView fetches the view by id, and castView converts
    // it to the field's declared type; the quoted text names the field in any error these raise.
    view = finder.findRequiredView(source, R.id.iv_avatar, "field 'avatar'");
    target.avatar = finder.castView(view, R.id.iv_avatar, "field 'avatar'");
    view = finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = finder.castView(view, R.id.tv_name, "field 'name'");
    view = finder.findRequiredView(source, R.id.tv_time, "field 'time'");
    target.time = finder.castView(view, R.id.tv_time, "field 'time'");
    view = finder.findRequiredView(source, R.id.tv_content, "field 'content'");
    target.content = finder.castView(view, R.id.tv_content, "field 'content'");
    view = finder.findRequiredView(source, R.id.multi_image, "field 'multiImageView'");
    target.multiImageView = finder.castView(view, R.id.multi_image, "field 'multiImageView'");
    view = finder.findRequiredView(source, R.id.tv_product_price, "field 'productPrice'");
    target.productPrice = finder.castView(view, R.id.tv_product_price, "field 'productPrice'");
    view = finder.findRequiredView(source, R.id.tv_product_title, "field 'productTitle'");
    target.productTitle = finder.castView(view, R.id.tv_product_title, "field 'productTitle'");
    view = finder.findRequiredView(source, R.id.iv_product, "field 'productImage'");
    target.productImage = finder.castView(view, R.id.iv_product, "field 'productImage'");
    view = finder.findRequiredView(source, R.id.tv_share, "field 'share'");
    target.share = finder.castView(view, R.id.tv_share, "field 'share'");
    view = finder.findRequiredView(source, R.id.tv_delete, "field 'delete'");
    target.delete = finder.castView(view, R.id.tv_delete, "field 'delete'");
    // The product container is declared as a plain View, so it is stored directly with no cast.
    view = finder.findRequiredView(source, R.id.ly_product, "field 'product'");
    target.product = view;
    return unbinder;
  }

  /**
   * Subclasses can override this to return an InnerUnbinder subclass that clears further fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder(target);
  }

  protected static class InnerUnbinder<T extends NoteListAdapter.ViewHolder> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second call finds target already null and throws instead of silently doing nothing.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      // Dropping the reference releases the holder and marks these bindings as cleared.
      target = null;
    }

    /**
     * This must null exactly the fields bind assigned, so the holder no longer keeps the row's
     * views reachable.
     */
    protected void unbind(T target) {
      target.avatar = null;
      target.name = null;
      target.time = null;
      target.content = null;
      target.multiImageView = null;
      target.productPrice = null;
      target.productTitle = null;
      target.productImage = null;
      target.share = null;
      target.delete = null;
      target.product = null;
    }
  }
}
