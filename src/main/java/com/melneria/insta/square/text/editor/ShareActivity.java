/*
 * Decodes the image file named by the ImageUri extra into the preview, and on the share button's
 * click sends that same file to the system chooser as a JPEG stream.
 */
package com.melneria.insta.square.text.editor;

import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import java.io.File;

/**
 * Shows the saved image given in the ImageUri extra, and shares it through the system's chooser.
 */
public class ShareActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share);
		// Final so that the anonymous click listener below can capture it.
		final String imagePath = getIntent().getStringExtra("ImageUri");
		((ImageView) findViewById(R.id.shareImage)).setImageBitmap(BitmapFactory.decodeFile(imagePath));
		findViewById(R.id.shareBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent shareIntent = new Intent(Intent.ACTION_SEND);
				shareIntent.setType("image/jpeg");
				// The stream is a file URI built from the same path that the preview decoded.
				shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
				startActivity(Intent.createChooser(shareIntent, "Share image"));
			}
		});
	}
}
