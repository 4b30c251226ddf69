/*
 * Builds one list row per Score for a statistics list, showing name, level, score and total time
 * in the app's shared typeface.
 */
package com.qualevex.memk.lite.view;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.qualevex.memk.lite.MemkApp;
import com.qualevex.memk.lite.R;
import com.qualevex.memk.lite.model.Score;

import java.util.List;

public class ScoreArrayAdapter extends ArrayAdapter<Score> {
	
	public ScoreArrayAdapter(Context context, int textViewResourceId,
			List<Score> dataArray) {
		super(context, textViewResourceId, dataArray);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		// A new row is inflated on every call and convertView is not used. Passing parent gives
		// the row its layout params without attaching it.
		View rowView = layoutInflater.inflate(R.layout.inflater_statistics, parent,
				false);

		TextView scoreItemName = (TextView) rowView
				.findViewById(R.id.scoreItemName);
		TextView scoreItemLevel = (TextView) rowView
				.findViewById(R.id.scoreItemLevel);
		TextView scoreItemScore = (TextView) rowView
				.findViewById(R.id.scoreItemScore);
		TextView scoreItemTime = (TextView) rowView
				.findViewById(R.id.scoreItemTime);

		Typeface tf = MemkApp.getInstance().getTF();
		scoreItemName.setTypeface(tf);
		scoreItemLevel.setTypeface(tf);
		scoreItemScore.setTypeface(tf);
		scoreItemTime.setTypeface(tf);

		Score score = getItem(position);

		// A null item leaves the row with whatever text the layout defines.
		if (score != null) {
			scoreItemName.setText(score.getUserName());
			scoreItemLevel.setText("" + score.getLevel());
			scoreItemScore.setText("" + score.getScore());
			// Total time is stored in milliseconds, so dividing by 1000 gives whole seconds. For
			// example, 125000 becomes 125 and shows as 02:05.
			scoreItemTime.setText(DateUtils.formatElapsedTime(score
					.getTotalTime() / 1000));
		}

		return rowView;
	}
}
