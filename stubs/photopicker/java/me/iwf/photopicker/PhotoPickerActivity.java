// Stand-in for the PhotoPicker library's picker screen: opens the system image picker, copies
// the chosen images (at most the requested count) into the cache and returns their file paths
// as the string list extra "SELECTED_PHOTOS".
package me.iwf.photopicker;

import android.app.Activity;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class PhotoPickerActivity extends Activity {

    private static final int REQUEST_PICK = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState == null) {
            // Unlike the library's own screen, which lists device photos in an in-app grid, this
            // stub hands the choice to the system content picker.
            Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
            pick.setType("image/*");
            pick.addCategory(Intent.CATEGORY_OPENABLE);
            pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxCount() > 1);
            startActivityForResult(pick, REQUEST_PICK);
        }
    }

    private int maxCount() {
        return getIntent().getIntExtra(PhotoPicker.EXTRA_MAX_COUNT, 9);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_PICK || resultCode != RESULT_OK || data == null) {
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        final List<Uri> uris = new ArrayList<>();
        ClipData clip = data.getClipData();
        if (clip != null) {
            for (int i = 0; i < clip.getItemCount(); i++) {
                uris.add(clip.getItemAt(i).getUri());
            }
        } else if (data.getData() != null) {
            uris.add(data.getData());
        }
        // Extra picks are dropped from the end here, whereas the library stops selection at the
        // limit.
        while (uris.size() > maxCount()) {
            uris.remove(uris.size() - 1);
        }
        // Copying may take a while for large images, so it runs off the main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                final ArrayList<String> paths = new ArrayList<>();
                File dir = new File(getCacheDir(), "photopicker");
                dir.mkdirs();
                long stamp = System.currentTimeMillis();
                for (int i = 0; i < uris.size(); i++) {
                    // The returned paths name cache copies, not the images' own files that the
                    // library returns.
                    File file = new File(dir, stamp + "_" + i + ".jpg");
                    if (copy(uris.get(i), file)) {
                        paths.add(file.getAbsolutePath());
                    }
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // callers read the first path without a size check, so nothing copied means cancelled
                        if (paths.isEmpty()) {
                            setResult(RESULT_CANCELED);
                        } else {
                            setResult(RESULT_OK, new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, paths));
                        }
                        finish();
                    }
                });
            }
        }).start();
    }

    private boolean copy(Uri uri, File target) {
        try (InputStream in = getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return false;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
