/*
 * An EditText that keeps the cursor at the end of its text, both after each change to non-empty
 * text and whenever it gains focus. Every focus change, gained or lost, also sets the input type
 * to InputType.TYPE_NULL.
 */
package com.cn.fenmelio.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;

@SuppressLint("AppCompatCustomView")
public class RewriteEditView extends EditText{
	public RewriteEditView(Context context){
		super(context);
		installView();
	}
	
	public RewriteEditView(Context context, AttributeSet attrs){
		super(context, attrs);
		installView();
	}
	
	private class MyOnFocusChangeListener implements OnFocusChangeListener {

		@Override
		public void onFocusChange(View v, boolean hasFocus) {
			setInputType(InputType.TYPE_NULL);
			if(hasFocus){
				if(!TextUtils.isEmpty(getText().toString())){
					// A selection equal to the text length puts the cursor after the last
					// character; for "abc" that is index 3.
					setSelection(getText().toString().length());
				}
			}
		}
	}
	
	private void installView(){
		setOnFocusChangeListener(new MyOnFocusChangeListener());
		// The watcher is attached in both constructors, so text set by code, as well as typed
		// text, ends with the cursor at its end.
		addTextChangedListener(new InputTextTextWatcher()); 
	}
	
	/** 监听输入，把光标移到末尾*/
	private class InputTextTextWatcher implements TextWatcher {

		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
			String str = s.toString();
			if (!TextUtils.isEmpty(str)) {
				// Empty text is skipped; for "12345" the cursor moves to index 5.
				setSelection(getText().toString().length());
			}
		}
		
		@Override
		public void afterTextChanged(Editable s) {}
	}
}
