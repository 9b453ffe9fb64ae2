/*
 * Checks that ImagePagerActivity opens at the index from its intent, shows its place as n/total,
 * and steps through the URLs with next and prev without passing either end. Native graphics mode
 * makes the decoded bitmaps hold real pixels. Each URL names a solid colour, so one pixel tells
 * which picture is showing.
 */
package library.picturesbrowser;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bravara.MainLooper;
import com.bravara.utils.Constants;
import com.example.fragmenttabhost_njlg.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePagerActivityTest {

    private static int pixel(ImageView image) {
        // Reads the top-left pixel as ARGB. 0 stands for no drawable yet, and no opaque picture
        // colour can equal it.
        return image.getDrawable() == null ? 0 : ((BitmapDrawable) image.getDrawable()).getBitmap().getPixel(0, 0);
    }

    @Test
    public void showsThePictureAtTheIndexAndMovesThroughThem() throws Exception {
        String[] urls = {"http://campus.example/pic/111111.png", "http://campus.example/pic/222222.png",
                "http://campus.example/pic/333333.png"};
        ImagePagerActivity pager = Robolectric.buildActivity(ImagePagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ImagePagerActivity.class)
                        .putExtra(Constants.EXTRA_IMAGE_URLS, urls).putExtra(Constants.EXTRA_IMAGE_INDEX, 1))
                .setup().get();
        ImageView image = pager.findViewById(R.id.image_pager_iv);
        TextView place = pager.findViewById(R.id.image_pager_indicator);
        // Index 1 is the second of three URLs, so the indicator reads 2/3 and the picture is
        // 222222, read back as opaque 0xff222222.
        assertEquals("2/3", place.getText().toString());
        MainLooper.idleUntil(() -> image.getDrawable() != null);
        assertEquals(0xff222222, pixel(image));

        pager.findViewById(R.id.image_pager_next).performClick();
        assertEquals("3/3", place.getText().toString());
        // Waits for the new colour rather than for any drawable, because the previous picture may
        // still be showing.
        MainLooper.idleUntil(() -> pixel(image) == 0xff333333);
        assertEquals(0xff333333, pixel(image));
        // Next on the last picture keeps 3/3, and two steps back from 3 reach 1/3.
        pager.findViewById(R.id.image_pager_next).performClick();
        assertEquals("3/3", place.getText().toString());
        pager.findViewById(R.id.image_pager_prev).performClick();
        pager.findViewById(R.id.image_pager_prev).performClick();
        assertEquals("1/3", place.getText().toString());
    }
}
