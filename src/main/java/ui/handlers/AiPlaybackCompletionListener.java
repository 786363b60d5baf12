/*
 * When media playback ends, enables the AI activity's listen button again, which the listening
 * click disabled, and fires its click handler as if it were tapped.
 */
package ui.handlers;

import android.media.MediaPlayer;

import com.quavovex.bisoftsuite.fragments.PCV1AIMode.AIActivity;

public final class AiPlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final AIActivity activity;

    public AiPlaybackCompletionListener(AIActivity aIActivity) {
        this.activity = aIActivity;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        AIActivity activity = this.activity;
        activity.listenButton.setEnabled(true);
        activity.listenButton.performClick();
    }
}
