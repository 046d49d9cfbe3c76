/*
 * Loads media file paths from one external-storage folder into an ImageAdapter, newest first.
 * onPreExecute resolves the folder and clears the adapter on the UI thread. doInBackground sorts
 * the listing by modification time, filters it by an image or video extension set, and publishes
 * each matching absolute path. onProgressUpdate adds each path to the adapter one at a time.
 * onPostExecute uses the shared GlobalVariables views to show or hide the empty-state panel and
 * restore the grid's saved state, so those views must be assigned before the task runs.
 */
package com.cybetro.whatsappsaver;

import android.os.AsyncTask;
import android.os.Environment;
import android.view.View;

import com.cybetro.whatsappsaver.Adapters.ImageAdapter;

import java.io.File;
import java.util.Arrays;
import java.util.Comparator;

public class AsyncTaskLoadFiles extends AsyncTask<Void, String, Void> {

    String path;
    boolean isImage;
    ImageAdapter myTaskAdapter;
    /**
     * Number of files that matched an extension; each extension set has no overlapping endings, so
     * each file adds at most one.
     */
    private int media = 0;
    File targetDirector;

    public AsyncTaskLoadFiles(ImageAdapter imageAdapter, String path, boolean image) {
        this.path = path;
        isImage = image;
        myTaskAdapter = imageAdapter;
    }

    @Override
    protected void onPreExecute() {
        // The path is appended without a separator, so callers must pass it with a leading slash,
        // e.g. "/DCIM/Camera".
        String ExternalStorageDirectoryPath = Environment.getExternalStorageDirectory().toString() + path;
        targetDirector = new File(ExternalStorageDirectoryPath);
        myTaskAdapter.clear();

        super.onPreExecute();
    }

    @Override
    protected void onProgressUpdate(String... values) {
        myTaskAdapter.add(values[0]);
        super.onProgressUpdate(values);
    }

    @Override
    protected Void doInBackground(Void... params) {
        File[] files = targetDirector.listFiles();
        if (files != null) {
            // Newest files first
            Arrays.sort(files, new Comparator<File>() {
                public int compare(File f1, File f2) {
                    return Long.compare(f2.lastModified(), f1.lastModified());
                }
            });

            String[] fType;
            if (isImage) {
                fType = new String[]{"jpg", "jpeg", "png", "gif"};
            } else {
                fType = new String[]{"avi", "mp4", "mkv"};
            }
            for (File file : files) {
                boolean temp = false;
                for (String TYPE : fType) {
                    // The match ignores case and has no dot, so "photo.JPG" matches, and so does
                    // any name merely ending in "jpg".
                    if (file.getName().toLowerCase().endsWith(TYPE)) {
                        media++;
                        temp = true;
                    }
                }
                if (temp) {
                    publishProgress(file.getAbsolutePath());
                }
                // Cancellation is checked after each file, so already published paths stay in the
                // adapter.
                if (isCancelled()) {
                    break;
                }
            }

        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // media is also zero when the folder is missing or unreadable, because listFiles then
        // returns null and the loop never runs.
        if (media == 0) {
            GlobalVariables.txtNoMedia.setText(GlobalVariables.noMedia);
            GlobalVariables.rlNoMedia.setVisibility(View.VISIBLE);
        } else {
            GlobalVariables.rlNoMedia.setVisibility(View.GONE);
        }
        myTaskAdapter.notifyDataSetChanged();
        // The saved grid state is restored only after the adapter is filled, so the grid can
        // return to its earlier position.
        if (GlobalVariables.parcelableReceive != null) {
            GlobalVariables.gridView.onRestoreInstanceState(GlobalVariables.parcelableReceive);
        }
        super.onPostExecute(aVoid);
    }
}
