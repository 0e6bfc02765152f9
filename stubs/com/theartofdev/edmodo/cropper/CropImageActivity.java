package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for the image cropper library's crop screen: shows the picked image with its crop window
 * and a Crop button, which writes the window's part of the image to a file in the app's cache and
 * returns its Uri with RESULT_OK. Back returns RESULT_CANCELED.
 */
public class CropImageActivity extends Activity {

    private CropImageView mCropImageView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = getIntent();
        Bitmap bitmap = null;
        try {
            InputStream in = getContentResolver().openInputStream(intent.getData());
            bitmap = BitmapFactory.decodeStream(in);
            in.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        // An image that can't be read closes the screen with RESULT_CANCELED; the library returns
        // its own error result code with the exception instead.
        if (bitmap == null) {
            finish();
            return;
        }
        String guidelines = intent.getStringExtra(CropImage.EXTRA_GUIDELINES);
        mCropImageView = new CropImageView(this, bitmap, guidelines == null ? CropImageView.Guidelines.OFF
                : CropImageView.Guidelines.valueOf(guidelines), intent.getBooleanExtra(CropImage.EXTRA_MULTI_TOUCH, false));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.addView(mCropImageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        layout.addView(crop);
        setContentView(layout);
    }

    private void crop() {
        try {
            File file = File.createTempFile("cropped", ".jpg", getCacheDir());
            FileOutputStream out = new FileOutputStream(file);
            mCropImageView.getCroppedImage().compress(Bitmap.CompressFormat.JPEG, 90, out);
            out.close();
            setResult(RESULT_OK, new Intent().setData(Uri.fromFile(file)));
        } catch (IOException e) {
            // A failed write also ends with RESULT_CANCELED here, not the library's error code.
            e.printStackTrace();
        }
        finish();
    }
}
