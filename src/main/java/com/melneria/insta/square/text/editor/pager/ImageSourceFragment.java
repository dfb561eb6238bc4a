/*
 * Shows the style grid and routes a tap either to a single-image path or to the multi-photo
 * picker. The first cell opens the system content picker and, on return, copies the chosen image
 * into a shared temp file, then opens the square editor with that file's path. Every other cell
 * stores its position as the global style, sets pick mode 1 and opens the multi-photo picker,
 * which reads both. The temp file location is chosen in onCreateView and kept in shared storage
 * for later steps.
 */
package com.melneria.insta.square.text.editor.pager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.melneria.insta.square.text.editor.R;
import com.melneria.insta.square.text.editor.SquareActivity;
import com.melneria.insta.square.text.editor.gallerychooser.MultiPhotoSelectActivity;
import com.melneria.insta.square.text.editor.utils.AppStorage;
import com.melneria.insta.square.text.editor.utils.InterstitialAdManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ImageSourceFragment extends Fragment {
    private Intent launchIntent;

private InterstitialAdManager adHelper;

    public static Fragment newInstance(Context context) {
        return new ImageSourceFragment();
    }

    /**
     * Copies in 1 KB chunks until read returns -1 at end of stream; neither stream is closed here.
     */
    private static void copyStream(InputStream input, OutputStream output)
            throws IOException {
        byte[] buffer = new byte[1024];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
        }
    }

    private void prepareTempFile() {
        // The folder is made under external storage whether or not storage is mounted; the mount
        // check only chooses where the file points.
        String path = Environment.getExternalStorageDirectory().toString();
        File dir = new File(path + "/" +getString(R.string.app_name)+ "/temp");
        dir.mkdirs();
        // With external storage unavailable, the temp file falls back to the app's private files
        // folder.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()))
            AppStorage.tempFile = new File(path + "/" +getString(R.string.app_name)+ "/temp/", "img_mirror_temp.jpg");
        else
            AppStorage.tempFile = new File(getActivity().getFilesDir(), "img_mirror_temp.jpg");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Setting up the temp file here means it exists before any picker result arrives.
        ViewGroup rootView = (ViewGroup) inflater.inflate(R.layout.viewpager1_page_one, container, false);
        prepareTempFile();
        GridView gridView = (GridView) rootView.findViewById(R.id.GridView1);
        gridView.setAdapter(new ImagePagerAdapter(getActivity(), 1));
        adHelper = new InterstitialAdManager(getActivity());

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Cell 0 is the single-image entry; its request code 15 is matched in
                // onActivityResult.
                if (position == 0) {
                    Intent photoPickerIntent = new Intent();
                    photoPickerIntent.setType("image/*");
                    photoPickerIntent.setAction(Intent.ACTION_GET_CONTENT);
                    startActivityForResult(photoPickerIntent, 15);
                }
                else{
                    // The cell position becomes the style, so tapping cell 5 sets style 5 and the
                    // picker then asks for 3 images.
                    AppStorage.style = position;
                    AppStorage.pickMode = 1;
                    launchIntent = new Intent(getActivity(), MultiPhotoSelectActivity.class);
                    startActivity(launchIntent);
                }

            }
        });
        return rootView;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled picker returns a code other than RESULT_OK and does nothing.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 15:
                    try {
                        // Both streams close at the end of this block, so the temp file is fully
                        // written before the editor opens it.
                        try (InputStream in = getActivity().getContentResolver()
                                .openInputStream(data.getData());
                             FileOutputStream out = new FileOutputStream(
                                AppStorage.tempFile)) {
                            copyStream(in, out);
                        }
                        // The editor gets a file path, not the picker's content URI.
                        Intent squareActivity = new Intent(getActivity(), SquareActivity.class);
                        squareActivity.putExtra("mImageUri", AppStorage.tempFile.getPath());
                        startActivity(squareActivity);

                        adHelper.showAd();

                    } catch (Exception e) {
                        // a failed copy leaves the user on this screen, with a message
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "Could not open the image", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // Request code 16 skips the copy and sends the temp file path as it already
                // stands.
                case 16:

                    Intent squareActivity = new Intent(getActivity(), SquareActivity.class);
                    squareActivity.putExtra("mImageUri", AppStorage.tempFile.getPath());
                    startActivity(squareActivity);

                    adHelper.showAd();
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (adHelper != null) {
            // Requests a fresh interstitial each time the fragment resumes; adHelper is null only
            // before the first onCreateView.
            adHelper.loadAd();
        }
    }
}
