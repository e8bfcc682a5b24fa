/*
 * Supplies a list or grid with drawable resource ids, each shown as a centered, padded square
 * image.
 */
package com.fenvodex.epgplayer;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import java.util.List;

public final class LogoAdapter extends BaseAdapter {
    private final Context context;
    private final List<Integer> logoIds;

    public LogoAdapter(Context context, List<Integer> logoIds) {
        super();
        this.context = context;
        this.logoIds = logoIds;
    }

    @Override
    public int getCount() {
        return this.logoIds.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed drawable id, while getItemId reports the position instead.
        return this.logoIds.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new ImageView is built on every call and convertView is not reused. Sizes are raw
        // pixels, so the 150 by 150 cell looks smaller on denser screens.
        ImageView imageView = new ImageView(this.context);
        imageView.setImageResource(this.logoIds.get(position));
        imageView.setLayoutParams(new AbsListView.LayoutParams(150, 150));
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        imageView.setPadding(10, 10, 10, 10);
        return imageView;
    }
}
