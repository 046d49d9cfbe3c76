/*
 * Static holder for the views, selection lists and saved grid state that the loading tasks and the
 * screens share. checkEmptySelectForButton dims and disables, or restores, the select-all,
 * unselect and save buttons depending on whether any item is selected.
 */
package com.cybetro.whatsappsaver;

import android.os.Parcelable;
import android.widget.Button;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.util.ArrayList;

public class GlobalVariables {
    public static GridView gridView;
    public static Button btnAllSelect, btnUnselect, btnHowToUse, btnSave;
    public static ArrayList<String> mSelectedNameList = new ArrayList<>();
    public static ArrayList<String> mSelectedNamePath = new ArrayList<>();
    /**
     * Filled by AsyncTaskCameraLoadFile with the bare file names found in DCIM/Camera.
     */
    public static ArrayList<String> mDcimCameraImageVideoName = new ArrayList<>();
    public static RelativeLayout rlNoMedia;
    public static TextView txtNoMedia;
    public static String noMedia;
    public static boolean isWriteFiles = true, isReadFiles = true;
    /**
     * parcelableReceive is restored into gridView by AsyncTaskLoadFiles after each load, when it
     * is not null.
     */
    public static Parcelable parcelableReceive = null, parcelableSent = null;
    public static int deviceWidth;

    /**
     * Only the size of mSelectedNameList is checked, and btnHowToUse is never changed. All three
     * buttons must already be assigned, or this throws a NullPointerException.
     */
    public static void checkEmptySelectForButton() {
        if (GlobalVariables.mSelectedNameList.size() == 0) {
            GlobalVariables.btnAllSelect.setAlpha(.5f);
            GlobalVariables.btnAllSelect.setEnabled(false);
            GlobalVariables.btnUnselect.setAlpha(.5f);
            GlobalVariables.btnUnselect.setEnabled(false);
            GlobalVariables.btnSave.setAlpha(.5f);
            GlobalVariables.btnSave.setEnabled(false);
        } else {
            GlobalVariables.btnAllSelect.setAlpha(1f);
            GlobalVariables.btnAllSelect.setEnabled(true);
            GlobalVariables.btnUnselect.setAlpha(1f);
            GlobalVariables.btnUnselect.setEnabled(true);
            GlobalVariables.btnSave.setAlpha(1f);
            GlobalVariables.btnSave.setEnabled(true);
        }
    }
}
