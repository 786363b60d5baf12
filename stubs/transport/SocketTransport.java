package transport;

import io.socket.emitter.Emitter;

import socketstate.AuthState;

// Stand-in for engine.io's Transport: its ready state and events (the real one keeps them protected).
public class SocketTransport extends Emitter {
    public AuthState readyState;
    public boolean opened;
}
