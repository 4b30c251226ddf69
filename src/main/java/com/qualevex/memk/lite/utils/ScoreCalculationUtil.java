/*
 * Scores a level inversely to its elapsed time, scaled by the game type's multiplier.
 */
package com.qualevex.memk.lite.utils;

import com.qualevex.memk.lite.MemkApp;

public class ScoreCalculationUtil {

    public static int levelScore(long start, long end, int level, MemkApp.GameType type){
        // For example, a gap of 20000 gives 1/20000 × 1000000 = 50, times the multiplier,
        // truncated toward zero.
        return (int) ((1.0 / (end - start)) * 1000000 * type.getScoreMultiplier());
    }

}
