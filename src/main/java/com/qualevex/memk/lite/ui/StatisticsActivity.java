/*
 * Lists stored scores. onCreate binds and styles the views, loads a banner ad, reads every Score
 * through ScoreDao.getAll and hands the list to a ScoreArrayAdapter. The clean button calls
 * reCreateTable on the DAO and then relaunches this activity with FLAG_ACTIVITY_CLEAR_TOP. The new
 * instance runs onCreate again and re-reads the table.
 */
package com.qualevex.memk.lite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.dao.ScoreDao;
import com.qualevex.memk.lite.model.Score;
import com.qualevex.memk.lite.view.ScoreArrayAdapter;

import java.util.List;

public class StatisticsActivity extends MemkAbstracktActivity {

    Button button1;
    TextView textView1;
    ListView listView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_statistics);
        loadViews();
        showAd();
        ScoreDao scoreDao = new ScoreDao(getApplicationContext());
        List<Score> scores = scoreDao.getAll();
        listView.setAdapter(new ScoreArrayAdapter(this, android.R.layout.simple_list_item_1, scores));
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ScoreDao scoreDao = new ScoreDao(getApplicationContext());
                // The table is rebuilt before the relaunch, so the fresh getAll in the new
                // instance sees the result.
                scoreDao.reCreateTable();
                Intent intent = new Intent(v.getContext(), StatisticsActivity.class);
                // With this activity already on top, CLEAR_TOP finishes the current instance and
                // creates a new one rather than stacking a second statistics screen.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
            }
        });
    }

    void loadViews() {
        button1 = (Button) findViewById(R.id.statisticsButtonClean);
        button1.setTypeface(memkApp.getTF());
        textView1 = (TextView) findViewById(R.id.statisticsHeader);
        textView1.setTypeface(memkApp.getTF());
        listView = (ListView) findViewById(R.id.statisticsListView);
        // These are looked up in activity_statistics, so this styles the column-header views in
        // that layout, not the list rows.
        TextView scoreItemName = (TextView) findViewById(R.id.scoreItemName);
        scoreItemName.setTypeface(memkApp.getTF());
        TextView scoreItemLevel = (TextView) findViewById(R.id.scoreItemLevel);
        scoreItemLevel.setTypeface(memkApp.getTF());
        TextView scoreItemScore = (TextView) findViewById(R.id.scoreItemScore);
        scoreItemScore.setTypeface(memkApp.getTF());
        TextView scoreItemTime = (TextView) findViewById(R.id.scoreItemTime);
        scoreItemTime.setTypeface(memkApp.getTF());
    }

    private void showAd() {
        AdView adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }
}
