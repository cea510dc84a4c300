/*
 * Shows a list of POI search results, each row with its name and address, and marks one chosen row
 * with a selection icon. The chosen index lives in selectItemIndex, and setting it redraws the
 * list so the icon moves to the new row. getItemView reuses row views through a holder kept in
 * each view's tag.
 */
package com.velterex.goo.ui.location;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.search.core.PoiInfo;
import com.velterex.goo.R;
import com.velterex.goo.widget.library.base.adapter.MyBaseAdapter;

import java.util.List;

/**
 * 位置选择列表适配器
 */
public class LocationAdapter extends MyBaseAdapter<PoiInfo> {


    public LocationAdapter(Context context) {
        super(context);
    }

    public LocationAdapter(Context context, List<PoiInfo> datas) {
        super(context, datas);
    }

    /**
     * -1 means no row is selected, since no list position equals it.
     */
    private int selectItemIndex = -1;

    public void setSelectItemIndex(int selectItemIndex) {
        this.selectItemIndex = selectItemIndex;
        // Redraws every visible row so the icon leaves the old row and appears on the new one.
        notifyDataSetChanged();
    }

    public int getSelectItemIndex() {
        return selectItemIndex;
    }

    @Override
    public View getItemView(int position, View convertView, ViewGroup parent) {
        LocatorViewHolder locatorViewHolder;
        // A new row is inflated once and its child views are cached in a holder stored as the tag.
        // Recycled rows read the holder back and skip the findViewById lookups.
        if (convertView == null) {
            locatorViewHolder = new LocatorViewHolder();
            convertView = inflater.inflate(R.layout.location_item_poi, parent, false);
            locatorViewHolder.tv_poi_name = convertView.findViewById(R.id.tv_poi_name);
            locatorViewHolder.tv_poi_address = convertView.findViewById(R.id.tv_poi_address);
            locatorViewHolder.img_cur_point = convertView.findViewById(R.id.img_cur_point);

            convertView.setTag(locatorViewHolder);
        } else {
            locatorViewHolder = (LocatorViewHolder) convertView.getTag();
        }
        PoiInfo poiInfo = getItem(position);
        // A null item gives null text, which clears both fields instead of leaving a recycled
        // row's old text in place.
        String address = poiInfo == null ? null : poiInfo.address;
        String name = poiInfo == null ? null : poiInfo.name;
        locatorViewHolder.tv_poi_address.setText(address);
        locatorViewHolder.tv_poi_name.setText(name);

        if (selectItemIndex == position) {
            locatorViewHolder.img_cur_point.setImageResource(R.mipmap.icon_area_select);
        } else {
            // Clearing the image is needed because a recycled view may still show the icon from
            // the row that was selected before.
            locatorViewHolder.img_cur_point.setImageDrawable(null);
        }

        return convertView;
    }

    class LocatorViewHolder {
        TextView tv_poi_name;
        TextView tv_poi_address;
        ImageView img_cur_point;
    }
}
