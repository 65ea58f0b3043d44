/*
 * Renders AppItem records in a RecyclerView as item cards, except at positions 100 and 500, which
 * get a native ad layout. getItemViewType picks type 1 or 2 from the position, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills only type 2 cards. Tapping a card reads
 * the static activityRef as a MainActivity and takes the tapped item from the list of whichever
 * tab adapter is on screen. It then opens DetailActivity with that item's id and finishes the main
 * screen.
 */
package com.evlavik.craft.mods.minecarftpe;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.minecraft.freefire.max.R;

import java.util.ArrayList;
import java.util.List;

public final class AppListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static and shared by every adapter instance, so it must hold a MainActivity before any card
     * is clicked, because onClick casts it to that type.
     */
    public static AdapterHost activityRef;
    public final Context context;
    public final List<AppItem> items;

    /**
     * The list is kept by reference, not copied, so later changes to input show up here. Each
     * entry must be an AppItem.
     */
    public AppListAdapter(Context context, ArrayList input) {
        this.context = context;
        items = input;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    // Positions 100 and 500 show a native ad instead of an item card
    @Override
    public int getItemViewType(int position) {
        // Type 1 selects the ad layout and type 2 the item card. A list of 100 items covers
        // positions 0 to 99, so it shows no ad.
        return position == 100 || position == 500 ? 1 : 2;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int viewType = getItemViewType(position);

        // Ad rows get no binding here, so the items at positions 100 and 500 are never shown on a
        // card.
        if (viewType == 2) {
            AppViewHolder appViewHolder = (AppViewHolder) holder;
            AppItem appItem = items.get(position);

            appViewHolder.titleView.setText(appItem.title);
            appViewHolder.viewsView.setText(appItem.views);
            appViewHolder.downloadsView.setText(appItem.downloads);
            appViewHolder.ratingView.setText(appItem.rating);

            // A version of "null" or only whitespace shows the no_version string. The version
            // itself must be non-null, or equals throws.
            if (appItem.version.equals("null") || appItem.version.trim().isEmpty()) {
                appViewHolder.versionView.setText(context.getResources().getString(R.string.no_version));
            } else {
                appViewHolder.versionView.setText(appItem.version);
            }

            // Load the item's thumbnail into the card
            Glide.with(context).load(appItem.thumbnailUrl)
                    .thumbnail(Glide.with(context).load(R.drawable.spinner))
                    .centerCrop()
                    .transition(DrawableTransitionOptions.withCrossFade(300))
                    .into(appViewHolder.thumbnailView);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The ad layout's root must be a NativeAdView for this cast to succeed. Every type other
        // than 1 gets an item card holder.
        if (viewType == 1) {
            NativeAdView nativeAdView = (NativeAdView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.ad_unified_bold, parent, false);
            return new AdViewHolder(nativeAdView);
        } else {
            View appView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_card, parent, false);
            return new AppViewHolder(appView);
        }
    }

    /**
     * Declares no methods. onClick casts the stored host straight to MainActivity.
     */
    public interface AdapterHost {
    }

    /**
     * Wraps the inflated ad view only, and the adapter never puts ad content into it.
     */
    public final class AdViewHolder extends RecyclerView.ViewHolder {
        public AdViewHolder(NativeAdView adView) {
            super(adView);
        }
    }

    /**
     * Finds the card's child views once at creation and serves as the card's own click listener.
     */
    public final class AppViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public final View itemView;
        public final ImageView thumbnailView;
        public final TextView titleView;
        public final TextView versionView;
        public final TextView downloadsView;
        public final TextView ratingView;
        public final TextView viewsView;

        public AppViewHolder(View view) {
            super(view);
            itemView = view;
            view.setOnClickListener(this);
            titleView = view.findViewById(R.id.title);
            thumbnailView = view.findViewById(R.id.thumbnail);
            viewsView = view.findViewById(R.id.views);
            ratingView = view.findViewById(R.id.rating);
            versionView = view.findViewById(R.id.version);
            downloadsView = view.findViewById(R.id.downloads);
        }

        @Override
        public void onClick(View view) {
            // This adapter position indexes the current tab's item list directly, which relies on
            // that list matching what the adapter shows.
            int position = getAdapterPosition();
            MainActivity activity = (MainActivity) activityRef;

            // Compares the recycler's current adapter with each of the three tab adapters and
            // takes the clicked item from the matching tab's list. If none match, selectedItem
            // keeps its earlier value.
            if (activity.recyclerView.getAdapter().equals(activity.firstTabAdapter)) {
                activity.selectedItem = (AppItem) activity.firstTabItems.get(position);
            } else if (activity.recyclerView.getAdapter().equals(activity.secondTabAdapter)) {
                activity.selectedItem = (AppItem) activity.secondTabItems.get(position);
            } else if (activity.recyclerView.getAdapter().equals(activity.thirdTabAdapter)) {
                activity.selectedItem = (AppItem) activity.thirdTabItems.get(position);
            }

            Intent detailActivity = new Intent(activity, DetailActivity.class);
            // Only the id goes to DetailActivity, under the key item_id.
            detailActivity.putExtra("item_id", activity.selectedItem.id);
            activity.startActivity(detailActivity);
            // Finishing removes the main screen from the back stack after the detail screen is
            // started.
            activity.finish();

            ScreenTransition.crossFade(activity);
        }
    }
}
