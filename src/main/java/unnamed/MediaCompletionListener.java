package unnamed;

import android.media.MediaPlayer;

/**
 * Completion Listener for the MediaPlayer
 */
class MediaCompletionListener implements MediaPlayer.OnCompletionListener{
    final RadioButtonClickListener buttonListener;

    MediaCompletionListener(RadioButtonClickListener buttonListener) {
        this.buttonListener = buttonListener;
    }
    
    @Override
    public void onCompletion(MediaPlayer mp) {
        // release the MediaPlayer once playback is done
        mp.release();
    }
}
