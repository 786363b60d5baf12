/*
 * Holds the open project's file and two editor views behind a lazily created singleton, and loads
 * a saved FlowProject from disk. Loading reads the file through ProjectInputStream, which rejects
 * any class outside PROJECT_CLASSES. It then reads a FlowProject from the bundled AppData.bbd
 * asset and copies into the loaded project each value that the loaded project leaves null, walking
 * nested objects by reflection. The result goes to a DataCallback. The views are static, so every
 * caller shares them, and invalidate clears them together with the file.
 */
package app.assembly;

import app.board.ConnectionDrawer;
import app.state.AppState;

import com.quavovex.bisoftsuite.fragments.dragger.QuavovexView;
import com.quavovex.bisoftsuite.fragments.dragger.LogicView;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InvalidClassException;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;

// Singleton: set your file in setFile().
// Then ask the getters when you need it
public final class ProjectLoader implements Serializable
{

    /**
     * Created by the first getLoadManager call; the code never resets it afterwards.
     */
    public static ProjectLoader manager = null;
    /**
     * Static, unlike file, so they hold one shared value across instances; the private constructor
     * resets both to null.
     */
    private  static LogicView logicView = null;
    private static QuavovexView quavovexView = null;
    private File file = null;
    // The classes that the save screens write into a project's AppData.bbd (a FlowProject, or an
    // AppData from app mode, and what their fields hold; java.lang.Object for the condition images'
    // Object[][]), and the FileMarker the project lists take: ProjectInputStream resolves only these,
    // arrays of them and arrays of primitives; a file naming any other class throws InvalidClassException.
    private static final Set<String> PROJECT_CLASSES = new HashSet<>(Arrays.asList(
            "app.assembly.FlowProject", "app.assembly.AppData", "app.assembly.FileMarker",
            "app.model.BoardType", "actions.PcReceiveAction", "actions.PcSendAction",
            "com.quavovex.bisoftsuite.data.ProgramState", "com.quavovex.bisoftsuite.data.ComponentList",
            "com.quavovex.bisoftsuite.data.Component", "com.quavovex.bisoftsuite.data.Connection",
            "com.quavovex.bisoftsuite.data.ConnectionType", "com.quavovex.bisoftsuite.data.EditorType",
            "com.quavovex.bisoftsuite.data.PortType", "com.quavovex.bisoftsuite.data.Seeker",
            "com.quavovex.bisoftsuite.data.Block", "com.quavovex.bisoftsuite.data.BoardHexFrame",
            "com.quavovex.bisoftsuite.data.DecisionNode", "com.quavovex.bisoftsuite.data.DecisionAction",
            "com.quavovex.bisoftsuite.data.EndNode", "com.quavovex.bisoftsuite.data.EndType",
            "com.quavovex.bisoftsuite.data.LoopBlock", "com.quavovex.bisoftsuite.data.NodeType",
            "com.quavovex.bisoftsuite.data.OutputBlock", "com.quavovex.bisoftsuite.data.OutputPort",
            "com.quavovex.bisoftsuite.data.PortSubtype", "com.quavovex.bisoftsuite.data.WaitBlock",
            "com.quavovex.bisoftsuite.utility.TreeList", "com.quavovex.bisoftsuite.utility.TreeNode",
            "com.quavovex.bisoftsuite.utility.Stack2",
            "com.quavovex.bisoftsuite.fragments.ZingCreateActions.ActionItem",
            "com.quavovex.bisoftsuite.fragments.ZingCreateActions.BaseComponent",
            "com.quavovex.bisoftsuite.fragments.ZingCreateActions.OutputAction",
            "com.quavovex.bisoftsuite.fragments.ZingCreateActions.PortOutput",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowData",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.FlowHexBytesBuilder",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.LogicComponent",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentType",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.ComponentSubtype",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.DecisionComponent",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndNode",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.EndType",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.LoopNode",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputNode",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.OutputPort",
            "com.quavovex.bisoftsuite.fragments.components.LogicFlow.WaitComponent",
            "java.lang.Object", "java.lang.Enum", "java.lang.Number", "java.lang.Boolean",
            "java.lang.Character", "java.lang.Integer", "java.lang.String", "java.util.ArrayList",
            "java.util.HashMap", "java.util.LinkedHashMap", "java.util.Map$Entry"));

    // Reads a project file of the project folder, which may come from outside.
    public static final class ProjectInputStream extends ObjectInputStream
    {
        public ProjectInputStream(InputStream in) throws IOException
        {
            super(in);
        }

        @Override
        protected Class<?> resolveClass(ObjectStreamClass desc)
                throws IOException, ClassNotFoundException
        {
            // an array ("[I", "[Ljava.lang.String;") is checked by its element class
            String name = desc.getName().substring(desc.getName().lastIndexOf('[') + 1);
            // Example: "[Ljava.lang.String;" gives "Ljava.lang.String;", which is shorter than the
            // full name, so the leading L and trailing ; are cut to "java.lang.String"; "[I" gives
            // "I", one letter, so name becomes null; "[[I" also reduces to "I"; a plain class name
            // stays whole.
            if (name.length() < desc.getName().length())
                name = name.length() == 1 ? null : name.substring(1, name.length() - 1);
            // name is null only for primitive arrays, which pass without a lookup.
            if (name != null && !PROJECT_CLASSES.contains(name))
                throw new InvalidClassException(desc.getName(), "not a class of a project file");
            return super.resolveClass(desc);
        }
    }

