package com.alvenex.talk_time.uibase;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

/**
 * The app's text view drawn bold, for titles and names.
 */
public class CustomTextViewBold extends CustomTextView {

    public CustomTextViewBold(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(getTypeface(), Typeface.BOLD);
    }
}
