/*
 * Background task that makes sure the DCIM and DCIM/Camera folders exist on external storage, then
 * refills the shared camera name list with the bare names of the files in that folder.
 */
package com.cybetro.whatsappsaver;

import android.os.AsyncTask;
import android.os.Environment;

import java.io.File;
import java.util.ArrayList;

public class AsyncTaskCameraLoadFile extends AsyncTask<Void, String, Void> {

    @Override
    protected Void doInBackground(Void... voids) {
        File f = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM");
        // File.mkdir creates only one level, so DCIM is created before DCIM/Camera.
        if (!f.exists()) f.mkdir();
        f = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");
        if (!f.exists()) f.mkdir();
        File targetDirector = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");
        File[] files = targetDirector.listFiles();
        // The list is replaced with a fresh instance, so it stays empty if listFiles returns null.
        GlobalVariables.mDcimCameraImageVideoName = new ArrayList<>();
        if (files != null) {
            for (File file : files) {
                GlobalVariables.mDcimCameraImageVideoName.add(file.getName());
            }
        }

        return null;
    }
}
