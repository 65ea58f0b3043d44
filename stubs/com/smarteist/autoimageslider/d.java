// Stand-in for the smarteist auto image slider's adapter (not served): makes and binds the slides.
package com.smarteist.autoimageslider;

import android.view.View;
import android.view.ViewGroup;

public abstract class d<VH extends d.b> {
    public abstract int getCount();

    public abstract VH onCreateViewHolder(ViewGroup parent);

    public abstract void onBindViewHolder(VH holder, int position);

    public static class b {
        public final View itemView;

        public b(View itemView) {
            this.itemView = itemView;
        }
    }
}
