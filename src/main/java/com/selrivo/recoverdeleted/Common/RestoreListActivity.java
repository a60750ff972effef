/*
 * Base restore screen with three hooks for the subclass. In onCreate it shows the subclass's count
 * in the header, flattens the folder map's path lists into the one files list, and backs a
 * multiple-choice ListView with that list. It then wires the restore button to restoreSelected.
 * The ListView's checked positions are used directly as indexes into files, so the two must stay
 * in step after onCreate. Copies use java.nio Files, and each outcome is reported in a toast.
 */
package com.selrivo.recoverdeleted.Common;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivo.recoverdeleted.R;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Lists the files that a scan found and copies the picked ones into the restore folder. Each
 * package's ListActivity supplies its scan's files, count and folder.
 */
public abstract class RestoreListActivity extends AppCompatActivity {
    ListView fileList;
    ArrayList<String> files = new ArrayList<>();

    /** The scan's files, by folder. */
    protected abstract HashMap<String, ArrayList<String>> foundFiles();

    protected abstract int foundCount();

    protected abstract String restoreDir();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        ((TextView) findViewById(R.id.count_text)).setText("Found: " + foundCount());

        // HashMap iteration order is unspecified, so folders may appear in any order, while each
        // folder keeps its own list order.
        for (ArrayList<String> folder : foundFiles().values()) {
            files.addAll(folder);
        }
        fileList = findViewById(R.id.file_list);
        fileList.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        fileList.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, files));

        findViewById(R.id.restore_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                restoreSelected();
            }
        });
    }

    /**
     * Copies each picked file, under its own name, into the restore folder, making the folder
     * when it is missing.
     */
    void restoreSelected() {
        SparseBooleanArray checked = fileList.getCheckedItemPositions();
        File dir = new File(restoreDir());
        int restored = 0;
        try {
            for (int i = 0; i < files.size(); i++) {
                if (!checked.get(i)) continue;
                File source = new File(files.get(i));
                // Called inside the loop, so the folder is made only when at least one file is
                // picked; mkdirs on an existing folder changes nothing.
                dir.mkdirs();
                // Picked files with the same name from different folders map to one target, and
                // each later copy overwrites the earlier one.
                Files.copy(source.toPath(), new File(dir, source.getName()).toPath(), StandardCopyOption.REPLACE_EXISTING);
                restored++;
            }
        } catch (IOException e) {
            e.printStackTrace();
            Toast.makeText(this, "Restore failed: " + e.getMessage(), Toast.LENGTH_LONG).show();
            // The first failing copy ends the loop; files copied before it stay in place, and no
            // success count is shown.
            return;
        }
        if (restored == 0) {
            Toast.makeText(this, "No file selected", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, restored + " files restored to " + dir.getPath(), Toast.LENGTH_LONG).show();
        }
    }
}
