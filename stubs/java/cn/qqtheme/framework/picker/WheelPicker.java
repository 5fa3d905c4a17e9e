// Stand-in for AndroidPicker's cn.qqtheme.framework.picker.WheelPicker (gzu-liyujiang/AndroidPicker).
// No registry here serves that library. Like the original, it is a bottom dialog with a header of
// cancel/submit buttons above a line, and wheels (here android.widget.NumberPicker) made by the
// subclass; submit closes the dialog and lets the subclass hand back what is picked.
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

public abstract class WheelPicker {

    protected final Activity activity;

    protected int textColor = 0xFF0288CE;
    protected int dividerColor = 0xFF83CDE6;
    private int topLineColor = 0xFFDDDDDD;
    private int cancelTextColor = Color.BLACK;
    private int submitTextColor = Color.BLACK;
    private int cancelTextSize = 0;
    private int submitTextSize = 0;
    private CharSequence cancelText = "取消";
    private CharSequence submitText = "确定";
    private int topPadding = 0;
    private boolean canceledOnTouchOutside = true;

    public WheelPicker(Activity activity) {
        this.activity = activity;
    }

    /** The wheels shown under the header. */
    protected abstract View makeCenterView();

    /** Called after the submit button closed the dialog. */
    protected abstract void onSubmit();

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setDividerColor(int dividerColor) {
        this.dividerColor = dividerColor;
    }

    public void setTopLineColor(int topLineColor) {
        this.topLineColor = topLineColor;
    }

    public void setCancelTextColor(int cancelTextColor) {
        this.cancelTextColor = cancelTextColor;
    }

    public void setSubmitTextColor(int submitTextColor) {
        this.submitTextColor = submitTextColor;
    }

    /** Size in sp. */
    public void setCancelTextSize(int cancelTextSize) {
        this.cancelTextSize = cancelTextSize;
    }

    /** Size in sp. */
    public void setSubmitTextSize(int submitTextSize) {
        this.submitTextSize = submitTextSize;
    }

    public void setCancelText(int textRes) {
        this.cancelText = activity.getString(textRes);
    }

    public void setSubmitText(int textRes) {
        this.submitText = activity.getString(textRes);
    }

    /** Padding in px above and below the header buttons. */
    public void setTopPadding(int topPadding) {
        this.topPadding = topPadding;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public void show() {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        LinearLayout root = new LinearLayout(activity);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        header.setGravity(Gravity.CENTER_VERTICAL);
        header.setPadding(0, topPadding, 0, topPadding);
        TextView cancel = makeHeaderButton(cancelText, cancelTextColor, cancelTextSize);
        TextView submit = makeHeaderButton(submitText, submitTextColor, submitTextSize);
        header.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        header.addView(new View(activity), new LinearLayout.LayoutParams(0, 1, 1f));
        header.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        root.addView(header, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        View topLine = new View(activity);
        topLine.setBackgroundColor(topLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        root.addView(makeCenterView(), new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                onSubmit();
            }
        });

        dialog.setContentView(root);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        dialog.show();
    }

    private TextView makeHeaderButton(CharSequence text, int color, int sizeSp) {
        TextView button = new TextView(activity);
        button.setText(text);
        button.setTextColor(color);
        if (sizeSp > 0) {
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        }
        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        button.setPadding(padding, 0, padding, 0);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    /** A wheel of text items in the picker's text colour, with divider lines in its divider colour. */
    protected NumberPicker makeWheel() {
        NumberPicker wheel = new DividerWheel(activity, dividerColor);
        wheel.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        wheel.setWrapSelectorWheel(false);
        // Below API 29 the wheel items keep NumberPicker's own text colour and divider.
        // AndroidPicker draws its wheels in the text colour on every version.
        if (Build.VERSION.SDK_INT >= 29) {
            wheel.setTextColor(textColor);
            wheel.setSelectionDividerHeight(0);
        }
        return wheel;
    }

    /** A label beside a wheel ("年", "月" ...). */
    protected TextView makeLabel(String text) {
        TextView label = new TextView(activity);
        label.setText(text);
        label.setTextColor(textColor);
        label.setGravity(Gravity.CENTER);
        return label;
    }

    /** Replaces the items of a wheel and selects one of them. */
    protected static void setWheelItems(NumberPicker wheel, String[] items, int selected) {
        wheel.setDisplayedValues(null);
        wheel.setMinValue(0);
        wheel.setMaxValue(items.length - 1);
        wheel.setDisplayedValues(items);
        wheel.setValue(selected);
    }

    /** NumberPicker showing three rows, with two lines around the middle (selected) row. */
    private static class DividerWheel extends NumberPicker {
        private final Paint dividerPaint = new Paint();

        DividerWheel(Context context, int dividerColor) {
            super(context);
            dividerPaint.setColor(dividerColor);
            dividerPaint.setStrokeWidth(Math.max(1f, context.getResources().getDisplayMetrics().density));
        }

        @Override
        protected void dispatchDraw(Canvas canvas) {
            super.dispatchDraw(canvas);
            float top = getHeight() / 3f;
            float bottom = getHeight() * 2f / 3f;
            canvas.drawLine(0, top, getWidth(), top, dividerPaint);
            canvas.drawLine(0, bottom, getWidth(), bottom, dividerPaint);
        }
    }
}
