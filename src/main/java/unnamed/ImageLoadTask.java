/*
 * Downloads one image on AsyncTask's background thread and sets it on the ImageView on the main
 * thread. execute must get the address as its first argument. Any failure is logged with the icon
 * name and leaves the view unchanged.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

/** Loads an image from its address in the background and shows it in the view. */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {

    private final ImageView imageView;
    private final Context context;
    private final String iconName;

    public ImageLoadTask(ImageView imageView, Context context, String iconName) {
        this.imageView = imageView;
        this.context = context;
        this.iconName = iconName;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        // try-with-resources closes the stream even when decoding fails. decodeStream returns null
        // for data it cannot read, and onPostExecute skips that too.
        try (InputStream in = new URL(urls[0]).openStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (Exception e) {
            Logger.log("ImageLoadTask", "Could not load " + iconName + ": " + e);
            return null;
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        // A null bitmap leaves whatever the view already shows.
        if (bitmap != null)
            imageView.setImageBitmap(bitmap);
    }
}
