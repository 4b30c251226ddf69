/*
 * Lets the player pick a difficulty. onCreate inflates activity_game_type and gives the header,
 * the three buttons and the three descriptions the app typeface. Each of the three public handlers
 * stores its GameType in memkApp, resets the game state through initGameState, and then calls
 * startGameActivity.
 */
package com.qualevex.memk.lite.ui;

import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.R;

public class SelectGameTypeActivity extends MemkAbstracktActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to come before setContentView, or Android throws an exception.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_game_type);
        Button normalGame = (Button)findViewById(R.id.gameTypeActivityNormalButton);
        normalGame.setTypeface(memkApp.getTF());
        Button hardGame = (Button)findViewById(R.id.gameTypeActivityHardButton);
        hardGame.setTypeface(memkApp.getTF());
        Button extremeGame = (Button)findViewById(R.id.gameTypeActivityExtremeButton);
        extremeGame.setTypeface(memkApp.getTF());
        TextView header = (TextView) findViewById(R.id.gameTypeActivityHeader);
        header.setTypeface(memkApp.getTF());
        TextView normalText = (TextView) findViewById(R.id.gameTypeActivityNormalText);
        normalText.setTypeface(memkApp.getTF());
        TextView hardText = (TextView) findViewById(R.id.gameTypeActivityHardText);
        hardText.setTypeface(memkApp.getTF());
        TextView extremeText = (TextView) findViewById(R.id.gameTypeActivityExtremeText);
        extremeText.setTypeface(memkApp.getTF());
    }

    /**
     * Takes a View to fit an Android click-handler signature. The type is stored before
     * initGameState, so the reset runs with the new difficulty already in memkApp.
     */
    public void setNormalGameType(View v){
        memkApp.setGameType(MemkApp.GameType.NORMAL);
        this.memkApp.initGameState();
        startGameActivity();
    }

    public void setHardGameType(View v){
        memkApp.setGameType(MemkApp.GameType.HARD);
        this.memkApp.initGameState();
        startGameActivity();
    }

    public void setExtremeGameType(View v){
        memkApp.setGameType(MemkApp.GameType.EXTREME);
        this.memkApp.initGameState();
        startGameActivity();
    }


}
