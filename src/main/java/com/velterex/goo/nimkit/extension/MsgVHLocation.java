/*
 * Renders a location message as optional name and address lines above a rounded thumbnail, sized
 * against half the screen width, and opens the location screen on tap. The attachment's address
 * string is split on commas, and the piece count decides which pieces are a name, an address text
 * or an http image address. After the content is set, the thumbnail margins are set apart for
 * received and sent messages. inflateContentView must run before bindContentView, which uses the
 * three views it finds.
 */
package com.velterex.goo.nimkit.extension;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.netease.nim.uikit.common.ui.imageview.MsgThumbImageView;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nimlib.sdk.msg.attachment.LocationAttachment;
import com.velterex.goo.R;
import com.velterex.goo.ui.location.ShowLocationActivity;
import com.velterex.goo.widget.library.base.glide.GlideApp;
import com.velterex.goo.widget.library.utils.DrawableUtils;
import com.velterex.goo.widget.library.utils.SizeUtil;

import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

public class MsgVHLocation extends MsgViewHolderBase {
	private TextView tvName;
	private TextView tvAddress;
	private MsgThumbImageView thumbView;

	public MsgVHLocation(BaseMultiItemFetchLoadAdapter adapter) {
		super(adapter);
	}

	@Override
	public void inflateContentView() {
		tvName = findViewById(R.id.tv_nim_msg_location_name);
		tvAddress = findViewById(R.id.tv_nim_msg_location_address);
		thumbView = findViewById(R.id.thiv_msg_item_location_image);
	}

