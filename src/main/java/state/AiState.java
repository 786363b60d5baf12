package state;

import app.state.AppState;

/** The AI screens reach the app-wide static state (app.state.AppState) under this name. */
public abstract class AiState extends AppState {
}
