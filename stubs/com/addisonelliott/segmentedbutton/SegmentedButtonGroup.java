// Stand-in for addisonelliott's SegmentedButtonGroup (not served): a row of buttons that marks and reports the tapped one.
package com.addisonelliott.segmentedbutton;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class SegmentedButtonGroup extends LinearLayout {
    private OnPositionChangedListener listener;

    public SegmentedButtonGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnPositionChangedListener(OnPositionChangedListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> {
                select(position);
                if (listener != null) {
                    listener.onPositionChanged(position);
                }
            });
        }
        select(0);
    }

    // The chosen button is selected and opaque, the others dimmed
    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            getChildAt(i).setAlpha(i == position ? 1f : 0.5f);
        }
    }

    public interface OnPositionChangedListener {
        void onPositionChanged(int position);
    }
}