	@Override
	public void bindContentView() {
		// Corner radius in pixels taken from the dp_14 dimension, used for every thumbnail
		// transform in this method.
		int round = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
		String address = ((LocationAttachment) message.getAttachment()).getAddress();
		// Half the screen width caps both text lines and is the target width for every thumbnail;
		// e.g. a 1080 px screen gives 540.
		int size = getLocationDefEdge();
		tvName.setMaxWidth(size);
		tvAddress.setMaxWidth(size);
		if (TextUtils.isEmpty(address)) {
			setEmptyMap(size);
		} else {
			// 分割字符串
			String[] strings = address.split(",");
			String name;
			String addressDetail;
			String imgUrl;
			// With a single piece, the http prefix decides whether it is an image or plain address
			// text.
			if (strings.length == 1) {
				String string = strings[0];
				if (isImageUrlString(string)) {
					tvName.setVisibility(View.GONE);
					tvAddress.setVisibility(View.GONE);
					imgUrl = string;
					// DrawableUtils works out the override size from the image address and the
					// target edge; wh[0] is used as width and wh[1] as height.
					int[] wh = DrawableUtils.getOverrideSizeByImgUrl(imgUrl, size, true);
					GlideApp.with(context).load(imgUrl)
							.override(wh[0], wh[1])
							.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
				} else {
					tvName.setVisibility(View.GONE);
					tvAddress.setVisibility(View.VISIBLE);
					addressDetail = string;
					tvAddress.setText(addressDetail);
					setDefaultThumbImg(size);
				}
			} else if (strings.length == 2) {
				String string1 = strings[0];
				String string2 = strings[1];
				if (isImageUrlString(string2)) {
					tvName.setVisibility(View.GONE);
					tvAddress.setVisibility(View.VISIBLE);
					addressDetail = string1;
					imgUrl = string2;
					tvAddress.setText(addressDetail);
					int[] wh = DrawableUtils.getOverrideSizeByImgUrl(imgUrl, size, true);
					GlideApp.with(context).load(imgUrl)
							.override(wh[0], wh[1])
							.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
				} else {
					name = string1;
					addressDetail = string2;
					tvName.setVisibility(View.VISIBLE);
					tvAddress.setVisibility(View.VISIBLE);
					tvName.setText(name);
					tvAddress.setText(addressDetail);
					setDefaultThumbImg(size);
				}
			} else if (strings.length == 3) {
				tvName.setVisibility(View.VISIBLE);
				tvAddress.setVisibility(View.VISIBLE);
				name = strings[0];
				addressDetail = strings[1];
				imgUrl = strings[2];
				tvName.setText(name);
				tvAddress.setText(addressDetail);
				if (isImageUrlString(imgUrl)) {
					int[] wh = DrawableUtils.getOverrideSizeByImgUrl(imgUrl, size, true);
					GlideApp.with(context).load(imgUrl)
							.override(wh[0], wh[1])
							.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
				} else {
					setDefaultThumbImg(size);
				}
			} else {
				name = strings[0];
				addressDetail = strings[1];
				imgUrl = strings[strings.length - 1];
				tvName.setVisibility(View.VISIBLE);
				tvAddress.setVisibility(View.VISIBLE);
				tvName.setText(name);
				tvAddress.setText(addressDetail);
				int[] wh = DrawableUtils.getOverrideSizeByImgUrl(imgUrl, size, true);
				GlideApp.with(context).load(imgUrl)
						.override(wh[0], wh[1])
						.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
			}
		}
		// Margins are set on every bind because the holder is reused across sent and received
		// messages; the cast needs MarginLayoutParams from the layout or it throws. Received rows
		// use twice the 1.0 value on top and the 1.0 value on the other sides, while sent rows use
		// the 2.0 value on all four sides.
		ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) thumbView.getLayoutParams();
		boolean isReceive = isReceivedMessage();
		if (isReceive) {
			int value = SizeUtil.dipTopx(context, 1.0);
			params.topMargin = value * 2;
			params.bottomMargin = value;
			params.setMarginStart(value);
			params.setMarginEnd(value);
		} else {
			int value = SizeUtil.dipTopx(context, 2.0);
			params.topMargin = value;
			params.bottomMargin = value;
			params.setMarginStart(value);
			params.setMarginEnd(value);
		}
		thumbView.setLayoutParams(params);
	}

	@Override
	public int getContentResId() {
		return R.layout.nim_msg_item_location;
	}

	private int getLocationDefEdge() {
		// Truncated to an int, so an odd width such as 1081 gives 540.
		return (int) (ScreenUtil.screenWidth * 0.5);
	}

	private void setEmptyMap(int size) {
		tvName.setVisibility(View.GONE);
		tvAddress.setVisibility(View.GONE);
		setDefaultThumbImg(size);
	}


	/**
	 * Scales the default picture to width size while keeping its aspect ratio, multiplying before
	 * dividing to keep integer precision. For example, a 200x100 drawable with size 540 gives
	 * 540x270. A drawable that reports no positive intrinsic size falls back to size by size/2.
	 */
	private void setDefaultThumbImg(int size) {
		Integer thumbDrawable = R.drawable.nim_location_bk;
		Drawable drawable = ContextCompat.getDrawable(context, R.drawable.nim_location_bk);
		int height = drawable.getIntrinsicHeight();
		int width = drawable.getIntrinsicWidth();
		int round = context.getResources().getDimensionPixelOffset(R.dimen.dp_14);
		// 宽度设为固定值
		if (height > 0 && width > 0) {
			int newHeight = height * size / width;
			GlideApp.with(context).load(thumbDrawable)
					.override(size, newHeight)
					.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
		} else {
			GlideApp.with(context).load(thumbDrawable)
					.override(size, size / 2)
					.transform(new RoundedCornersTransformation(round, 0)).into(thumbView);
		}
	}

	/**
	 * Only the prefix is tested, so https addresses also match; split never yields null pieces, so
	 * the call cannot throw here.
	 */
	private boolean isImageUrlString(String url) {
		return url.startsWith("http");
	}

	@Override
	public void onItemClick() {
		// The tap passes the raw coordinates and the full unsplit address, not the comma-split
		// pieces shown in the row.
		LocationAttachment locationAttachment = (LocationAttachment) message.getAttachment();
		double longitude = locationAttachment.getLongitude();
		double latitude = locationAttachment.getLatitude();
		String address = locationAttachment.getAddress();
		ShowLocationActivity.start(context, longitude, latitude, address);
	}
}
