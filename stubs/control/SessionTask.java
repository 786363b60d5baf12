package control;

import token.TokenRegistrar;

// Stand-in for Firebase installations' token step run after the id is read: it hands the current entry on again.
public final class SessionTask implements Runnable {
    public final TokenRegistrar registrar;

    public SessionTask(TokenRegistrar registrar) {
        this.registrar = registrar;
    }

    @Override
    public void run() {
        registrar.onResult(registrar.store.read());
    }
}
