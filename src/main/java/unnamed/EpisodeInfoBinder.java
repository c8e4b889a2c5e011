package unnamed;

import android.view.View;
import android.widget.TextView;

import java.util.Locale;

/** A ranking row's episode line: a series shows its episodes out of all, a film its rating. */
public final class EpisodeInfoBinder {
    private EpisodeInfoBinder() {
    }

    public static void bind(int totalEpisode, int episodesCount, float rating, TextView episodes, TextView total, View finished) {
        if (totalEpisode > 1) {
            episodes.setText(String.valueOf(episodesCount));
            total.setText("/" + totalEpisode);
            total.setVisibility(View.VISIBLE);
        } else {
            episodes.setText(String.format(Locale.ROOT, "%.1f", rating));
            total.setVisibility(View.GONE);
        }
        if (finished != null) {
            finished.setVisibility(totalEpisode > 1 && episodesCount >= totalEpisode ? View.VISIBLE : View.GONE);
        }
    }
}
