/*
 * Stand-in for ExpandableTextView (me.chensir, not served): a vertical LinearLayout with the text,
 * collapsed to a few lines, and a toggle below it; a tap on either expands or collapses the text.
 * The toggle only shows when the text has more lines than the collapsed view.
 */
package me.chensir.expandabletextview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ExpandableTextView extends LinearLayout {

    private static final int COLLAPSED_LINES = 3;

    private final TextView textView;
    private final TextView toggle;
    private boolean expanded;

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        textView = new TextView(context);
        textView.setMaxLines(COLLAPSED_LINES);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        toggle = new TextView(context);
        toggle.setTextColor(Color.GRAY);
        toggle.setGravity(Gravity.END);
        toggle.setText("展开");
        toggle.setVisibility(GONE);
        addView(toggle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        textView.setOnClickListener(v -> toggle());
        toggle.setOnClickListener(v -> toggle());
    }

    public void setText(CharSequence text) {
        expanded = false;
        textView.setMaxLines(COLLAPSED_LINES);
        textView.setText(text);
        toggle.setText("展开");
        // The line count is known only after the text has been laid out.
        textView.post(() -> toggle.setVisibility(textView.getLineCount() > COLLAPSED_LINES ? VISIBLE : GONE));
    }

    private void toggle() {
        expanded = !expanded;
        textView.setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        toggle.setText(expanded ? "收起" : "展开");
    }
}
