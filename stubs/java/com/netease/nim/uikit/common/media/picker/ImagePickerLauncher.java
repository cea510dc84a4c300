// Stand-in for NetEase NIM UIKit (common.media.picker.ImagePickerLauncher): opens the system's gallery or camera for a result.
// The picked pictures come back to PickImageAction.onActivityResult.
package com.netease.nim.uikit.common.media.picker;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.netease.nim.uikit.common.media.picker.option.ImagePickerOption;

import java.io.File;

public class ImagePickerLauncher {
    /** The file the last takePhoto asked the camera to write. */
    public static File lastPhotoFile;

    public static void selectImage(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType(option.getPickType() == ImagePickerOption.PickType.Video ? "video/*" : "image/*");
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, option.isMultiMode());
        activity.startActivityForResult(Intent.createChooser(intent, activity.getString(titleId)), requestCode);
    }

    public static void takePhoto(Activity activity, int requestCode, ImagePickerOption option, int titleId) {
        lastPhotoFile = new File(activity.getExternalCacheDir() != null ? activity.getExternalCacheDir() : activity.getCacheDir(),
                "photo_" + System.currentTimeMillis() + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        try {
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", lastPhotoFile);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } catch (Exception e) {
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(lastPhotoFile));
        }
        activity.startActivityForResult(intent, requestCode);
    }
}
