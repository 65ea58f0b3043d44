/*
 * Shows one catalog entry. It looks up the item whose id equals the `item_id` extra in
 * `SplashActivity.catalog`, which the splash screen must have filled earlier in the same process.
 * It then fills the title, info and description views and gives the slider a one-slide adapter
 * that loads the item's thumbnail with Glide.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.minecraft.freefire.max.R;
import com.smarteist.autoimageslider.SliderView;
import com.smarteist.autoimageslider.SliderViewAdapter;

public final class DetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail);
        // The value is -1 when the intent carries no `item_id`.
        int id = getIntent().getIntExtra("item_id", -1);
        AppItem item = null;
        // The loop never breaks, so if two items share an id, the last one in catalog order is
        // shown.
        for (AppItem each : SplashActivity.catalog) {
            if (each.id == id) {
                item = each;
            }
        }

        // The literal text "null", which `getString` yields for a JSON null, and blank text both
        // fall back to the `no_version` string.
        String version = item.version.equals("null") || item.version.trim().isEmpty()
                ? getString(R.string.no_version) : item.version;
        ((TextView) findViewById(R.id.detail_title)).setText(item.title);
        ((TextView) findViewById(R.id.detail_info)).setText(getString(R.string.detail_info, item.author,
                item.category, version, item.fileSize, item.updatedDate, item.views, item.downloads, item.rating));
        ((TextView) findViewById(R.id.detail_description)).setText(item.description);
        ((SliderView) findViewById(R.id.slider)).setSliderAdapter(new SlideAdapter(item));
    }

    // One slide: the item's image
    static final class SlideAdapter extends SliderViewAdapter<SliderItemViewHolder> {
        final AppItem item;

        SlideAdapter(AppItem item) {
            this.item = item;
        }

        @Override
        public int getCount() {
            // Always one slide, whatever the item holds.
            return 1;
        }

        @Override
        public SliderItemViewHolder onCreateViewHolder(ViewGroup parent) {
            return new SliderItemViewHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.image_slider_layout_item, parent, false));
        }

        @Override
        public void onBindViewHolder(SliderItemViewHolder holder, int position) {
            // `position` is not read because the count is 1; the single slide is the item's
            // thumbnail, center-cropped.
            Glide.with(holder.itemView).load(item.thumbnailUrl).centerCrop().into(holder.imageView);
        }
    }
}
