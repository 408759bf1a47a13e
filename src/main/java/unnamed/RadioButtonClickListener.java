package unnamed;

import android.media.MediaPlayer;
import android.view.View;

import java.io.IOException;

/**
 * The class that listens for clicks on any radio button
 */
class RadioButtonClickListener implements View.OnClickListener {
    final RadioChoiceDialog dialog;

    RadioButtonClickListener(RadioChoiceDialog dialog) {
        this.dialog = dialog;
    }


    @Override
    public void onClick(View v) {
        int id = LevelNames.sounds[v.getId()];
        MediaPlayer mediaPlayer;

        // if there's no MediaPlayer in store for this id create it
        if(dialog.mediaPlayers.get(id) == null) {
            mediaPlayer = MediaPlayer.create(dialog.activity, id);
        } else {
            // else prepare the stored MediaPlayer again
            mediaPlayer = dialog.mediaPlayers.get(id);
            try {
                mediaPlayer.prepare();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        // assign completion listener
        mediaPlayer.setOnCompletionListener(new MediaCompletionListener(this));

        // play newly created or re-played instance
        mediaPlayer.start();
    }
}
