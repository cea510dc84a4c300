/*
 * Feeds a ListView-style list with bank card rows and switches each row between a selection view
 * and a two-step delete view. In normal mode, one card shows the selected mark and the default
 * label. That card is picked by matching bankId or, when bankId is empty, by the card's own
 * default flag. In delete mode every row shows a delete button; tapping it records the row in
 * positions and reveals a confirm text, and tapping that reports the row to the
 * DeleteOnClickListener. The caller switches modes with setDelete and drops rows with remove,
 * which keeps the recorded rows aligned.
 */
package com.velterex.goo.ui.mine.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velterex.goo.R;
import com.velterex.goo.model.BankCardBean;

import java.util.ArrayList;
import java.util.List;

public class BankAdapter extends BaseAdapter {
    private Context context;
    /**
     * Held as passed in, not copied, so remove changes the caller's list too; a null list shows no
     * rows.
     */
    private List<BankCardBean.UserBankCard> list;
    private DeleteOnClickListener deleteOnClickListener;
    private boolean isDelete = false;
    /**
     * Rows whose delete confirmation is showing, stored as index strings such as "3"; emptied
     * whenever a row draws in normal mode.
     */
    private List<String> positions = new ArrayList<>();
    /**
     * When null or empty, rows fall back to the card's own default flag to decide which one is
     * marked.
     */
    private String bankId;

    public BankAdapter(Context context, List list, String bankId) {
        this.list = list;
        this.context = context;
        this.bankId = bankId;

    }

    @Override
    public int getCount() {
        if (list != null) {
            return list.size();
        }
        return 0;
    }

    @Override
    public BankCardBean.UserBankCard getItem(int position) {
        if (list != null) {
            return list.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final Holder holder;
        // New rows look up their child views once and keep them in the tag; recycled rows reuse
        // that holder.
        if (convertView == null) {
            holder = new Holder();
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bank, null);
            holder.iv_select = (ImageView) convertView.findViewById(R.id.iv_select);
            holder.tv_default = (TextView) convertView.findViewById(R.id.tv_default);
            holder.tv_bank_name = (TextView) convertView.findViewById(R.id.tv_bank_name);
            holder.tv_bank_number = (TextView) convertView.findViewById(R.id.tv_bank_number);
            holder.iv_cash_bank_delete = (RelativeLayout) convertView.findViewById(R.id.iv_cash_bank_delete);
            holder.tv_delete = (TextView) convertView.findViewById(R.id.tv_delete);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }

        BankCardBean.UserBankCard item = getItem(position);
        if (item != null) {
            holder.tv_bank_name.setText(item.getBankName());
            holder.tv_bank_number.setText(item.getShowBankCardNo());
            String isdefault = item.getCheckDefault();
            if (!isDelete) {
                // Drawing any row in normal mode drops all pending delete confirmations, so
                // leaving delete mode resets them.
                positions.clear();
                holder.iv_cash_bank_delete.setVisibility(View.GONE);
                holder.tv_delete.setVisibility(View.GONE);
                // 指定了银行卡id时按id标记选中，否则按默认卡标记
                if (bankId != null && !"".equals(bankId)) {
                    // Compares against the card id as text, e.g. bankId "12" matches a card whose
                    // id is 12.
                    if (bankId.equals("" + item.getBankCardId())) {
                        holder.tv_default.setVisibility(View.VISIBLE);
                        holder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_default.setVisibility(View.GONE);
                        holder.iv_select.setVisibility(View.GONE);
                    }
                } else {
                    // Exact, case-sensitive match: "true" would leave the row unmarked.
                    if ("TRUE".equals(isdefault)) {
                        holder.tv_default.setVisibility(View.VISIBLE);
                        holder.iv_select.setVisibility(View.VISIBLE);
                    } else {
                        holder.tv_default.setVisibility(View.GONE);
                        holder.iv_select.setVisibility(View.GONE);
                    }
                }
            } else {
                holder.tv_default.setVisibility(View.GONE);
                holder.iv_select.setVisibility(View.GONE);
                // Rows already tapped once keep showing the confirm text across redraws instead of
                // the delete button.
                if (positions.contains("" + position)) {
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    holder.iv_cash_bank_delete.setVisibility(View.GONE);
                } else {
                    holder.tv_delete.setVisibility(View.GONE);
                    holder.iv_cash_bank_delete.setVisibility(View.VISIBLE);
                }
            }
            // Listeners are set on every bind because holders are recycled; the captured position
            // is the row being bound now.
            holder.iv_cash_bank_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    holder.iv_cash_bank_delete.setVisibility(View.GONE);
                    holder.tv_delete.setVisibility(View.VISIBLE);
                    if (!positions.contains(position + "")) {
                        positions.add("" + position);
                    }
                }
            });
            holder.tv_delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Without a listener the tap does nothing and the row's mark stays.
                    if (deleteOnClickListener != null) {
                        deleteOnClickListener.delete(position);
                        positions.remove("" + position);
                    }
                }
            });
        }
        return convertView;

    }

    /**
     * Only stores the flag; rows change on their next draw, so the caller has to refresh the list
     * to see it.
     */
    public void setDelete(boolean delete) {

        isDelete = delete;
    }

    /**
     * Removes the row from the list and redraws it; marks below the row move up by one row, so
     * they stay on the cards they were made for.
     */
    public void remove(int position) {
        // Example: marks {"1", "3"} and remove(2) give {"1", "2"}; a mark equal to the removed
        // position is kept as is.
        list.remove(position);
        List<String> shifted = new ArrayList<>();
        for (String p : positions) {
            int i = Integer.parseInt(p);
            shifted.add("" + (i > position ? i - 1 : i));
        }
        positions.clear();
        positions.addAll(shifted);
        notifyDataSetChanged();
    }

    public void setDeleteOnClickListener(DeleteOnClickListener deleteOnClickListener) {
        this.deleteOnClickListener = deleteOnClickListener;
    }


    public interface DeleteOnClickListener {
        void delete(int position);
    }


    class Holder {
        private ImageView iv_select;
        private TextView tv_default;
        private TextView tv_bank_name, tv_bank_number;
        private RelativeLayout iv_cash_bank_delete;
        private TextView tv_delete;

    }


}
