/*
 * Binds the ten view fields of a wholesale order row holder from a source view, and clears them
 * again on request. bind looks up each required id on the source, casts it to the field's type and
 * stores it on the target. It then returns an unbinder that holds the target. Calling unbind on
 * that object nulls the fields and drops the target, so a second call fails.
 */
package com.m1248.android.partner.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;

public class WholesaleInfoOrderAdapter$ViewHolder$$ViewBinder<T extends WholesaleInfoOrderAdapter.ViewHolder>
  implements ViewBinder<T>
{
  public Unbinder bind(Finder finder, T target, Object source)
  {
    // The unbinder is made before any lookup so that a subclass overriding createUnbinder decides
    // what gets returned. If a lookup below throws, nothing is returned and the target may be left
    // partly bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    // findRequiredView fails when the id is absent from the source, and castView fails when the
    // found view is not of the field's type. The quoted description names the field in that error.
    View view = (View)finder.findRequiredView(source, R.id.tv_wholesale_status, "field 'wholesaleStatus'");
    target.wholesaleStatus = ((TextView)finder.castView(view, R.id.tv_wholesale_status, "field 'wholesaleStatus'"));
    view = (View)finder.findRequiredView(source, R.id.tv_status, "field 'status'");
    target.status = ((TextView)finder.castView(view, R.id.tv_status, "field 'status'"));
    view = (View)finder.findRequiredView(source, R.id.iv_icon, "field 'icon'");
    target.icon = ((SimpleDraweeView)finder.castView(view, R.id.iv_icon, "field 'icon'"));
    view = (View)finder.findRequiredView(source, R.id.tv_price, "field 'price'");
    target.price = ((TextView)finder.castView(view, R.id.tv_price, "field 'price'"));
    view = (View)finder.findRequiredView(source, R.id.tv_num, "field 'num'");
    target.num = ((TextView)finder.castView(view, R.id.tv_num, "field 'num'"));
    view = (View)finder.findRequiredView(source, R.id.tv_no, "field 'no'");
    target.no = ((TextView)finder.castView(view, R.id.tv_no, "field 'no'"));
    view = (View)finder.findRequiredView(source, R.id.tv_spec, "field 'spec'");
    target.spec = ((TextView)finder.castView(view, R.id.tv_spec, "field 'spec'"));
    view = (View)finder.findRequiredView(source, R.id.tv_name, "field 'name'");
    target.name = ((TextView)finder.castView(view, R.id.tv_name, "field 'name'"));
    view = (View)finder.findRequiredView(source, R.id.tv_less_count, "field 'lessCount'");
    target.lessCount = ((TextView)finder.castView(view, R.id.tv_less_count, "field 'lessCount'"));
    view = (View)finder.findRequiredView(source, R.id.tv_total_count, "field 'totalCount'");
    target.totalCount = ((TextView)finder.castView(view, R.id.tv_total_count, "field 'totalCount'"));
    return unbinder;
  }

  /**
   * Hook for a subclass to return its own InnerUnbinder that clears extra fields.
   */
  protected InnerUnbinder<T> createUnbinder(T target)
  {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends WholesaleInfoOrderAdapter.ViewHolder>
    implements Unbinder
  {
    private T target;

    protected InnerUnbinder(T target)
    {
      this.target = target;
    }

    /**
     * Final so the already-cleared check and dropping the target always run; a subclass changes
     * what gets cleared through unbind(T).
     */
    public final void unbind()
    {
      if (this.target == null)
        throw new IllegalStateException("Bindings already cleared.");
      unbind(this.target);
      // Dropping the target makes any later unbind call throw instead of clearing again.
      this.target = null;
    }

    protected void unbind(T target)
    {
      target.wholesaleStatus = null;
      target.status = null;
      target.icon = null;
      target.price = null;
      target.num = null;
      target.no = null;
      target.spec = null;
      target.name = null;
      target.lessCount = null;
      target.totalCount = null;
    }
  }
}
