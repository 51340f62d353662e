/*
 * Renders each Msg of a list as one row whose layout holds three coloured sections (white, grey
 * and yellow) and shows at most one of them according to the message type. Views are inflated from
 * the layout id given to the constructor only when no recycled view is offered. Their sub-views
 * are cached in a ViewHolder kept as the view's tag, so recycled rows skip the lookups.
 */
package com.caldalia.live.ui.adapter;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldalia.live.R;
import com.caldalia.live.bean.Msg;

import java.util.List;

public class MsgAdapter extends ArrayAdapter<Msg> {

    /**
     * Layout resource inflated for every new row; it must contain all six ids looked up below,
     * since the holder's fields are used without null checks.
     */
    private int mResourceId;

    public MsgAdapter(Context context, int textViewResourceId, List<Msg> objs) {
        super(context, textViewResourceId, objs);
        mResourceId = textViewResourceId;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Msg msg = getItem(position);

        View view;
        ViewHolder holder;

        if (convertView == null)
        {
            view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
            holder = new ViewHolder();
            holder.lytWhite = view.findViewById(R.id.lyt_msg_white);
            holder.lytGrey = view.findViewById(R.id.lyt_msg_grey);
            holder.lytYellow = view.findViewById(R.id.lyt_msg_yellow);
            holder.tvContentGrey = view.findViewById(R.id.tv_content_grey);
            holder.tvContentYellow = view.findViewById(R.id.tv_content_yellow);
            holder.tvContentWhite = view.findViewById(R.id.tv_content_white);
            view.setTag(holder);
        }
        else
        {
            view = convertView;
            // Reuse relies on every row of this adapter carrying the ViewHolder tag set in the
            // branch above.
            holder = (ViewHolder) view.getTag();
        }

        // Message type selects which coloured row is shown; other types leave the row as it was
        switch (msg.msgType){
            // The yellow and white sections get the content as plain text, while the grey section
            // in case 1 parses it as HTML first.
            case 3:
                holder.lytGrey.setVisibility(View.GONE);
                holder.lytWhite.setVisibility(View.GONE);
                holder.lytYellow.setVisibility(View.VISIBLE);
                holder.tvContentYellow.setText(msg.getFullContext());
                break;
            case 2:
                holder.lytGrey.setVisibility(View.GONE);
                holder.lytWhite.setVisibility(View.VISIBLE);
                holder.lytYellow.setVisibility(View.GONE);
                holder.tvContentWhite.setText(msg.getFullContext());
                break;
            case 1:
                holder.lytGrey.setVisibility(View.VISIBLE);
                holder.lytWhite.setVisibility(View.GONE);
                holder.lytYellow.setVisibility(View.GONE);
                holder.tvContentGrey.setText(Html.fromHtml(msg.getFullContext()));
                break;
            // Types 0 and -1 hide all three sections, so the row stays in the list with no visible
            // content.
            case 0:
                holder.lytGrey.setVisibility(View.GONE);
                holder.lytWhite.setVisibility(View.GONE);
                holder.lytYellow.setVisibility(View.GONE);
                break;
            case -1:
                holder.lytGrey.setVisibility(View.GONE);
                holder.lytWhite.setVisibility(View.GONE);
                holder.lytYellow.setVisibility(View.GONE);
                break;
        }
        return view;
    }

    class ViewHolder
    {
        LinearLayout lytWhite;
        LinearLayout lytGrey;
        LinearLayout lytYellow;
        TextView tvContentGrey;
        TextView tvContentYellow;
        TextView tvContentWhite;
    }
}
