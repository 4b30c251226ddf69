/*
 * Hosts the game by making a GameView, built with this activity, its whole content view.
 */
package com.qualevex.memk.lite.ui;

import android.os.Bundle;

import com.qualevex.memk.lite.view.GameView;

public class MemkGameActivity extends MemkAbstracktActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(new GameView(this));
    }
}
