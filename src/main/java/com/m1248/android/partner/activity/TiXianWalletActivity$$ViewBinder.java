/*
 * Binds the withdrawal activity's layout views to its fields and wires its click handlers,
 * returning an unbinder that undoes both. bind finds each required view by id through the Finder,
 * casts it into the target's field, and for clickable views records the view in InnerUnbinder so
 * that unbind can later detach the listener. Each listener is a ButterKnife
 * DebouncingOnClickListener that forwards the click to one of the target's methods. The returned
 * unbinder works once: a second unbind call throws.
 */
package com.m1248.android.partner.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.m1248.android.partner.R;

import fr.castorflex.android.circularprogressbar.CircularProgressBar;

/**
 * Generic over T so the same binder serves subclasses of the activity; T must expose the
 * package-visible fields and click methods assigned and called below.
 */
public class TiXianWalletActivity$$ViewBinder<T extends TiXianWalletActivity> implements ViewBinder<T> {
	@Override
	public Unbinder bind(Finder finder, final T target, Object source) {
		// Created first so each clickable view can be stored in it as soon as that view is found.
		InnerUnbinder<T> unbinder = createUnbinder(target);
		View view;
		// findRequiredView throws when the id is absent from source instead of returning null; the
		// quoted text names the field in that error message.
		view = finder.findRequiredView(source, R.id.tv_bank_user, "field 'mTvBankUser'");
		target.mTvBankUser = finder.castView(view, R.id.tv_bank_user, "field 'mTvBankUser'");
		view = finder.findRequiredView(source, R.id.tv_bank_name, "field 'mTvBankName'");
		target.mTvBankName = finder.castView(view, R.id.tv_bank_name, "field 'mTvBankName'");
		view = finder.findRequiredView(source, R.id.tv_bank_no, "field 'mTvBankNo'");
		target.mTvBankNo = finder.castView(view, R.id.tv_bank_no, "field 'mTvBankNo'");
		// This view has both a field and a click method, so it is assigned to the target and also
		// kept in the unbinder for listener removal.
		view = finder.findRequiredView(source, R.id.btn_submit, "field 'mBtnSubmit' and method 'clickSubmit'");
		target.mBtnSubmit = finder.castView(view, R.id.btn_submit, "field 'mBtnSubmit'");
		unbinder.submitView = view;
		// The debouncing listener drops clicks that arrive in quick succession, so a double tap
		// calls clickSubmit once.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickSubmit();
			}
		});
		view = finder.findRequiredView(source, R.id.et_price, "field 'mEtPrice'");
		target.mEtPrice = finder.castView(view, R.id.et_price, "field 'mEtPrice'");
		view = finder.findRequiredView(source, R.id.tv_mobile, "field 'mTvMobile'");
		target.mTvMobile = finder.castView(view, R.id.tv_mobile, "field 'mTvMobile'");
		view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
		target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
		view = finder.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'clickGetCode'");
		target.mTvGetCode = finder.castView(view, R.id.tv_get_code, "field 'mTvGetCode'");
		unbinder.getCodeView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickGetCode();
			}
		});
		view = finder.findRequiredView(source, R.id.progress_bar, "field 'mCodeProgressBar'");
		target.mCodeProgressBar = finder.castView(view, R.id.progress_bar, "field 'mCodeProgressBar'");
		view = finder.findRequiredView(source, R.id.iv_clear_price, "field 'mIvClearPrice' and method 'clickClearPrice'");
		target.mIvClearPrice = finder.castView(view, R.id.iv_clear_price, "field 'mIvClearPrice'");
		unbinder.clearPriceView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickClearPrice();
			}
		});
		view = finder.findRequiredView(source, R.id.ly_less, "field 'mLyLess'");
		// mLyLess is declared as a plain View, so no cast is needed.
		target.mLyLess = view;
		view = finder.findRequiredView(source, R.id.tv_less_money, "field 'mTvLess'");
		target.mTvLess = finder.castView(view, R.id.tv_less_money, "field 'mTvLess'");
		view = finder.findRequiredView(source, R.id.tv_rule_two, "field 'mTvRuleTwo'");
		target.mTvRuleTwo = finder.castView(view, R.id.tv_rule_two, "field 'mTvRuleTwo'");
		view = finder.findRequiredView(source, R.id.iv_check_bank, "field 'mIvCheckBank'");
		target.mIvCheckBank = finder.castView(view, R.id.iv_check_bank, "field 'mIvCheckBank'");
		view = finder.findRequiredView(source, R.id.iv_check_wechat, "field 'mIvCheckWechat'");
		target.mIvCheckWechat = finder.castView(view, R.id.iv_check_wechat, "field 'mIvCheckWechat'");
		view = finder.findRequiredView(source, R.id.tv_wechat_nickname, "field 'mTvNickname'");
		target.mTvNickname = finder.castView(view, R.id.tv_wechat_nickname, "field 'mTvNickname'");
		// The last three views have click methods but no fields; the unbinder holds the only
		// reference used to detach their listeners.
		view = finder.findRequiredView(source, R.id.ly_select_bank, "method 'clickBank'");
		unbinder.selectBankView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickBank();
			}
		});
		view = finder.findRequiredView(source, R.id.tv_all, "method 'clickAll'");
		unbinder.allView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickAll();
			}
		});
		view = finder.findRequiredView(source, R.id.ly_wechat, "method 'clickWechat'");
		unbinder.wechatView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View view) {
				target.clickWechat();
			}
		});
		return unbinder;
	}

	/**
	 * Protected hook so a subclass binder can return its own InnerUnbinder subclass that clears
	 * additional fields.
	 */
	protected InnerUnbinder<T> createUnbinder(T target) {
		return new InnerUnbinder<>(target);
	}

	/**
	 * Keeps each view whose listener must be cleared, plus the target, which doubles as the marker
	 * that bindings are still active.
	 */
	protected static class InnerUnbinder<T extends TiXianWalletActivity> implements Unbinder {
		View submitView;
		View getCodeView;
		View clearPriceView;
		View selectBankView;
		View allView;
		View wechatView;
		private T target;

		protected InnerUnbinder(T target) {
			this.target = target;
		}

		@Override
		public final void unbind() {
			// target is nulled after the first unbind, so a second call fails here instead of
			// touching views already released.
			if (target == null) throw new IllegalStateException("Bindings already cleared.");
			unbind(target);
			target = null;
		}

		/**
		 * Clears every field bind assigned and detaches every listener bind set; a field or click
		 * binding added to bind needs a matching line here, or its view stays referenced after
		 * unbind.
		 */
		protected void unbind(T target) {
			target.mTvBankUser = null;
			target.mTvBankName = null;
			target.mTvBankNo = null;
			submitView.setOnClickListener(null);
			target.mBtnSubmit = null;
			target.mEtPrice = null;
			target.mTvMobile = null;
			target.mEtCode = null;
			getCodeView.setOnClickListener(null);
			target.mTvGetCode = null;
			target.mCodeProgressBar = null;
			clearPriceView.setOnClickListener(null);
			target.mIvClearPrice = null;
			target.mLyLess = null;
			target.mTvLess = null;
			target.mTvRuleTwo = null;
			target.mIvCheckBank = null;
			target.mIvCheckWechat = null;
			target.mTvNickname = null;
			selectBankView.setOnClickListener(null);
			allView.setOnClickListener(null);
			wechatView.setOnClickListener(null);
		}
	}
}
