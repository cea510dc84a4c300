/*
 * Loads a JSON array of regions from the app's assets and returns the parsed list through a
 * listener. It also offers lookups over such lists. getJson opens the asset on the calling thread,
 * parses it with Gson on an RxJava io thread, and delivers the result on the Android main thread
 * while the Activity is alive. Each lookup helper scans linearly and treats a null list like an
 * empty one.
 */
package com.velterex.goo.widget.library.utils;

import android.app.Activity;
import android.content.res.AssetManager;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velterex.goo.widget.library.type.RegionBean;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.observers.DefaultObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class AddressUtils {
    /**
     * 解析本地JSON文件
     *
     * @param context             Activity
     * @param jsonFileName        文件名，放在Assets目录下
     * @param onLoadRegionListener 解析完成后的回调
     */
    public static void getJson(Activity context, String jsonFileName, OnLoadRegionListener onLoadRegionListener) {
        AssetManager assets = context.getAssets();
        try {
            // The asset is opened on the caller's thread; a missing file throws IOException, which
            // the outer catch only logs, so the listener is never called.
            final InputStream input = assets.open(jsonFileName);
            Observable.fromArray(input)
                    .flatMap(new Function<InputStream, ObservableSource<List<RegionBean>>>() {
                        @Override
                        public ObservableSource<List<RegionBean>> apply(final InputStream inputStream) throws Exception {
                            // Parsing runs on the io scheduler because of subscribeOn below;
                            // malformed JSON reaches onError, which closes the stream without
                            // notifying the listener.
                            return Observable.just(new Gson().fromJson(new InputStreamReader(inputStream), new TypeToken<List<RegionBean>>() {}.getType()));
                        }
                    })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new DefaultObserver<List<RegionBean>>() {
                        @Override
                        public void onNext(List<RegionBean> regionBean) {
                            try {
                                input.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                            // Parsing finishes asynchronously, so the result may arrive after the
                            // Activity is gone; it is then dropped.
                            if (!context.isDestroyed()) {
                                if (null != onLoadRegionListener) {
                                    onLoadRegionListener.onLoadRegionList(regionBean);
                                }
                            }
                        }
                        @Override
                        public void onError(Throwable e){
                            try {
                                input.close();
                            } catch (IOException e2) {
                                e2.printStackTrace();
                            }
                        }
                        @Override
                        public void onComplete() {
                            try {
                                input.close();
                            } catch (IOException e1) {
                                e1.printStackTrace();
                            }
                        }
                    });
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public static List<String> getLabelValues(List<RegionBean> items) {
        List<String> temp = new ArrayList<>();
        if (null != items)
            for (int i = 0; i < items.size(); ++i)
                temp.add(items.get(i).getLabel());
        return temp;
    }

    /**
     * Returns the first matching position, or -1; e.g. values [10, 20, 20] with code 20 yield 1.
     */
    public static int getRegionBeanIndexFromCode(List<RegionBean> items, int code) {
        if (null != items)
            for (int i = 0; i < items.size(); ++i)
                if (items.get(i).getValue() == code)
                    return i;
        return -1;
    }

    /**
     * TextUtils.equals treats two nulls as equal, so a null label matches the first region whose
     * label is null.
     */
    public static RegionBean getRegionBeanFromLabel(List<RegionBean> items, String label) {
        if (null != items)
            for (int i = 0; i < items.size(); ++i)
                if (TextUtils.equals(items.get(i).getLabel(), label))
                    return items.get(i);
        return null;
    }

    /**
     * Called on the main thread with the parsed list; not called when opening or parsing fails.
     */
    public interface OnLoadRegionListener {
        void onLoadRegionList(List<RegionBean> regionList);
    }
}
