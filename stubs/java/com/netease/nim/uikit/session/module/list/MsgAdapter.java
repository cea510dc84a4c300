// Stand-in for NetEase NIM UIKit (session.module.list.MsgAdapter): the adapter of a chat's message list. A message's view type
// comes from the holder class MsgViewHolderFactory picks for it; each message has its own holder.
package com.netease.nim.uikit.session.module.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.netease.nim.uikit.R;
import com.netease.nim.uikit.common.ui.recyclerview.adapter.BaseMultiItemFetchLoadAdapter;
import com.netease.nim.uikit.common.ui.recyclerview.holder.BaseViewHolder;
import com.netease.nim.uikit.session.module.Container;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderBase;
import com.netease.nim.uikit.session.viewholder.MsgViewHolderFactory;
import com.netease.nimlib.sdk.msg.model.IMMessage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MsgAdapter extends BaseMultiItemFetchLoadAdapter<IMMessage, BaseViewHolder> {
    protected final Map<Class<? extends MsgViewHolderBase>, Integer> holder2ViewType = new HashMap<>();
    private final Container container;

    public MsgAdapter(RecyclerView recyclerView, List<IMMessage> data, Container container) {
        super(recyclerView, data);
        this.container = container;
        int viewType = 0;
        for (Class<? extends MsgViewHolderBase> clazz : MsgViewHolderFactory.getAllViewHolders()) {
            viewType++;
            addItemType(viewType, R.layout.nim_message_item, clazz);
            holder2ViewType.put(clazz, viewType);
        }
    }

    public Container getContainer() {
        return container;
    }

    /** A row layout without a content frame is replaced by the UIKit's own message row. */
    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder holder = super.onCreateViewHolder(parent, viewType);
        if (holder.getView(R.id.message_item_content) == null) {
            View view = LayoutInflater.from(mContext).inflate(R.layout.nim_message_item, parent, false);
            holder = new BaseViewHolder(view);
        }
        return holder;
    }

    @Override
    protected int getViewType(IMMessage message) {
        Integer type = holder2ViewType.get(MsgViewHolderFactory.getViewHolderByType(message));
        return type == null ? 0 : type;
    }

    @Override
    protected String getItemKey(IMMessage message) {
        return message.getUuid();
    }

    @Override
    protected void convert(BaseViewHolder holder, IMMessage message, int position, boolean isScrolling) {
        MsgViewHolderBase viewHolder = (MsgViewHolderBase) getViewHolder(getViewType(message), getItemKey(message));
        if (viewHolder != null) {
            viewHolder.convert(holder, message, position, isScrolling);
        }
    }

    /** Rebinds the row of the message with this uuid, e.g. after its status changed. */
    public void notifyMessage(IMMessage message) {
        for (int i = 0; i < mData.size(); i++) {
            if (mData.get(i).isTheSame(message)) {
                notifyItemChanged(i);
                return;
            }
        }
    }
}
