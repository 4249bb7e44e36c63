/*
 * On-screen keypad activity that edits a text box of about 20 characters and hands the result back
 * over EventBus. launch passes the starting text, the key mode and a result code as intent extras;
 * onCreate reads them, and supportRange labels keys 1 to 9 either as plain digits or as digits
 * with letters. In number mode digit presses go straight to choiceKeyValue; in letter mode they go
 * to DialogBox.choiceKey with this activity as the callback. OK posts the text with the caller's
 * code and closes the screen.
 */
package com.cn.fenmelio.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.cn.fenmelio.R;
import com.cn.fenmelio.base.BaseActivity;
import com.cn.fenmelio.entity.info.EventBusUtils;
import com.cn.fenmelio.myinterface.ChoiceKeyValueInterface;
import com.cn.fenmelio.utils.DialogBox;

import org.greenrobot.eventbus.EventBus;

public class KeyboardActivity extends BaseActivity implements ChoiceKeyValueInterface {
    @BindView(R.id.tvInputBox)
    TextView tvInputBox;

    @BindView(R.id.btKey1)
    Button btKey1;
    @BindView(R.id.btKey2)
    Button btKey2;
    @BindView(R.id.btKey3)
    Button btKey3;
    @BindView(R.id.btKey4)
    Button btKey4;
    @BindView(R.id.btKey5)
    Button btKey5;
    @BindView(R.id.btKey6)
    Button btKey6;
    @BindView(R.id.btKey7)
    Button btKey7;
    @BindView(R.id.btKey8)
    Button btKey8;
    @BindView(R.id.btKey9)
    Button btKey9;

    @BindView(R.id.btKey0)
    Button btKey0;
    @BindView(R.id.btKeyDel)
    Button btKeyDel;
    @BindView(R.id.btKeyOK)
    Button btKeyOK;

    /**
     * Keys 1 to 9 in order, so index x matches tNum1_9[x] and tLetter1_9[x]; filled in onCreate
     * after binding.
     */
    private Button[] btKey1_9;
    private String[] tNum1_9 = new String[]{"1", "2", "3", "4", "5", "6", "7", "8", "9"};
    private String[] tLetter1_9 = new String[]{"1\nABC", "2\nDEF", "3\nGHI", "4\nJKL", "5\nMNO", "6\nPQR", "7\nSTU", "8\nVWX", "9\nYZ"};

    public static final int KEYBOARD_LETTER = 1;
    public static final int KEYBOARD_NUMBER = 2;
    private int keyboardType = KEYBOARD_LETTER;
    /**
     * Code the result event is posted with; 0 if the launcher gave none.
     */
    private int eventBusCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_keyboard);
        ButterKnife.bind(this);

        Intent mIntent = getIntent();
        // Defaults to 0 when the extra is missing. A missing inputBoxValue is null, which leaves
        // the box empty.
        eventBusCode = mIntent.getIntExtra("eventBusCode", 0);
        String inputBoxValue = mIntent.getStringExtra("inputBoxValue");
        tvInputBox.setText(inputBoxValue);

        // Must be built after ButterKnife.bind, otherwise the array would hold nulls.
        btKey1_9 = new Button[]{btKey1, btKey2, btKey3, btKey4, btKey5, btKey6, btKey7, btKey8, btKey9};
        // A missing extra gives 0, which supportRange turns into letter mode.
        int supportRange = mIntent.getIntExtra("supportRange", 0);
        supportRange(supportRange);

    }


    @OnClick({R.id.btKey1, R.id.btKey2, R.id.btKey3, R.id.btKey4, R.id.btKey5, R.id.btKey6, R.id.btKey7, R.id.btKey8, R.id.btKey9, R.id.btKey0, R.id.btKeyDel, R.id.btKeyOK})
    public void onViewClicked(View view) {
        // Every id bound to this method is a Button, so the cast holds for each of them.
        Button btn = (Button) view;
        switch (view.getId()) {
            case R.id.btKey1:
            case R.id.btKey2:
            case R.id.btKey3:
            case R.id.btKey4:
            case R.id.btKey5:
            case R.id.btKey6:
            case R.id.btKey7:
            case R.id.btKey8:
            case R.id.btKey9:
                if (keyboardType == KEYBOARD_LETTER) {
                    // In letter mode the two-line label, such as 2 over DEF, is handed to
                    // DialogBox together with this activity as the ChoiceKeyValueInterface,
                    // instead of being typed directly.
                    DialogBox.choiceKey(this, btn, btn.getText().toString(), this);
                } else {
                    // Number mode types the label itself, such as "7".
                    choiceKeyValue(btn.getText().toString());
                }
                break;
            case R.id.btKey0:
                choiceKeyValue(btn.getText().toString());
                break;
            case R.id.btKeyDel:
                // "-" is the marker that choiceKeyValue treats as delete.
                choiceKeyValue("-");
                break;
            case R.id.btKeyOK:
                String str = tvInputBox.getText().toString();
                // The text goes out under the code the caller supplied, so the receiver must
                // filter on that code.
                EventBus.getDefault().post(new EventBusUtils(eventBusCode, str));
                finish();
                break;
        }

    }

    /**
     * 设置键盘支持的话字符
     */
    private void supportRange(int supportRange) {
        // Any value other than 1 or 2, including the default 0, falls back to letter mode.
        if (supportRange < 1 || supportRange > 2) {
            supportRange = KEYBOARD_LETTER;
        }
        keyboardType = supportRange;
        for (int x = 0; x < btKey1_9.length; x++) {
            Button btn = btKey1_9[x];
            if (supportRange == KEYBOARD_NUMBER) {
                btn.setText(tNum1_9[x]);
            } else {
                btn.setText(tLetter1_9[x]);
                // Only letter mode enlarges the two-line labels; number mode keeps the size set in
                // the layout.
                btn.setTextSize(25);
            }
        }
    }

    @Override
    public void choiceKeyValue(String key) {
        // Null or empty keys are ignored.
        if (TextUtils.isEmpty(key)) {
            return;
        }

        String str = tvInputBox.getText().toString();
        if ("-".equals(key)) {
            if (!TextUtils.isEmpty(str)) {
                // Drops the last character, so "123" becomes "12"; an empty box is left unchanged.
                str = str.substring(0, str.length() - 1);
                tvInputBox.setText(str);
            }

        } else {
            // The limit is checked before appending, so a box holding 19 characters still accepts
            // the key, and a key longer than one character can push the text past 20.
            if (str.length() < 20) {//20个字符
                str += key;
                tvInputBox.setText(str);
            }
        }
    }

    /**
     * The extra names must match those read in onCreate; supportRange takes KEYBOARD_LETTER or
     * KEYBOARD_NUMBER.
     */
    public static void launch(Context context, String inputBoxValue, int supportRange, int eventBusCode) {
        Intent intent = new Intent(context, KeyboardActivity.class);
        intent.putExtra("inputBoxValue", inputBoxValue);
        intent.putExtra("supportRange", supportRange);
        intent.putExtra("eventBusCode", eventBusCode);
        context.startActivity(intent);
    }
}
