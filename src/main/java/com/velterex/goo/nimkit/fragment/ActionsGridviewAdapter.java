/*
 * Feeds a grid of chat panel actions, where each cell shows the action's icon and title. For a
 * SendWeChatAction, the cell also shows a status badge chosen from its state string. Cells are
 * recycled through a ViewHolder kept in the view's tag, so the id lookups happen only when a new
 * cell is inflated.
 */
package com.velterex.goo.nimkit.fragment;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.netease.nim.uikit.session.actions.BaseAction;
import com.velterex.goo.R;
import com.velterex.goo.nimkit.actions.SendWeChatAction;

import java.util.List;

public class ActionsGridviewAdapter extends BaseAdapter {
    /**
     * The list is held by reference rather than copied, and getCount and getView read it on each
     * call.
     */
    private List<BaseAction> baseActions;
    private Context context;

    public ActionsGridviewAdapter(Context context, List<BaseAction> baseActions) {
        this.context = context;
        this.baseActions = baseActions;
    }

    @Override
    public int getCount() {
        return baseActions.size();
    }

    @Override
    public Object getItem(int position) {
        return baseActions.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A null convertView means no recycled cell is available, so the holder is built once here
        // and stored in the tag for reuse.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.nim_actions_item_layout, parent, false);
            viewHolder = new ViewHolder();
            viewHolder.imageView = convertView.findViewById(R.id.imageView);
            viewHolder.textView = convertView.findViewById(R.id.textView);
            viewHolder.imageViewState = convertView.findViewById(R.id.imageViewState);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        BaseAction baseAction = baseActions.get(position);
        viewHolder.imageView.setImageResource(baseAction.getIconResId());
        viewHolder.textView.setText(context.getString(baseAction.getTitleId()));
        //展示状态
        if (baseAction instanceof SendWeChatAction) {
            SendWeChatAction weChatAction = (SendWeChatAction) baseAction;
            if (!TextUtils.isEmpty(weChatAction.getState())) {
                if (weChatAction.getState().equals("审核中")) {
                    viewHolder.imageViewState.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_wechat_stagte_checking).into(viewHolder.imageViewState);
                }else if (weChatAction.getState().equals("待添加")) {
                    viewHolder.imageViewState.setVisibility(View.VISIBLE);
                    Glide.with(context).load(R.drawable.icon_wechat_state_daitianjia).into(viewHolder.imageViewState);
                }
            }
        } else {
            viewHolder.imageViewState.setVisibility(View.GONE);
        }
        return convertView;
    }

    static class ViewHolder {
        ImageView imageView;
        TextView textView;
        ImageView imageViewState;
    }
}
