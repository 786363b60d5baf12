package app.request;

import app.gms.common.ApiFeature;

// Stand-in for a Play services API request: the feature it needs and its payload.
public final class BufferedRequest {
    public final ApiFeature feature;
    public final Object payload;

    public BufferedRequest(ApiFeature feature, Object payload) {
        this.feature = feature;
        this.payload = payload;
    }
}
