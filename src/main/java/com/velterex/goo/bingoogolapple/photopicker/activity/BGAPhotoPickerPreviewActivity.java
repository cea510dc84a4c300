package com.velterex.goo.bingoogolapple.photopicker.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import java.util.ArrayList;

/**
 * 相册/资料页的照片大图：左右滑动浏览。showEdit(true) 时底部有“设为封面”和“删除”：
 * 设为封面返回把当前照片移到第一位的新列表（extra "url"），删除返回当前下标（extra "delete"，
 * 此时 "url" 为空）；都以 RESULT_OK 结束。
 */
public class BGAPhotoPickerPreviewActivity extends AppCompatActivity {

    private static final String EXTRA_PREVIEW_PHOTOS = "EXTRA_PREVIEW_PHOTOS";
    private static final String EXTRA_CURRENT_POSITION = "EXTRA_CURRENT_POSITION";
    private static final String EXTRA_SHOW_EDIT = "EXTRA_SHOW_EDIT";
    /** 结果：新的照片顺序 */
    private static final String RESULT_URL = "url";
    /** 结果：删除的下标，-1 表示没有删除 */
    private static final String RESULT_DELETE = "delete";

    private ArrayList<String> mPhotos;
    private ViewPager mViewPager;
    private TextView mTitleTv;

    public static class IntentBuilder {
        private final Intent mIntent;

        public IntentBuilder(Context context) {
            mIntent = new Intent(context, BGAPhotoPickerPreviewActivity.class);
        }

        public IntentBuilder previewPhotos(ArrayList<String> previewPhotos) {
            mIntent.putStringArrayListExtra(EXTRA_PREVIEW_PHOTOS, previewPhotos);
            return this;
        }

        public IntentBuilder currentPosition(int currentPosition) {
            mIntent.putExtra(EXTRA_CURRENT_POSITION, currentPosition);
            return this;
        }

        /**
         * 是否可编辑（设为封面、删除）
         */
        public IntentBuilder showEdit(boolean showEdit) {
            mIntent.putExtra(EXTRA_SHOW_EDIT, showEdit);
            return this;
        }

        public Intent build() {
            return mIntent;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPhotos = getIntent().getStringArrayListExtra(EXTRA_PREVIEW_PHOTOS);
        if (mPhotos == null) {
            mPhotos = new ArrayList<>();
        }
        int position = Math.max(0, Math.min(mPhotos.size() - 1, getIntent().getIntExtra(EXTRA_CURRENT_POSITION, 0)));
        boolean showEdit = getIntent().getBooleanExtra(EXTRA_SHOW_EDIT, false);

        int pad = (int) (16 * getResources().getDisplayMetrics().density);
        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        mViewPager = new ViewPager(this);
        mViewPager.setId(View.generateViewId());
        mViewPager.setAdapter(new BGAPhotoPreviewActivity.PhotoPageAdapter(this, mPhotos));
        root.addView(mViewPager, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        mTitleTv = new TextView(this);
        mTitleTv.setTextColor(Color.WHITE);
        mTitleTv.setTextSize(16);
        mTitleTv.setPadding(pad, pad * 2, pad, pad);
        root.addView(mTitleTv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.CENTER_HORIZONTAL));

        if (showEdit) {
            LinearLayout bar = new LinearLayout(this);
            bar.setGravity(Gravity.CENTER);
            TextView coverTv = newButton("设为封面", pad);
            coverTv.setOnClickListener(v -> {
                int current = mViewPager.getCurrentItem();
                ArrayList<String> ordered = new ArrayList<>(mPhotos);
                ordered.add(0, ordered.remove(current));
                finishWith(ordered, -1);
            });
            TextView deleteTv = newButton("删除", pad);
            deleteTv.setOnClickListener(v -> finishWith(new ArrayList<>(), mViewPager.getCurrentItem()));
            bar.addView(coverTv);
            bar.addView(deleteTv);
            root.addView(bar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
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

    private TextView newButton(String text, int pad) {
        TextView tv = new TextView(this);
        tv.setText(text);
        tv.setTextColor(Color.WHITE);
        tv.setTextSize(16);
        tv.setPadding(pad * 2, pad, pad * 2, pad * 2);
        return tv;
    }

    private void renderTitle() {
        mTitleTv.setText(mPhotos.isEmpty() ? "" : (mViewPager.getCurrentItem() + 1) + "/" + mPhotos.size());
    }

    private void finishWith(ArrayList<String> urls, int delete) {
        Intent data = new Intent();
        data.putStringArrayListExtra(RESULT_URL, urls);
        data.putExtra(RESULT_DELETE, delete);
        setResult(Activity.RESULT_OK, data);
        finish();
    }
}
