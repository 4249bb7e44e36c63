/*
 * A dialog that shows a message with a positive and a negative button, built from
 * R.layout.confrim_dialog_view in the R.style.myDialogTheme2 theme. Both constructors inflate the
 * layout through setDialog first, so the button fields exist before labels or listeners are
 * applied. The four-argument form also relabels the two buttons.
 */
package com.cn.fenmelio.view;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.cn.fenmelio.R;

public class ConfrimDialog extends Dialog {
	private Context context;
	private TextView textMessage;
	private Button positiveButton, negativeButton;
	private String btName1;
	private String btName2;

	public ConfrimDialog(Context context, String textString) {
		super(context, R.style.myDialogTheme2);
		this.context = context;
		setDialog(textString);
	}
	public ConfrimDialog(Context context, String textString,String btName1,String btName2) {
		super(context, R.style.myDialogTheme2);
		this.context = context;
		this.btName1 = btName1;
		this.btName2 = btName2;
		setDialog(textString);
		// Must come after setDialog, which assigns both button fields; btName1 labels the positive
		// button and btName2 the negative one.
		positiveButton.setText(btName1);
		negativeButton.setText(btName2);
	}

	/**
	 * Inflates the layout without a parent, keeps references to its message view and both buttons,
	 * and makes the inflated view the dialog's content.
	 */
	private void setDialog(String textString) {
		View mView = View.inflate(context, R.layout.confrim_dialog_view, null);
		textMessage = (TextView) mView.findViewById(R.id.tv_message);
		positiveButton = (Button) mView.findViewById(R.id.bt_positive);
		negativeButton = (Button) mView.findViewById(R.id.bt_negative);
		textMessage.setText(textString);
		setContentView(mView);
	}

	// 确定按钮点击事件
	public void setOnPositiveListener(View.OnClickListener listener) {
		positiveButton.setOnClickListener(listener);
	}

	// 取消按钮点击事件
	public void setOnNegativeListener(View.OnClickListener listener) {
		negativeButton.setOnClickListener(listener);
	}

}
