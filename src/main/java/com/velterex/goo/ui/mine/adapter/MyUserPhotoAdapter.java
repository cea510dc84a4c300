/*
 * Backs a list of a user's profile photos built from the item_my_photo layout. Each row is reused
 * through a Holder kept in the view tag. A non-null AvatarDto shows its image, while a null entry
 * shows the add-photo tile instead. Taps on that tile go to the UploadHeader callback set by
 * setUploadHeader and are ignored while none is set.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.RelativeLayout;

import com.velterex.goo.R;
import com.velterex.goo.model.OtherUserBean;
import com.velterex.goo.widget.RoundAngleImageViewCorner;
import com.velterex.goo.widget.library.base.glide.GlideApp;

import java.util.List;

public class MyUserPhotoAdapter extends BaseAdapter {
	private Context context;
	private List<OtherUserBean.AvatarDto> list;

	private UploadHeader uploadHeader;

	public MyUserPhotoAdapter(Context context, List<OtherUserBean.AvatarDto>list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public OtherUserBean.AvatarDto getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		final Holder holder;
		// A view is inflated only when no recycled one is given; the Holder caches the two child
		// lookups for later calls.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_my_photo, null, false);
			holder = new Holder();
			holder.iv_item_my_banner_img_mine = (RoundAngleImageViewCorner) convertView.findViewById(R.id.iv_item_my_banner_img_mine);
			holder.rl_add_header = (RelativeLayout) convertView.findViewById(R.id.rl_add_header);
			convertView.setTag(holder);
		}
		else {
			holder = (Holder) convertView.getTag();
		}

		OtherUserBean.AvatarDto dto = getItem(position);


		// Both branches set the visibility of both views, so a recycled view never keeps the other
		// state.
		if(dto != null) {


			GlideApp.with(context)
					.load(dto.getImageUrl())
					.into(holder.iv_item_my_banner_img_mine);

			holder.rl_add_header.setVisibility(View.GONE);
			holder.iv_item_my_banner_img_mine.setVisibility(View.VISIBLE);

		}
		else {

			holder.rl_add_header.setVisibility(View.VISIBLE);
			holder.iv_item_my_banner_img_mine.setVisibility(View.GONE);
		}

		// The listener is reattached on each call and reads the callback field only when tapped,
		// so a callback set later still takes effect.
		holder.rl_add_header.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				if(uploadHeader != null) {

					uploadHeader.upOnclick(v);
				}
			}
		});

		return convertView;
	}

	 class Holder {

		 private RoundAngleImageViewCorner iv_item_my_banner_img_mine;

		private RelativeLayout rl_add_header;//添加头像
	}

	public void setUploadHeader(UploadHeader uploadHeader) {
		this.uploadHeader = uploadHeader;
	}

	public interface UploadHeader {

		void upOnclick(View v);
	}
}
