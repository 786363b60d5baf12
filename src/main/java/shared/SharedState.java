package shared;

import app.state.AppState;

/** The screens reach the app-wide static state (app.state.AppState) under this name too. */
public abstract class SharedState extends AppState {
}
