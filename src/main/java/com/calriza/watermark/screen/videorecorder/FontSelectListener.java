/*
 * Applies the font picked in a spinner to the watermark preview and stores the picked name under
 * the "font" preference. The selected item's text is matched against a fixed name list. The first
 * four names map to platform family names through Typeface.create, and the rest map to typefaces
 * that the capture activity already holds in fields.
 */
package com.calriza.watermark.screen.videorecorder;

import android.graphics.Typeface;
import android.view.View;
import android.widget.AdapterView;

class FontSelectListener implements AdapterView.OnItemSelectedListener {

	/**
	 * The capture activity whose preview view, loaded typefaces and preference editor this
	 * listener reads and changes.
	 */
	final VideoCaptureActivity activity;
	
	FontSelectListener(VideoCaptureActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position,
			long id) {
		String item = parent.getItemAtPosition(position).toString();
		
		// Matching uses exact string equality, so each entry must equal the spinner's text
		// character for character, spacing included. The order here must line up with the branches
		// below, which pick entries by index.
		String[] fontList = {
            "Normal",
            "Droid Sans",
            "Droid Sans Mono",
            "Droid Serif",
            "Cherry Italian Soda",
            "Children's  Book",
            "Chocolate Covered Raindrops Hollow",
            "Comic Andy",
            "Cubik Regular",
            "Dolphus Mieg Alphabet Two",
            "Edda Narrow",
            "Edsel Font",
            "Fenwick Outline",
            "Ficticcia College",
            "Fill Me With Color",
            "Gizmob",
            "Glaukin",
            "Hall Andale Square Inline"
		};

		// A name that matches no entry leaves the typeface as it was, but it is still saved below.
		if(item.equals(fontList[0])){
			activity.watermarkPreview.setTypeface(Typeface.create("normal", Typeface.NORMAL));
		} else if (item.equals(fontList[1])){
			activity.watermarkPreview.setTypeface(Typeface.create("sans",Typeface.NORMAL));
		} else if (item.equals(fontList[2])){
			activity.watermarkPreview.setTypeface(Typeface.create("monospace",Typeface.NORMAL));
		} else if (item.equals(fontList[3])){
			activity.watermarkPreview.setTypeface(Typeface.create("serif",Typeface.NORMAL));
		} else if (item.equals(fontList[4])){
			activity.watermarkPreview.setTypeface(activity.cherrySodaFont);
		} else if (item.equals(fontList[5])){
			activity.watermarkPreview.setTypeface(activity.childrenBookFont);
		} else if (item.equals(fontList[6])){
			activity.watermarkPreview.setTypeface(activity.chocolateFont);
		} else if (item.equals(fontList[7])){
			activity.watermarkPreview.setTypeface(activity.comicAndyFont);
		} else if (item.equals(fontList[8])){
			activity.watermarkPreview.setTypeface(activity.cubikFont);
		} else if (item.equals(fontList[9])){
			activity.watermarkPreview.setTypeface(activity.dolphusFont);
		} else if (item.equals(fontList[10])){
			activity.watermarkPreview.setTypeface(activity.eddaNarrowFont);
		} else if (item.equals(fontList[11])){
			activity.watermarkPreview.setTypeface(activity.edselFont);
		} else if (item.equals(fontList[12])){
			activity.watermarkPreview.setTypeface(activity.fenwickOutlineFont);
		} else if (item.equals(fontList[13])){
			activity.watermarkPreview.setTypeface(activity.ficticciaFont);
		} else if (item.equals(fontList[14])){
			activity.watermarkPreview.setTypeface(activity.fillColorFont);
		} else if (item.equals(fontList[15])){
			activity.watermarkPreview.setTypeface(activity.gizmobFont);
		} else if (item.equals(fontList[16])){
			activity.watermarkPreview.setTypeface(activity.glaukinFont);
		} else if (item.equals(fontList[17])){
			activity.watermarkPreview.setTypeface(activity.hallandaleFont);
		} 
		// commit writes to storage synchronously before returning, so the choice is stored by the
		// time the handler ends.
		activity.prefsEditor.putString("font", item).commit();
	}

	/**
	 * Left empty, so clearing the selection keeps the current font and the saved preference.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {

	}

}
