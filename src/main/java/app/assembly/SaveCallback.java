/*
 * A single-method callback that runs after a project save has finished, whether or not it
 * succeeded.
 */
package app.assembly;

/**
 * Told when FlowProject.save has written the project file (or failed to).
 */
public interface SaveCallback {
    void onSaved();
}
