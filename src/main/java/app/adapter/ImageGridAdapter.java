/*
 * Builds the selector grid's cells from a shared list of ImageItem. Each cell is one ImageView
 * that shows the item's bitmap, with the system lock icon as its foreground when UnlockStore
 * reports the image locked for that item's own mode. The grid recycles cells through convertView,
 * so a reused cell gets its bitmap and foreground set again on every call.
 */
package app.adapter;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import java.util.ArrayList;

import app.ads.UnlockStore;
import app.model.ImageItem;

/**
 * Shows each thumbnail, with a lock over those that UnlockStore says are locked for their mode.
 */
public class ImageGridAdapter extends BaseAdapter {
    private final Context context;
    private final ArrayList<ImageItem> items;

    public ImageGridAdapter(Context context, ArrayList<ImageItem> items) {
        this.context = context;
        // The list is held by reference, so positions here match the caller's list that the click
        // listeners index.
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageView imageView = (ImageView) convertView;
        // Only a new cell gets its size and scaling; a recycled cell keeps them.
        if (imageView == null) {
            imageView = new ImageView(context);
            // Every cell is 300 px tall and as wide as its column.
            imageView.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 300));
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            imageView.setForegroundGravity(Gravity.CENTER);
        }
        ImageItem item = items.get(position);
        imageView.setImageBitmap(item.bitmap);
        // Setting null when unlocked matters, because a recycled cell may still carry the lock
        // from the image it showed before.
        imageView.setForeground(UnlockStore.isUnlocked(context, item.imageNum, item.mode)
                ? null : context.getDrawable(android.R.drawable.ic_lock_lock));
        return imageView;
    }
}
