// Replacement for the dialog library's NormalDialog (the library is not served by a registry): a
// Dialog with a title, a content text and one to three buttons (ids android.R.id.button1 to
// button3), zooming in on show and out on dismiss. A button without a listener closes the dialog.
package android.support.sdk.threeparty.flycodialog.dialog.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.sdk.threeparty.flycodialog.animation.ZoomEnter.ZoomInEnter;
import android.support.sdk.threeparty.flycodialog.animation.ZoomExit.ZoomOutExit;
import android.support.sdk.threeparty.flycodialog.dialog.listener.OnBtnClickL;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class NormalDialog extends Dialog {
    /** Style 1 centres the title and the content; any other style aligns them to the start. */
    public static final int STYLE_CENTER = 1;
    private static final int[] BUTTON_IDS = {android.R.id.button1, android.R.id.button2, android.R.id.button3};

    private String title = "";
    private String content = "";
    private int style;
    private int btnNum = 2;
    private String[] btnTexts = {};
    private OnBtnClickL[] btnClickLs = {};
    private ZoomInEnter showAnim;
    private ZoomOutExit dismissAnim;
    private View root;

    public NormalDialog(Context context) {
        super(context);
    }

    public NormalDialog title(String title) {
        this.title = title;
        return this;
    }

    public NormalDialog content(String content) {
        this.content = content;
        return this;
    }

    public NormalDialog style(int style) {
        this.style = style;
        return this;
    }

    public NormalDialog btnNum(int btnNum) {
        this.btnNum = btnNum;
        return this;
    }

    public NormalDialog btnText(String... btnTexts) {
        this.btnTexts = btnTexts;
        return this;
    }

    public NormalDialog showAnim(ZoomInEnter showAnim) {
        this.showAnim = showAnim;
        return this;
    }

    public NormalDialog dismissAnim(ZoomOutExit dismissAnim) {
        this.dismissAnim = dismissAnim;
        return this;
    }

    /** One listener a button, in the buttons' order. */
    public void setOnBtnClickL(OnBtnClickL... btnClickLs) {
        this.btnClickLs = btnClickLs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        int gravity = style == STYLE_CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.START;
        LinearLayout layout = new LinearLayout(getContext());
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setPadding(32, 32, 32, 16);
        layout.addView(text(android.R.id.title, title, gravity, 20));
        layout.addView(text(android.R.id.message, content, gravity, 16));
        LinearLayout buttons = new LinearLayout(getContext());
        for (int i = 0; i < btnNum; i++) {
            final int index = i;
            Button button = new Button(getContext());
            button.setId(BUTTON_IDS[i]);
            button.setText(i < btnTexts.length ? btnTexts[i] : "");
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (index < btnClickLs.length && btnClickLs[index] != null) {
                        btnClickLs[index].onBtnClick();
                    } else {
                        dismiss();
                    }
                }
            });
            buttons.addView(button, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        }
        layout.addView(buttons);
        root = layout;
        setContentView(layout);
    }

    private TextView text(int id, String value, int gravity, int sizeSp) {
        TextView view = new TextView(getContext());
        view.setId(id);
        view.setText(value);
        view.setGravity(gravity);
        view.setTextSize(sizeSp);
        return view;
    }

    @Override
    public void show() {
        super.show();
        if (showAnim != null) {
            root.startAnimation(showAnim.create());
        }
    }

    /** With a dismiss animation the dialog closes once the animation has run. */
    @Override
    public void dismiss() {
        if (dismissAnim == null || root == null || !isShowing()) {
            super.dismiss();
            return;
        }
        Animation animation = dismissAnim.create();
        root.startAnimation(animation);
        root.postDelayed(new Runnable() {
            @Override
            public void run() {
                NormalDialog.super.dismiss();
            }
        }, animation.getDuration());
    }
}
