package com.zalnerel.fitness.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** A text button that shows one of the app's icon strings. */
public class AppIconTextView extends TextView {

    public AppIconTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setTextFontIcon(int stringId) {
        setText(stringId);
    }
}
