/*
 * Shows a full-width dialog at the bottom of the screen holding an on-screen keyboard for typing a
 * payment password into an edit field, with the system soft keyboard suppressed. The constructor
 * inflates the layout and binds views through ButterKnife. It then wires the 26 letter keys, whose
 * text comes from space-separated tags picked by mDisplayMode, and a pop-up tip that appears over
 * the pressed key. Mode buttons change mDisplayMode and then relabel every key, and OK passes the
 * text to the OnKeyboardOperation delegate. dismiss resets the text and the mode, so the next
 * showing starts empty in lower case.
 */
package com.m1248.android.partner.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.m1248.android.partner.Application;
import com.m1248.android.partner.R;
import com.m1248.android.partner.activity.ActivityHelper;
import com.midatia.common.kit.utils.TDevice;

import java.lang.reflect.Method;

public class PayKeyboardDialog extends Dialog{
    @BindView(R.id.et_input)
    PayEditText mEtPassword;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_ok)
    TextView mTvOK;
    @BindView(R.id.tv_character)
    TextView mTvCharacter;
    @BindView(R.id.iv_capital)
    ImageView mIvCapital;
    @BindView(R.id.tv_1)
    TextView mTv1;
    @BindView(R.id.tv_2)
    TextView mTv2;
    @BindView(R.id.tv_3)
    TextView mTv3;
    @BindView(R.id.tv_4)
    TextView mTv4;
    @BindView(R.id.tv_5)
    TextView mTv5;
    @BindView(R.id.tv_6)
    TextView mTv6;
    @BindView(R.id.tv_7)
    TextView mTv7;
    @BindView(R.id.tv_8)
    TextView mTv8;
    @BindView(R.id.tv_9)
    TextView mTv9;
    @BindView(R.id.tv_10)
    TextView mTv10;
    @BindView(R.id.tv_11)
    TextView mTv11;
    @BindView(R.id.tv_12)
    TextView mTv12;
    @BindView(R.id.tv_13)
    TextView mTv13;
    @BindView(R.id.tv_14)
    TextView mTv14;
    @BindView(R.id.tv_15)
    TextView mTv15;
    @BindView(R.id.tv_16)
    TextView mTv16;
    @BindView(R.id.tv_17)
    TextView mTv17;
    @BindView(R.id.tv_18)
    TextView mTv18;
    @BindView(R.id.tv_19)
    TextView mTv19;
    @BindView(R.id.tv_20)
    TextView mTv20;
    @BindView(R.id.tv_21)
    TextView mTv21;
    @BindView(R.id.tv_22)
    TextView mTv22;
    @BindView(R.id.tv_23)
    TextView mTv23;
    @BindView(R.id.tv_24)
    TextView mTv24;
    @BindView(R.id.tv_25)
    TextView mTv25;
    @BindView(R.id.tv_26)
    TextView mTv26;

    /**
     * Filled in init in tv_1 to tv_26 order. updateDisplay relabels exactly these views.
     */
    private TextView[] mAllKeyViews;
    /**
     * These are the tip's own layout params, changed in place on each key press to move the tip.
     * mTvTip's parent must be a FrameLayout, or the cast in init fails.
     */
    private FrameLayout.LayoutParams mTipParams;

    private OnKeyboardOperation mDelegate;

    /**
     * Each mode value doubles as the index into a key's tag words in getRealValue. Their order
     * must therefore match the tag layout: lower, capital, number, character.
     */
    private static final int MODE_LOWER_CASE=0x00;
    private static final int MODE_CAPITAL=0x01;
    private static final int MODE_NUMBER=0x02;
    private static final int MODE_CHARACTER=0x03;
    private int mDisplayMode=MODE_LOWER_CASE;



    public PayKeyboardDialog(Context context){
        super(context, R.style.Widget_Dialog_Bottom);
        init(context);
    }

    void init(Context context){
        // The window feature is requested before setContentView, as Android requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setCancelable(true);
        setCanceledOnTouchOutside(true);

        View v= LayoutInflater.from(context).inflate(R.layout.dialog_pay_keyboard,null);
        setContentView(v);
        // Binding must come before any use of the bound fields below.
        ButterKnife.bind(this, v);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(mEtPassword.getWindowToken(), 0);
        // On API 10 and lower the field gets TYPE_NULL. Newer versions instead hide the soft
        // keyboard by window mode and call setShowSoftInputOnFocus(false) by reflection. If that
        // call fails, the stack trace is printed and setup continues.
        if (Build.VERSION.SDK_INT <= 10) {
            mEtPassword.setInputType(InputType.TYPE_NULL);
        } else {
            getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
            try {
                Class<EditText> editClass = EditText.class;
                Method method = editClass.getMethod("setShowSoftInputOnFocus", boolean.class);
                method.setAccessible(true);
                method.invoke(mEtPassword, false);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mAllKeyViews=new TextView[]{mTv1,mTv2,mTv3,mTv4,mTv5,mTv6,mTv7,mTv8,mTv9,
                mTv10,mTv11,mTv12,mTv13,mTv14,mTv15,mTv16,mTv17,mTv18,mTv19,mTv20,
                mTv21,mTv22,mTv23,mTv24,mTv25,mTv26};
        mTipParams=(FrameLayout.LayoutParams)mTvTip.getLayoutParams();
        for(int i=0;i<mAllKeyViews.length;i++){
            mAllKeyViews[i].setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction())
                    {
                        case MotionEvent.ACTION_DOWN:
                        {
                            // Centers the tip horizontally over the key. With a 100px key at x=40
                            // and a 60px tip, left = 40 + (100-60)/2 = 60. A wider tip is shifted
                            // left by half the difference instead.
                            int[] p=new int[2];
                            v.getLocationInWindow(p);
                            int left=p[0];
                            if(mTvTip.getWidth()<v.getWidth()){
                                left+=(v.getWidth()-mTvTip.getWidth())/2;
                            }else{
                                left-=(mTvTip.getWidth()-v.getWidth())/2;
                            }
                            // The top margin is computed in pixels from the key's window y and
                            // height, the tip's height, twice the status bar height, the action
                            // bar height and a 6dp offset.
                            int top=(int)(p[1]-TDevice.getStatusBarHeight()*2-mTvTip.getHeight()+v.getHeight()+ TDevice.getActionBarHeight(getContext())+TDevice.dpToPixel(6));
                            mTipParams.leftMargin=left;
                            mTipParams.topMargin=top;
                            mTvTip.setLayoutParams(mTipParams);
                            // The tip shows the label for the current mode, the same value a click
                            // would insert.
                            mTvTip.setText(getRealValue(v));
                            mTvTip.setVisibility(View.VISIBLE);
                        }
                        break;
                        case MotionEvent.ACTION_UP:
                        case MotionEvent.ACTION_CANCEL:
                        {
                            mTvTip.setVisibility(View.GONE);
                        }
                        break;
                    }
                    // Returning false lets the click listener below still fire after the tip is
                    // handled.
                    return false;
                }
            });
            mAllKeyViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The value is read at click time, so the inserted character follows the mode
                    // active at that moment.
                    insertValue(getRealValue(v));
                }
            });
        }
        // The watcher drives the OK button's enabled state from the field's text.
        mEtPassword.addTextChangedListener(mTextWacther);

        mEtPassword.requestFocus();

        mAnimSlidIn=AnimationUtils.loadAnimation(getContext(), R.anim.slide_in);
        mAnimSlidOut=AnimationUtils.loadAnimation(getContext(), R.anim.slide_out);
        mAnimShow=AnimationUtils.loadAnimation(getContext(), R.anim.slow_show);
        mAnimHide=AnimationUtils.loadAnimation(getContext(), R.anim.slow_hide);
        mAnimHide.setAnimationListener(new SimpleAnminationListener(){
            @Override
            public void onAnimationEnd(Animation animation) {
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams lp;
        // Gravity and width are applied in onCreate, once the window exists, so the dialog sits at
        // the bottom and spans the display width.
        getWindow().setGravity(Gravity.BOTTOM);
        WindowManager m = getWindow().getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        lp = getWindow().getAttributes();
        lp.width = d.getWidth(); //宽度设置为全屏
        getWindow().setAttributes(lp);
    }

    public void setOperationDelegate(OnKeyboardOperation delegate){
        mDelegate=delegate;
    }


    /**
     * Splits the view's tag on single spaces and takes the word at index mDisplayMode. A tag with
     * fewer words falls back to its last word, so a tag "a A" in MODE_CHARACTER (3) yields "A". A
     * null or empty tag gives an empty string, which inserts nothing.
     */
    private String getRealValue(View v){
        String value="";
        String tag=(String)v.getTag();
        if(!TextUtils.isEmpty(tag)){
            String[] values=tag.split(" ");
            if(mDisplayMode>values.length-1){
                value=values[values.length-1];
            }else{
                value=values[mDisplayMode];
            }
        }

        return value;
    }

    private TextWatcher mTextWacther=new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Empty text greys out and disables OK, and any character enables it. Clearing the
            // field, including in dismiss, disables OK again.
            if(TextUtils.isEmpty(s)){
                mTvOK.setTextColor(getContext().getResources().getColor(R.color.text_light));
                mTvOK.setEnabled(false);
            }else{
                mTvOK.setTextColor(getContext().getResources().getColor(R.color.main_blue));
                mTvOK.setEnabled(true);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private void insertValue(String value){
        // getSelectionStart is -1 when there is no selection. That case and a cursor at the end
        // both append. For example, text "ab" with the cursor at 1 and value "x" gives "axb".
        int pos=mEtPassword.getSelectionStart();
        Editable et=mEtPassword.getEditableText();
        if(pos>=0&&pos<et.length()){
            et.insert(pos,value);
        }else{
            et.append(value);
        }
    }

    @OnClick(R.id.iv_del)
    void clickDel(){
        mEtPassword.delete();
    }

    @OnClick(R.id.tv_left_dot)
    void clickLeftDot(){
        insertValue(",");
    }

    @OnClick(R.id.tv_right_dot)
    void clickRightDot(){
        insertValue(".");
    }

    @OnClick(R.id.tv_empty)
    void clickEmpty(){
        insertValue(" ");
    }

    @OnClick(R.id.iv_capital)
    void clickCapital(){
        // The capital key toggles within the current pair: lower and capital for letters, number
        // and character for symbols.
        if(mDisplayMode==MODE_CHARACTER||mDisplayMode==MODE_NUMBER){
            mDisplayMode=mDisplayMode==MODE_NUMBER?MODE_CHARACTER:MODE_NUMBER;
        }else{
            mDisplayMode=mDisplayMode==MODE_LOWER_CASE?MODE_CAPITAL:MODE_LOWER_CASE;

        }
        updateDisplay();
    }

    @OnClick(R.id.tv_character)
    void clickCharacter(){
        // From number this goes to character. From any other mode, including character and the
        // letter modes, it goes to number.
        mDisplayMode=mDisplayMode==MODE_NUMBER?MODE_CHARACTER:MODE_NUMBER;
        updateDisplay();
    }

    @OnClick(R.id.btn_abc)
    void clickABC(){
        // Switches between the letter pair and the symbol pair, always landing on lower case or
        // number.
        if(mDisplayMode==MODE_CHARACTER||mDisplayMode==MODE_NUMBER){
            mDisplayMode=MODE_LOWER_CASE;
        }else if(mDisplayMode==MODE_LOWER_CASE||mDisplayMode==MODE_CAPITAL){
            mDisplayMode=MODE_NUMBER;
        }
        updateDisplay();
    }

    @OnClick(R.id.iv_clear)
    void clickClear(){
        mEtPassword.getText().clear();
    }

    @OnClick(R.id.tv_ok)
    void clickOk(){
        // With no delegate, the dialog just closes. With one, an empty password shows a toast and
        // keeps the dialog open. Otherwise the delegate gets the text, and then dismiss clears it.
        if(mDelegate!=null){
            String pwd=mEtPassword.getText().toString();
            if(TextUtils.isEmpty(pwd)){
                Application.showToastShort("请输入支付密码！");
                return;
            }
            mDelegate.onPayClick(pwd);
        }
        this.dismiss();
    }

    @OnClick(R.id.tv_forget_pwd)
    void clickGoChangePwd(){
        ActivityHelper.goPayPwd(getContext());
    }

    @OnClick(R.id.pay_root)
    public void clickRoot(){
        dismiss();
    }

    @Override
    public void dismiss() {
        // The field is cleared after super.dismiss, which disables OK through the text watcher.
        // updateDisplay then relabels the keys to lower case for the next showing.
        super.dismiss();
        mEtPassword.getText().clear();
        mDisplayMode=MODE_LOWER_CASE;
        updateDisplay();
    }

    @Override
    public void show() {
        super.show();
    }

    private void updateDisplay(){
        // Relabels each key from its tag. It then shows either the capital toggle, whose icon
        // marks capital mode, or the character key, never both.
        for(TextView tv:mAllKeyViews) {
            tv.setText(getRealValue(tv));
        }
        switch (mDisplayMode){
            case MODE_LOWER_CASE:
            {
                mTvCharacter.setVisibility(View.GONE);
                mIvCapital.setVisibility(View.VISIBLE);
                mIvCapital.setImageResource(R.mipmap.ic_key_up);
            }
            break;
            case MODE_CAPITAL:
            {
                mTvCharacter.setVisibility(View.GONE);
                mIvCapital.setVisibility(View.VISIBLE);
                mIvCapital.setImageResource(R.mipmap.ic_key_up_full);
            }
            break;
            case MODE_CHARACTER:
            case MODE_NUMBER:
            {
                mTvCharacter.setVisibility(View.VISIBLE);
                mIvCapital.setVisibility(View.GONE);
            }
            break;
        }
    }


    private Animation mAnimSlidIn;
    private Animation mAnimSlidOut;
    private Animation mAnimShow;
    private Animation mAnimHide;


    public static interface OnKeyboardOperation{
        void onPayClick(String pwd);
    }
}
