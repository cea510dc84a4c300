package com.velterex.goo.bingoogolapple.photopicker.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import com.velterex.goo.model.DynamicBean;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * 查看大图：左右滑动浏览，顶部显示“当前/总数”，点图片关闭；给了保存目录时右上角可保存当前图片。
 */
public class BGAPhotoPreviewActivity extends AppCompatActivity {

    private static final String EXTRA_SAVE_IMG_DIR = "EXTRA_SAVE_IMG_DIR";
    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_PHOTO = "EXTRA_PHOTO";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";

    private static final String EXTRA_ITEM = "EXTRA_ITEM";
    private static final String EXTRA_ITEM_POSITION = "EXTRA_ITEM_POSITION";
    private ArrayList<String> mPhotos;
    private File mSaveImgDir;
    private ViewPager mViewPager;
    private TextView mTitleTv;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPreviewActivity.class);
        }

        /**
         * 保存图片的目录，为 null 时不能保存
         */
        public IntentBuilder saveImgDir(@Nullable File saveImgDir) {
            mIntent.putExtra(EXTRA_SAVE_IMG_DIR, saveImgDir);
            return this;
        }

        /**
         * 预览多张图片
         */
        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        /**
         * 预览单张图片
         */
        public IntentBuilder previewPhoto(String photo) {
            mIntent.putExtra(EXTRA_PHOTO, photo);
            return this;
        }

        /**
         * The dynamic the photos belong to, and its place in the list it was opened from.
         */
        public IntentBuilder setItem(DynamicBean item, int position) {
            mIntent.putExtra(EXTRA_ITEM, item);
            mIntent.putExtra(EXTRA_ITEM_POSITION, position);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        mSaveImgDir = (File) intent.getSerializableExtra(EXTRA_SAVE_IMG_DIR);
        mPhotos = intent.getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
            String photo = intent.getStringExtra(EXTRA_PHOTO);
            if (photo != null) {
                mPhotos.add(photo);
            }
        }
        int position = Math.max(0, Math.min(mPhotos.size() - 1, intent.getIntExtra(EXTRA_CURRENT_POSITION, 0)));

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new PhotoPageAdapter(this, mPhotos));
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        mTitleTv = new TextView(this);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(16);
        mTitleTv.setPadding(pad, pad * 2, pad, pad);
        root.addView(mTitleTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (mSaveImgDir != null) {
            TextView saveTv = new TextView(this);
            saveTv.setText("保存");
            saveTv.setTextColor(Color.WHITE);
            saveTv.setTextSize(16);
            saveTv.setPadding(pad, pad * 2, pad, pad);
            saveTv.setOnClickListener(v -> savePic());
            root.addView(saveTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        }
        setContentView(root);

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                renderTitle();
            }
        });
        mViewPager.setCurrentItem(position, false);
        renderTitle();
    }

    private void renderTitle() {
        if (mPhotos.size() > 1) {
            mTitleTv.setText((mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
        } else {
            mTitleTv.setText("");
        }
    }

    private void savePic() {
        if (mPhotos.isEmpty()) {
            return;
        }
        final String url = mPhotos.get(mViewPager.getCurrentItem());
        Glide.with(this).asBitmap().load(url).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                boolean ok = false;
                if (mSaveImgDir.exists() || mSaveImgDir.mkdirs()) {
                    File file = new File(mSaveImgDir, Math.abs(url.hashCode()) + ".png");
                    try (FileOutputStream out = new FileOutputStream(file)) {
                        ok = resource.compress(Bitmap.CompressFormat.PNG, 100, out);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                Toast.makeText(BGAPhotoPreviewActivity.this, ok ? "已保存到 " + mSaveImgDir.getAbsolutePath() : "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                Toast.makeText(BGAPhotoPreviewActivity.this, "保存失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }

    /** The photos as full-screen pages; a tap on a page closes the screen (the picker's preview too). */
    static class PhotoPageAdapter extends PagerAdapter {

        private final AppCompatActivity activity;
        private final ArrayList<String> photos;

        PhotoPageAdapter(AppCompatActivity activity, ArrayList<String> photos) {
            this.activity = activity;
            this.photos = photos;
        }

        @Override
        public int getCount() {
            return photos.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            imageView.setOnClickListener(v -> activity.finish());
            container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            Glide.with(activity).load(photos.get(position)).into(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
