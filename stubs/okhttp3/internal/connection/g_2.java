package okhttp3.internal.connection;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;
import okhttp3.e_2;
import okhttp3.u_2;
import okhttp3.y_2;

// A call (RealCall) under its shrunk name: e enqueues it with either kind of callback.
public final class g_2 {

    public final Call call;

    /**
     * forWebSocket is ignored; OkHttp's RealCall leaves out network interceptors when it is true.
     */
    public g_2(u_2 client, f5.b request, boolean forWebSocket) {
        this.call = client.newCall(request.request);
    }

    public final void e(Callback callback) {
        call.enqueue(callback);
    }

    public final void e(e_2 callback) {
        final g_2 self = this;
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call c, IOException e) {
                callback.c(self, e);
            }

            @Override
            public void onResponse(Call c, Response response) throws IOException {
                callback.h(self, new y_2(response));
            }
        });
    }
}
