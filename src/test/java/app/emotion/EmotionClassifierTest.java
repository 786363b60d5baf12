package app.emotion;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.quavovex.bisoftsuite.custom.MyApplication;
import com.quavovex.bisoftsuite.fragments.appmode.emotion.LivePreviewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EmotionClassifierTest {

    @Test
    public void emotionScreenStartsWithoutItsModel() {
        File model = new File(MyApplication.instance.getExternalFilesDir("/AppMode/tffiles") + "/emotion_resnet256.tflite");
        assertTrue(!model.exists() || model.delete());
        LivePreviewActivity activity = Robolectric.buildActivity(LivePreviewActivity.class).setup().get();
        // The load failure reaches the screen, which goes on without a classifier.
        assertNull(activity.tfliteHolder);
        try {
            new EmotionClassifier(activity);
            throw new AssertionError("a missing model must fail the load");
        } catch (IOException expected) {
        }
    }
}
