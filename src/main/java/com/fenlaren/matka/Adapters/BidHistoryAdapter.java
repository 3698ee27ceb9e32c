package com.fenlaren.matka.Adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fenlaren.matka.AllReqs.BidHistoryReq;

import java.util.ArrayList;

import lotus.matka.in.R;

public class BidHistoryAdapter extends RecyclerView.Adapter<BidHistoryAdapter.Holder> {
    private final ArrayList<BidHistoryReq> bids;

    public BidHistoryAdapter(ArrayList<BidHistoryReq> bids) {
        this.bids = bids;
    }

    static class Holder extends RecyclerView.ViewHolder {
        TextView marketText, digitText, dateText;

        Holder(View view) {
            super(view);
            marketText = view.findViewById(R.id.market_txt);
            digitText = view.findViewById(R.id.digit_txt);
            dateText = view.findViewById(R.id.date_txt);
        }
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_bid_history, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        BidHistoryReq bid = bids.get(position);
        holder.marketText.setText(bid.getMarket() + " (" + bid.getType() + ")");
        holder.digitText.setText(bid.getDigit() + "  Pana : " + bid.getPana() + "  Points : " + bid.getPoints());
        holder.dateText.setText(bid.getDt() + "  Win : " + bid.getWin() + " " + bid.getWinAmt());
    }

    @Override
    public int getItemCount() {
        return bids.size();
    }
}
