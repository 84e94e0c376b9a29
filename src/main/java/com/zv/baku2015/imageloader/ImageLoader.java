package com.zv.baku2015.imageloader;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import com.zv.baku2015.utils.RequestFinishedListener;

import java.io.InputStream;
import java.net.URL;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Shows images by URL. A cached bitmap is shown at once; otherwise it is fetched in the background and
 * the listener is told when it arrives, so the list can redraw and find it in the cache.
 */
public class ImageLoader {
	private final Map<String, Bitmap> cache = new HashMap<String, Bitmap>();
	private final Set<String> loading = new HashSet<String>();

	public ImageLoader(Context context) {
	}

	public void DisplayImage(final String url, ImageView imageView, final RequestFinishedListener listener) {
		// A recycled row shows no image of another row while its own one loads.
		imageView.setImageBitmap(cache.get(url));
		if (cache.containsKey(url) || !loading.add(url)) {
			return;
		}
		new AsyncTask<Void, Void, Bitmap>() {
			@Override
			protected Bitmap doInBackground(Void... params) {
				try {
					InputStream stream = new URL(url).openStream();
					try {
						return BitmapFactory.decodeStream(stream);
					} finally {
						stream.close();
					}
				} catch (Exception e) {
					return null;
				}
			}

			@Override
			protected void onPostExecute(Bitmap bitmap) {
				loading.remove(url);
				// A failed load is not cached and not announced, so the next redraw tries again.
				if (bitmap != null) {
					cache.put(url, bitmap);
					if (listener.isTabEnabled()) {
						listener.onRequestFinished();
					}
				}
			}
		}.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
	}
}
