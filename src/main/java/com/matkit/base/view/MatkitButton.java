/*
 * A Button subclass with the code and XML-inflation constructors, so layouts can declare it by its
 * class name.
 */
package com.matkit.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MatkitButton extends Button {
    public MatkitButton(Context context) {
        super(context);
    }

    public MatkitButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
