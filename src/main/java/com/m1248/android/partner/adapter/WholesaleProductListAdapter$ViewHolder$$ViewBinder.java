/*
 * Binds the six view fields of a wholesale product row holder from a source view, and clears them
 * again on request. Each id is looked up as required and cast to its field type before being
 * stored. The returned unbinder keeps the target until its first unbind, which nulls all six
 * fields.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class WholesaleProductListAdapter$ViewHolder$$ViewBinder<T extends WholesaleProductListAdapter.ViewHolder>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // Made first, so an overriding createUnbinder decides the returned object. A failed lookup
    // below throws before anything is returned.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view = (View)finder.findRequiredView(source, R.id.iv_image, "field 'image'");
    target.image = ((SimpleDraweeView)finder.castView(view, R.id.iv_image, "field 'image'"));
    view = (View)finder.findRequiredView(source, R.id.tv_title, "field 'title'");
    target.title = ((TextView)finder.castView(view, R.id.tv_title, "field 'title'"));
    view = (View)finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = ((TextView)finder.castView(view, R.id.tv_price, "field 'price'"));
    view = (View)finder.findRequiredView(source, R.id.tv_unit, "field 'unit'");
    target.unit = ((TextView)finder.castView(view, R.id.tv_unit, "field 'unit'"));
    // The btn_opt view is stored as a TextView, so the view at that id must be a TextView or a
    // subclass of it for the cast to pass.
    view = (View)finder.findRequiredView(source, R.id.btn_opt, "field 'opt'");
    target.opt = ((TextView)finder.castView(view, R.id.btn_opt, "field 'opt'"));
    view = (View)finder.findRequiredView(source, R.id.iv_price_what, "field 'priceWhat'");
    target.priceWhat = ((ImageView)finder.castView(view, R.id.iv_price_what, "field 'priceWhat'"));
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WholesaleProductListAdapter.ViewHolder>
    implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    public final void unbind()
    {
      // A second unbind on the same unbinder reaches this throw, because the first one set target
      // to null.
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      this.target = null;
    }

    protected void unbind(T target)
    {
      target.image = null;
      target.title = null;
      target.price = null;
      target.unit = null;
      target.opt = null;
      target.priceWhat = null;
    }
  }
}
