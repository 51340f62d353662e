/*
 * Renders each GiftMsg of a list as a row showing the sender, the gift name after a fixed prefix,
 * the gift picture and a repeat count. A row is inflated from the layout id passed to the
 * constructor only when no recycled view is offered. Its sub-views are cached in a ViewHolder kept
 * as the view's tag, so reused rows skip the lookups.
 */
package com.caldalia.live.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.caldalia.live.R;
import com.caldalia.live.bean.GiftMsg;
import com.caldalia.live.ui.widget.UrlImageView;

import java.util.List;

public class GiftMsgListAdapter extends ArrayAdapter<GiftMsg> {



	private int mResourceId;

	public GiftMsgListAdapter(Context context, int textViewResourceId, List<GiftMsg> objs) {
		super(context, textViewResourceId, objs);
		mResourceId = textViewResourceId;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		GiftMsg giftMsg = getItem(position);
		ViewHolder holder;
		View view;
		if (convertView == null) {
			view = LayoutInflater.from(getContext()).inflate(mResourceId, null);
			holder = new ViewHolder();
			holder.nivGiftIcon = view.findViewById(R.id.niv_gift_icon);
			holder.tvGiftSender = view.findViewById(R.id.tv_sender);
			holder.tvGiftName = view.findViewById(R.id.tv_gift_name);
			holder.tvXTimes = view.findViewById(R.id.tv_x_times);
			view.setTag(holder);
		} else {
			view = convertView;
			holder = (ViewHolder) view.getTag();
		}

		// A count of 1 clears the times label and a count above 1 shows it, e.g. 3 gives "× 3". A
		// count of 0 or below sets nothing, so a recycled row keeps its previous label.
		if (giftMsg.repeatTimes == 1) {
			holder.tvXTimes.setText("");
		} else if (giftMsg.repeatTimes > 1) {
			holder.tvXTimes.setText("× "+giftMsg.repeatTimes);
		}
		holder.tvGiftSender.setText(giftMsg.sender);
		holder.tvGiftName.setText("送出 " + giftMsg.gift.giftName);
		holder.nivGiftIcon.setImageURI(giftMsg.gift.pic);

		return view;
	}

	class ViewHolder {
		private UrlImageView nivGiftIcon;
		private TextView tvGiftSender;
		private TextView tvGiftName;
		private TextView tvXTimes;
	}
}
