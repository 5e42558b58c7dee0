/*
 * Binds the publish-note screen's views to the activity's fields, wires its click handlers, and
 * returns an unbinder that reverses this. bind looks up each view by id in the source and casts it
 * into the target field. For the three clickable views it also stores the view on the unbinder, so
 * that each listener can be detached later. unbind may be called at most once, and afterwards the
 * cleared fields are null.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.m1248.android.partner.R;
import com.m1248.android.partner.widget.FlexboxLayout;

public class PublishNoteActivity$$ViewBinder<T extends PublishNoteActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(final Finder finder, final T target, Object source) {
    // The unbinder is created first so each clickable view can be recorded on it as soon as it is
    // bound.
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    // findRequiredView fails the bind if the id is absent from the layout; the string names the
    // field in that error.
    view = finder.findRequiredView(source, R.id.fl_image_container, "field 'mImageContainer'");
    target.mImageContainer = finder.castView(view, R.id.fl_image_container, "field 'mImageContainer'");
    view = finder.findRequiredView(source, R.id.tv_add_goods, "field 'mTvAddGoods' and method 'clickAddGoods'");
    target.mTvAddGoods = finder.castView(view, R.id.tv_add_goods, "field 'mTvAddGoods'");
    unbinder.addGoodsView = view;
    // The debouncing listener drops repeated taps in quick succession, so clickAddGoods is not run
    // twice by a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddGoods();
      }
    });
    // The goods card shares clickAddGoods with the add button, so tapping a chosen item reopens
    // the picker to replace it.
    view = finder.findRequiredView(source, R.id.rl_goods, "field 'mRlGoods' and method 'clickAddGoods'");
    target.mRlGoods = view;
    unbinder.goodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickAddGoods();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_goods, "field 'mIvGoods'");
    target.mIvGoods = finder.castView(view, R.id.iv_goods, "field 'mIvGoods'");
    view = finder.findRequiredView(source, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    target.mTvGoodsTitle = finder.castView(view, R.id.tv_goods_title, "field 'mTvGoodsTitle'");
    view = finder.findRequiredView(source, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    target.mTvGoodsPrice = finder.castView(view, R.id.tv_goods_price, "field 'mTvGoodsPrice'");
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.tv_less_input_count, "field 'mTvLessInputCount'");
    target.mTvLessInputCount = finder.castView(view, R.id.tv_less_input_count, "field 'mTvLessInputCount'");
    // The remove icon has no field on the target; the unbinder's reference is the only one kept,
    // and it is needed to detach the listener.
    view = finder.findRequiredView(source, R.id.iv_remove_goods, "method 'clickRemoveGoods'");
    unbinder.removeGoodsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickRemoveGoods();
      }
    });
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<>(target);
  }

  protected static class InnerUnbinder<T extends PublishNoteActivity> implements Unbinder {

    private T target;

    View addGoodsView;

    View goodsView;

    View removeGoodsView;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      // A second unbind throws instead of doing nothing; target is nulled only after its fields
      // are cleared.
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.mImageContainer = null;

      // Each listener captures target, so detaching it releases the activity along with the
      // cleared fields.
      addGoodsView.setOnClickListener(null);
      target.mTvAddGoods = null;

      goodsView.setOnClickListener(null);
      target.mRlGoods = null;

      target.mIvGoods = null;
      target.mTvGoodsTitle = null;
      target.mTvGoodsPrice = null;
      target.mEtContent = null;
      target.mTvLessInputCount = null;

      removeGoodsView.setOnClickListener(null);
    }
  }
}
