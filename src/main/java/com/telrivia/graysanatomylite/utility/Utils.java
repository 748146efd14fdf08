/*
 * Decodes drawables at a reduced size in two passes. The first pass reads only the image's
 * dimensions, and the second decodes the pixels with a power-of-two sample size chosen from them.
 */
package com.telrivia.graysanatomylite.utility;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class Utils {

	/**
	 * Decodes a drawable sampled down by the largest power of two that keeps it at least
	 * reqWidth by reqHeight.
	 */
	public static Bitmap decodeSampledBitmapFromResource(Resources res, int resId,
			int reqWidth, int reqHeight) {

		// First pass reads only the size.
		final BitmapFactory.Options options = new BitmapFactory.Options();
		// With this flag set, decodeResource fills outWidth and outHeight without allocating any
		// pixels.
		options.inJustDecodeBounds = true;
		BitmapFactory.decodeResource(res, resId, options);

		int inSampleSize = 1;
		// For a 130 px image and a 65 px request, 130/2 = 65 passes, so the sample size becomes 2.
		// Then 130/4 = 32 fails, so the image decodes at 65 px.
		while (options.outHeight / (inSampleSize * 2) >= reqHeight
				&& options.outWidth / (inSampleSize * 2) >= reqWidth) {
			inSampleSize *= 2;
		}

		options.inSampleSize = inSampleSize;
		// The flag is cleared so that the second call returns a real bitmap instead of only the
		// bounds.
		options.inJustDecodeBounds = false;
		return BitmapFactory.decodeResource(res, resId, options);
	}
}
