/*
 * Works like mATVView but for a background: at construction it shows old_image1.jpg or image1.jpg
 * from the app's cache directory, or the bundled background1 drawable when neither exists.
 * Constructors set mContext and mImageView before init runs loadImage, because loadImage reads the
 * cache directory through the first and paints through the second. Calling loadImage again
 * repaints from whatever files exist at that moment.
 */
package com.obvidor.Task;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.infinity.apps.R;

import java.io.File;

public class mATVViewBG extends ImageView {
    /**
     * Each view keeps its own context and paints itself, so loadImage refreshes the calling view.
     */
    public Context mContext;
    /**
     * Always refers to this view itself, assigned in every constructor before the first loadImage
     * call.
     */
    private ImageView mImageView;

    public mATVViewBG(Context context) {
        super(context);
        mContext = context;
        mImageView = this;
        init(context);
    }

    public mATVViewBG(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mImageView = this;
        init(context);
    }


    public mATVViewBG(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        mImageView = this;
        init(context);
    }

    private void init(Context context){
        loadImage();
    }

    // Prefers the previous cached background, then the current one, then the bundled background
    public void loadImage(){
        try {
            File cacheDir = mContext.getCacheDir();
            File oldFile = new File(cacheDir, "old_image1.jpg");
            File currentFile = new File(cacheDir, "image1.jpg");
            // The old copy wins whenever both files exist, so image1.jpg is only used after
            // old_image1.jpg is gone.
            if (oldFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(oldFile));
                mImageView.setImageBitmap(myBitmap);
            } else if (currentFile.exists()) {
                Bitmap myBitmap = BitmapFactory.decodeFile(String.valueOf(currentFile));
                mImageView.setImageBitmap(myBitmap);
            } else {
                mImageView.setImageResource(R.drawable.background1);
            }
        } catch (Exception e){
            mImageView.setImageResource(R.drawable.background1);
        }
    }
}
