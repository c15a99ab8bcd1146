/*
 * Paints the view with a cached JPEG from the app's cache directory as soon as it is built, or
 * with the bundled home_logo drawable. Each constructor stores the context and points mImageView
 * at the view itself before calling init, which runs loadImage. loadImage needs both fields set,
 * since it reads the cache directory through mContext and paints through mImageView.
 */
package com.obvidor.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.infinity.apps.R;

import java.io.File;

public class mATVView extends ImageView {

    /**
     * Each view keeps its own context and paints itself, so loadImage refreshes the calling view.
     */
    public Context mContext;
    private ImageView mImageView;

    public mATVView(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }


    public mATVView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context) {
        loadImage();
    }

    // Prefers the previous cached image, then the current one, then the bundled logo
    public void loadImage() {
        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image0.jpg");
            File currentFile = new File(cacheDir, "image0.jpg");
            // When both files exist, old_image0.jpg wins, so image0.jpg shows only once the old
            // copy is gone.
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
            } else if (currentFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(currentFile));
                mImageView.setImageBitmap(myBitmap);
            } else {
                mImageView.setImageResource(R.drawable.home_logo);
            }
        } catch (Exception e) {
            // Any exception while reading the cache directory or decoding falls back to the same
            // logo as the no-file case.
            mImageView.setImageResource(R.drawable.home_logo);
        }
    }
}
