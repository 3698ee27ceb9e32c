/*
 * Lists the user's bids page by page, filtered by an optional market and a date range, and shows
 * the wallet balance. The market list comes from a direct query and fills a spinner. Search,
 * spinner selection, swipe-to-refresh and load-more all call BidRepository.load with the shared
 * startDate, endDate, marketId and page fields. The one observer on BidRepository.response parses
 * each reply into the bids list the adapter displays. A page of 0 replaces the list; a higher page
 * appends to it.
 */
package com.fenlaren.matka.AllActivities;

import android.app.DatePickerDialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.fenlaren.app_sync.DateFormatter;
import com.fenlaren.app_sync.ProgressDialogs;
import com.fenlaren.app_sync.ScreenSetup;
import com.fenlaren.app_sync.Toasts;
import com.fenlaren.app_sync.Validator;
import com.fenlaren.matka.Adapters.BidHistoryAdapter;
import com.fenlaren.matka.AllModules.CommonUtils;
import com.fenlaren.matka.AllModules.JsonRequestTask;
import com.fenlaren.matka.AllReqs.BidHistoryReq;
import com.fenlaren.matka.AllReqs.MarketDropdownReq;
import com.fenlaren.matka.Models.BidRepository;
import com.fenlaren.matka.Models.WalletRepository;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Calendar;

