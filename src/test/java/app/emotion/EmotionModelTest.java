package app.emotion;

import static org.junit.Assert.assertNotNull;

import com.quavovex.bisoftsuite.custom.MyApplication;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EmotionModelTest {

    private final File model = new File(MyApplication.instance.getExternalFilesDir("/AppMode/tffiles") + "/emotion_resnet256.tflite");

    @After
    public void removeModel() {
        model.delete();
    }

    @Test
    public void emotionScreenLoadsItsModel() throws IOException {
        try (FileOutputStream out = new FileOutputStream(model)) {
            out.write(new byte[64]);
        }
        LivePreviewActivity activity = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        // The model's input shape is read while the screen starts; the classifier stays for the frames.
        assertNotNull(activity.tfliteHolder);
        assertNotNull(activity.tfliteHolder.target);
    }
}
