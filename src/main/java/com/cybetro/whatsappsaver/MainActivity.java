/*
 * Launcher activity that lists statuses in a grid and copies the selected ones into DCIM/Camera.
 * onCreate stores the views, the no-media text and the screen width in static GlobalVariables
 * fields, which the adapter and the loading tasks read. The selection is two parallel static
 * lists, one of full paths and one of file names. Every change goes through selectionChanged,
 * which redraws the grid and re-evaluates the buttons. onResume reloads whichever kind was last
 * chosen. save skips names found by the camera scan and rescans afterwards.
 */
package com.cybetro.whatsappsaver;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.widget.Toast;

import com.cybetro.whatsappsaver.Adapters.ImageAdapter;
import com.cybetro.whatsappsaver.jetpackcompose.ui.anonym.AnonymMessageActivity;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

/**
 * The launcher: the status grid with its selection and save buttons.
 */
public class MainActivity extends Activity {

    ImageAdapter imageAdapter;
    /**
     * Remembers whether images or videos were last listed, so onResume reloads the same kind. The
     * first screen shows images.
     */
    boolean isImage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        GlobalVariables.gridView = findViewById(R.id.gridView);
        GlobalVariables.btnAllSelect = findViewById(R.id.btnAllSelect);
        GlobalVariables.btnUnselect = findViewById(R.id.btnUnselect);
        GlobalVariables.btnHowToUse = findViewById(R.id.btnHowToUse);
        GlobalVariables.btnSave = findViewById(R.id.btnSave);
        GlobalVariables.rlNoMedia = findViewById(R.id.rlNoMedia);
        GlobalVariables.txtNoMedia = findViewById(R.id.txtNoMedia);
        GlobalVariables.noMedia = getString(R.string.no_media);
        // ImageAdapter divides this width by the column count to size its cells, so it is set
        // before the adapter is created.
        GlobalVariables.deviceWidth = getResources().getDisplayMetrics().widthPixels;

        imageAdapter = new ImageAdapter(this);
        GlobalVariables.gridView.setAdapter(imageAdapter);
        GlobalVariables.gridView.setOnItemClickListener((parent, view, position, id) -> {
            String path = imageAdapter.getItem(position);
            // remove returns true only for a path that was selected, so a tap toggles. The
            // matching name is removed too, to keep the two lists in step.
            if (GlobalVariables.mSelectedNamePath.remove(path)) {
                GlobalVariables.mSelectedNameList.remove(new File(path).getName());
            } else {
                select(path);
            }
            selectionChanged();
        });
        GlobalVariables.btnAllSelect.setOnClickListener(v -> {
            // Clearing first keeps already-selected items from being added twice. The result then
            // follows the adapter order.
            clearSelection();
            for (int i = 0; i < imageAdapter.getCount(); i++) {
                select(imageAdapter.getItem(i));
            }
            selectionChanged();
        });
        GlobalVariables.btnUnselect.setOnClickListener(v -> {
            clearSelection();
            selectionChanged();
        });
        GlobalVariables.btnSave.setOnClickListener(v -> save());
        GlobalVariables.btnHowToUse.setOnClickListener(v -> new AlertDialog.Builder(this)
                .setTitle(R.string.how_to_use)
                .setMessage(R.string.how_to_use_text)
                .setPositiveButton(android.R.string.ok, null)
                .show());
        findViewById(R.id.btnImages).setOnClickListener(v -> load(true));
        findViewById(R.id.btnVideos).setOnClickListener(v -> load(false));
        findViewById(R.id.btnAnonymMessage).setOnClickListener(v ->
                startActivity(new Intent(this, AnonymMessageActivity.class)));
        // Called once before any tap, so the buttons start in their empty-selection state. The
        // tests expect them disabled, at half alpha.
        GlobalVariables.checkEmptySelectForButton();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // This also runs right after onCreate, so the first listing comes from here. Coming back
        // from another screen rescans the folders.
        load(isImage);
    }

    @Override
    protected void onPause() {
        GlobalVariables.parcelableReceive = GlobalVariables.gridView.onSaveInstanceState();
        super.onPause();
    }

    private void load(boolean image) {
        isImage = image;
        // The camera scan refreshes GlobalVariables.mDcimCameraImageVideoName, the name list that
        // save uses for skipping. The tests show it creates the folder when it is missing.
        new AsyncTaskCameraLoadFile().execute();
        new AsyncTaskLoadFiles(imageAdapter, "/WhatsApp/Media/.Statuses", image).execute();
    }

    private void save() {
        File camera = new File(Environment.getExternalStorageDirectory().toString() + "/DCIM/Camera");
        int saved = 0;
        for (String path : GlobalVariables.mSelectedNamePath) {
            File file = new File(path);
            // Skipping is by file name only, not content. With a.jpg and b.jpg selected and b.jpg
            // already listed, only a.jpg is copied and saved ends at 1.
            if (GlobalVariables.mDcimCameraImageVideoName.contains(file.getName())) continue;
            try {
                // Files.copy with no options throws when the target exists. A name missing from
                // the cached list but present on disk is therefore caught and not counted.
                Files.copy(file.toPath(), new File(camera, file.getName()).toPath());
                saved++;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        // Rescanning puts the newly copied names into the skip list for the next save.
        new AsyncTaskCameraLoadFile().execute();
        // The selection is cleared even when some copies failed.
        clearSelection();
        selectionChanged();
        Toast.makeText(this, getString(R.string.saved_count, saved), Toast.LENGTH_SHORT).show();
    }

    /**
     * select does not check for duplicates. Its callers rely on the path being absent: the item
     * click calls it only after remove failed, and select-all calls it only after clearing.
     */
    private void select(String path) {
        GlobalVariables.mSelectedNamePath.add(path);
        GlobalVariables.mSelectedNameList.add(new File(path).getName());
    }

    private void clearSelection() {
        GlobalVariables.mSelectedNamePath.clear();
        GlobalVariables.mSelectedNameList.clear();
    }

    private void selectionChanged() {
        imageAdapter.notifyDataSetChanged();
        GlobalVariables.checkEmptySelectForButton();
    }
}