    /**
     * Goes through getLoadManager, so the singleton is created here if it does not exist yet.
     */
    public static void invalidate()
    {
        ProjectLoader.getLoadManager().setFile(null);
        ProjectLoader.getLoadManager().setQuavovexView(null);
        ProjectLoader.getLoadManager().setLogicView(null);
    }

    public static ProjectLoader getLoadManager()
    {
        if (ProjectLoader.manager==null)
            ProjectLoader.manager = new ProjectLoader();
        return ProjectLoader.manager;
    }

    /**
     * Fills null fields of ne from old, recursing into non-null object fields. Only fields
     * declared by old's own class are read, so inherited fields are not walked.
     */
    private void innervariable(Object old, Object ne, Set<Object> visited) throws IllegalAccessException
    {
        for (Field field : old.getClass().getDeclaredFields())
        {
            field.setAccessible(true);
            Object value = field.get(old);
            if (value != null)
            {
                Object e_value = field.get(ne);
                // ne's non-null values are never overwritten: a null field takes old's value as
                // is, while a non-null array or primitive is left alone.
                if (e_value == null)
                    field.set(ne,value);
                else if ((!field.getType().isPrimitive()) && (!field.getType().isArray()) && (!visited.contains(e_value)))
                {
                    // visited holds the target objects already walked, so a cycle or a shared
                    // object in ne's graph is merged once instead of recursing without end.
                    visited.add(e_value);
                    this.innervariable(value, e_value,visited);
                }
            }
        }
    }

    private ProjectLoader()
    {
        ProjectLoader.quavovexView = null;
        ProjectLoader.logicView = null;
    }

    /**
     * Needs setQuavovexView to have been called first; with a null view this throws
     * NullPointerException. The list is returned as it is, not copied here.
     */
    public List<ConnectionDrawer> conns()
    {
        return (LinkedList) this.getQuavovexView().getViewport().connections;
    }

    /**
     * Delivers the loaded project, or null when the file cannot be opened or read, to
     * dataCallback.
     */
    public void load(String Path, DataCallback dataCallback)
    {
        FlowProject flowProject1 = null;
        try {
            FileInputStream fileIn = new FileInputStream(new File(Path));
            ObjectInputStream in = new ProjectInputStream(fileIn);
            Object ot = in.readObject();
            in.close();
            // Any other top-level object leaves flowProject1 null, and then the callback is not
            // called at all.
            if (ot instanceof FlowProject) {
                flowProject1 = (FlowProject) ot;
            }
            try {

                InputStream is = AppState.assets.open("AppData.bbd");
                in = new ObjectInputStream(is);

                ot = in.readObject();
                FlowProject flowProject2 = null;
                if (ot instanceof FlowProject)
                {
                    flowProject2 = (FlowProject) ot;
                }
                // The merge is skipped when the loaded project's countupdate equals 1. Example: if
                // the loaded project has a null field and the asset's project holds a value there,
                // the loaded project takes that value; a non-null object field is merged field by
                // field through innervariable.
                if (flowProject1 != null && flowProject2 != null && flowProject1.countupdate != 1) {
                    // Only FlowProject's own declared fields are handled at this level; deeper
                    // levels are handled in innervariable.
                    for (Field field : FlowProject.class.getDeclaredFields()) {
                        field.setAccessible(true);
                        Object old_value = field.get(flowProject2);
                        if (old_value != null) {
                            Object value = field.get(flowProject1);
                            if (value == null)
                                field.set(flowProject1,old_value);
                            else if ((!field.getType().isPrimitive()) && (!field.getType().isArray())) {
                                this.innervariable(old_value, value, new HashSet<>());
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
            // Failures while reading the asset or merging are swallowed above, so the loaded
            // project still reaches the callback, possibly only partly filled from the defaults.
            if (flowProject1 != null)
                dataCallback.accept(flowProject1);
        } catch (Exception i) {
            i.printStackTrace();
            // Any failure in opening or reading the project file itself ends here.
            dataCallback.accept(null);
        }
    }

    public void setSelectPortsFragment()
    {

    }

    public void setQuavovexView(QuavovexView quavovexView)
    {
        ProjectLoader.quavovexView = quavovexView;
    }

    /**
     * null clears the file; otherwise only a File object is made, and the path is not checked.
     */
    public void setFile(String Path)
    {
        if (Path == null) {
            this.file = null;
        } else {
            this.file = new File(Path);
        }
    }

    public void setLogicView(LogicView logicView)
    {
        ProjectLoader.logicView = logicView;
    }

    /**
     * Null until setQuavovexView is called, and again after invalidate.
     */
    public QuavovexView getQuavovexView()
    {
        return ProjectLoader.quavovexView;
    }

    /**
     * Null until setFile is given a path, and again after invalidate.
     */
    public File getFile()
    {
        return this.file;
    }

    public LogicView getLogicView()
    {
        return ProjectLoader.logicView;
    }
}
