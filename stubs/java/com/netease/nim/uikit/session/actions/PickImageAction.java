// Stand-in for NetEase NIM UIKit (session.actions.PickImageAction): an action that picks pictures (gallery or camera) and hands each
// picked file to onPicked.
package com.netease.nim.uikit.session.actions;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.netease.nim.uikit.common.media.picker.ImagePickerLauncher;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class PickImageAction extends BaseAction {
    private final boolean multiSelect;

    protected PickImageAction(int iconResId, int titleId, boolean multiSelect) {
        super(iconResId, titleId);
        this.multiSelect = multiSelect;
    }

    protected abstract void onPicked(File file);

    /**
     * This stub ignores requestCode and treats any OK result as a pick; the UIKit action tells its
     * request codes apart.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        if (data == null || (data.getData() == null && data.getClipData() == null)) {
            // The camera wrote the picture to the file it was given.
            File photo = ImagePickerLauncher.lastPhotoFile;
            if (photo != null && photo.exists()) {
                onPicked(photo);
            }
            return;
        }
        if (data.getClipData() != null) {
            int count = multiSelect ? data.getClipData().getItemCount() : Math.min(1, data.getClipData().getItemCount());
            for (int i = 0; i < count; i++) {
                pickUri(data.getClipData().getItemAt(i).getUri());
            }
        } else {
            pickUri(data.getData());
        }
    }

    private void pickUri(Uri uri) {
        if (uri == null) {
            return;
        }
        if ("file".equals(uri.getScheme())) {
            onPicked(new File(uri.getPath()));
            return;
        }
        File file = new File(getActivity().getCacheDir(), "pick_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = getActivity().getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            int n;
            while (in != null && (n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            return;
        }
        onPicked(file);
    }
}
