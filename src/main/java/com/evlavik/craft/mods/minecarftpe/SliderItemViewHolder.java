/*
 * Holds the views of one image-slider page, keeping the root view and the main image view in
 * fields for use after construction.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.minecraft.freefire.max.R;
import com.smarteist.autoimageslider.SliderViewAdapter;

public final class SliderItemViewHolder extends SliderViewAdapter.ViewHolder {
    public final ImageView imageView;
    /**
     * The same root view that is passed to the base holder.
     */
    public final View itemView;

    public SliderItemViewHolder(View view) {
        super(view);
        itemView = view;

        imageView = view.findViewById(R.id.iv_auto_image_slider);
        ImageView gifContainer = view.findViewById(R.id.iv_gif_container);
        TextView textView = view.findViewById(R.id.tv_auto_image_slider);
        Button button = view.findViewById(R.id.button);
    }
}
