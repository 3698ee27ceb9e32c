/*
 * Binds a list of bid records to a RecyclerView whose rows are each a single TextView. The adapter
 * holds the caller's list itself, so the owner changes that list and then notifies the adapter to
 * redraw the rows.
 */
package com.fenlaren.matka.Adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaren.matka.AllReqs.BidHistoryReq;

import java.util.ArrayList;

import lotus.matka.in.R;

public class BidHistoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final ArrayList<BidHistoryReq> bids;

    public BidHistoryAdapter(ArrayList<BidHistoryReq> bids) {
        this.bids = bids;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty subclass; attachToRoot is false
        // because the RecyclerView adds the row itself.
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_history, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Three lines per row: market and type; digit text, pana and points; date and win fields.
        // The cast needs the layout's root to be a TextView.
        BidHistoryReq bid = bids.get(position);
        ((TextView) holder.itemView).setText(bid.getMarket() + " (" + bid.getType() + ")\n" + bid.getDigitText() + "  Pana : "
                + bid.getPana() + "  Points : " + bid.getPoints() + "\n" + bid.getDt() + "  Win : " + bid.getWin() + " " + bid.getWinAmt());
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }
}
