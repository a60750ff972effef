/*
 * Fills the three hooks of the shared restore screen with statics from this package:
 * Scanner.folderImage for the list, CommonUtilities.video_var_size for the header, and
 * MainActivity.RESTORE_DIR as the copy target.
 */
package com.selrivo.recoverdeleted.recover_video;

import com.selrivo.recoverdeleted.Common.CommonUtilities;
import com.selrivo.recoverdeleted.Common.RestoreListActivity;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The video files found by Scanner, restored into MainActivity.RESTORE_DIR.
 */
public class ListActivity extends RestoreListActivity {

    @Override
    protected HashMap<String, ArrayList<String>> foundFiles() {
        return Scanner.folderImage;
    }

    @Override
    protected int foundCount() {
        return CommonUtilities.video_var_size;
    }

    @Override
    protected String restoreDir() {
        return MainActivity.RESTORE_DIR;
    }
}
