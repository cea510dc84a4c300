/*
 * Offers a camera or gallery choice in a popup and forwards the tap to an OnImagePickerListener.
 * Each option calls its listener method if one is set and then dismisses, so with no listener a
 * tap only closes the popup.
 */
package com.velterex.goo.widget.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.velterex.goo.R;

import razerdp.basepopup.BasePopupWindow;

public class ImagePickerPop extends BasePopupWindow {
    private TextView tvCamera;
    private TextView tvGallery;
    private OnImagePickerListener onImagePickerListener;
    public ImagePickerPop(Context context) {
        super(context);
        builderView();
    }

    public OnImagePickerListener getOnImagePickerListener() {
        return onImagePickerListener;
    }

    public void setOnImagePickerListener(OnImagePickerListener onImagePickerListener) {
        this.onImagePickerListener = onImagePickerListener;
    }

    private void builderView(){
        tvCamera = findViewById(R.id.tv_pop_image_picker_camera);
        tvGallery = findViewById(R.id.tv_pop_image_picker_gallery);
        // The listener runs before dismiss, while the popup is still showing.
        tvCamera.setOnClickListener(v -> {
            if (null != onImagePickerListener){
                onImagePickerListener.onOpenCamera();
            }
            dismiss();
        });
        tvGallery.setOnClickListener(v -> {
            if (null != onImagePickerListener){
                onImagePickerListener.onOpenGallery();
            }
            dismiss();
        });
    }

    @Override
    public View onCreateContentView() {
        return createPopupById(R.layout.pop_image_picker_layout);
    }

    /**
     * Set through setOnImagePickerListener. Each tap fires exactly one of the two methods.
     */
    public interface OnImagePickerListener{
        void onOpenCamera();

        void onOpenGallery();
    }

}
