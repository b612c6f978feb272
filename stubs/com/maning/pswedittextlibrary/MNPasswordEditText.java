// Stand-in for MNPasswordEditText (com.maning.pswedittextlibrary), a small replacement, not the real library:
// a password box of android:maxLength digit cells (6 if unset), each typed digit drawn as a dot; the listener hears
// every change and whether all cells are filled.
package com.maning.pswedittextlibrary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

public class MNPasswordEditText extends AppCompatEditText {
    private final int maxLength;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnTextChangeListener listener;

    public MNPasswordEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only android:maxLength is read. The library's own attributes for mode, colors and cover
        // text are ignored, so cells are always gray boxes with gray dots.
        maxLength = attrs == null ? 6 : attrs.getAttributeIntValue("http://schemas.android.com/apk/res/android", "maxLength", 6);
        setCursorVisible(false);
        setBackground(null);
        setTextColor(Color.TRANSPARENT);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (listener != null) listener.onTextChange(s.toString(), s.length() == maxLength);
            }
        });
    }

    public void setOnTextChangeListener(OnTextChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / maxLength;
        float density = getResources().getDisplayMetrics().density;
        int typed = getText() == null ? 0 : getText().length();
        paint.setColor(Color.GRAY);
        for (int i = 0; i < maxLength; i++) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(density);
            canvas.drawRect(i * cell + 4 * density, density, (i + 1) * cell - 4 * density, getHeight() - density, paint);
            if (i < typed) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle((i + 0.5f) * cell, getHeight() / 2f, 6 * density, paint);
            }
        }
    }

    public interface OnTextChangeListener {
        /** text: what is typed; isComplete: every cell is filled. */
        void onTextChange(String text, boolean isComplete);
    }
}
