/*
 * Checks the save of AppData. A sample built with AppDataBuilder is written to a temporary file
 * and read back with plain Java deserialization, and the save callback must run exactly once
 * whether or not writing works.
 */
package app.assembly;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.quavovex.bisoftsuite.data.Seeker;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import java.io.File;
import java.io.FileInputStream;
import java.io.ObjectInputStream;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * The app mode data (settings, trained face names, speech list, colours, wake word) is saved as
 * one serialized AppData file, which the app mode screens read back as it was written.
 */
public class AppDataTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Counts save callbacks. JUnit makes a new test object for each test, so the count starts at 0
     * in each one.
     */
    private int told;

    private AppData sample() {
        HashMap<String, Boolean> settings = new HashMap<>();
        settings.put("FACE RECOGNITION", true);
        settings.put("SPEECH", false);
        // LinkedHashMap keeps insertion order, which lets the test check that face ids come back
        // as 0 and then 1.
        LinkedHashMap<Integer, String> faces = new LinkedHashMap<>();
        faces.put(0, "ANNA");
        faces.put(1, "RAVI");
        LinkedHashMap<Integer, String> speech = new LinkedHashMap<>();
        speech.put(3, "move forward");
        LinkedHashMap<Integer, List<Seeker>> colours = new LinkedHashMap<>();
        // The two seekers differ in both value and enabled flag, so each field is shown to survive
        // on its own.
        colours.put(2, Arrays.asList(new Seeker(120, true), new Seeker(40, false)));
        return new AppDataBuilder().setsettingsData(settings).setfaceNameHash(faces)
                .setspeechHashMap(speech).setColorHashMap(colours).setWakeWord("hello robot").build();
    }

    @Test
    public void savedDataReadsBackAsWritten() throws Exception {
        File file = new File(folder.getRoot(), "mode.bbd");
        sample().save(file.getAbsolutePath(), () -> told++);

        AppData read;
        // Reading with ObjectInputStream directly shows that the file holds only the serialized
        // AppData object.
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(file))) {
            read = (AppData) in.readObject();
        }
        assertEquals(1, told);
        assertEquals("hello robot", read.getWakeWord());
        assertEquals(Boolean.TRUE, read.getsettingsData().get("FACE RECOGNITION"));
        assertEquals(Boolean.FALSE, read.getsettingsData().get("SPEECH"));
        assertEquals(Arrays.asList(0, 1), Arrays.asList(read.getfaceNameHash().keySet().toArray()));
        assertEquals("RAVI", read.getfaceNameHash().get(1));
        assertEquals("move forward", read.getspeechHashMap().get(3));
        List<Seeker> colour = read.getColorHashMap().get(2);
        assertEquals(120, colour.get(0).getValue());
        assertTrue(colour.get(0).isEnabled());
        assertEquals(40, colour.get(1).getValue());
        assertFalse(colour.get(1).isEnabled());
    }

    @Test
    public void failedSaveStillTellsTheCaller() {
        // The parent directory missing is never created, so opening the file for writing fails.
        File file = new File(new File(folder.getRoot(), "missing"), "mode.bbd");
        sample().save(file.getAbsolutePath(), () -> told++);

        assertFalse(file.exists());
        // The callback still ran once, so a caller waiting on it is told even when nothing was
        // saved.
        assertEquals(1, told);
    }
}
