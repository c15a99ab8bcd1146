/*
 * Robolectric tests that start MainActivity, take the root of its inflated layout, and check which
 * images its first two children display. Each test seeds the app cache directory with JPEGs whose
 * widths differ, so the decoded width shows which file a view loaded. Native graphics mode lets
 * real bitmaps be encoded and decoded, so pixel colours and widths can be read back. Most tests
 * write cache files before starting the activity; the reload test writes them afterwards and calls
 * loadImage itself.
 */
package com.infinity.apps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.PanelUrl;
import com.Renromex.Config.TvApi;
import com.obvidor.Task.mATVView;
import com.obvidor.Task.mATVViewBG;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

    /**
     * Runs the activity through its setup lifecycle, then returns the first child of the content
     * frame; the tests cast its child 0 to mATVViewBG and child 1 to mATVView.
     */
    private static ViewGroup start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        return (ViewGroup) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
    }

    private static Bitmap shown(ImageView view) {
        // Assumes the view holds a BitmapDrawable; any other drawable type fails the cast with
        // ClassCastException.
        return ((BitmapDrawable) view.getDrawable()).getBitmap();
    }

    private static FileOutputStream cached(String name) throws IOException {
        // Creates or truncates the named file in the application's cache directory; the caller
        // must close the stream.
        return new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), name));
    }

    private static void cache(String name, int width) throws IOException {
        try (FileOutputStream out = cached(name)) {
            // Encodes a new, blank, 10-pixel-tall bitmap as JPEG, so width is the only trait that
            // tells seeded files apart.
            Bitmap.createBitmap(width, 10, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    @Test
    public void startWithEmptyCacheShowsBundledArt() {
        ViewGroup screen = start();
        mATVViewBG background = (mATVViewBG) screen.getChildAt(0);
        mATVView logo = (mATVView) screen.getChildAt(1);
        // With an empty cache, each view is expected to show one fixed colour at the sampled
        // pixel.
        assertEquals(0xFF102050, shown(background).getPixel(10, 10));
        assertEquals(0xFFFFAA00, shown(logo).getPixel(32, 32));
    }

    @Test
    public void logoViewReloadPrefersOldCachedImage() throws IOException {
        mATVView logo = (mATVView) start().getChildAt(1);
        // Files are written after startup, so the first load saw none; loadImage must rescan and
        // choose the 30-wide old file over the 20-wide current one.
        cache("old_image0.jpg", 30);
        cache("image0.jpg", 20);
        logo.loadImage();
        assertEquals(30, shown(logo).getWidth());
    }

    @Test
    public void backgroundViewShowsCurrentImageWithoutOld() throws IOException {
        // Only image1.jpg exists before start, and the background view still shows its 20-pixel
        // width.
        cache("image1.jpg", 20);
        assertEquals(20, shown((ImageView) start().getChildAt(0)).getWidth());
    }

    @Test
    public void undecodableCachedFileLeavesViewBlank() throws IOException {
        // An empty file cannot be decoded; the view keeps a BitmapDrawable whose bitmap is null,
        // with no fallback image.
        cached("old_image0.jpg").close();
        assertNull(shown((ImageView) start().getChildAt(1)));
    }

    @Test
    public void baseAddressesEndInSlash() {
        // Only the trailing slash is checked; the rest of each constant is not examined.
        assertTrue(PanelUrl._panelUrl.endsWith("/"));
        assertTrue(TvApi.mApiUrl.endsWith("/"));
    }
}
