/*
 * Keeps a static list of AssemblyHost entries and reads one serialized object from a path through
 * ProjectLoader.ProjectInputStream, turning read failures into plain Exceptions with short
 * messages.
 */
package app.assembly;

import android.util.Log;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;

public final class FileRegistry
{
    /**
     * Stays null until the constructor runs, and each new FileRegistry replaces it with an empty
     * list, so addEntry and readFile need one to be built first.
     */
    public static ArrayList entries = null;
    static {
        FileMarker content = new FileMarker();
    }

    public FileRegistry()
    {
        entries = new ArrayList();
    }

    public static void addEntry(AssemblyHost content)
    {
        entries.add(content);
    }

    public static void readFile(String path) throws Exception
    {
        Object obj;
        FileMarker data;
        Log.d("OPEN","Path - "+path);
        try {
            FileInputStream fileIn = new FileInputStream(path);
            ObjectInputStream in = new ProjectLoader.ProjectInputStream(fileIn);
            obj = in.readObject();
            in.close();
            data =  (obj instanceof  FileMarker) ? (FileMarker) obj : null;
            return;
        } catch (IOException i) {
            // InvalidClassException, thrown for a class outside the project set, is an IOException
            // too, so it also ends here as "File Not Found".
            i.printStackTrace();
                throw new Exception("File Not Found");
        } catch (ClassNotFoundException c) {
            c.printStackTrace();
            return;
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
            throw new Exception("File Name not valid");
        } finally {
            // Runs after every outcome, success or failure.
            for (AssemblyHost content: (ArrayList<AssemblyHost>) FileRegistry.entries)
                content.getClass();
        }
    }
}
