/*
 * Rebuilds a use case's capture session for one camera as a callback, with type choosing which
 * kind of use case the target is cast to. Each branch tears down or releases old pipeline state,
 * then, only when the camera id still matches the use case's current camera, builds a new pipeline
 * from config and settings, installs it as the session config and signals a reset. The sharing
 * branch also resets every use case held by its controller. The gated branch pauses its update
 * gate around the rebuild and flushes it afterwards.
 */
package app.camera;

import androidx.camera.core.impl.J_2;
import androidx.camera.core.impl.M_2;
import androidx.camera.core.impl.N_2;
import androidx.camera.core.impl.c0_2;
import androidx.camera.core.impl.g_2;
import androidx.camera.core.impl.k0_2;
import androidx.camera.core.impl.v0_2;

import com.google.android.gms.internal.mlkit_vision_face.c3_2;

import java.util.Set;

import pipeline.UpdateGate;

import usecase.BasicUseCase;
import usecase.CameraUseCase;
import usecase.GatedUseCase;
import usecase.SurfaceUseCase;

public final class CameraUpdateTask implements k0_2 {
    /**
     * Selects the branch in a(): 0 sharing, 1 surface, 2 gated, any other value basic; target and
     * config must have the matching types or the casts throw ClassCastException.
     */
    public final int type;
    public final CameraUseCase target;
    public final String cameraId;
    public final v0_2 config;
    public final g_2 settings;

    public CameraUpdateTask(CameraUseCase target, String cameraId, v0_2 config, g_2 settings, int type) {
        this.type = type;
        this.target = target;
        this.cameraId = cameraId;
        this.config = config;
        this.settings = settings;
    }

    @Override
    public final void a() {
        switch (type) {
            case 0: {
                SharingUseCase sharingUseCase = (SharingUseCase) this.target;
                // The pipeline is cleared whether or not the camera still matches, so a stale task
                // still drops old state.
                sharingUseCase.clearPipeline();
                String id = this.cameraId;
                // When the camera is no longer current the task stops after teardown and builds
                // nothing.
                if (sharingUseCase.isCurrentCamera(id)) {
                    sharingUseCase.updateSessionConfig(sharingUseCase.createPipeline(id, this.config, this.settings));
                    sharingUseCase.notifyReset();
                    AiController aiController = sharingUseCase.controller;
                    aiController.getClass();
                    c3_2.a();
                    // Every use case registered with the controller is reset after the shared
                    // session changes.
                    for (CameraUseCase useCase : (Set<CameraUseCase>) aiController.useCases) {
                        aiController.resetUseCase(useCase);
                    }
                    break;
                }
                break;
            }
            case 1: {
                SurfaceUseCase surfaceUseCase = (SurfaceUseCase) this.target;
                surfaceUseCase.getClass();
                c3_2.a();
                J_2 surface = surfaceUseCase.surface;
                if (surface != null) {
                    surface.a();
                    // Clearing the field after a() keeps a later run from reaching the same
                    // surface again.
                    surfaceUseCase.surface = null;
                }
                surfaceUseCase.resources.release();
                String id = this.cameraId;
                if (surfaceUseCase.isCurrentCamera(id)) {
                    surfaceUseCase.updateSessionConfig(surfaceUseCase.createPipeline(id, (M_2) this.config, this.settings).p());
                    surfaceUseCase.notifyReset();
                    break;
                }
                break;
            }
            case 2: {
                GatedUseCase gatedUseCase = (GatedUseCase) this.target;
                String id = this.cameraId;
                // Only when the camera still matches is the gate paused, the pipeline rebuilt and
                // the gate reopened.
                if (gatedUseCase.isCurrentCamera(id)) {
                    UpdateGate gate = gatedUseCase.updateGate;
                    gate.getClass();
                    c3_2.a();
                    gate.paused = true;
                    gatedUseCase.clearPipeline(true);
                    // The new builder is stored in sessionBuilder before p() is taken from it for
                    // the session config.
                    gatedUseCase.updateSessionConfig((gatedUseCase.sessionBuilder = gatedUseCase.createPipeline(id, (N_2) this.config, this.settings)).p());
                    gatedUseCase.notifyReset();
                    UpdateGate gate2 = gatedUseCase.updateGate;
                    gate2.getClass();
                    c3_2.a();
                    // Unpausing comes only after the new session config and reset are in place,
                    // and flush then runs on the rebuilt pipeline.
                    gate2.paused = false;
                    gate2.flush();
                    break;
                } else {
                    // With a mismatched camera the pipeline is cleared with false and the gate is
                    // left as it was.
                    gatedUseCase.clearPipeline(false);
                    break;
                }
            }
            default: {
                BasicUseCase basicUseCase = (BasicUseCase) this.target;
                String id = this.cameraId;
                if (basicUseCase.isCurrentCamera(id)) {
                    basicUseCase.updateSessionConfig(basicUseCase.createPipeline(id, (c0_2) this.config, this.settings).p());
                    basicUseCase.notifyReset();
                    break;
                }
                break;
            }
        }
    }
}