import lotus.matka.in.R;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BidHistory extends AppCompatActivity {
    RecyclerView recyclerView;
    BidHistoryAdapter adapter;
    Button loadMoreButton;
    Spinner marketSpinner;
    /**
     * Kept index-aligned with the spinner entries, so a spinner position can be used directly as
     * an index into this list to find the market id.
     */
    ArrayList<MarketDropdownReq> markets;
    Context context;
    TextView searchText,endDateText,startDateText,balanceText;
    /**
     * Copied from the date labels only when search is tapped, so picking a date has no effect
     * until the next search.
     */
    String startDate="";
    String endDate="";
    /**
     * Zero-based page sent with every load; the response observer reads it to choose between
     * replacing and appending rows.
     */
    int page=0;
    /**
     * Size of the most recent non-empty page; compared with 20 to decide whether load-more is
     * shown.
     */
    int lastCount=0;
    SwipeRefreshLayout swipeRefresh;
    ProgressBar progressBar;
    double walletBalance;
    ArrayList<BidHistoryReq> bids=new ArrayList<>();
    String marketId="";

    /**
     * Starts a new markets list each call and fills it only once the query result arrives, on the
     * main thread, in onPostExecute.
     */
    private void loadMarkets(){
        try {
            markets=new ArrayList<>();
            ProgressDialogs.show(context,"loading markets..");
            JsonRequestTask jsonRequestTask=new JsonRequestTask(){
                @Override
                protected void onPostExecute(JSONArray resultSet) {
                    try
                    {
                        super.onPostExecute(resultSet);
                        ProgressDialogs.dismiss(context);
                        if(resultSet!=null)
                        {
                            // The adapter is attached to the spinner before any items are added;
                            // the later notifyDataSetChanged makes the added names show.
                            ArrayAdapter<String> myAdapter=new ArrayAdapter<>(context, android.R.layout.simple_spinner_item, android.R.id.text1);
                            myAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                            marketSpinner.setAdapter(myAdapter);
                            // The hint entry is added to both lists first, so position 0 is
                            // "Select Market" and market i from the result sits at position i + 1
                            // in both.
                            markets.add(new MarketDropdownReq("150000","Select Market"));
                            myAdapter.add("Select Market");
                            for(int i = 0; i< resultSet.length(); i++) {
                                markets.add(new MarketDropdownReq(resultSet.getJSONObject(i).getString("id"), resultSet.getJSONObject(i).getString("name")));
                                myAdapter.add(resultSet.getJSONObject(i).getString("name"));

                            }
                            myAdapter.notifyDataSetChanged();
                            Log.wtf("Hulk-" + getClass().getName() + "-" + CommonUtils.logSuffix(), "resultSet: " + resultSet);
                        }
                        else
                        {

                            // On a null result the spinner gets no adapter and markets stays
                            // empty, so a later selection lookup would fail and be caught in
                            // onItemSelected.
                            Toasts.show(getApplicationContext(),"Failed to load markets");
                        }
                    }
                    catch (JSONException e)
                    {e.printStackTrace();}
                }
            };
            jsonRequestTask.execute("SELECT id,name from markets");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        CommonUtils.animateBack(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ScreenSetup.apply(this);
        setContentView(R.layout.activity_bid_history);
        CommonUtils.setupToolbar(this,"Bid History",findViewById(R.id.backImg),findViewById(R.id.headToolTxt));

        context=this;
        progressBar=findViewById(R.id.prog);
        loadMoreButton=findViewById(R.id.load_more_btn);
        marketSpinner=findViewById(R.id.itemSpinner);
        searchText=findViewById(R.id.search_txt);
        endDateText=findViewById(R.id.end_date_txt);
        startDateText=findViewById(R.id.start_date_txt);
        balanceText=findViewById(R.id.balance_txt);
        swipeRefresh=findViewById(R.id.swiper);
        recyclerView=findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter=new BidHistoryAdapter(bids);
        recyclerView.setAdapter(adapter);

        // Only the start date is required; an empty end date is passed on unchanged.
        searchText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startDate=startDateText.getText().toString();
                endDate=endDateText.getText().toString();
                if(Validator.isFilled(startDate,context,"Please select start date")){
                    // A new search restarts at page 0, so the observer clears the old rows before
                    // adding the new ones.
                    page=0;
                    BidRepository.load(context,startDate,endDate,marketId,page);
                }
            }
        });
        loadMoreButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The page is advanced before the request. The button is hidden so it cannot be
                // tapped twice; the observer shows it again only if the new page is full.
                page++;
                progressBar.setVisibility(View.VISIBLE);
                loadMoreButton.setVisibility(View.GONE);
                swipeRefresh.setRefreshing(true);
                BidRepository.load(context,startDate,endDate,marketId,page);
            }
        });

        marketSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // If the lookup fails, marketId keeps its previous value and the load below still
                // runs with it.
                try
                { marketId=markets.get(position).getId(); }
                catch (Exception e)
                {e.printStackTrace();}
                // Choosing any entry, including the hint at position 0, resets to page 0 and
                // reloads with that entry's id.
                ProgressDialogs.show(context,"loading..",true);
                page=0;
                BidRepository.load(context,startDate,endDate,marketId,page);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        endDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();

                DatePickerDialog datePickerDialog = new DatePickerDialog(BidHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        try {
                            // DatePicker months are zero-based, hence month + 1. The label is
                            // built as day, month and year joined by dashes, with day and month
                            // passed through DateFormatter.
                            String date = DateFormatter.format("d", "" + day, "dd") + "-" + DateFormatter.format("m", "" + (month + 1), "mm") + "-" + year;
                            endDateText.setText(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        startDateText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final Calendar c = Calendar.getInstance();
                DatePickerDialog datePickerDialog = new DatePickerDialog(BidHistory.this, new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int day) {
                        try {
                            String date = DateFormatter.format("d", "" + day, "dd") + "-" + DateFormatter.format("m", "" + (month + 1), "mm") + "-" + year;
                            startDateText.setText(date);
                        } catch (ParseException e) {
                            e.printStackTrace();
                        }
                    }
                }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
                datePickerDialog.show();
            }
        });

        // A pull refresh reloads from the first page with the current filters; the observer stops
        // the refresh spinner.
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener(){
            @Override
            public void onRefresh() {
                page=0;
                BidRepository.load(context,startDate,endDate,marketId,page);
            }
        });

        // Starts a wallet fetch; the observer below updates the label whenever the LiveData emits
        // a non-null value.
        WalletRepository.load();
        WalletRepository.balance.observe(this,new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if(result!=null){
                    walletBalance=Double.parseDouble(result);
                    balanceText.setText(result);
                }
            }
        });


        loadMarkets();
        // Registered after loadMarkets starts, so it handles both replies to earlier loads and the
        // first spinner-triggered load.
        BidRepository.response.observe(this,new Observer<String>() {
            @Override
            public void onChanged(String result) {
                if(result!=null){
                    try {
                        progressBar.setVisibility(View.GONE);
                        // Clearing on page 0 before parsing means an empty first page still
                        // empties the list when notifyDataSetChanged runs below.
                        if(page==0) {
                                       bids.clear();}
                        JSONObject jsonObject=new JSONObject(result);

                        JSONArray history=jsonObject.getJSONArray("result");
                        ProgressDialogs.dismiss(context);
                        // An empty page leaves the load-more button as it was. After a load-more
                        // tap it stays hidden, which ends paging.
                        if(history.length()>0){
                            loadMoreButton.setVisibility(View.GONE);
                            lastCount=history.length();
                            for(int i = 0; i< history.length(); i++) {
                                JSONObject js=history.getJSONObject(i);
                                String id=js.getString("id");
                                String market=js.getString("marketName");
                                String type=js.getString("type");
                                // digitText is a display label with a prefix, while digit keeps
                                // the raw value; both are passed to BidHistoryReq.
                                String digitText="Digit : "+js.getString("digit");
                                String points=js.getString("points");
                                String userid=js.getString("userid");
                                String dt=js.getString("dt");
                                String digit=js.getString("digit");
                                String mtype=js.getString("mtype");
                                String pana=js.getString("pana");
                                String win=js.getString("win");
                                String winAmt=js.getString("winAmt");
                                BidHistoryReq bid=new BidHistoryReq(id,market,type,digitText,points,userid,dt,pana,mtype,win,winAmt,digit);
                                bids.add(bid);
                            }
                            // a full page means more results may follow
                            if(lastCount==20){
                            loadMoreButton.setVisibility(View.VISIBLE);
                            }
                            else {
                                loadMoreButton.setVisibility(View.GONE);
                            }

                        }
                        // Reached for every parsed reply, empty or not, so the refresh spinner
                        // always stops and the adapter redraws.
                        swipeRefresh.setRefreshing(false);
                        adapter.notifyDataSetChanged();
                    } catch (JSONException e) {
                        Log.wtf("Hulk-63",e.getMessage()+"\n"+result);
                    }
                }
            }
        });
    }
}
