package usecase;

import androidx.camera.core.impl.X_2;

// Stand-in for CameraX's ExtendableBuilder: the mutable config being built.
public interface ConfigBuilder {
    X_2 a();
}
