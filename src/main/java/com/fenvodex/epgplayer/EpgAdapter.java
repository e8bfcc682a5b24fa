/*
 * Binds a list of channels to RecyclerView rows that each show a channel name, a logo and a
 * progress bar. Each bind reads the design color from the "Settings" preferences and tints the
 * progress bar with it, so a changed setting takes effect as rows are rebound. Logos are looked up
 * by drawable resource name, with a fallback image when the name is missing or unknown.
 */
package com.fenvodex.epgplayer;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

public final class EpgAdapter extends RecyclerView.Adapter<EpgAdapter.ViewHolder> {
    /**
     * Held as passed in, not copied. Changes to the list need a matching notify call for the
     * RecyclerView to stay consistent.
     */
    private final List<ChannelWithPrograms> data;

    /**
     * Looks up the row's child views once per inflated layout, so binding does not search the view
     * tree again.
     */
    public static final class ViewHolder extends RecyclerView.ViewHolder {
        private final TextView channelName;
        private final ImageView channelLogo;
        private final ProgressBar epgProgressBar;

        public ViewHolder(View view) {
            super(view);
            this.channelName = view.findViewById(R.id.channelNameTextView);
            this.channelLogo = view.findViewById(R.id.channelLogoImageView);
            this.epgProgressBar = view.findViewById(R.id.epgProgressBar);
        }

        public final ImageView getChannelLogo() {
            return this.channelLogo;
        }

        public final TextView getChannelName() {
            return this.channelName;
        }

        public final ProgressBar getEpgProgressBar() {
            return this.epgProgressBar;
        }
    }

    public EpgAdapter(List<ChannelWithPrograms> data) {
        super();
        this.data = data;
    }

    @Override
    public int getItemCount() {
        return this.data.size();
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int position) {
        ChannelWithPrograms epgChannel = this.data.get(position);
        Context context = viewHolder.itemView.getContext();
        SharedPreferences prefs = context.getSharedPreferences("Settings", Context.MODE_PRIVATE);
        // Color.parseColor throws IllegalArgumentException if the stored string is not a valid
        // color, so the saved value must be in a form such as "#RRGGBB".
        String colorCode = prefs.getString("app_design_color", "#8E44AD");
        if (colorCode == null) {
            colorCode = "#8E44AD";
        }
        int selectedColor = Color.parseColor(colorCode);
        Log.d("EPG_CHECK", "Zeile " + position + " wird gemalt mit: " + colorCode);
        ColorStateList colorStateList = ColorStateList.valueOf(selectedColor);
        viewHolder.getEpgProgressBar().setProgressTintList(colorStateList);
        viewHolder.getEpgProgressBar().setProgressTintMode(PorterDuff.Mode.SRC_IN);
        Drawable progressDrawable = viewHolder.getEpgProgressBar().getProgressDrawable();
        // mutate() gives this bar its own drawable state, so tinting it does not recolor other
        // progress bars that share the same drawable.
        Drawable drawableMutable = progressDrawable != null ? progressDrawable.mutate() : null;
        LayerDrawable layerDrawable = drawableMutable instanceof LayerDrawable ? (LayerDrawable)drawableMutable : null;
        if (layerDrawable != null) {
            // Only the layer with the standard progress id is recolored; the background and
            // secondary layers keep their colors.
            Drawable progressLayer = layerDrawable.findDrawableByLayerId(android.R.id.progress);
            if (progressLayer != null) {
                progressLayer.setTintList(colorStateList);
            }
            if (progressLayer != null) {
                progressLayer.setColorFilter(selectedColor, PorterDuff.Mode.SRC_IN);
            }
        }
        viewHolder.getEpgProgressBar().invalidate();
        viewHolder.getChannelName().setText(epgChannel.getChannel().getName());
        String logoResName = epgChannel.getChannel().getLogoResourceName();
        // The name is resolved at runtime through getIdentifier, which returns 0 when no drawable
        // with that name exists. Every path sets an image, so a recycled row does not keep the
        // previous channel's logo.
        if (logoResName != null) {
            int logoResId = context.getResources().getIdentifier(logoResName, "drawable", context.getPackageName());
            if (logoResId != 0) {
                viewHolder.getChannelLogo().setImageResource(logoResId);
            } else {
                viewHolder.getChannelLogo().setImageResource(R.drawable.kein_logo);
            }
        } else {
            viewHolder.getChannelLogo().setImageResource(R.drawable.kein_logo);
        }
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself; passing the
        // parent still applies its layout params.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_channel, viewGroup, false);
        return new ViewHolder(view);
    }
}
