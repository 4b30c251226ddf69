/*
 * Shows the results screen after a level ends. It scores the level from the start and end times
 * and game type held in memkApp, adds that score and the level's duration to the running game
 * totals, and fills in the result texts. The next-level button opens MemkGameActivity, and back
 * opens MainMenu instead of returning. onStop finishes the activity, so it never stays behind once
 * another screen covers it.
 */
package com.qualevex.memk.lite.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.utils.ScoreCalculationUtil;

public class LevelNextActivity extends MemkAbstracktActivity {
    private TextView textView11;
    private TextView textView12;
    private TextView textView13;
    private TextView textView2;
    private TextView textView3;
    private Button button1;
    private int totalLevel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.level_next);
        // The score is recomputed on every creation from the stored times, so it is still shown
        // when the totals below are not updated.
        int levelScore = ScoreCalculationUtil.levelScore(memkApp.getLevelStartTime(), memkApp.getLevelEndTime(), memkApp.getScoreLevel(), memkApp.getGameType());
        // The totals grow only on the first creation; a re-created screen already counted them.
        if (savedInstanceState == null) {
            memkApp.setScore(memkApp.getScore() + levelScore);
            // Adds the level's duration, end minus start, in the units of the stored times; for
            // example, start 1000 and end 46000 adds 45000.
            memkApp.setGameTotalTime(memkApp.getGameTotalTime()
                    + (memkApp.getLevelEndTime() - memkApp.getLevelStartTime()));
        }
        // The views must be bound before any setText call below, because the fields stay null
        // until loadViews runs.
        loadViews();
        textView11.setText("Congratulations!");
        textView12.setText("You Win!");

        // The level number read here only feeds the "Level N results:" header.
        totalLevel = memkApp.getLevel();
        StringBuilder totalResultText = new StringBuilder();
        totalResultText.append("Level ");
        totalResultText.append(totalLevel);
        totalResultText.append(" results:");
        textView13.setText(totalResultText);
        StringBuilder levelScoreText = new StringBuilder();
        levelScoreText.append("Level score: ");
        levelScoreText.append(levelScore);
        textView2.setText(levelScoreText);
        StringBuilder totalScoreText = new StringBuilder();
        totalScoreText.append("Total score: ");
        totalScoreText.append(memkApp.getScore());
        textView3.setText(totalScoreText);
        button1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getApplicationContext(), MemkGameActivity.class);
                // NO_HISTORY keeps the game activity off the back stack once the user leaves it.
                intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
                startActivity(intent);
            }
        });
    }

    /**
     * Looks up each result view by id in level_next and gives it the app typeface, so
     * setContentView must already have run.
     */
    void loadViews() {
        button1 = (Button) findViewById(R.id.level_next_button_nextlevel);
        button1.setTypeface(memkApp.getTF());
        textView11 = (TextView) findViewById(R.id.level_next_level_results1);
        textView11.setTypeface(memkApp.getTF());
        textView12 = (TextView) findViewById(R.id.level_next_level_results2);
        textView12.setTypeface(memkApp.getTF());
        textView13 = (TextView) findViewById(R.id.level_next_level_results3);
        textView13.setTypeface(memkApp.getTF());
        textView2 = (TextView) findViewById(R.id.level_next_level_score);
        textView2.setTypeface(memkApp.getTF());
        textView3 = (TextView) findViewById(R.id.level_next_total_score);
        textView3.setTypeface(memkApp.getTF());
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Finishing here removes the results screen whenever it stops being visible, whether after
        // the next-level button or after back.
        this.finish();
    }

    @Override
    public void onBackPressed() {
        // Replaces the default back handling without calling super, so back does not finish this
        // activity directly; onStop finishes it once MainMenu covers it.
        Intent intent = new Intent(getApplicationContext(), MainMenu.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
        startActivity(intent);
    }

}
