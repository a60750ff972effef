/*
 * A dialog that lets the user pick a folder on external storage. It starts at the storage root and
 * can drill into subfolders, step back up, create a folder named "sample" in the current folder,
 * then confirm or cancel. Every handler shares the same state: the path string, a depth counter,
 * and one name list that backs a single adapter. After any move, a handler clears that list, lists
 * the new directory's subfolders and sets the adapter again. Confirming passes the chosen path to
 * SessionManagement before the dialog closes.
 */
package com.selrivo.recoverdeleted.recovery_image;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.selrivo.recoverdeleted.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CustomDialogClass extends Dialog {

    public Activity activity;
    public TextView storage_txt;
    ImageView backButton;
    ImageView addFolderView;
    /**
     * Counts the folders entered below the starting folder. It rises on each list click and falls
     * on each back press, so back does nothing at the root.
     */
    int depth = 0;
    public Dialog dialog;
    ListView folderList;
    File currentDirectory;
    File[] directoryEntries;
    ArrayAdapter<String> folderAdapter;
    /**
     * Holds the folder being shown. The root text has no trailing slash, and each entered folder
     * adds "/name/", which the back handler relies on when it strips a segment.
     */
    String currentPath = Environment.getExternalStorageDirectory().toString();
    /**
     * This same list object is handed to the adapter, so the handlers change the shown rows by
     * editing it directly.
     */
    public List<String> myList = new ArrayList<String>();

    public Button yes, no;

    public CustomDialogClass(Activity activity) {
        super(activity);
        this.activity = activity;
    }

    /**
     * Views can be looked up only after setContentView has inflated the layout. The list is filled
     * from the starting folder before any handler runs.
     */
    @SuppressLint("ResourceType")
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Window features must be requested before setContentView, so this call has to stay ahead
        // of it.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // A transparent window, so only the inflated layout's own background shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        setContentView(R.layout.custdiloge);
        yes = findViewById(R.id.confrom_btn);
        no = findViewById(R.id.btn_cancel);
        storage_txt = findViewById(R.id.path_text);
        backButton = findViewById(R.id.back);
        addFolderView = findViewById(R.id.add);
        folderList = findViewById(R.id.list);

        storage_txt.setText(currentPath);

        currentDirectory = new File(currentPath);
        directoryEntries = currentDirectory.listFiles();

        // Only directories are listed; plain files are skipped. A folder that cannot be listed
        // shows as empty.
        for (int i = 0; directoryEntries != null && i < directoryEntries.length; i++) {
            if (directoryEntries[i].isDirectory()) {
                myList.add(directoryEntries[i].getName());
            }
        }

        folderAdapter = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1, myList);
        folderList.setAdapter(folderAdapter);
        folderList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Depth and path change together; the back handler assumes one "/name/" segment
                // per unit of depth.
                depth++;
                // The tapped row's text is the folder name. The trailing slash is what lets the
                // back handler find the segment's start.
                currentPath=currentPath + "/" + adapterView.getItemAtPosition(i) + "/";

                storage_txt.setText(currentPath);

                myList.clear();

                currentDirectory = new File(currentPath);
                directoryEntries = currentDirectory.listFiles();

                for (int m = 0; directoryEntries != null && m < directoryEntries.length; m++) {
                    if (directoryEntries[m].isDirectory()) {
                        myList.add(directoryEntries[m].getName());
                    }
                }

                // The adapter's list was changed in place, so setting it again makes the ListView
                // redraw with the new contents.
                folderList.setAdapter(folderAdapter);
            }
        });

        backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // At depth 0 there is no entered segment to remove, so the press is ignored.
                if(depth==0)
                    return;
                depth--;
                // Strip the last path segment, including its trailing slash
                int index=1;
                char value;
                for(int i=currentPath.length()-2;i>=0;i--){
                    value=currentPath.charAt(i);
                    if(String.valueOf(value).equals("/")){
                        index++;
                        break;
                    }
                    index++;
                }
                int lindex=currentPath.length()- index;
                currentPath=currentPath.substring(0,lindex);
                storage_txt.setText(currentPath);

                // The parent folder is re-listed the same way as when drilling down.
                myList.clear();

                currentDirectory = new File(currentPath);
                directoryEntries = currentDirectory.listFiles();

                for (int m = 0; m < directoryEntries.length; m++) {
                    if (directoryEntries[m].isDirectory()) {
                        myList.add(directoryEntries[m].getName());
                    }
                }
                folderList.setAdapter(folderAdapter);
            }
        });
        addFolderView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The folder name is fixed; the user only confirms or cancels.
                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                builder.setTitle("Create folder");
                builder.setMessage("Create a new folder with name sample?");
                builder.setCancelable(true);
                builder.setPositiveButton(
                        "Ok",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {

                                File folder = new File(currentPath, "sample");
                                boolean success = true;
                                // If "sample" already exists, a toast says so and the dialog
                                // closes without refreshing the list.
                                if (!folder.exists()) {
                                    success = folder.mkdir();
                                } else {
                                    Toast.makeText(getContext(), "Already Exist", Toast.LENGTH_SHORT).show();
                                    dialog.cancel();
                                    return;
                                }
                                // mkdir returns false when the folder could not be made; that case
                                // shows the same toast as an existing folder.
                                if (success) {
                                    myList.clear();

                                    // The listing is rebuilt so the new folder appears as a row
                                    // right away.
                                    currentDirectory = new File(currentPath);
                                    directoryEntries = currentDirectory.listFiles();

                                    for (int m = 0; m < directoryEntries.length; m++) {
                                        if (directoryEntries[m].isDirectory()) {
                                            myList.add(directoryEntries[m].getName());
                                        }
                                    }
                                    folderList.setAdapter(folderAdapter);
                                } else {
                                    Toast.makeText(getContext(), "Already Exist", Toast.LENGTH_SHORT).show();
                                }
                                dialog.cancel();
                            }
                        });
                builder.setNegativeButton(
                        "Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.cancel();
                            }
                        });
                AlertDialog alert = builder.create();
                alert.show();
            }
        });

        yes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming stores a set flag and the folder currently shown, so whatever path
                // the user navigated to is the one saved.
                SessionManagement sessionManagement=new SessionManagement(getContext());
                sessionManagement.setCheckedd(true);
                sessionManagement.setPath(currentPath);
                dismiss();
            }
        });
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Cancelling closes without saving, leaving any earlier stored path unchanged.
                dismiss();
            }
        });
    }
}
