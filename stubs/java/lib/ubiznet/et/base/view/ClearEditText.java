/*
 * Stand-in for lib.ubiznet.et's ClearEditText (a private library no registry serves): an
 * EditText that shows a clear icon at its right end while it has focus and text; a tap on the
 * icon empties it.
 */
package lib.ubiznet.et.base.view;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import lib.ubiznet.et.R;

public class ClearEditText extends AppCompatEditText {

    private Drawable clearDrawable;
    /** The right drawable from the layout, shown while the clear icon is not. */
    private Drawable layoutRight;

    public ClearEditText(Context context) {
        super(context);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        layoutRight = getCompoundDrawables()[2];
        clearDrawable = getResources().getDrawable(R.drawable.ubiznet_ic_clear);
        int size = (int) (getTextSize() * 1.1f);
        clearDrawable.setBounds(0, 0, size, size);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                updateClearIcon();
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        updateClearIcon();
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        updateClearIcon();
    }

    private boolean clearShown() {
        return clearDrawable != null && getCompoundDrawables()[2] == clearDrawable;
    }

    private void updateClearIcon() {
        if (clearDrawable == null) {
            return; // still inside the super constructor
        }
        boolean show = isFocused() && isEnabled() && length() > 0;
        if (show == clearShown()) {
            return;
        }
        Drawable[] d = getCompoundDrawables();
        setCompoundDrawables(d[0], d[1], show ? clearDrawable : layoutRight, d[3]);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (clearShown() && event.getAction() == MotionEvent.ACTION_UP) {
            int iconLeft = getWidth() - getPaddingRight() - clearDrawable.getBounds().width()
                    - getCompoundDrawablePadding();
            if (event.getX() >= iconLeft && event.getX() <= getWidth()) {
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
