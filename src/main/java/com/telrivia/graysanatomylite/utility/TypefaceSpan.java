/*
 * Span that switches the text it covers to a font loaded from assets. It keeps one Typeface per
 * name in a static map, so later spans with the same name reuse the loaded font. The constructor
 * fills the cache, and both paint callbacks then apply that same typeface.
 */
package com.telrivia.graysanatomylite.utility;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

import java.util.HashMap;

/**
 * Sets the text it covers in the font assets/fonts/&lt;name&gt;.ttf, loaded once per name.
 */
public class TypefaceSpan extends MetricAffectingSpan {

	/**
	 * Shared by every instance for the life of the process; entries are never removed.
	 */
	private static HashMap<String, Typeface> sTypefaceCache = new HashMap<String, Typeface>();

	private Typeface mTypeface;

	public TypefaceSpan(Context context, String typefaceName) {
		mTypeface = sTypefaceCache.get(typefaceName);

		if (mTypeface == null) {
			// For the name "Foo", this opens fonts/Foo.ttf from the application's assets.
			mTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(),
					String.format("fonts/%s.ttf", typefaceName));
			sTypefaceCache.put(typefaceName, mTypeface);
		}
	}

	@Override
	public void updateMeasureState(TextPaint p) {
		p.setTypeface(mTypeface);
		p.setFlags(p.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}

	@Override
	public void updateDrawState(TextPaint tp) {
		tp.setTypeface(mTypeface);
		tp.setFlags(tp.getFlags() | Paint.SUBPIXEL_TEXT_FLAG);
	}
}
