/*
 * Shows each status path in the grid as a square, center-cropped image and marks the selected
 * paths. The cell side is the screen width from GlobalVariables divided by the grid's column
 * count, so a row of cells spans the screen. Video files get a system thumbnail. Other files are
 * decoded at a reduced size by decodeSampled. Selection is read from
 * GlobalVariables.mSelectedNamePath on every getView call, so a selection change only shows after
 * the adapter is told its data changed.
 */
package com.cybetro.whatsappsaver.Adapters;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.ThumbnailUtils;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.cybetro.whatsappsaver.GlobalVariables;

import java.util.ArrayList;

/**
 * Absolute paths of the listed statuses, each shown as a square cell of the grid.
 */
public class ImageAdapter extends ArrayAdapter<String> {

    public ImageAdapter(Context context) {
        super(context, 0, new ArrayList<String>());
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused only when it is already an ImageView, so any other convertView
        // is replaced by a new one.
        ImageView imageView = convertView instanceof ImageView ? (ImageView) convertView : new ImageView(getContext());
        // A zero or negative column count is treated as one column, and the side is at least one
        // pixel. For example, a width of 1080 with 3 columns gives 360-pixel cells.
        int side = Math.max(1, GlobalVariables.deviceWidth / Math.max(1, ((GridView) parent).getNumColumns()));
        imageView.setLayoutParams(new AbsListView.LayoutParams(side, side));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        String path = getItem(position);
        // The lowercased copy is used only for the suffix test, so "clip.MP4" counts as a video.
        // The path itself is kept unchanged for decoding and for the tag.
        String name = path.toLowerCase();
        // A cell that already shows this file (a refresh after a selection change or an added
        // item) is not decoded again.
        if (!path.equals(imageView.getTag())) {
            imageView.setTag(path);
            // The match is on the last letters only, so a name that ends in these letters without
            // a dot is also treated as a video.
            if (name.endsWith("avi") || name.endsWith("mp4") || name.endsWith("mkv")) {
                imageView.setImageBitmap(ThumbnailUtils.createVideoThumbnail(path, MediaStore.Images.Thumbnails.MINI_KIND));
            } else {
                imageView.setImageBitmap(decodeSampled(path, side));
            }
        }
        // A selected cell gets a teal frame and is faded.
        boolean selected = GlobalVariables.mSelectedNamePath.contains(path);
        // The frame is a tenth of the side, for example 36 pixels on a 360-pixel cell. An
        // unselected cell resets padding, background and alpha, because recycled views keep them.
        int padding = selected ? side / 10 : 0;
        imageView.setPadding(padding, padding, padding, padding);
        imageView.setBackgroundColor(selected ? Color.parseColor("#128C7E") : Color.TRANSPARENT);
        imageView.setAlpha(selected ? .6f : 1f);
        return imageView;
    }

    /**
     * This first reads only the bounds, then doubles the sample size while both halved dimensions
     * still reach side. For a 4000x3000 image and side 360, it goes 2, 4, 8 and stops at 16 (250
     * is under 360), so it decodes 500x375. That fills the cell for the crop without upscaling. An
     * image already smaller than side keeps sample size 1.
     */
    private static Bitmap decodeSampled(String path, int side) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= side
                && options.outHeight / (options.inSampleSize * 2) >= side) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(path, options);
    }
}
