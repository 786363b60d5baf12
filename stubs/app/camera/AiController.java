package app.camera;

import java.util.LinkedHashSet;
import java.util.Set;

import usecase.CameraUseCase;

// Stand-in for CameraX's stream-sharing camera adapter: the child use cases it feeds; resetUseCase resets one.
public class AiController {
    public final Set<CameraUseCase> useCases = new LinkedHashSet<>();

    public void resetUseCase(CameraUseCase useCase) {
        useCase.notifyReset();
    }
}
